/*
 * Shows one user's profile screen: a presenter builds and fills the views, while this fragment
 * fetches the account, its stats and whether the current user follows it through an authenticated
 * accounts service. onCreate reads the user id from the arguments and builds the service and
 * presenter. Each onResume then requests all three pieces of data again, and each successful reply
 * is passed to the presenter. Follow and unfollow change the shown state before the server
 * answers, restore it if the request fails, and fetch stats again. A cover option dialog reports
 * the chosen row back through onDialogItemClick, and onDestroy cancels the requests held in
 * fields.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.AccountStatsResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogShowImage;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.listdialog.SimpleArrayDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.presenter.BaseUserProfilePresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.presenter.UserProfilePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileFragment extends BaseFragment implements SimpleArrayDialog.SimpleDialogItemClickListener {
    /**
     * Request code passed to requestPermissions when storage access is asked for before picking a
     * cover image.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    public static final String EXTRA_USER = "userId";
    /**
     * Latest account from a successful getAccountDetail reply; it stays null until the first one
     * arrives.
     */
    private Account account;
    private AccountStatsResponse accountStats;
    private String userId;
    private BaseUserProfilePresenter userProfilePresenter;

    /**
     * Follow flag shown by the presenter. doFollow and doUnfollow set it before their requests
     * finish, and a getFollowState reply replaces it; onFollowClick reads it to choose between
     * following and unfollowing.
     */
    private boolean isFollowed = false;

    AccountsService accountsService;

    /**
     * Each call field keeps only the most recent request of its kind, so starting another request
     * of that kind replaces it, and onDestroy can cancel only that latest one.
     */
    Call<Account> accountCall;
    Call<AccountStatsResponse> accountStatsCall;
    Call<Void> followStateCall;
    Call<Void> followCall;
    Call<Void> unfollowCall;


    /**
     * Callbacks the presenter uses to reach back into this fragment for its context, host activity
     * and current account, and to pass on user actions.
     */
    public interface UserProfileListener {
        Context getContext();

        BaseActivity getBaseActivity();

        Fragment getFragment();

        Account getAccount();

        void showChangeCover();

        void onFollowClick();
    }

    private UserProfileListener userProfileListener = new UserProfileListener() {
        @Override
        public Context getContext() {
            return UserProfileFragment.this.getContext();
        }

        @Override
        public BaseActivity getBaseActivity() {
            return UserProfileFragment.this.getBaseActivity();
        }

        @Override
        public Fragment getFragment() {
            return UserProfileFragment.this;
        }

        @Override
        public Account getAccount() {
            // Returns a new empty Account instead of null while nothing has loaded, so the
            // presenter can read account fields before the first reply.
            if (account == null)
                return new Account();
            else
                return account;
        }

        @Override
        public void showChangeCover() {
            showPopupCover();
        }

        @Override
        public void onFollowClick() {
            // Acts on the local flag, so a second tap while a request is pending reverses the
            // first tap's change at once.
            if (isFollowed) {
                doUnfollow();
            } else {
                doFollow();
            }
        }
    };

    /**
     * The user id goes into the arguments Bundle instead of a constructor, so the platform can
     * restore it when it recreates the fragment.
     */
    public static UserProfileFragment newInstance(String user) {
        Bundle bundle = new Bundle();
        bundle.putString(UserProfileFragment.EXTRA_USER, user);

        UserProfileFragment userProfileFragment = new UserProfileFragment();
        userProfileFragment.setArguments(bundle);

        return userProfileFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments the id becomes an empty string; Bundle.getString returns null if the
        // key itself is missing.
        if (getArguments() == null) {
            this.userId = "";
        } else {
            this.userId = getArguments().getString(UserProfileFragment.EXTRA_USER);
        }
        // The service and presenter are created here because onResume and onCreateView both need
        // them. The presenter is built only after userId has been resolved.
        accountsService = ServiceGenerator.createServiceWithAuth(AccountsService.class, getContext());
        userProfilePresenter = new UserProfilePresenter(userProfileListener, userId);
    }

    @Override
    public void onResume() {
        // All three requests run again on every resume, so changes made on other screens show on
        // return. They run at the same time and may finish in any order.
        getAccountDetail();
        getAccountStats();
        getFollowState();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager adapter is created before the presenter inflates the view that uses it.
        userProfilePresenter.createPagerAdapter(this);
        return userProfilePresenter.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        userProfilePresenter.onViewCreated(view, savedInstanceState);
    }

    private void getAccountDetail() {
        accountCall = accountsService.getProfile(userId);
        accountCall.enqueue(new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                // A failed or empty reply leaves the previously loaded account and the views
                // unchanged.
                if (response.isSuccessful() && response.body() != null) {
                    account = response.body();
                    userProfilePresenter.onAccountLoaded(account);
                }
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {

            }
        });
    }

    private void getAccountStats() {
        accountStatsCall = accountsService.getAccountStats(userId);
        accountStatsCall.enqueue(new Callback<AccountStatsResponse>() {
            @Override
            public void onResponse(Call<AccountStatsResponse> call, Response<AccountStatsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    accountStats = response.body();
                    // The presenter gets only the inner stats object, not the whole response.
                    userProfilePresenter.onStatsLoaded(accountStats.getAccountStats());
                }
            }

            @Override
            public void onFailure(Call<AccountStatsResponse> call, Throwable t) {

            }
        });
    }

    private void getFollowState() {
        followStateCall = accountsService.isFollowing(userId);
        followStateCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The follow state depends only on the HTTP status. For example, a 404 reply gives
                // isSuccessful() false, so the user is shown as not followed. A network failure
                // leaves the flag as it was.
                isFollowed = response.isSuccessful() ? true : false;
                userProfilePresenter.onFollowStateLoaded(isFollowed);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    private void showPopupCover() {
        // Three options (change, view, reset) are offered only when a header image exists that is
        // neither empty nor a single space. Otherwise only change is offered. Their order fixes
        // the indices 0, 1 and 2 that onDialogItemClick switches on.
        SimpleArrayDialog optionDialog = SimpleArrayDialog.newInstance(
                (account != null && account.getHeaderImage() != null &&
                        !account.getHeaderImage().isEmpty() && !account.getHeaderImage().equals(" ")) ?
                        new String[]{getContext().getString(R.string.fragment_user_profile_option_change_cover),
                                getContext().getString(R.string.fragment_user_profile_option_view_cover),
                                getContext().getString(R.string.fragment_user_profile_option_reset_cover)} :
                        new String[]{getContext().getString(R.string.fragment_user_profile_option_change_cover)},
                UserProfileFragment.this);
        optionDialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onDialogItemClick(int index) {
        // The dialog can report a click after the fragment has lost its context, so nothing runs
        // in that case.
        if (getContext() == null)
            return;

        switch (index) {
            case 0:
                // Both read and write storage access must be granted to open the chooser directly.
                // From Android M on, missing access is requested at runtime under
                // IMAGE_REQUEST_CODE; below M it is granted at install, so the chooser opens.
                int hasReadExternalPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                int hasWriteExternalPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                if (hasReadExternalPermission == PackageManager.PERMISSION_GRANTED && hasWriteExternalPermission == PackageManager.PERMISSION_GRANTED) {
                    loadImageChooser();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                IMAGE_REQUEST_CODE);
                    } else {
                        loadImageChooser();
                    }
                }
                break;

            case 1:
                // Index 1 is offered only when showPopupCover found a header image, which also
                // means account was not null then.
                DialogShowImage.newInstance(getContext(), account.getWideCoverImageMedium())
                        .show(getBaseActivity().getSupportFragmentManager(), "dialog");

                break;

            case 2:
                // A header of a single space is the value showPopupCover treats as no cover, so
                // after the reload only the change option is offered.
                Account resetCover = new Account();
                resetCover.nullify();
                resetCover.setHeaderImage(" ");
                accountsService.updateUserSetting(userId, resetCover).enqueue(new Callback<Account>() {
                    @Override
                    public void onResponse(Call<Account> call, Response<Account> response) {
                        // The account is loaded again whatever the reply's status, so the views
                        // show what the server now holds.
                        getAccountDetail();
                    }

                    @Override
                    public void onFailure(Call<Account> call, Throwable t) {

                    }
                });
                break;
        }
    }

    private void loadImageChooser()
    {

    }

    @Override
    public void deleteSelected(int position) {

    }

    private void doFollow() {
        // The new state is shown before the request is sent, so the button reacts at once.
        isFollowed = true;
        userProfilePresenter.onFollowStateLoaded(isFollowed);
        followCall = accountsService.follow(userId);
        followCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A non-2xx reply restores the earlier state. Stats are fetched again after any
                // reply because follower counts may have changed.
                if (!response.isSuccessful()) {
                    isFollowed = false;
                    userProfilePresenter.onFollowStateLoaded(isFollowed);
                }
                getAccountStats();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // On a network error the earlier state is restored. The context check keeps the
                // toast from running once the fragment is detached.
                isFollowed = false;
                userProfilePresenter.onFollowStateLoaded(isFollowed);
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void doUnfollow() {
        // Mirrors doFollow with the values swapped: shows not followed at once and restores
        // followed if the request fails.
        isFollowed = false;
        userProfilePresenter.onFollowStateLoaded(isFollowed);
        unfollowCall = accountsService.unfollow(userId);
        unfollowCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    isFollowed = true;
                    userProfilePresenter.onFollowStateLoaded(isFollowed);
                }
                getAccountStats();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                isFollowed = true;
                userProfilePresenter.onFollowStateLoaded(isFollowed);
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the latest stored request of each kind that is still pending. The reset request
        // in onDialogItemClick is not stored in a field, so it is not cancelled here.
        if (accountCall != null) accountCall.cancel();
        if (accountStatsCall != null) accountStatsCall.cancel();
        if (followStateCall != null) followStateCall.cancel();
        if (followCall != null) followCall.cancel();
        if (unfollowCall != null) unfollowCall.cancel();
        super.onDestroy();
    }

    @Override
    public boolean isToolbarRequired() {
        // Toolbar visibility and status bar colour are both decided by the presenter.
        return userProfilePresenter.isToolbarRequired();
    }

    @Override
    public int getStatusBarColor() {
        return userProfilePresenter.getStatusBarColor();
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }
}
