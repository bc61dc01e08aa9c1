/*
 * Shows a startup popup with a title, a message, an optional action button and a never-show
 * checkbox. The checkbox stores its state per popup id in StartupPreference. The button, handled
 * by onClick, reports the action and opens phone verification when the action's path matches.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.startupPopup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.startupPopup.StartupPopupItem;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.StartupDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

public class StartupPhoneVerification extends StartupPopupPresenter implements View.OnClickListener {

    /**
     * Path that marks a popup action as a phone-verification request.
     */
    private static final String PHONE_VERIFICATION_REQUIRE = "//Account/Profile/PhoneVerification";


    public StartupPhoneVerification(Context context, StartupPopupItem startupPopupItem, StartupDialog.StartUpAction action) {
        super(context, startupPopupItem, action);
    }

    @Override
    public void bindView(ViewGroup container) {
        TextView tvTitle = container.findViewById(R.id.txt_title);
        FontHelper.Bold(container.getContext(), tvTitle);
        TextView tvMessage = container.findViewById(R.id.txt_msg);
        Button btnAction = container.findViewById(R.id.btn_action);
        CheckBox checkNeverShow = container.findViewById(R.id.check_never_show);

        tvTitle.setText(startupPopupItem.getTitle());
        tvMessage.setText(startupPopupItem.getMessage());

        // With no action the button is removed from the layout; otherwise its label comes from the
        // item and this presenter handles the tap.
        if (!startupPopupItem.isHasAction()) {
            btnAction.setVisibility(View.GONE);
        } else {
            btnAction.setText(startupPopupItem.getActionName());

            btnAction.setOnClickListener(this);
        }

        // Each toggle writes the new state under the popup id: checking stores true so the popup
        // is suppressed, and unchecking stores false so it can show again.
        checkNeverShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StartupPreference.setNeverShow(context, startupPopupItem.getId(), isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        action.onAction();
        // the action's path follows the first ':' of the scheme
        if (PHONE_VERIFICATION_REQUIRE.equals(startupPopupItem.getAction().split(":")[1])) {
            AuthenticationUtils.showPhoneVerification(context);
        }
    }
}
