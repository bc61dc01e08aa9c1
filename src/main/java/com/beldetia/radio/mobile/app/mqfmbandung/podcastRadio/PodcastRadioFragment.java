/*
 * Shows one radio podcast item with its stats, the user's like or dislike state and a comment
 * list, and rebuilds its layout when the orientation changes. onCreate reads the id and title from
 * the arguments, builds the authenticated services and the comment adapter, and picks a portrait
 * or landscape presenter. onResume fetches the content, stats and like state; each response is
 * stored in a field and bound into the current presenter. The presenter calls back through
 * podcastFragmentListener for like, dislike, comment and reload actions, and the adapter calls
 * back through commentAdapterListener to adjust the comment count.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.podcastRadio;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.AccountComment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CommentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioContentService;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter.BaseCommentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter.PodcastRadioCommentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.model.ContentCommentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.podcastRadio.presenter.BasePodcastRadioPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.podcastRadio.presenter.PodcastRadioPresenterLandscape;
import com.beldetia.radio.mobile.app.mqfmbandung.podcastRadio.presenter.PodcastRadioPresenterPotrait;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PodcastRadioFragment extends BaseFragment {
    /**
     * Last loaded content, null until getData succeeds; kept so it can be bound again into a new
     * presenter after rotation.
     */
    private RadioContent podcast;
    /**
     * Stays empty when no arguments were given; this id is passed to the adapter and to every
     * request.
     */
    private String podcastId = "";
    private String podcastTitle = "";
    protected PodcastRadioCommentAdapter podcastRadioCommentAdapter;
    /**
     * Saved in onCreateView so onConfigurationChanged can swap the presenter's view inside the
     * same parent.
     */
    private ViewGroup container;
    public Stats podcastStats;
    /**
     * Null means neither liked nor disliked; non-null with isDislike false means liked, and true
     * means disliked, as syncLike and syncDislike treat it.
     */
    public LikeResponse likeResponse;
    /**
     * Replaced on every orientation change; all binding goes through whichever presenter is
     * current.
     */
    BasePodcastRadioPresenter podcastPresenter;
    public RadioContentService radioContentService;
    /**
     * These three calls are kept in fields so onDestroy can cancel them.
     */
    private Call<RadioContent> radioContentCall;
    public CommentService commentService;
    private Call<Comment> contentCommentCall;
    private Call<Stats> statsCall;

    /**
     * Handed to the presenter so its buttons reach this fragment's private methods.
     */
    private PodcastFragmentListener podcastFragmentListener = new PodcastFragmentListener() {


        @Override
        public BaseActivity getBaseActivity() {
            return PodcastRadioFragment.this.getBaseActivity();
        }

        @Override
        public BaseCommentAdapter getCommentAdapter() {
            return podcastRadioCommentAdapter;
        }

        @Override
        public void deletePodcast() {
            PodcastRadioFragment.this.deletePodcast();
        }

        @Override
        public void toggleDislike() {
            PodcastRadioFragment.this.toggleDislike();
        }

        @Override
        public void toggleLike() {
            PodcastRadioFragment.this.toggleLike();
        }

        @Override
        public void sendComment() {
            PodcastRadioFragment.this.sendComment();
        }

        @Override
        public void getData() {
            PodcastRadioFragment.this.getData();
        }
    };

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int i) {

    }

    /**
     * Handed to the comment adapter, which reports deletions, additions and scroll requests back
     * to the stats and presenter.
     */
    private BaseCommentAdapter.CommentFragmentListener commentAdapterListener = new BaseCommentAdapter.CommentFragmentListener() {
        @Override
        public void onCommentsLoaded(int totalComment) {

        }

        @Override
        public void onCommentDeleted() {
            // Creates Stats when they have not loaded yet, so the count change has an object to
            // apply to; with 5 comments a deletion binds 4.
            if (podcastStats == null) {
                podcastStats = new Stats();
            }

            podcastStats.setCommentCount(podcastStats.getCommentCount() - 1);
            podcastPresenter.bindStats(podcastStats);
        }

        @Override
        public void onCommentAdded() {
            // Same fallback as deletion; with 5 comments an addition binds 6.
            if (podcastStats == null) {
                podcastStats = new Stats();
            }

            podcastStats.setCommentCount(podcastStats.getCommentCount() + 1);
            podcastPresenter.bindStats(podcastStats);
        }

        @Override
        public void scrollTo(int y) {
            podcastPresenter.scrollTo(y);
        }

        @Override
        public BaseActivity getBaseActivity() {
            return PodcastRadioFragment.this.getBaseActivity();
        }
    };

    /**
     * The bundle keys must match the ones read in onCreate, or the fragment falls back to empty id
     * and title.
     */
    public static PodcastRadioFragment newInstance(String podcastId, String podcastTitle) {
        Bundle args = new Bundle();
        args.putString("podcastId", podcastId);
        args.putString("podcastTitle", podcastTitle);

        PodcastRadioFragment animalFragment = new PodcastRadioFragment();
        animalFragment.setArguments(args);
        return animalFragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_album_title);
    }

    @Override
    public boolean isToolbarRequired() {
        return false;
    }

    /**
     * The arguments are read first because both the adapter and the presenter are built with the
     * id or title.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            podcastId = getArguments().getString("podcastId", "");
            podcastTitle = getArguments().getString("podcastTitle", "");
        }

        podcastRadioCommentAdapter = new PodcastRadioCommentAdapter(getContext(), podcastId, commentAdapterListener);

        radioContentService = ServiceGenerator.createServiceWithAuth(RadioContentService.class, getContext());
        commentService = ServiceGenerator.createServiceWithAuth(CommentService.class, getContext());

        // The orientation at creation decides the first presenter; later changes are handled in
        // onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            podcastPresenter = new PodcastRadioPresenterPotrait(podcastTitle, podcastFragmentListener);
        } else {
            podcastPresenter = new PodcastRadioPresenterLandscape(podcastTitle, podcastFragmentListener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for onConfigurationChanged; the view itself comes from whichever presenter onCreate
        // chose.
        this.container = container;

        return podcastPresenter.getView(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so content, stats and like state are refetched each time the
        // fragment comes back.
        getData();
        getStats();
    }

    private void deletePodcast() {

    }

    /**
     * Swaps the presenter for the new orientation without recreating the fragment, carrying over
     * typed text and cached data.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // With no view there is nothing on screen to replace.
        if (getView() == null) {
            return;
        }

        // Read before the presenter is replaced, because only the old presenter holds the text the
        // user typed.
        String comment = podcastPresenter.getComment();

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            podcastPresenter = new PodcastRadioPresenterPotrait(podcastTitle, podcastFragmentListener);
        } else {
            podcastPresenter = new PodcastRadioPresenterLandscape(podcastTitle, podcastFragmentListener);
        }

        // Without a parent the new presenter is kept but its view is not attached.
        if (container == null) {
            return;
        }

        // Clears the old layout so the new one is not stacked under it.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        container.addView(podcastPresenter.getView(LayoutInflater.from(container.getContext()), container));

        podcastPresenter.setComment(comment);

        // Focus goes back to the input only when the user had text in it.
        if (!comment.equals("")) {
            podcastPresenter.focusOnComment();
        }

        // Rebinds the cached responses so the new layout is filled without refetching; each is
        // skipped while it is still null.
        if (podcast != null) {
            podcastPresenter.bindData(podcast);
        }

        if (podcastStats != null) {
            podcastPresenter.bindStats(podcastStats);
        }

        if (likeResponse != null) {
            podcastPresenter.bindLikeState(likeResponse);
        }
    }

    @Override
    public int getStatusBarColor() {
        // Falls back to black when the fragment is detached and has no context to read the color
        // resource.
        if (getContext() == null) {
            return Color.BLACK;
        }

        return ContextCompat.getColor(getContext(), R.color.transparent);
    }

    /**
     * Fetches the content by id and binds it; a failure only shows a snackbar, and only while an
     * activity is attached.
     */
    public void getData() {
        radioContentCall = radioContentService.getRadioContentById(podcastId);
        radioContentCall.enqueue(new ResponseHelper<RadioContent>() {
            @Override
            public void onSuccess(RadioContent response) {
                podcast = response;
                podcastPresenter.bindData(podcast);
            }

            @Override
            public void onError(String error) {
                if (getBaseActivity() != null) {
                    getBaseActivity().showSnackBar(getBaseActivity().getContext().getString(R.string.failed_connect_server));
                }
            }
        });
    }

    /**
     * Sends two requests; the stats result is bound directly, and a checkLike error is taken as no
     * like, so the buttons show neither state.
     */
    public void getStats() {
        statsCall = radioContentService.getStats(podcastId);
        statsCall.enqueue(new ResponseHelper<Stats>() {
            @Override
            public void onSuccess(Stats response) {
                podcastStats = response;
                podcastPresenter.bindStats(podcastStats);
            }
        });

        radioContentService.checkLike(podcastId).enqueue(new ResponseHelper<LikeResponse>() {
            @Override
            public void onSuccess(LikeResponse response) {
                likeResponse = response;
                podcastPresenter.bindLikeState(likeResponse);
            }

            @Override
            public void onError(String error) {
                likeResponse = null;
                podcastPresenter.bindLikeState(null);
            }
        });
    }

    /**
     * Updates the like state locally before any request and returns true when the result is liked
     * and false when the like was removed. Example: with 10 likes, 3 dislikes and the item
     * disliked, it binds 11 likes and 2 dislikes and returns true.
     */
    private boolean syncLike() {
        // No current state, so this is a fresh like: only the like count grows.
        if (likeResponse == null) {
            likeResponse = new LikeResponse();
            likeResponse.setDislike(false);

            podcastPresenter.bindLikeState(likeResponse);

            if (podcastStats != null) {
                podcastStats.setLikeCount(podcastStats.getLikeCount() + 1);
                podcastPresenter.bindStats(podcastStats);
            }

            return true;
        }

        // Switching from dislike to like moves one count from dislikes to likes.
        if (likeResponse.isDislike()) {
            likeResponse.setDislike(false);

            podcastPresenter.bindLikeState(likeResponse);

            if (podcastStats != null) {
                podcastStats.setLikeCount(podcastStats.getLikeCount() + 1);
                podcastStats.setDislikeCount(podcastStats.getDislikeCount() - 1);
                podcastPresenter.bindStats(podcastStats);
            }

            return true;
        }

        // Already liked, so pressing again clears the state and removes one like.
        likeResponse = null;

        podcastPresenter.bindLikeState(null);

        if (podcastStats != null) {
            podcastStats.setLikeCount(podcastStats.getLikeCount() - 1);
            podcastPresenter.bindStats(podcastStats);
        }

        return false;
    }

    /**
     * The server request follows the local change; the like response is ignored, so the optimistic
     * state stays as set by syncLike.
     */
    private void toggleLike() {
        if (syncLike()) {
            radioContentService.like(podcastId).enqueue(new ResponseHelper<LikeResponse>() {
                @Override
                public void onSuccess(LikeResponse response) {

                }
            });
        } else {
            radioContentService.unLike(podcastId).enqueue(new ResponseHelper<Void>() {
                @Override
                public void onSuccess(Void response) {

                }
            });
        }
    }

    /**
     * Mirror of syncLike for dislikes; returns true when the result is disliked. Example: with 10
     * likes, 3 dislikes and the item liked, it binds 9 likes and 4 dislikes.
     */
    private boolean syncDislike() {
        if (likeResponse == null) {
            likeResponse = new LikeResponse();
            likeResponse.setDislike(true);

            podcastPresenter.bindLikeState(likeResponse);

            if (podcastStats != null) {
                podcastStats.setDislikeCount(podcastStats.getDislikeCount() + 1);
                podcastPresenter.bindStats(podcastStats);
            }

            return true;
        }

        // Switching from like to dislike moves one count from likes to dislikes.
        if (!likeResponse.isDislike()) {
            likeResponse.setDislike(true);
            podcastPresenter.bindLikeState(likeResponse);

            if (podcastStats != null) {
                podcastStats.setLikeCount(podcastStats.getLikeCount() - 1);
                podcastStats.setDislikeCount(podcastStats.getDislikeCount() + 1);
                podcastPresenter.bindStats(podcastStats);
            }

            return true;
        }

        // Already disliked, so pressing again clears the state and removes one dislike.
        likeResponse = null;
        podcastPresenter.bindLikeState(null);

        if (podcastStats != null) {
            podcastStats.setDislikeCount(podcastStats.getDislikeCount() - 1);
            podcastPresenter.bindStats(podcastStats);
        }

        return false;
    }

    /**
     * A dislike is cleared through the same unLike request used for likes; after a successful
     * dislike the server's response replaces the local state.
     */
    private void toggleDislike() {
        if (syncDislike()) {
            radioContentService.dislike(podcastId).enqueue(new ResponseHelper<LikeResponse>() {
                @Override
                public void onSuccess(LikeResponse response) {
                    likeResponse = response;
                    podcastPresenter.bindLikeState(likeResponse);
                }
            });
        } else {
            radioContentService.unLike(podcastId).enqueue(new ResponseHelper<Void>() {
                @Override
                public void onSuccess(Void response) {
                    likeResponse = null;
                }
            });
        }
    }



    /**
     * Guests are sent to login instead of posting; for signed-in users the keyboard is hidden
     * first.
     */
    private void sendComment() {
        if (getContext() == null) {
            return;
        }

        if (AuthenticationUtils.isGuest(getContext())) {
            AuthenticationUtils.goLogin(getBaseActivity().getActivity());
        } else {
            getBaseActivity().hideKeyBoard();

            String comment = podcastPresenter.getComment();

            // Only an empty string or a single space is rejected; other whitespace-only text is
            // still sent.
            if (comment.isEmpty() || comment.equals(" ")) {
                getBaseActivity().showSnackBar("Please enter your comment first.");
            } else {
                // Loading is shown before the request and turned off in both callbacks, on success
                // and on failure alike.
                podcastPresenter.showSendLoading(true);

                final ContentCommentRequest params = new ContentCommentRequest();
                params.setMessage(comment);

                contentCommentCall = commentService.postRadioContentComment(podcastId, params);
                contentCommentCall.enqueue(new Callback<Comment>() {
                    @Override
                    public void onResponse(Call<Comment> call, Response<Comment> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The new comment gets the current account's details attached so it
                            // can show its author at the top of the list without reloading.
                            Account account = AuthenticationUtils.getCurrentAccount();

                            AccountComment accountComment = new AccountComment();
                            accountComment.setFirstName(account.getFirstName());
                            accountComment.setLastName(account.getLastName());
                            accountComment.setId(account.getId());
                            accountComment.setUsername(account.getUsername());
                            accountComment.setImages(account.getImages());
                            accountComment.setProfilePicture(account.getProfilePicture());

                            Comment newComment = response.body();
                            newComment.setAccount(accountComment);

                            // Inserted at position 0 so the newest comment appears first.
                            podcastRadioCommentAdapter.add(newComment, 0);

                            podcastPresenter.clearComment();

                            // Reuses the adapter listener to raise the comment count by one and
                            // rebind the stats.
                            commentAdapterListener.onCommentAdded();
                        } else {
                            getBaseActivity().showSnackBar("Failed send comment.");
                        }

                        podcastPresenter.showSendLoading(false);
                    }

                    @Override
                    public void onFailure(Call<Comment> call, Throwable t) {
                        getBaseActivity().showSnackBar("Failed send comment.");
                        podcastPresenter.showSendLoading(false);
                    }
                });
            }
        }
    }

    /**
     * Cancels the stored calls and releases the adapter before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (radioContentCall != null) {
            radioContentCall.cancel();
        }

        if (podcastRadioCommentAdapter != null) {
            podcastRadioCommentAdapter.onDestroy();
        }

        if (contentCommentCall != null) {
            contentCommentCall.cancel();
        }

        if (statsCall != null) {
            statsCall.cancel();
        }

        super.onDestroy();
    }
}
