/*
 * Shows a startup popup as a full-width tappable banner image. When the item has an action, a tap
 * first reports it through action.onAction. The tap then either opens the referral screen inside
 * the app and closes the popup, or hands the action string to the system as a URI to view, which
 * leaves the popup open.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.startupPopup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.startupPopup.StartupPopupItem;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.StartupDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.referral.ReferralFragment;

public class StartupBanner extends StartupPopupPresenter {

    public StartupBanner(Context context, StartupPopupItem startupPopupItem, StartupDialog.StartUpAction action) {
        super(context, startupPopupItem, action);
    }

    @Override
    public void bindView(ViewGroup container) {
        ImageView imgBanner = container.findViewById(R.id.img_banner);
        // The context is cast to Activity to read the display size, so this presenter needs an
        // Activity context; the banner's minimum width becomes the screen width in pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        imgBanner.setMinimumWidth(metrics.widthPixels);
        PlaceholderUtil.into(context, startupPopupItem.getImages().getPlaceholder(), startupPopupItem.getImages().getVerticalImage().getVerticalImage720(), imgBanner);

        // Without an action no click listener is set, so the banner does nothing when tapped.
        if (startupPopupItem.isHasAction()) {
            imgBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onAction();
                    if (startupPopupItem.getAction().equals("app://referral")) {
                        ReferralFragment referralFragment = new ReferralFragment();
                        ((BaseActivity) ((Activity) context)).startFragment(referralFragment);
                        action.closePopup();
                    } else {
                        // The intent is started from the application context, which is not an
                        // Activity, so FLAG_ACTIVITY_NEW_TASK is required for the start to be
                        // allowed.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(startupPopupItem.getAction()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SvaraApplication.getAppContext().startActivity(intent);
                    }
                }
            });
        }
    }
}
