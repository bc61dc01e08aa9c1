/*
 * Shared base for the app's activities: it connects to SvaraMediaService through a
 * MediaBrowserCompat, binds a MediaControllerCompat once connected, and passes the controller's
 * playback, metadata and custom session events to itself and to the registered SvaraPlayerListener
 * objects. The browser is built in onCreate, connected in onStart and disconnected in onStop, so
 * controller-based calls act only between a connection and the next stop. It also runs fragment
 * navigation in main_frame, toolbar and status bar styling, an unread-notification count, and
 * offline and document downloads. Player, video and drawer views are left to subclasses through
 * the abstract methods at the end.
 */
package com.beldetia.radio.mobile.app.mqfmbandung;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Spannable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaService;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraNotificationManager;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Video.VideoPlayerContent;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.SvaraPlayerListener;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmInstance;
import com.beldetia.radio.mobile.app.mqfmbandung.WebView.WebviewFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Notification;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistsContentsResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.VideoModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AlbumService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.EmptyStateWithButtonBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.document.DownloadDocument;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.main.PrepareActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.services.DownloadService;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import java.util.ArrayList;
import java.util.List;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.CountlyConfig;
import pl.tajchert.nammu.Nammu;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseActivity extends AppCompatActivity implements SvaraPlayerListener, PlayerFragmentRequest {

    /**
     * Intent action that handleIntent turns into a newPlay call, with the item read from the
     * KEY_ID and KEY_TYPE extras; the type is 0 when that extra is absent.
     */
    public static final String ACTION_PLAY = "action.svara.play";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";

    private static final String COUNTLY_APP_KEY = "COUNTLY_APP_KEY";

    /**
     * Static, so every BaseActivity instance in the process shares it: only the first media
     * connection restores saved state, shows or hides the mini player and calls autoPlay, and
     * later connections skip that block.
     */
    protected static boolean isFirstAppOpen = true;

    /**
     * Created once in onCreate, then connected on each onStart and disconnected on each onStop.
     */
    protected MediaBrowserCompat mediaBrowser;
    /**
     * Null until the first onConnected, which is why the queue helpers below check it first.
     */
    protected SvaraMediaPlayer svaraMediaPlayer;
    /**
     * Extra listeners that get controller events after this activity itself; see
     * getPlayerListeners.
     */
    protected List<SvaraPlayerListener> svaraPlayerListener = new ArrayList<>();

    /**
     * The screen fragment as last reported through setFragment; it is consulted for back handling,
     * player-change notices and whether a new play opens the full player.
     */
    protected BaseFragment fragment;
    protected DrawerLayout drawer;
    /**
     * While true, onBackPressed hides the player before trying anything else.
     */
    protected boolean isPlayerShowing = false;

    private Toolbar toolbar;
    private TextView tvTitle;
    private View parentToolbar;
    private View toolbarShadow;

    /**
     * Unread count from the latest getNotificationCount response; it stays 0 for guests and until
     * a response succeeds.
     */
    private int notifyCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the theme chosen in ThemesFragment (the manifest's AppTheme is the light one)
        if (SettingUtil.getTheme(this).equals(CustomProject.DARK_THEME)) setTheme(R.style.Dark);
        super.onCreate(savedInstanceState);
        // Only built here; the connection starts in onStart, and connectionCallback receives its
        // result.
        mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, SvaraMediaService.class), connectionCallback, null);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The views are looked up after inflation, and any of them may be missing from a layout,
        // which is why the toolbar helpers null-check them.
        super.setContentView(layoutResID);

        toolbar = findViewById(R.id.toolbar);
        parentToolbar = findViewById(R.id.parentToolbar);
        toolbarShadow = findViewById(R.id.toolbarShadow);
        drawer = findViewById(R.id.navigation_drawer);

        if (toolbar != null) {
            tvTitle = toolbar.findViewById(R.id.tv_title);
            setSupportActionBar(toolbar);
            // The title is drawn in tv_title by onTitleChanged, so the action bar's own title is
            // turned off.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start reconnects, and onConnected then registers controllerCallback again and
        // handles the current intent.
        mediaBrowser.connect();
        // The badge count is refreshed on every start.
        getNotificationCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The callback is removed before disconnecting so a stopped activity gets no more playback
        // events; onConnected registers it again after the next start.
        if (getMediaControllerCompat() != null) getMediaControllerCompat().unregisterCallback(controllerCallback);
        mediaBrowser.disconnect();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored with setIntent because onConnected reads getIntent, so an intent that arrives
        // before the connection is handled once it is made; when already connected it is handled
        // at once.
        setIntent(intent);
        if (mediaBrowser.isConnected()) handleIntent(intent);
    }

    // Nammu asks through the activity, so the answer comes back here
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Nammu.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back goes, in this order, to an open drawer, then to a shown player, then to a fragment
        // that claims the back press, and only then to the default behaviour.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else if (isPlayerShowing) {
            hidePlayer();
        } else if (fragment != null && fragment.isDoSomethinkOnBack) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs on each successful connection, not only the first, so the steps below repeat after
     * every stop and start.
     */
    private final MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            MediaControllerCompat controller = new MediaControllerCompat(BaseActivity.this, mediaBrowser.getSessionToken());
            // From here on getMediaControllerCompat returns this controller.
            MediaControllerCompat.setMediaController(BaseActivity.this, controller);
            svaraMediaPlayer = SvaraMediaPlayer.getInstance();

            if (isFirstAppOpen) {
                isFirstAppOpen = false;
                // Saved state is restored only when the player holds no media, so media it already
                // has is not replaced.
                if (!svaraMediaPlayer.hasMedia()) svaraMediaPlayer.restoreSavedState();
                showHideMiniPlayerFirstOpen();
                autoPlay();
            }

            // Registered on every connection because onStop removes it.
            controller.registerCallback(controllerCallback);
            // Handles an intent that arrived through onNewIntent before the connection finished,
            // or the one that started the activity.
            handleIntent(getIntent());
            requestPlayerState();
        }
    };

    private final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // Each dispatch loops over a fresh list from getPlayerListeners, so a listener added
            // or removed during the loop does not disturb it.
            for (SvaraPlayerListener listener : getPlayerListeners()) listener.onPlaybackStateChange(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // Null metadata is ignored, so listeners keep showing the previous item.
            if (metadata == null) return;
            for (SvaraPlayerListener listener : getPlayerListeners()) listener.onMetadataChange(metadata);
            if (fragment != null) fragment.onPlayerChange();
        }

        @Override
        public void onSessionEvent(String event, Bundle extras) {
            // Custom events from SvaraMediaService, whose values arrive in the extras under the
            // keys read below; any other event is ignored.
            switch (event) {
                case SvaraMediaService.ACTION_PROGRESS:
                    for (SvaraPlayerListener listener : getPlayerListeners()) listener.onProgress(extras.getLong("progress"));
                    break;
                case SvaraMediaService.ACTION_DURATION:
                    for (SvaraPlayerListener listener : getPlayerListeners()) listener.onDurationChange(extras.getLong("duration"));
                    break;
                case SvaraMediaService.ACTION_QUEUE_CHANGE:
                    for (SvaraPlayerListener listener : getPlayerListeners()) listener.onQueueChange(getQueue());
                    break;
                case SvaraMediaService.ACTION_ICY_METADATA:
                    // With useDefault set, listeners receive null in place of a title; otherwise
                    // they get the title from the extras.
                    String icyTitle = extras.getBoolean("useDefault") ? null : extras.getString("title");
                    for (SvaraPlayerListener listener : getPlayerListeners()) listener.onTitleChange(icyTitle);
                    break;
                case SvaraMediaService.ACTION_ADS_METADATA:
                    String banner = extras.getString("banner");
                    for (SvaraPlayerListener listener : getPlayerListeners()) {
                        listener.onTitleChange(extras.getString("title"));
                        // A missing banner is passed on as an empty string rather than null.
                        listener.onCoverChange(banner == null ? "" : banner);
                    }
                    break;
                case SvaraMediaService.ACTION_INFO:
                    showSnackBar(extras.getString("message"));
                    break;
                case SvaraMediaService.ACTION_SHOW_PLAYER:
                    showPlayer();
                    break;
            }
        }
    };

    // this activity first, then the registered player screens
    private List<SvaraPlayerListener> getPlayerListeners() {
        // Copying leaves svaraPlayerListener unchanged while putting the activity at index 0.
        List<SvaraPlayerListener> listeners = new ArrayList<>(svaraPlayerListener);
        listeners.add(0, this);
        return listeners;
    }

    private void handleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) return;

        if (ACTION_PLAY.equals(intent.getAction())) {
            // svaraMediaPlayer is set in onConnected before it calls this, and onNewIntent calls
            // it only while connected.
            svaraMediaPlayer.newPlay(intent.getStringExtra(KEY_ID), intent.getIntExtra(KEY_TYPE, 0));
        } else if (SvaraNotificationManager.ACTION_SHOW_PLAYER.equals(intent.getAction())) {
            showPlayer();
        } else {
            // Intents with any other action keep their action untouched.
            return;
        }
        // Clearing the action makes each intent act once, so the handleIntent(getIntent()) of a
        // later reconnect does nothing.
        intent.setAction(null);
    }

    // Navigation

    public void startFragment(Fragment fragment) {
        // Closing the keyboard and drawer first means the new screen opens with neither covering
        // it.
        hideKeyBoard();
        if (drawer != null) drawer.closeDrawers();
        // Each fragment replaces main_frame and goes on the back stack, so back returns to the
        // screen before it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void replaceLastStack(Fragment fragment) {
        // The pop and the following replace are queued in that order, so the new fragment takes
        // the place of the top entry instead of stacking above it.
        getSupportFragmentManager().popBackStack();
        startFragment(fragment);
    }

    public void finishFragment(Fragment fragment) {
        hideKeyBoard();
        // It pops only when the given fragment is the one in main_frame, so a fragment no longer
        // on top cannot remove the screen above it.
        if (fragment == getSupportFragmentManager().findFragmentById(R.id.main_frame)) {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public void openWeb(String url, String title) {
        startFragment(WebviewFragment.newInstance(url, title));
    }

    public void showSnackBar(String message) {
        showSnackBar(message, Snackbar.LENGTH_SHORT);
    }

    public void showSnackBar(String message, int duration) {
        // Attached to the content root, so it works in any layout.
        Snackbar.make(findViewById(android.R.id.content), message, duration).show();
    }

    public void hideKeyBoard() {
        View view = getCurrentFocus();
        // With nothing focused there is no window token to pass, so nothing is hidden.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showEmptyStateWithButton() {
        ViewGroup parentEmpty = findViewById(R.id.parentEmpty);
        // The empty-state view is inflated only on the first call; later calls just show it again,
        // so its button is never added twice.
        if (parentEmpty.getChildCount() == 0) {
            // without menus the app settings are loaded again from the start screen
            EmptyStateWithButtonBinding binding = EmptyStateWithButtonBinding.inflate(getLayoutInflater(), parentEmpty, true);
            binding.btnEmpty.setOnClickListener(v -> {
                Intent intent = new Intent(this, PrepareActivity.class);
                // CLEAR_TOP drops any activities above an existing PrepareActivity, and finish
                // closes this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            });
        }
        parentEmpty.setVisibility(View.VISIBLE);
    }

    public void hideEmptyStateWithButton() {
        findViewById(R.id.parentEmpty).setVisibility(View.GONE);
    }

    public boolean isOnline() {
        return NetworkUtil.isOnline();
    }

    public void checkIsOffline() {
        // Nothing is shown while online.
        if (!isOnline()) showSnackBar(getString(R.string.inter_no_connection));
    }

    // Toolbar and status bar

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // In a layout without a toolbar there is no tv_title, and the change goes only to the
        // superclass.
        if (tvTitle == null) return;
        tvTitle.setText(title);
        // A color of 0 means none was given, so the current text color is kept.
        if (color != 0) tvTitle.setTextColor(color);
    }

    public void setDrawerState(boolean isEnabled) {
        if (toolbar == null || drawer == null) return;
        // Progress 0 draws the menu icon and 1 the back arrow; the click action and the drawer
        // lock follow the same flag, so a screen without the drawer cannot swipe it open either.
        DrawerArrowDrawable icon = new DrawerArrowDrawable(this);
        icon.setColor(ThemeHelper.getColorAttr(this, R.attr.colorToolbarIcon));
        icon.setProgress(isEnabled ? 0f : 1f);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(v -> {
            if (isEnabled) drawer.openDrawer(GravityCompat.START);
            else onBackPressed();
        });
        drawer.setDrawerLockMode(isEnabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void setToolbarVisibility(boolean isVisible) {
        if (parentToolbar != null) parentToolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setToolbarColor(int color) {
        if (toolbar != null) toolbar.setBackgroundColor(color);
    }

    public void setToolbarShadow(boolean isVisible) {
        if (toolbarShadow != null) toolbarShadow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void tintMenuIcons(Menu menu) {
        int color = ThemeHelper.getColorAttr(this, R.attr.colorToolbarIcon);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // mutate keeps the tint on this item's drawable and off any drawable shared with other
            // uses of the same resource.
            if (item.getIcon() != null) item.getIcon().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void changeStatusBarColor(int color) {
        Window window = getWindow();
        // A status bar color takes effect only when the window draws system bar backgrounds and
        // the status bar is not translucent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    public int getStatusBarHeight() {
        // Looks up the platform's own dimension by name and gives 0 when the platform does not
        // define it.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public int getTextColor() {
        return ThemeHelper.getColorAttr(this, R.attr.colorText1);
    }

    public void hideSystemUI() {
        // Sticky immersive mode hides both bars and shows them only briefly after a swipe, while
        // the layout flags keep the content from resizing when they appear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public void showSystemUI() {
        // Setting LAYOUT_STABLE alone also clears the light-status-bar flag, so the current
        // fragment sets that flag again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (fragment != null) fragment.setupStatusBarMode();
    }

    // Notification badge

    public int getNotifyCount() {
        return notifyCount;
    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }

    /**
     * Empty here; getNotificationCount calls it after each new count is stored.
     */
    public void setNotifyBadgeCount() {
    }

    // counts the unread ones among the latest notifications
    protected void getNotificationCount() {
        // Guests skip the request, and their count stays as it was.
        if (AuthenticationUtils.isGuest(this)) return;
        // Only the notifications this one call returns are counted, e.g. 20 returned with 3 unread
        // gives a count of 3.
        ServiceGenerator.createServiceWithAuth(AccountsService.class, this).getNotification(0, 20).enqueue(new Callback<List<Notification>>() {
            @Override
            public void onResponse(Call<List<Notification>> call, Response<List<Notification>> response) {
                // An error or an empty body leaves the previous count, as does a failure below.
                if (!response.isSuccessful() || response.body() == null) return;
                int count = 0;
                for (Notification notification : response.body()) {
                    if (!notification.isRead()) count++;
                }
                setNotifyCount(count);
                setNotifyBadgeCount();
            }

            @Override
            public void onFailure(Call<List<Notification>> call, Throwable t) {
            }
        });
    }

    public void InitCountly() {
        // The Countly SDK is a process-wide singleton, so only the first call initializes it,
        // against the active API URL.
        if (Countly.sharedInstance().isInitialized()) return;
        Countly.sharedInstance().init(new CountlyConfig(getApplicationContext(), COUNTLY_APP_KEY, ServiceGenerator.getActiveApiURL()));
    }

    // Playback

    public BaseActivity getBaseActivity() {
        return this;
    }

    public MediaControllerCompat getMediaControllerCompat() {
        // Null until onConnected has attached a controller to this activity.
        return MediaControllerCompat.getMediaController(this);
    }

    public void Play(PlayableModel playable) {
        // A single item becomes a one-element queue started at index 0.
        List<PlayableModel> playables = new ArrayList<>();
        playables.add(playable);
        Play(playables, 0);
    }

    public void Play(List<? extends PlayableModel> playables, int position) {
        // Nothing happens before the first media connection or when there is nothing to play.
        if (svaraMediaPlayer == null || playables == null || playables.isEmpty()) return;

        // Any video is released and its picture-in-picture window closed before audio starts, here
        // and in every listener.
        releaseVideoContent();
        closeVideoPlayerPIP();
        for (SvaraPlayerListener listener : getPlayerListeners()) listener.releaseVideo();

        // The queue is copied, so later changes to the caller's list do not reach the player.
        svaraMediaPlayer.play(new ArrayList<>(playables), position);

        // The full player opens unless the current fragment opts out through showPlayerOnNewPlay.
        if (fragment == null || fragment.showPlayerOnNewPlay()) showPlayer();
    }

    public void playRadioWithMessage(Radio radio, Spannable message) {
        // Play shows the player only when the fragment allows it, and the next call opens it in
        // every case.
        Play(radio);
        showPlayer();
    }

    // the service shows "connecting" while the item to play is fetched
    public void replacePlay() {
        if (getMediaControllerCompat() != null) {
            // Sent as a custom action with no extras, and only once a controller exists.
            getMediaControllerCompat().getTransportControls().sendCustomAction(SvaraMediaService.ACTION_REPLACE_PLAY, null);
        }
    }

    /**
     * This edit and replaceQueue are ignored until onConnected has set svaraMediaPlayer.
     */
    public void add(PlayableModel playable, boolean isNextIndex) {
        if (svaraMediaPlayer != null) svaraMediaPlayer.add(playable, isNextIndex);
    }

    public void replaceQueue(PlayableModel playable) {
        if (svaraMediaPlayer != null) svaraMediaPlayer.replaceQueue(playable);
    }

    public void stop() {
        if (getMediaControllerCompat() != null) getMediaControllerCompat().getTransportControls().stop();
    }

    public void PlayVideo(Video video) {
        // Videos started this way always open inline, not fullscreen.
        showVideoPlayer(video, false);
    }

    // Offline and documents

    public void takeOffline(BaseModel model) {
        // Accounts without the take-offline right get the app's configured limit message instead.
        if (!AuthenticationUtils.getAccessibility(this).getGlobalAccess().isCanTakeOffline()) {
            showSnackBar(SettingUtil.getAppSettings().getNaming().getPlayer().getLimitFeaturePlatinum());
            return;
        }

        if (model instanceof Album) {
            Album album = (Album) model;
            // The album's tracks are requested with the arguments 0 and 500, and the tracks
            // returned go with the album to RealmInstance.getAlbumFile.
            ServiceGenerator.createServiceWithAuth(AlbumService.class, this).getMusics(album.getId(), 0, 500).enqueue(new Callback<DataListModel>() {
                @Override
                public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                    if (!response.isSuccessful() || response.body() == null) return;
                    List<Music> musics = new ArrayList<>();
                    // Each list entry is cast to Music, so an entry of any other type would throw
                    // a ClassCastException.
                    for (Object music : response.body().getDataList()) musics.add((Music) music);
                    new RealmInstance(getApplicationContext()).getAlbumFile(album, musics);
                }

                @Override
                public void onFailure(Call<DataListModel> call, Throwable t) {
                    // Only a network failure is reported to the user.
                    showSnackBar(getString(R.string.network_failure));
                }
            });
        } else if (model instanceof Playlist) {
            Playlist playlist = (Playlist) model;
            ServiceGenerator.createServiceWithAuth(PlaylistService.class, this).getPlaylistContents(playlist.getId(), 0, 500).enqueue(new Callback<List<PlaylistsContentsResponse>>() {
                @Override
                public void onResponse(Call<List<PlaylistsContentsResponse>> call, Response<List<PlaylistsContentsResponse>> response) {
                    if (!response.isSuccessful() || response.body() == null) return;
                    // The playlist's contents go to RealmInstance.getPlaylistFile as the server
                    // returned them.
                    new RealmInstance(getApplicationContext()).getPlaylistFile(playlist, response.body());
                }

                @Override
                public void onFailure(Call<List<PlaylistsContentsResponse>> call, Throwable t) {
                    showSnackBar(getString(R.string.network_failure));
                }
            });
        } else {
            // Any other model is a single item handed straight to DownloadService.
            DownloadService.takeOffline(this, model);
        }
    }

    public void removeOffline(BaseModel model) {
        RealmInstance realmInstance = new RealmInstance(getApplicationContext());
        // Only these four types have a removal, and any other model is left as it is.
        if (model instanceof Music) realmInstance.removeMusic((Music) model);
        else if (model instanceof Upload) realmInstance.removeUpload((Upload) model);
        else if (model instanceof RadioContent) realmInstance.removeRadioContent((RadioContent) model);
        else if (model instanceof Video) realmInstance.removeVideo((Video) model);
    }

    public void downloadDocument(Document document, DownloadDocument.DownloadDocListener listener) {
        // Each call makes its own DownloadDocument, and the listener is set before download so it
        // receives that download's events.
        DownloadDocument downloadDocument = new DownloadDocument(this);
        downloadDocument.setListener(listener);
        downloadDocument.download(document);
    }

    // Implemented by the activity that holds the player views (MiniPlayerActivity) and the shell (MainActivity)

    public abstract Context getContext();

    public abstract Activity getActivity();

    protected abstract void syncFragmentState();

    /**
     * Called only on the first connection in the process, after saved state is restored and before
     * autoPlay.
     */
    protected abstract void showHideMiniPlayerFirstOpen();

    protected abstract void autoPlay();

    public abstract void initHeader();

    public abstract void closeDrawer();

    public abstract void updateNavData();

    public abstract void checkIsFavorite();

    /**
     * Opened by ACTION_SHOW_PLAYER session events and intents, and by Play.
     */
    public abstract void showPlayer();

    public abstract void showPlayer(int position, String id);

    /**
     * Called from onBackPressed while isPlayerShowing is true.
     */
    public abstract void hidePlayer();

    public abstract void forceHidePlayer();

    public abstract void showVideoPlayer(VideoModel video, boolean fullscreen);

    public abstract VideoPlayerContent getVideoPlayerContent();

    /**
     * Play calls this and closeVideoPlayerPIP before starting audio.
     */
    public abstract void releaseVideoContent();

    public abstract void showVideoPlayerPIP();

    public abstract void closeVideoPlayerPIP();

    public abstract void resetMarginPIP();

    public abstract void addMarginPIP(int bottom);
}
