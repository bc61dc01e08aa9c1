/*
 * Base class for player presenters that holds the context, the player request and a
 * FavoritesService built with auth when the presenter is constructed. Subclasses supply the view,
 * the favorite button, the queue display and the timer display; this class checks, adds and
 * removes favorites for the playing item, picking an endpoint by playing type (1 music, 8 radio
 * content, 6 upload). Each favorite callback writes isFavored and then calls setBtnFavorite so the
 * subclass can redraw. Sleep timer choices are sent as custom actions through the media
 * controller's transport controls, followed by setupTimerView.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.SvaraPlayerListener;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.SleepTimerPopup;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BasePlayerPresenter implements SvaraPlayerListener {

    /**
     * Subclasses inflate their own layout here; onViewCreated below is an empty hook they may
     * override.
     */
    public abstract View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container);

    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * CLASS VARIABLE
     */
    protected Context context;
    PlayerFragmentRequest playerRequest;

    BasePlayerPresenter(Context context, PlayerFragmentRequest playerRequest) {
        this.context = context;
        this.playerRequest = playerRequest;
        // Every favorite request goes through this service; the field is declared without an
        // initializer, so this assignment is not overwritten.
        favoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, context);
    }


    /**
     * Shared favorite state, written only inside the network callbacks below and read by the
     * subclass in setBtnFavorite.
     */
    boolean isFavored = false;

    /**
     * Called after each completed check, add or remove so the subclass can draw the button from
     * isFavored.
     */
    abstract void setBtnFavorite();

    void checkFavorite(String mediaId) {
        // A successful response means the item is a favorite, and any other HTTP status or a
        // network failure means it is not. Playing types other than 8, 1 and 6 send no request and
        // leave isFavored and the button unchanged.
        switch (playerRequest.getPlayingType()) {
            case 8: // radio content
                favoritesService.isRadioContentFavorited(mediaId).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        isFavored = response.isSuccessful();
                        setBtnFavorite();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        isFavored = false;
                        setBtnFavorite();
                    }
                });
                break;
            case 1: // music
                favoritesService.isMusicFavorited(mediaId).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        isFavored = response.isSuccessful();
                        setBtnFavorite();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        isFavored = false;
                        setBtnFavorite();
                    }
                });
                break;
            case 6: // upload
                favoritesService.isUploadFavorited(mediaId).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        isFavored = response.isSuccessful();
                        setBtnFavorite();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        isFavored = false;
                        setBtnFavorite();
                    }
                });
                break;
        }
    }

    /**
     * ======== FAVORITES ===============
     */
    private FavoritesService favoritesService;

    /**
     * Uses the request's getPlayingId rather than a passed id. A successful response sets
     * isFavored true and an unsuccessful one sets it false; a network failure changes nothing and
     * does not redraw the button.
     */
    void addToFavorite() {
        if (playerRequest.getPlayingType() == 1) {
            favoritesService.addMusicToFavorite(playerRequest.getPlayingId()).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    isFavored = response.isSuccessful();
                    setBtnFavorite();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        } else if (playerRequest.getPlayingType() == 8) {
            favoritesService.addRadioContentToFavorite(playerRequest.getPlayingId()).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    isFavored = response.isSuccessful();
                    setBtnFavorite();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        } else if (playerRequest.getPlayingType() == 6) {
            favoritesService.addUploadToFavorite(playerRequest.getPlayingId()).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    isFavored = response.isSuccessful();
                    setBtnFavorite();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Mirrors addToFavorite: a successful response sets isFavored false, while an unsuccessful one
     * sets it true, treating the item as still a favorite. A network failure leaves the state and
     * button as they were.
     */
    void removeFromFavorite() {
        if (playerRequest.getPlayingType() == 1) {
            favoritesService.removeMusicFromFavorite(playerRequest.getPlayingId()).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    isFavored = !response.isSuccessful();
                    setBtnFavorite();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        } else if (playerRequest.getPlayingType() == 8) {
            favoritesService.removeRadioContentFromFavorite(playerRequest.getPlayingId()).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    isFavored = !response.isSuccessful();
                    setBtnFavorite();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        } else if (playerRequest.getPlayingType() == 6) {
            favoritesService.removeUploadFromFavorite(playerRequest.getPlayingId()).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    isFavored = !response.isSuccessful();
                    setBtnFavorite();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        }
    }

    public abstract void hideQueue();

    public abstract void showQueue();

    /**
     * Public flag for the queue display; nothing in this class sets it.
     */
    public boolean isQueueShowing = false;

    /**
     * =============SLEEP TIMER=================
     */

    public void onDestroy() {

    }

    /**
     * Empty by default; the sleep timer listener calls it with true after starting a timer and
     * false after stopping one.
     */
    void setupTimerView(boolean isPlaying) {
    }

    public abstract void onTimer(long milis);

    SleepTimerPopup.SleepTimerPopupListener sleepTimerPopupListener = new SleepTimerPopup.SleepTimerPopupListener() {
        @Override
        public void onSelect(long time) {
            // The chosen time is passed unchanged under the "time" key with the start-timer
            // action; the timer runs outside this presenter, and progress is expected back through
            // onTimer.
            Bundle extras = new Bundle();
            extras.putLong("time", time);
            playerRequest.getController().getTransportControls().sendCustomAction("action.svara.start.timer", extras);
            setupTimerView(true);
        }

        @Override
        public void onStop() {
            // The stop action carries no extras.
            playerRequest.getController().getTransportControls().sendCustomAction("action.svara.stop.timer", null);
            setupTimerView(false);
        }
    };

}
