/*
 * Base for startup popup views: it keeps the context, popup item and dialog callbacks in
 * package-private fields for subclasses and leaves filling the layout to bindView.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.startupPopup;

import android.content.Context;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.startupPopup.StartupPopupItem;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.StartupDialog;

public abstract class StartupPopupPresenter {

    Context context;
    StartupPopupItem startupPopupItem;
    StartupDialog.StartUpAction action;

    StartupPopupPresenter(Context context, StartupPopupItem startupPopupItem, StartupDialog.StartUpAction action) {
        this.context = context;
        this.startupPopupItem = startupPopupItem;
        this.action = action;
        // A one-time popup is marked never-show as soon as its presenter is built, before bindView
        // runs, so later isShow checks suppress it even if it was never tapped.
        if (startupPopupItem.isOneTime())
            StartupPreference.setNeverShow(context, startupPopupItem.getId());
    }

    public abstract void bindView(ViewGroup container);

}
