/*
 * Shows one music item: it loads the item by id, binds cover, title, first artist and duration,
 * and lets the user play it, open its menu, comment, like or dislike it, and edit or delete it if
 * they own it. onCreate builds the authenticated services and the comment adapter before
 * onCreateView attaches that adapter. Each onResume requests the item, its stats and the user's
 * like state again. Like and dislike taps change the shared likeResponse and musicStats at once,
 * then call the server. Collapsing the app bar fades the title and status-bar backgrounds, shifts
 * the title and widens the cover.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.music;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.AccountComment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CommentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.MusicService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.UploadService;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.ArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter.BaseCommentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter.MusicCommentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.model.ContentCommentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import id.galdarex.readmore.ReadMore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Empty overrides and the false toolbar flag tell BaseFragment that this screen has no selection
 * mode and draws its own header with a back button.
 */
public class MusicFragment extends BaseFragment {

    /**
     * Set only from the creation arguments and never from the loaded Music, so the delete dialog
     * and delete snackbars use the title passed in, even after an edit.
     */
    String musicTitle;

    /**
     * Last app-bar Y handled by the offset listener, so repeated callbacks at the same position
     * skip the layout work.
     */
    private float prevY = 0;
    /**
     * Local mirror of the comment total, written only through setCommentCount by stats, adapter
     * callbacks and a successful send.
     */
    private int commentCount = 0;

    private View userContainer;

    private TextView tvName;
    private TextView tvUser;
    private TextView tvTime;
    private TextView tvTimeAgo;

    private View btnEdit;
    private View btnDelete;
    private View btnDisLike;
    private View btnLike;

    private TextView tvDisLikeCount;
    private TextView tvLikeCount;
    private TextView tvCommentCount;

    private View timeContainer;

    private ImageView imgCover;
    private ImageView imgUser;

    AppBarLayout appBarLayout;
    RecyclerView rvComment;
    private EditText etComment;

    private ReadMore tvDescription;

    private View btnPlay;
    private View btnOption;

    private View titleBackground;
    private View bgStatusBar;

    private View btnSend;
    private View loadingSend;

    /**
     * These three requests are kept so that onDestroy can cancel them.
     */
    Call<Music> musicCall;
    Call<Comment> contentCommentCall;
    Call<Stats> statsCall;

    UploadService uploadService;
    MusicService musicService;
    CommentService commentService;

    /**
     * Null until getStats succeeds, and the like and dislike sync methods adjust counts only when
     * it is set; bindStats keeps this same object, so those edits change the numbers shown.
     */
    Stats musicStats;
    /**
     * Null means no vote; non-null with isDislike true means disliked and false means liked.
     */
    LikeResponse likeResponse;
    MusicCommentAdapter musicCommentAdapter;

    String musicId;

    /**
     * Values go both into fields and into the arguments Bundle, so onCreate can restore them when
     * the system recreates the fragment without calling this factory.
     */
    public static MusicFragment newInstance(String musicId, String musicTitle){
        MusicFragment musicFragment = new MusicFragment();
        musicFragment.musicId = musicId;
        musicFragment.musicTitle = musicTitle;
        Bundle args = new Bundle();
        args.putString("musicId", musicId);
        args.putString("musicTitle", musicTitle);
        musicFragment.setArguments(args);
        return musicFragment;
    }

    /**
     * Lets the comment adapter report loads, deletions and additions so the counter label follows
     * the list.
     */
    private BaseCommentAdapter.CommentFragmentListener commentAdapterListener = new BaseCommentAdapter.CommentFragmentListener() {
        @Override
        public void onCommentsLoaded(int count) {
            // Replaces the count with the adapter's number; whichever of this or bindStats runs
            // last decides the label.
            setCommentCount(count);
        }

        @Override
        public void onCommentDeleted() {
            setCommentCount(commentCount -1);
        }

        @Override
        public void onCommentAdded() {
            setCommentCount(commentCount +1);

        }

        @Override
        public void scrollTo(int position) {

        }

        @Override
        public BaseActivity getBaseActivity() {
            return MusicFragment.this.getBaseActivity();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            musicId = getArguments().getString("musicId");
            musicTitle = getArguments().getString("musicTitle");
        }
        // Needs musicId, so it must come after the arguments are read above.
        musicCommentAdapter = new MusicCommentAdapter(getContext(), musicId, commentAdapterListener);
        // uploadService serves stats, likes and deletion, musicService loads the item and
        // commentService posts comments.
        uploadService = ServiceGenerator.createServiceWithAuth(UploadService.class, getContext());
        musicService =  ServiceGenerator.createServiceWithAuth(MusicService.class, getContext());
        commentService = ServiceGenerator.createServiceWithAuth(CommentService.class, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the fragment_podcast layout; the time views in it are hidden below and nothing in
        // this class shows them again, so the duration set in bindData stays out of view.
        View mainView = inflater.inflate(R.layout.fragment_podcast, container, false);

        appBarLayout = mainView.findViewById((R.id.appBarPodcast));

        userContainer = mainView.findViewById(R.id.userContainer);
        titleBackground = mainView.findViewById(R.id.titleContainer);
        bgStatusBar = mainView.findViewById(R.id.bgStatusBar);
        tvName = mainView.findViewById(R.id.tvName);
        FontHelper.Bold(getContext(), tvName);

        imgCover = mainView.findViewById(R.id.imgCover);
        imgUser = mainView.findViewById(R.id.imgUser);
        tvUser = mainView.findViewById(R.id.tvUser );
        tvTime = mainView.findViewById(R.id.tvTime );
        tvTimeAgo = mainView.findViewById(R.id.tvTimeAgo );

        View btnBack = mainView.findViewById(R.id.btnBack);
        btnEdit = mainView.findViewById(R.id.btnEdit);
        btnDelete = mainView.findViewById(R.id.btnDelete);

        btnOption = mainView.findViewById(R.id.btnOption);
        btnPlay = mainView.findViewById(R.id.btnPlay);
        tvDescription = mainView.findViewById(R.id.tvDescription);
        etComment = mainView.findViewById(R.id.etComment);

        btnSend = mainView.findViewById(R.id.btnSend);
        loadingSend = mainView.findViewById(R.id.loadingSend);
        rvComment = mainView.findViewById(R.id.rvComment);

        btnDisLike = mainView.findViewById(R.id.btnDisLike);
        tvDisLikeCount = mainView.findViewById(R.id.tvDisLikeCount);
        tvLikeCount = mainView.findViewById(R.id.tvLikeCount);
        btnLike = mainView.findViewById(R.id.btnLike);
        timeContainer = mainView.findViewById(R.id.timeContainer);

        View btnComment = mainView.findViewById(R.id.btnComment);
        tvCommentCount = mainView.findViewById(R.id.tvCommentCount);

        tvTime.setVisibility(View.GONE);
        tvTimeAgo.setVisibility(View.GONE);
        timeContainer.setVisibility(View.GONE);

        // reverseLayout true puts position 0 at the bottom, which is where sendComment inserts a
        // new comment and scrolls to.
        rvComment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        rvComment.setAdapter(musicCommentAdapter);
        // Turned off so the list does not drive nested scrolling with the app bar.
        rvComment.setNestedScrollingEnabled(false);
        // A TextView must be selected for marquee ellipsizing to scroll a long title.
        tvName.setSelected(true);
        tvName.setText(musicTitle);
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if(prevY == appBarLayout.getY()){
                return;
            }

            prevY = appBarLayout.getY();
            final float minValue = -0.25f;
            final float maxValue = 1.75f;

            // As Y runs from 0 (expanded) down to minus the scroll range (collapsed), percentage
            // runs from 0 to -1.
            final float percentage = appBarLayout.getY()/ appBarLayout.getTotalScrollRange();
            // alpha = 1 + 0.25 × percentage and beta = -0.75 × percentage; at -0.5 the title
            // background is 0.875 opaque and the status-bar background 0.375, and fully collapsed
            // they are 0.75 each.
            final float alpha = (float) (1 - minValue * percentage);
            final float beta = (float) (percentage * (1 - maxValue)  + 0);

            titleBackground.setAlpha(alpha);
            bgStatusBar.setAlpha(beta);

            // Placed after the alpha updates so the fades still apply while detached; only the
            // margin changes need resources.
            if(getContext() == null) return;

            final Resources res = getContext().getResources();
            moveTitle(percentage, res);
            resizeCover(percentage, res);
        });

        btnBack.setOnClickListener(view -> getBaseActivity().onBackPressed());
        btnSend.setOnClickListener(view -> sendComment());
        // Collapses the app bar with animation so the comment list scrolls into view.
        btnComment.setOnClickListener(view -> appBarLayout.setExpanded(false, true));

        // Hidden until setupSelfAction confirms that the logged-in user owns the item.
        btnDelete.setVisibility(View.GONE);
        btnEdit.setVisibility(View.GONE);

        // Both dimmed as "no vote"; they get click listeners only in bindLikeState, so taps do
        // nothing until checkLike returns with success or error.
        btnDisLike.setAlpha(.4f);
        btnLike.setAlpha(.4f);
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from EditMusicFragment or another screen shows fresh
        // data, stats and like state.
        getData();
        getStats();
    }

    /**
     * Drops the result if the fragment has no context. With no artists an empty Artist stands in,
     * so the artist views and the artist link still bind.
     */
    private void bindData(Music music){
        final Context context = getContext();
        if(context == null) return;

        final Artist artist;
        if(music.getArtists() == null || music.getArtists().isEmpty()){
            artist = new Artist();
        }else{
            artist = music.getArtists().get(0);
        }

        PlaceholderUtil.into(getContext(), music.getImages().getPlaceholder(), music.getImages().getImage640(), imgCover);
        Glide.with(imgUser).load(artist.getImages().getImage150()).into(imgUser);
        tvName.setText(music.getName());
        tvUser.setText(artist.getName());
        userContainer.setOnClickListener(view ->
                getBaseActivity().startFragment(ArtistFragment.newInstance(artist.getId())));

        // Only a positive duration is formatted; zero or negative clears the text.
        if(music.getDurationMedia() > 0){
            final String duration = Strings.secondToTimeFormat(music.getDurationMedia());
            tvTimeAgo.setText(duration);
        }else{
            tvTimeAgo.setText("");
        }
        btnPlay.setOnClickListener(view -> {
            getBaseActivity().Play(music);
        });
        btnOption.setOnClickListener(view -> {
            music.onLongClick(getBaseActivity());
        });
        // Runs after the rest so ownership buttons follow the item just loaded.
        setupSelfAction(music);
    }

    /**
     * Sets the comment counter and both vote labels from one Stats object and keeps that object
     * for the optimistic updates.
     */
    private void bindStats(Stats stats){
        musicStats = stats;
        setCommentCount(stats.getCommentCount());
        tvLikeCount.setText(stats.getLikeCount()+"");
        tvDisLikeCount.setText(stats.getDislikeCount()+"");
    }

    private void setupSelfAction(Music music){
        final Context context = getContext();
        if(context == null) return;

        // Edit and delete are offered only when this id equals the item's account id.
        final String account = AuthenticationUtils.getLoggeInUserId(getContext());

        if(account.equals(music.getAccountId())){
            btnDelete.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.VISIBLE);

            btnDelete.setOnClickListener(view -> notifyDelete());
            // Position 0 is passed through EditMusicFragment; onEdited reloads the item here,
            // while onCreated is empty because this screen only edits.
            btnEdit.setOnClickListener(view -> getBaseActivity().startFragment(
                            EditMusicFragment.newInstance(music, 0, new EditMusicFragment.MusicListener() {
                                @Override
                                public void onCreated(Music music) {

                                }

                                @Override
                                public void onEdited(Music music, int position) {
                                    getData();
                                }
                            })
                    )
            );
        }else{
            // Clearing listeners as well as hiding removes owner actions left over from an earlier
            // bind.
            btnDelete.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
            btnDelete.setOnClickListener(null);
            btnEdit.setOnClickListener(null);
        }
    }

    /**
     * The active choice is drawn at full opacity and the other at 0.4; null dims both. Listeners
     * are set on every call, which is what first makes the buttons respond.
     */
    private void bindLikeState(LikeResponse likeResponse){
        if(likeResponse == null) {
            btnDisLike.setAlpha(.4f);
            btnLike.setAlpha(.4f);
        }else if(likeResponse.isDislike()){
            btnDisLike.setAlpha(1f);
            btnLike.setAlpha(.4f);
        }else{
            btnDisLike.setAlpha(.4f);
            btnLike.setAlpha(1f);
        }
        btnLike.setOnClickListener(view -> toggleLike());
        btnDisLike.setOnClickListener(view -> toggleDislike());
    }

    /**
     * Only writer of commentCount, keeping the field and its label together.
     */
    private void setCommentCount(int count){
        this.commentCount = count;
        tvCommentCount.setText(count+"");
    }

    @Override
    public void deleteSelected(int selectCount) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {
    }

    @Override
    public boolean isToolbarRequired() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A failed or empty response shows the connection snackbar; bindData runs only with a body.
     */
    final void getData(){
        musicCall = musicService.getMusicById(musicId);
        musicCall.enqueue(new Callback<Music>() {
            @Override
            public void onResponse(Call<Music> call, Response<Music> response) {
                if(!response.isSuccessful() || response.body() == null) {
                    getBaseActivity().showSnackBar(getBaseActivity().getContext()
                            .getString(R.string.failed_connect_server));
                    return;
                }

                bindData(response.body());
            }

            @Override
            public void onFailure(Call<Music> call, Throwable t) {
                if(getBaseActivity() != null) {
                    getBaseActivity().showSnackBar(getBaseActivity().getContext()
                            .getString(R.string.failed_connect_server));
                }
            }
        });
    }

    /**
     * Stats and like state are two independent requests whose replies may arrive in either order.
     */
    private void getStats(){
        statsCall = uploadService.getStats(musicId);
        statsCall.enqueue(new ResponseHelper<Stats>() {
            @Override
            public void onSuccess(Stats response) {
                bindStats(response);
            }
        });

        uploadService.checkLike(musicId)
                .enqueue(new ResponseHelper<LikeResponse>() {
                    @Override
                    public void onSuccess(LikeResponse response) {
                        MusicFragment.this.likeResponse = response;
                        bindLikeState(likeResponse);
                    }

                    @Override
                    public void onError(String message) {
                        MusicFragment.this.likeResponse = null;
                        bindLikeState(null);
                    }
                });
    }

    /**
     * Guests go to login instead of posting. The keyboard is hidden before checking the text.
     */
    private void sendComment(){
        final Context context = getContext();
        if(context == null) return;

        if(AuthenticationUtils.isGuest(getContext())){
            AuthenticationUtils.goLogin(getActivity());
            return;
        }

        getBaseActivity().hideKeyBoard();

        final String message = etComment.getText().toString();
        // Only an empty string or exactly one space is rejected; other blank text is sent.
        if(message.isEmpty() || message.equals(" ")){
            getBaseActivity().showSnackBar("Please enter your comment first." );
            return;
        }

        // Send is swapped for a spinner until either callback restores it, which blocks double
        // sends.
        btnSend.setVisibility(View.GONE);
        loadingSend.setVisibility(View.VISIBLE);

        ContentCommentRequest ccr = new ContentCommentRequest();
        ccr.setMessage(message);

        contentCommentCall = commentService.postMusicComment(musicId, ccr);
        contentCommentCall.enqueue(new Callback<Comment>() {
            @Override
            public void onResponse(Call<Comment> call, Response<Comment> response) {
                if(!response.isSuccessful() || response.body() == null){
                    getBaseActivity().showSnackBar("Failed send comment." );
                }else{
                    // The server's comment gets the current account's name, id and images copied
                    // in locally so the new row can show its author at once.
                    final Account currentAccount = AuthenticationUtils.getCurrentAccount();
                    final AccountComment ac = new AccountComment();
                    ac.setFirstName(currentAccount.getFirstName());
                    ac.setLastName(currentAccount.getLastName());
                    ac.setId(currentAccount.getId());
                    ac.setUsername(currentAccount.getUsername());
                    ac.setImages(currentAccount.getImages());
                    ac.setProfilePicture(currentAccount.getProfilePicture());

                    final Comment comment = response.body();
                    comment.setAccount(ac);

                    // Inserted at position 0, the bottom of the reversed list, then the field is
                    // cleared and the counter raised by one.
                    musicCommentAdapter.add(comment, 0);
                    rvComment.smoothScrollToPosition(0);
                    etComment.setText("");
                    setCommentCount(commentCount+1);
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
     * Applies a like tap locally and returns true when a like must be sent, false when an unlike
     * must. From 5 likes, 2 dislikes and disliked, a tap gives liked with 6 and 1; tapping again
     * clears the vote and gives 5 and 1.
     */
    private boolean syncLike(){
        //new
        if(likeResponse == null){
            likeResponse = new LikeResponse();
            likeResponse.setDislike(false);
            bindLikeState(likeResponse);
            if(musicStats != null){
                musicStats.setLikeCount(musicStats.getLikeCount()+1);
                bindStats(musicStats);
            }
            return true;
        }

        //tukar dari dislike ke like
        if(likeResponse.isDislike()){
            likeResponse.setDislike(false);
            bindLikeState(likeResponse);
            if(musicStats != null){
                musicStats.setLikeCount(musicStats.getLikeCount()+1);
                musicStats.setDislikeCount(musicStats.getDislikeCount()-1);
                bindStats(musicStats);
            }
            return true;
        }

        //unlike
        likeResponse = null;
        bindLikeState(likeResponse);
        if(musicStats != null){
            musicStats.setLikeCount(musicStats.getLikeCount()-1);
            bindStats(musicStats);
        }
        return false;
    }

    /**
     * The local state is changed before the request, and neither reply here touches likeResponse
     * or the counts.
     */
    private void toggleLike(){
        if(syncLike()){
            uploadService.like(musicId)
                    .enqueue(new ResponseHelper<LikeResponse>() {
                        @Override
                        public void onSuccess(LikeResponse response) {
                        }
                    });
        }else{
            uploadService.unLike(musicId)
                    .enqueue(new ResponseHelper<Void>() {
                        @Override
                        public void onSuccess(Void response) {

                        }
                    });
        }
    }

    /**
     * Mirror of syncLike for dislikes: returns true when a dislike must be sent. From 5 likes, 2
     * dislikes and liked, a tap gives disliked with 4 and 3.
     */
    private boolean syncDislike(){
        //new
        if(likeResponse == null){
            likeResponse = new LikeResponse();
            likeResponse.setDislike(true);
            bindLikeState(likeResponse);
            if(musicStats != null){
                musicStats.setDislikeCount(musicStats.getDislikeCount()+1);
                bindStats(musicStats);
            }
            return true;
        }

        //tukar dari like ke dislike
        if(!likeResponse.isDislike()){
            likeResponse.setDislike(true);
            bindLikeState(likeResponse);
            if(musicStats != null){
                musicStats.setLikeCount(musicStats.getLikeCount()-1);
                musicStats.setDislikeCount(musicStats.getDislikeCount()+1);
                bindStats(musicStats);
            }
            return true;
        }

        //unDislike
        likeResponse = null;
        bindLikeState(likeResponse);
        if(musicStats != null){
            musicStats.setDislikeCount(musicStats.getDislikeCount()-1);
            bindStats(musicStats);
        }
        return false;
    }

    /**
     * A successful dislike replaces likeResponse with the server's object and rebinds; unLike
     * serves to remove the dislike and, on success, leaves the state null.
     */
    private void toggleDislike(){
        if(syncDislike()){
            uploadService.dislike(musicId)
                    .enqueue(new ResponseHelper<LikeResponse>() {
                        @Override
                        public void onSuccess(LikeResponse response) {
                            MusicFragment.this.likeResponse = response;
                            bindLikeState(likeResponse);
                        }
                    });
        }else{
            uploadService.unLike(musicId)
                    .enqueue(new ResponseHelper<Void>() {
                        @Override
                        public void onSuccess(Void response) {
                            MusicFragment.this.likeResponse = null;
                        }
                    });
        }
    }

    /**
     * leftMargin = 13dp − 40dp × percentage, so it grows from 13dp expanded to 53dp collapsed; top
     * stays 10dp. The cast needs tvName's parent to be a RelativeLayout.
     */
    private void moveTitle(float multiplayer, Resources res){

        int topMargin = 10;
        topMargin = (int)(PixelHelper.dpToPixel(topMargin, res.getDisplayMetrics()));
        int leftMargin = (int) (PixelHelper.dpToPixel(13, res.getDisplayMetrics())
                + multiplayer * -PixelHelper.dpToPixel(40, res.getDisplayMetrics()));

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;

        tvName.setLayoutParams(lp);
    }

    /**
     * Each side margin is 80dp × (1 + percentage): 80dp expanded, 40dp at -0.5, 0 collapsed, so
     * the cover widens as the bar collapses. The cast needs a ConstraintLayout parent.
     */
    private void resizeCover(float multiplayer, Resources res){
        final int sizePx = (int)(PixelHelper.dpToPixel(80, res.getDisplayMetrics()));

        final ConstraintLayout.LayoutParams lp  = (ConstraintLayout.LayoutParams) imgCover.getLayoutParams();
        lp.leftMargin = lp.rightMargin = (int) (sizePx - multiplayer * -sizePx);
        imgCover.setLayoutParams(lp);
    }

    /**
     * Asks for confirmation, naming the title, before deleting; Cancel does nothing.
     */
    private void notifyDelete(){
        final Context context = getContext();
        if(context == null) return;

        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(getContext());
        dlgAlert.setMessage(getString(R.string.popup_playlist_delete, musicTitle));
        dlgAlert.setPositiveButton("Delete", (dialogInterface, i) -> deleteMusic());
        dlgAlert.setNegativeButton("Cancel", (dialogInterface, i) -> {});
        dlgAlert.create().show();
    }

    /**
     * On success the screen closes through onBackPressed, since the item no longer exists.
     */
    private void deleteMusic(){
        uploadService.delete(musicId)
                .enqueue(new ResponseHelper<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        getBaseActivity().showSnackBar(musicTitle + " Deleted.");
                        getBaseActivity().onBackPressed();
                    }

                    @Override
                    public void onError(String message) {
                        getBaseActivity().showSnackBar(musicTitle + " failed to deleted.");
                    }
                });
    }

    /**
     * Cancels the stored requests and releases the adapter before the base teardown.
     */
    @Override
    public void onDestroy() {
        if(musicCall != null) musicCall.cancel();
        if(musicCommentAdapter != null) musicCommentAdapter.onDestroy();
        if(contentCommentCall != null) contentCommentCall.cancel();
        if(statsCall != null) statsCall.cancel();
        super.onDestroy();
    }

    @Override
    public int getStatusBarColor() {
        final Context context = getContext();
        if(context == null) return Color.BLACK;
        return ContextCompat.getColor(context, R.color.transparent);
    }

    @Override
    protected boolean isUseLightStatusBar() {
        final Context context = getContext();
        return SettingUtil.getTheme(context).equals(CustomProject.LIGHT_THEME);
    }
}
