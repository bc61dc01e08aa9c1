/*
 * Shows one podcast upload: it fetches the upload, its stats and the current user's like state
 * through authenticated Retrofit services and passes each result to an orientation-specific
 * presenter that renders the screen. The presenter calls back through a listener to reload, send a
 * comment, toggle like or dislike, or delete, while a comment adapter listener keeps the comment
 * count in the stats current. The fields podcast, podcastStats and likeResponse cache the latest
 * results, so a rotation can build a new presenter and rebind them. onCreate must run before
 * onCreateView and onResume, because it creates the services, the adapter and the first presenter.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.podcast;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.AccountComment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CommentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.UploadService;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter.BaseCommentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter.PodcastCommentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.model.ContentCommentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.presenter.BasePodcastPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.presenter.PodcastPresenterLandscape;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.presenter.PodcastPresenterPotrait;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PodcastFragment extends BaseFragment {

    /**
     * Parent passed to onCreateView, kept so onConfigurationChanged can swap the presenter's view
     * in place; it can be null, in which case no swap is done.
     */
    private ViewGroup container;

    /**
     * Both default to empty when no arguments are set; podcastId is the key for every request this
     * screen sends.
     */
    private String podcastId = "";
    private String podcastTitle = "";
    /**
     * Last upload returned by getData, rebound to a new presenter after rotation.
     */
    private Upload podcast;
    /**
     * May also be created locally with default counts by the comment listener before getStats has
     * returned.
     */
    public Stats podcastStats;
    /**
     * Like state as the toggles read it: null means neither liked nor disliked, non-null with
     * isDislike false means liked, and isDislike true means disliked.
     */
    public LikeResponse likeResponse;

    /**
     * Only these three calls are stored, and they are the ones onDestroy cancels.
     */
    private Call<Upload> uploadCall;
    private Call<Stats> statsCall;
    private Call<Comment> contentCommentCall;

    public UploadService uploadService;
    public CommentService commentService;

    protected PodcastCommentAdapter podcastCommentAdapter;
    /**
     * Replaced on every orientation change; callbacks read this field when they run, so late
     * responses bind to whichever presenter is current.
     */
    BasePodcastPresenter podcastPresenter;

    /**
     * Passes id and title through the argument bundle, which onCreate reads back.
     */
    public static PodcastFragment newInstance(String id, String title) {
        Bundle args = new Bundle();
        args.putString("podcastId", id);
        args.putString("podcastTitle", title);
        PodcastFragment fragment = new PodcastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isUseLightStatusBar() {
        return SettingUtil.getTheme(getContext()).equals(CustomProject.LIGHT_THEME);
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_album_title);
    }

    @Override
    public boolean isToolbarRequired() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        // Falls back to black when the fragment is detached and has no context to resolve the
        // colour.
        if (getContext() == null)
            return Color.BLACK;
        return ContextCompat.getColor(getContext(), R.color.transparent);
    }

    public PodcastFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            podcastId = getArguments().getString("podcastId", "");
            podcastTitle = getArguments().getString("podcastTitle", "");
        }

        // commentAdapterListener is a field initializer, so it is already set when this runs
        // during onCreate.
        podcastCommentAdapter = new PodcastCommentAdapter(getContext(), podcastId, commentAdapterListener);
        uploadService = ServiceGenerator.createServiceWithAuth(UploadService.class, getContext());
        commentService = ServiceGenerator.createServiceWithAuth(CommentService.class, getContext());

        // Chooses the first presenter from the orientation at creation; onConfigurationChanged
        // makes the same choice later.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            podcastPresenter = new PodcastPresenterPotrait(podcastTitle, podcastFragmentListener);
        else
            podcastPresenter = new PodcastPresenterLandscape(podcastTitle, podcastFragmentListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        // The presenter owns the layout, so the view returned here is the one later removed on
        // rotation.
        return podcastPresenter.getView(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen refetches the upload, stats and like
        // state.
        getData();
        getStats();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getView() == null)
            return;

        //avoid old reference
        String comment = podcastPresenter.getComment();

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            podcastPresenter = new PodcastPresenterPotrait(podcastTitle, podcastFragmentListener);
        else
            podcastPresenter = new PodcastPresenterLandscape(podcastTitle, podcastFragmentListener);

        // Without a container the new presenter exists but its view is never attached.
        if (container == null)
            return;

        if (container.getChildCount() > 0)
            container.removeAllViews();

        // The old view is removed first so only one presenter view is in the container.
        container.addView(podcastPresenter.getView(LayoutInflater.from(container.getContext()), container));
        podcastPresenter.setComment(comment);
        // Focus moves to the comment field only when typed text was carried over.
        if (!comment.equals(""))
            podcastPresenter.focusOnComment();

        // rebind reference
        if (podcast != null)
            podcastPresenter.bindData(podcast);

        if (podcastStats != null)
            podcastPresenter.bindStats(podcastStats);

        if (likeResponse != null)
            podcastPresenter.bindLikeState(likeResponse);
    }

    public void  getData(){
        // Stored in uploadCall so onDestroy can cancel it if the fragment goes away first.
        uploadCall = uploadService.getuploadById(podcastId);
        uploadCall.enqueue(new Callback<Upload>() {
            @Override
            public void onResponse(Call<Upload> call, Response<Upload> response) {
                // A success status with an empty body is treated like a failure.
                if (response.isSuccessful() && response.body() != null) {
                    podcast = response.body();
                    podcastPresenter.bindData(podcast);
                }
                else
                    getBaseActivity().showSnackBar(getBaseActivity().getContext().getString(R.string.failed_connect_server));
            }

            @Override
            public void onFailure(Call<Upload> call, Throwable t) {
                if (getBaseActivity() != null)
                    getBaseActivity().showSnackBar(getBaseActivity().getContext().getString(R.string.failed_connect_server));
            }
        });
    }

    public void getStats(){
        statsCall = uploadService.getStats(podcastId);
        // Only the success path is overridden; the cached stats are replaced by the server copy.
        statsCall.enqueue(new ResponseHelper<Stats>() {
            @Override
            public void onSuccess(Stats stats) {
                podcastStats = stats;
                podcastPresenter.bindStats(stats);
            }
        });

        // An error here is taken as no vote, so likeResponse is cleared rather than left stale.
        uploadService.checkLike(podcastId).enqueue(new ResponseHelper<LikeResponse>() {
            @Override
            public void onSuccess(LikeResponse likeResponse) {
                PodcastFragment.this.likeResponse = likeResponse;
                podcastPresenter.bindLikeState(likeResponse);
            }

            @Override
            public void onError(String errorMessage) {
                PodcastFragment.this.likeResponse = null;
                podcastPresenter.bindLikeState(null);
            }
        });
    }

    // if like then return true other wise return false
    private boolean syncLike() {
        // Updates local state and counters before any request, cycling neutral to liked, disliked
        // to liked, and liked to neutral. For example, with 10 likes and 2 dislikes while
        // disliked, a tap gives 11 likes and 1 dislike and returns true; tapping again from liked
        // gives 10 likes and returns false.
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

        likeResponse = null;
        podcastPresenter.bindLikeState(null);

        if (podcastStats != null) {
            podcastStats.setLikeCount(podcastStats.getLikeCount() - 1);
            podcastPresenter.bindStats(podcastStats);
        }
        return false;
    }

    private void toggleLike() {
        // A true result from syncLike sends like and false sends unLike; the responses are
        // ignored, so the local state set by syncLike stays as shown.
        if (syncLike()) {
            // like
            uploadService.like(podcastId).enqueue(new ResponseHelper<LikeResponse>() {
                @Override
                public void onSuccess(LikeResponse response) {
                }
            });
        } else {
            // unlike
            uploadService.unLike(podcastId).enqueue(new ResponseHelper<Void>() {
                @Override
                public void onSuccess(Void response) {
                }
            });
        }
    }

    // if dislike then return true other wise return false
    private boolean syncDislike() {
        // Mirrors syncLike: neutral becomes disliked with dislikes plus one, liked becomes
        // disliked with likes minus one and dislikes plus one, and disliked becomes neutral with
        // dislikes minus one. For example, 10 likes and 2 dislikes while liked gives 9 and 3.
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

        likeResponse = null;
        podcastPresenter.bindLikeState(likeResponse);
        if (podcastStats != null) {
            podcastStats.setDislikeCount(podcastStats.getDislikeCount() - 1);
            podcastPresenter.bindStats(podcastStats);
        }
        return false;
    }

    private void toggleDislike() {
        // A new dislike takes the server's returned state when it arrives; removing a dislike goes
        // through the unLike endpoint.
        if (syncDislike()) {
            // dislike
            uploadService.dislike(podcastId).enqueue(new ResponseHelper<LikeResponse>() {
                @Override
                public void onSuccess(LikeResponse likeResponse) {
                    PodcastFragment.this.likeResponse = likeResponse;
                    podcastPresenter.bindLikeState(likeResponse);
                }
            });
        } else {
            // remove dislike
            uploadService.unLike(podcastId).enqueue(new ResponseHelper<Void>() {
                @Override
                public void onSuccess(Void response) {
                    // Sets likeResponse to null again after the server confirms removal.
                    PodcastFragment.this.likeResponse = null;
                }
            });
        }
    }

    private void deletePodcast() {
        // On success the title is shown in a snackbar and a back press leaves this screen; both
        // callbacks return early if the fragment is detached.
        uploadService.delete(podcastId).enqueue(new ResponseHelper<Void>() {
            @Override
            public void onSuccess(Void response) {
                if (getBaseActivity() == null)
                    return;
                getBaseActivity().showSnackBar(podcastTitle + " Deleted.");
                getBaseActivity().onBackPressed();
            }

            @Override
            public void onError(String errorMessage) {
                if (getBaseActivity() == null)
                    return;
                getBaseActivity().showSnackBar(podcastTitle + " failed to deleted.");
            }
        });
    }

    private void sendComment() {
        // Guests are sent to login and no request is made.
        if (getContext() == null)
            return;

        if (AuthenticationUtils.isGuest(getContext())) {
            AuthenticationUtils.goLogin(getBaseActivity().getActivity());
            return;
        }

        getBaseActivity().hideKeyBoard();
        final String comment = podcastPresenter.getComment();
        // Only an empty string or a single space is rejected; other whitespace-only text is sent.
        if (comment.isEmpty() || comment.equals(" ")) {
            getBaseActivity().showSnackBar("Please enter your comment first.");
            return;
        }

        // The loading state is turned off again in each branch of onResponse and in onFailure.
        podcastPresenter.showSendLoading(true);

        ContentCommentRequest contentCommentRequest = new ContentCommentRequest();
        contentCommentRequest.setMessage(comment);

        contentCommentCall = commentService.postUploadComment(podcastId, contentCommentRequest);
        contentCommentCall.enqueue(new Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // manual map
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
                    // Inserted at position 0 so the new comment appears at the top; onCommentAdded
                    // then raises the comment count by one.
                    podcastCommentAdapter.add(newComment, 0);
                    podcastPresenter.clearComment();
                    commentAdapterListener.onCommentAdded();
                } else {
                    getBaseActivity().showSnackBar("Failed send comment.");
                }

                podcastPresenter.showSendLoading(false);
            }

            @Override
            public void onFailure(Call<Comment> call, Throwable t) {
                if (getBaseActivity() == null)
                    return;
                getBaseActivity().showSnackBar("Failed send comment.");
                podcastPresenter.showSendLoading(false);
            }
        });
    }

    /**
     * Bridge from the presenter to this fragment; each presenter built in onCreate or
     * onConfigurationChanged gets this same instance.
     */
    private PodcastFragmentListener podcastFragmentListener = new PodcastFragmentListener() {
        @Override
        public void getData() {
            PodcastFragment.this.getData();
        }

        @Override
        public void sendComment() {
            PodcastFragment.this.sendComment();
        }

        @Override
        public void toggleLike() {
            PodcastFragment.this.toggleLike();
        }

        @Override
        public void toggleDislike() {
            PodcastFragment.this.toggleDislike();
        }

        @Override
        public void deletePodcast() {
            PodcastFragment.this.deletePodcast();
        }

        @Override
        public BaseCommentAdapter getCommentAdapter() {
            return podcastCommentAdapter;
        }

        @Override
        public BaseActivity getBaseActivity() {
            return PodcastFragment.this.getBaseActivity();
        }

    };

    /**
     * Bridge from the comment adapter; it scrolls through the current presenter and keeps
     * podcastStats' comment count in step with adds and deletes.
     */
    private BaseCommentAdapter.CommentFragmentListener commentAdapterListener = new BaseCommentAdapter.CommentFragmentListener() {

        @Override
        public void scrollTo(int Y) {
            podcastPresenter.scrollTo(Y);
        }

        @Override
        public void onCommentsLoaded(int commentSize) {
            //nothingToDo
        }

        @Override
        public void onCommentAdded() {
            // An empty Stats is created when none was loaded, so the count can still be shown; the
            // next getStats result replaces it.
            if (podcastStats == null)
                podcastStats = new Stats();
            podcastStats.setCommentCount(podcastStats.getCommentCount() + 1);
            podcastPresenter.bindStats(podcastStats);
        }

        @Override
        public void onCommentDeleted() {
            // Same fallback as onCommentAdded, then lowers the comment count by one.
            if (podcastStats == null)
                podcastStats = new Stats();
            podcastStats.setCommentCount(podcastStats.getCommentCount() - 1);
            podcastPresenter.bindStats(podcastStats);
        }

        @Override
        public BaseActivity getBaseActivity() {
            return PodcastFragment.this.getBaseActivity();
        }
    };

    @Override
    public void deleteSelected(int sizeOfSelection) {
        // nothingToDo
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
        // nothingToDo
    }

    @Override
    public void onDestroy() {
        // Pending upload, comment and stats requests are cancelled, and the adapter is told to
        // clean up before the fragment is torn down.
        if (uploadCall != null)
            uploadCall.cancel();

        if (podcastCommentAdapter != null)
            podcastCommentAdapter.onDestroy();

        if (contentCommentCall != null)
            contentCommentCall.cancel();

        if (statsCall != null)
            statsCall.cancel();
        super.onDestroy();
    }
}
