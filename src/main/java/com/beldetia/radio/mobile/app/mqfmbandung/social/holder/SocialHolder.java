/*
 * Fills one social feed row from a Feed: the poster's avatar, name, handle, reason and post time,
 * a content card, the caption, and like and comment counts. The public constructor inflates the
 * row layout and the private one looks up the child views once. bindView first clears all handlers
 * and clickable flags, then fills the row. setContentDescription fills the card and its navigation
 * by category. Handlers pass actions to SocialListener or open fragments through its base
 * activity. Each bind's lambdas capture that bind's feed and position; the only state kept between
 * binds is the cached views and the listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.holder;

import android.graphics.PorterDuff;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Owner;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.ArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.PlaylistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.podcastRadio.PodcastRadioFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.SocialCommentFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.adapter.SocialListener;

import java.text.SimpleDateFormat;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Row view holder whose bindView override is called for each feed item; the view references below
 * are resolved once in the constructor and rewritten on every bind.
 */
public class SocialHolder extends BaseSocialHolder {
    /**
     * Callback target for play, like, share, option and profile actions, and the source of the
     * base activity used to push fragments and the comment listener.
     */
    private SocialListener socialListener;

    private ImageView imgProfile;
    private ImageView imgContent;

    private TextView tvName;
    private TextView tvUsername;
    private TextView tvReason;
    private TextView tvDate;
    private TextView tvTimeAgo;
    private TextView tvContentTitle;
    private TextView tvContentOwner;
    private TextView tvContentDescription;
    private TextView tvCaption;

    private View btnPlay;
    private  View btnOption;
    private  ImageView btnLike;

    private TextView tvLikeCount;
    private TextView tvCommentCount;

    private  View btnShare;

    private View dotReason;

    private View userInfo;
    private  View btnComment;

    /**
     * Inflates row_social_new with attachToRoot false, so the parent supplies layout params
     * without the row being added to it here.
     */
    public SocialHolder(ViewGroup viewGroup, SocialListener socialListener) {
        this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_social_new, viewGroup, false), socialListener);
    }

    /**
     * Caches every child view so bindView never repeats findViewById; the ids must exist in
     * row_social_new or the fields stay null.
     */
    private SocialHolder(View itemView, SocialListener socialListener) {
        super(itemView);
        this.socialListener = socialListener;

        imgProfile = itemView.findViewById(R.id.imgProfile);
        imgContent = itemView.findViewById(R.id.imgContent);

        tvName = itemView.findViewById(R.id.tvName);
        // The name and the content title get the bold font once here, since bindView only changes
        // their text.
        FontHelper.Bold(itemView.getContext(), tvName);
        tvUsername = itemView.findViewById(R.id.tvUsername);
        tvReason = itemView.findViewById(R.id.tvReason);
        tvDate = itemView.findViewById(R.id.tvDate);
        tvTimeAgo = itemView.findViewById(R.id.tvTimeAgo);
        tvContentTitle = itemView.findViewById(R.id.tvContentTitle);
        FontHelper.Bold(itemView.getContext(), tvContentTitle);
        tvContentOwner = itemView.findViewById(R.id.tvContentOwner);
        tvContentDescription = itemView.findViewById(R.id.tvContentDescription);
        tvCaption = itemView.findViewById(R.id.tvCaption);

        btnPlay = itemView.findViewById(R.id.btnPlay);
        btnOption = itemView.findViewById(R.id.btnOption);

        btnLike = itemView.findViewById(R.id.btnLike);
        tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
        tvCommentCount = itemView.findViewById(R.id.tvCommentCount);

        btnShare = itemView.findViewById(R.id.btnShare);

        dotReason = itemView.findViewById(R.id.dotReason);

        userInfo = itemView.findViewById(R.id.userInfo);

        btnComment = itemView.findViewById(R.id.btnComment);
    }

    /**
     * Rebinds the row to one feed: resets interaction state, fills every field, then attaches
     * handlers that act on this feed and position.
     */
    @Override
    public void bindView(Feed feed, int position) {
        // The same holder can be bound to a different feed later, so handlers from the previous
        // bind are dropped before the new ones are attached.
        userInfo.setOnClickListener(null);
        imgProfile.setOnClickListener(null);
        btnComment.setOnClickListener(null);
        btnOption.setOnClickListener(null);
        btnShare.setOnClickListener(null);
        btnLike.setOnClickListener(null);
        btnPlay.setOnClickListener(null);
        tvContentOwner.setOnClickListener(null);
        itemView.setOnClickListener(null);

        // Clickable flags are reset alongside the listeners; views that this feed does not wire up
        // again stay inert.
        userInfo.setClickable(false);
        imgProfile.setClickable(false);
        btnComment.setClickable(false);
        tvCommentCount.setClickable(false);
        btnOption.setClickable(false);
        btnShare.setClickable(false);
        btnLike.setClickable(false);
        btnPlay.setClickable(false);
        tvContentOwner.setClickable(false);
        itemView.setClickable(false);
        tvCommentCount.setClickable(false);
        tvLikeCount.setClickable(false);

        Owner owner = feed.getOwner();
        // The owner's avatar is loaded from its placeholder and 300-size image through
        // PlaceholderUtil.
        PlaceholderUtil.into(imgProfile.getContext(), owner.getImages().getPlaceholder(), owner.getImages().getImage300(), imgProfile);

        // Glide first puts the blur drawable into the content image; the PlaceholderUtil call then
        // loads the content's placeholder and 300-size image into the same view.
        Glide.with(imgContent).load(R.drawable.bg_blur).into(imgContent);
        PlaceholderUtil.into(imgContent.getContext(), feed.getContent().getImages().getPlaceholder(), feed.getContent().getImages().getImage300(), imgContent);
        // The play button starts hidden; only the setContentDescription branches that set it
        // VISIBLE show it.
        btnPlay.setVisibility(View.GONE);

        // Full name is first and last name joined by one space, and the handle is the username
        // prefixed with "@".
        tvName.setText(String.format("%s %s", owner.getFirstName(), owner.getLastName()));
        tvUsername.setText(String.format("@%s", owner.getUsername()));

        tvReason.setText(feed.getReason());
        tvReason.setVisibility(View.VISIBLE);
        dotReason.setVisibility(View.VISIBLE);
        // A reason shorter than three characters hides both the reason text and its separator dot;
        // for example "ab" is hidden and "abc" is shown.
        if(feed.getReason().isEmpty() || feed.getReason().length() < 3) {
            tvReason.setVisibility(View.GONE);
            dotReason.setVisibility(View.GONE);
        }

        // The absolute date uses abbreviated month, two-digit day and four-digit year in the
        // default locale, and PrettyTime gives a relative phrase from the same timestamp.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd yyyy");
        tvDate.setText(simpleDateFormat.format(feed.getCreatedAt()));
        tvTimeAgo.setText(new PrettyTime().format(feed.getCreatedAt()));

        // Runs before the play handler below, so the visibility this call gives btnPlay decides
        // whether that handler can be reached.
        setContentDescription(feed);

        // The caption is parsed as HTML, and the row hides it when the rendered text is empty or
        // exactly one space.
        Spanned caption = Html.fromHtml(feed.getCaption());
        tvCaption.setText(caption);
        tvCaption.setVisibility(View.VISIBLE);
        String captionStr = tvCaption.getText().toString();
        if(captionStr.isEmpty() || captionStr.equals(" ")) {
            tvCaption.setVisibility(View.GONE);
        }

        // Playable content is played through the listener with the feed id. Playlist content plays
        // feed.getPlaylist() on the base activity. Other content gets no play handler.
        if(feed.getContent() instanceof PlayableModel) {
            btnPlay.setClickable(true);
            btnPlay.setOnClickListener(v -> socialListener.play((PlayableModel) feed.getContent(), feed.getId()));
        } else if(feed.getContent() instanceof Playlist) {
            btnPlay.setClickable(true);
            btnPlay.setOnClickListener(v -> feed.getPlaylist().play(socialListener.getBaseActivity()));
        }

        // Liked rows tint the heart with colorLike at full opacity; otherwise it uses colorIcon1
        // at half opacity.
        if(feed.getLiked()) {
            btnLike.setColorFilter(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorLike), PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(1f);
        } else {
            btnLike.setColorFilter(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(0.5f);
        }

        btnOption.setClickable(true);
        // Option and share pass the whole feed, and option also passes the row position.
        btnOption.setOnClickListener(v -> socialListener.openOption(feed, position));

        btnShare.setClickable(true);
        btnShare.setOnClickListener(v -> socialListener.share(feed));

        btnLike.setClickable(true);
        // Toggling updates the Feed object first, then the listener and the UI. For example, an
        // unliked feed with 4 likes becomes liked with 5 and shows "5 Likes"; a second tap returns
        // it to 4.
        btnLike.setOnClickListener(v -> {
            feed.setLiked(!feed.getLiked());

            if(feed.getLiked()) {
                feed.setLikesCount(feed.getLikesCount() + 1);
            } else {
                feed.setLikesCount(feed.getLikesCount() - 1);
            }

            // The listener is told after the local count and flag change, so it receives the feed
            // in its new state.
            socialListener.like(feed, position);

            tvLikeCount.setText(getLikeCountText(feed.getLikesCount()));

            if(feed.getLiked()) {
                btnLike.setColorFilter(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorLike), PorterDuff.Mode.SRC_ATOP);
                btnLike.setAlpha(1f);
            } else {
                btnLike.setColorFilter(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
                btnLike.setAlpha(0.5f);
            }
        });

        // Counts come from the feed as bound; later like taps rewrite the like count in the
        // handler above.
        tvLikeCount.setText(getLikeCountText(feed.getLikesCount()));

        tvCommentCount.setText(getCommentCountText(feed.getCommentsCount()));

        userInfo.setClickable(true);
        // Both the user info block and the avatar open the poster's profile by owner id.
        userInfo.setOnClickListener(v -> socialListener.openProfile(feed.getOwner().getId()));

        imgProfile.setClickable(true);
        imgProfile.setOnClickListener(v -> socialListener.openProfile(feed.getOwner().getId()));

        btnComment.setClickable(true);
        // The comment button and the comment count open the same comment screen for this feed and
        // position, with the listener's comment listener attached.
        btnComment.setOnClickListener(v -> socialListener.getBaseActivity().startFragment(
                SocialCommentFragment.newInstance(feed, position, socialListener.getCommentListener())
        ));

        tvCommentCount.setClickable(true);
        tvCommentCount.setOnClickListener(v -> socialListener.getBaseActivity().startFragment(
                SocialCommentFragment.newInstance(feed, position, socialListener.getCommentListener())
        ));
        // Setting a listener, even an empty one, makes the like count clickable again after the
        // reset above, but a tap does nothing.
        tvLikeCount.setOnClickListener(v -> {

        });
    }

    /**
     * Fills the content card's title, owner line and description by content category, and chooses
     * play-button visibility and the row tap target.
     */
    private void setContentDescription(Feed feed) {
        // A category that matches no case leaves the three card texts as they were and the play
        // button hidden.
        switch (ModelContract.getCategoryInt(feed.getContentType())) {
            case 1: {
                StringBuilder owner = new StringBuilder();
                // Artist names are joined with ", " and no trailing separator; for example the
                // artists A and B give "A, B".
                for(Artist artist:feed.getMusic().getArtists()) {
                    if(owner.length() > 0) owner.append(", ");
                    owner.append(artist.getName());
                }
                tvContentTitle.setText(feed.getMusic().getName());
                tvContentOwner.setText(owner.toString());
                tvContentDescription.setText(feed.getMusic().getGenre());
                btnPlay.setVisibility(View.VISIBLE);
            } break;

            case 3: {
                StringBuilder artists = new StringBuilder();
                for(Artist artist:feed.getAlbum().getArtists()) {
                    if(artists.length() > 0) artists.append(", ");
                    artists.append(artist.getName());
                }
                tvContentTitle.setText(feed.getAlbum().getName());
                tvContentOwner.setText(artists.toString());
                tvContentDescription.setText(feed.getAlbum().getGenre());
                btnPlay.setVisibility(View.GONE);
                // Tapping the album card opens AlbumFragment for the album's id.
                itemView.setClickable(true);
                itemView.setOnClickListener(v -> socialListener.getBaseActivity().startFragment(AlbumFragment.newInstance(feed.getAlbum().getId())));
            } break;

            case 2: {
                tvContentTitle.setText(feed.getArtist().getName());
                tvContentOwner.setText(feed.getArtist().getGenre());
                tvContentDescription.setText("");
                btnPlay.setVisibility(View.GONE);
                itemView.setClickable(true);
                itemView.setOnClickListener(v -> socialListener.getBaseActivity().startFragment(ArtistFragment.newInstance(feed.getArtist().getId())));
            } break;

            case 6: {
                tvContentTitle.setText(feed.getUpload().getName());
                // The owner line reads the user content type, then "by @", then the uploader's
                // username; tapping it opens the uploader's profile.
                tvContentOwner.setText(String.format("%s by @%s", feed.getUserContentType(), feed.getUpload().getOwner().getUsername()));
                tvContentDescription.setText(Strings.secondToTimeFormat(feed.getUpload().getDuration()));
                btnPlay.setVisibility(View.VISIBLE);
                tvContentOwner.setClickable(true);
                tvContentOwner.setOnClickListener(v -> socialListener.openProfile(feed.getUpload().getOwner().getId()));
                itemView.setClickable(true);
                // Tapping the upload card opens PodcastFragment with the upload's id and name.
                itemView.setOnClickListener(v -> socialListener.getBaseActivity().startFragment(PodcastFragment.newInstance(feed.getUpload().getId(), feed.getUpload().getName())));
            } break;

            case 7: {
                tvContentTitle.setText(feed.getPlaylist().getName());
                tvContentOwner.setText(String.format("%s by @%s", feed.getUserContentType(), feed.getPlaylist().getOwner().getUsername()));
                tvContentDescription.setText(feed.getPlaylist().getCaption());
                btnPlay.setVisibility(View.VISIBLE);
                tvContentOwner.setClickable(true);
                tvContentOwner.setOnClickListener(v -> socialListener.openProfile(feed.getPlaylist().getOwner().getId()));
                itemView.setClickable(true);
                // Playlist taps go through openPlaylistKind, which chooses the screen from the
                // playlist's kind.
                itemView.setOnClickListener(v -> openPlaylistKind(feed.getPlaylist()));
            } break;

            case 23: {
                tvContentTitle.setText(feed.getVideo().getName());
                // The owner line uses the first entry of the video owner's lines, so that list
                // must hold at least one entry.
                tvContentOwner.setText(String.format("%s by %s", feed.getUserContentType(), feed.getVideo().getOwner().getLines().get(0)));
                tvContentDescription.setText(feed.getVideo().getCaption());
                btnPlay.setVisibility(View.VISIBLE);
                tvContentOwner.setClickable(true);
                tvContentOwner.setOnClickListener(v -> socialListener.openProfile(feed.getVideo().getOwner().getId()));
                // The video card's tap shows the video player with false as its second argument;
                // setOnClickListener alone makes the row clickable again.
                itemView.setOnClickListener(v -> socialListener.getBaseActivity().showVideoPlayer(feed.getVideo(), false));
            } break;

            case 8: {
                tvContentTitle.setText(feed.getRadioContent().getName());
                tvContentOwner.setText(String.format("%s by %s", feed.getUserContentType(), feed.getRadioContent().getRadio().getName()));
                tvContentDescription.setText(feed.getRadioContent().getInfo());
                btnPlay.setVisibility(View.VISIBLE);
                tvContentOwner.setClickable(true);
                // The owner line opens the radio profile by radio id with a null name. The card
                // tap opens PodcastRadioFragment with the content's id and name.
                tvContentOwner.setOnClickListener(v -> socialListener.getBaseActivity().startFragment(RadioProfileFragment.newInstance(feed.getRadioContent().getRadioId(), null)));
                itemView.setOnClickListener(v -> socialListener.getBaseActivity().startFragment(PodcastRadioFragment.newInstance(feed.getRadioContent().getId(), feed.getRadioContent().getName())));
            } break;

            case 4: {
                tvContentTitle.setText(feed.getRadio().getName());
                // City, frequency and band are formatted with a space only after the city; for
                // example city C, frequency 101.5 and band FM give "C 101.5FM".
                tvContentOwner.setText(String.format("%s %s%s", feed.getRadio().getCity(), feed.getRadio().getFrequency(), feed.getRadio().getBand()));
                tvContentDescription.setText(feed.getRadio().getCategory());
                btnPlay.setVisibility(View.VISIBLE);
                itemView.setClickable(true);
                itemView.setOnClickListener(v -> socialListener.getBaseActivity().startFragment(RadioProfileFragment.newInstance(feed.getRadio().getId(), feed.getRadio().getName())));
            } break;
        }
    }

    /**
     * A count of 0 gives "No Like", 1 gives "1 Like", and any other value, including a negative
     * one, takes the plural form, such as 3 giving "3 Likes".
     */
    private String getLikeCountText(int likeCount) {
        if(likeCount == 0)
            return "No Like";
        else if(likeCount == 1)
            return "1 Like";
        else
            return likeCount+" Likes";
    }

    /**
     * Same wording rule as the like text: 0 gives "No Comment", 1 gives "1 Comment", and 7 gives
     * "7 Comments".
     */
    private String getCommentCountText(int commentCount) {
        if(commentCount == 0)
            return "No Comment";
        else if(commentCount == 1)
            return "1 Comment";
        else
            return commentCount+" Comments";
    }

    /**
     * A kind equal to "user-series" opens SeriesFragment with the id and name; any other kind
     * opens PlaylistFragment with the id alone.
     */
    private void openPlaylistKind(Playlist playlist) {
        if(playlist.getKind().equals("user-series")) {
            socialListener.getBaseActivity().startFragment(SeriesFragment.newInstance(playlist.getId(), playlist.getName()));
        } else {
            socialListener.getBaseActivity().startFragment(PlaylistFragment.newInstance(playlist.getId()));
        }
    }
}
