/*
 * Lets list row holders reach the hosting activity during binding.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.singleList;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;

public interface SingleListListener {
    BaseActivity getBaseActivity();
}
