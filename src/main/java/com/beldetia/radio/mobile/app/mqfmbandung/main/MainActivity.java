/*
 * Main screen activity. It hosts content fragments in the main_frame container and makes the
 * toolbar, drawer, status bar and search item follow whichever fragment is on top. onCreate picks
 * the first fragment, registers the back-stack listener, restores search state, shows the startup
 * popup, may start the preference check and checks for an immediate in-app update. The preference
 * check chains two Retrofit calls and opens the preference screen when the user has none saved. A
 * local broadcast receiver refreshes the notification count between onStart and onStop.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.LinkUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.MiniPlayerActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.AppSettings;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Menu;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.fragment.CurationPageFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.home.fragment.HomeFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.library.fragment.LibraryItemFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.navigationDrawer.DrawerMenuPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.search.fragment.SearchHistoryFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.UserSettingFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.localization.LanguageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.social.SocialFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import java.util.List;

import ly.count.android.sdk.Countly;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE;

public class MainActivity extends MiniPlayerActivity implements View.OnClickListener {
    /**
     * Set after the back-stack listener is registered in onCreate, so the same listener is not
     * added twice on this instance.
     */
    private boolean isBackStackListenerAdded = false;
    /**
     * Null until onCreateOptionsMenu inflates the menu, so setSearchMenuVisibility does nothing
     * before then.
     */
    private MenuItem mSearchMenuItem = null;

    /**
     * Bundle keys that carry the search state across activity recreation.
     */
    private static final String STATE_PREV_SEARCH_EXPANDED = "prev_expanded";
    private static final String STATE_PREV_QUERY = "prev_query";
    private boolean mPrevSearchExpanded;
    private CharSequence mSearchQueryText;

    private NavigationView navView;

    /**
     * Request code for the Play update flow; onActivityResult uses it to tell update results apart
     * from results meant for the superclass.
     */
    private static final int APP_UPDATE_REQUEST=11;
    AppUpdateManager appUpdateManager;

    public View getView() {
        return findViewById(R.id.main_frame);
    }

    /**
     * Held in a field so one listener object is registered; after each push or pop it re-reads the
     * top fragment and updates the chrome.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener = this::syncFragmentState;


    @Override
    protected void syncFragmentState() {
        // The cast means every fragment placed in main_frame must extend BaseFragment, or this
        // throws ClassCastException.
        fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.main_frame);
        if (fragment != null) {
            setTitle(fragment.getFragmentTitle(this));
            setDrawerState(fragment.isDrawerRequired());
            setToolbarVisibility(fragment.isToolbarRequired());
            setToolbarColor(fragment.getToolbarColor());
            setTitleColor(fragment.getTitleColor());
            setSearchMenuVisibility(fragment.isMenuSearchVisible());
            setToolbarShadow(fragment.useToolbarShadow());
            changeStatusBarColor(fragment.getStatusBarColor());
            fragment.setupStatusBarMode();

            // The player state is requested only when a fragment is present, but the offline check
            // below runs in both cases.
            requestPlayerState();
        }
        checkIsOffline();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Membership and access are checked again each time the screen comes back to the
        // foreground.
        AuthenticationUtils.CheckMembership(this, null);
        AuthenticationUtils.checkAccessibility(this);
        checkIsOffline();
        drawerMenuPresenter.resetDrawerIfNeeded();
        requestPlayerState();

        // On resume only an update that is already in progress is looked for, so an interrupted
        // immediate update is shown again; onCreate checks for a new update instead.
        checkAppUpdate(UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS);
    }

    private void setMenuCounter(int count) {
        drawerMenuPresenter.updateBadge(count);
    }

    @Override
    public void setNotifyBadgeCount() {
        super.setNotifyBadgeCount();
        setMenuCounter(getNotifyCount());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Countly.sharedInstance().onStart(this);
        AuthenticationUtils.checkAccessibility(this);
        // Registered here and unregistered in onStop, so notification counts refresh only while
        // the activity is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("MyData"));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Countly.sharedInstance().onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language must be applied before super.attachBaseContext so the base context picks up
        // the chosen locale.
        LanguageHelper.changeLanguage(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied again before super.onCreate so resources inflated during creation use the chosen
        // language.
        LanguageHelper.changeLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);

        MobileAds.initialize(this, getContext().getString(R.string.ad_mob_id));
        AuthenticationUtils.checkAccessibility(this);
        AuthenticationUtils.getCurrentRoles(this);

        InitCountly();

        navView = findViewById(R.id.nav_view);
        drawerMenuPresenter = new DrawerMenuPresenter(navView, this);

        // After recreation the FragmentManager restores the previous fragment, so the initial one
        // is added only when the container is empty; otherwise a duplicate would be stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.main_frame) == null) {
            // Exactly one configured menu entry opens that entry's screen directly; any other
            // count opens HomeFragment.
            if (SettingUtil.getMenuSize(getContext()) == 1) {
                renderSingleMenu();
            } else
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.main_frame, new HomeFragment())
                        .commit();
        }

        if (!isBackStackListenerAdded) {
            getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
            isBackStackListenerAdded = true;
        }


        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);

        // On recreation the saved search state is read back, with defaults of false and an empty
        // query.
        if (savedInstanceState != null) {
            mPrevSearchExpanded = savedInstanceState.getBoolean(STATE_PREV_SEARCH_EXPANDED, false);
            mSearchQueryText = savedInstanceState.getString(STATE_PREV_QUERY, "");
        } else {
            mPrevSearchExpanded = false;
            mSearchQueryText = "";
        }


        new StartupPresenter(this).getStartupPopup();

        // The preference check runs only for non-guest users and only when the flag allows it.
        if(!AuthenticationUtils.isGuest(getApplicationContext()) && AuthenticationUtils.isPreferenceSouldShow()){
            checkPreference();
        }

        // The manager must exist before checkAppUpdate, which does nothing while it is null.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        checkAppUpdate(UpdateAvailability.UPDATE_AVAILABLE);

        // An intent whose action is "openSetting" opens the settings screen on top of the first
        // fragment.
        if (getIntent()!=null&&getIntent().getAction()!=null && getIntent().getAction().equals("openSetting"))
            startFragment(SettingFragment.newInstance());

        // Deep links are handled only on first creation, so a rotation does not repeat the
        // navigation.
        if (savedInstanceState == null && getIntent().getData() != null)
            LinkUtils.ReadLink(this, getIntent().getData().toString(), getIntent().getStringExtra("id"), getIntent().getStringExtra("title"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK, such as a cancelled update, starts the check again, so
        // the immediate update is offered again. RESULT_OK restarts the app through
        // PrepareActivity and closes this screen.
        if (requestCode == APP_UPDATE_REQUEST) {
            if (resultCode != RESULT_OK) {
                checkAppUpdate(UpdateAvailability.UPDATE_AVAILABLE);
            } else {
                Intent intent = new Intent(this, PrepareActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void checkAppUpdate(int updateAvailabalityStatus)
    {
        // Does nothing unless force update is enabled for this user and the manager has been
        // created.
        if(appUpdateManager!=null && AuthenticationUtils.isForceUpdate(this))
        {
            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(info -> {
                        // The caller chooses the state to match. For example, onResume passes
                        // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, so a newly available update is
                        // ignored there and only an interrupted flow is resumed.
                        if (info.updateAvailability() == updateAvailabalityStatus && info.isUpdateTypeAllowed(IMMEDIATE)) {
                            try {
                                appUpdateManager.startUpdateFlowForResult(info, IMMEDIATE, this, APP_UPDATE_REQUEST);
                            } catch (IntentSender.SendIntentException e) {
                                // A failure to launch the flow is only logged; no retry follows.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    private void renderSingleMenu() {
        // Only the first menu entry is used. With an empty list nothing is added, and main_frame
        // stays empty.
        List<Menu> menus = SettingUtil.getMenu(getContext());
        if (menus.isEmpty()) {
            return;
        }

        Menu menu = menus.get(0);
        // Types other than the three listed are logged, and no fragment is added.
        switch (menu.getmType()) {
            case "curationPage":
                startReplaceFragment(CurationPageFragment.newInstance(new Gson().toJson(menu), true));
                break;
            case "social":
                startReplaceFragment(new SocialFragment());
                break;
            case "library":
                startReplaceFragment(new LibraryItemFragment());
                break;
            default:
                Log.e("tab menu", "other, type undefined");
        }
    }

    /**
     * Adds rather than replaces, without a back-stack entry. It is called only when main_frame is
     * empty, so the fragment becomes the root screen.
     */
    private void startReplaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_frame, fragment)
                .commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Adding the first fragment creates no back-stack entry, so the listener does not fire for
        // it; this call applies that fragment's toolbar and drawer settings.
        syncFragmentState();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        tintMenuIcons(menu);

        mSearchMenuItem = menu.findItem(R.id.action_search);
        // Tapping search opens the search history screen; returning true consumes the click.
        mSearchMenuItem.setOnMenuItemClickListener((item) -> {
            SearchHistoryFragment fragment = new SearchHistoryFragment();
            startFragment(fragment);
            return true;
        });

        // Earlier syncFragmentState calls ran while mSearchMenuItem was still null, so the current
        // fragment's search visibility is applied here.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.main_frame);
        if (fragment != null)
            setSearchMenuVisibility(fragment.isMenuSearchVisible());

        return true;
    }

    @Override
    public void onClick(View view) {
        // Both views belong to the drawer header: the settings button opens user settings, and the
        // header opens the logged-in user's profile.
        switch (view.getId()) {
            case R.id.btn_user_setting:
                startFragment(UserSettingFragment.newInstance());
                break;
            case R.id.layout_header:
                startFragment(UserProfileFragment.newInstance(AuthenticationUtils.getLoggeInUserId(this)));
                break;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        // onCreate always sets mSearchQueryText, so it has a value by the time state is saved.
        outBundle.putString(STATE_PREV_QUERY, mSearchQueryText.toString());
        outBundle.putBoolean(STATE_PREV_SEARCH_EXPANDED, mPrevSearchExpanded);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void setSearchMenuVisibility(boolean visible) {
        if (mSearchMenuItem == null)
            return;

        // A global search switch overrides the fragment: when search is disabled, the item stays
        // hidden even if the fragment asks for it.
        mSearchMenuItem.setVisible(!AuthenticationUtils.isDisableSearch(getContext()) && visible);
    }

    @Override
    public void initHeader() {
        drawerMenuPresenter.updateHeader();
    }

    @Override
    public void updateNavData() {
        // navView is assigned in onCreate; before that the header is left alone.
        if (navView == null)
            return;
        initHeader();
    }

    @Override
    public void closeDrawer() {
        drawer.closeDrawers();
    }

    /**
     * Any local broadcast with the "MyData" action reloads the notification count; the intent's
     * contents are not read.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getNotificationCount();
        }
    };
    
    // Opens the preference screen when the user has no saved preference yet
    private void checkPreference(){
        // One authenticated service instance is shared by both chained requests.
        AppService appService = ServiceGenerator.createServiceWithAuth(AppService.class,getApplicationContext());

        appService.getAppSettings(AuthenticationUtils.getLoggeInAppUserId(getApplicationContext())).enqueue(new Callback<AppSettings>(){
            @Override
            public void onResponse(Call<AppSettings> call, Response<AppSettings> response){
                // The preference request is sent only after settings load successfully and are
                // stored; a failed or empty settings response ends the check silently.
                if(response.isSuccessful() && response.body() !=null){
                    SettingUtil.setAppSettings(response.body());
                    
                    appService.getCurrentPreference(AuthenticationUtils.getLoggeInUserId(getApplicationContext()),AuthenticationUtils.getLoggeInAppUserId(getApplicationContext()),"TTX").enqueue(new Callback<List<Object>>(){
                        @Override
                        public void onResponse(Call<List<Object>> call, Response<List<Object>> response){
                            // A successful empty list, or any unsuccessful response such as an
                            // error status, opens the preference screen. A non-empty list or a
                            // network failure (onFailure) leaves the user on the main screen.
                            if(response.isSuccessful() && response.body() !=null ){
                                if(response.body().isEmpty()){
                                    goToPref();
                                }
                            }else{
                                goToPref();
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Object>> callB, Throwable t){

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<AppSettings> call, Throwable t){

            }
        });
    }

    private void goToPref(){
        Intent intent = new Intent(MainActivity.this,PreferenceActivity.class);
        // NEW_TASK and CLEAR_TOP launch the preference screen above this one, clearing any copy of
        // it already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tells PreferenceActivity that it was opened from the main screen.
        intent.putExtra("from",PreferenceActivity.FROM_MAIN);
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
