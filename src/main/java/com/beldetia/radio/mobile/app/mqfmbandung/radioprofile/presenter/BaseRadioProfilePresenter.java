/*
 * Base presenter for a radio profile screen. It loads the profile, class-room status, shows,
 * hosts, content and favorite state through Retrofit services, then reports each result to
 * abstract view hooks that a subclass implements. The main path is getRadioData: on success it
 * stores the radio, starts the class-room check chain that ends in updateView, sets
 * showPlayerOnNewPlay and loads content. A failed profile request goes straight to disableContent.
 * The favorite calls share the isFavored flag and call setBtnFavorite after updating it. Every
 * request is enqueued asynchronously, so the order in which the view hooks fire is not fixed.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.presenter;

import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.SvaraPlayerListener;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.classRoom.CheckMyRoom;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.classRoom.CheckRadioClassRoom;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.classRoom.ClassRoom;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Show;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ClassRoomService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.AppFlyerHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.FeaturedHostAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioContentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.moreinfo.RadioMoreInfoFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the player listener with empty methods, so a subclass overrides only the player
 * events it cares about.
 */
public abstract class BaseRadioProfilePresenter implements SvaraPlayerListener{

    /**
     * Null until getRadioData gets a successful, non-null profile response.
     */
    protected Radio radio;
    /**
     * Each favorite callback writes this flag before calling setBtnFavorite, so the hook always
     * sees the updated value.
     */
    boolean isFavored = false;
    protected String radioId;
    /**
     * True only when built with the list constructor, which also fills radios and position;
     * otherwise radios stays null and position stays 0.
     */
    protected boolean isRadioList;
    protected List<PlayableModel> radios;
    protected int position;
    /**
     * Starts true, so content counts as absent until getRadioContent accepts a page; a network
     * failure in that call leaves the flag as it was.
     */
    protected boolean isNoContent = true;
    /**
     * Defaults to true, then after the profile loads it is replaced by whether the radio's kind
     * equals "tv".
     */
    protected boolean showPlayerOnNewPlay = true;
    public boolean showPlayerOnNewPlay(){
        return showPlayerOnNewPlay;
    }
    protected View view;
    FeaturedHostAdapter featuredHostAdapter;
    RadioContentAdapter radioContentAdapter;
    private RadioService radioService;
    FavoritesService favoritesService;
    ClassRoomService classRoomService;
    RadioProfileFragment.RadioProfileCallback radioProfileCallback;

    /**
     * The activity from the callback must be available at construction: both adapters and all
     * three services are built from it. The radio and favorite services are created with auth; the
     * class-room service uses the additional-features variant.
     */
    BaseRadioProfilePresenter(RadioProfileFragment.RadioProfileCallback radioProfileCallback, String radioId) {
        featuredHostAdapter = new FeaturedHostAdapter(radioProfileCallback.getBaseActivity());
        radioContentAdapter = new RadioContentAdapter(radioProfileCallback.getBaseActivity());
        radioService = ServiceGenerator.createServiceWithAuth(RadioService.class, radioProfileCallback.getBaseActivity());
        favoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, radioProfileCallback.getBaseActivity());
        classRoomService = ServiceGenerator.createServiceAdditionalFeatures(ClassRoomService.class, radioProfileCallback.getBaseActivity());
        this.radioId = radioId;
        this.radioProfileCallback = radioProfileCallback;
        this.isRadioList = false;

    }
    /**
     * Same setup as the single-radio constructor, but also keeps the playable list and the
     * selected index for list-based navigation.
     */
    BaseRadioProfilePresenter(RadioProfileFragment.RadioProfileCallback radioProfileCallback, String radioId, List<PlayableModel> radios, int position) {
        featuredHostAdapter = new FeaturedHostAdapter(radioProfileCallback.getBaseActivity());
        radioContentAdapter = new RadioContentAdapter(radioProfileCallback.getBaseActivity());
        radioService = ServiceGenerator.createServiceWithAuth(RadioService.class, radioProfileCallback.getBaseActivity());
        favoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, radioProfileCallback.getBaseActivity());
        classRoomService = ServiceGenerator.createServiceAdditionalFeatures(ClassRoomService.class, radioProfileCallback.getBaseActivity());
        this.radioId = radioId;
        this.radioProfileCallback = radioProfileCallback;
        this.isRadioList = true;
        this.radios = radios;
        this.position = position;
    }




    /**
     * Entry point for loading the profile. An unsuccessful response, an empty body and a network
     * failure all end in disableContent, and then no class-room check or content request is made.
     */
    void getRadioData() {
        radioService.getRadioProfile(radioId).enqueue(new Callback<Radio>() {
            @Override
            public void onResponse(Call<Radio> call, Response<Radio> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    disableContent();

                } else {
                    radio = response.body();
                    // The class-room check and the content request below start back to back, so
                    // updateView and the content hooks can arrive in either order.
                    checkRoomPrivate(radio);
                    showPlayerOnNewPlay = radio.getKind().equals("tv");
                    getRadioContent();
                    AppFlyerHelper.getInstance().sendPageReport("radio",radio.getName());
                }
            }
            @Override
            public void onFailure(Call<Radio> call, Throwable t) {
                disableContent();
            }
        });
    }

    /**
     * Chooses the updateView arguments. If the radio is not a class room, it passes true with
     * whatever room the result carries. On error it passes true with a null room. If it is a class
     * room, checkIsMyRoom decides.
     */
    private void checkRoomPrivate(final Radio radio){
        classRoomService.isRadioClassRoom(radio.getId()).enqueue(new ResponseHelper<CheckRadioClassRoom>() {
            @Override
            public void onSuccess(CheckRadioClassRoom result) {
                if(result.isClassRoom()){
                    checkIsMyRoom(radio, result);
                }else{
                    updateView(radio, true, result.getClassRoom());
                }
            }

            @Override
            public void onError(String message) {
                updateView(radio, true, null);
            }
        });
    }

    /**
     * The class-room section is shown only when the server confirms the room is the user's own. A
     * negative answer and an error both pass false, but the room is still forwarded to updateView.
     */
    private void checkIsMyRoom(final Radio radio, final CheckRadioClassRoom classRoom){
        classRoomService.isMyRoom(classRoom.getClassRoom().getId()).enqueue(new ResponseHelper<CheckMyRoom>() {
            @Override
            public void onSuccess(CheckMyRoom result) {
                if(result.isMyClassRoom()){
                    updateView(radio, true, classRoom.getClassRoom());
                }else{
                    updateView(radio, false, classRoom.getClassRoom());
                }

            }

            @Override
            public void onError(String message) {
                updateView(radio, false, classRoom.getClassRoom());
            }
        });
    }

    /**
     * The body is ignored: any successful HTTP status means favored and any other status means not
     * favored. A network failure leaves isFavored unchanged, skips setBtnFavorite and shows a
     * toast only while the activity still exists.
     */
    void checkFavorite() {

        favoritesService.isRadioFavoredVoid(radioId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                isFavored = response.isSuccessful();
                setBtnFavorite();
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (radioProfileCallback.getBaseActivity() == null) return;
                Toast.makeText(radioProfileCallback.getBaseActivity(), radioProfileCallback.getBaseActivity().getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The message is built as share reason, radio name, a newline, base share URL, content type,
     * "/", radio id, "?", app source query. For example, with content type T and id 42, the link
     * part ends in T/42? followed by the app source.
     */
    protected void Share(Radio radio) {
        String shareMessage = Util.getShareReason(radio.getContentTypeString()).concat(radio.getName()).concat(" \n").concat(AuthenticationUtils.getBaseShareUrl()).concat(radio.getContentTypeString()).concat("/").concat(radio.getId()).concat("?").concat(Share.getAppSource(radioProfileCallback.getBaseActivity()));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        shareIntent.setType("text/plain");
        radioProfileCallback.getBaseActivity().startActivity(shareIntent);
    }

    /**
     * An empty show list is treated like an error and goes to disableShow. On a network failure,
     * disableShow runs before the activity check, so the hook fires even when no toast can be
     * shown.
     */
    void getShows() {
        radioService.getRadioShows(radioId).enqueue(new Callback<List<Show>>() {
            @Override
            public void onResponse(Call<List<Show>> call, Response<List<Show>> response) {
                if (!response.isSuccessful() || response.body() == null || response.body().isEmpty()) {
                    disableShow();
                } else {
                    BaseRadioProfilePresenter.this.onShowResponse(response.body());
                }
            }
            @Override
            public void onFailure(Call<List<Show>> call, Throwable t) {
                disableShow();
                if (radioProfileCallback.getBaseActivity() == null) return;
                Toast.makeText(radioProfileCallback.getBaseActivity(), radioProfileCallback.getBaseActivity().getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A missing adapter, an empty body or an empty list all disable the host section. Otherwise
     * the hosts are passed to featuredHostAdapter.
     */
    void getHost() {

        radioService.getRadioHosts(radioId).enqueue(new Callback<List<Host>>() {
            @Override
            public void onResponse(Call<List<Host>> call, Response<List<Host>> response) {
                if (!response.isSuccessful() || featuredHostAdapter == null || response.body() == null || response.body().isEmpty()) {
                    disableHost();
                } else {
                    featuredHostAdapter.add(response.body());
                }
            }
            @Override
            public void onFailure(Call<List<Host>> call, Throwable t) {
                disableHost();
                if (radioProfileCallback.getBaseActivity() == null) return;
                Toast.makeText(radioProfileCallback.getBaseActivity(), radioProfileCallback.getBaseActivity().getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Calls getRadioContents with arguments 0 and 5.
     */
    protected void getRadioContent() {

        radioService.getRadioContents(radioId, 0, 5).enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                // A page is accepted only if it is non-empty and its content type equals the
                // string ModelContract returns for 8. Any other case marks content absent and
                // disables the section. The data list is then cast to RadioContent without a
                // check.
                if (!response.isSuccessful() || radioContentAdapter == null || response.body() == null || response.body().getDataList().isEmpty() || !response.body().getContentType().equals(ModelContract.getSearchString(8))) {
                    isNoContent = true;
                    disableContent();
                } else {
                    isNoContent = false;
                    radioContentAdapter.add((List<RadioContent>) response.body().getDataList());
                }

            }
            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                disableContent();
            }
        });
    }

    /**
     * isFavored becomes true only on a successful status. An error status sets it to false even if
     * it was true before.
     */
    void addToFavorite() {

        favoritesService.addRadioToFavorite(radioId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                isFavored = response.isSuccessful();
                setBtnFavorite();

            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (radioProfileCallback.getBaseActivity() == null) return;
                Toast.makeText(radioProfileCallback.getBaseActivity(), radioProfileCallback.getBaseActivity().getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Unlike addToFavorite, this sets isFavored to false on any HTTP response, including an error
     * status; only a network failure leaves it unchanged.
     */
    void removeFromFavorite() {
        favoritesService.removeRadioFromFavorite(radioId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                isFavored = false;
                setBtnFavorite();
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (radioProfileCallback.getBaseActivity() == null) return;
                Toast.makeText(radioProfileCallback.getBaseActivity(), radioProfileCallback.getBaseActivity().getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the base activity without a null check, so the fragment must still be attached when
     * this is called.
     */
    void goMoreInfo(RadioMoreInfoFragment fragment) {
        radioProfileCallback.getBaseActivity().startFragment(fragment);
    }


    /**
     * View hooks the subclass supplies; the network callbacks above call them to render or hide
     * each section.
     */
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);
    /**
     * Both are no-ops by default.
     */
    public void refresh(){}
    public void onDestroy(){}
    public abstract void setBtnFavorite();
    public abstract void disableShow();
    public abstract void disableContent();
    public abstract void disableHost();
    public abstract void onShowResponse(List<Show> response);
    /**
     * Player events are ignored here; the presenter is a listener only so that subclasses can
     * react to playback.
     */
    @Override
    public void onPlaybackStateChange(PlaybackStateCompat state) {

    }
    @Override
    public void onMetadataChange(MediaMetadataCompat metadata) {

    }
    @Override
    public void onDurationChange(long duration) {

    }
    @Override
    public void onProgress(long progress) {

    }
    @Override
    public void onQueueChange(List<PlayableModel> queue) {

    }
    @Override
    public void onTitleChange(String title) {

    }
    @Override
    public void onCoverChange(String article) {

    }
    @Override
    public void releaseVideo() {

    }
    /**
     * Receives the loaded radio, whether the class-room section should be shown, and the room; the
     * room is null when the class-room check failed.
     */
    public abstract void updateView(Radio radioProfile, boolean isShowClassRoom,  ClassRoom classRoom);

}
