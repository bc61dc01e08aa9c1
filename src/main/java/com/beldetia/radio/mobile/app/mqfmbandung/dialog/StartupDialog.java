/*
 * Shows one startup popup item as a dialog, picking the layout and presenter from the item's type
 * string. Presenters get a StartUpAction callback: onAction only flags that the user acted, so the
 * dialog closes on its next resume, while closePopup dismisses at once. Build it with newInstance
 * so the item and dismiss listener are set before onCreateView runs. Every dismissal is passed on
 * to that listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.startupPopup.StartupPopupItem;
import com.beldetia.radio.mobile.app.mqfmbandung.startupPopup.StartupBanner;
import com.beldetia.radio.mobile.app.mqfmbandung.startupPopup.StartupPhoneVerification;
import com.beldetia.radio.mobile.app.mqfmbandung.startupPopup.StartupPopupPresenter;

public class StartupDialog extends BaseDialog {

    /**
     * These values match the string literals the switch in getViewPopup compares against.
     */
    public static final String  TYPE_PHONE_VERIFICATION = "phoneVerification";
    public static final String  TYPE_BANNER = "banner";

    private ViewGroup content;
    private ImageView imgClose;
    private DialogInterface.OnDismissListener dismissListener;
    StartupPopupPresenter presenter;
    /**
     * Set by startupAction.onAction and read in onResume.
     */
    protected boolean isActionClick = false;

    public interface StartUpAction{
        void onAction();
        void closePopup();
    }

    /**
     * Handed to whichever presenter getViewPopup creates, so the presenter can end the dialog
     * without holding a reference to it.
     */
    private StartUpAction startupAction = new StartUpAction() {
        @Override
        public void onAction() {
            isActionClick = true;
        }

        @Override
        public void closePopup() {
            StartupDialog.this.dismiss();
        }
    };
    private StartupPopupItem startupPopupItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (startupPopupItem == null) {
            // restored by the system without its popup: MainActivity's StartupPresenter shows the popups again
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_popup,container,false);

        content = view.findViewById(R.id.content_popup);
        imgClose = view.findViewById(R.id.imageClose);

        // Must run after imgClose is looked up, because it changes that view's visibility and
        // click handling.
        checkSkippable();

        // As a side effect this assigns presenter; for an unknown type presenter stays null, so
        // bindView below is skipped.
        View viewPopup = getViewPopup(startupPopupItem.getType(),inflater,content);
        content.addView(viewPopup);

        if (presenter != null) {
            presenter.bindView(content);
        }

        return view;
    }

    /**
     * A null type makes the String switch throw NullPointerException; any other unmatched value
     * falls to default and inflates the generic popup layout.
     */
    private View getViewPopup(final String type,LayoutInflater inflater, ViewGroup container) {
        View view;
        switch (type) {
            case "banner":
                presenter = new StartupBanner(getContext(), startupPopupItem,startupAction);
                view = inflater.inflate(R.layout.fragment_popup_banner, container, false);
                break;
            case "phoneVerification":
                presenter = new StartupPhoneVerification(getContext(), startupPopupItem,startupAction);
                view = inflater.inflate(R.layout.fragment_popup_phone_verification, container, false);
                break;
            default:
                view = inflater.inflate(R.layout.fragment_popup, container, false);
                break;
        }

        return view;
    }

    private void checkSkippable() {
        if (startupPopupItem.isSkippable()) {
            imgClose.setVisibility(View.VISIBLE);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            imgClose.setVisibility(View.GONE);
            // With no close icon and no cancelling, only the presenter's closePopup or the resume
            // after an action can dismiss the dialog.
            setCancelable(false);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * The fields are set directly rather than through fragment arguments, so a system-recreated
     * instance has a null item, which onCreateView handles by dismissing.
     */
    public static StartupDialog newInstance(final StartupPopupItem itemPopup, final DialogInterface.OnDismissListener dismissListener) {
        StartupDialog dialog = new StartupDialog();
        dialog.startupPopupItem = itemPopup;
        dialog.dismissListener = dismissListener;
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the dialog once the user returns to it after a presenter action.
        if(isActionClick) this.dismiss();
    }
}
