/*
 * Fetches the current account, then asks the app service for the logged-in user's startup popups,
 * keeps those that should appear, and shows them one dialog at a time. The kept list and the index
 * of the showing item are shared between the filtering step, the display step and the dismiss
 * listener. Each dismissal advances the index and shows the next item, so the popups form a chain
 * that ends when the list runs out.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.main;

import android.content.DialogInterface;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.BaseCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.startupPopup.StartupPopup;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.startupPopup.StartupPopupItem;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.StartupDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.startupPopup.StartupPreference;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class StartupPresenter implements DialogInterface.OnDismissListener{
    private static String TAG = StartupPresenter.class.getSimpleName();
    private MainActivity mainActivity;

    private ArrayList<StartupPopupItem> availableStartupPopup;
    private int showingPopupIndex = 0;

    StartupPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The popup request is only sent from the account callback's success path, so the phone check
     * later reads refreshed account data.
     */
    void getStartupPopup() {
        AuthenticationUtils.getCurrentAccount(mainActivity, new BaseCallback<Account>() {
            @Override
            public void onSuccess(Call<Account> call, Response<Account> response) {
                //account information updated

                ServiceGenerator.createServiceWithAuth(AppService.class, mainActivity)
                        .getStartupPopup(AuthenticationUtils.getLoggeInAppUserId(mainActivity))
                        .enqueue(new BaseCallback<StartupPopup>(){
                            @Override
                            public void onSuccess(Call<StartupPopup> call, Response<StartupPopup> response) {
                                // A response without a body ends the flow, and no dialog is shown.
                                if (response.body() == null) return;
                                checkStartupPopup(response.body());
                            }
                        });
            }
        });
    }

    /**
     * Rebuilds the list from scratch on each response and restarts the chain at the first item.
     */
    private void checkStartupPopup(StartupPopup startupPopup) {
        availableStartupPopup = new ArrayList<>();
        for (StartupPopupItem startupPopupItem : startupPopup.getDataList()){
            if (isPopupShow(startupPopupItem)){
                availableStartupPopup.add(startupPopupItem);
            }
        }
        showStartupDialog(0);
    }

    /**
     * Banners depend only on the stored per-id preference; phone verification also needs the phone
     * check, and any other type is never shown.
     */
    private boolean isPopupShow(StartupPopupItem startupPopupItem) {
        switch (startupPopupItem.getType()){
            case "banner":
                return StartupPreference.isShow(mainActivity, startupPopupItem.getId());
            case "phoneVerification":
                return isPhoneRequire() && StartupPreference.isShow(mainActivity, startupPopupItem.getId());
            default:
                return false;
        }
    }

    /**
     * True only for a signed-in, non-guest account whose phone is null.
     */
    private boolean isPhoneRequire() {
        Account account = AuthenticationUtils.getCurrentAccount();
        return account.getPhone() == null &&
                !AuthenticationUtils.isGuest(mainActivity.getApplicationContext());
    }

    private void showStartupDialog(int index){
        showingPopupIndex = index;
        // An index past the end stops the chain, and a missing activity or view skips showing.
        if (showingPopupIndex < availableStartupPopup.size() && mainActivity != null && mainActivity.getView() != null) {
            try {
                StartupDialog dialog = StartupDialog.newInstance(availableStartupPopup.get(showingPopupIndex),this);
                dialog.show(mainActivity.getSupportFragmentManager(), "Startup");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With two items, dismissing index 0 shows index 1, and dismissing index 1 tries index 2,
        // which fails the size check.
        showStartupDialog(showingPopupIndex + 1);
    }
}
