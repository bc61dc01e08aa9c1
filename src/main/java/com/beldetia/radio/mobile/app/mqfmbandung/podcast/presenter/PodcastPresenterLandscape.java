/*
 * Shows one podcast upload in landscape: inflates a layout, keeps its widgets in fields, and fills
 * them from an Upload, its Stats and the current like state. getView has to run before any bind or
 * comment method, since those methods use the fields it sets. Clicks for back, send, play, share,
 * options and like or dislike go to the fragment listener and its activity. The title, listener,
 * context and delete notice come from the base presenter. Comment text is read and reset through
 * the presenter methods, and showSendLoading swaps the send button for a progress view while a
 * send is in flight.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.podcast.presenter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadFragment;

import id.galdarex.readmore.ReadMore;

import java.text.SimpleDateFormat;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PodcastPresenterLandscape extends BasePodcastPresenter {


    /**
     * Every widget field is null until getView assigns it, so no bind or comment method may be
     * called before the view exists.
     */
    private TextView tvName;
    private TextView tvTime;
    private TextView tvTimeAgo;
    private TextView tvUser;
    private ImageView imgCover;
    private ReadMore tvDescription;
    private View btnDelete;
    private View btnEdit;
    private View btnShare;
    private View btnPlay;
    private EditText etComment;
    private RecyclerView rvComment;
    private TextView tvDisLikeCount;
    private TextView tvLikeCount;
    private ImageView btnDisLike;
    private ImageView btnLike;
    private View btnSend;
    private View loadingSend;
    private TextView tvCommentCount;
    private TextView tvShareCount;
    private ImageView imgUser;
    private View btnOption;

    /**
     * Only stores the title and listener in the base presenter; no views are created until
     * getView.
     */
    public PodcastPresenterLandscape(String podcastTitle, PodcastFragmentListener fragmentListener) {
        super(podcastTitle, fragmentListener);

    }

    @Override
    public View getView(@Nonnull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated with attachToRoot false, so the caller decides when the returned view joins the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_podcast_landscape, container, false);
        View btnComment = rootView.findViewById(R.id.btnComment);
        tvName = rootView.findViewById(R.id.tvName);
        tvName.setTypeface(null, Typeface.BOLD);
        imgCover = rootView.findViewById(R.id.imgCover);
        imgUser = rootView.findViewById(R.id.imgUser);
        tvUser = rootView.findViewById(R.id.tvUser);
        tvTime = rootView.findViewById(R.id.tvTime);
        tvTimeAgo = rootView.findViewById(R.id.tvTimeAgo);
        View btnBack = rootView.findViewById(R.id.btnBack);
        btnEdit = rootView.findViewById(R.id.btnEdit);
        btnDelete = rootView.findViewById(R.id.btnDelete);
        btnOption = rootView.findViewById(R.id.btnOption);
        btnPlay = rootView.findViewById(R.id.btnPlay);
        tvDescription = rootView.findViewById(R.id.tvDescription);
        etComment = rootView.findViewById(R.id.etComment);
        btnSend = rootView.findViewById(R.id.btnSend);
        loadingSend = rootView.findViewById(R.id.loadingSend);
        rvComment = rootView.findViewById(R.id.rvComment);
        btnDisLike = rootView.findViewById(R.id.btnDisLike);
        tvDisLikeCount = rootView.findViewById(R.id.tvDisLikeCount);
        tvLikeCount = rootView.findViewById(R.id.tvLikeCount);
        btnLike = rootView.findViewById(R.id.btnLike);
        tvCommentCount = rootView.findViewById(R.id.tvCommentCount);
        tvShareCount = rootView.findViewById(R.id.tvShareCount);
        btnShare = rootView.findViewById(R.id.btnShare);

        // The reversed layout puts adapter position 0 at the bottom edge, so every
        // smoothScrollToPosition(0) in this class scrolls to the bottom of the list.
        rvComment.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        rvComment.setAdapter(fragmentListener.getCommentAdapter());
        // Turning off nested scrolling stops the comment list from passing its scroll on to a
        // scrolling parent.
        rvComment.setNestedScrollingEnabled(false);

        // A TextView must be selected for a marquee ellipsize, if the layout sets one, to start
        // moving.
        tvName.setSelected(true);
        // The constructor title shows until bindData replaces it with the upload's own name.
        tvName.setText(podcastTitle);
        btnBack.setOnClickListener(v -> fragmentListener.getBaseActivity().onBackPressed());
        btnSend.setOnClickListener(v -> fragmentListener.sendComment());

        // Edit and delete stay hidden and the like icons stay dimmed until setupSelfAction and
        // bindLikeState decide their real state.
        btnDelete.setVisibility(View.GONE);
        btnEdit.setVisibility(View.GONE);
        btnDisLike.setAlpha(0.4f);
        btnLike.setAlpha(0.4f);

        btnComment.setOnClickListener(v -> {
            rvComment.smoothScrollToPosition(0);
        });

        return rootView;
    }

    @Override
    public void bindData(Upload data) {
        // Without an attached context nothing is bound, and the views keep their previous content.
        if (getContext() == null) return;
        // The cover is reset to the default image and made transparent, then faded in over 300 ms
        // while the real image loads, so an earlier cover never flashes.
        imgCover.setAlpha(0f);
        imgCover.setImageResource(R.drawable.default_cover);
        PlaceholderUtil.into(getContext(), data.getImages().getPlaceholder(), data.getImages().getImage640(), imgCover);
        imgCover.animate().setDuration(300L).alpha(1f).start();
        Glide.with(imgUser).load(data.getOwner().getImages().getImage150()).into(imgUser);
        tvName.setText(data.getName());
        tvUser.setText(String.format("by @%s", data.getOwner().getUsername()));
        // The pattern gives a short month name, a two-digit day and a four-digit year, using the
        // device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");
        tvTime.setText(sdf.format(data.getCreatedAt()));
        // A positive duration in seconds is formatted for display. Zero or a negative value blanks
        // the label, so a previously bound upload's length is not left behind.
        if (data.getDuration() > 0) {
            tvTimeAgo.setText(Strings.secondToTimeFormat(data.getDuration()));
        } else {
            tvTimeAgo.setText("");
        }

        tvDescription.setText(data.getCaption());
        // These listeners capture this upload, and each bindData call replaces them, so a click
        // always acts on the most recently bound upload.
        btnPlay.setOnClickListener(v -> {
            fragmentListener.getBaseActivity().Play(data);
        });
        btnOption.setOnClickListener(v -> data.onLongClick(fragmentListener.getBaseActivity()));

        setupSelfAction(data);
        btnShare.setOnClickListener(v -> fragmentListener.getBaseActivity().startFragment(ShareFragment.newInstance(data)));
    }

    @Override
    public void bindStats(Stats stats) {
        // Concatenating with an empty string passes text, because TextView.setText(int) would
        // treat a bare number as a resource id.
        tvCommentCount.setText("" + stats.getCommentCount());
        tvLikeCount.setText("" + stats.getLikeCount());
        tvDisLikeCount.setText("" + stats.getDislikeCount());
        tvShareCount.setText("" + stats.getShareCount());
    }

    @Override
    public void bindLikeState(LikeResponse likeResponse) {
        // A null response shows both icons neutral at 0.5 alpha, which is also brighter than the
        // 0.4 set in getView. A dislike highlights only the dislike icon. Any other non-null
        // response is shown as a like.
        if (likeResponse == null) {
            btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), android.graphics.PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(0.5f);
            btnDisLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), android.graphics.PorterDuff.Mode.SRC_ATOP);
            btnDisLike.setAlpha(0.5f);
        } else if (likeResponse.isDislike()) {
            btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), android.graphics.PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(0.5f);
            btnDisLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorLike), android.graphics.PorterDuff.Mode.SRC_ATOP);
            btnDisLike.setAlpha(1f);
        } else {
            btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorLike), android.graphics.PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(1f);
            btnDisLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), android.graphics.PorterDuff.Mode.SRC_ATOP);
            btnDisLike.setAlpha(0.5f);
        }

        // The like and dislike buttons get listeners only here, so tapping them does nothing
        // before the first bindLikeState call.
        btnLike.setOnClickListener(v -> fragmentListener.toggleLike());
        btnDisLike.setOnClickListener(v -> fragmentListener.toggleDislike());
    }

    private void setupSelfAction(Upload data) {
        if (getContext() == null) return;
        // Edit and delete appear only when the logged-in user id equals the owner's id.
        if (AuthenticationUtils.getLoggeInUserId(getContext()).equals(data.getOwner().getId())) {
            btnDelete.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
            btnDelete.setOnClickListener(v -> {
                notifyDelete();
            });
            btnEdit.setOnClickListener(v -> {
                // The upload opens in the upload screen with position 0. After an edit, the
                // listener's getData runs to reload this screen, and creating an upload triggers
                // nothing here.
                fragmentListener.getBaseActivity().startFragment(
                        UploadFragment.newInstance(data,
                                0,
                                new UploadFragment.UploadListener() {
                                    @Override
                                    public void onEdited(Upload upload, int position) {
                                        fragmentListener.getData();
                                    }

                                    @Override
                                    public void onCreated(Upload upload) {

                                    }
                                }));
            });
        } else {
            // Clearing the listeners as well as hiding the buttons stops a screen rebound to
            // someone else's upload from keeping the previous owner's edit or delete actions.
            btnDelete.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
            btnDelete.setOnClickListener(null);
            btnEdit.setOnClickListener(null);
        }
    }


    @Override
    public String getComment() {
        return etComment.getText().toString();
    }

    @Override
    public void setComment(String string) {
        etComment.setText(string);
    }

    @Override
    public void focusOnComment() {
        etComment.requestFocus();
    }

    @Override
    public void showSendLoading(boolean show) {
        if (show) {
            btnSend.setVisibility(View.GONE);
            loadingSend.setVisibility(View.VISIBLE);
        } else {
            btnSend.setVisibility(View.VISIBLE);
            loadingSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearComment() {
        // Scrolls to position 0, the bottom of the reversed list, and empties the input box.
        rvComment.smoothScrollToPosition(0);
        etComment.setText("");
    }

}
