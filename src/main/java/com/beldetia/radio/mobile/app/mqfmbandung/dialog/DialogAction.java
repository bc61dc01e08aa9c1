/*
 * Contract for one row in an action dialog: a title to show and what tapping it does.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;

public abstract class DialogAction {
    public abstract String getActionTitle(Context context);

    public abstract void onClick(BaseActivity activity);
}
