/*
 * Landscape presenter for the podcast screen. getView inflates the landscape layout, stores each
 * widget in a field, attaches the listener's comment adapter and wires the back, send and
 * comment-jump buttons. getView must run before any bind or comment method, because those methods
 * use the stored fields. bindData fills the cover, owner, date, duration and description and
 * attaches the play, option, share and profile actions; bindStats and bindLikeState then update
 * the counters and the like/dislike tint. The comment methods read, set, focus and clear the
 * input, and showSendLoading swaps the send button for its spinner.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.podcastRadio.presenter;

import android.graphics.PorterDuff;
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
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;

import id.galdarex.readmore.ReadMore;

import java.text.SimpleDateFormat;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PodcastRadioPresenterLandscape extends BasePodcastRadioPresenter {

    private TextView tvName, tvUser, tvTime, tvTimeAgo;
    private EditText etComment;
    private TextView tvCommentCount;
    private View btnShare, userContainer, btnSend, loadingSend, btnOption, btnPlay;
    private View btnEdit;
    private View btnDelete;
    private TextView tvShareCount;
    private View btnComment;
    private RecyclerView rvComment;
    private ImageView imgCover;
    private ReadMore tvDescription;
    private TextView tvDisLikeCount;
    private ImageView btnDisLike;
    private ImageView imgUser;
    private TextView tvLikeCount;
    private ImageView btnLike;

    public PodcastRadioPresenterLandscape(String podcastTitle, PodcastFragmentListener fragmentListener) {
        super(podcastTitle, fragmentListener);
    }

    @Override
    public View getView(@Nonnull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_podcast_landscape, container, false);

        btnComment = view.findViewById(R.id.btnComment);
        tvName = view.findViewById(R.id.tvName);
        tvName.setTypeface(null, Typeface.BOLD);
        imgCover = view.findViewById(R.id.imgCover);
        imgUser = view.findViewById(R.id.imgUser);
        tvUser = view.findViewById(R.id.tvUser);
        tvTime = view.findViewById(R.id.tvTime);
        tvTimeAgo = view.findViewById(R.id.tvTimeAgo);
        View btnBack = view.findViewById(R.id.btnBack);
        btnEdit = view.findViewById(R.id.btnEdit);
        btnDelete = view.findViewById(R.id.btnDelete);
        btnOption = view.findViewById(R.id.btnOption);
        btnPlay = view.findViewById(R.id.btnPlay);
        tvDescription = view.findViewById(R.id.tvDescription);
        etComment = view.findViewById(R.id.etComment);
        btnSend = view.findViewById(R.id.btnSend);
        loadingSend = view.findViewById(R.id.loadingSend);
        rvComment = view.findViewById(R.id.rvComment);
        btnDisLike = view.findViewById(R.id.btnDisLike);
        tvDisLikeCount = view.findViewById(R.id.tvDisLikeCount);
        tvLikeCount = view.findViewById(R.id.tvLikeCount);
        btnLike = view.findViewById(R.id.btnLike);
        tvCommentCount = view.findViewById(R.id.tvCommentCount);
        tvShareCount = view.findViewById(R.id.tvShareCount);
        btnShare = view.findViewById(R.id.btnShare);
        userContainer = view.findViewById(R.id.userContainer);

        // The list uses reverseLayout=true, which puts position 0 at the bottom, so the
        // smoothScrollToPosition(0) calls here and in clearComment move to the bottom end.
        rvComment.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        rvComment.setAdapter(fragmentListener.getCommentAdapter());
        rvComment.setNestedScrollingEnabled(false);

        // Selecting the TextView lets a marquee ellipsize start scrolling, if the layout sets one.
        tvName.setSelected(true);
        tvName.setText(podcastTitle);

        btnBack.setOnClickListener(v -> fragmentListener.getBaseActivity().onBackPressed());
        btnSend.setOnClickListener(v -> fragmentListener.sendComment());
        // Edit and delete start hidden; setupSelfAction in bindData shows them only when the
        // content belongs to the logged-in user.
        btnDelete.setVisibility(View.GONE);
        btnEdit.setVisibility(View.GONE);

        // Both reaction icons stay dimmed and have no click listener until bindLikeState sets the
        // real state.
        btnDisLike.setAlpha(0.4f);
        btnLike.setAlpha(0.4f);

        btnComment.setOnClickListener(v -> rvComment.smoothScrollToPosition(0));

        return view;
    }

    @Override
    public void bindData(RadioContent radioContent) {
        if (getContext() == null) {
            return;
        }

        // The cover resets to transparent with the default drawable, PlaceholderUtil then loads
        // the placeholder and the 640 image, and the view fades back in over 300 ms, so a rebind
        // never briefly shows the previous cover.
        imgCover.setAlpha(0f);
        imgCover.setImageResource(R.drawable.default_cover);
        PlaceholderUtil.into(getContext(), radioContent.getImages().getPlaceholder(), radioContent.getImages().getImage640(), imgCover);
        imgCover.animate().setDuration(300).alpha(1).start();

        Glide.with(imgUser).load(radioContent.getRadio().getImages().getImage150()).into(imgUser);

        tvName.setText(radioContent.getName());
        tvUser.setText(radioContent.getRadio().getName());

        // Uses the device default locale, giving an abbreviated month, a two-digit day and a
        // four-digit year.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd yyyy");
        String strDate = formatter.format(radioContent.getCreatedAt());
        tvTime.setText(strDate);

        // A zero or negative duration blanks the field, so no value from an earlier bind is left
        // behind.
        if (radioContent.getDuration() > 0) {
            tvTimeAgo.setText(Strings.secondToTimeFormat(radioContent.getDuration()));
        } else {
            tvTimeAgo.setText("");
        }

        tvDescription.setText(radioContent.getInfo());

        btnPlay.setOnClickListener(v -> {
            fragmentListener.getBaseActivity().Play(radioContent);
        });

        btnOption.setOnClickListener(v -> {
            radioContent.onLongClick(fragmentListener.getBaseActivity());
        });
        setupSelfAction(radioContent);

        // These handlers capture this radioContent, and every bindData call replaces them, so
        // share and profile always open the most recently bound content.
        btnShare.setOnClickListener(v -> fragmentListener.getBaseActivity().startFragment(ShareFragment.newInstance(radioContent)));
        userContainer.setOnClickListener(v -> fragmentListener.getBaseActivity().startFragment(RadioProfileFragment.newInstance(radioContent.getRadioId(), null)));
    }


    @Override
    public void bindStats(Stats stats) {
        // Each count is concatenated into a String, so setText shows the number itself rather than
        // treating an int as a resource id.
        tvCommentCount.setText("" + stats.getCommentCount());
        tvLikeCount.setText("" + stats.getLikeCount());
        tvDisLikeCount.setText("" + stats.getDislikeCount());
        tvShareCount.setText("" + stats.getShareCount());
    }


    @Override
    public void bindLikeState(LikeResponse likeResponse) {
        // Null means no reaction, so both icons are neutral at 0.5 alpha. A dislike highlights
        // only the dislike icon with colorLike at full alpha, and any other non-null response
        // highlights the like icon instead.
        if (likeResponse == null) {
            btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(0.5f);
            btnDisLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
            btnDisLike.setAlpha(0.5f);
        } else if (likeResponse.isDislike()) {
            btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(0.5f);
            btnDisLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorLike), PorterDuff.Mode.SRC_ATOP);
            btnDisLike.setAlpha(1f);
        } else {
            btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorLike), PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(1f);
            btnDisLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
            btnDisLike.setAlpha(0.5f);
        }

        // The handlers are attached here, not in getView, so the like and dislike buttons do
        // nothing until the first like state has been bound.
        btnLike.setOnClickListener(v -> fragmentListener.toggleLike());
        btnDisLike.setOnClickListener(v -> fragmentListener.toggleDislike());
    }

    /**
     * Treats the content as the user's own when the logged-in user id equals the id of the
     * content's radio. In that case both buttons are shown and delete opens the base class
     * confirmation dialog. Otherwise both are hidden and their listeners are cleared, so a rebind
     * to someone else's content keeps no stale handler.
     */
    private void setupSelfAction(RadioContent radioContent) {
        if (getContext() == null) {
            return;
        }

        if (AuthenticationUtils.getLoggeInUserId(getContext()).equals(radioContent.getRadio().getId())) {
            btnDelete.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
            btnDelete.setOnClickListener(v -> notifyDelete());
        } else {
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
    public void setComment(String s) {
        etComment.setText(s);
    }

    @Override
    public void focusOnComment() {
        etComment.requestFocus();
    }

    /**
     * Exactly one of the send button and the spinner is visible at a time, which blocks a second
     * send while one is in progress.
     */
    @Override
    public void showSendLoading(boolean isLoading) {
        if (isLoading) {
            btnSend.setVisibility(View.GONE);
            loadingSend.setVisibility(View.VISIBLE);
        } else {
            btnSend.setVisibility(View.VISIBLE);
            loadingSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearComment() {
        // Scrolls to position 0, which sits at the bottom of the reversed list, and then empties
        // the input, typically after a comment has been sent.
        rvComment.smoothScrollToPosition(0);
        etComment.setText("");
    }

}
