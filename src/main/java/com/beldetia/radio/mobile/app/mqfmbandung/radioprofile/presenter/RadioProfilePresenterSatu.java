/*
 * Builds and fills a radio station profile screen, reusing one inflated layout for the life of the
 * presenter. Both constructors create the shows adapter and then at once ask for shows, hosts and
 * content, so results can arrive before any view exists. onCreateView binds the views and then
 * requests favorite state and station data. updateView fills the details and click actions once a
 * Radio arrives. Pull-to-refresh empties all three list adapters and repeats every request, and
 * the disable callbacks hide whole sections.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.classRoom.ClassRoom;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Show;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.ShowsSquareAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.moreinfo.RadioMoreInfoFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.rundown.RundownFragment;

import java.util.List;

public class RadioProfilePresenterSatu extends BaseRadioProfilePresenter {
    /**
     * Size value of 5 handed to ShowsSquareAdapter together with the activity when the shows row
     * adapter is built.
     */
    private static final int NB_SHOWS_PREVIEW =5;
    private PlayerFragmentRequest playerRequest;
    private View btnMoreHosts,btnMoreShows,btnMoreContents;
    private ImageView imageHeader,btnPlay;
    private TextView tvRadioName,tvFrequency,tvAddress,tvWebsite,tvWebsiteTitle,tvPhoneTitle,tvPhone;
    private TextView tvFacebook,tvTwitter, tvInstagram, tvYoutube;
    private TextView tvFacebookTitle,tvTwitterTitle, tvInstagramTitle, tvYoutubeTitle;
    private ShowsSquareAdapter showsSquareAdapter;
    private View hostContainer,showContainer,contentContainer, btnRundown;
    private SwipeRefreshLayout swipeContainer;
    private boolean isFavored = false;
    public RadioProfilePresenterSatu(PlayerFragmentRequest playerRequest, RadioProfileFragment.RadioProfileCallback radioProfileCallback, String radioId) {
        super(radioProfileCallback, radioId);
        // The adapter must exist before getShows runs, because onShowResponse adds into it even
        // while no view is bound yet.
        showsSquareAdapter = new ShowsSquareAdapter(radioProfileCallback.getBaseActivity(), NB_SHOWS_PREVIEW);

        this.playerRequest = playerRequest;
        getShows();
        getHost();
        getRadioContent();
    }

    /**
     * The station id comes from the entry at position in radios, so position must be a valid index
     * or radios.get throws before anything else runs.
     */
    public RadioProfilePresenterSatu(PlayerFragmentRequest playerRequest, RadioProfileFragment.RadioProfileCallback radioProfileCallback, List<PlayableModel> radios, int position) {
        super(radioProfileCallback, radios.get(position).getRadioId(), radios, position);
        showsSquareAdapter = new ShowsSquareAdapter(radioProfileCallback.getBaseActivity(), NB_SHOWS_PREVIEW);

        this.playerRequest = playerRequest;
        getShows();
        getHost();
        getRadioContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {

        // A second call returns the same view, so the view fields keep pointing at the first
        // inflation and nothing is re-bound.
        if(view != null) return view;

        int idLayout = R.layout.fragment_radio_profile_mari;

        view = inflater.inflate(idLayout,container,false);

        RecyclerView rvShows = view.findViewById(R.id.rv_shows);
        RecyclerView rvHosts = view.findViewById(R.id.rv_host);
        RecyclerView rvRadioContents = view.findViewById(R.id.rv_contents);

        // Shows scroll sideways, not reversed, and use the activity from the player request rather
        // than from the profile callback.
        rvShows.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity(),RecyclerView.HORIZONTAL,false));
        // The shows row does not take part in nested scrolling.
        rvShows.setNestedScrollingEnabled(false);
        rvShows.setAdapter(showsSquareAdapter);

        rvHosts.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity(),RecyclerView.HORIZONTAL,false));
        // The hosts row keeps the default nested scrolling, unlike the shows and contents lists.
        rvHosts.setAdapter(featuredHostAdapter);

        // The contents list uses the default vertical orientation.
        rvRadioContents.setLayoutManager(new LinearLayoutManager(playerRequest.requestBaseActivity()));
        rvRadioContents.setNestedScrollingEnabled(false);
        rvRadioContents.setAdapter(radioContentAdapter);

        tvFrequency = view.findViewById(R.id.tv_frequency);
        tvAddress = view.findViewById(R.id.tv_address);
        tvWebsite = view.findViewById(R.id.tv_website);
        tvWebsiteTitle = view.findViewById(R.id.tv_website_title);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvPhoneTitle = view.findViewById(R.id.tv_phone_title);
        imageHeader = view.findViewById(R.id.img_cover_art);
        tvRadioName = view.findViewById(R.id.tv_radio_name);
        tvYoutube = view.findViewById(R.id.tv_youtube);
        tvYoutubeTitle = view.findViewById(R.id.tv_youtube_title);
        tvFacebook = view.findViewById(R.id.tv_facebook);
        tvFacebookTitle = view.findViewById(R.id.tv_facebook_title);
        tvTwitter = view.findViewById(R.id.tv_twitter);
        tvTwitterTitle = view.findViewById(R.id.tv_twitter_title);
        tvInstagram = view.findViewById(R.id.tv_instagram);
        tvInstagramTitle = view.findViewById(R.id.tv_instagram_title);
        btnMoreHosts = view.findViewById(R.id.btn_more_hosts);
        btnMoreShows = view.findViewById(R.id.btn_more_shows);
        btnMoreContents = view.findViewById(R.id.btn_more_contents);
        hostContainer = view.findViewById(R.id.hostContainer);
        showContainer = view.findViewById(R.id.showContainer);
        contentContainer = view.findViewById(R.id.contentContainer);
        btnRundown = view.findViewById(R.id.btn_show_rundown);

        // The layout's root view must itself be a SwipeRefreshLayout, or this cast throws
        // ClassCastException.
        swipeContainer = (SwipeRefreshLayout) view;
        swipeContainer.setOnRefreshListener(this::refresh);

        btnPlay = view.findViewById(R.id.btn_play);

        // These run only after every view is bound, so any later updateView call finds the text
        // views set; setBtnFavorite is empty here.
        setBtnFavorite();
        checkFavorite();
        getRadioData();

        return view;
    }

    @Override
    public void refresh() {
        // Clearing first makes the fresh responses refill empty lists rather than add to the old
        // items.
        showsSquareAdapter.clearAll();
        featuredHostAdapter.clearAll();
        radioContentAdapter.clearAll();
        checkFavorite();
        getRadioData();
        getShows();
        getHost();
        getRadioContent();
    }

    @Override
    public void setBtnFavorite() {
    }

    @Override
    public void updateView(Radio radio, boolean isFavored, ClassRoom classRoom) {
        // A null tvRadioName means onCreateView has not bound the views yet, so data that arrives
        // early is dropped rather than causing a NullPointerException.
        if(radio == null) return;
        if(tvRadioName == null) return;

        // Stops the pull-to-refresh spinner that refresh leaves running until new radio data
        // arrives.
        swipeContainer.setRefreshing(false);
        tvRadioName.setText(radio.getName());
        // Joins the two values with one space, for example frequency 101.5 and band FM give "101.5
        // FM".
        String frequency = radio.getFrequency() + " "+radio.getBand();
        tvFrequency.setText(frequency);

        // Each contact row follows the same rule: it shows only when its enable flag is set and
        // the value is non-null, non-empty and not exactly one space. Otherwise the label and the
        // value are both GONE, so " " hides the row while "  " with two spaces still shows it.
        if(radio.isPhoneLiveShowEnable()&&
                radio.getPhoneLive() !=null &&
                !radio.getPhoneLive().isEmpty()
                && !radio.getPhoneLive().equals(" ")){
            tvPhone.setText(radio.getPhoneLive());
            tvPhoneTitle.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.VISIBLE);
        }else {
            tvPhoneTitle.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
        }

        // Same rule for the website row.
        if(radio.isWebsiteShowEnable() &&
                radio.getWebsite() != null &&
                !radio.getWebsite().isEmpty()
                && !radio.getWebsite().equals(" ")){
            tvWebsite.setText(radio.getWebsite());
            tvWebsite.setVisibility(View.VISIBLE);
            tvWebsiteTitle.setVisibility(View.VISIBLE);
        }else {
            tvWebsiteTitle.setVisibility(View.GONE);
            tvWebsite.setVisibility(View.GONE);
        }

        // Same rule for the Facebook row, using the page name.
        if(radio.isFacebookShowEnable() &&
                radio.getFacebookPageName() != null &&
                !radio.getFacebookPageName().isEmpty()
                && !radio.getFacebookPageName().equals(" ")){
            tvFacebook.setText(radio.getFacebookPageName());
            tvFacebook.setVisibility(View.VISIBLE);
            tvFacebookTitle.setVisibility(View.VISIBLE);
        }else {
            tvFacebook.setVisibility(View.GONE);
            tvFacebookTitle.setVisibility(View.GONE);
        }

        // Same rule for the YouTube row.
        if(radio.isYoutubeShowEnable() &&
                radio.getYoutubeId() !=null &&
                !radio.getYoutubeId().isEmpty()
                && !radio.getYoutubeId().equals(" ")){
            tvYoutube.setText(radio.getYoutubeId());
            tvYoutube.setVisibility(View.VISIBLE);
            tvYoutubeTitle.setVisibility(View.VISIBLE);
        }else {
            tvYoutube.setVisibility(View.GONE);
            tvYoutubeTitle.setVisibility(View.GONE);
        }

        // Same rule for the Twitter row.
        if(radio.isTwitterShowEnable() &&
                radio.getTwitterId() != null &&
                !radio.getTwitterId().isEmpty()
                && !radio.getTwitterId().equals(" ")){
            tvTwitter.setText(radio.getTwitterId());
            tvTwitter.setVisibility(View.VISIBLE);
            tvTwitterTitle.setVisibility(View.VISIBLE);
        }else {
            tvTwitter.setVisibility(View.GONE);
            tvTwitterTitle.setVisibility(View.GONE);
        }

        // Same rule for the Instagram row.
        if(radio.isInstagramShowEnable() &&
                radio.getInstagramId() != null &&
                !radio.getInstagramId().isEmpty()
                && !radio.getInstagramId().equals(" ")){
            tvInstagram.setText(radio.getInstagramId());
            tvInstagram.setVisibility(View.VISIBLE);
            tvInstagramTitle.setVisibility(View.VISIBLE);
        }else {
            tvInstagram.setVisibility(View.GONE);
            tvInstagramTitle.setVisibility(View.GONE);
        }

        // Loads the extra-large transparent cover into the header, with the radio's transparent
        // placeholder passed alongside.
        String coverImageThumb = radio.getCoverImageExtraLargeTransparent();
        PlaceholderUtil.into(imageHeader.getContext(), radio.getPlaceholderTransparent(),coverImageThumb,imageHeader);
        tvAddress.setText(radio.getAddress());

        // isRadioList picks the play target. A presenter built from a list plays that list at the
        // stored position, while one built from a single id plays only this radio.
        if(isRadioList) {
            btnPlay.setOnClickListener(v -> radioProfileCallback.getBaseActivity().Play(radios, position));
        }else {
            btnPlay.setOnClickListener(v -> radioProfileCallback.getBaseActivity().Play(radio));
        }

        // Listeners are replaced on each update and capture the latest radio. The more-shows and
        // more-hosts screens receive whatever their adapters hold at click time, so a click during
        // a refresh may pass a partly filled list.
        btnMoreShows.setOnClickListener(v -> goMoreInfo(RadioMoreInfoFragment.newMoreShowsInstance(showsSquareAdapter.getAll(), radio.getProgramSectionTitle())));
        btnMoreHosts.setOnClickListener(v -> goMoreInfo(RadioMoreInfoFragment.newMoreHostsInstance(featuredHostAdapter.getAll(), radio.getDjSectionTitle())));
        // The more-contents screen gets only the radio id and section title, not the loaded items.
        btnMoreContents.setOnClickListener(v -> goMoreInfo(RadioMoreInfoFragment.newMoreContentsInstance(radioId, radio.getPodcastSectionTitle())));

        btnRundown.setOnClickListener(v -> {
            // The activity may be gone by the time of the click, so a null activity skips opening
            // the rundown.
            if(radioProfileCallback.getBaseActivity() == null) return;
            radioProfileCallback.getBaseActivity().startFragment(RundownFragment.newInstance(radioId, radio.getName()));
        });
    }

    @Override
    public void onShowResponse(List<Show> shows) {
        // This null check guards against showsSquareAdapter being null.
        if(showsSquareAdapter == null) return;
        // Shows are appended, so only the clearAll in refresh stops repeated loads from adding
        // duplicates.
        showsSquareAdapter.add(shows);
    }

    @Override
    public void disableShow() {
        // Hides the whole shows section, including its header and more button if they sit inside
        // the container.
        showContainer.setVisibility(View.GONE);
    }

    @Override
    public void disableContent() {
        // Hides the whole contents section.
        contentContainer.setVisibility(View.GONE);
    }

    @Override
    public void disableHost() {
        // Hides the whole hosts section.
        hostContainer.setVisibility(View.GONE);
    }
}
