/*
 * Builds and fills the portrait screen of a series (playlist). getView inflates the layout and
 * wires the header, pager and buttons; bindView, bindStats, bindLikeState and setupSelfAction then
 * fill it from server data. getView must run first, because every other method writes through the
 * binding it creates. A two-page ViewPager switches between content on page 0 and comments on page
 * 1, and the comment button's alpha follows the page that is showing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.presenter;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentSeriesBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.svaraPage.SvaraHeaderPageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.series.SeriesFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesCreateFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesFragmentContent;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;

import java.text.SimpleDateFormat;

import org.ocpsoft.prettytime.PrettyTime;

public class SeriesPresenterPortrait extends BaseSeriesPresenter {

    private FragmentSeriesBinding binding;
    private SvaraHeaderPageHelper svaraHeader;
    /**
     * Last seen Y of the app bar; the offset listener skips its work while this is unchanged.
     */
    private float prevY = 0f;

    public SeriesPresenterPortrait(String seriesTitle, SeriesFragmentListener fragmentListener) {
        super(seriesTitle, fragmentListener);
        svaraHeader = new SvaraHeaderPageHelper(getContext());
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentSeriesBinding.inflate(inflater, container, false);

        // setSelected(true) lets the title scroll as a marquee, since a TextView only runs a
        // marquee while it is selected.
        binding.tvName.setTypeface(null, Typeface.BOLD);
        binding.tvName.setSelected(true);
        binding.tvName.setText(seriesTitle);

        // Delete and edit stay hidden until setupSelfAction confirms the viewer owns the playlist.
        binding.btnDelete.setVisibility(View.GONE);
        binding.btnEdit.setVisibility(View.GONE);

        // Like and dislike are dimmed until bindLikeState sets their real state.
        binding.btnDisLike.setAlpha(0.4f);
        binding.btnLike.setAlpha(0.4f);

        binding.appBarSeries.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (prevY != appBarLayout.getY() && getContext() != null) {
                prevY = appBarLayout.getY();
                // progress is Y divided by the total scroll range, and Y goes negative as the bar
                // collapses; for example, Y of -150 over a range of 300 gives -0.5. The context
                // check above stops header updates once the presenter has no context.
                float progress = appBarLayout.getY() / appBarLayout.getTotalScrollRange();
                svaraHeader.computeAlpha(progress, binding.titleContainer, binding.bgStatusBar);
                svaraHeader.moveTitle(progress, getContext().getResources(), binding.tvName);
            }
        });

        // Each page change applies the comment button's alpha again.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setCommentStatus();
            }
        });

        binding.btnComment.setOnClickListener(v -> switchPage());

        // The adapter comes from the fragment listener; it is set here once and set again in
        // bindView.
        binding.viewPager.setAdapter(fragmentListener.getPagerAdapter());
        binding.viewPager.setCurrentItem(0);
        // Called directly because setCurrentItem(0) on a fresh pager does not change the item, so
        // no selection callback fires.
        setCommentStatus();

        binding.btnPlay.setOnClickListener(v -> {
            // Takes page 0 from the adapter and plays all only when it is a SeriesFragmentContent;
            // with any other fragment the tap does nothing.
            Fragment fragment = fragmentListener.getPagerAdapter().getItem(0);
            if (fragment instanceof SeriesFragmentContent) {
                ((SeriesFragmentContent) fragment).playAll();
            }
        });

        binding.btnBack.setOnClickListener(v -> fragmentListener.getBaseActivity().onBackPressed());

        return binding.getRoot();
    }

    @Override
    public void bindView(Playlist playlist) {
        // Returns early when there is no context, because the image loading and string lookups
        // below need one.
        if (getContext() == null) return;
        // The cover is reset to the default image at alpha 0, then fades in over 300 ms while
        // PlaceholderUtil loads the playlist's 640-size image.
        binding.imgCover.setAlpha(0.0f);
        binding.imgCover.setImageResource(R.drawable.default_cover);
        PlaceholderUtil.into(getContext(), playlist.getImages().getPlaceholder(), playlist.getImages().getImage640(), binding.imgCover);
        binding.imgCover.animate().setDuration(300).alpha(1.0f).start();

        Glide.with(binding.imgUser).load(playlist.getOwner().getImages().getImage150()).into(binding.imgUser);

        binding.tvName.setText(playlist.getName());

        binding.tvUser.setText(getContext().getString(R.string.username_formatted, playlist.getOwner().getUsername()));

        // The pattern MMM dd yyyy gives a short month name, a two-digit day and a four-digit year
        // in the default locale; PrettyTime adds a relative text beside it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd yyyy");
        binding.tvTime.setText(simpleDateFormat.format(playlist.getCreatedAt()));
        binding.tvTimeAgo.setText(new PrettyTime().format(playlist.getCreatedAt()));

        binding.btnOption.setOnClickListener(v -> playlist.onLongClick(fragmentListener.getBaseActivity()));

        binding.btnDelete.setOnClickListener(v -> notifyDelete());

        binding.btnShare.setOnClickListener(v -> fragmentListener.getBaseActivity().startFragment(ShareFragment.newInstance(playlist)));

        // Setting the adapter again after forceLayout rebuilds the pages for the newly bound
        // playlist and returns the pager to page 0.
        binding.viewPager.forceLayout();
        binding.viewPager.setAdapter(fragmentListener.getPagerAdapter());
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    public void bindStats(Stats stats) {
        // Each count is made a string by concatenation, because setText with an int would treat
        // the number as a string resource id.
        binding.tvCommentCount.setText(stats.getCommentCount() + "");
        binding.tvLikeCount.setText(stats.getLikeCount() + "");
        binding.tvDisLikeCount.setText(stats.getDislikeCount() + "");
        binding.tvShareCount.setText(stats.getShareCount() + "");
    }

    @Override
    public void bindLikeState(LikeResponse response) {
        // A null response means no vote, so both buttons get the plain icon color at half alpha;
        // otherwise isDislike decides which button is lit with colorLike at full alpha.
        boolean like = response != null && !response.isDislike();
        boolean dislike = response != null && response.isDislike();
        binding.btnLike.setColorFilter(ThemeHelper.getColorAttr(binding.btnLike.getContext(), like ? R.attr.colorLike : R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
        binding.btnLike.setAlpha(like ? 1f : 0.5f);
        binding.btnDisLike.setColorFilter(ThemeHelper.getColorAttr(binding.btnLike.getContext(), dislike ? R.attr.colorLike : R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
        binding.btnDisLike.setAlpha(dislike ? 1f : 0.5f);

        // Listeners are only set here, so like and dislike do nothing until the first like state
        // arrives.
        binding.btnLike.setOnClickListener(v -> fragmentListener.toggleLike());
        binding.btnDisLike.setOnClickListener(v -> fragmentListener.toggleDislike());
    }

    @Override
    public void setupSelfAction(Playlist playlist) {
        if (getContext() == null) return;
        // Compares the logged-in user's id with the owner's id; equals is called on the logged-in
        // id, so a null id there would throw.
        if (AuthenticationUtils.getLoggeInUserId(getContext()).equals(playlist.getOwner().getId())) {
            binding.btnDelete.setVisibility(View.VISIBLE);
            binding.btnEdit.setVisibility(View.VISIBLE);

            binding.btnEdit.setOnClickListener(v -> fragmentListener.getBaseActivity().startFragment(SeriesCreateFragment.newInstance(playlist)));
        } else {
            binding.btnDelete.setVisibility(View.GONE);
            binding.btnEdit.setVisibility(View.GONE);

            // Clearing the listener means a viewer who is not the owner has no edit action left.
            binding.btnEdit.setOnClickListener(null);
        }
    }

    // Comment button is dimmed while the first page (content) is shown
    private void setCommentStatus() {
        binding.btnComment.setAlpha(binding.viewPager.getCurrentItem() == 0 ? 0.4f : 1f);
    }

    /**
     * On page 1 this goes to page 0, and on any other page it goes to page 1, so with two pages
     * the button flips between content and comments.
     */
    private void switchPage() {
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() == 1 ? 0 : 1);
    }
}
