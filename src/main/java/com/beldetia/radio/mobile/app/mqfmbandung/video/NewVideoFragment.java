/*
 * Lets the user pick a local video file, preview it in a VideoView with a fading play/pause
 * overlay and seek bar, choose a square and a wide cover image, and enter a title, description,
 * categories and tags before uploading. The upload runs as a chain of callbacks: the square cover,
 * then the wide cover, then a Retrofit call that creates the video record, then the file upload to
 * the target that call returns. Playback progress comes from a single-thread scheduled executor
 * whose 100 ms tick posts a runnable to a Handler, and a second Handler hides the overlay after a
 * delay. The chosen files, the showError flag and isControllerShow are shared between the view
 * callbacks and the upload chain.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.obsez.android.lib.filechooser.ChooserDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.CreateVideo;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.CreateVideoResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.VideoService;
import com.beldetia.radio.mobile.app.mqfmbandung.category.adapter.CategoryViewAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.category.fragment.CategorySelectDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.NewVideoFragmentBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogUploadProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ImageChooser;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.TextListener;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ttxIds.TtxIdsHelpers;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.upload.UploadHelper;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements CategorySelectDialog.CategorySelected so the category dialog can hand each picked
 * category back to this fragment's adapter.
 */
public class NewVideoFragment extends BaseFragment implements CategorySelectDialog.CategorySelected {

    NewVideoFragmentBinding binding;

    ImageChooser imageChooser;
    private CategoryViewAdapter categoryViewAdapter;
    /**
     * Request codes passed to launchImageChooser and echoed back as requestCodeTag in
     * onActivityResult, so one chooser can serve both cover slots.
     */
    private final int REQ_COVER = 1;
    private final int REQ_COVER_WIDE = 2;
    /**
     * The three file fields stay null until the user picks them, and isReadyToUpload requires all
     * of them to be non-null.
     */
    File imageCoverFile;
    File imageCoverWideFile;
    File videoFile;
    /**
     * Path kept next to videoFile because the prepared listener builds the preview thumbnail from
     * it.
     */
    String absoluteVideoPath;

    private CategorySelectDialog categorySelectDialog;
    private DialogUploadProgress dialogUploadProgress;
    private VideoService videoService;
    /**
     * Starts true because the overlay is visible when a video is first prepared; showController
     * and hideController return early when it already matches the requested state.
     */
    boolean isControllerShow = true;
    /**
     * Handle to the repeating progress task, kept so stopProgress can cancel it before a new one
     * is scheduled.
     */
    private ScheduledFuture<?> scheduleFutureProgress;

    /**
     * Stays false until the first upload tap, so an incomplete form is only dimmed at first; after
     * that every readiness check also paints red markers on missing fields.
     */
    private boolean showError = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chooser is built with the fragment, so its results come back through this fragment's
        // onActivityResult.
        imageChooser = new ImageChooser(this);

        categoryViewAdapter = new CategoryViewAdapter();
        videoService = ServiceGenerator.createServiceWithAuth(VideoService.class, getContext());
    }

    @Override
    public void onDestroy() {
        // Cancels the tick and then shuts the executor down; startProgress checks isShutdown, so a
        // later call does not hit a RejectedExecutionException.
        stopProgress();
        executorServiceProgress.shutdown();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NewVideoFragmentBinding.inflate(inflater, container, false);


        binding.seekBar.setPadding(0, 0, 0, 0);

        binding.loadingVideo.setVisibility(View.GONE);
        binding.btnChooseVideo.setVisibility(View.VISIBLE);
        // Fields outlive the view, so when the view is rebuilt with a video already chosen, the
        // moved button, the overlay and the seek bar are restored.
        if (videoFile == null) {
            binding.videoOverly.setVisibility(View.GONE);
            binding.seekBar.setVisibility(View.GONE);
        } else {
            modeBtnChooseToTop();
            binding.videoOverly.setVisibility(View.VISIBLE);
            binding.videoOverly.setAlpha(1f);
            binding.seekBar.setVisibility(View.VISIBLE);
        }


        // Runs once setVideoURI has finished loading. The seek bar then works in milliseconds, so
        // a 90,000 ms clip gives a max of 90000 and the same value goes into tvDuration.
        binding.videoView.setOnPreparedListener(mp -> {
            setupController();
            // A micro-sized frame from the file serves as the still cover until playback starts;
            // the play button hides it again.
            Bitmap thumbVideo = ThumbnailUtils.createVideoThumbnail(absoluteVideoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
            binding.imgVideoCover.setImageBitmap(thumbVideo);
            binding.imgVideoCover.setVisibility(View.VISIBLE);
            binding.videoView.setBackground(null);
            modeBtnChooseToTop();
            binding.seekBar.setVisibility(View.VISIBLE);
            binding.seekBar.setMax(mp.getDuration());
            binding.seekBar.setProgress(mp.getCurrentPosition());
            binding.tvDuration.setText(Strings.millisToString(mp.getDuration()));
            binding.tvProgress.setText(Strings.millisToString(mp.getCurrentPosition()));
            binding.loadingVideo.setVisibility(View.GONE);
            binding.btnChooseVideo.setVisibility(View.VISIBLE);
        });

        // The chooser only lists the given video extensions. A choice hides every control and
        // shows the loading indicator until the prepared listener restores them.
        binding.btnChooseVideo.setOnClickListener(v -> new ChooserDialog(getBaseActivity())
                .withStartFile(null)
                .withFilter(false, false, "webm", "flv", "avi", "wmv","mp4", "mpg", "mpeg", "m4v", "mkv", "3gp")
                .withChosenListener((absoluteVideoPath1, videoFile1) -> {
                    binding.loadingVideo.setVisibility(View.VISIBLE);
                    binding.btnChooseVideo.setVisibility(View.GONE);
                    binding.imgVideoCover.setVisibility(View.GONE);
                    binding.seekBar.setVisibility(View.GONE);
                    binding.videoOverly.setVisibility(View.GONE);
                    absoluteVideoPath = absoluteVideoPath1;
                    videoFile = videoFile1;
                    // Stops the current clip before the new URI is loaded, so the old one is not
                    // left playing while the new file prepares.
                    binding.videoView.stopPlayback();
                    binding.videoView.setVideoURI(Uri.fromFile(videoFile));
                    // Prefills the title with the file name, which fires the title listener and
                    // usually clears an earlier "blank" error.
                    binding.etTitle.setText(videoFile.getName());
                    isReadyToUpload();
                })
                .build()
                .show());

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only a drag by the user seeks; otherwise the 100 ms setProgress from onProgress
                // would seek the video back to its own position on every tick.
                if (!fromUser)
                    return;
                binding.tvProgress.setText(Strings.millisToString(progress));
                binding.videoView.seekTo(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While the thumb is held, the auto-hide timer and the progress tick are both
                // stopped, so the overlay stays up and the thumb is not pulled away from the
                // finger.
                stopAutoHideController();
                showController(false);
                stopProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Ticking only resumes if the video is playing; a paused clip keeps the overlay up
                // with no hide timer.
                if (binding.videoView.isPlaying()) {
                    startProgress();
                    showController(true);
                }
            }
        });

        binding.videoView.setOnClickListener(v -> showHideController());


        // Both cover slots use the same chooser and differ only in the request code, which decides
        // which field and image view get the result.
        binding.imgSquareCover.setOnClickListener(v -> {
            imageChooser.launchImageChooser(v.getContext(), REQ_COVER);
        });
        binding.imgWideCover.setOnClickListener(v -> {
            imageChooser.launchImageChooser(v.getContext(), REQ_COVER_WIDE);
        });

        // First check with showError false: it only dims the button to 0.7 and marks no fields.
        isReadyToUpload();

        binding.btnUpload.setOnClickListener(v -> {
            // Set before the check, so this tap and every later readiness check also highlight the
            // missing inputs.
            showError = true;
            if (!isReadyToUpload())
                return;

            CreateVideo createVideo = new CreateVideo();
            // isReadyToUpload has already ensured imageCoverFile is non-null, so its path can seed
            // the dialog's preview.
            dialogUploadProgress = DialogUploadProgress.newInstance(getContext(), imageCoverFile.getAbsolutePath(), "Video");
            // Not cancelable by the user; the dialog closes only from the success or failure
            // callbacks of the upload chain.
            dialogUploadProgress.setCancelable(false);
            dialogUploadProgress.show(getBaseActivity().getFragmentManager(), "Video");
            // Starts the chain with hasMoreImage true, so a successful square cover is followed by
            // the wide cover.
            uploadCover(createVideo, "coverArt", imageCoverFile, true);
        });


        binding.etTitle.addTextChangedListener(new TextListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text clears the error and rechecks; emptying a field leaves the
                // error and the button alpha as they were until the next check.
                if (s.length() > 0) {
                    binding.layoutTitle.setError(null);
                    isReadyToUpload();
                }
            }
        });

        binding.etDescription.addTextChangedListener(new TextListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    binding.layoutDescription.setError(null);
                    isReadyToUpload();
                }
            }
        });

        binding.rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvCategory.setAdapter(categoryViewAdapter);
        binding.btnAddCategory.setOnClickListener(v -> {
            // Created lazily once and reused, so the listener is set only one time.
            if (categorySelectDialog == null)
                this.categorySelectDialog = new CategorySelectDialog()
                        .setListener(this);
            // getFragmentManager is null while the fragment is detached, and then the dialog
            // cannot be shown.
            if (getFragmentManager() == null)
                return;
            this.categorySelectDialog.show(getFragmentManager(), "Category");
        });
        // Binds the tag input to rvTagSearch, where its suggestions appear.
        binding.tagView.setRecyclerView(getContext(), binding.rvTagSearch);
        return binding.getRoot();
    }

    /**
     * The result gates the upload, and the method also sets the button alpha (1 when ready, 0.7
     * when not). The button stays clickable, which is why the click handler calls it again.
     */
    private boolean isReadyToUpload() {
        boolean isReady = videoFile != null &&
                imageCoverWideFile != null &&
                imageCoverFile != null &&
                binding.etTitle.getText().length() > 0 &&
                binding.etDescription.getText().length() > 0;

        if (showError) {
            setupError();
        }
        binding.btnUpload.setAlpha(isReady ? 1f : 0.7f);
        return isReady;
    }

    /**
     * Each input is shown either with its normal look or with a red border and error color,
     * decided by the same conditions that isReadyToUpload checks.
     */
    private void setupError() {
        if (getContext() == null)
            return;
        int colorText = ThemeHelper.getColorAttr(getContext(), R.attr.colorText1);
        int colorError = ContextCompat.getColor(getContext(), R.color.red);

        binding.btnChooseVideo.setBackgroundResource(videoFile == null ? R.drawable.border_rounded_red_transparent : R.drawable.border_rounded_white_transparent);
        if (imageCoverWideFile != null) {
            binding.tvChooseCoverWide.setBackground(null);
            binding.tvChooseCoverWide.setTextColor(colorText);
        } else {
            binding.tvChooseCoverWide.setBackgroundResource(R.drawable.border_rounded_red_transparent);
            binding.tvChooseCoverWide.setTextColor(colorError);
        }
        if (imageCoverFile != null) {
            binding.tvChooseCover.setBackground(null);
            binding.tvChooseCover.setTextColor(colorText);
        } else {
            binding.tvChooseCover.setBackgroundResource(R.drawable.border_rounded_red_transparent);
            binding.tvChooseCover.setTextColor(colorError);
        }

        binding.layoutTitle.setError(binding.etTitle.getText().length() > 0 ? null : "title can't be blank");
        binding.layoutDescription.setError(binding.etDescription.getText().length() > 0 ? null : "description can't be blank");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser hands back the picked file together with the original request code. Codes
        // other than the two cover codes skip the switch and only recheck readiness.
        imageChooser.handleActivityResult(requestCode, resultCode, data, getBaseActivity(), (file, requestCodeTag) -> {
            if (getContext() == null)
                return;
            switch (requestCodeTag) {
                case REQ_COVER:
                    imageCoverFile = file;
                    Glide.with(getContext())
                            .load(file)
                            .into(binding.imgSquareCover);
                    break;
                case REQ_COVER_WIDE:
                    imageCoverWideFile = file;
                    Glide.with(getContext())
                            .load(file)
                            .into(binding.imgWideCover);
                    break;
            }
            isReadyToUpload();
        });
    }

    /**
     * Detaching the start and bottom constraints leaves the button pinned to the top and end with
     * 12 dp margins and relabelled "change video". Repeated calls set the same values.
     */
    private void modeBtnChooseToTop() {
        if (getContext() == null)
            return;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.btnChooseVideo.getLayoutParams();
        // detach from start and bottom so the button sits in the top end corner
        layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        Resources resources = getContext().getResources();
        // dpToPixel scales the 12 dp by the display metrics, giving 36 px on a screen with a
        // density of 3.
        layoutParams.topMargin = PixelHelper.dpToPixel(12f, resources.getDisplayMetrics());
        layoutParams.setMarginEnd(PixelHelper.dpToPixel(12f, resources.getDisplayMetrics()));
        binding.btnChooseVideo.setLayoutParams(layoutParams);
        binding.btnChooseVideo.setText(getString(R.string.change_video));
    }


    /**
     * Makes the overlay fully visible at once, with no fade, and sets the play/pause button to
     * match the current playback state.
     */
    private void setupController() {
        binding.videoOverly.setVisibility(View.VISIBLE);
        binding.videoOverly.setAlpha(1f);
        setupBtnPlayPause();
    }

    /**
     * Rebinds both the icon and the click action to the current playing state, so each branch
     * calls it again after toggling to swap the button to the opposite action.
     */
    private void setupBtnPlayPause() {
        if (getContext() == null)
            return;
        if (binding.videoView.isPlaying()) {
            Glide.with(getContext())
                    .load(R.drawable.ic_pause_player)
                    .into(binding.btnPlayPause);
            binding.btnPlayPause.setOnClickListener(v -> {
                binding.videoView.pause();
                setupBtnPlayPause();
                stopProgress();
                showController(false);

            });
        } else {
            Glide.with(getContext())
                    .load(R.drawable.ic_play_player)
                    .into(binding.btnPlayPause);
            binding.btnPlayPause.setOnClickListener(v -> {
                // The seek bar max and the duration text are set again at play time from the
                // VideoView itself, right before playback starts.
                binding.seekBar.setMax(binding.videoView.getDuration());
                binding.tvDuration.setText(Strings.millisToString(binding.videoView.getDuration()));
                binding.imgVideoCover.setVisibility(View.GONE);
                binding.videoView.start();
                setupBtnPlayPause();
                startProgress();

                // A short 400 ms delay hides the overlay almost as soon as playback begins.
                startAutoHideController(400L);
            });
        }

    }

    /**
     * The seek bar takes the passed position, while the text reads the VideoView's position again;
     * both come from the same tick.
     */
    private void onProgress(int currentPosition) {
        binding.seekBar.setProgress(currentPosition);
        binding.tvProgress.setText(Strings.millisToString(binding.videoView.getCurrentPosition()));
    }

    /**
     * Calling stopProgress first keeps at most one repeating task alive. The executor thread only
     * posts to the handler, so the views are updated through the handler's runnable rather than
     * from that thread.
     */
    private void startProgress() {
        stopProgress();
        if (!executorServiceProgress.isShutdown()) {
            // First tick after 100 ms, then every 100 ms; each tick updates the UI only while the
            // video is playing.
            scheduleFutureProgress = executorServiceProgress.scheduleAtFixedRate(() -> {
                handler.post(runnable);
            }, 100, 100, TimeUnit.MILLISECONDS);
        }
    }


    private void stopProgress() {
        // cancel(false) does not interrupt a tick that is already running; a runnable it has
        // already posted still runs and does its own isPlaying check.
        if (scheduleFutureProgress != null)
            scheduleFutureProgress.cancel(false);
    }

    /**
     * A tap hides the overlay only when it is shown and the video is playing; otherwise it shows
     * it with a 5 s auto-hide, so a paused video never hides its controls this way.
     */
    private void showHideController() {
        stopAutoHideController();
        if (isControllerShow && binding.videoView.isPlaying()) {
            hideController();
        } else {
            showController();
        }
    }

    private void showController() {
        showController(true);
    }

    /**
     * The hide timer is rescheduled even when the overlay is already visible, so each tap or seek
     * release restarts the 5 s countdown.
     */
    private void showController(boolean autoHide) {
        if (autoHide && binding.videoView.isPlaying()) {
            startAutoHideController(5000L);
        }
        if (isControllerShow)
            return;
        isControllerShow = true;

        // The view is made visible before the fade, because hideController leaves it GONE and a
        // fade to alpha 1 would not show on a GONE view.
        binding.videoOverly.setVisibility(View.VISIBLE);
        binding.videoOverly.animate()
                .alpha(1f)
                .setDuration(300L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.videoOverly.setVisibility(View.VISIBLE);
                    }
                });
    }


    private void hideController() {
        if (!isControllerShow)
            return;
        isControllerShow = false;

        // After the fade the overlay becomes GONE, so its buttons get no taps until showController
        // makes it visible again.
        binding.videoOverly.animate()
                .alpha(0f)
                .setDuration(300L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.videoOverly.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Field initializers run when the fragment is constructed, so the executor and both handlers
     * exist before onCreate, and the executor is shut down in onDestroy.
     */
    private final ScheduledExecutorService executorServiceProgress = Executors.newSingleThreadScheduledExecutor();
    private Handler handler = new Handler();
    /**
     * Run on the handler for each 100 ms tick; it skips the update while paused, so the seek bar
     * holds its last position.
     */
    private Runnable runnable = () -> {
        if (binding.videoView.isPlaying())
            onProgress(binding.videoView.getCurrentPosition());
    };
    private Handler handlerController = new Handler();
    /**
     * The hide action is a single Runnable instance, so stopAutoHideController can cancel whatever
     * delay is pending.
     */
    private Runnable runnableController = this::hideController;

    public void startAutoHideController(long delay) {
        stopAutoHideController();
        // Scheduled only while playing, so a paused clip keeps its controls on screen.
        if (binding.videoView.isPlaying())
            handlerController.postDelayed(runnableController, delay);
    }

    void stopAutoHideController() {
        // The null token removes every pending callback and message on this handler, here any
        // scheduled hide.
        handlerController.removeCallbacksAndMessages(null);
    }


    /**
     * Runs twice through recursion. The first call (coverArt, square file, true) on success stores
     * the URL and calls itself with (coverArtWide, wide file, false), and that second success
     * moves on to createVideo.
     */
    private void uploadCover(CreateVideo createVideo, String kind, File file, boolean hasMoreImage) {
        // The dialog preview switches to the image that is uploading now.
        dialogUploadProgress.changeImage(file.getAbsolutePath());
        dialogUploadProgress.tag("Image", "Uploading");
        UploadHelper.toVideoCover(getContext(), kind)
                .file(file)
                .setUploadResult(new UploadHelper.UploadResult() {
                    @Override
                    public void onSuccess(String src) {
                        // kind decides which CreateVideo field receives the returned URL; any
                        // other string stores nothing.
                        switch (kind) {
                            case "coverArt":
                                createVideo.setCoverArt(src);
                                break;
                            case "coverArtWide":
                                createVideo.setCoverArtWide(src);
                                break;
                        }

                        if (hasMoreImage) {
                            uploadCover(createVideo, "coverArtWide", imageCoverWideFile, false);
                        } else {
                            createVideo(createVideo);
                        }
                    }

                    @Override
                    public void onFailed() {
                        // A failed cover ends the chain: the dialog closes and no video record is
                        // created.
                        dialogUploadProgress.dismiss();
                    }
                })
                .start();

    }

    private void createVideo(CreateVideo createVideo) {
        // The steps below read the binding and the context, so a detached fragment closes the
        // dialog and stops.
        if (getContext() == null) {
            dialogUploadProgress.dismiss();
            return;
        }
        dialogUploadProgress.tag("Video", "Uploading");
        createVideo.setName(binding.etTitle.getText().toString());
        createVideo.setCaption(binding.etDescription.getText().toString());
        // Milliseconds become whole seconds by truncation, so 90,500 ms is sent as 90.
        createVideo.setDuration(TimeUnit.MILLISECONDS.toSeconds(binding.videoView.getDuration()));
        createVideo.setOwnerType("Account");
        createVideo.setOwnerId(AuthenticationUtils.getLoggeInUserId(getContext()));
        // The ttx ids are built from every category in the adapter plus the tags currently in the
        // tag view.
        createVideo.setTtxIds(TtxIdsHelpers.createTtxIds(categoryViewAdapter.getAll(), binding.tagView.getCurrentTags()));
        videoService.createVideo(createVideo).enqueue(new Callback<CreateVideoResponse>() {
            @Override
            public void onResponse(Call<CreateVideoResponse> call, Response<CreateVideoResponse> response) {
                // A non-2xx status or an empty body ends the chain with the dialog closed, and the
                // video file is not sent.
                if (!response.isSuccessful() || response.body() == null) {
                    dialogUploadProgress.dismiss();
                    return;
                }
                // The response body carries the upload target (getContentUpload) for the video
                // file itself.
                uploadVideo(response.body());
            }

            @Override
            public void onFailure(Call<CreateVideoResponse> call, Throwable t) {
                dialogUploadProgress.dismiss();
            }
        });

    }

    private void uploadVideo(CreateVideoResponse createVideoResponse) {
        UploadHelper.toVideoUploader(getContext(), createVideoResponse.getContentUpload())
                .file(videoFile)
                .setUploadResult(new UploadHelper.UploadResult() {
                    @Override
                    public void onSuccess(String src) {
                        // Only a full success leaves the screen, by going back through the
                        // activity; a failure keeps the form filled in for a retry.
                        dialogUploadProgress.dismiss();
                        if (getBaseActivity() != null)
                            getBaseActivity().onBackPressed();
                    }

                    @Override
                    public void onFailed() {
                        dialogUploadProgress.dismiss();

                    }
                }).start();
    }

    @Override
    public String getFragmentTitle(Context context) {
        return "Upload Video";
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    @Override
    public void onCategorySelected(TtxModel ttxModel) {
        // Each category picked in the dialog is added to the horizontal list, which createVideo
        // reads when it builds the ttx ids.
        categoryViewAdapter.add(ttxModel);
    }

    @Override
    public void deleteSelected(int position) {
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
    }
}
