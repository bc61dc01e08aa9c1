/*
 * Builds and fills the profile screen for one radio station: a header, contact and social links,
 * shows, hosts, content lists, curation pages, and play, follow, share and stay-tuned buttons.
 * Each constructor creates its adapters and starts fetching shows, hosts, content and curation at
 * once, so results can land before any view exists. onCreateView inflates the layout once, binds
 * the widgets and attaches those adapters, then loads the ad, favourite state, radio data and
 * subscription state. updateView fills the bound widgets when radio data arrives, and refresh
 * clears every adapter and repeats all the fetches. State shared with the base class includes
 * view, radio, radioId, isFavored, the adapters for hosts and content, and favoritesService.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.presenter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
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
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.ShowsAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.moreinfo.RadioMoreInfoFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.rundown.RundownFragment;

import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RadioProfilePresenterDua extends BaseRadioProfilePresenter {

    // Number of shows displayed in the profile preview
    private static final int NB_SHOWS_PREVIEW = 5;
    /**
     * Mirrors the server's stay-tuned state; it is written only by switchTuneButton and read by
     * the stay-tune click handler to choose between subscribe and unsubscribe.
     */
    private boolean isSubscribe = false;
    /**
     * Created in the constructor, before the view exists, so curation results that arrive early
     * are kept and shown once onCreateView attaches the adapter.
     */
    private CurationAdapter curationAdapter;
    private ImageView imageHeader, imgPhone, imgWeb, imgYoutube, imgIg, imgTwitter,
            imgFacebook, btnPlay, btnShare, btnFollow, btnMore;
    private TextView tvRadioName, tvWebsite, tvYoutube, tvFacebook, tvInstagram, tvTwitter,
            tvPhone, tvNoHostInfo, tvNoShowInfo, tvNoContentInfo;
    private RecyclerView rvShows, rvHost, rvContent;
    private Button btnStayTune;
    private SwipeRefreshLayout swipeContainer;
    private AdView adView;
    private View openFb, openWeb, openYoutube, openIg, openTwitter,
            containerHost, containerShows, containerContent, btnRundown,
            btnMoreHosts, btnMoreShows, btnMoreContents;
    /**
     * Authenticated client built with the activity's context; it serves the curation request here
     * and is shared with the fetches the constructors start.
     */
    private RadioService radioService;
    private ShowsAdapter showsAdapter;
    /**
     * Supplies the activity used as context for the RecyclerView layout managers; other activity
     * work goes through radioProfileCallback.
     */
    private PlayerFragmentRequest playerRequest;

    /***
     * Constructor for presenting a radio profile if its single radio
     */
    public RadioProfilePresenterDua(PlayerFragmentRequest playerRequest, RadioProfileFragment.RadioProfileCallback radioProfileCallback, String radioId) {
        // Adapters are assigned before the fetch calls below, because those calls start network
        // requests whose callbacks add results to the adapters.
        super(radioProfileCallback, radioId);
        radioService = ServiceGenerator.createServiceWithAuth(RadioService.class, radioProfileCallback.getBaseActivity());
        showsAdapter = new ShowsAdapter(radioProfileCallback.getBaseActivity(), NB_SHOWS_PREVIEW);
        curationAdapter = new CurationAdapter(radioProfileCallback.getBaseActivity());
        this.playerRequest = playerRequest;
        getShows();
        getHost();
        getRadioContent();
        getCuration();
    }

    /***
     * Constructor for presenting a radio profile from a list of playable radios
     */
    public RadioProfilePresenterDua(PlayerFragmentRequest playerRequest, RadioProfileFragment.RadioProfileCallback radioProfileCallback, List<PlayableModel> radioList, int position) {
        // The radio id comes from the list entry at position, so position must be a valid index or
        // get throws IndexOutOfBoundsException before anything else runs.
        super(radioProfileCallback, radioList.get(position).getRadioId(), radioList, position);
        radioService = ServiceGenerator.createServiceWithAuth(RadioService.class, radioProfileCallback.getBaseActivity());
        showsAdapter = new ShowsAdapter(radioProfileCallback.getBaseActivity(), NB_SHOWS_PREVIEW);
        curationAdapter = new CurationAdapter(radioProfileCallback.getBaseActivity());
        this.playerRequest = playerRequest;
        getShows();
        getHost();
        getRadioContent();
        getCuration();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The inflated view is cached, so a later call reuses it without binding the widgets
        // again, adding more listeners or requesting another ad.
        if (view != null) {
            return view;
        } else {

            view = inflater.inflate(R.layout.fragment_radio_profile2,container,false);
            // The cast holds only while the root of fragment_radio_profile2 is a
            // SwipeRefreshLayout; any other root throws ClassCastException here.
            swipeContainer =(SwipeRefreshLayout) view;
            RecyclerView rvCuration = (RecyclerView) view.findViewById(R.id.rv_curation);
            rvCuration.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity()));
            rvCuration.setAdapter(curationAdapter);
            // Turning off nested scrolling makes the vertical lists scroll with the enclosing
            // container instead of on their own; the horizontal host list below keeps its default.
            rvCuration.setNestedScrollingEnabled(false);


            rvShows =(RecyclerView)view.findViewById(R.id.rv_shows);
            rvHost =(RecyclerView)view.findViewById(R.id.rv_host);
            rvContent =(RecyclerView)view.findViewById(R.id.rv_contents);

            rvShows.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity()));
            rvShows.setAdapter(showsAdapter);
            rvShows.setNestedScrollingEnabled(false);

            rvHost.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity(), LinearLayoutManager.HORIZONTAL, false));
            // featuredHostAdapter and radioContentAdapter come from the base class; only the shows
            // and curation adapters are owned here.
            rvHost.setAdapter(featuredHostAdapter);

            rvContent.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity()));
            rvContent.setAdapter(radioContentAdapter);
            rvContent.setNestedScrollingEnabled(false);

            tvWebsite = (TextView) view.findViewById(R.id.tv_website);
            tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            imageHeader = (ImageView) view.findViewById(R.id.img_cover_art);
            tvRadioName = (TextView) view.findViewById(R.id.tv_radio_name);
            imgPhone = (ImageView) view.findViewById(R.id.imgPhone);
            imgWeb = (ImageView) view.findViewById(R.id.imgWeb);
            imgYoutube = (ImageView) view.findViewById(R.id.imgYoutube);
            imgIg = (ImageView) view.findViewById(R.id.imgIg);
            imgTwitter = (ImageView) view.findViewById(R.id.imgTwitter);
            imgFacebook = (ImageView) view.findViewById(R.id.imgFacebook);
            btnMore = (ImageView) view.findViewById(R.id.btnMore);
            btnPlay = (ImageView) view.findViewById(R.id.btn_play);
            btnShare = (ImageView) view.findViewById(R.id.btn_share);

            openWeb = view.findViewById(R.id.openWeb);
            openYoutube = view.findViewById(R.id.openYoutube);
            openIg = view.findViewById(R.id.openIg);
            openTwitter = view.findViewById(R.id.openTwitter);
            openFb = view.findViewById(R.id.openFb);
            containerShows = view.findViewById(R.id.containerShows);
            containerHost = view.findViewById(R.id.containerHost);
            containerContent = view.findViewById(R.id.containerContents);

            tvYoutube = (TextView) view.findViewById(R.id.tv_youtube);
            tvFacebook = (TextView) view.findViewById(R.id.tv_facebook);
            tvTwitter = (TextView) view.findViewById(R.id.tv_twitter);
            tvInstagram = (TextView) view.findViewById(R.id.tv_instagram);
            tvNoHostInfo = (TextView) view.findViewById(R.id.tv_host_noinfo);
            tvNoShowInfo = (TextView) view.findViewById(R.id.tv_shows_noinfo);
            tvNoContentInfo = (TextView) view.findViewById(R.id.tv_content_noinfo);
            btnStayTune = (Button) view.findViewById(R.id.btnStayTune);

            btnRundown = view.findViewById(R.id.btn_show_rundown);
            btnMoreHosts = view.findViewById(R.id.btn_more_hosts);
            btnMoreShows = view.findViewById(R.id.btn_more_shows);
            btnMoreContents = view.findViewById(R.id.btn_more_contents);
            btnFollow = (ImageView) view.findViewById(R.id.btn_follow);
            btnShare = (ImageView) view.findViewById(R.id.btn_share);

            adView = (AdView) view.findViewById(R.id.adView);
            // The widgets must already be bound before these calls, because setBtnFavorite and the
            // code updating the UI after each result write to the fields assigned above.
            AdmobHelper.getAds(adView);
            setBtnFavorite();
            checkFavorite();
            getRadioData();
            checkStayTune();
            // A pull gesture runs refresh; the spinner is stopped only in updateView, so it keeps
            // spinning until updateView receives a non-null radio.
            swipeContainer.setOnRefreshListener(this::refresh);
            return view;
        }

    }

    @Override
    public void refresh(){
        // Adapters add results to what they already hold, so clearing them first keeps re-fetched
        // items from piling onto the old ones.
        showsAdapter.clearAll();
        featuredHostAdapter.clearAll();
        radioContentAdapter.clearAll();
        curationAdapter.clearAll();
        getCuration();
        getShows();
        getHost();
        getRadioContent();
        checkFavorite();
        getRadioData();
        checkStayTune();
    }

    @Override
    public void setBtnFavorite() {
        // btnFollow stays null until onCreateView binds it, so a call that arrives earlier changes
        // nothing; the icon is picked later when onCreateView calls this method itself.
        if(btnFollow==null)return;
        if(isFavored) btnFollow.setImageResource(R.drawable.ic_done_24dp);
        else btnFollow.setImageResource(R.drawable.ic_add_18dp);
    }

    @Override
    public void updateView(Radio radio, boolean hasProfile, ClassRoom classRoom) {
        // Radio data can arrive before the view is bound, and tvRadioName stands for all bound
        // widgets; the hasProfile and classRoom arguments are not read.
        if (radio == null || tvRadioName == null) return;
        swipeContainer.setRefreshing(false);
        tvRadioName.setText(radio.getName());
        // Each link row shows only when its enable flag is set and its value is neither null,
        // empty nor a single space; for example, a website of " " hides the globe icon and text.
        if(radio.isPhoneLiveShowEnable()&&radio.getPhoneLive()!=null&&!radio.getPhoneLive().isEmpty()&&!radio.getPhoneLive().equals(" ")){
            tvPhone.setText(radio.getPhoneLive());
            imgPhone.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
        }else{
            imgPhone.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
        }
        if(radio.isWebsiteShowEnable()&&radio.getWebsite()!=null&&!radio.getWebsite().isEmpty()&&!radio.getWebsite().equals(" ")){
            tvWebsite.setText(radio.getWebsite());
            tvWebsite.setVisibility(View.VISIBLE);
            imgWeb.setVisibility(View.VISIBLE);
            // The click handler is attached only when the row is shown; a hidden row keeps any
            // handler set by an earlier update because the open container itself is never hidden.
            openWeb.setOnClickListener(view -> radioProfileCallback.getBaseActivity().openWeb(radio.getWebsite(), radio.getName()));
        }else{
            imgWeb.setVisibility(View.GONE);
            tvWebsite.setVisibility(View.GONE);
        }
        if(radio.isFacebookShowEnable()&&radio.getFacebookPageName()!=null&&!radio.getFacebookPageName().isEmpty()&&!radio.getFacebookPageName().equals(" ")){
            tvFacebook.setText(radio.getFacebookPageName());
            tvFacebook.setVisibility(View.VISIBLE);
            imgFacebook.setVisibility(View.VISIBLE);
            // The label shows the page name, but the click opens getFacebookPageUrl; YouTube,
            // Twitter and Instagram follow the same pattern of showing an id and opening a URL.
            openFb.setOnClickListener(view -> radioProfileCallback.getBaseActivity().openWeb(radio.getFacebookPageUrl(), radio.getName()));
        }else{
            tvFacebook.setVisibility(View.GONE);
            imgFacebook.setVisibility(View.GONE);
        }
        if(radio.isYoutubeShowEnable()&&radio.getYoutubeId()!=null&&!radio.getYoutubeId().isEmpty()&&!radio.getYoutubeId().equals(" ")){
            tvYoutube.setText(radio.getYoutubeId());
            tvYoutube.setVisibility(View.VISIBLE);
            imgYoutube.setVisibility(View.VISIBLE);
            openYoutube.setOnClickListener(view -> radioProfileCallback.getBaseActivity().openWeb(radio.getYoutubeUrl(), radio.getName()));
        }else{
            tvYoutube.setVisibility(View.GONE);
            imgYoutube.setVisibility(View.GONE);
        }
        if(radio.isTwitterShowEnable()&&radio.getTwitterId()!=null&&!radio.getTwitterId().isEmpty()&&!radio.getTwitterId().equals(" ")){
            tvTwitter.setText(radio.getTwitterId());
            tvTwitter.setVisibility(View.VISIBLE);
            imgTwitter.setVisibility(View.VISIBLE);
            openTwitter.setOnClickListener(view -> radioProfileCallback.getBaseActivity().openWeb(radio.getTwitterUrl(), radio.getName()));
        }else{
            tvTwitter.setVisibility(View.GONE);
            imgTwitter.setVisibility(View.GONE);
        }
        if(radio.isInstagramShowEnable()&&radio.getInstagramId()!=null&&!radio.getInstagramId().isEmpty()&&!radio.getInstagramId().equals(" ")){
            tvInstagram.setText(radio.getInstagramId());
            tvInstagram.setVisibility(View.VISIBLE);
            imgIg.setVisibility(View.VISIBLE);
            openIg.setOnClickListener(view -> radioProfileCallback.getBaseActivity().openWeb(radio.getInstagramUrl(), radio.getName()));
        }else{
            tvInstagram.setVisibility(View.GONE);
            imgIg.setVisibility(View.GONE);
        }
        // handleHide and handlePlayable read the inherited radio field, not this method's
        // parameter, so that field must already hold the radio being shown.
        handleHide();
        final String url;
        url = radio.getCoverImageExtraLargeTransparent();

        PlaceholderUtil.into(imageHeader.getContext(), radio.getPlaceholderTransparent(), url, imageHeader);

        handlePlayable();

        // Listeners are attached again on each update, each replacing the last, so they always
        // capture the most recent radio.
        btnShare.setOnClickListener(view -> Share(radio));

        btnFollow.setOnClickListener(view -> {
            // isFavored is read at click time, so the button toggles on whatever favourite state
            // the base class holds then.
            if(isFavored){
                removeFromFavorite();
            }else{
                addToFavorite();
            }
        } );

        btnStayTune.setOnClickListener(v -> {
            if (isSubscribe) {
                unSubscribe();
            } else {
                subscribe();
            }
        });
        // More shows and more hosts pass whatever the adapters hold at click time, while more
        // contents passes only the radio id for the next screen to load.
        btnMoreShows.setOnClickListener(v -> goMoreInfo(RadioMoreInfoFragment.newMoreShowsInstance(showsAdapter.getAll(), radio.getProgramSectionTitle())));
        btnMoreHosts.setOnClickListener(v -> goMoreInfo(RadioMoreInfoFragment.newMoreHostsInstance(featuredHostAdapter.getAll(), radio.getDjSectionTitle())));
        btnMoreContents.setOnClickListener(v -> goMoreInfo(RadioMoreInfoFragment.newMoreContentsInstance(radioId, radio.getPodcastSectionTitle())));
        // Parcels.wrap turns the radio into a Parcelable so it can be passed to the dialog.
        btnMore.setOnClickListener(view -> ActionDialog
                .newInstance(4, Parcels.wrap(radio))
                .show(radioProfileCallback.getBaseActivity().getSupportFragmentManager(), "dialog"));

        btnRundown.setOnClickListener(v -> {
            // The activity can be gone by the time the button is tapped, in which case the tap
            // does nothing.
            if (radioProfileCallback.getBaseActivity() == null) return;
            radioProfileCallback.getBaseActivity().startFragment(RundownFragment.newInstance(radioId, radio.getName()));
        });
    }

    /**
     * Each section's container follows its hide flag both ways, so a refresh that clears a flag
     * shows the section again.
     */
    private void handleHide() {
        if (radio.isHidePodcast()) {
            containerContent.setVisibility(View.GONE);
        } else {
            containerContent.setVisibility(View.VISIBLE);
        }

        if (radio.isHideDJ()) {
            containerHost.setVisibility(View.GONE);
        } else {
            containerHost.setVisibility(View.VISIBLE);
        }

        if (radio.isHideProgram()) {
            containerShows.setVisibility(View.GONE);
        } else {
            containerShows.setVisibility(View.VISIBLE);
        }
    }

    private void handlePlayable() {
        // Play visibility depends on the playable mode: "all" and any unlisted value show the
        // buttons; "appOnly" shows them only when the radio's app id equals the logged-in app user
        // id; "svaraOnly" does the opposite; "off" leaves them as they are. For example, appOnly
        // with app id 42 and logged-in id 42 shows them.
        switch (radio.getPlayable()) {
            case "all":
                showButtonPlay();
                break;
            case "appOnly":
                if (radio.getApps() != null && radio.getApps().getId() != null && radio.getApps().getId().equals(AuthenticationUtils.getLoggeInAppUserId(SvaraApplication.getAppContext()))) {
                    showButtonPlay();
                } else {
                    hideButtonPlay();
                }
                break;
            case "off":
                break;
            case "svaraOnly":
                if (radio.getApps() != null && radio.getApps().getId() != null && radio.getApps().getId().equals(AuthenticationUtils.getLoggeInAppUserId(SvaraApplication.getAppContext()))) {
                    hideButtonPlay();
                } else {
                    showButtonPlay();
                }
                break;
            default:
                showButtonPlay();
        }
    }

    /**
     * The play button never appears alone; follow, share, stay-tune and more are shown and hidden
     * together with it, as hideButtonPlay mirrors.
     */
    private void showButtonPlay() {
        btnPlay.setVisibility(View.VISIBLE);
        // From a list, the whole list and the position are passed to Play; a single radio is
        // passed on its own.
        if (isRadioList) {
            btnPlay.setOnClickListener(view -> radioProfileCallback.getBaseActivity().Play(radios, position));
        } else {
            btnPlay.setOnClickListener(view -> radioProfileCallback.getBaseActivity().Play(radio));
        }
        btnFollow.setVisibility(View.VISIBLE);
        btnShare.setVisibility(View.VISIBLE);
        btnStayTune.setVisibility(View.VISIBLE);
        btnMore.setVisibility(View.VISIBLE);
    }

    private void hideButtonPlay() {
        btnPlay.setVisibility(View.GONE);
        btnFollow.setVisibility(View.GONE);
        btnShare.setVisibility(View.GONE);
        btnStayTune.setVisibility(View.GONE);
        btnMore.setVisibility(View.GONE);
    }

    @Override
    public void onShowResponse(List<Show> shows) {
        // Adds to what the adapter already holds, which is why refresh clears it first.
        if (showsAdapter == null) return;
        showsAdapter.add(shows);
    }

    @Override
    public void disableHost() {
        // Hiding the whole section, its list and its empty-state text leaves no leftover text if
        // the container is shown again by handleHide.
        rvHost.setVisibility(View.GONE);
        tvNoHostInfo.setVisibility(View.GONE);
        containerHost.setVisibility(View.GONE);
    }

    @Override
    public void disableShow() {
        containerShows.setVisibility(View.GONE);
        tvNoShowInfo.setVisibility(View.GONE);
        rvShows.setVisibility(View.GONE);
    }

    @Override
    public void disableContent() {
        containerContent.setVisibility(View.GONE);
        tvNoContentInfo.setVisibility(View.GONE);
        rvContent.setVisibility(View.GONE);
    }


    private void unSubscribe() {
        // Any response, including an HTTP error, switches the button to unsubscribed; a network
        // failure leaves button and state unchanged.
        favoritesService.unsubscribe(radioId, false).enqueue(new Callback<Void>() {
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
        // As with unsubscribe, any response counts as success and marks the button subscribed,
        // while a failure is ignored.
        favoritesService.subscribe(radioId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                switchTuneButton(true);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

    private void switchTuneButton(boolean isSubscribe) {
        // When the activity is gone, the method returns before updating isSubscribe, so the field
        // keeps its previous value.
        if (radioProfileCallback.getBaseActivity() == null) return;
        if (isSubscribe) {
            // Subscribed shows a filled button with white text; unsubscribed shows an outlined
            // button using the theme's colorText1 for its text.
            btnStayTune.setBackgroundResource(R.drawable.button_fill_rounded_primary);
            btnStayTune.setTextColor(Color.WHITE);
            btnStayTune.setText(R.string.stay_tuned_caps);
        } else {
            btnStayTune.setBackgroundResource(R.drawable.button_border_rounded_primary);
            btnStayTune.setTextColor(ThemeHelper.getColorAttr(radioProfileCallback.getBaseActivity(), R.attr.colorText1));
            btnStayTune.setText(R.string.stay_tune_caps);
        }
        // Updated last, after the button's look, so the next tap on stay-tune calls the opposite
        // of the current state.
        this.isSubscribe = isSubscribe;
    }

    private void checkStayTune() {
        favoritesService.isRadioFavored(radioId).enqueue(new Callback<RadioFavorite>() {
            @Override
            public void onResponse(Call<RadioFavorite> call, Response<RadioFavorite> response) {
                // The stay-tuned state is read from the same favourite record via isSubscribed; an
                // empty body or a network failure both count as not subscribed.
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
        // The curation option comes from the logged-in user's settings in AuthenticationUtils and
        // is sent with the radio id.
        radioService.getCurationPages(radioId, AuthenticationUtils.getCurationOption(radioProfileCallback.getBaseActivity())).enqueue(new Callback<List<CurationPagesMetadata>>() {
            @Override
            public void onResponse(Call<List<CurationPagesMetadata>> call, Response<List<CurationPagesMetadata>> response) {
                // Only a successful response with a body adds pages; errors and failures leave the
                // curation list as it is, with nothing shown to the user.
                if (response.isSuccessful() && response.body() != null) {
                    curationAdapter.add(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<CurationPagesMetadata>> call, Throwable t) {

            }
        });
    }

}
