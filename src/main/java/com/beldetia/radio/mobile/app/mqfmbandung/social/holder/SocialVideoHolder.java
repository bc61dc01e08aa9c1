/*
 * Binds one video feed entry to a social row: the owner's avatar, name and username, the cover
 * image, reason, date, caption, video title, like and comment counts, and the click actions. The
 * private constructor keeps the inflated binding and listener and bolds two labels once. bindView
 * can run again with different feeds, so it first clears every listener and clickable flag it
 * manages and then sets them anew. Taps are forwarded to the SocialListener, which also supplies
 * the activity used to open comments and the video player.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.holder;

import android.graphics.PorterDuff;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Owner;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.RowSocialVideoBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.social.SocialCommentFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.adapter.SocialListener;

import java.text.SimpleDateFormat;

import org.ocpsoft.prettytime.PrettyTime;

public class SocialVideoHolder extends BaseSocialHolder {

    /**
     * Receives every user action from this row; it is fixed at construction and shared by all
     * binds.
     */
    private SocialListener socialListener;
    /**
     * Views of the inflated row layout; its root is the holder's itemView.
     */
    private RowSocialVideoBinding binding;


    /**
     * Fonts are applied here rather than in bindView because they do not depend on the feed, so
     * they are set once per holder.
     */
    private SocialVideoHolder(RowSocialVideoBinding binding, SocialListener socialListener) {
        super(binding.getRoot());
        this.socialListener = socialListener;
        this.binding = binding;
        FontHelper.Bold(itemView.getContext(), binding.tvName);
        FontHelper.Bold(itemView.getContext(), binding.titleVideo);
    }

    /**
     * Inflates the row with the parent used only for layout parameters, since attachToParent is
     * false.
     */
    public SocialVideoHolder(ViewGroup parent, SocialListener socialListener) {
        this(RowSocialVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), socialListener);
    }

    @Override
    public void bindView(Feed feed, int position) {
        // Clears listeners and clickability left from an earlier bind so the row never reacts with
        // another feed's data; the ones this feed needs are set again below.
        binding.userInfo.setOnClickListener(null);
        binding.imgProfile.setOnClickListener(null);
        binding.btnComment.setOnClickListener(null);
        binding.btnOption.setOnClickListener(null);
        binding.btnShare.setOnClickListener(null);
        binding.btnLike.setOnClickListener(null);
        binding.titleVideo.setOnClickListener(null);
        binding.subTitleVideo.setOnClickListener(null);
        itemView.setOnClickListener(null);
        binding.userInfo.setClickable(false);
        binding.imgProfile.setClickable(false);
        binding.btnComment.setClickable(false);
        binding.tvCommentCount.setClickable(false);
        binding.btnOption.setClickable(false);
        binding.btnShare.setClickable(false);
        binding.btnLike.setClickable(false);
        binding.titleVideo.setClickable(false);
        binding.subTitleVideo.setClickable(false);
        itemView.setClickable(false);
        binding.tvCommentCount.setClickable(false);
        binding.tvLikeCount.setClickable(false);


        Owner owner = feed.getOwner();
        PlaceholderUtil.into(itemView.getContext(), owner.getImages().getPlaceholder(), owner.getImages().getImage300(), binding.imgProfile);

        // Starts a Glide load of the blurred background into the cover view before the real cover
        // load below targets the same view.
        Glide.with(binding.imgCover).load(R.drawable.bg_blur).into(binding.imgCover);
        String coverImage640 = feed.getContent().getImages().getCoverImages().getCoverImage640();
        String imageCover = coverImage640;
        // Falls back to the video's 300 image when the feed has no usable cover, meaning null or
        // shorter than 3 characters; an empty string or a value such as "--" triggers it.
        if (coverImage640 == null || coverImage640.length() < 3) {
            imageCover = feed.getVideo().getImages().getImage300();
        }
        PlaceholderUtil.into(binding.imgCover.getContext(), feed.getContent().getImages().getPlaceholder(), imageCover, binding.imgCover);

        binding.tvName.setText(String.format("%s %s", owner.getFirstName(), owner.getLastName()));
        binding.tvUsername.setText(String.format("@%s", owner.getUsername()));
        binding.tvReason.setText(feed.getReason());
        // Visibility is reset to VISIBLE first because an earlier bind may have hidden it; a
        // reason under 3 characters, such as "ok", hides both the text and its separator dot.
        binding.tvReason.setVisibility(View.VISIBLE);
        binding.dotReason.setVisibility(View.VISIBLE);
        if (feed.getReason().isEmpty() || feed.getReason().length() < 3) {
            binding.tvReason.setVisibility(View.GONE);
            binding.dotReason.setVisibility(View.GONE);
        }

        // Shows the creation date as abbreviated month, two-digit day and four-digit year in the
        // default locale, next to a relative form from PrettyTime such as "3 days ago".
        SimpleDateFormat df = new SimpleDateFormat("MMM dd yyyy");
        binding.tvDate.setText(df.format(feed.getCreatedAt()));
        PrettyTime p = new PrettyTime();
        binding.tvTimeAgo.setText(p.format(feed.getCreatedAt()));

        Spanned captionHtml = Html.fromHtml(feed.getCaption());
        binding.tvCaption.setText(captionHtml);
        binding.tvCaption.setVisibility(View.VISIBLE);
        // The check uses the rendered text, not the raw HTML, so a caption made only of markup
        // renders empty and is hidden, as is one that is a single space.
        String caption = binding.tvCaption.getText().toString();
        if (caption.isEmpty() || caption.equals(" ")) {
            binding.tvCaption.setVisibility(View.GONE);
        }

        binding.btnOption.setClickable(true);
        binding.btnOption.setOnClickListener(v -> socialListener.openOption(feed, position));
        binding.btnShare.setClickable(true);
        binding.btnShare.setOnClickListener(v -> socialListener.share(feed));

        // Initial heart state: liked uses the colorLike theme attribute at full opacity, and not
        // liked uses colorIcon1 at half opacity.
        if (feed.getLiked()) {
            binding.btnLike.setColorFilter(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorLike), PorterDuff.Mode.SRC_ATOP);
            binding.btnLike.setAlpha(1f);
        } else {
            binding.btnLike.setColorFilter(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
            binding.btnLike.setAlpha(0.5f);
        }
        binding.btnLike.setClickable(true);
        // Updates the feed in place before notifying the listener, so a later rebind shows the new
        // state. With 4 likes and not liked, a tap sets liked, makes the count 5, calls like and
        // shows "5 Likes"; a second tap returns it to 4.
        binding.btnLike.setOnClickListener(v -> {
            feed.setLiked(!feed.getLiked());
            if (feed.getLiked()) {
                feed.setLikesCount(feed.getLikesCount() + 1);
            } else {
                feed.setLikesCount(feed.getLikesCount() - 1);
            }
            socialListener.like(feed, position);
            binding.tvLikeCount.setText(getLikeCountText(feed.getLikesCount()));
            if (feed.getLiked()) {
                binding.btnLike.setColorFilter(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorLike), PorterDuff.Mode.SRC_ATOP);
                binding.btnLike.setAlpha(1f);
            } else {
                binding.btnLike.setColorFilter(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
                binding.btnLike.setAlpha(0.5f);
            }
        });

        binding.titleVideo.setText(feed.getVideo().getName());
        binding.subTitleVideo.setText(feed.getVideo().getOwner().getLines().get(0));

        binding.tvLikeCount.setText(getLikeCountText(feed.getLikesCount()));
        binding.tvCommentCount.setText(getCommentCountText(feed.getCommentsCount()));

        binding.userInfo.setClickable(true);
        binding.userInfo.setOnClickListener(v -> socialListener.openProfile(feed.getOwner().getId()));
        binding.imgProfile.setClickable(true);
        binding.imgProfile.setOnClickListener(v -> socialListener.openProfile(feed.getOwner().getId()));

        binding.btnComment.setClickable(true);
        // The comment button and the comment count open the same comment screen for this feed and
        // position, with the listener's comment callback.
        binding.btnComment.setOnClickListener(v -> socialListener.getBaseActivity().startFragment(SocialCommentFragment.newInstance(feed, position, socialListener.getCommentListener())));
        binding.tvCommentCount.setClickable(true);
        binding.tvCommentCount.setOnClickListener(v -> socialListener.getBaseActivity().startFragment(SocialCommentFragment.newInstance(feed, position, socialListener.getCommentListener())));

        binding.tvLikeCount.setOnClickListener(v -> {
        });

        // Tapping the cover hands the feed's video to the activity's player with the second
        // argument false.
        binding.imgCover.setOnClickListener(v -> socialListener.getBaseActivity().showVideoPlayer(feed.getVideo(), false));

    }

    /**
     * Turns a like count into its label: 0 gives "No Like", 1 gives "1 Like", and any other value
     * n gives "n Likes", so 12 gives "12 Likes".
     */
    private String getLikeCountText(int likeCount) {
        String text;
        if (likeCount == 0) {
            text = "No Like";
        } else if (likeCount == 1) {
            text = "1 Like";
        } else {
            text = likeCount + " Likes";
        }
        return text;
    }

    /**
     * Same rule for comments: 0 gives "No Comment", 1 gives "1 Comment", and 7 gives "7 Comments".
     */
    private String getCommentCountText(int commentCount) {
        String text;
        if (commentCount == 0) {
            text = "No Comment";
        } else if (commentCount == 1) {
            text = "1 Comment";
        } else {
            text = commentCount + " Comments";
        }
        return text;
    }
}
