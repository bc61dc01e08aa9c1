/*
 * A screen that plays the activity's current video and shows its details, like and dislike counts,
 * comments and playback controls. The player and its content are owned by the base activity and
 * reached through getVideoContent and getPlayer, while the fragment adds its own listener and
 * removes it in onDestroy. When the view is created, three requests fetch the video, its stats and
 * the user's like state, and each reply fills its own part of the screen. Playback state changes
 * drive setVideoState, which moves the seek bar, the play/pause icon, the progress ticker and the
 * auto-hiding controller together.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.AccountComment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.VideoModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CommentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.VideoService;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter.BaseCommentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter.VideoCommentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.model.ContentCommentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentVideoPlayerBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import java.text.SimpleDateFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Many members touch playerBinding, so they are only meaningful between onCreateView and the end
 * of the view's life. Network callbacks check getContext before binding, except the like-state
 * reply.
 */
public class VideoPlayerFragment extends BaseFragment {

    public static VideoPlayerFragment newInstance() {
        return new VideoPlayerFragment();
    }
    private FragmentVideoPlayerBinding playerBinding;
    private VideoService videoService;
    public CommentService commentService;


    private Video video;
    private VideoCommentAdapter videoCommentAdapter;
    private Stats videoStats;
    private LikeResponse likeResponse;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Both services are built with authentication from the fragment's context, so the like,
       // comment and delete calls carry the user's credentials.
       videoService = ServiceGenerator.createServiceWithAuth(VideoService.class, getContext());
       commentService = ServiceGenerator.createServiceWithAuth(CommentService.class, getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {

        playerBinding = FragmentVideoPlayerBinding.inflate(inflater, container, false);

        //remove the seek bar's default padding
        playerBinding.seekBar.setPadding(0, 0, 0, 0);

        // Attaches the activity's player to the view and registers videoListener. Nothing is
        // attached if no player exists yet.
        initializePlayer();
        // Tapping the dark overlay shows or hides the controller.
        playerBinding.dropColor.setOnClickListener(view -> showHideController());
        FontHelper.Bold(getContext(), playerBinding.tvTitle);
        return playerBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The network requests start first, and then the controller hides itself 2250 ms later if
        // the video is playing.
        getData();
        startAutoHideController(2250);
        playerBinding.btnPlayPause.setOnClickListener(onPlayPauseClick);
        playerBinding.btnExit.setOnClickListener(view1 -> {
            getBaseActivity().releaseVideoContent();
            getBaseActivity().onBackPressed();
        });
        playerBinding.btnFullScreen.setOnClickListener(view1 -> showFullScreen());
        // The listener only reports later changes, so the controls are brought in line with the
        // player's current state here once.
        if (getPlayer() != null)
            setVideoState(getPlayer().getPlayWhenReady(), getPlayer().getPlaybackState());

        // Fills title and subtitle from the local video model right away, before the full Video
        // arrives from the network.
        bindData();

        playerBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean seekByUser) {
               // onProgress calls setProgress itself, which fires this callback with seekByUser
               // false. Ignoring those calls avoids a loop, so only drags update the time label.
               if(!seekByUser) return;
               onProgress(i);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While the thumb is held, the controller must not hide, and the 100 ms ticker
                // must not move the thumb back to the playing position.
                if(isControllerShow)
                    stopAutoHideController();

                stopProgress();
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds because setVideoState sets the max to the duration,
                // so the value seeks directly. Ticking resumes only if playback is meant to run.
                startAutoHideController(5000);
                if(getPlayer() == null) return;
                getPlayer().seekTo(seekBar.getProgress());
                if(getPlayer().getPlayWhenReady()) startProgress();
            }
        });
    }

    /**
     * Passes null and true to the activity's showVideoPlayer to switch to full screen.
     */
    private void showFullScreen() {
        if (getBaseActivity() == null) return;
        getBaseActivity().showVideoPlayer(null, true);
    }

    /**
     * Sends three independent requests keyed by the current video's id. They can finish in any
     * order, and each stores its result in a field before binding it.
     */
    private void getData() {
        // Nothing is fetched when the activity has no video content.
        if(getVideoContent() == null) return;
         String id = getVideoContent().getCurrentVideo().getId();
        videoService.getVideo(id).enqueue(new ResponseHelper<Video>() {
            @Override
            public void onSuccess(Video response) {
                // The fragment may have been detached by the time the reply arrives, so binding is
                // skipped then.
                if (getContext() == null) return;
                video = response;
                bindData(video);
            }
        });

        videoService.getStats(id).enqueue(new ResponseHelper<Stats>() {
            @Override
            public void onSuccess(Stats response) {
                if (getContext() == null) return;
                videoStats = response;
                bindData(videoStats);
            }
        });

        videoService.checkLike(id).enqueue(new ResponseHelper<LikeResponse>() {
            @Override
            public void onSuccess(LikeResponse response) {
                likeResponse = response;
                bindLikeState(likeResponse);
            }
        });

        // The share listener reads the field at click time, so it does nothing until the Video
        // request has succeeded.
        playerBinding.btnShare.setOnClickListener(view -> {
            if (this.video == null) return;
            String shareReason = Util.getShareReason(this.video.getContentTypeString());
            // The text is the share reason, the name, " by " and the owner's first line, then a
            // newline and a link built from the base URL, the content type, the id and the app
            // source query.
            String shareBody = shareReason + this.video.getName() + " by " + this.video.getOwner().getLines().get(0) + "\n";
            shareBody += AuthenticationUtils.getBaseShareUrl() + this.video.getContentTypeString() + "/" + this.video.getId() + "?" + Share.getAppSource(getBaseActivity());
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.setType("text/plain");
            getBaseActivity().startActivity(sharingIntent);
        });
    }

    /**
     * Uses the first two lines of the current VideoModel as title and subtitle, so the model needs
     * at least two lines.
     */
    private void bindData() {
        if(getVideoContent() == null) return;
        VideoModel videoModel = getVideoContent().getCurrentVideo();
        if(videoModel == null) return;
        playerBinding.tvTitle.setText(videoModel.getLines().get(0));
        playerBinding.tvSubTitle.setText(videoModel.getLines().get(1));
    }

    /**
     * Binds the fetched Video: owner-only delete, description, the owner link, the comment list
     * and the action buttons. It runs on every successful getVideo reply and replaces earlier
     * listeners and the adapter each time.
     */
    private void bindData(Video video) {
        // Ownership means the uploader id equals the logged-in user's id, and only then can the
        // delete button be seen and used.
        boolean isOwner = video.getUploaderId().equals(AuthenticationUtils.getLoggeInUserId(playerBinding.getRoot().getContext()));
        if (isOwner) {
            playerBinding.btnDelete.setVisibility(View.VISIBLE);
            playerBinding.btnDelete.setOnClickListener(view -> delete(video));
        } else {
            playerBinding.btnDelete.setVisibility(View.GONE);
            // The empty listener replaces any delete action set by an earlier bind.
            playerBinding.btnDelete.setOnClickListener(view -> {
            });
        }
        playerBinding.tvDescription.setText(video.getCaption());
        // An empty caption hides the description. Otherwise it shows five lines with "more"/"less"
        // toggles in the primary color.
        playerBinding.tvDescription.setVisibility(video.getCaption().length() < 1 ? View.GONE : View.VISIBLE);
        playerBinding.tvDescription.setShowingLine(5);
        playerBinding.tvDescription.addShowLessText("less");
        playerBinding.tvDescription.addShowMoreText("more");
        playerBinding.tvDescription.setShowMoreColor(ThemeHelper.getColorAttr(getContext(), R.attr.colorPrimary));
        playerBinding.tvDescription.setShowLessTextColor(ThemeHelper.getColorAttr(getContext(), R.attr.colorPrimary));

        // The subtitle opens the owner's profile: a radio profile for owner type "Radio", a user
        // profile for "Account", and nothing for any other type.
        playerBinding.tvSubTitle.setOnClickListener(view -> {
            if(video.getOwnerType().equals("Radio"))
                getBaseActivity().startFragment(RadioProfileFragment.newInstance(video.getOwnerId(), video.getOwner().getLines().get(0).toString()));
            else if(video.getOwnerType().equals("Account"))
                getBaseActivity().startFragment(UserProfileFragment.newInstance(video.getOwnerId()));
        });
        videoCommentAdapter = new VideoCommentAdapter(getContext(), video.getId(), commentFragmentListener);
        // The list is laid out in reverse, so adapter position 0 sits at the bottom. A new comment
        // inserted at 0 therefore appears at the bottom next to the input.
        playerBinding.rvComment.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        playerBinding.rvComment.setAdapter(videoCommentAdapter);
        playerBinding.btnSend.setOnClickListener(view -> sendComment());
        playerBinding.btnDisLike.setOnClickListener(view -> toggleDislike());
        playerBinding.btnLike.setOnClickListener(view -> toggleLike());
        playerBinding.btnOption.setOnClickListener(view -> video.onLongClick(getBaseActivity()));
        // The pattern uses the device's default locale, giving for example a three-letter month, a
        // two-digit day and a four-digit year.
        SimpleDateFormat ft = new SimpleDateFormat("MMM dd yyyy");
        playerBinding.tvDate.setText(ft.format(video.getCreatedAt()));
    }

    /**
     * Writes all four counts from the given Stats. It is called again after every local count
     * change, so the labels follow the optimistic updates.
     */
    private void bindData(Stats stats) {
        playerBinding.tvDisLikeCount.setText(String.valueOf(stats.getDislikeCount()));
        playerBinding.tvLikeCount.setText(String.valueOf(stats.getLikeCount()));
        playerBinding.tvShareCount.setText(String.valueOf(stats.getShareCount()));
        playerBinding.tvCommentCount.setText(getString(R.string.comments_formatted, stats.getCommentCount()));
    }



    /**
     * There are three display states. A null response means neither button is active, a dislike
     * response highlights dislike, and any other response highlights like. Inactive buttons use
     * the icon color at half alpha.
     */
    public void bindLikeState(LikeResponse likeResponse) {
        if (likeResponse == null) {
            playerBinding.btnLike.setColorFilter(ThemeHelper.getColorAttr(playerBinding.btnLike.getContext(), R.attr.colorIcon1), android.graphics.PorterDuff.Mode.SRC_ATOP);
            playerBinding.btnLike.setAlpha(0.5f);

            playerBinding.btnDisLike.setColorFilter(ThemeHelper.getColorAttr(playerBinding.btnLike.getContext(), R.attr.colorIcon1), android.graphics.PorterDuff.Mode.SRC_ATOP);
            playerBinding.btnDisLike.setAlpha(0.5f);
        } else if (likeResponse.isDislike()) {
            playerBinding.btnLike.setColorFilter(ThemeHelper.getColorAttr(playerBinding.btnLike.getContext(), R.attr.colorIcon1), android.graphics.PorterDuff.Mode.SRC_ATOP);
            playerBinding.btnLike.setAlpha(0.5f);

            playerBinding.btnDisLike.setColorFilter(ThemeHelper.getColorAttr(playerBinding.btnLike.getContext(), R.attr.colorLike), android.graphics.PorterDuff.Mode.SRC_ATOP);
            playerBinding.btnDisLike.setAlpha(1f);
        } else {
            playerBinding.btnLike.setColorFilter(ThemeHelper.getColorAttr(playerBinding.btnLike.getContext(), R.attr.colorLike), android.graphics.PorterDuff.Mode.SRC_ATOP);
            playerBinding.btnLike.setAlpha(1f);

            playerBinding.btnDisLike.setColorFilter(ThemeHelper.getColorAttr(playerBinding.btnLike.getContext(), R.attr.colorIcon1), android.graphics.PorterDuff.Mode.SRC_ATOP);
            playerBinding.btnDisLike.setAlpha(0.5f);
        }
        // The click listeners are set again here, so they work even before bindData(Video) has
        // run.
        playerBinding.btnLike.setOnClickListener(view -> toggleLike());
        playerBinding.btnDisLike.setOnClickListener(view -> toggleDislike());
    }

    /**
     * syncLike first updates the UI and counts locally, then its result picks the request: true
     * sends like, false sends unLike.
     */
    private void toggleLike() {
        if (video == null) return;
        if (syncLike()) {
            videoService.like(video.getId()).enqueue(new ResponseHelper<LikeResponse>() {
                @Override
                public void onSuccess(LikeResponse response) {
                }
            });
        } else {
            videoService.unLike(video.getId()).enqueue(new ResponseHelper<Void>() {
                @Override
                public void onSuccess(Void response) {
                }
            });
        }
    }

    /**
     * Applies a like tap locally and reports whether the result is "liked". The three cases are
     * from none to liked, from disliked to liked, and from liked to none. Example: with 10 likes
     * and 3 dislikes while disliked, it shows 11 and 2 and returns true.
     */
    private boolean syncLike() {
        if (likeResponse == null) {
            likeResponse = new LikeResponse();
            likeResponse.setDislike(false);
            bindLikeState(likeResponse);
            // Counts change only when stats have loaded, while the button state changes either
            // way.
            if (videoStats != null) {
                videoStats.setLikeCount(videoStats.getLikeCount() + 1);
                bindData(videoStats);
            }
            return true;
        }

        if (likeResponse.isDislike()) {
            likeResponse.setDislike(false);
            bindLikeState(likeResponse);
            if (videoStats != null) {
                videoStats.setLikeCount(videoStats.getLikeCount() + 1);
                videoStats.setDislikeCount(videoStats.getDislikeCount() - 1);
                bindData(videoStats);
            }
            return true;
        }

        // The post-tap state is already liked, so this tap removes the like.
        likeResponse = null;
        bindLikeState(likeResponse);
        if (videoStats != null) {
            videoStats.setLikeCount(videoStats.getLikeCount() - 1);
            bindData(videoStats);
        }
        return false;
    }

    /**
     * Works like toggleLike, but here the dislike reply replaces the local like state with the
     * server's answer.
     */
    private void toggleDislike() {
        if (video == null) return;
        if (syncDislike()) {
            videoService.dislike(video.getId()).enqueue(new ResponseHelper<LikeResponse>() {
                @Override
                public void onSuccess(LikeResponse response) {
                    likeResponse = response;
                    bindLikeState(likeResponse);
                }
            });
        } else {
            videoService.unLike(video.getId()).enqueue(new ResponseHelper<Void>() {
                @Override
                public void onSuccess(Void response) {
                    // Clears the like state once the server confirms the removal, matching the
                    // state syncDislike already set.
                    likeResponse = null;
                }
            });
        }
    }

    /**
     * Mirrors syncLike for dislikes. It goes from none to disliked, from liked to disliked (likes
     * minus one, dislikes plus one), or from disliked to none, and returns false only when
     * removing.
     */
    private boolean syncDislike() {
        if (likeResponse == null) {
            likeResponse = new LikeResponse();
            likeResponse.setDislike(true);
            bindLikeState(likeResponse);
            if (videoStats != null) {
                videoStats.setDislikeCount(videoStats.getDislikeCount() + 1);
                bindData(videoStats);
            }
            return true;
        }

        if (!likeResponse.isDislike()) {
            likeResponse.setDislike(true);
            bindLikeState(likeResponse);
            if (videoStats != null) {
                videoStats.setLikeCount(videoStats.getLikeCount() - 1);
                videoStats.setDislikeCount(videoStats.getDislikeCount() + 1);
                bindData(videoStats);
            }
            return true;
        }

        likeResponse = null;
        bindLikeState(likeResponse);
        if (videoStats != null) {
            videoStats.setDislikeCount(videoStats.getDislikeCount() - 1);
            bindData(videoStats);
        }
        return false;
    }


    /**
     * Posts the typed comment for the loaded video and, on success, inserts it at the top of the
     * adapter and bumps the comment count.
     */
    private void sendComment() {
        if (getContext() == null || video == null) return;
        // Guests are sent to login instead of posting.
        if (AuthenticationUtils.isGuest(getContext())) {
            AuthenticationUtils.goLogin(getBaseActivity().getActivity());
            return;
        }
        getBaseActivity().hideKeyBoard();
        String message = playerBinding.etComment.getText().toString();

        // Rejects an empty message or one that is exactly a single space. Any other text is sent
        // as typed.
        if (message.isEmpty() || message.equals(" ")) {
            getBaseActivity().showSnackBar("Please enter your comment first.");
            return;
        }

        // The send button is swapped for a spinner until the call finishes. Every branch of the
        // callback swaps it back.
        showSendLoading(true);

        ContentCommentRequest request = new ContentCommentRequest();
        request.setMessage(message);

        // The call is kept in a field so onDestroy can cancel it if the screen closes first.
        contentCommentCall = commentService.postVideoComment(video.getId(), request);
        contentCommentCall.enqueue(new Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The returned comment gets author details copied from the locally stored
                    // current account, so the adapter can show name and picture for it.
                    Account account = AuthenticationUtils.getCurrentAccount();
                    AccountComment accountComment = new AccountComment();
                    accountComment.setFirstName(account.getFirstName());
                    accountComment.setLastName(account.getLastName());
                    accountComment.setId(account.getId());
                    accountComment.setUsername(account.getUsername());
                    accountComment.setImages(account.getImages());
                    accountComment.setProfilePicture(account.getProfilePicture());
                    Comment comment = response.body();
                    comment.setAccount(accountComment);
                    videoCommentAdapter.add(comment, 0);
                    clearComment();
                    // Shares the increment path with the adapter's own notifications.
                    commentFragmentListener.onCommentAdded();
                } else {
                    getBaseActivity().showSnackBar("Failed send comment.");
                }
                showSendLoading(false);

            }

            @Override
            public void onFailure(Call<Comment> call, Throwable t) {
                getBaseActivity().showSnackBar("Failed send comment.");
                showSendLoading(false);

            }

        });
    }

    /**
     * Holds the current comment request.
     */
    Call<Comment> contentCommentCall;

    /**
     * The input is cleared at once. The scroll to position 0, the bottom in this reversed list, is
     * posted 300 ms later, after the insertion just made.
     */
    public void clearComment() {
        playerBinding.rvComment.postDelayed(() -> {
            playerBinding.rvComment.smoothScrollToPosition(0);
        }, 300);
        playerBinding.etComment.setText("");
    }

    public void showSendLoading(boolean show) {
        if (show) {
            playerBinding.btnSend.setVisibility(View.GONE);
            playerBinding.loadingSend.setVisibility(View.VISIBLE);
        } else {
            playerBinding.btnSend.setVisibility(View.VISIBLE);
            playerBinding.loadingSend.setVisibility(View.GONE);
        }
    }

    /**
     * Whether the controller is currently shown or animating in. showController and hideController
     * check it first, so repeated calls do nothing.
     */
    private boolean isControllerShow = true;
    /**
     * Callbacks handed to the comment adapter. They keep the comment count label in step with adds
     * and deletes and give the adapter access to scrolling and the activity.
     */
    private BaseCommentAdapter.CommentFragmentListener commentFragmentListener = new BaseCommentAdapter.CommentFragmentListener() {
        @Override
        public void onCommentAdded() {
            // A Stats object is created when none has loaded yet, so the count can still be
            // changed and shown.
            if (videoStats == null)
                videoStats = new Stats();
            videoStats.setCommentCount(videoStats.getCommentCount() + 1);
            bindData(videoStats);
        }

        @Override
        public void onCommentDeleted() {
            if (videoStats == null)
                videoStats = new Stats();
            videoStats.setCommentCount(videoStats.getCommentCount() - 1);
            bindData(videoStats);
        }

        @Override
        public void onCommentsLoaded(int count) {

        }

        @Override
        public void scrollTo(int position) {
            playerBinding.rvComment.smoothScrollToPosition(position);
        }

        @Override
        public BaseActivity getBaseActivity() {
            return VideoPlayerFragment.this.getBaseActivity();
        }
    };

    /**
     * Forwards every player state change to setVideoState. It is registered in initializePlayer
     * and removed in onDestroy, because the player belongs to the activity and outlives this
     * fragment.
     */
    Player.EventListener videoListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            setVideoState(playWhenReady, playbackState);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }

    };

    private void initializePlayer() {
        if (getPlayer() == null) return;

        playerBinding.playerView.setPlayer(getPlayer());
        getPlayer().addListener(videoListener);
    }

    /**
     * Syncs the controls with the player. The seek bar range and position are in milliseconds, and
     * the total time label is prefixed with " / ".
     */
    private void setVideoState(boolean playWhenReady, int playbackState) {

        if (getPlayer() == null) return;
        int duration = (int) getPlayer().getDuration();
        playerBinding.seekBar.setMax(duration);
        playerBinding.seekBar.setProgress((int) getPlayer().getCurrentPosition());
        playerBinding.tvTotalTime.setText(String.format(" / %s", Strings.millisToString(duration)));

        // A spinner is shown only while the player is buffering.
        if (playbackState == Player.STATE_BUFFERING)
            playerBinding.buffer.setVisibility(View.VISIBLE);
        else
            playerBinding.buffer.setVisibility(View.GONE);

        // At the end of the video, the current item is passed back to play, playWhenReady is
        // cleared and ticking stops.
        if (playbackState == Player.STATE_ENDED) {
            getVideoContent().play(getVideoContent().getCurrentPlaying());
            getPlayer().setPlayWhenReady(false);
            stopProgress();
        }

        // The controls follow the requested state, not the actual playback. When play is
        // requested, the controller auto-hides after 5000 ms and progress ticks. When paused, the
        // controller stays shown with the play icon.
        if (playWhenReady) {
            startAutoHideController(5000);
            showPauseButton();
            startProgress();
        } else {
            stopAutoHideController();
            showController(false);
            showPlayButton();
            stopProgress();
        }
    }

    void showPlayButton() {
        Glide.with(playerBinding.btnPlayPause).load(R.drawable.ic_play_player).into(playerBinding.btnPlayPause);
    }

    void showPauseButton() {
        Glide.with(playerBinding.btnPlayPause).load(R.drawable.ic_pause_player).into(playerBinding.btnPlayPause);
    }



    /**
     * Returns null when the fragment has no base activity or the activity holds no video content.
     * Every player access goes through this chain.
     */
    VideoPlayerContent getVideoContent() {
        if (getBaseActivity() != null && getBaseActivity().getVideoPlayerContent() != null)
            return getBaseActivity().getVideoPlayerContent();
        return null;
    }

    Player getPlayer() {
        if (getVideoContent() == null) return null;
        return getVideoContent().getVideoPlayer();
    }

    /**
     * Flips playWhenReady. The resulting state change reaches setVideoState through videoListener,
     * which updates the icon and timers.
     */
    private View.OnClickListener onPlayPauseClick = view -> {
        if (getPlayer() == null) return;
        if (getPlayer().getPlayWhenReady())
            getPlayer().setPlayWhenReady(false);
        else
            getPlayer().setPlayWhenReady(true);
    };


    /**
     * Any pending auto-hide is cancelled first. The controller hides only if it is shown and
     * playing, so a paused video always leaves it visible.
     */
    private void showHideController() {
        stopAutoHideController();
        if (getPlayer() == null) return;
        if (isControllerShow && getPlayer().getPlayWhenReady())
            hideController();
        else
            showController();
    }

    private void showController() {
        showController(300, true);
    }

    void showController(boolean startHideController) {
        showController(300, startHideController);
    }

    /**
     * Even when the controller is already shown, the auto-hide timer is restarted if asked for and
     * playing. Only the fade-in is skipped.
     */
    private void showController(long duration, boolean startHideController) {
        if (getPlayer() == null) return;
        if (startHideController && getPlayer().getPlayWhenReady())
            startAutoHideController(5000);
        if (isControllerShow) return;

        isControllerShow = true;
        // The controller is made visible before its fade-in so the animation can be seen, since
        // hideController leaves it GONE.
        playerBinding.controller.setVisibility(View.VISIBLE);
        playerBinding.dropColor.animate().alpha(1).setDuration(300);
        playerBinding.controller.animate().alpha(1).translationY(0).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playerBinding.controller.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Created on the fragment's creating thread, so the delayed hide runs there and can touch
     * views.
     */
    private Handler handlerController = new Handler();
    private Runnable runnableController = () -> {
        hideController();
    };

    /**
     * The controller fades out and slides down 10 pixels over 300 ms, and is set to GONE once the
     * animation ends, so it no longer takes touches.
     */
    private void hideController() {
        if(!isControllerShow) return;
        isControllerShow = false;
        playerBinding.dropColor.animate().alpha(0).setDuration(300);
        playerBinding.controller.animate().alpha(0).translationY((float) 10).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playerBinding.controller.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Any earlier pending hide is cancelled, so only the latest delay counts. A hide is scheduled
     * only while playWhenReady is true.
     */
    public void startAutoHideController(long delay) {
        stopAutoHideController();
        if (getPlayer() == null) return;
        if (getPlayer().getPlayWhenReady()) handlerController.postDelayed(runnableController, delay);
    }

    void stopAutoHideController() {
        // The null token removes every pending callback on this handler, which only ever holds the
        // hide runnable.
        handlerController.removeCallbacksAndMessages(null);
    }

    @Override
    public void deleteSelected(int position) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void onDestroy() {
        // Stops the ticker, shuts its executor down so no later startProgress can schedule,
        // detaches from the shared player and cancels any comment post still in flight.
        stopProgress();
        executorServiceProgress.shutdown();
        if (getPlayer() != null) getPlayer().removeListener(videoListener);
        if (contentCommentCall != null) contentCommentCall.cancel();
        super.onDestroy();
    }

    /**
     * Moves the seek bar and writes the elapsed time label, both in milliseconds.
     */
    private void onProgress(int progress) {
        playerBinding.seekBar.setProgress(progress);
        playerBinding.tvTime.setText(Strings.millisToString(progress));
    }


    private Handler handler = new Handler();
    /**
     * A single background thread used only for timing. Each tick posts runnable to the handler so
     * view updates happen on that handler's thread.
     */
    private final ScheduledExecutorService executorServiceProgress = Executors.newSingleThreadScheduledExecutor();
    private Runnable runnable = () -> {
        if (getPlayer() == null) return;
        onProgress((int)getPlayer().getCurrentPosition());
    };

    private ScheduledFuture<?> scheduleFutureProgress;

    /**
     * Cancels any running schedule, then reads the player position every 100 ms after a 100 ms
     * delay. Once the executor is shut down it does nothing.
     */
    private void startProgress() {
        stopProgress();

        if (executorServiceProgress.isShutdown()) return;

        scheduleFutureProgress =
                executorServiceProgress.scheduleAtFixedRate(
                        () -> handler.post(runnable),
                        100,
                        100,
                        TimeUnit.MILLISECONDS);
    }

    private void stopProgress() {
        // cancel(false) stops future ticks and lets one that is already running finish.
        if (scheduleFutureProgress != null)
            scheduleFutureProgress.cancel(false);
    }




    /**
     * Asks for confirmation with a dialog naming the video. Only the positive button goes on to
     * delete.
     */
    void delete(Video video) {
        if(getContext() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getString(R.string.popup_playlist_delete,video.getName()));
        builder.setPositiveButton("Delete", (dialog, which) -> deleteVideo(video));
        builder.setNegativeButton("Cancel", (dialog, which) -> {
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Closes the player and leaves the screen before the delete request is sent. The success toast
     * uses the application context because this fragment may already be gone.
     */
    private void deleteVideo(Video video) {
        getBaseActivity().releaseVideoContent();
        getBaseActivity().onBackPressed();
        videoService.deleteVideo(video.getId()).enqueue(new ResponseHelper<Video>() {
            @Override
            public void onSuccess(Video response) {
                if (getBaseActivity() != null && getBaseActivity().getApplicationContext() != null) {
                    Toast.makeText(getBaseActivity().getApplicationContext(), String.format("%1$s deleted", video.getName()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
