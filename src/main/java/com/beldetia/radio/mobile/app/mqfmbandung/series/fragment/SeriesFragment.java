/*
 * Shows one series (playlist). At creation it picks a portrait or landscape presenter. On every
 * resume it fetches the playlist detail, the stats and the user's like state, and pushes each
 * result into the presenter as it arrives. The presenter calls back into the fragment only through
 * seriesFragmentListener. Comment pages report count changes through commentAdapterListener. Those
 * listeners and the like/dislike toggles all edit the shared playlistStats and likeResponse
 * fields, updating the presenter right away before any server reply. onDestroy cancels the detail,
 * stats and like-check calls.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter.BaseCommentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.series.SeriesFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.series.adapter.SeriesViewPagerAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.series.presenter.BaseSeriesPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.series.presenter.SeriesPresenterLandscape;
import com.beldetia.radio.mobile.app.mqfmbandung.series.presenter.SeriesPresenterPortrait;

import retrofit2.Call;

public class SeriesFragment extends BaseFragment {
    ViewGroup container;

    /**
     * Filled from the arguments in onCreate; both stay empty when no arguments were set.
     */
    private String seriesId = "", seriesTitle = "";
    private Playlist playlist;
    /**
     * Last known stats. Each stats response replaces it, and the comment and like/dislike handlers
     * edit it locally. It is null until the first response unless a comment handler creates one.
     */
    private Stats playlistStats;
    /**
     * The user's reaction: null means neither liked nor disliked, isDislike false means liked, and
     * isDislike true means disliked.
     */
    private LikeResponse likeResponse;

    /**
     * Held so onDestroy can cancel the requests still in flight.
     */
    Call<Stats> statsCall;
    Call<Playlist> playlistCall;
    Call<LikeResponse> likeResponseCall;

    private PlaylistService playlistService;

    /**
     * Chosen once in onCreate from the orientation at that moment.
     */
    BaseSeriesPresenter seriesPresenter;

    private SeriesViewPagerAdapter pagerAdapter;

    /**
     * Handed to the presenter, giving it the activity, the pager adapter and the delete, like and
     * dislike actions.
     */
    private SeriesFragmentListener seriesFragmentListener = new SeriesFragmentListener() {
        @Override
        public BaseActivity getBaseActivity() {
            return SeriesFragment.this.getBaseActivity();
        }

        @Override
        public FragmentPagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        @Override
        public void deleteSeries() {
            SeriesFragment.this.deleteSeries();
        }

        @Override
        public void toggleDislike() {
            SeriesFragment.this.toggleDislike();
        }

        @Override
        public void toggleLike() {
            SeriesFragment.this.toggleLike();
        }
    };

    /**
     * Given to the pager adapter and read by SeriesFragmentComment when it was given none. It
     * keeps the comment count in playlistStats in step with local adds and deletes.
     */
    BaseCommentAdapter.CommentFragmentListener commentAdapterListener = new BaseCommentAdapter.CommentFragmentListener() {
        @Override
        public void onCommentDeleted() {
            // Creates an empty Stats when none has arrived yet, so the count change still has
            // somewhere to go; the next stats response replaces it.
            if (playlistStats == null)
                playlistStats = new Stats();

            // Changed locally without asking the server; the stats fetch on the next resume
            // overwrites it.
            playlistStats.setCommentCount(playlistStats.getCommentCount() - 1);
            seriesPresenter.bindStats(playlistStats);
        }

        @Override
        public void onCommentAdded() {
            if (playlistStats == null)
                playlistStats = new Stats();

            playlistStats.setCommentCount(playlistStats.getCommentCount() + 1);
            seriesPresenter.bindStats(playlistStats);
        }

        @Override
        public void onCommentsLoaded(int commentCount) {

        }

        @Override
        public void scrollTo(int position) {

        }

        @Override
        public BaseActivity getBaseActivity() {
            return SeriesFragment.this.getBaseActivity();
        }
    };

    @Override
    public void deleteSelected(int position) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    /**
     * Stores the id and title under the keys "id" and "title", which onCreate reads back.
     */
    public static SeriesFragment newInstance(String seriesId, String titleSeries) {
        Bundle args = new Bundle();
        args.putString("id", seriesId);
        args.putString("title", titleSeries);

        SeriesFragment fragment = new SeriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isToolbarRequired() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            this.seriesId = getArguments().getString("id", "");
            this.seriesTitle = getArguments().getString("title", "");
        }

        // Orientation is checked only here, so the presenter matches the orientation in effect
        // when this instance was created.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            this.seriesPresenter = new SeriesPresenterPortrait(this.seriesTitle, seriesFragmentListener);
        else
            this.seriesPresenter = new SeriesPresenterLandscape(this.seriesTitle, seriesFragmentListener);


        // The pager adapter gets the series id and the child fragment manager, so its pages live
        // as children of this fragment.
        this.playlistService = ServiceGenerator.createServiceWithAuth(PlaylistService.class, getContext());
        this.pagerAdapter = new SeriesViewPagerAdapter(this.seriesId, getChildFragmentManager(), commentAdapterListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        return this.seriesPresenter.getView(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to the screen refreshes everything and replaces any
        // local edits to the stats and like state once the responses arrive.
        this.getDetail();
        this.getStats();
    }

    @Override
    public int getStatusBarColor() {
        // Falls back to black when the fragment has no context to resolve the color resource.
        if(getContext() == null)
            return Color.BLACK;

        return ContextCompat.getColor(getContext(), R.color.transparent);
    }

    private void getDetail() {
        this.playlistCall = this.playlistService.getPlaylistInfo(this.seriesId);
        this.playlistCall.enqueue(new ResponseHelper<Playlist>() {
            @Override
            public void onSuccess(Playlist response) {
                SeriesFragment.this.playlist = response;
                // Binds the detail first, then passes the caption to the description page, then
                // sets up the actions that depend on the loaded playlist.
                SeriesFragment.this.seriesPresenter.bindView(SeriesFragment.this.playlist);
                SeriesFragment.this.pagerAdapter.setDescription(response.getCaption());
                SeriesFragment.this.seriesPresenter.setupSelfAction(SeriesFragment.this.playlist);
            }
        });
    }

    private void getStats() {
        this.statsCall = this.playlistService.getStats(this.seriesId);
        // Two independent requests; either may finish first, and each callback binds only its own
        // part of the screen.
        this.likeResponseCall = this.playlistService.checkLike(this.seriesId);

        this.statsCall.enqueue(new ResponseHelper<Stats>() {
            @Override
            public void onSuccess(Stats response) {
                SeriesFragment.this.playlistStats = response;
                SeriesFragment.this.seriesPresenter.bindStats(response);
            }
        });

        this.likeResponseCall.enqueue(new ResponseHelper<LikeResponse>() {
            @Override
            public void onSuccess(LikeResponse response) {
                SeriesFragment.this.likeResponse = response;
                SeriesFragment.this.seriesPresenter.bindLikeState(response);
            }

            // Any error on the like check is treated as no reaction: the state is cleared and
            // bound as null.
            @Override
            public void onError(String error) {
                SeriesFragment.this.likeResponse = null;
                SeriesFragment.this.seriesPresenter.bindLikeState(null);
            }
        });
    }

    private void deleteSeries() {
        // This call is not stored, so onDestroy does not cancel it; both callbacks check for a
        // missing activity instead.
        this.playlistService.delete(this.seriesId).enqueue(new ResponseHelper<Void>() {
            @Override
            public void onSuccess(Void response) {
                if (SeriesFragment.this.getBaseActivity() == null)
                    return;
                SeriesFragment.this.getBaseActivity().showSnackBar(seriesTitle + " Deleted.");
                // After reporting success, it leaves the screen through the activity's back
                // handling.
                SeriesFragment.this.getBaseActivity().onBackPressed();
            }

            @Override
            public void onError(String message) {
                if (SeriesFragment.this.getBaseActivity() == null)
                    return;
                SeriesFragment.this.getBaseActivity().showSnackBar(seriesTitle + " failed to deleted.");
            }
        });
    }

    /**
     * Optimistically switches the local state to liked, or clears an existing like, and adjusts
     * the counts. It returns true when a like request must be sent and false when an unLike is
     * needed. With 10 likes and 3 dislikes: from no reaction the result is 11/3 and true; from
     * disliked it is 11/2 and true; from liked it is 9/3 and false.
     */
    private boolean syncLike() {
        if (likeResponse == null) {
            likeResponse = new LikeResponse();
            likeResponse.setDislike(false);
            seriesPresenter.bindLikeState(likeResponse);

            // Counts are adjusted only once stats exist; the reaction state is updated regardless.
            if (playlistStats != null) {
                playlistStats.setLikeCount(playlistStats.getLikeCount() + 1);
                seriesPresenter.bindStats(playlistStats);
            }

            return true;
        } else {
            if(likeResponse.isDislike()) {
                likeResponse.setDislike(false);
                seriesPresenter.bindLikeState(likeResponse);

                if (playlistStats != null) {
                    playlistStats.setLikeCount(playlistStats.getLikeCount() + 1);
                    playlistStats.setDislikeCount(playlistStats.getDislikeCount() - 1);
                    seriesPresenter.bindStats(playlistStats);
                }
                return true;
            } else {
                likeResponse = null;
                seriesPresenter.bindLikeState(null);

                if (playlistStats != null) {
                    playlistStats.setLikeCount(playlistStats.getLikeCount() - 1);
                    seriesPresenter.bindStats(playlistStats);
                }
                return false;
            }
        }
    }

    /**
     * Server replies are ignored here, so if a request fails the local state stays as syncLike
     * left it until the next resume.
     */
    private void toggleLike() {
        if(syncLike()) {
            this.playlistService.like(this.seriesId).enqueue(new ResponseHelper<LikeResponse>() {
                @Override
                public void onSuccess(LikeResponse response) {
                }
            });
        } else {
            this.playlistService.unLike(this.seriesId).enqueue(new ResponseHelper<Void>() {
                @Override
                public void onSuccess(Void response) {
                }
            });
        }
    }

    /**
     * Mirror of syncLike for dislikes. With 10 likes and 3 dislikes: from no reaction the result
     * is 10/4 and true; from liked it is 9/4 and true; from disliked it is 10/2 and false.
     */
    private boolean syncDislike() {
        if (likeResponse == null) {
            likeResponse = new LikeResponse();
            likeResponse.setDislike(true);
            seriesPresenter.bindLikeState(likeResponse);

            if (playlistStats != null) {
                playlistStats.setDislikeCount(playlistStats.getDislikeCount() + 1);
                seriesPresenter.bindStats(playlistStats);
            }

            return true;
        } else {
            if(!likeResponse.isDislike()) {
                likeResponse.setDislike(true);
                seriesPresenter.bindLikeState(likeResponse);

                if (playlistStats != null) {
                    playlistStats.setLikeCount(playlistStats.getLikeCount() - 1);
                    playlistStats.setDislikeCount(playlistStats.getDislikeCount() + 1);
                    seriesPresenter.bindStats(playlistStats);
                }
                return true;
            } else {
                likeResponse = null;
                seriesPresenter.bindLikeState(null);

                if (playlistStats != null) {
                    playlistStats.setDislikeCount(playlistStats.getDislikeCount() - 1);
                    seriesPresenter.bindStats(playlistStats);
                }
                return false;
            }
        }
    }

    /**
     * Unlike toggleLike, a successful dislike replaces likeResponse with the server's object and
     * rebinds it. A successful unLike sets it to null again.
     */
    private void toggleDislike() {
        if (syncDislike()) {
            this.playlistService.dislike(seriesId).enqueue(new ResponseHelper<LikeResponse>() {
                @Override
                public void onSuccess(LikeResponse response) {
                    SeriesFragment.this.likeResponse = response;
                    SeriesFragment.this.seriesPresenter.bindLikeState(response);
                }
            });
        } else {
            playlistService.unLike(seriesId).enqueue(new ResponseHelper<Void>() {
                @Override
                public void onSuccess(Void response) {
                    SeriesFragment.this.likeResponse = null;
                }
            });
        }
    }

    /**
     * Only the three tracked calls are cancelled; the delete, like, dislike and unLike calls are
     * never stored.
     */
    @Override
    public void onDestroy() {
        if(this.playlistCall != null)
            this.playlistCall.cancel();

        if(this.statsCall != null)
            this.statsCall.cancel();

        if(this.likeResponseCall != null)
            this.likeResponseCall.cancel();

        super.onDestroy();
    }
}
