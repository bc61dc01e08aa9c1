/*
 * Landscape layout of the series screen. getView inflates the layout, caches its views and
 * connects a two-page ViewPager whose first page is the content and whose second page the comment
 * button switches to. bindView, bindStats and bindLikeState then fill the cached views from server
 * data, so getView must run before them. setupSelfAction shows the edit and delete controls only
 * to the playlist's owner. The listener supplies the activity, the pager adapter and the like and
 * delete actions.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.presenter;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.series.SeriesFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesCreateFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesFragmentContent;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;

import java.text.SimpleDateFormat;

import org.ocpsoft.prettytime.PrettyTime;

public class SeriesPresenterLandscape extends BaseSeriesPresenter {

    private TextView tvName;
    private ImageView imgCover;
    private ImageView imgUser;
    private TextView tvUser;
    private ImageView btnDisLike;
    private TextView tvDisLikeCount;
    private ImageView btnLike;
    private TextView tvLikeCount;
    private TextView tvCommentCount;
    private View btnComment;
    private View btnOption;
    private View btnDelete;
    private View btnEdit;

    private ViewPager viewPager;

    private TextView tvTime;
    private TextView tvTimeAgo;

    private View btnShare;
    private TextView tvShareCount;

    public SeriesPresenterLandscape(String seriesTitle, SeriesFragmentListener fragmentListener) {
        super(seriesTitle, fragmentListener);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_series_landscape, container, false);

        tvName = view.findViewById(R.id.tvTitle);
        // The null typeface with BOLD applies a bold style to the default font.
        tvName.setTypeface(null, Typeface.BOLD);
        imgCover = view.findViewById(R.id.imgCover);
        imgUser = view.findViewById(R.id.imgUser);
        tvUser = view.findViewById(R.id.tvUser);
        tvDisLikeCount = view.findViewById(R.id.tvDisLikeCount);
        btnDisLike = view.findViewById(R.id.btnDisLike);
        tvLikeCount = view.findViewById(R.id.tvLikeCount);
        btnLike = view.findViewById(R.id.btnLike);
        tvCommentCount = view.findViewById(R.id.tvCommentCount);
        btnComment = view.findViewById(R.id.btnComment);
        View btnPlayAll = view.findViewById(R.id.btnPlay);
        btnOption = view.findViewById(R.id.btnOption);
        btnDelete = view.findViewById(R.id.btnDelete);
        btnEdit = view.findViewById(R.id.btnEdit);
        viewPager = view.findViewById(R.id.viewPager);
        tvTime = view.findViewById(R.id.tvTime);
        tvTimeAgo = view.findViewById(R.id.tvTimeAgo);
        btnShare = view.findViewById(R.id.btnShare);
        tvShareCount = view.findViewById(R.id.tvShareCount);
        View btnBack = view.findViewById(R.id.btnBack);


        tvName.setText(seriesTitle);

        // The delete button starts hidden; setupSelfAction shows it only when the logged-in user
        // owns the playlist.
        btnDelete.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);

        // Like and dislike start dimmed until bindLikeState sets their real state.
        btnDisLike.setAlpha(0.4f);
        btnLike.setAlpha(0.4f);

        // Any page change updates the comment button's dimming.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setCommentStatus();
            }
        });

        btnComment.setOnClickListener(v -> switchPage());

        // After the adapter is set and page 0 is selected, setCommentStatus is called directly, so
        // the comment button starts dimmed without waiting for a page callback.
        viewPager.setAdapter(fragmentListener.getPagerAdapter());
        viewPager.setCurrentItem(0);
        setCommentStatus();

        btnPlayAll.setOnClickListener(v -> {
            // Play-all asks the adapter for page 0 and only acts when that fragment is the content
            // page.
            Fragment fragment = fragmentListener.getPagerAdapter().getItem(0);
            if (fragment instanceof SeriesFragmentContent) {
                ((SeriesFragmentContent) fragment).playAll();
            }
        });

        btnBack.setOnClickListener(v -> fragmentListener.getBaseActivity().onBackPressed());

        return view;
    }

    @Override
    public void bindView(Playlist playlist) {
        // Binding is skipped when the listener has no activity, because the following calls need a
        // context.
        if (getContext() == null) return;
        // The cover is reset to the default image at full transparency, then faded in over 300 ms
        // as the real image loads.
        imgCover.setAlpha(0.0f);
        imgCover.setImageResource(R.drawable.default_cover);
        PlaceholderUtil.into(getContext(), playlist.getImages().getPlaceholder(), playlist.getImages().getImage640(), imgCover);
        imgCover.animate().setDuration(300).alpha(1.0f).start();

        Glide.with(imgUser).load(playlist.getOwner().getImages().getImage150()).into(imgUser);

        tvName.setText(playlist.getName());

        // The owner's username is placed into a string resource template.
        tvUser.setText(getContext().getString(R.string.username_formatted, playlist.getOwner().getUsername()));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd yyyy");
        tvTime.setText(simpleDateFormat.format(playlist.getCreatedAt()));
        // The same creation time is shown twice: as an absolute date and as relative text from
        // PrettyTime.
        tvTimeAgo.setText(new PrettyTime().format(playlist.getCreatedAt()));

        btnOption.setOnClickListener(v -> playlist.onLongClick(fragmentListener.getBaseActivity()));

        // The delete button opens the confirmation dialog from the base class rather than deleting
        // at once.
        btnDelete.setOnClickListener(v -> notifyDelete());

        btnShare.setOnClickListener(v -> fragmentListener.getBaseActivity().startFragment(ShareFragment.newInstance(playlist)));

        // A layout pass is requested and the adapter is set again, so the pages pick up the new
        // playlist and the pager returns to the content page.
        viewPager.forceLayout();
        viewPager.setAdapter(fragmentListener.getPagerAdapter());
        viewPager.setCurrentItem(0);
    }

    @Override
    public void bindStats(Stats stats) {
        // Appending an empty string turns each count into text; setText on a bare int would be
        // read as a resource id.
        tvCommentCount.setText(stats.getCommentCount() + "");
        tvLikeCount.setText(stats.getLikeCount() + "");
        tvDisLikeCount.setText(stats.getDislikeCount() + "");
        tvShareCount.setText(stats.getShareCount() + "");

    }

    @Override
    public void bindLikeState(LikeResponse response) {
        // There are three states: no response leaves both buttons neutral at half opacity, a
        // dislike tints only the dislike button, and any other non-null response tints only the
        // like button.
        if (response == null) {
            btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), android.graphics.PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(0.5f);
            btnDisLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
            btnDisLike.setAlpha(0.5f);
        } else if (response.isDislike()) {
            btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), android.graphics.PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(0.5f);
            btnDisLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorLike), PorterDuff.Mode.SRC_ATOP);
            btnDisLike.setAlpha(1f);
        } else {
            btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorLike), android.graphics.PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(1f);
            btnDisLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
            btnDisLike.setAlpha(0.5f);
        }

        // The toggle listeners are set on every bind; the listener decides the new state and calls
        // back into this method.
        btnLike.setOnClickListener(v -> fragmentListener.toggleLike());
        btnDisLike.setOnClickListener(v -> fragmentListener.toggleDislike());
    }

    @Override
    public void setupSelfAction(Playlist playlist) {
        if (getContext() == null) return;
        // Owner controls depend on an equals check between the logged-in user id and the owner id,
        // so a null logged-in id throws here.
        if (AuthenticationUtils.getLoggeInUserId(getContext()).equals(playlist.getOwner().getId())) {
            btnDelete.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);

            btnEdit.setOnClickListener(v -> fragmentListener.getBaseActivity().startFragment(SeriesCreateFragment.newInstance(playlist)));
        } else {
            btnDelete.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);

            // The edit listener is removed for non-owners, so the hidden button carries no action.
            btnEdit.setOnClickListener(null);
        }
    }

    // Comment button is dimmed while the first page (content) is shown
    private void setCommentStatus() {
        if (viewPager != null && btnComment != null) {
            if (viewPager.getCurrentItem() == 0) btnComment.setAlpha(0.4f);
            else btnComment.setAlpha(1f);
        }
    }

    /**
     * Page 1 goes back to page 0, and any other page goes to page 1, so the comment button toggles
     * between content and comments.
     */
    private void switchPage() {
        if (viewPager == null) return;
        if (viewPager.getCurrentItem() == 1) viewPager.setCurrentItem(0);
        else viewPager.setCurrentItem(1);
    }
}
