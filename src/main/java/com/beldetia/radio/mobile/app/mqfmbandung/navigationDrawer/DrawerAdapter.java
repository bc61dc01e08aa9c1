/*
 * Builds and maintains the list of entries in the navigation drawer for a signed-in user. The
 * constructor resolves two localized names and then fills the list once through insertMenu.
 * Optional entries are included only when the AuthenticationUtils flags allow them at that moment.
 * Each entry carries a click action that opens a fragment or activity on the shared BaseActivity,
 * and DrawerHolder binds each entry to a row. Later changes come only through updateBadge, which
 * finds the notification entry by its name, and through addResumePlay and removeResumePlay, which
 * manage one extra entry at the top of the list.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.navigationDrawer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.WebView.payment.ActivityWebViewPayment;
import com.beldetia.radio.mobile.app.mqfmbandung.activities.ActivitiesFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.directMessage.ChatRoomFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.main.PreferenceActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.notification.NotificationFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.referral.ReferralFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.termsPolicies.TermsPoliciesFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.themes.ThemesFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrawerAdapter extends ListAdapter<DrawerMenuModel, DrawerHolder> {

    /**
     * The defaults are replaced by localized strings in the constructor; entries are found by
     * comparing these names, so they must equal the names stored in the models.
     */
    private String NAME_RESUME_PLAY = "Resume Play";
    private String NAME_NOTIFICATION ="Notifications";
    private final BaseActivity baseActivity;
    ProgressDialog progressDialog;
    /**
     * Both names are resolved before insertMenu runs, because the notification entry is created
     * with NAME_NOTIFICATION and updateBadge later finds it by comparing against the same field.
     */
    DrawerAdapter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.NAME_NOTIFICATION = baseActivity.getResources().getString(R.string.inter_notification);
        this.NAME_RESUME_PLAY = baseActivity.getResources().getString(R.string.inter_resume_play);
        insertMenu();
    }

    public interface OnMenuClick {
        void onClick();
    }

    @Override
    public DrawerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DrawerHolder(parent);
    }

    @Override
    public void onBindViewHolder(DrawerHolder holder, int position) {
        holder.onBindViewHolder(get(position), baseActivity);
    }

    /**
     * Guava's tryFind stops at the first entry whose name equals NAME_NOTIFICATION, so at most one
     * entry's badge changes. The update and notifyDataSetChanged happen inside the predicate as a
     * side effect, and the returned result is not used. For example, updateBadge(3) sets that
     * entry's count to 3 and redraws the list, and DrawerHolder then shows "3".
     */
    void updateBadge(final int totalCount) {
        Iterables.tryFind(getAll(), new Predicate<DrawerMenuModel>() {
            @Override
            public boolean apply(@Nullable DrawerMenuModel drawerMenuModel) {
                if(drawerMenuModel.getName().equals(NAME_NOTIFICATION)){
                    drawerMenuModel.setBadgeCount(totalCount);
                    notifyDataSetChanged();
                    return true;
                }
               return false;
            }
        });
    }

    /**
     * The order of the add calls is the order shown in the drawer. Because this runs only from the
     * constructor, the membership, referral and theme entries appear only if their flags are on
     * when the adapter is built.
     */
    private void insertMenu() {
        // Only this entry passes the extra 0 and true arguments, and it is the entry that
        // updateBadge looks up.
        this.add(new DrawerMenuModel(R.drawable.ic_notification, NAME_NOTIFICATION, 0, true,
                () -> baseActivity.startFragment(new NotificationFragment())));

        this.add(new DrawerMenuModel(R.drawable.ic_live_chat, baseActivity.getResources().getString(R.string.inter_messages),
                () -> baseActivity.startFragment(ChatRoomFragment.newInstance())));

        this.add(new DrawerMenuModel(R.drawable.ic_activities, baseActivity.getResources().getString(R.string.inter_activities),
                () -> baseActivity.startFragment(new ActivitiesFragment())));

        if (AuthenticationUtils.isPaymentEnable(baseActivity))
            this.add(new DrawerMenuModel(R.drawable.ic_membership, baseActivity.getResources().getString(R.string.inter_membership),
                    () -> {
                        Intent i = new Intent(baseActivity, ActivityWebViewPayment.class);
                        baseActivity.startActivity(i);
                    }));

        this.add(new DrawerMenuModel(R.drawable.preference, baseActivity.getResources().getString(R.string.inter_preference),
                () -> {
                    // Closes the drawer before leaving for PreferenceActivity, and tags the launch
                    // with from=main.
                    baseActivity.closeDrawer();
                    Intent i = new Intent(baseActivity, PreferenceActivity.class);
                    i.putExtra("from", "main");
                    baseActivity.startActivity(i);
                }));

        if (AuthenticationUtils.isReferralEnable(baseActivity)) {
            this.add(new DrawerMenuModel(R.drawable.ic_referral, baseActivity.getResources().getString(R.string.inter_referral),
                    () -> baseActivity.startFragment(new ReferralFragment())));
        }

        if (AuthenticationUtils.isEnableTheme(baseActivity)){
            this.add(new DrawerMenuModel(R.drawable.ic_theme, baseActivity.getResources().getString(R.string.inter_themes),
                    () -> baseActivity.startFragment(new ThemesFragment())));
        }

        this.add(new DrawerMenuModel(R.drawable.ic_menu_settings, baseActivity.getResources().getString(R.string.inter_settings),
          () -> baseActivity.startFragment(SettingFragment.newInstance())));

        this.add(new DrawerMenuModel(R.drawable.ic_legal, baseActivity.getResources().getString(R.string.inter_term_and_policies),
                () -> baseActivity.startFragment(new TermsPoliciesFragment())));

        this.add(new DrawerMenuModel(R.drawable.ic_logout, baseActivity.getResources().getString(R.string.inter_log_out),
                () -> {
                    // The dialog is kept in the field so the logout callback can dismiss it. The
                    // user cannot cancel it, and playback is stopped before the logout request
                    // starts.
                    progressDialog = new ProgressDialog(baseActivity, R.style.transparentProgesDialog);
                    progressDialog.setCancelable(false);
                    progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large_Inverse);
                    progressDialog.show();
                    baseActivity.getMediaControllerCompat().getTransportControls().stop();
                    AuthenticationUtils.logout(baseActivity, new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            // Dismissed on both response and failure, so the dialog does not
                            // outlive the request whatever its outcome.
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                             progressDialog.dismiss();
                        }
                    });
                }));
    }

    /**
     * Inserts the entry at position 0 only when the first entry is not already Resume Play and the
     * player exists and has media, so repeated calls add at most one entry. For example,
     * [Notifications, Messages, ...] becomes [Resume Play, Notifications, Messages, ...], and a
     * second call leaves it unchanged.
     */
    public void addResumePlay() {
        if(!get(0).getName().equals(NAME_RESUME_PLAY) &&
            baseActivity.getSvaraMediaPlayer() != null &&
                baseActivity.getSvaraMediaPlayer().hasMedia()) {
            this.add(new DrawerMenuModel(R.drawable.ic_play, NAME_RESUME_PLAY,
                    () -> {
                baseActivity.getMediaControllerCompat().getTransportControls().play();
                baseActivity.closeDrawer();
            }),0);
        }
    }

    /**
     * Removes only when position 0 holds the Resume Play entry, which is the only place
     * addResumePlay puts it.
     */
    public void removeResumePlay() {
        if(get(0).getName().equals(NAME_RESUME_PLAY)) {
            this.remove(0);
        }
    }
}
