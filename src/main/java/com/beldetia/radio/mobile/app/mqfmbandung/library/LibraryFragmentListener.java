/*
 * Callback contract that lets library fragments report a selected position and reach their host
 * activity.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;

public interface LibraryFragmentListener {
    void onSelect(int pos);
    BaseActivity getBaseActivity();
}
