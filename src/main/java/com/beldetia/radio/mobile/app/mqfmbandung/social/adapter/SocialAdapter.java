/*
 * Backs a vertical list of social feed posts, either the general feed or one user's timeline, and
 * handles the actions its row holders report back. Pages are fetched through FeedService with
 * Retrofit. The first request starts in the constructor. Later pages are requested by the endless
 * scroll listener built in bindRecyclerView, using the creation time of the last loaded post as
 * the cursor. Holders call back into this adapter to play, like, share, open profiles and open the
 * action dialog, and the dialog calls back through onAction to remove or reload a row.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.DateUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.LikeDeleted;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.LikePosted;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FeedService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogActionManager;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.SocialEndlessScrollListener;
import com.beldetia.radio.mobile.app.mqfmbandung.social.SocialFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.holder.BaseSocialHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.social.holder.SocialHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.social.holder.SocialVideoHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the SocialListener the holders receive, as the SocialCommentListener they reach
 * through getCommentListener, and as the dialog callback handed to ActionDialog.
 */
public class SocialAdapter extends ListAdapter<Feed, BaseSocialHolder> implements SocialListener, SocialCommentListener, DialogActionManager.ClickOnDialog {
    /**
     * The two modes are picked in the constructor from whether a userId was given, and decide
     * which FeedService calls loadData makes.
     */
    public static final int MODE_FEED = 0;
    public static final int MODE_TIMELINE = 1;
    /**
     * View types returned by getItemViewType and read by onCreateViewHolder; only posts whose
     * content type matches the video search string get VIEW_VIDEO.
     */
    private static final int VIEW_OTHER = 1;
    private static final int VIEW_VIDEO = 2;
    private String userId;
    private SocialFragment.SocialFragmentListener socialFragmentListener;
    private FeedService feedService;
    /**
     * Stays null until bindRecyclerView runs, and refresh dereferences it, so refresh must only be
     * called after the adapter has been bound.
     */
    private SocialEndlessScrollListener socialEndlessScrollListener;
    /**
     * Fixed at construction; MODE_FEED when userId is null, otherwise MODE_TIMELINE for that user.
     */
    private int MODE;

    public SocialAdapter(Context context, SocialFragment.SocialFragmentListener socialFragmentListener) {
        this(context, socialFragmentListener, null);
    }

    /**
     * Starts the first load at once with isRefresh true, before any RecyclerView is bound; results
     * reach the list through add when the response arrives.
     */
    public SocialAdapter(Context context, SocialFragment.SocialFragmentListener socialFragmentListener, String userId) {
        this.userId = userId;
        this.MODE = (userId == null) ? MODE_FEED : MODE_TIMELINE;
        this.socialFragmentListener = socialFragmentListener;
        feedService = ServiceGenerator.createServiceWithAuth(FeedService.class, context);
        loadData(true);
    }

    /**
     * The scroll listener must be created before it is registered, because addOnScrollListener
     * reads the field that initEndlessScrollListener sets; swapping these steps would register
     * null.
     */
    public void bindRecyclerView(Context context, RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        initEndlessScrollListener(linearLayoutManager);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(this);
        recyclerView.addOnScrollListener(socialEndlessScrollListener);
    }

    @Override
    public BaseSocialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == VIEW_VIDEO)
            return new SocialVideoHolder(parent, this);
        return new SocialHolder(parent, this);
    }

    @Override
    public int getItemViewType(int position) {
        // Compares the post's content type with the string ModelContract returns for 23, the same
        // number openOption uses for the branch that reads feed.getVideo().
        if(get(position).getContentType().equals(ModelContract.getSearchString(23)))
            return VIEW_VIDEO;
        return VIEW_OTHER;
    }

    @Override
    public void onBindViewHolder(BaseSocialHolder holder, int position) {
        holder.bindView(get(position), position);
    }

    /**
     * Resolves the context through the fragment listener's activity on every call instead of
     * keeping the one passed to the constructor.
     */
    private Context getContext() {
        return socialFragmentListener.getBaseActivity().getContext();
    }

    /**
     * Resets the scroll listener's paging state so later onLoadMore calls start over, then fetches
     * the first page again and replaces the list once it succeeds.
     */
    public void refresh() {
        socialEndlessScrollListener.resetState();
        loadData(true);
    }

    private void loadData() {
        loadData(false);
    }

    /**
     * Picks the request from MODE and the list's state: with 20 posts loaded and isRefresh false,
     * the request carries post 19's createdAt as an ISO 8601 string, so the server continues after
     * it; an empty list or a refresh sends no cursor.
     */
    private void loadData(final boolean isRefresh) {
        Call<List<Feed>> call;

        if(MODE == MODE_FEED) {
            if(getItemCount() >= 1 && !isRefresh) {
                Feed feed = get(getItemCount() - 1);
                call = feedService.getFeeds(DateUtils.dateToStringISO8601(feed.getCreatedAt()));
            } else {
                call = feedService.getFeeds();
            }
        } else {
            if(getItemCount() >= 1 && !isRefresh) {
                Feed feed = get(getItemCount() - 1);
                call = feedService.getUserFeeds(userId, DateUtils.dateToStringISO8601(feed.getCreatedAt()));
            } else {
                call = feedService.getUserFeeds(userId);
            }
        }

        call.enqueue(new Callback<List<Feed>>() {
            @Override
            public void onResponse(Call<List<Feed>> call, Response<List<Feed>> response) {
                // Rows are cleared only after a successful response, so a failed refresh leaves
                // the old rows in place; when not refreshing, the page is appended.
                if(response.isSuccessful() && response.body() != null) {
                    if(isRefresh)
                        clearAll();
                    add(response.body());
                }
                // Reported whether or not data arrived, so the fragment hears about every request
                // that completes.
                socialFragmentListener.onDataLoaded();
            }

            @Override
            public void onFailure(Call<List<Feed>> call, Throwable t) {
                // A failed request changes no rows but is still reported as finished.
                socialFragmentListener.onDataLoaded();
            }
        });
    }

    private void initEndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        // Every onLoadMore triggers loadData(false); page and totalItemsCount are not used, since
        // the cursor is taken from the last post in the list.
        socialEndlessScrollListener = new SocialEndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadData();
            }
        };
    }

    @Override
    public void play(PlayableModel item, String contentId) {
        // Detaches the item from any feed and tags its source as this post with type "Feed" before
        // the activity plays it.
        item.setFeed(null);
        item.setSourceContentId(contentId);
        item.setSourceContentType("Feed");
        socialFragmentListener.getBaseActivity().Play(item);
    }

    @Override
    public void openPage(Feed model) {

    }

    @Override
    public void openOption(Feed feed, int position) {
        // The category number comes from the content type, and each branch follows one pattern;
        // for category 3 the album is taken from the feed, given the feed id as its source id and
        // type "Feed", and shown in an ActionDialog opened with 3 and the row position. Categories
        // without a case, such as 5, open nothing.
        switch (ModelContract.getCategoryInt(feed.getContentType())) {
            case 1:
                Music music = feed.getMusic();
                music.setSourceContentId(feed.getId());
                music.setSourceContentType("Feed");
                // The feed is attached only when its owner is the logged-in user; other users'
                // posts reach the dialog without it.
                if(feed.getOwner().getId().equals(AuthenticationUtils.getLoggeInUserId(getContext())))
                    music.setFeed(feed);
                // Passing this and the position lets the dialog report back through onAction to
                // the row it was opened from.
                ActionDialog.newInstance(1, Parcels.wrap(music), this, position).show(socialFragmentListener.getBaseActivity().getSupportFragmentManager(), null);
                break;
            case 2:
                Artist artist = feed.getArtist();
                artist.setSourceContentId(feed.getId());
                artist.setSourceContentType("Feed");
                if(feed.getOwner().getId().equals(AuthenticationUtils.getLoggeInUserId(getContext())))
                    artist.setFeed(feed);
                ActionDialog.newInstance(2, Parcels.wrap(artist), this, position).show(socialFragmentListener.getBaseActivity().getSupportFragmentManager(), null);
                break;
            case 3:
                Album album = feed.getAlbum();
                album.setSourceContentId(feed.getId());
                album.setSourceContentType("Feed");
                if(feed.getOwner().getId().equals(AuthenticationUtils.getLoggeInUserId(getContext())))
                    album.setFeed(feed);
                ActionDialog.newInstance(3, Parcels.wrap(album), this, position).show(socialFragmentListener.getBaseActivity().getSupportFragmentManager(), null);
                break;
            case 4:
                Radio radio = feed.getRadio();
                radio.setSourceContentId(feed.getId());
                radio.setSourceContentType("Feed");
                if(feed.getOwner().getId().equals(AuthenticationUtils.getLoggeInUserId(getContext())))
                    radio.setFeed(feed);
                ActionDialog.newInstance(4, Parcels.wrap(radio), this, position).show(socialFragmentListener.getBaseActivity().getSupportFragmentManager(), null);
                break;
            case 6:
                Upload upload = feed.getUpload();
                upload.setSourceContentId(feed.getId());
                upload.setSourceContentType("Feed");
                if(feed.getOwner().getId().equals(AuthenticationUtils.getLoggeInUserId(getContext())))
                    upload.setFeed(feed);
                ActionDialog.newInstance(6, Parcels.wrap(upload), this, position).show(socialFragmentListener.getBaseActivity().getSupportFragmentManager(), null);
                break;
            case 7:
                Playlist playlist = feed.getPlaylist();
                playlist.setSourceContentId(feed.getId());
                playlist.setSourceContentType("Feed");
                if(feed.getOwner().getId().equals(AuthenticationUtils.getLoggeInUserId(getContext())))
                    playlist.setFeed(feed);
                ActionDialog.newInstance(7, Parcels.wrap(playlist), this, position).show(socialFragmentListener.getBaseActivity().getSupportFragmentManager(), null);
                break;
            case 8:
                RadioContent radioContent = feed.getRadioContent();
                radioContent.setSourceContentId(feed.getId());
                radioContent.setSourceContentType("Feed");
                if(feed.getOwner().getId().equals(AuthenticationUtils.getLoggeInUserId(getContext())))
                    radioContent.setFeed(feed);
                ActionDialog.newInstance(8, Parcels.wrap(radioContent), this, position).show(socialFragmentListener.getBaseActivity().getSupportFragmentManager(), null);
                break;
            case 23:
                Video video = feed.getVideo();
                video.setSourceContentId(feed.getId());
                video.setSourceContentType("Feed");
                if(feed.getOwner().getId().equals(AuthenticationUtils.getLoggeInUserId(getContext())))
                    video.setFeed(feed);
                ActionDialog.newInstance(23, Parcels.wrap(video), this, position).show(socialFragmentListener.getBaseActivity().getSupportFragmentManager(), null);
                break;
        }
    }

    @Override
    public void like(Feed feed, int position) {
        // Guests are sent to login and nothing changes. Otherwise the flag in the passed feed
        // decides the request: true posts a like, false deletes it.
        if(AuthenticationUtils.isGuest(socialFragmentListener.getBaseActivity())) {
            AuthenticationUtils.goLogin(socialFragmentListener.getBaseActivity());
            return;
        }
        get(position).setLiked(feed.getLiked());
        if(feed.getLiked()) {
            feedService.likeFeed(feed.getId()).enqueue(new Callback<LikePosted>() {
                @Override
                public void onResponse(Call<LikePosted> call, Response<LikePosted> response) {

                }

                @Override
                public void onFailure(Call<LikePosted> call, Throwable t) {

                }
            });
        }else {
            feedService.unlikeFeed(feed.getId()).enqueue(new Callback<LikeDeleted>() {
                @Override
                public void onResponse(Call<LikeDeleted> call, Response<LikeDeleted> response) {

                }

                @Override
                public void onFailure(Call<LikeDeleted> call, Throwable t) {

                }
            });
        }
    }

    @Override
    public void comment(Feed feed, int position) {}

    @Override
    public void share(Feed feed) {
        // Guests are redirected to login; signed-in users get a ShareFragment built from the
        // post's content.
        if(AuthenticationUtils.isGuest(socialFragmentListener.getBaseActivity())) {
            AuthenticationUtils.goLogin(socialFragmentListener.getBaseActivity());
            return;
        }
        socialFragmentListener.getBaseActivity().startFragment(ShareFragment.newInstance(feed.getContent()));
    }

    @Override
    public void openProfile(String userId) {
        // Receives a user id from a holder and opens that user's profile through the activity.
        socialFragmentListener.getBaseActivity().startFragment(UserProfileFragment.newInstance(userId));
    }

    @Override
    public BaseActivity getBaseActivity() {
        return socialFragmentListener.getBaseActivity();
    }

    @Override
    public void onAction(int position) {
        remove(position);
    }

    @Override
    public void onAction(int pos, final Feed feed) {
        // Fetches the post again by id and, on success, swaps it in at the same index by removing
        // the old row and adding the new one there; a failure leaves the row unchanged.
        feedService.getFeed(feed.getId()).enqueue(new Callback<Feed>() {
            @Override
            public void onResponse(Call<Feed> call, Response<Feed> response) {
                if(response.isSuccessful() && response.body() != null) {
                    remove(pos);
                    add(response.body(), pos);
                }
            }

            @Override
            public void onFailure(Call<Feed> call, Throwable t) {

            }
        });
    }

    @Override
    public SocialCommentListener getCommentListener() {
        // Holders get this adapter as their comment listener, so count updates come back to onLike
        // and onComment.
        return this;
    }

    @Override
    public void onLike(int position, boolean isLiked, int totalLiked) {
        get(position).setLiked(isLiked);
        get(position).setLikesCount(totalLiked);
        notifyItemChanged(position);
    }

    @Override
    public void onComment(int position, int totalComment) {
        get(position).setCommentsCount(totalComment);
        notifyItemChanged(position);
    }

    @Override
    public void onAction(int index, ChatModel attachment) {

    }
}
