/*
 * Builds and fills the portrait detail page for one podcast upload. getView inflates the layout,
 * stores its views in fields and wires the listeners that need no data; bindData, bindStats and
 * bindLikeState fill those views later from the upload, its counters and the user's vote. The
 * comment box methods let the fragment listener read, clear and focus the input and show send
 * progress. An app bar offset listener fades the header, moves the title and resizes the cover as
 * the bar collapses. getView must run before the bind and comment methods, since they use the view
 * fields it sets.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.podcast.presenter;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.svaraPage.SvaraHeaderPageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadFragment;

import id.galdarex.readmore.ReadMore;

import java.text.SimpleDateFormat;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PodcastPresenterPotrait extends BasePodcastPresenter {
    private AppBarLayout appBarLayout;
    private TextView tvName;
    private ImageView imgCover;
    private ImageView imgUser;
    private ImageView imgBgBlur;
    private TextView tvUser;
    private TextView tvTime;
    private TextView tvTimeAgo;
    private ReadMore tvDescription;
    private View btnPlay;
    private View btnOption;
    private EditText etComment;
    private View btnSend;
    private View loadingSend;
    private RecyclerView rvComment;
    private ImageView btnDisLike;
    private TextView tvDisLikeCount;
    private ImageView btnLike;
    private TextView tvLikeCount;

    private TextView tvCommentCount;
    private TextView tvShareCount;
    private View btnEdit;
    private View btnDelete;
    private NestedScrollView nestedScrollView;

    /**
     * These two views are faded by svaraHeader in step with the app bar collapse.
     */
    private View titleBackground;
    private View bgStatusBar;
    /**
     * Last app bar Y that was processed; the offset listener skips its work when Y has not changed
     * since then.
     */
    private float prevY = 0;

    private SvaraHeaderPageHelper svaraHeader;

    private View btnShare;

    public PodcastPresenterPotrait(String podcastTitle, PodcastFragmentListener fragmentListener) {
        super(podcastTitle, fragmentListener);
        svaraHeader = new SvaraHeaderPageHelper(getContext());
    }

    @Override
    public View getView(@Nonnull LayoutInflater inflater, @Nullable ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_podcast, container, false);

        appBarLayout = v.findViewById(R.id.appBarPodcast);
        View btnComment = v.findViewById(R.id.btnComment);


        titleBackground = v.findViewById(R.id.titleContainer);
        bgStatusBar = v.findViewById(R.id.bgStatusBar);

        tvName = v.findViewById(R.id.tvName);
        tvName.setTypeface(null, Typeface.BOLD);
        imgCover = v.findViewById(R.id.imgCover);
        imgUser = v.findViewById(R.id.imgUser);
        imgBgBlur = v.findViewById(R.id.imgBgBlur);
        tvUser = v.findViewById(R.id.tvUser);
        tvTime = v.findViewById(R.id.tvTime);

        tvTimeAgo = v.findViewById(R.id.tvTimeAgo);
        View btnBack = v.findViewById(R.id.btnBack);
        btnEdit = v.findViewById(R.id.btnEdit);
        btnDelete = v.findViewById(R.id.btnDelete);
        btnOption = v.findViewById(R.id.btnOption);
        btnPlay = v.findViewById(R.id.btnPlay);
        tvDescription = v.findViewById(R.id.tvDescription);
        etComment = v.findViewById(R.id.etComment);
        btnSend = v.findViewById(R.id.btnSend);
        loadingSend = v.findViewById(R.id.loadingSend);
        rvComment = v.findViewById(R.id.rvComment);
        btnDisLike = v.findViewById(R.id.btnDisLike);
        tvDisLikeCount = v.findViewById(R.id.tvDisLikeCount);
        tvLikeCount = v.findViewById(R.id.tvLikeCount);
        btnLike = v.findViewById(R.id.btnLike);
        tvCommentCount = v.findViewById(R.id.tvCommentCount);
        tvShareCount = v.findViewById(R.id.tvShareCount);
        btnShare = v.findViewById(R.id.btnShare);
        nestedScrollView = v.findViewById(R.id.nestedScrollView);

        // The third argument is reverseLayout, so the comment list is laid out from the bottom and
        // the adapter's first item appears lowest.
        rvComment.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        rvComment.setAdapter(fragmentListener.getCommentAdapter());
        // With nested scrolling off, the NestedScrollView alone handles scrolling and the comment
        // list moves with the page.
        rvComment.setNestedScrollingEnabled(false);
        tvName.setSelected(true);
        // The constructor's title shows until bindData replaces it with the upload's name.
        tvName.setText(podcastTitle);
        btnBack.setOnClickListener(view -> fragmentListener.getBaseActivity().onBackPressed());

        btnSend.setOnClickListener(view -> fragmentListener.sendComment());

        // Owner-only buttons stay hidden until setupSelfAction checks who owns the upload.
        btnDelete.setVisibility(View.GONE);
        btnEdit.setVisibility(View.GONE);

        // Both vote buttons start dimmed; bindLikeState later sets alpha to 0.5 or 1.0 from the
        // real vote.
        btnDisLike.setAlpha(0.4f);
        btnLike.setAlpha(0.4f);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Y goes from 0 toward minus the total scroll range as the bar collapses, so with a
            // 600px range and Y of -300 the ratio f is -0.5. A null context means the presenter is
            // detached, and the resource lookups below would fail.
            if (prevY != appBarLayout.getY() && getContext() != null) {
                prevY = appBarLayout.getY();
                float f = (appBarLayout.getY() / appBarLayout.getTotalScrollRange());
                svaraHeader.computeAlpha(f, titleBackground, bgStatusBar);
                svaraHeader.moveTitle(f, getContext().getResources(), tvName);
                resizeCover(f, getContext().getResources());
            }
        });

        // The bar collapses and the page jumps to the bottom; 300ms later an extra 500px smooth
        // scroll runs, after the collapse animation has had time to move the content.
        btnComment.setOnClickListener(view -> {
            appBarLayout.setExpanded(false, true);
            nestedScrollView.fullScroll(View.FOCUS_DOWN);

            nestedScrollView.postDelayed(() -> nestedScrollView.smoothScrollBy(0, 500), 300);
        });
        return v;
    }

    @Override
    public void bindData(Upload uploadDetail) {
        // Without a context the views keep whatever they showed before.
        if (getContext() == null) return;
        // The cover is reset to the default drawable at full transparency, PlaceholderUtil is
        // given the placeholder and 640 image URLs, and the view fades in over 300ms.
        imgCover.setAlpha(0f);
        imgCover.setImageResource(R.drawable.default_cover);
        PlaceholderUtil.into(getContext(), uploadDetail.getImages().getPlaceholder(), uploadDetail.getImages().getImage640(), imgCover);
        imgCover.animate().setDuration(300).alpha(1f).start();
        Glide.with(imgUser).load(uploadDetail.getOwner().getImages().getImage150()).into(imgUser);
        // The 150 image is blurred with radius 25 and sampling 3 to serve as the backdrop.
        Glide.with(imgBgBlur).load(uploadDetail.getImages().getImage150()).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(imgBgBlur);
        tvName.setText(uploadDetail.getName());
        tvUser.setText(String.format("by @%s", uploadDetail.getOwner().getUsername()));
        // Month abbreviation in the default locale, two-digit day, four-digit year; a new
        // formatter is built on each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");
        tvTime.setText(sdf.format(uploadDetail.getCreatedAt()));

        // Despite its name, tvTimeAgo shows the duration; a zero or negative duration clears it so
        // no value from an earlier bind stays visible.
        if (uploadDetail.getDuration() > 0) {
            tvTimeAgo.setText(Strings.secondToTimeFormat(uploadDetail.getDuration()));
        } else {
            tvTimeAgo.setText("");
        }
        tvDescription.setText(uploadDetail.getCaption());

        // Listeners are set again on every bind so they capture the latest upload.
        btnPlay.setOnClickListener(view -> fragmentListener.getBaseActivity().Play(uploadDetail));
        btnOption.setOnClickListener(view -> uploadDetail.onLongClick(fragmentListener.getBaseActivity()));

        setupSelfAction(uploadDetail);

        btnShare.setOnClickListener(view -> fragmentListener.getBaseActivity().startFragment(ShareFragment.newInstance(uploadDetail)));
    }
    @Override
    public void bindStats(Stats stats) {
        // Concatenating with an empty string passes a CharSequence, so a numeric count is never
        // taken as a string resource id by setText(int).
        tvCommentCount.setText("" + stats.getCommentCount());
        tvLikeCount.setText("" + stats.getLikeCount());
        tvDisLikeCount.setText("" + stats.getDislikeCount());
        tvShareCount.setText("" + stats.getShareCount());
    }
    @Override
    public void bindLikeState(LikeResponse likeResponse) {
        // Null means no vote, so both buttons are grey at 0.5. A dislike highlights only the
        // dislike button; any other response is treated as a like. All colours are resolved
        // through btnLike's context.
        if (likeResponse == null) {
            btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(0.5F);
            btnDisLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
            btnDisLike.setAlpha(0.5F);
        } else {
            if (likeResponse.isDislike()) {
                btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
                btnLike.setAlpha(0.5F);
                btnDisLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorLike), PorterDuff.Mode.SRC_ATOP);
                btnDisLike.setAlpha(1.0f);
            } else {
                btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorLike), PorterDuff.Mode.SRC_ATOP);
                btnLike.setAlpha(1.0f);
                btnDisLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
                btnDisLike.setAlpha(0.5F);
            }
        }

        // Before the first call here the vote buttons have no listeners, so taps on them do
        // nothing.
        btnLike.setOnClickListener(view -> fragmentListener.toggleLike());
        btnDisLike.setOnClickListener(view -> fragmentListener.toggleDislike());
    }
    private void setupSelfAction(Upload uploadDetail) {
        if (getContext() == null) return;

        // Edit and delete appear only when the logged-in user id equals the owner id.
        if (AuthenticationUtils.getLoggeInUserId(getContext()).equals(uploadDetail.getOwner().getId())) {
            btnDelete.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
            btnDelete.setOnClickListener(view -> notifyDelete());

            btnEdit.setOnClickListener(view -> {
                // Index 0 is passed to the upload screen; creation callbacks are ignored, and an
                // edit makes the listener fetch the data again so the page shows the changes.
                UploadFragment uploadFragment = UploadFragment.newInstance(uploadDetail, 0, new UploadFragment.UploadListener() {
                    @Override
                    public void onCreated(Upload upload) {

                    }

                    @Override
                    public void onEdited(Upload upload, int position) {
                        fragmentListener.getData();
                    }
                });
                fragmentListener.getBaseActivity().startFragment(uploadFragment);
            });
        } else {
            // Listeners are cleared as well as hidden, so a view that once showed an owned upload
            // keeps no actions from it.
            btnDelete.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
            btnDelete.setOnClickListener(null);
            btnEdit.setOnClickListener(null);
        }
    }
    // f runs from 0 down to -1 as the app bar collapses; the side margins follow 80dp * (1 + f)
    private void resizeCover(float f, Resources resources) {
        // Worked example: at f = -0.5 the margin is 80 - (-0.5 * -80) = 40dp worth of pixels; f =
        // 0 gives 80dp and f = -1 gives 0.
        int dim = PixelHelper.dpToPixel(80, resources.getDisplayMetrics());
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) imgCover.getLayoutParams();
        lp.rightMargin = lp.leftMargin = (int) (dim - (f * -dim));
        imgCover.setLayoutParams(lp);
    }
    @Override
    public String getComment() {
        // Returns the raw text with no trimming; an empty box gives an empty string.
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
    @Override
    public void showSendLoading(boolean show) {
        // Exactly one of the send button and the loading view is visible at any time.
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
        // Same collapse and scroll as the comment button, so the list is in view once the input is
        // cleared; the delayed step re-checks the scroll view because it runs 300ms later.
        appBarLayout.setExpanded(false, true);
        nestedScrollView.fullScroll(View.FOCUS_DOWN);
        nestedScrollView.postDelayed(() -> {
            if (nestedScrollView != null)
                nestedScrollView.smoothScrollBy(0, 500);
        }, 300);
        etComment.setText("");
    }
    @Override
    public void scrollTo(int position) {
        // A null app bar means getView has not run yet, so there is nothing to scroll.
        if (appBarLayout == null) return;
        appBarLayout.setExpanded(false, true);

        nestedScrollView.postDelayed(() -> {
            // position indexes the RecyclerView's current child views and the child's top offset
            // becomes the scroll target; if there is no such child, nothing scrolls.
            View child = rvComment.getChildAt(position);
            if (child != null && nestedScrollView != null)
                nestedScrollView.scrollTo(0, child.getTop());
        }, 300);
    }
}
