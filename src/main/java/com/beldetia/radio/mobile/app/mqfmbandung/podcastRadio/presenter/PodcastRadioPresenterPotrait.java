/*
 * Builds and fills the portrait podcast detail screen. getView inflates the layout, stores its
 * widgets in fields, wires the back, send and comment-jump buttons, and ties app bar movement to
 * header fading, title movement and cover resizing. bindData, bindStats and bindLikeState then
 * fill those stored views from a RadioContent, a Stats and a LikeResponse, and attach click
 * handlers that forward to the PodcastFragmentListener. getView must run before the other
 * overridden methods, since they use the fields it assigns; only scrollTo checks for a null field
 * before using one.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.podcastRadio.presenter;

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
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.svaraPage.SvaraHeaderPageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;

import id.galdarex.readmore.ReadMore;

import java.text.SimpleDateFormat;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PodcastRadioPresenterPotrait extends BasePodcastRadioPresenter {
    private AppBarLayout appBarLayout;
    private View bgStatusBar;
    /**
     * Last app bar Y seen by the offset listener, so the header work reruns only when the bar has
     * actually moved.
     */
    private float prevY = 0;
    private View titleBackground;
    private TextView tvName;
    private ImageView imgCover;
    private ImageView imgUser;
    private ImageView imgBgBlur;
    private TextView tvUser;
    private TextView tvTime;
    private TextView tvTimeAgo;
    private View btnDelete;
    private View btnOption;
    private ReadMore tvDescription;
    private View btnPlay;
    private View btnEdit;

    private EditText etComment;
    private View btnSend;
    private View loadingSend;
    private RecyclerView rvComment;

    private ImageView btnDisLike;
    private TextView tvDisLikeCount;
    private TextView tvLikeCount;
    private ImageView btnLike;
    private TextView tvCommentCount;
    private TextView tvShareCount;
    private View btnShare;
    private NestedScrollView nestedScrollView;
    private View userContainer;

    /**
     * Created once per presenter from getContext() during construction; the offset listener uses
     * it for header alpha and title movement.
     */
    private SvaraHeaderPageHelper svaraHeader =
            new SvaraHeaderPageHelper(getContext());

    public PodcastRadioPresenterPotrait(String podcastTitle, PodcastFragmentListener fragmentListener) {
        super(podcastTitle, fragmentListener);
    }

    @Override
    public View getView(@Nonnull LayoutInflater layoutInflater, @Nullable ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.fragment_podcast, container, false);
        appBarLayout = view.findViewById(R.id.appBarPodcast);
        View btnBack = view.findViewById(R.id.btnBack);
        View btnComment = view.findViewById(R.id.btnComment);
        titleBackground = view.findViewById(R.id.titleContainer);
        bgStatusBar = view.findViewById(R.id.bgStatusBar);

        tvName = view.findViewById(R.id.tvName);
        tvName.setTypeface(null, Typeface.BOLD);
        imgCover = view.findViewById(R.id.imgCover);
        imgUser = view.findViewById(R.id.imgUser);
        imgBgBlur = view.findViewById(R.id.imgBgBlur);
        tvUser = view.findViewById(R.id.tvUser);
        tvTime = view.findViewById(R.id.tvTime);
        tvTimeAgo = view.findViewById(R.id.tvTimeAgo);
        btnDelete = view.findViewById(R.id.btnDelete);
        btnOption = view.findViewById(R.id.btnOption);
        btnEdit = view.findViewById(R.id.btnEdit);
        btnPlay = view.findViewById(R.id.btnPlay);
        tvDescription = view.findViewById(R.id.tvDescription);

        etComment = view.findViewById(R.id.etComment);
        btnSend = view.findViewById(R.id.btnSend);
        loadingSend = view.findViewById(R.id.loadingSend);

        rvComment = view.findViewById(R.id.rvComment);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);

        btnDisLike = view.findViewById(R.id.btnDisLike);
        tvDisLikeCount = view.findViewById(R.id.tvDisLikeCount);
        tvLikeCount = view.findViewById(R.id.tvLikeCount);
        btnLike = view.findViewById(R.id.btnLike);
        tvCommentCount = view.findViewById(R.id.tvCommentCount);
        tvShareCount = view.findViewById(R.id.tvShareCount);
        btnShare = view.findViewById(R.id.btnShare);
        userContainer = view.findViewById(R.id.userContainer);

        // reverseLayout is true, so adapter position 0 sits at the bottom of the list. Nested
        // scrolling is off so the NestedScrollView scrolls the comments together with the rest of
        // the page.
        rvComment.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        rvComment.setAdapter(fragmentListener.getCommentAdapter());
        rvComment.setNestedScrollingEnabled(false);

        tvName.setSelected(true);
        tvName.setText(podcastTitle);
        btnBack.setOnClickListener(v -> fragmentListener.getBaseActivity().onBackPressed());
        btnSend.setOnClickListener(v -> fragmentListener.sendComment());

        // Both start hidden; setupSelfAction shows them only when the logged-in user owns the
        // radio.
        btnDelete.setVisibility(View.GONE);
        btnEdit.setVisibility(View.GONE);

        // Dimmed until bindLikeState sets them to 0.5 or 1.
        btnDisLike.setAlpha(0.4f);
        btnLike.setAlpha(0.4f);
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            // The context check comes before prevY is stored, so a skipped callback is retried on
            // the next offset change. The percentage is the bar's Y divided by its total scroll
            // range and drives alpha, title position and cover margins together.
            if (prevY != appBarLayout.getY()) {
                if (getContext() == null)
                    return;
                prevY = appBarLayout.getY();
                float percentage = appBarLayout.getY() / appBarLayout.getTotalScrollRange();
                svaraHeader.computeAlpha(percentage, titleBackground, bgStatusBar);
                svaraHeader.moveTitle(percentage, getContext().getResources(),
                        tvName);

                resizeCover(percentage, getContext().getResources());
            }
        });

        // Collapses the bar and jumps to the bottom, then after 300 ms smooth-scrolls a further
        // 500 px so the comment area is reached once the collapse has begun.
        btnComment.setOnClickListener(v -> {
            appBarLayout.setExpanded(false, true);
            nestedScrollView.fullScroll(View.FOCUS_DOWN);
            nestedScrollView.postDelayed(() -> {
                nestedScrollView.smoothScrollBy(0, 500);
            }, 300);
        });

        return view;
    }

    @Override
    public void bindData(RadioContent podcastData) {
        if (getContext() == null) return;
        // The cover is hidden and reset to the default image before loading, then fades in over
        // 300 ms, so a previous podcast's cover does not flash.
        imgCover.setAlpha(0f);
        imgCover.setImageResource(R.drawable.default_cover);
        PlaceholderUtil.into(
                getContext(),
                podcastData.getImages().getPlaceholder(),
                podcastData.getImages().getImage640(),
                imgCover);
        imgCover.animate()
                .setDuration(300)
                .alpha(1).start();
        Glide.with(imgUser)
                .load(podcastData.getRadio().getImages().getImage150())
                .into(imgUser);
        // Blurred backdrop from the small 150 image; BlurTransformation takes a radius of 25 and a
        // sampling factor of 3.
        Glide.with(imgBgBlur)
                .load(podcastData.getImages().getImage150())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                .into(imgBgBlur);
        tvName.setText(podcastData.getName());
        tvUser.setText(podcastData.getRadio().getName());

        // Month abbreviation, two-digit day and four-digit year, in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");
        tvTime.setText(sdf.format(podcastData.getCreatedAt()));

        // This field shows the duration. A zero or negative value clears the text so a rebind does
        // not keep the old duration.
        if (podcastData.getDuration() > 0)
            tvTimeAgo.setText(Strings.secondToTimeFormat(podcastData.getDuration()));
        else tvTimeAgo.setText("");

        tvDescription.setText(podcastData.getInfo());
        // Each handler captures this podcastData, so binding again replaces them with handlers for
        // the new item.
        btnPlay.setOnClickListener(v -> fragmentListener.getBaseActivity().Play(podcastData));
        btnOption.setOnClickListener(v -> podcastData.onLongClick(fragmentListener.getBaseActivity()));
        setupSelfAction(podcastData);

        btnShare.setOnClickListener(v ->
                fragmentListener.getBaseActivity()
                        .startFragment(ShareFragment.newInstance(podcastData)));

        userContainer.setOnClickListener(v ->
                fragmentListener.getBaseActivity()
                        .startFragment(RadioProfileFragment.newInstance(podcastData.getRadioId(), null)));
    }

    @Override
    public void bindStats(Stats stats) {
        // Concatenating with an empty string turns each count into text; an int passed straight to
        // setText would be read as a string resource id.
        tvCommentCount.setText(stats.getCommentCount() + "");
        tvLikeCount.setText(stats.getLikeCount() + "");
        tvDisLikeCount.setText(stats.getDislikeCount() + "");
        tvShareCount.setText(stats.getShareCount() + "");
    }

    @Override
    public void bindLikeState(LikeResponse likeResponse) {
        // Three states. With null, both buttons are neutral at 0.5 alpha. With a dislike, only
        // dislike is tinted colorLike at full alpha. Any other non-null response tints like
        // instead.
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

        // Attached here rather than in getView, so the buttons respond only after a like state has
        // been bound.
        btnLike.setOnClickListener(v -> fragmentListener.toggleLike());
        btnDisLike.setOnClickListener(v -> fragmentListener.toggleDislike());
    }

    private void setupSelfAction(RadioContent podcastData) {
        if (getContext() == null) return;
        // Ownership means the logged-in user id equals the radio's id, compared with equals.
        String userId = AuthenticationUtils.getLoggeInUserId(getContext());
        if (userId.equals(podcastData.getRadio().getId())) {
            btnDelete.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
            btnDelete.setOnClickListener(v -> notifyDelete());
        } else {
            btnDelete.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
            // Listeners are cleared so a handler from an earlier owner binding cannot fire on
            // hidden buttons.
            btnDelete.setOnClickListener(null);
            btnEdit.setOnClickListener(null);
        }
    }


    /**
     * Sets equal left and right margins of size × (1 + percentage), where size is 80 dp in pixels.
     * At percentage 0 the margins are 80 dp, at -0.5 they are 40 dp, and at -1 they are 0.
     */
    private void resizeCover(float percentage, Resources resources) {
        int size = PixelHelper.dpToPixel(80, resources.getDisplayMetrics());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imgCover.getLayoutParams();
        // size - (percentage * -size) is the same as size + percentage * size; the int cast
        // truncates toward zero.
        size = (int) (size - (percentage * -size));
        params.leftMargin = size;
        params.rightMargin = size;
        imgCover.setLayoutParams(params);
    }

    @Override
    public String getComment() {
        // Returns the raw field text, untrimmed; an empty field gives an empty string.
        return etComment.getText().toString();
    }

    @Override
    public void setComment(String comment) {
        etComment.setText(comment);
    }

    @Override
    public void focusOnComment() {
        etComment.requestFocus();
    }

    @Override
    public void showSendLoading(boolean loading) {
        // Exactly one of the send button and the spinner is visible. While loading, the send
        // button is GONE, so it cannot be tapped again.
        if (loading) {
            btnSend.setVisibility(View.GONE);
            loadingSend.setVisibility(View.VISIBLE);
        } else {
            btnSend.setVisibility(View.VISIBLE);
            loadingSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearComment() {
        // After a comment is sent, the view moves to the bottom the same way the comment button
        // does, then the input is emptied.
        appBarLayout.setExpanded(false, true);
        nestedScrollView.fullScroll(View.FOCUS_DOWN);
        nestedScrollView.postDelayed(() -> {
            // The delayed runnable runs 300 ms later, so the field is checked again before use.
            if (nestedScrollView == null)
                return;
            nestedScrollView.smoothScrollBy(0, 500);
        }, 300);
        etComment.setText("");
    }

    @Override
    public void scrollTo(int position) {
        // Returns when getView has not yet assigned the fields.
        if (appBarLayout == null) return;
        appBarLayout.setExpanded(false, true);
        // The 300 ms delay lets the collapse start before the offset is measured.
        nestedScrollView.postDelayed(() -> {
            // getChildAt takes an index among the RecyclerView's attached child views. If no child
            // exists at that index, nothing scrolls.
            View scrollToItem = rvComment.getChildAt(position);
            if (scrollToItem == null || nestedScrollView == null)
                return;

            // getTop is the child's offset inside the RecyclerView, and it is used directly as the
            // NestedScrollView's scroll Y.
            int y = scrollToItem.getTop();
            nestedScrollView.scrollTo(0, y);
        }, 300);
    }
}
