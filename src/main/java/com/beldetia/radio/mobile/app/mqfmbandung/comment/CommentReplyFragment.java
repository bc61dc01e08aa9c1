/*
 * Shows one comment with its author, date and reply count, the content it was posted on, and its
 * replies, and lets the signed-in user post a new reply. The fragment is built either from a full
 * Comment or from only its id. In the id case, onCreateView fetches the comment through
 * getCommentDetail, and bindDetail runs again on success. bindDetail fills the header and then
 * loads the parent content, either as a feed or through a category-specific service, and every
 * path ends in bindContent. The send button gets its click listener only in bindContent. Requests
 * are kept in fields so onDestroy can cancel them.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.comment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.AccountComment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.CommentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.option.RequestOption;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CommentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FeedService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioContentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.UploadService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.VideoService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.SocialCommentFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.adapter.SocialCommentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import id.galdarex.readmore.ReadMore;

import java.text.SimpleDateFormat;

import org.parceler.Parcels;

import retrofit2.Call;

/**
 * Fragment for replying to a comment
 */
public class CommentReplyFragment extends BaseFragment {

    /**
     * Values for the "type" argument. CONTENT_COMMENT loads the parent through a category-specific
     * service and picks the reply endpoint by category. FEED_COMMENT loads the parent through
     * FeedService and always replies with replyComment.
     */
    public static final int CONTENT_COMMENT = 0;
    public static final int FEED_COMMENT = 1;
    /**
     * Requests are kept as fields so onDestroy can cancel them. Each one is overwritten by the
     * next request of its kind.
     */
    private Call<Feed> feedCall;
    private Call<Comment> newCommentCall;
    Call<Playlist> playlistCall;
    Call<Upload> uploadCall;
    Call<Video> videoContentCall;
    Call<RadioContent> radioContentCall;
    Call<Comment> commentCall;
    /**
     * Null until getCommentDetail succeeds when the fragment was built from an id only, which is
     * why bindDetail, getFeedDetail and onBackPressed check it.
     */
    private Comment comment;
    /**
     * Set by getFeedDetail. bindDetail reuses it to skip a second fetch, and the video play
     * overlay uses it to choose the feed's video.
     */
    private Feed feed;
    /**
     * Needs the comment's content id and id, so it is created in onCreate when the comment is
     * known, or in getCommentDetail otherwise. sendComment inserts new replies into it.
     */
    private SocialCommentAdapter socialCommentAdapter;
    /**
     * Passed to every adapter built here. It only supplies the host activity; the loaded callback
     * does nothing.
     */
    private SocialCommentFragment.CommentListener commentListener = new SocialCommentFragment.CommentListener() {
        @Override
        public void onCommentLoaded(boolean isEmpty) {

        }

        @Override
        public BaseActivity getBaseActivity() {
            return CommentReplyFragment.this.getBaseActivity();
        }
    };
    /**
     * Non-null only for the id-based constructor. It decides whether the comment is fetched and
     * how back presses behave.
     */
    private String commentId;
    private int type;
    private ReadMore readMoreComment;
    private View btnSend, loadingSend;
    private EditText etComment;
    private TextView tvCommentCount;
    private View btnPlay;
    private View userContainer;
    private TextView tvName;
    private TextView tvUsername;
    private TextView tvDate;
    private TextView tvTime;
    private ImageView imgProfile;
    private TextView tvContentTitle;
    private TextView tvContentOwner;
    private TextView tvContentDescription;
    RecyclerView rvComment;
    private ImageView imgContent;
    private ViewGroup contentContainer;
    private FeedService feedService;
    private CommentService commentService;

    /**
     * Stores the comment wrapped with Parceler under "data" and no "id", so onCreate unwraps it
     * and no fetch happens.
     */
    public static CommentReplyFragment newInstance(Comment comment, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putParcelable("data", Parcels.wrap(Comment.class, comment));
        CommentReplyFragment fragment = new CommentReplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the id. onCreate then leaves comment null, and onCreateView fetches it.
     */
    public static CommentReplyFragment newInstance(String commentId, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("id", commentId);
        CommentReplyFragment fragment = new CommentReplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            commentId = getArguments().getString("id", null);
            if (commentId == null) {
                comment = Parcels.unwrap(getArguments().getParcelable("data"));
            } else {
                // Sets the inherited flag only on the id path; onBackPressed clears it again.
                isDoSomethinkOnBack = true;
            }
        } else {
            type = CONTENT_COMMENT;
            comment = new Comment();
        }

        feedService = ServiceGenerator.createServiceWithAuth(FeedService.class, getContext());
        commentService = ServiceGenerator.createServiceWithAuth(CommentService.class, getContext());
        if (comment != null) {
            socialCommentAdapter = new SocialCommentAdapter(getContext(),
                    comment.getContentId(), comment.getId(),
                    ModelContract.getCategoryInt(comment.getContentType()), commentListener);
        }
    }

    /**
     * Clears the flag first. If no id was given, or the comment never loaded, the activity goes
     * back as usual. Once a fetched comment is present, only category 20 does anything: it
     * replaces this fragment with SocialCommentFragment for the comment's content through
     * replaceLastStack. Other categories take no action here.
     */
    @Override
    public void onBackPressed() {
        isDoSomethinkOnBack = false;
        if (commentId == null) {
            getBaseActivity().onBackPressed();
        } else {
            if (comment == null) {
                getBaseActivity().onBackPressed();
            } else {
                if (ModelContract.getCategoryInt(comment.getContentType()) == 20) {
                    getBaseActivity()
                            .replaceLastStack(SocialCommentFragment
                                    .newInstance(comment.getContentId()));
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The 42 margin is undone by resetMarginPIP in onDestroy.
        getBaseActivity().addMarginPIP(42);
        View view = inflater.inflate(R.layout.fragment_comment_reply, container, false);

        readMoreComment = view.findViewById(R.id.tvComment);
        View btnBack = view.findViewById(R.id.btnBack);
        userContainer = view.findViewById(R.id.userContainer);
        tvName = view.findViewById(R.id.tvName);
        tvUsername = view.findViewById(R.id.tvUsername);
        tvDate = view.findViewById(R.id.tvDate);
        tvTime = view.findViewById(R.id.tvTime);
        imgProfile = view.findViewById(R.id.imgProfile);
        imgContent = view.findViewById(R.id.imgContent);
        tvContentTitle = view.findViewById(R.id.tvContentTitle);
        tvContentOwner = view.findViewById(R.id.tvContentOwner);
        tvContentDescription = view.findViewById(R.id.tvContentDescription);
        etComment = view.findViewById(R.id.etComment);
        btnSend = view.findViewById(R.id.btnSend);
        loadingSend = view.findViewById(R.id.loadingSend);
        tvCommentCount = view.findViewById(R.id.tvCommentCount);
        rvComment = view.findViewById(R.id.rvComment);
        btnPlay = view.findViewById(R.id.btnPlay);
        contentContainer = view.findViewById(R.id.contentContainer);


        // Routes through the activity rather than calling onBackPressed here directly.
        btnBack.setOnClickListener((v) -> getBaseActivity().onBackPressed());

        // Returns at once on the id path, because the comment is not known yet; getCommentDetail
        // calls it again after loading.
        bindDetail();

        if (commentId != null) {
            getCommentDetail();
        }

        return view;
    }

    /**
     * Fills the header from the comment and starts loading the parent content. It can run twice on
     * the id path: once with a null comment, and again after the fetch.
     */
    private void bindDetail() {
        if (comment == null) {
            return;
        }
        // Reverse layout places adapter position 0 at the bottom of the list, next to the input
        // field.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
        rvComment.setLayoutManager(layoutManager);
        // The adapter is created only when a comment exists, so this guard matters only if the two
        // get out of step.
        if (socialCommentAdapter != null) {
            rvComment.setAdapter(socialCommentAdapter);
        }
        Glide.with(imgProfile)
                .load(comment.getAccount().getImages().getImage150())
                .into(imgProfile);
        tvName.setText(comment.getAccount().getFullName());
        // Prefixes the username with "@", so "abc" shows as "@abc".
        tvUsername.setText(String.format("@%s", comment.getAccount().getUsername()));
        userContainer.setOnClickListener((v) ->
                getBaseActivity().startFragment(UserProfileFragment.newInstance(comment.getAccountId()))
        );
        readMoreComment.setText(comment.getMessage());
        tvCommentCount.setText(getString(R.string.comment_response_count, comment.getReplyCount()));

        // Both patterns use the device's default locale and time zone. "MMM dd yyyy" gives a short
        // month, a two-digit day and a four-digit year; "HH:mm" gives 24-hour time.
        SimpleDateFormat sdfDate = new SimpleDateFormat("MMM dd yyyy");
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
        tvDate.setText(sdfDate.format(comment.getCreatedAt()));
        tvTime.setText(sdfTime.format(comment.getCreatedAt()));

        // A feed that is already loaded is reused; otherwise it is fetched. A type that is neither
        // constant loads no content.
        if (type == FEED_COMMENT) {
            if (feed != null) {
                bindContent(feed.getContent());
            } else {
                getFeedDetail();
            }
        } else if (type == CONTENT_COMMENT) {
            handleContentData();
        }
    }

    /**
     * On success it replaces comment, builds the adapter that could not exist earlier, and reruns
     * bindDetail to fill the header and load the parent content.
     */
    private void getCommentDetail() {

        commentCall = commentService.getCommentById(commentId);
        commentCall.enqueue(new ResponseHelper<Comment>() {
            @Override
            public void onSuccess(@NonNull Comment response) {
                comment = response;
                socialCommentAdapter = new SocialCommentAdapter(getContext(),
                        comment.getContentId(), comment.getId(),
                        ModelContract.getCategoryInt(comment.getContentType()), commentListener);
                bindDetail();
            }
        });

    }

    /**
     * Returns early when detached, since it runs from network callbacks. Title, owner and
     * description come from getLines() at indexes 0, 1 and 2, so the list needs at least three
     * entries.
     */
    private void bindContent(ModelWithAction data) {
        if (getContext() == null) return;
        PlaceholderUtil.into(getContext(),
                data.getImages().getPlaceholder(),
                data.getImages().getImage300(), imgContent);
        tvContentTitle.setText(data.getLines().get(0));
        tvContentOwner.setText(data.getLines().get(1));
        tvContentDescription.setText(data.getLines().get(2));

        // Sending becomes possible only here, once the parent content has loaded.
        btnSend.setOnClickListener((view) -> sendComment());

        tvContentOwner.setOnClickListener((v) -> {
            switch (ModelContract.getCategoryInt(comment.getContentType())) {
                case 23:
                    Video video = (Video) data;
                    if (video.getOwnerType().equals("Radio")) {
                        getBaseActivity().startFragment(RadioProfileFragment.newInstance(video.getOwnerId(),
                                video.getOwner().getLines().get(0).toString()));
                    } else if (video.getOwnerType().equals("Account")) {
                        getBaseActivity().startFragment(UserProfileFragment.newInstance(video.getOwnerId()));
                    }
                    break;
                case 7:
                case 6:
                    UserProfileFragment fragment = UserProfileFragment.newInstance(data.getOwnerId());
                    getBaseActivity().startFragment(fragment);
                    break;
                case 8:
                    getBaseActivity().startFragment(RadioProfileFragment.newInstance(data.getOwnerId(),
                            data.getLines().get(1).toString()));
                    break;
            }
        });

        btnPlay.setOnClickListener((v) -> {
            // Content that does not implement PlayableModel is not played, so the click does
            // nothing.
            if (data instanceof PlayableModel) {
                getBaseActivity().Play((PlayableModel) data);
            }
        });

        // Video content: show a 16:9 image with a play overlay instead of the play button
        if (data.getContentTypeString().equals(ModelContract.getSearchString(23))) {
            btnPlay.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgContent.getLayoutParams();
            // A width of 0 lets ConstraintLayout derive the width from the height. At 16:9, an
            // image 90 px tall becomes 160 px wide.
            layoutParams.width = 0;
            layoutParams.dimensionRatio = "16:9";
            imgContent.setLayoutParams(layoutParams);
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

            // The play overlay is built in code and added to contentContainer. The cast below
            // relies on that container being a ConstraintLayout, which gives its children
            // ConstraintLayout.LayoutParams.
            ImageView imgPlay = new ImageView(getContext());
            int padding = PixelHelper.dpToPixel(6, metrics);
            imgPlay.setPadding(padding, padding, padding, padding);
            imgPlay.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgPlay.setImageResource(R.drawable.ic_play_player);
            imgPlay.setColorFilter(Color.WHITE);
            // Plays the feed's video when the content came from a feed; otherwise it casts the
            // content itself to Video.
            imgPlay.setOnClickListener(v -> getBaseActivity().showVideoPlayer(feed != null ? feed.getVideo() : (Video) data, false));
            contentContainer.addView(imgPlay);

            // Pins the overlay to all four edges of imgContent. Both sizes are 0 with "W,1:1", so
            // the width is computed from the height and the overlay is square. It is inset 6 dp at
            // the top and bottom and 12 dp at the sides.
            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) imgPlay.getLayoutParams();
            layoutParams1.height = 0;
            layoutParams1.width = 0;
            layoutParams1.topToTop = imgContent.getId();
            layoutParams1.bottomToBottom = imgContent.getId();
            layoutParams1.startToStart = imgContent.getId();
            layoutParams1.endToEnd = imgContent.getId();
            layoutParams1.dimensionRatio = "W,1:1";
            layoutParams1.leftMargin = PixelHelper.dpToPixel(12, metrics);
            layoutParams1.rightMargin = PixelHelper.dpToPixel(12, metrics);
            layoutParams1.topMargin = PixelHelper.dpToPixel(6, metrics);
            layoutParams1.bottomMargin = PixelHelper.dpToPixel(6, metrics);

        }
    }


    /**
     * Needs both a context and a comment, and uses the comment's content id as the feed id. The
     * result is cached in feed before it is bound.
     */
    private void getFeedDetail() {

        if (getContext() == null || comment == null) return;

        feedCall = feedService.getFeed(comment.getContentId());
        feedCall.enqueue(new ResponseHelper<Feed>() {
            @Override
            public void onSuccess(@NonNull Feed response) {
                feed = response;
                bindContent(feed.getContent());
            }
        });

    }

    /**
     * Category 6 loads an upload, 7 a playlist, 23 a video and 8 radio content. Any other category
     * loads nothing, so bindContent never runs and the send button gets no listener.
     */
    private void handleContentData() {

        switch (ModelContract.getCategoryInt(comment.getContentType())) {

            case 6:
                getUploadData();
                break;
            case 7:
                getPlaylistData();
                break;
            case 23:
                getVideoContentData();
                break;
            case 8:
                getRadioContentData();
                break;
        }

    }

    /**
     * Like the three loaders below, it creates an authenticated service on demand, stores the call
     * for cancellation, and passes the result straight to bindContent.
     */
    private void getUploadData() {
        uploadCall = ServiceGenerator.createServiceWithAuth(UploadService.class, getContext()).getuploadById(comment.getContentId());
        uploadCall.enqueue(new ResponseHelper<Upload>() {
            @Override
            public void onSuccess(@NonNull Upload response) {
                bindContent(response);
            }
        });
    }

    private void getRadioContentData() {
        radioContentCall = ServiceGenerator.createServiceWithAuth(RadioContentService.class, getContext())
                .getRadioContentById(comment.getContentId());
        radioContentCall.enqueue(new ResponseHelper<RadioContent>() {
            @Override
            public void onSuccess(@NonNull RadioContent response) {
                bindContent(response);
            }
        });
    }

    private void getPlaylistData() {
        playlistCall = ServiceGenerator.createServiceWithAuth(PlaylistService.class, getContext())
                .getPlaylistInfo(comment.getContentId());
        playlistCall.enqueue(new ResponseHelper<Playlist>() {
            @Override
            public void onSuccess(@NonNull Playlist response) {
                bindContent(response);
            }
        });
    }

    /**
     * Stored in videoContentCall, and like the other loaders it binds the result on success.
     */
    private void getVideoContentData() {
        videoContentCall = ServiceGenerator.createServiceWithAuth(VideoService.class, getContext())
                .getVideo(comment.getContentId());
        videoContentCall.enqueue(new ResponseHelper<Video>() {
            @Override
            public void onSuccess(@NonNull Video response) {
                bindContent(response);
            }
        });
    }

    /**
     * Guests are sent to log in instead of posting. Text that is empty or exactly one space is
     * rejected, but other whitespace, such as two spaces, passes. While the request is in flight,
     * the loading view replaces the send button, and both the success and error paths swap them
     * back.
     */
    private void sendComment() {

        if (getContext() == null) return;
        if (AuthenticationUtils.isGuest(getContext())) {
            AuthenticationUtils.goLogin(getActivity());
        } else {
            getBaseActivity().hideKeyBoard();
            String text = etComment.getText().toString();
            if (text.isEmpty() || text.equals(" ")) {
                getBaseActivity().showSnackBar("Please enter your comment first.");
            } else {
                btnSend.setVisibility(View.GONE);
                loadingSend.setVisibility(View.VISIBLE);

                CommentRequest commentRequest = new CommentRequest();
                commentRequest.setMessage(etComment.getText().toString());
                newCommentCall = createReplyCall(commentRequest);

                newCommentCall.enqueue(new ResponseHelper<Comment>() {
                    @Override
                    public void onSuccess(@NonNull Comment response) {
                        // The reply's author is built from the signed-in account, so the new row
                        // shows a name and picture without another request. The parent's content
                        // id is copied onto it as well.
                        Account user = AuthenticationUtils.getCurrentAccount();
                        AccountComment account = new AccountComment();
                        account.setFirstName(user.getFirstName());
                        account.setLastName(user.getLastName());
                        account.setId(user.getId());
                        account.setUsername(user.getUsername());
                        account.setImages(user.getImages());
                        account.setProfilePicture(user.getProfilePicture());
                        response.setAccount(account);
                        response.setContentId(comment.getContentId());
                        // Inserted at position 0, which the reversed layout shows at the bottom;
                        // the scroll brings it into view.
                        socialCommentAdapter.add(response, 0);
                        rvComment.smoothScrollToPosition(0);
                        etComment.setText("");
                        // The count is updated only locally, so 4 replies become 5 without
                        // refetching the parent comment.
                        comment.setReplyCount(comment.getReplyCount() + 1);
                        tvCommentCount.setText(getString(R.string.comment_response_count, comment.getReplyCount()));
                        btnSend.setVisibility(View.VISIBLE);
                        loadingSend.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        getBaseActivity().showSnackBar("Failed send comment.");
                        btnSend.setVisibility(View.VISIBLE);
                        loadingSend.setVisibility(View.GONE);
                    }
                });

            }

        }

    }

    /**
     * Every endpoint receives the parent's content id and the comment's id. Feed comments always
     * use replyComment with the RequestOption string. Content comments pick the endpoint by
     * category, and any unlisted category falls back to replyComment.
     */
    private Call<Comment> createReplyCall(CommentRequest commentRequest) {

        if (type == FEED_COMMENT) {
            return commentService.replyComment(comment.getContentId(), comment.getId(), commentRequest, RequestOption.getString());
        } else {
            switch (ModelContract.getCategoryInt(comment.getContentType())) {
                case 6:
                    return commentService.replyUploadComment(comment.getContentId(), comment.getId(), commentRequest);
                case 23:
                    return commentService.replyVideoComment(comment.getContentId(), comment.getId(), commentRequest);
                case 8:
                    return commentService.replyRadioContentComment(comment.getContentId(), comment.getId(), commentRequest);
                case 7:
                    return commentService.replyPlaylistComment(comment.getContentId(), comment.getId(), commentRequest);
                default:
                    return commentService.replyComment(comment.getContentId(), comment.getId(), commentRequest, RequestOption.getString());
            }
        }

    }

    @Override
    public void onDestroy() {
        // Undoes the addMarginPIP from onCreateView, then cancels the stored requests before the
        // fragment is destroyed.
        getBaseActivity().resetMarginPIP();

        if (feedCall != null) feedCall.cancel();
        if (newCommentCall != null) newCommentCall.cancel();
        if (playlistCall != null) playlistCall.cancel();
        if (uploadCall != null) uploadCall.cancel();
        if (radioContentCall != null) radioContentCall.cancel();
        if (commentCall != null) commentCall.cancel();
        super.onDestroy();
    }

    /**
     * The layout has its own back button, so the activity toolbar is not shown.
     */
    @Override
    public boolean isToolbarRequired() {
        return false;
    }

    @Override
    public void deleteSelected(int pos) {
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

}
