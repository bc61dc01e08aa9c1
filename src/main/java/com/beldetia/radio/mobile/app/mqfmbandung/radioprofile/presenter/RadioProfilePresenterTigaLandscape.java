/*
 * Drives a landscape radio profile screen: it inflates the layout once, loads shows, hosts and
 * curated pages, and wires the play, video, share, follow, stay-tune and "more" buttons. Both
 * constructors create the adapters and start the shows, host and curation requests before any view
 * exists, so replies can fill the adapters before onCreateView attaches them to their lists.
 * onCreateView inflates and caches the view, starts the favorite, radio-data and stay-tune checks,
 * and hides the content. updateView then binds a loaded Radio to the widgets and calls
 * showHideContent to reveal the content or the private notice. The subscribe state lives in
 * isSubscribe and changes only through switchTuneButton, after a server reply.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.presenter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.admob.AdmobHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.classRoom.ClassRoom;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Show;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.favorites.RadioFavorite;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.InfoAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioInfoModel;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.ShowsAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.moreinfo.RadioMoreInfoFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.rundown.RundownFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RadioProfilePresenterTigaLandscape extends BaseRadioProfilePresenter {
    /**
     * Passed to ShowsAdapter at construction; the "more shows" button still hands over every show
     * the adapter holds.
     */
    private static final int NB_SHOWS_PREVIEW = 5;
    private CurationAdapter curationAdapter;
    private RadioService radioService;
    private ShowsAdapter showsAdapter;
    private PlayerFragmentRequest playerRequest;

    private TextView tvRadioName;
    private TextView tvFrequency;

    private RecyclerView rvInfo;
    private RecyclerView rvShows;
    private RecyclerView rvHost;
    private RecyclerView rvContent;

    private View containerShows;
    private View containerHost;
    private View containerContent;
    private View containerInfo;
    private View contentContainer;
    private View actionContainer;


    private TextView tvNoHostInfo;
    private TextView tvNoShowInfo;
    private TextView tvNoContentInfo;
    private View tvPrivateInfo;

    private ImageView imageHeader;

    private ImageView btnMore;
    private ImageView btnPlay;
    private ImageView btnPlayVideo;
    private ImageView btnFollow;
    private ImageView btnShare;

    private View btnMoreHosts;
    private View btnMoreShows;
    private View btnMoreContents;

    private Button btnStayTune;

    /**
     * Stays false until checkStayTune or a subscribe/unsubscribe reply updates it; the stay-tune
     * button reads it to choose between subscribe and unsubscribe.
     */
    private boolean isSubscribe = false;

    private View.OnClickListener onBtnPlayPauseClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (radio == null) return;
            // TV stations always go straight to the player
            showPlayerOnNewPlay = radio.getKind().equals("tv");
            if (showPlayerOnNewPlay) {
                radioProfileCallback.getBaseActivity().Play(radio);
                return;
            }
            // Stops only when this radio is the current item and is playing or buffering;
            // otherwise it starts playback, as the whole list from position when opened from a
            // list, or as the single radio.
            if (playerRequest.getPlayingId().equals(radioId)
                    && (playerRequest.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING
                    || playerRequest.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_BUFFERING)) {
                playerRequest.getController().getTransportControls().stop();
            } else if (isRadioList) {
                radioProfileCallback.getBaseActivity().Play(radios, position);
            } else {
                radioProfileCallback.getBaseActivity().Play(radio);
            }
        }
    };

    /**
     * Held separately from the base class so the listeners can reach the activity, which may be
     * null after the screen is torn down.
     */
    private RadioProfileFragment.RadioProfileCallback radioProfileCallback;



    /**
     * The radio id is read from radios at position, so position must be a valid index into the
     * list.
     */
    public RadioProfilePresenterTigaLandscape(PlayerFragmentRequest playerRequest, RadioProfileFragment.RadioProfileCallback callback, List<PlayableModel> radios, int position){
        super(callback, radios.get(position).getRadioId(), radios, position);
        // Each request made through this service is built with authentication from the activity.
        radioService = ServiceGenerator.createServiceWithAuth(RadioService.class, callback.getBaseActivity());

        showsAdapter = new ShowsAdapter(callback.getBaseActivity(), NB_SHOWS_PREVIEW);
        curationAdapter = new CurationAdapter(callback.getBaseActivity());
        this.radioProfileCallback = callback;
        this.playerRequest = playerRequest;
        // These loads start while no view exists; their results go into adapters, which
        // onCreateView later attaches to their lists.
        getShows();
        getHost();
        getCuration();
    }

    /**
     * Same setup as the list constructor, but for a single radio id with no list to play through.
     */
    public RadioProfilePresenterTigaLandscape(PlayerFragmentRequest playerRequest, RadioProfileFragment.RadioProfileCallback callback, String radioId){
        super(callback, radioId);
        radioService = ServiceGenerator.createServiceWithAuth(RadioService.class, callback.getBaseActivity());
        showsAdapter = new ShowsAdapter(callback.getBaseActivity(), NB_SHOWS_PREVIEW);
        curationAdapter = new CurationAdapter(callback.getBaseActivity());
        this.radioProfileCallback = callback;
        this.playerRequest = playerRequest;
        getShows();
        getHost();
        getCuration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Returns the cached view, so reopening the screen keeps the same widgets and listeners
        // and does not repeat the favorite, radio-data or stay-tune checks below.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_radio_profile3_landscape, container, false);

        RecyclerView rvCuration = view.findViewById(R.id.rv_curation);
        rvCuration.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity()));
        rvCuration.setAdapter(curationAdapter);
        // With nested scrolling off, these lists scroll together with the outer scroll container
        // instead of on their own.
        rvCuration.setNestedScrollingEnabled(false);

        rvInfo = view.findViewById(R.id.rv_info);
        rvShows = view.findViewById(R.id.rv_shows);
        rvHost = view.findViewById(R.id.rv_host);
        rvContent = view.findViewById(R.id.rv_contents);

        contentContainer = view.findViewById(R.id.contentContainer);
        actionContainer = view.findViewById(R.id.contentAction);
        tvPrivateInfo = view.findViewById(R.id.tvPrivateInfo);
        // Info entries are laid out in two columns; the adapter is set later in renderRadioInfo.
        rvInfo.setLayoutManager(new GridLayoutManager(playerRequest.requestBaseActivity(), 2, OrientationHelper.VERTICAL, false));
        rvInfo.setNestedScrollingEnabled(false);

        rvShows.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity()));
        rvShows.setAdapter(showsAdapter);
        rvShows.setNestedScrollingEnabled(false);
        rvHost.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
        // featuredHostAdapter and radioContentAdapter come from the base class, which fills them.
        rvHost.setAdapter(featuredHostAdapter);
        rvHost.setNestedScrollingEnabled(false);

        rvContent.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity()));
        rvContent.setAdapter(radioContentAdapter);
        rvContent.setNestedScrollingEnabled(false);

        imageHeader = (ImageView)view.findViewById(R.id.img_cover_art);
        tvRadioName = (TextView)view.findViewById(R.id.tv_radio_name);
        tvFrequency = (TextView)view.findViewById(R.id.tv_frequency);
        btnMore = (ImageView) view.findViewById(R.id.btnMore);
        btnPlay = (ImageView)view.findViewById(R.id.btn_play);
        btnPlayVideo = (ImageView)view.findViewById(R.id.btnPlayVideo);
        btnShare = (ImageView)view.findViewById(R.id.btn_share);

        containerShows = view.findViewById(R.id.containerShows);
        containerHost = view.findViewById(R.id.containerHost);
        containerContent = view.findViewById(R.id.containerContents);
        containerInfo = view.findViewById(R.id.container_radio_info);
        tvNoHostInfo = view.findViewById(R.id.tv_host_noinfo);
        tvNoShowInfo = view.findViewById(R.id.tv_shows_noinfo);
        tvNoContentInfo = view.findViewById(R.id.tv_content_noinfo);
        btnStayTune = view.findViewById(R.id.btnStayTune);
        // The button label comes from the app settings naming, not from a string resource, and
        // switchTuneButton changes it later.
        btnStayTune.setText(SettingUtil.getAppSettings().getNaming().getRadioPage().getStayTune());
        ((TextView) view.findViewById(R.id.text_social)).setTypeface(null, Typeface.BOLD);
        ((TextView) view.findViewById(R.id.text_host)).setTypeface(null, Typeface.BOLD);
        ((TextView) view.findViewById(R.id.text_show)).setTypeface(null, Typeface.BOLD);
        ((TextView) view.findViewById(R.id.text_podcast)).setTypeface(null, Typeface.BOLD);

        btnMoreHosts = view.findViewById(R.id.btn_more_hosts);
        btnMoreShows = view.findViewById(R.id.btn_more_shows);
        btnMoreContents = view.findViewById(R.id.btn_more_contents);

        AdView adView = view.findViewById(R.id.adView);
        // AdmobHelper takes the AdView from the layout; the ad is placed inside the profile layout
        // itself.
        AdmobHelper.getAds(adView);

        btnFollow = (ImageView)view.findViewById(R.id.btn_follow);
        btnShare = (ImageView)view.findViewById(R.id.btn_share);

        ImageView btnBack = view.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> radioProfileCallback.getBaseActivity().onBackPressed());

        // Draws the follow icon from the current isFavored value before checkFavorite runs.
        setBtnFavorite();

        checkFavorite();
        getRadioData();
        checkStayTune();

        // The player state is requested only when something is playing, so that
        // onPlaybackStateChange can show the right play or stop icon.
        if(playerRequest.getPlayingId() != null && !playerRequest.getPlayingId().equals("")) {
            playerRequest.requestPlayerState();
        }

        // Content starts hidden and the private notice stays off (isInfoPrivate false) until
        // updateView has a radio.
        showHideContent(false,false,null);

        return view;
    }

    @Override
    public void setBtnFavorite() {
        // Guards calls that come in before onCreateView has found the follow button.
        if (btnFollow == null)
            return;

        if(isFavored){
            btnFollow.setImageResource(R.drawable.ic_favorite_black_18dp);
        }
        else {
            btnFollow.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        }
    }

    @Override
    public void updateView(Radio radio, boolean isShowBg, ClassRoom classRoom) {
        // Returns early when the view is not inflated yet, because tvRadioName is only set in
        // onCreateView.
        if(radio == null || tvRadioName == null) return;
        tvRadioName.setText(radio.getName());

        // For example, frequency "98.0", band "FM" and city "Jakarta" give "98.0 FM  Jakarta",
        // with two spaces before the city.
        String radioDescription = radio.getFrequency() + " " + radio.getBand() + "  " + radio.getCity();
        tvFrequency.setText(radioDescription);

        if(radio.isHidePodcast())
            containerContent.setVisibility(View.GONE);
        else
            containerContent.setVisibility(View.VISIBLE);


        String coverImage = radio.getCoverImageExtraLargeTransparent();
        PlaceholderUtil.into(imageHeader.getContext(), radio.getPlaceholderTransparent(), coverImage, imageHeader);

        btnPlay.setOnClickListener(onBtnPlayPauseClick);

        //check if video exist on the URL
        setupVideoButton(radio.getVideoUrl(), radio.getKind().equals("tv"));

        btnShare.setOnClickListener(v -> Share(radio));


        // Reads isFavored at click time, so the same listener toggles between removing and adding
        // the favorite.
        btnFollow.setOnClickListener(v -> {
            if (isFavored){
                removeFromFavorite();
            }
            else {
                 addToFavorite();
            }
        });

        // Reads isSubscribe at click time; the flag changes only after the server replies, so a
        // quick second tap repeats the same request.
        btnStayTune.setOnClickListener(v -> {
            if (isSubscribe){
                unSubscribe();
            }
            else {
                subscribe();
            }
        });

        btnMoreShows.setOnClickListener(v -> {
            // Passes every show loaded so far, not only the preview rows, with the radio's section
            // title.
            goMoreInfo(RadioMoreInfoFragment.newMoreShowsInstance(showsAdapter.getAll(), radio.getProgramSectionTitle()));
        });
        btnMoreHosts.setOnClickListener(v -> {
            goMoreInfo(RadioMoreInfoFragment.newMoreHostsInstance(featuredHostAdapter.getAll(), radio.getDjSectionTitle()));
        });
        btnMoreContents.setOnClickListener(v -> {
            // The contents screen gets only the radio id and title, not the adapter's items.
            goMoreInfo(RadioMoreInfoFragment.newMoreContentsInstance(radioId, radio.getPodcastSectionTitle()));
        });

        // The radio is wrapped with Parcels so the dialog can receive it as a Parcelable argument.
        btnMore.setOnClickListener(v -> ActionDialog.newInstance(4, Parcels.wrap(radio))
                .show(radioProfileCallback.getBaseActivity().getSupportFragmentManager(), "dialog"));

        imageHeader.setOnClickListener(v -> {
            // A tap after the activity is gone does nothing.
            if (radioProfileCallback.getBaseActivity() == null) return ;
            radioProfileCallback.getBaseActivity().startFragment(RundownFragment.newInstance(radioId, radio.getName()));
        });

        // Rebuilds the info grid each time, so a repeated updateView replaces the entries instead
        // of adding to them.
        renderRadioInfo(radio);

        // isShowBg decides whether the content appears; isInfoPrivate is true here, so the private
        // notice shows when the content stays hidden.
        showHideContent(isShowBg, true, classRoom);
    }

    private void renderRadioInfo(Radio radio) {
        // A fresh adapter per call means older entries are dropped when the radio is rendered
        // again.
        InfoAdapter infoAdapter = new InfoAdapter(radioProfileCallback.getBaseActivity(), radio.getName());
        rvInfo.setAdapter(infoAdapter);

        // Each entry is added only when its show flag is on and its value is not null, empty or a
        // single space " ".
        if (radio.isPhoneLiveShowEnable() && radio.getPhoneLive() != null && !radio.getPhoneLive().isEmpty() && !radio.getPhoneLive().equals(" "))
            infoAdapter.add(new RadioInfoModel(radio.getPhoneLive(), null, R.drawable.ic_phone_android_black));

        if (radio.isWebsiteShowEnable() && radio.getWebsite() != null && !radio.getWebsite().isEmpty() && !radio.getWebsite().equals(" "))
            infoAdapter.add(new RadioInfoModel(radio.getWebsite(), radio.getWebsite(), R.drawable.ic_web_black));

        // The page name is the visible label and the page URL is the link, and the same split
        // holds for YouTube, Twitter and Instagram.
        if (radio.isFacebookShowEnable() && radio.getFacebookPageName() != null && !radio.getFacebookPageName().isEmpty() && !radio.getFacebookPageName().equals(" "))
            infoAdapter.add(new RadioInfoModel(radio.getFacebookPageName(), radio.getFacebookPageUrl(), R.drawable.facebook));

        if (radio.isYoutubeShowEnable() && radio.getYoutubeId() != null && !radio.getYoutubeId().isEmpty() && !radio.getYoutubeId().equals(" "))
            infoAdapter.add(new RadioInfoModel(radio.getYoutubeId(), radio.getYoutubeUrl(), R.drawable.youtube));

        if (radio.isTwitterShowEnable() && radio.getTwitterId() != null && !radio.getTwitterId().isEmpty() && !radio.getTwitterId().equals(" "))
            infoAdapter.add(new RadioInfoModel(radio.getTwitterId(), radio.getTwitterUrl(), R.drawable.twitter));

        if (radio.isInstagramShowEnable() && radio.getInstagramId() != null && !radio.getInstagramId().isEmpty() && !radio.getInstagramId().equals(" "))
            infoAdapter.add(new RadioInfoModel(radio.getInstagramId(), radio.getInstagramUrl(), R.drawable.instagram));

        // The container is only ever made visible here; if no entry qualifies, it keeps whatever
        // visibility the layout gives it.
        if (!infoAdapter.getAll().isEmpty()) {
            containerInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShowResponse(List<Show> showList) {
        // Guards against a reply arriving when no shows adapter exists.
        if (showsAdapter == null)
            return;

        // Adds the list to the adapter's existing items rather than replacing them.
        showsAdapter.add(showList);
    }

    @Override
    public void disableHost() {
        // The whole hosts section disappears, including its "no info" text, rather than showing an
        // empty state.
        rvHost.setVisibility(View.GONE);
        tvNoHostInfo.setVisibility(View.GONE);
        containerHost.setVisibility(View.GONE);
    }

    @Override
    public void disableShow() {
        // Hides the shows section along with its empty-state text.
        containerShows.setVisibility(View.GONE);
        tvNoShowInfo.setVisibility(View.GONE);
        rvShows.setVisibility(View.GONE);
    }

    @Override
    public void disableContent() {
        // Also hides the content section that updateView may have made visible.
        containerContent.setVisibility(View.GONE);
        tvNoContentInfo.setVisibility(View.GONE);
        rvContent.setVisibility(View.GONE);
    }

    private void unSubscribe() {
        // Any HTTP reply, including an error status, flips the button to unsubscribed; a network
        // failure leaves the button and isSubscribe as they were.
        Call<Void> call = favoritesService.unsubscribe(radioId, false);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                switchTuneButton(false);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    private void subscribe(){
        // As with unsubscribe, any reply marks the radio as subscribed and a failure changes
        // nothing.
        Call<Void> call = favoritesService.subscribe(radioId);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                switchTuneButton(true);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    /**
     * Sets the label, colors and the isSubscribe flag together; if the activity is gone it returns
     * before any of them change.
     */
    private void switchTuneButton(boolean isSubscribe) {
        if (radioProfileCallback.getBaseActivity() == null) return;
        // Subscribed uses a white fill with primary-color text and the "stay tuned" label; not
        // subscribed uses a primary fill with white text and the "stay tune" label.
        if (isSubscribe) {
            btnStayTune.setBackgroundResource(R.drawable.button_fill_rounded_white);
            btnStayTune.setTextColor(ThemeHelper.getColorAttr(radioProfileCallback.getBaseActivity(), R.attr.colorPrimary));
            btnStayTune.setText(SettingUtil.getAppSettings().getNaming().getRadioPage().getStayTuned());
        } else {
            btnStayTune.setBackgroundResource(R.drawable.button_fill_rounded_primary);
            btnStayTune.setTextColor(Color.WHITE);
            btnStayTune.setText(SettingUtil.getAppSettings().getNaming().getRadioPage().getStayTune());
        }
        this.isSubscribe = isSubscribe;
    }

    private void checkStayTune() {
        // The subscribe state comes from the favorite lookup; an empty body or a failed request
        // both count as not subscribed.
        Call<RadioFavorite> call = favoritesService.isRadioFavored(radioId);
        call.enqueue(new Callback<RadioFavorite>() {
            @Override
            public void onResponse(Call<RadioFavorite> call, Response<RadioFavorite> response) {
                if (response.body() != null) {
                    switchTuneButton(response.body().isSubscribed());
                } else {
                    switchTuneButton(false);
                }
            }

            @Override
            public void onFailure(Call<RadioFavorite> call, Throwable t) {
                switchTuneButton(false);
            }
        });
    }

    private void getCuration() {
        // The curation options depend on the activity, which must still exist, because this runs
        // from the constructor.
        Call<List<CurationPagesMetadata>> callCuration = radioService.getCurationPages(radioId,
                AuthenticationUtils.getCurationOption(radioProfileCallback.getBaseActivity()));
        callCuration.enqueue(new Callback<List<CurationPagesMetadata>>() {
            @Override
            public void onResponse(final Call<List<CurationPagesMetadata>> call, final retrofit2.Response<List<CurationPagesMetadata>> response) {
                // Only a successful reply with a body is added; errors and failures leave the
                // curation list empty.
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
    public void onPlaybackStateChange(PlaybackStateCompat playbackState) {
        // The stop icon shows only when this radio is the current item and the state is playing or
        // buffering; any other radio or state gets the play icon.
        Integer playIcon = playerRequest.getPlayingId().equals(radioId) ? (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING || playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING ? R.drawable.ic_stop_player : R.drawable.ic_play_player) : R.drawable.ic_play_player;
        // Glide loads the drawable resource into the button.
        Glide.with(btnPlay).load(playIcon).into(btnPlay);
    }

    private void setupVideoButton(final String videoUrl, boolean isTv) {
        // The video button appears only for non-TV radios whose URL starts with "http"; TV
        // stations go through the main play button instead.
        if (!isTv && videoUrl != null && !videoUrl.isEmpty() && videoUrl.startsWith("http")) {
            btnPlayVideo.setVisibility(View.VISIBLE);
            btnPlayVideo.setOnClickListener(v -> {
                if (radio != null) {
                    // The click reads radio.getVideoUrl() at that moment and queues the radio
                    // before opening the player.
                    radioProfileCallback.getBaseActivity().replaceQueue(radio);
                    radioProfileCallback.getBaseActivity().showPlayer(1, radio.getVideoUrl());
                }
            });
        } else btnPlayVideo.setVisibility(View.GONE);
    }

    /**
     * When content is hidden, actionContainer becomes INVISIBLE and keeps its space, while the
     * other views are GONE and collapse.
     */
    private void showHideContent(boolean isShow, boolean isInfoPrivate, ClassRoom classRoom){
        if(isShow){
            contentContainer.setVisibility(View.VISIBLE);
            btnStayTune.setVisibility(View.VISIBLE);
            btnMore.setVisibility(View.VISIBLE);
            actionContainer.setVisibility(View.VISIBLE);
            tvPrivateInfo.setVisibility(View.GONE);
        }
        else{
            contentContainer.setVisibility(View.GONE);
            btnStayTune.setVisibility(View.GONE);
            btnMore.setVisibility(View.GONE);
            actionContainer.setVisibility(View.INVISIBLE);
            // The private notice is shown only when the content is hidden and isInfoPrivate is
            // true; this branch never hides it, so only a later call with isShow true removes it.
            if(isInfoPrivate){
                tvPrivateInfo.setVisibility(View.VISIBLE);
            }
        }
    }
}
