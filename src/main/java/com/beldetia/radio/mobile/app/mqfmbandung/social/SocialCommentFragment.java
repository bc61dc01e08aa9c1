/*
 * Shows one social feed post above its comment thread, with a box for writing new comments. The
 * screen starts either from a full Feed object or from a post id alone, in which case the post is
 * fetched first. onCreate reads the arguments and builds the two authenticated services and the
 * comment adapter, then onCreateView binds the views and calls bindFeed. bindFeed fills the header
 * and wires the buttons, and like and sendComment change the shared feed object in place. Both
 * report the new counts to the SocialCommentListener, tagged with the position the caller gave.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Owner;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.AccountComment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.CommentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.LikeDeleted;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.LikePosted;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CommentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FeedService;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.ArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.PlaylistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.adapter.SocialCommentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.social.adapter.SocialCommentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import id.galdarex.readmore.ReadMore;

import java.text.SimpleDateFormat;

import org.ocpsoft.prettytime.PrettyTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * BaseFragment subclass; the feed, feedId and position fields are shared by binding, liking and
 * commenting.
 */
public class SocialCommentFragment extends BaseFragment {
    private EditText etComment;
    private View btnSend;
    private View loadingSend;

    private SocialCommentAdapter commentAdapter;

    private RecyclerView rvComment;
    /**
     * Set only by the Feed-based factory or by the fetch in getFeedDetail; while it is null,
     * bindFeed fetches the post instead of drawing it.
     */
    private Feed feed;
    private String feedId;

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
    private ReadMore tvCaption;
    private View btnPlay;
    private ImageView btnLike;
    private View btnShare;
    private TextView tvLikeCount;
    private TextView tvCommentCount;
    private View dotReason;
    private View userInfo;
    private View contentContainer;

    private FeedService feedService;

    private CommentService commentService;

    /**
     * Stays null when the fragment is built from an id alone, so likes and comments made there
     * notify no one.
     */
    SocialCommentListener socialCommentListener;
    private int position;

    /**
     * The Feed object and the listener are kept only in fields, so the framework does not restore
     * them when it recreates the fragment. The id and position also go into the arguments bundle,
     * which the framework does restore; a recreated instance therefore has a null feed and fetches
     * the post again by id.
     */
    public static SocialCommentFragment newInstance(Feed feed, int p, SocialCommentListener socialCommentListener) {

        SocialCommentFragment fragment = new SocialCommentFragment();

        fragment.feed = feed;
        fragment.position = p;
        fragment.feedId = feed.getId();
        fragment.socialCommentListener = socialCommentListener;

        Bundle args = new Bundle();
        args.putString("feedId", feed.getId());
        args.putInt("position", p);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Id-only entry point: no feed and no listener, and position is fixed at 0.
     */
    public static SocialCommentFragment newInstance(String id) {

        SocialCommentFragment fragment = new SocialCommentFragment();

        fragment.feedId = id;
        fragment.position = 0;

        Bundle args = new Bundle();
        args.putString("feedId", id);
        args.putInt("position", 0);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments win over the fields, and each key falls back to the current field value if
        // it is absent, so both factories end up with the same feedId and position.
        if (getArguments() != null) {
            feedId = getArguments().getString("feedId", feedId);
            position = getArguments().getInt("position", position);
        }

        feedService = ServiceGenerator.createServiceWithAuth(FeedService.class, getContext());

        commentService = ServiceGenerator.createServiceWithAuth(CommentService.class, getContext());

        // commentListener is a field initializer, so it already exists here. The adapter gets the
        // id from the arguments, not from the feed, so it can work before the post itself is
        // loaded; 20 is passed as given.
        commentAdapter = new SocialCommentAdapter(getContext(), feedId, 20, commentListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_social_comment, container, false);

        rvComment = rootView.findViewById(R.id.rvComment);

        imgProfile = rootView.findViewById(R.id.imgProfile);
        imgContent = rootView.findViewById(R.id.imgContent);
        tvName = rootView.findViewById(R.id.tvName);
        tvUsername = rootView.findViewById(R.id.tvUsername);
        tvReason = rootView.findViewById(R.id.tvReason);
        tvDate = rootView.findViewById(R.id.tvDate);
        tvTimeAgo = rootView.findViewById(R.id.tvTimeAgo);
        tvContentTitle = rootView.findViewById(R.id.tvContentTitle);
        tvContentOwner = rootView.findViewById(R.id.tvContentOwner);
        tvContentDescription = rootView.findViewById(R.id.tvContentDescription);
        tvCaption = rootView.findViewById(R.id.tvCaption);
        btnPlay = rootView.findViewById(R.id.btnPlay);
        btnLike = rootView.findViewById(R.id.btnLike);
        tvLikeCount = rootView.findViewById(R.id.tvLikeCount);
        tvCommentCount = rootView.findViewById(R.id.tvCommentCount);
        btnShare = rootView.findViewById(R.id.btnShare);
        dotReason = rootView.findViewById(R.id.dotReason);
        userInfo = rootView.findViewById(R.id.userInfo);
        contentContainer = rootView.findViewById(R.id.contentContainer);

        View btnBack = rootView.findViewById(R.id.btnBack);

        etComment = rootView.findViewById(R.id.etComment);

        btnSend = rootView.findViewById(R.id.btnSend);

        loadingSend = rootView.findViewById(R.id.loadingSend);

        // The layout has its own back button, which matches isToolbarRequired returning false.
        btnBack.setOnClickListener(v -> getBaseActivity().onBackPressed());

        // Runs after every view is bound, because bindFeed and the fetch it may start write
        // straight into these fields.
        bindFeed();

        return rootView;
    }

    /**
     * Either draws the post or, if there is no feed yet, fetches it. The fetch callback calls this
     * method again, and by then feed is set, so the second pass draws. The context check stops a
     * late callback from drawing into a fragment that is no longer attached.
     */
    private void bindFeed() {

        if(getContext() == null) return;

        if (feed == null) {
            getFeedDetail();
            return;
        }

        // The third argument turns on reverse layout, so item 0 sits at the bottom beside the
        // input box. New comments go in at index 0 and then show up there.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);

        rvComment.setLayoutManager(mLayoutManager);

        rvComment.setAdapter(commentAdapter);

        Owner owner = feed.getOwner();
        PlaceholderUtil.into(imgProfile.getContext(), owner.getImages().getPlaceholder(), owner.getImages().getImage300(), imgProfile);

        PlaceholderUtil.into(imgContent.getContext(), feed.getContent().getImages().getPlaceholder(), feed.getContent().getImages().getImage300(), imgContent);


        // Hidden by default; setContentDescription shows it again only for the categories that can
        // be played.
        btnPlay.setVisibility(View.GONE);

        tvName.setText(String.format("%s %s", owner.getFirstName(), owner.getLastName()));
        tvUsername.setText(String.format("@%s", owner.getUsername()));

        tvReason.setText(feed.getReason());
        tvReason.setVisibility(View.VISIBLE);
        dotReason.setVisibility(View.VISIBLE);
        // A reason shorter than three characters hides both the text and its separator dot; for
        // example, a two-character reason is hidden and a three-character one is shown.
        if(feed.getReason().isEmpty() || feed.getReason().length() < 3){
            tvReason.setVisibility(View.GONE);
            dotReason.setVisibility(View.GONE);
        }

        // Prints an abbreviated month, a two-digit day and a four-digit year in the device's
        // default locale. The line after it adds a relative phrase such as "3 days ago".
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd yyyy");
        tvDate.setText(formatter.format(feed.getCreatedAt()));

        PrettyTime i18n = new PrettyTime();
        tvTimeAgo.setText(i18n.format(feed.getCreatedAt()));

        setContentDescription(feed);

        tvCaption.setText(feed.getCaption());
        tvCaption.setVisibility(View.VISIBLE);
        // The text is read back from the view, so whatever ReadMore stores decides it. Only an
        // exactly empty string or a single space hides the caption.
        String quote = tvCaption.getText();
        if(quote.isEmpty() || quote.equals(" ")){
            tvCaption.setVisibility(View.GONE);
        }


        // Playable content gets a play handler on btnPlay. Its feed reference is set to null
        // before it is handed to the activity's player.
        if (feed.getContent() instanceof PlayableModel) {
            PlayableModel song = (PlayableModel) feed.getContent();
            song.setFeed(null);
            btnPlay.setOnClickListener(v -> getBaseActivity().Play(song));
        } else if (feed.getContentType().equals(ModelContract.getSearchString(23))) {
            // video: widen the thumbnail and overlay a play button on it
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams)imgContent.getLayoutParams();
            // In ConstraintLayout a width of 0 plus a ratio makes the width come from the height,
            // so a 90px-tall thumbnail becomes 160px wide (16:9).
            p.width = 0;
            p.dimensionRatio = "16:9";
            imgContent.setLayoutParams(p);
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // A tinted play icon is built in code and laid over the thumbnail. Tapping it opens
            // the video player with the feed's video.
            ImageView imageView = new ImageView(getContext());
            int dp = PixelHelper.dpToPixel(6, dm);
            imageView.setPadding(dp, dp, dp, dp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.drawable.ic_play_player);
            imageView.setColorFilter(Color.WHITE);
            imageView.setOnClickListener(v -> getBaseActivity().showVideoPlayer(feed.getVideo(), false));
            ((ConstraintLayout) contentContainer).addView(imageView);
            // This is the same params object the view already holds, so the changes below apply on
            // the next layout pass without another setLayoutParams call.
            ConstraintLayout.LayoutParams p2 = (ConstraintLayout.LayoutParams)imageView.getLayoutParams();
            p2.height = 0;
            p2.width = 0;
            // Tying all four edges to imgContent centres the icon on the thumbnail; this needs
            // imgContent to have an id.
            p2.topToTop = imgContent.getId();
            p2.bottomToBottom = imgContent.getId();
            p2.startToStart = imgContent.getId();
            p2.endToEnd = imgContent.getId();
            // "W,1:1" takes the width from the height, so the icon is square. Its height is the
            // thumbnail's height less the 6dp top and bottom margins.
            p2.dimensionRatio = "W,1:1";
            p2.leftMargin = PixelHelper.dpToPixel(12, dm);
            p2.rightMargin = PixelHelper.dpToPixel(12, dm);
            p2.topMargin = PixelHelper.dpToPixel(6, dm);
            p2.bottomMargin = PixelHelper.dpToPixel(6, dm);
        }

        // Liked posts get the colorLike tint at full opacity; other posts get colorIcon1 at half
        // opacity. like() repeats the same pair of styles when it toggles.
        btnLike.setAlpha(feed.getLiked() ? 1f : 0.5f);
        if (feed.getLiked()) {
            btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorLike), PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(1f);
        } else {
            btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(.5f);
        }

        btnShare.setOnClickListener(v -> {
            share(feed);
        });

        btnLike.setOnClickListener(v -> {
            like();
        });

        // Both labels go through the pluralising helpers below, so 0, 1 and larger counts read
        // differently.
        tvLikeCount.setText(getLikeCountText(feed.getLikesCount()));

        tvCommentCount.setText(getCommentCountText(feed.getCommentsCount()));

        userInfo.setOnClickListener(v -> openProfile(feed.getOwner().getId()));
        imgProfile.setOnClickListener(v -> openProfile(feed.getOwner().getId()));

        btnSend.setOnClickListener(v -> sendComment());

    }

    /**
     * Loads the post by feedId, stores it in feed and draws it again. Only the success path is
     * handled here; failures are left to ResponseHelper.
     */
    private void getFeedDetail() {
        Call<Feed> c = feedService.getFeed(this.feedId);
        c.enqueue(new ResponseHelper<Feed>() {
            @Override
            public void onSuccess(Feed data) {
                feed = data;
                bindFeed();
            }
        });
    }

    /**
     * Fills the title, owner and description lines and the content click handlers according to the
     * category number of the content type. A category with no case leaves these views as the
     * layout set them.
     */
    private void setContentDescription(Feed feed) {
        switch (ModelContract.getCategoryInt(feed.getContentType())) {
            case 1: // music
                StringBuilder artistNames = new StringBuilder();
                // Artist names are joined with ", "; the artists A and B give "A, B", and an empty
                // list gives an empty owner line.
                for (Artist artist : feed.getMusic().getArtists()) {
                    if (artistNames.length() > 0) artistNames.append(", ");
                    artistNames.append(artist.getName());
                }

                tvContentTitle.setText(feed.getMusic().getName());
                tvContentOwner.setText(artistNames.toString());
                tvContentDescription.setText(feed.getMusic().getGenre());
                btnPlay.setVisibility(View.VISIBLE);

                break;

            case 2: // artist
                tvContentTitle.setText(feed.getArtist().getName());
                tvContentOwner.setText(feed.getArtist().getGenre());
                tvContentDescription.setText("");
                btnPlay.setVisibility(View.GONE);

                contentContainer.setOnClickListener(view -> {
                    getBaseActivity().startFragment(ArtistFragment.newInstance(feed.getArtist().getId()));
                });

                break;

            case 3: // album

                StringBuilder artistNamesAlbum = new StringBuilder();
                for (Artist artist : feed.getAlbum().getArtists()) {
                    if (artistNamesAlbum.length() > 0) artistNamesAlbum.append(", ");
                    artistNamesAlbum.append(artist.getName());
                }

                tvContentTitle.setText(feed.getAlbum().getName());
                tvContentOwner.setText(artistNamesAlbum.toString());
                tvContentDescription.setText(feed.getAlbum().getGenre());
                btnPlay.setVisibility(View.GONE);
                contentContainer.setOnClickListener(view -> {
                    getBaseActivity().startFragment(AlbumFragment.newInstance(feed.getAlbum().getId()));
                });
                break;

            case 4: // radio
                tvContentTitle.setText(feed.getRadio().getName());
                // City, then frequency and band with no space between them; for example "City",
                // "101.1" and "FM" become "City 101.1FM".
                tvContentOwner.setText(String.format("%s %s%s", feed.getRadio().getCity(), feed.getRadio().getFrequency(), feed.getRadio().getBand()));
                tvContentDescription.setText(feed.getRadio().getCategory());
                btnPlay.setVisibility(View.VISIBLE);

                contentContainer.setOnClickListener(view -> {
                    getBaseActivity().startFragment(RadioProfileFragment.newInstance(feed.getRadio().getId(), feed.getRadio().getName()));
                });
                break;

            case 8: // radio content
                tvContentTitle.setText(feed.getRadioContent().getName());
                tvContentOwner.setText(feed.getRadioContent().getRadio().getName());
                tvContentDescription.setText(feed.getRadioContent().getInfo());
                btnPlay.setVisibility(View.VISIBLE);

                tvContentOwner.setOnClickListener(view -> {
                    // The profile is opened with the radio id and with the second entry of the
                    // content's lines list as the name.
                    getBaseActivity().startFragment(RadioProfileFragment.newInstance(feed.getRadioContent().getRadioId(), feed.getRadioContent().getLines().get(1).toString()));
                });
                break;

            case 7: // playlist
                tvContentTitle.setText(feed.getPlaylist().getName());
                tvContentOwner.setText(String.format("by @%s", feed.getPlaylist().getOwner().getUsername()));
                tvContentDescription.setText(feed.getPlaylist().getCaption());
                btnPlay.setVisibility(View.GONE);

                tvContentOwner.setOnClickListener(view -> openProfile(feed.getPlaylist().getOwner().getId()));

                contentContainer.setOnClickListener(view -> {
                    getBaseActivity().startFragment(PlaylistFragment.newInstance(feed.getPlaylist().getId()));
                });

                break;

            case 6: // upload

                tvContentTitle.setText(feed.getUpload().getName());
                tvContentOwner.setText(String.format("by @%s", feed.getUpload().getOwner().getUsername()));
                tvContentDescription.setText(feed.getUpload().getCaption());
                btnPlay.setVisibility(View.VISIBLE);

                tvContentOwner.setOnClickListener(view -> openProfile(feed.getUpload().getOwner().getId()));
                break;

            case 23: // video
                tvContentTitle.setText(feed.getVideo().getName());
                // The owner line shows the first entry of the video owner's lines list, and
                // tapping it opens that owner's profile.
                tvContentOwner.setText(feed.getVideo().getOwner().getLines().get(0));
                tvContentDescription.setText(feed.getVideo().getCaption());
                btnPlay.setVisibility(View.GONE);
                tvContentOwner.setOnClickListener(view -> openProfile(feed.getVideo().getOwner().getId()));

                break;
        }
    }

    /**
     * 0 gives "No Like", 1 gives "1 Like", and 5 gives "5 Likes"; getCommentCountText follows the
     * same pattern.
     */
    private String getLikeCountText(int count) {
        return count == 0 ? "No Like" : count == 1 ? "1 Like" : count + " Likes";
    }

    private String getCommentCountText(int count) {
        return count == 0 ? "No Comment" : count == 1 ? "1 Comment" : count + " Comments";
    }

    /**
     * Guests are sent to login. Logged-in users get the share screen for the post's content.
     */
    private void share(Feed feed) {

        if (AuthenticationUtils.isGuest(getBaseActivity())) {
            AuthenticationUtils.goLogin(getBaseActivity());
            return;
        }

        getBaseActivity().startFragment(ShareFragment.newInstance(feed.getContent()));
    }

    /**
     * Updates the post at once, before any server reply. It flips liked, moves the count by one,
     * restyles the button and tells the listener, then sends a like or unlike request to match the
     * new state. Both request callbacks are empty, so the local state stays as set whatever the
     * server answers.
     */
    private void like() {
        if (AuthenticationUtils.isGuest(getBaseActivity())) {
            AuthenticationUtils.goLogin(getBaseActivity());
            return;
        }

        // The flip has to come first, because the branch below reads the new value. A post at 4
        // likes that was not liked becomes liked with 5.
        feed.setLiked(!feed.getLiked());

        if (feed.getLiked()) {
            feed.setLikesCount(feed.getLikesCount() + 1);
            btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorLike), PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(1f);

            if (socialCommentListener != null)
                socialCommentListener.onLike(position, feed.getLiked(), feed.getLikesCount());

            Call<LikePosted> c = feedService.likeFeed(feed.getId());
            c.enqueue(new Callback<LikePosted>() {
                @Override
                public void onResponse(Call<LikePosted> call, Response<LikePosted> response) {

                }

                @Override
                public void onFailure(Call<LikePosted> call, Throwable t) {

                }
            });

        } else {
            feed.setLikesCount(feed.getLikesCount() - 1);
            btnLike.setColorFilter(ThemeHelper.getColorAttr(btnLike.getContext(), R.attr.colorIcon1), PorterDuff.Mode.SRC_ATOP);
            btnLike.setAlpha(.5f);

            if (socialCommentListener != null)
                socialCommentListener.onLike(position, feed.getLiked(), feed.getLikesCount());

            Call<LikeDeleted> c = feedService.unlikeFeed(feed.getId());
            c.enqueue(new Callback<LikeDeleted>() {
                @Override
                public void onResponse(Call<LikeDeleted> call, Response<LikeDeleted> response) {

                }

                @Override
                public void onFailure(Call<LikeDeleted> call, Throwable t) {

                }
            });
        }

        // Shared by both branches, so the label always shows the count just changed.
        tvLikeCount.setText(getLikeCountText(feed.getLikesCount()));

    }

    private void openProfile(String id) {
        getBaseActivity().startFragment(UserProfileFragment.newInstance(id));
    }

    /**
     * Posts the text in the input box as a comment on this post. While the request runs, the send
     * button is swapped for the loading view, and both the success and failure paths swap it back.
     */
    private void sendComment() {

        if(getContext() == null) return;

        if (AuthenticationUtils.isGuest(getContext())) {
            AuthenticationUtils.goLogin(getActivity());
            return;
        }

        getBaseActivity().hideKeyBoard();

        String message = etComment.getText().toString();

        // Only an empty message or exactly one space is rejected, and nothing is sent for it.
        if (message.isEmpty() || message.equals(" ")) {
            getBaseActivity().showSnackBar("Please enter your comment first.");
            return;
        }
        btnSend.setVisibility(View.GONE);
        loadingSend.setVisibility(View.VISIBLE);

        CommentRequest request = new CommentRequest();
        request.setMessage(message);

        // The id is taken from the loaded feed, not from feedId, so this needs the post to have
        // been bound.
        Call<Comment> c = commentService.postComment(feed.getId(), request);
        c.enqueue(new Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // The returned comment is given the current user's name, id, username and
                    // images so the adapter can show its author straight away.
                    Account currentAccount = AuthenticationUtils.getCurrentAccount();

                    AccountComment account = new AccountComment();
                    account.setFirstName(currentAccount.getFirstName());
                    account.setLastName(currentAccount.getLastName());
                    account.setId(currentAccount.getId());
                    account.setUsername(currentAccount.getUsername());
                    account.setImages(currentAccount.getImages());
                    account.setProfilePicture(currentAccount.getProfilePicture());

                    Comment comment = response.body();
                    comment.setAccount(account);
                    comment.setContentId(feedId);

                    // Index 0 is the bottom row under the reversed layout manager, so the new
                    // comment appears next to the input box, and the scroll brings it into view.
                    commentAdapter.add(comment, 0);
                    rvComment.smoothScrollToPosition(0);

                    etComment.setText("");

                    // The comment count is raised locally and passed to the listener with the
                    // caller's position, like the like count in like().
                    feed.setCommentsCount(feed.getCommentsCount() + 1);
                    tvCommentCount.setText(getCommentCountText(feed.getCommentsCount()));

                    if (socialCommentListener != null)
                        socialCommentListener.onComment(position, feed.getCommentsCount());

                } else {
                    getBaseActivity().showSnackBar("Failed send comment.");
                }

                btnSend.setVisibility(View.VISIBLE);
                loadingSend.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Comment> call, Throwable t) {
                getBaseActivity().showSnackBar("Failed send comment.");

                btnSend.setVisibility(View.VISIBLE);
                loadingSend.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Given to the adapter in onCreate; it lends the adapter this fragment's host activity, and
     * its load-state callback is empty.
     */
    private CommentListener commentListener = new CommentListener() {
        @Override
        public void onCommentLoaded(boolean bIsLoading) {

        }

        @Override
        public BaseActivity getBaseActivity() {
            return SocialCommentFragment.this.getBaseActivity();
        }
    };

    @Override
    public boolean isToolbarRequired() {
        return false;
    }

    @Override
    public void deleteSelected(int listSelection) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    /**
     * The callbacks that SocialCommentAdapter gets through commentListener: a load-state notice
     * and a way to reach the host BaseActivity.
     */
    public interface CommentListener {
        void onCommentLoaded(boolean bLoadStart);

        BaseActivity getBaseActivity();
    }
}
