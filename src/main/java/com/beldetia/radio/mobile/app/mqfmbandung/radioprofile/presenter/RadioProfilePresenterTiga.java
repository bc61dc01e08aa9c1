/*
 * Drives a radio station's profile screen: it inflates one layout, wires its lists, buttons and
 * collapsing header, and fills them from a Radio once updateView is called. The constructors start
 * loading shows, hosts and curation pages before any view exists, and onCreateView then requests
 * the favourite state, radio data and subscription state, so results can land before or after the
 * widgets are ready. Play, chat and video buttons hand the radio, or the list and position, to the
 * base activity's player. After each updateView two probe downloads run in sequence, audio then
 * video, and their outcome sets a live-status label.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.presenter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.DateUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.WebView.payment.ActivityWebViewPayment;
import com.beldetia.radio.mobile.app.mqfmbandung.admob.AdmobHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.classRoom.ClassRoom;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Show;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.favorites.RadioFavorite;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.DocumentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.membership.KeyModel;
import com.beldetia.radio.mobile.app.mqfmbandung.membership.PaymentService;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.InfoAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioInfoModel;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.ShowsAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.moreinfo.RadioMoreInfoFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.rundown.RundownFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * State used here without being declared, such as view, radio, radioId, radios, position,
 * isRadioList, isFavored, favoritesService and the host and content adapters, comes from the base
 * presenter.
 */
public class RadioProfilePresenterTiga extends BaseRadioProfilePresenter {

    /**
     * Passed to ShowsAdapter as its preview size; the more-shows button reads the adapter's full
     * list back through getAll.
     */
    private static final int NB_SHOWS_PREVIEW = 5;

    /**
     * Collapsing header; it stays hidden until updateView learns whether the radio uses a page
     * header, and its offset listener moves the title and frequency text.
     */
    AppBarLayout appBarLayout1;
    private ImageView imageHeader;
    private TextView tvRadioName;
    private View titleBackground;

    private View bgStatusBar;

    private TextView tvFrequency;
    private View containerInfo;
    private RecyclerView rvInfo;
    private RecyclerView rvHost;
    private RecyclerView rvShows;
    private RecyclerView rvContent;
    private View btnMoreHosts;
    private View btnMoreShows;
    private View btnMoreContents;

    private AdView adView;
    private TextView tvHost;
    private TextView tvShow;
    private TextView tvPodcast;
    private TextView tvEventName, tvEventDate, tvLiveInfo;
    private View loadingEvent;

    private ShowsAdapter showsAdapter;
    private RadioService radioService;
    private TextView btnStayTune;

    private TextView tvNoHostInfo, tvNoShowInfo, tvNoContentInfo;
    private TextView tvSocial;

    /**
     * Mirrors the subscription state; only switchTuneButton writes it, and the stay-tune click
     * reads it to choose subscribe or unsubscribe.
     */
    private boolean isSubscribe = false;

    private CurationAdapter curationAdapter;
    private RadioProfileFragment.RadioProfileCallback radioProfileCallback;
    private View tvEventRegister;
    private ImageView btnMore;
    private View containerHost;
    private View containerShows;
    private View containerContent;
    private View eventContainer;

    private PlayerFragmentRequest playerRequest;
    private ImageView btnPlay;
    private ImageView btnFollow;
    private ImageView btnShare;
    private View tvPrivateInfo;
    private View btnPlayVideo;
    private View btnShowChat;
    private View btnRundown;
    private View contentContainer, actionContainer;

    /**
     * Lets refresh skip its first call, because onCreateView has already requested the radio data
     * once.
     */
    private boolean isFirstCreateView = true;

    /**
     * Builds the presenter for one radio id. The three loads start here, before any view exists,
     * so their results go into adapters that onCreateView attaches later.
     */
    public RadioProfilePresenterTiga(PlayerFragmentRequest playerRequest, RadioProfileFragment.RadioProfileCallback radioProfileCallback, String radioId) {
        super(radioProfileCallback, radioId);

        radioService = ServiceGenerator.createServiceWithAuth(RadioService.class, radioProfileCallback.getBaseActivity());
        showsAdapter = new ShowsAdapter(radioProfileCallback.getBaseActivity(), NB_SHOWS_PREVIEW);
        curationAdapter = new CurationAdapter(radioProfileCallback.getBaseActivity());
        this.radioProfileCallback = radioProfileCallback;
        this.playerRequest = playerRequest;

        getShows();
        getHost();
        getCuration();
    }

    /**
     * Builds the presenter from a list; the radio id is read from the item at position, so
     * position must be a valid index or the get call throws. The list and position are kept so
     * play actions can queue the whole list.
     */
    public RadioProfilePresenterTiga(PlayerFragmentRequest playerRequest, RadioProfileFragment.RadioProfileCallback radioProfileCallback, List<PlayableModel> radios, int position) {
        super(radioProfileCallback, radios.get(position).getRadioId(), radios, position);

        radioService = ServiceGenerator.createServiceWithAuth(RadioService.class, radioProfileCallback.getBaseActivity());
        showsAdapter = new ShowsAdapter(radioProfileCallback.getBaseActivity(), NB_SHOWS_PREVIEW);
        curationAdapter = new CurationAdapter(radioProfileCallback.getBaseActivity());
        this.radioProfileCallback = radioProfileCallback;
        this.playerRequest = playerRequest;

        getShows();
        getHost();
        getCuration();

        // Turned off after the loads start; the play and chat clicks later overwrite it from the
        // radio kind.
        showPlayerOnNewPlay = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The inflated view is cached in the base field, so a second call returns it as is and
        // none of the setup below, including the network requests, runs again.
        if (view != null)
            return view;
        view = inflater.inflate(R.layout.fragment_radio_profile3, container, false);
        RecyclerView rvCuration = (RecyclerView) view.findViewById(R.id.rv_curation);
        // Nested scrolling is turned off on each list so scrolling is handled by the enclosing
        // page rather than by the list.
        rvCuration.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity()));
        rvCuration.setAdapter(this.curationAdapter);
        rvCuration.setNestedScrollingEnabled(false);

        rvInfo = (RecyclerView) view.findViewById(R.id.rv_info);
        rvShows = (RecyclerView) view.findViewById(R.id.rv_shows);
        rvHost = (RecyclerView) view.findViewById(R.id.rv_host);
        rvContent = (RecyclerView) view.findViewById(R.id.rv_contents);
        bgStatusBar = view.findViewById(R.id.bgStatusBar);
        contentContainer = view.findViewById(R.id.contentContainer);
        actionContainer = view.findViewById(R.id.actionContainer);

        tvPrivateInfo = view.findViewById(R.id.tvPrivateInfo);
        eventContainer = view.findViewById(R.id.eventContainer);

        tvEventName = (TextView) view.findViewById(R.id.tvEventName);
        tvEventDate = (TextView) view.findViewById(R.id.tvEventDate);
        tvEventRegister = view.findViewById(R.id.tvEventRegister);
        loadingEvent = view.findViewById(R.id.loadingEvent);
        tvLiveInfo = (TextView) view.findViewById(R.id.tvLiveInfo);

        // Two-column grid for the contact and social entries; renderRadioInfo gives it a fresh
        // adapter on every update.
        rvInfo.setLayoutManager(new GridLayoutManager(playerRequest.requestBaseActivity(), 2, GridLayoutManager.VERTICAL, false));
        rvInfo.setNestedScrollingEnabled(false);
        rvShows.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity()));
        rvShows.setAdapter(showsAdapter);
        rvShows.setNestedScrollingEnabled(false);

        rvHost.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvHost.setAdapter(featuredHostAdapter);
        rvHost.setNestedScrollingEnabled(false);

        rvContent.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity()));
        rvContent.setAdapter(radioContentAdapter);
        rvContent.setNestedScrollingEnabled(false);

        imageHeader = (ImageView) view.findViewById(R.id.img_cover_art);
        tvRadioName = (TextView) view.findViewById(R.id.tv_radio_name);
        tvFrequency = (TextView) view.findViewById(R.id.tv_frequency);
        btnMore = (ImageView) view.findViewById(R.id.btnMore);
        btnPlay = (ImageView) view.findViewById(R.id.btn_play);
        btnShare = (ImageView) view.findViewById(R.id.btn_share);
        btnPlayVideo = view.findViewById(R.id.btnPlayVideo);
        btnShowChat = view.findViewById(R.id.btnShowChat);
        containerShows = view.findViewById(R.id.containerShows);
        containerHost = view.findViewById(R.id.containerHost);
        containerContent = view.findViewById(R.id.containerContents);
        containerInfo = view.findViewById(R.id.container_radio_info);
        tvNoHostInfo = (TextView) view.findViewById(R.id.tv_host_noinfo);
        tvNoShowInfo = (TextView) view.findViewById(R.id.tv_shows_noinfo);
        tvNoContentInfo = (TextView) view.findViewById(R.id.tv_content_noinfo);

        btnStayTune = (TextView) view.findViewById(R.id.btnStayTune);
        // Starting label comes from app settings; switchTuneButton swaps text, colour and
        // background once the subscription lookup answers.
        btnStayTune.setText(SettingUtil.getAppSettings().getNaming().getRadioPage().getStayTune());

        tvSocial = (TextView) view.findViewById(R.id.text_social);
        FontHelper.Bold(playerRequest.requestBaseActivity(), tvSocial);

        tvHost = (TextView) view.findViewById(R.id.text_host);
        FontHelper.Bold(playerRequest.requestBaseActivity(), tvHost);

        tvShow = (TextView) view.findViewById(R.id.text_show);
        FontHelper.Bold(playerRequest.requestBaseActivity(), tvShow);

        tvPodcast = (TextView) view.findViewById(R.id.text_podcast);
        FontHelper.Bold(playerRequest.requestBaseActivity(), tvPodcast);

        btnRundown = view.findViewById(R.id.btn_show_rundown);
        btnMoreHosts = view.findViewById(R.id.btn_more_hosts);
        btnMoreShows = view.findViewById(R.id.btn_more_shows);
        btnMoreContents = view.findViewById(R.id.btn_more_contents);

        adView = (AdView) view.findViewById(R.id.adView);
        AdmobHelper.getAds(adView);

        btnFollow = (ImageView) view.findViewById(R.id.btn_follow);
        btnShare = (ImageView) view.findViewById(R.id.btn_share);

        ImageView btnBack = view.findViewById(R.id.btnBack);
        // Back is routed through the hosting activity so its own back handling decides what
        // closes.
        btnBack.setOnClickListener(v -> {
            this.radioProfileCallback.getBaseActivity().onBackPressed();
        });

        // Favourite icon, favourite lookup, radio data request and subscription lookup run here
        // only on first inflation, because a cached view returns early above.
        setBtnFavorite();
        checkFavorite();
        getRadioData();
        checkStayTune();

        titleBackground = view.findViewById(R.id.titleContainer);
        appBarLayout1 = (AppBarLayout) view.findViewById(R.id.appBarPlaylist);
        appBarLayout1.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Fraction of the collapse: when the bar sits at Y 0 it is 0, and when Y equals minus
            // the scroll range it is -1, so the values below move between those two ends.
            float newTitleContrast = Float.valueOf(appBarLayout.getY()) / Float.valueOf(appBarLayout.getTotalScrollRange());
            // At fraction 0 the title background is fully opaque (1.0); at -1 it is 1 - 0.25 =
            // 0.75.
            titleBackground.setAlpha((float) (1.0 - -0.25 * (double) newTitleContrast));
            // The status bar backdrop goes the other way, from 0 alpha when expanded to 0.75 when
            // fully collapsed.
            bgStatusBar.setAlpha((float) (0.0 + ((double) newTitleContrast * -0.75)));

            RelativeLayout.LayoutParams layoutParamsTextTitles = (RelativeLayout.LayoutParams) tvRadioName.getLayoutParams();
            RelativeLayout.LayoutParams layoutParamsTextCategory = (RelativeLayout.LayoutParams) tvFrequency.getLayoutParams();

            // Layout params are read before this guard, but nothing is changed when no activity is
            // attached, since the dip conversion needs its resources.
            if (radioProfileCallback.getBaseActivity() == null) return;
            Resources r = radioProfileCallback.getBaseActivity().getResources();
            int marginTopValueHeaderTitle = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics()));
            int marginTopValueTextCategory = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, r.getDisplayMetrics()));

            int maxValueTransformationX = -Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, r.getDisplayMetrics()));

            int marginLeftValueTextTitle = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, r.getDisplayMetrics()));
            // With a density of 1, the left margin is 13 at fraction 0 and 13 + (-1 × -40) = 53 at
            // fraction -1; title and frequency share this shift.
            int newValueTransformationX = (int) (marginLeftValueTextTitle + (newTitleContrast * maxValueTransformationX));
            int newValueTransformationTextTitle = newValueTransformationX;
            // Top margins stay fixed at 10dp for the name and 1dp for the frequency; only the left
            // margin follows the collapse.
            int newMarginTopTitle = marginTopValueHeaderTitle;
            int newValueTransformationTextCategory = newValueTransformationX;
            layoutParamsTextTitles.leftMargin = newValueTransformationTextTitle;
            layoutParamsTextTitles.topMargin = newMarginTopTitle;

            int newMarginTopCategory = marginTopValueTextCategory;
            tvRadioName.setLayoutParams(layoutParamsTextTitles);
            layoutParamsTextCategory.leftMargin = newValueTransformationTextCategory;
            layoutParamsTextCategory.topMargin = newMarginTopCategory;

            tvFrequency.setLayoutParams(layoutParamsTextCategory);
        });

        // A null or empty playing id means nothing is playing, so the player state is not
        // requested.
        if (playerRequest.getPlayingId() != null && !playerRequest.getPlayingId().equals(""))
            playerRequest.requestPlayerState();

        // Starts with the content, actions and private notice hidden and the header gone;
        // updateView reveals them once radio data has arrived.
        showHideContent(false, false, null);
        appBarLayout1.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void refresh() {
        // The first call is skipped because onCreateView already fetched the data; every later
        // call fetches again.
        if (!isFirstCreateView)
            getRadioData();

        isFirstCreateView = false;
    }

    @Override
    public void setBtnFavorite() {
        // Can be called before inflation, when the button does not exist yet.
        if (btnFollow == null)
            return;

        if (isFavored)
            btnFollow.setImageResource(R.drawable.ic_favorite_black_18dp);
        else
            btnFollow.setImageResource(R.drawable.ic_favorite_border_black_24dp);
    }

    @Override
    public void updateView(Radio radio, boolean isEventVisble, ClassRoom classRoom) {
        // Radio data may arrive before the view is inflated; tvRadioName being null stands for the
        // whole view not being ready, and the update is dropped.
        if (radio == null || tvRadioName == null)
            return;

        // Page header and activity toolbar are shown one at a time: a radio with a page header
        // hides the toolbar, and one without it shows the toolbar.
        if (radio.isWithPageHeader()) {
            appBarLayout1.setVisibility(View.VISIBLE);
            playerRequest.requestBaseActivity().setToolbarVisibility(false);
        } else {
            appBarLayout1.setVisibility(View.GONE);
            playerRequest.requestBaseActivity().setToolbarVisibility(true);
        }

        tvRadioName.setText(radio.getName());
        // Joins frequency, band and city, e.g. 101.5, FM and a city name give "101.5 FM  <city>",
        // with two spaces before the city.
        String freq = radio.getFrequency() + " " + radio.getBand() + "  " + radio.getCity();
        tvFrequency.setText(freq);

        tvHost.setText(radio.getDjSectionTitle());
        tvShow.setText(radio.getProgramSectionTitle());
        tvPodcast.setText(radio.getPodcastSectionTitle());

        // Podcast visibility is set here and again in handleHide, both from the same hide flag.
        if (radio.isHidePodcast())
            disableContent();
        else
            enableContent();

        // handleHide reads the presenter's radio field, not the argument passed to this method.
        handleHide();

        String imageUrlTransparent = radio.getCoverImageExtraLargeTransparent();
        PlaceholderUtil.into(imageHeader.getContext(), radio.getPlaceholderTransparent(), imageUrlTransparent, imageHeader);

        // The play listener is attached on every update; setupPlayButton is the only other place
        // here that sets or clears it.
        btnPlay.setOnClickListener(onBtnPlayPauseClick);

        // A radio whose kind is "tv" always gets a dimmed, inactive video button here.
        setupVideoButton(radio.getVideoUrl(), radio.getKind().equals("tv"));
        setupChatButton(radio);

        btnShare.setOnClickListener(v -> Share(radio));

        // The choice between add and remove is made at click time from isFavored, so each tap
        // follows the current favourite state.
        btnFollow.setOnClickListener(v -> {
            if (isFavored) {
                removeFromFavorite();
            } else {
                addToFavorite();
            }
        });

        btnStayTune.setOnClickListener(v -> {
            if (isSubscribe) {
                unSubscribe();
            } else {
                subscribe();
            }
        });

        btnMoreShows.setOnClickListener(v -> {
            // Passes every show the adapter holds, not just the preview rows, together with the
            // section title shown on this page.
            goMoreInfo(RadioMoreInfoFragment.newMoreShowsInstance(this.showsAdapter.getAll(), radio.getProgramSectionTitle()));
        });

        btnMoreHosts.setOnClickListener(v -> {
            goMoreInfo(RadioMoreInfoFragment.newMoreHostsInstance(this.featuredHostAdapter.getAll(), radio.getDjSectionTitle()));
        });

        btnMoreContents.setOnClickListener(v -> {
            // The contents page gets only the radio id and title, so it does not reuse the rows
            // already loaded here.
            goMoreInfo(RadioMoreInfoFragment.newMoreContentsInstance(radioId, radio.getPodcastSectionTitle()));
        });

        btnMore.setOnClickListener(v -> ActionDialog.newInstance(4, Parcels.wrap(radio))
                .show(radioProfileCallback.getBaseActivity().getSupportFragmentManager(), "dialog"));
        // Rundown opens only while an activity is attached; otherwise the tap does nothing.
        btnRundown.setOnClickListener(v -> {
            if (radioProfileCallback.getBaseActivity() == null)
                return;

            radioProfileCallback.getBaseActivity().startFragment(RundownFragment.newInstance(radioId, radio.getName()));
        });
        // Order matters: the info grid is built, then the content is revealed, then the stream
        // probes start and later fill the live label.
        renderRadioInfo(radio);
        showHideContent(isEventVisble, true, classRoom);
        cekStreamStat(radio);
    }

    /**
     * Each of the three sections is shown or hidden from its own hide flag, so a radio can hide
     * any mix of podcast, host and program sections.
     */
    private void handleHide() {
        if (radio.isHidePodcast())
            containerContent.setVisibility(View.GONE);
        else
            containerContent.setVisibility(View.VISIBLE);

        if (radio.isHideDJ())
            containerHost.setVisibility(View.GONE);
        else
            containerHost.setVisibility(View.VISIBLE);

        if (radio.isHideProgram())
            containerShows.setVisibility(View.GONE);
        else
            containerShows.setVisibility(View.VISIBLE);
    }

    private void setupVideoButton(String videoUrl, boolean isTv) {
        if (isTv || videoUrl == null || videoUrl.isEmpty() || !videoUrl.startsWith("http")) {
            btnPlayVideo.setAlpha(0.3f);
            btnPlayVideo.setOnClickListener(null);
        } else {
            btnPlayVideo.setAlpha(1f);
            btnPlayVideo.setOnClickListener(v -> {
                // Reads the radio field at click time, so a later updateView changes what this
                // click queues and plays.
                if (radio != null) {
                    radioProfileCallback.getBaseActivity().replaceQueue(radio);
                    radioProfileCallback.getBaseActivity().showPlayer(1, radio.getVideoUrl());
                }
            });
        }
    }

    /**
     * Same dim-and-detach pattern as the video button: 0.3 alpha with no listener when inactive,
     * full alpha with the play listener when active.
     */
    private void setupPlayButton(boolean active) {
        if (!active) {
            btnPlay.setAlpha(0.3f);
            btnPlay.setOnClickListener(null);
        } else {
            btnPlay.setAlpha(1f);
            btnPlay.setOnClickListener(onBtnPlayPauseClick);
        }
    }

    private void setupChatButton(Radio radio) {
        // Stays false for any chat setting other than the three listed, so an unrecognised value
        // leaves chat disabled.
        boolean enableChatButton = false;
        
        switch (radio.getEnableChat()) {
            case "all":
                enableChatButton = true;
                break;
            case "off":
                enableChatButton = false;
                break;
            case "appOnly":
                // "appOnly" enables chat when the radio names no app, its app has no id, or that
                // id equals the logged-in app user id.
                if (radio.getApps() == null
                        || radio.getApps().getId() == null
                        || radio.getApps().getId()
                                .equals(AuthenticationUtils.getLoggeInAppUserId(playerRequest.requestBaseActivity())))
                    enableChatButton = true;
                break;
        }

        if (enableChatButton) {
            btnShowChat.setAlpha(1f);
            btnShowChat.setOnClickListener(onBtnChatPauseClick);
        } else {
            btnShowChat.setAlpha(0.3f);
            btnShowChat.setOnClickListener(null);
        }
    }

    /**
     * A new adapter replaces the old one on every call, so entries from an earlier update never
     * pile up.
     */
    private void renderRadioInfo(Radio radio) {
        InfoAdapter infoAdapter = new InfoAdapter(radioProfileCallback.getBaseActivity(), radio.getName());
        rvInfo.setAdapter(infoAdapter);

        // Each entry needs its show flag on and a value that is not null, empty or a single space;
        // " " is skipped, "  " with two spaces is not. The phone entry carries no link.
        if (radio.isPhoneLiveShowEnable() && radio.getPhoneLive() != null && !radio.getPhoneLive().isEmpty() && !radio.getPhoneLive().equals(" "))
            infoAdapter.add(new RadioInfoModel(radio.getPhoneLive(), null, R.drawable.ic_phone_android_black));

        if (radio.isWebsiteShowEnable() && radio.getWebsite() != null && !radio.getWebsite().isEmpty() && !radio.getWebsite().equals(" "))
            infoAdapter.add(new RadioInfoModel(radio.getWebsite(), radio.getWebsite(), R.drawable.ic_web_black));

        if (radio.isFacebookShowEnable() && radio.getFacebookPageName() != null && !radio.getFacebookPageName().isEmpty() && !radio.getFacebookPageName().equals(" "))
            infoAdapter.add(new RadioInfoModel(radio.getFacebookPageName(), radio.getFacebookPageUrl(), R.drawable.facebook));

        if (radio.isYoutubeShowEnable() && radio.getYoutubeId() != null && !radio.getYoutubeId().isEmpty() && !radio.getYoutubeId().equals(" "))
            infoAdapter.add(new RadioInfoModel(radio.getYoutubeId(), radio.getYoutubeUrl(), R.drawable.youtube));

        if (radio.isTwitterShowEnable() && radio.getTwitterId() != null && !radio.getTwitterId().isEmpty() && !radio.getTwitterId().equals(" "))
            infoAdapter.add(new RadioInfoModel(radio.getTwitterId(), radio.getTwitterUrl(), R.drawable.twitter));

        if (radio.isInstagramShowEnable() && radio.getInstagramId() != null && !radio.getInstagramId().isEmpty() && !radio.getInstagramId().equals(" "))
            infoAdapter.add(new RadioInfoModel(radio.getInstagramId(), radio.getInstagramUrl(), R.drawable.instagram));

        // The info container is only ever made visible here; nothing in this code hides it again.
        if (!infoAdapter.getAll().isEmpty())
            containerInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowResponse(List<Show> it) {
        // Guards a callback that may arrive when the adapter is gone.
        if (showsAdapter == null)
            return;

        // Rows are appended, so repeated responses add to the list rather than replacing it.
        showsAdapter.add(it);
    }


    @Override
    public void disableHost() {
        // Hides the list, the empty-state text and the whole section together.
        rvHost.setVisibility(View.GONE);
        tvNoHostInfo.setVisibility(View.GONE);
        containerHost.setVisibility(View.GONE);
    }

    @Override
    public void disableShow() {
        // Same three-way hide for the program section.
        containerShows.setVisibility(View.GONE);
        tvNoShowInfo.setVisibility(View.GONE);
        rvShows.setVisibility(View.GONE);
    }

    @Override
    public void disableContent() {
        // Same three-way hide for the podcast section; updateView calls it when the radio hides
        // podcasts.
        containerContent.setVisibility(View.GONE);
        tvNoContentInfo.setVisibility(View.GONE);
        rvContent.setVisibility(View.GONE);
    }

    public void enableContent() {
        // Shows the section, its list and its empty-state text together; which of the last two the
        // user sees is not chosen here.
        containerContent.setVisibility(View.VISIBLE);
        tvNoContentInfo.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.VISIBLE);
    }

    private void unSubscribe() {

        // onResponse runs for any HTTP status, so the button switches back after any answer; a
        // network failure leaves it as it was.
        favoritesService.unsubscribe(radioId, false)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        switchTuneButton(false);
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                    }
                });

    }

    private void subscribe() {

        // Mirrors unSubscribe: any server answer marks the button subscribed, a network failure
        // changes nothing.
        favoritesService.subscribe(radioId)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        switchTuneButton(true);
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                    }
                });

    }

    private void switchTuneButton(boolean subscribed) {
        // Without an attached activity the theme colour cannot be read, so the button and
        // isSubscribe both stay unchanged.
        if (radioProfileCallback.getBaseActivity() == null)
            return;

        if (subscribed) {
            // Subscribed shows a white button with primary-colour text; unsubscribed shows a
            // primary button with white text. Labels come from app settings.
            btnStayTune.setBackgroundResource(R.drawable.button_fill_rounded_white);
            btnStayTune.setTextColor(ThemeHelper.getColorAttr(radioProfileCallback.getBaseActivity(), R.attr.colorPrimary));
            btnStayTune.setText(SettingUtil.getAppSettings().getNaming().getRadioPage().getStayTuned());
        } else {
            btnStayTune.setBackgroundResource(R.drawable.button_fill_rounded_primary);
            btnStayTune.setTextColor(Color.WHITE);
            btnStayTune.setText(SettingUtil.getAppSettings().getNaming().getRadioPage().getStayTune());
        }

        isSubscribe = subscribed;
    }

    private void checkStayTune() {

        favoritesService.isRadioFavored(radioId)
                .enqueue(new Callback<RadioFavorite>() {
                    @Override
                    public void onResponse(Call<RadioFavorite> call, Response<RadioFavorite> response) {
                        // An empty body is treated as not subscribed, as is a failed call below.
                        if (response.body() != null)
                            switchTuneButton(response.body().isSubscribed());
                        else
                            switchTuneButton(false);
                    }

                    @Override
                    public void onFailure(Call<RadioFavorite> call, Throwable t) {
                        switchTuneButton(false);
                    }
                });

    }

    private void getCuration() {

        radioService.getCurationPages(radioId, AuthenticationUtils.getCurationOption(radioProfileCallback.getBaseActivity()))
                .enqueue(new Callback<List<CurationPagesMetadata>>() {
                    @Override
                    public void onResponse(Call<List<CurationPagesMetadata>> call, Response<List<CurationPagesMetadata>> response) {
                        // Only a successful response with a body is added; failures and empty
                        // bodies leave the curation list as it is.
                        if (response.isSuccessful() && response.body() != null) {
                            curationAdapter.add(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CurationPagesMetadata>> call, Throwable t) {

                    }
                });

    }

    @Override
    public void onPlaybackStateChange(PlaybackStateCompat playbackStateCompat) {
        // When something else is playing, this radio's button always shows play, whatever the
        // playback state is.
        if (!playerRequest.getPlayingId().equals(radioId)) {
            Glide.with(btnPlay).load(R.drawable.ic_play_player).into(btnPlay);
            return;
        }

        // Playing and buffering both count as active and show the stop icon; every other state
        // shows play.
        if (playbackStateCompat.getState() == PlaybackStateCompat.STATE_PLAYING || playbackStateCompat.getState() == PlaybackStateCompat.STATE_BUFFERING)
            Glide.with(btnPlay).load(R.drawable.ic_stop_player).into(btnPlay);
        else
            Glide.with(btnPlay).load(R.drawable.ic_play_player).into(btnPlay);
    }

    /**
     * Acts as a toggle for non-tv radios: stop if this radio is playing or buffering, otherwise
     * start it.
     */
    private View.OnClickListener onBtnPlayPauseClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (radio == null)
                return;

            // A tv kind skips the toggle and is handed straight to Play, with the flag set so the
            // player is shown for it.
            showPlayerOnNewPlay = radio.getKind().equals("tv");
            if (showPlayerOnNewPlay) {
                radioProfileCallback.getBaseActivity().Play(radio);
                return;
            }

            // Stop is used only when the current item is this radio and it is playing or
            // buffering; a paused stream starts again instead.
            if (playerRequest.getPlayingId().equals(radioId)
                    &&
                    (playerRequest.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING || playerRequest.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_BUFFERING)
            ) {
                playerRequest.getController().getTransportControls().stop();
            } else {
                // A presenter built from a list queues the whole list at its position; one built
                // from an id plays just this radio.
                if (isRadioList)
                    radioProfileCallback.getBaseActivity().Play(radios, position);
                else
                    radioProfileCallback.getBaseActivity().Play(radio);
            }
        }
    };

    /**
     * Opens the player for chat, first making this radio the current item if something else is
     * playing.
     */
    private View.OnClickListener onBtnChatPauseClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (radio == null)
                return;

            showPlayerOnNewPlay = radio.getKind().equals("tv");
            if (showPlayerOnNewPlay) {
                radioProfileCallback.getBaseActivity().Play(radio);
                return;
            }

            // Only when another item is current is the queue replaced; if this radio is already
            // current, the player just opens.
            if (!playerRequest.getPlayingId().equals(radioId)) {
                if (isRadioList)
                    radioProfileCallback.getBaseActivity().Play(radios, position);
                else
                    radioProfileCallback.getBaseActivity().Play(radio);

                playerRequest.getController().getTransportControls().stop();
            }

            // Runs on every non-tv click so the player screen opens even when playback was already
            // on this radio.
            playerRequest.requestBaseActivity().showPlayer();
        }
    };

    /**
     * Chooses between the full profile and a locked state. Locked shows event details if the
     * classroom is an event, otherwise the private notice when showPrivInfo is set; if neither
     * applies, those two views keep their current visibility.
     */
    private void showHideContent(boolean showContentNow, boolean showPrivInfo, ClassRoom room) {
        // The event spinner is always cleared first, so a loading state does not outlive a new
        // render.
        loadingEvent.setVisibility(View.GONE);

        if (showContentNow) {
            contentContainer.setVisibility(View.VISIBLE);

            btnStayTune.setVisibility(View.VISIBLE);
            btnMore.setVisibility(View.VISIBLE);
            actionContainer.setVisibility(View.VISIBLE);

            tvPrivateInfo.setVisibility(View.GONE);
            eventContainer.setVisibility(View.GONE);
        } else {
            contentContainer.setVisibility(View.GONE);

            btnStayTune.setVisibility(View.GONE);
            btnMore.setVisibility(View.GONE);
            tvEventRegister.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the action row's space, so the layout does not jump
            // when it is revealed.
            actionContainer.setVisibility(View.INVISIBLE);

            if (room != null && room.isEvent()) {
                tvPrivateInfo.setVisibility(View.GONE);
                eventContainer.setVisibility(View.VISIBLE);

                tvEventName.setText(room.getName());
                String startDate = DateUtils.normalize(room.getStartDate());
                String endDate = DateUtils.normalize(room.getEndDate());
                // The label reads "Date", a line break, then "<start> - <end>" with both dates
                // normalised.
                tvEventDate.setText("Date\n" + startDate + " - " + endDate);

                // Registration is offered only while the end date is not yet past; an ended event
                // gets no button and no listener.
                if (DateUtils.isBeforeNow(room.getEndDate())) {
                    tvEventRegister.setOnClickListener(null);
                    tvEventRegister.setVisibility(View.GONE);
                } else {
                    tvEventRegister.setOnClickListener(v -> loadPaymentUrl(room.getPackageId()));
                    tvEventRegister.setVisibility(View.VISIBLE);
                }
            } else if (showPrivInfo) {
                tvPrivateInfo.setVisibility(View.VISIBLE);
                eventContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swaps the register button for the spinner while a payment key is fetched; both outcomes swap
     * them back.
     */
    private void loadPaymentUrl(String packageId) {
        loadingEvent.setVisibility(View.VISIBLE);
        tvEventRegister.setVisibility(View.GONE);

        Retrofit createPaymentService = createClient();
        createPaymentService
                .create(PaymentService.class)
                .getKey()
                .enqueue(new ResponseHelper<KeyModel>() {
                    @Override
                    public void onSuccess(KeyModel response) {
                        Intent intent = new Intent(
                                radioProfileCallback.getBaseActivity(),
                                ActivityWebViewPayment.class
                        );
                        intent.putExtra(
                                "url",
                                ServiceGenerator.url("payment", "https://payment.host.example/") + "paymentmethod/" + packageId + "?key=" + response.getKey()
                        );
                        radioProfileCallback.getBaseActivity().startActivity(intent);
                        loadingEvent.setVisibility(View.GONE);
                        tvEventRegister.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(String message) {
                        // On error the button returns so the user can try again; no message is
                        // shown.
                        loadingEvent.setVisibility(View.GONE);
                        tvEventRegister.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Builds a new client on every payment request, pointed at the configured payment base URL.
     */
    private Retrofit createClient() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();

                        // The token is read inside the interceptor, so each request carries
                        // whatever token is stored at the time it is sent.
                        Request.Builder builder = originalRequest.newBuilder()
                                .addHeader("Authorization", AuthenticationUtils.getToken(SvaraApplication.getAppContext()));

                        Request newRequest = builder.build();

                        return chain.proceed(newRequest);
                    }
                }).build();
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(ServiceGenerator.url("payment", "https://payment.host.example/"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
    }

    /**
     * Holds whichever probe is in flight; audio and video run one after the other, so the progress
     * listener always cancels the current one.
     */
    Call<ResponseBody> callStream;
    /**
     * Both flags start false and are overwritten by each probe before bindLiveStat reads them.
     */
    private boolean isAudioStreamOn = false;
    private boolean isVideoStreamOn = false;

    /**
     * The download service is built with the progress listener, which is what lets a streaming URL
     * be cut off instead of downloading forever.
     */
    private void cekStreamStat(Radio radio) {
        DocumentService checkStream = ServiceGenerator.createServiceDownloadDocument(radioProfileCallback.getBaseActivity(),
                progresListener);
        checkAudioStream(checkStream, radio);
    }

    private void checkAudioStream(DocumentService checkStream, Radio radio) {
        String url = radio.getAudio();
        // The video probe starts only from this call's callbacks, so the two downloads never
        // overlap.
        callStream = checkStream.download(url);
        callStream.enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        isAudioStreamOn = response.isSuccessful();
                        checkVideoStream(checkStream, radio);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Any other failure, such as no connection or a bad URL, leaves the audio
                        // flag false.
                        isAudioStreamOn = call.isCanceled();
                        checkVideoStream(checkStream, radio);
                    }
                }
        );
    }

    private void checkVideoStream(DocumentService checkStream, Radio radio) {
        // Runs after the audio probe finishes either way; its result completes the pair
        // bindLiveStat needs.
        String url = radio.getVideoUrl();
        callStream = checkStream.download(url);
        callStream.enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        isVideoStreamOn = response.isSuccessful();
                        bindLiveStat();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // As with audio, a cancel counts as live and any other failure as off.
                        isVideoStreamOn = call.isCanceled();
                        bindLiveStat();
                    }
                }
        );
    }

    // Cancels the probe download once a few chunks have arrived; a cancelled call counts as a live stream.
    ServiceGenerator.ProgressListener progresListener = new ServiceGenerator.ProgressListener() {
        @Override
        public void update(Buffer buffer, long bytesRead, long bytesWritten, long totalBytes, boolean done, int count) {
            // With count above 3 and the download unfinished, the call is cancelled; e.g. the
            // fourth update on an open stream cancels it, while a short file that ends sooner is
            // never cancelled.
            if (callStream != null
                    && count > 3
                    && !done)
                callStream.cancel();
        }
    };

    private void bindLiveStat() {
        // The probes can finish after the radio field is cleared, in which case nothing is shown.
        if (radio == null)
            return;

        // Four outcomes: both live, audio only, video only, or none. Only the both-live case
        // refreshes the video button.
        if (isAudioStreamOn
                && isVideoStreamOn) {
            tvLiveInfo.setText("Live Now");
            setupVideoButton(radio.getVideoUrl(), radio.getKind().equals("tv"));
        } else if (isAudioStreamOn) {
            tvLiveInfo.setText("Live Audio");
        } else if (isVideoStreamOn) {
            tvLiveInfo.setText("Live Video");
        } else {
            tvLiveInfo.setText("Stream Off");
        }
        // The label is animated with the application context, so it does not depend on an attached
        // activity.
        tvLiveInfo.startAnimation(
                AnimationUtils.loadAnimation(
                        FacebookSdk.getApplicationContext(),
                        R.anim.radio_stat
                )
        );
        tvLiveInfo.setVisibility(View.VISIBLE);
    }
}
