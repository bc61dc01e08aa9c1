/*
 * Shows one feed post with its comments and lets a signed-in user add a comment. onCreate resolves
 * the feed id from the arguments, which hold either a wrapped Feed or a bare id, then builds the
 * comment adapter and an authenticated comment service. onCreateView wires the list with endless
 * scrolling and fills the header from the wrapped Feed at once, or after fetching the feed by id.
 * Posting sends the typed text, then fetches the current account so the returned comment can carry
 * author details before it is inserted at the top of the list.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.DateUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.AccountComment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.CommentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CommentService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FeedService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.adapter.CommentAdapter;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CommentFragment extends BaseFragment {

    /**
     * Stays null until it is set from the "feed" argument or from a successful fetch in getDetail;
     * detail() reads it, so it must be set before that runs.
     */
    private Feed mFeed = null;
    private CommentAdapter mAdapter;
    private CommentService mService;

    private RecyclerView mRvContent;

    private TextView mTvCaption;
    private TextView mTvName;
    private TextView mTvTime;
    private ImageView mImgProfile;
    private ImageView mImgNewComment;
    private EditText mEditNewComment;
    /**
     * Comes from either argument and is shared by the adapter, the feed fetch and every posted
     * comment.
     */
    String feedId;

    private FeedService feedService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key shows which factory built the fragment: newInstance(Feed) stores "feed" and
        // newInstance(String) stores "feedId". Arguments are expected from one of those factories.
        if(getArguments().containsKey("feed")) {
            mFeed = Parcels.unwrap(getArguments().getParcelable("feed"));
            feedId = mFeed.getId();
        }else{
            feedId = getArguments().getString("feedId");
        }

        // The adapter is tied to this feed id and set up here, before any view exists, so
        // onCreateView can attach it straight away.
        mAdapter = new CommentAdapter(getBaseActivity(), feedId);
        mAdapter.initData();
        mService = ServiceGenerator.createServiceWithAuth(CommentService.class,getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_comment, container, false);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());

        mRvContent = (RecyclerView) v.findViewById(R.id.rv_content);
        mRvContent.setAdapter(mAdapter);
        mRvContent.setLayoutManager(llm);
        // EndlessScrollListener is an inner class of the adapter, so it belongs to this adapter
        // instance; it shares the same layout manager as the RecyclerView.
        mRvContent.addOnScrollListener(mAdapter.new EndlessScrollListener(llm));

        mTvCaption = (TextView)v.findViewById(R.id.tv_caption);
        mTvName = (TextView)v.findViewById(R.id.tv_name);
        mTvTime = (TextView)v.findViewById(R.id.tv_time);
        mImgProfile = (ImageView)v.findViewById(R.id.img_profile);
        mImgNewComment = (ImageView)v.findViewById(R.id.img_new_comment);

        mEditNewComment = (EditText)v.findViewById(R.id.edit_new_comment);
        // With a wrapped Feed the header is filled at once; with only an id it stays empty until
        // the network fetch returns.
        if(mFeed != null)
            detail();
        else
            getDetail();

        mImgNewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login and nothing is posted.
                if (AuthenticationUtils.isGuest(getContext())) {
                    AuthenticationUtils.goLogin(getActivity());
                    return;
                }
                post();
            }
        });

        return v;
    }

    /**
     * Reads owner, creation time and owner images from mFeed, so all of these must be present; the
     * name is shown as first name, a space, then last name.
     */
    private void detail(){
        mTvCaption.setText(mFeed.getCaption());
        mTvName.setText(mFeed.getOwner().getFirstName() + " " + mFeed.getOwner().getLastName());
        mTvTime.setText(DateUtils.getTimeAgo(mFeed.getCreatedAt().getTime()));
        Glide.with(mImgProfile).load(mFeed.getOwner().getImages().getImage150()).into(mImgProfile);
    }

    /**
     * If the call fails or returns an unsuccessful response, nothing happens and the header stays
     * blank.
     */
    private void getDetail(){
        feedService = ServiceGenerator.createServiceWithAuth(FeedService.class,getContext());
        feedService.getFeed(feedId).enqueue(new Callback<Feed>() {
            @Override
            public void onResponse(Call<Feed> call, Response<Feed> response) {
                if(response.isSuccessful()){
                    mFeed = response.body();
                    detail();
                }
            }

            @Override
            public void onFailure(Call<Feed> call, Throwable t) {

            }
        });
    }

    /**
     * The keyboard is hidden before validation, so it closes even when the input is rejected. The
     * empty check is an exact match, so text such as "  " is not caught and is sent.
     */
    private void post() {
        hidekeyboard();
        if(mEditNewComment.getText().toString().equals("")){
            Toast.makeText(getContext(), "Please enter your comment first.", Toast.LENGTH_SHORT).show();
        }else{
            // The text is read before the asynchronous call, so later edits to the field do not
            // change what is sent.
            final String msg = mEditNewComment.getText().toString();

            CommentRequest sendComment = new CommentRequest();
            sendComment.setMessage(msg);
            mService.postComment(feedId, sendComment).enqueue(new Callback<Comment>() {
                @Override
                public void onResponse(Call<Comment> call, Response<Comment> response) {
                    // The response can arrive after the fragment is detached; without a context,
                    // the Toast and view updates are skipped.
                    if (getContext() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        // The field is cleared only on success, so text from a failed post stays
                        // in place for another try.
                        mEditNewComment.setText("");
                        Toast.makeText(getContext(), "Comment Posted", Toast.LENGTH_SHORT).show();
                        final Comment comment = response.body();
                        // A second request fetches the signed-in account, and its fields are
                        // copied into an AccountComment attached to the new comment. If this
                        // request fails, the comment is posted but not shown until the list
                        // reloads.
                        AuthenticationUtils.getCurrentAccount(getContext(), new Callback<Account>() {
                            @Override
                            public void onResponse(Call<Account> call, Response<Account> response) {
                                if(response.isSuccessful()){
                                    Account account = response.body();
                                    Comment comment1 = comment;

                                    AccountComment accountComment = new AccountComment();
                                    accountComment.setFirstName(account.getFirstName());
                                    accountComment.setId(account.getId());
                                    accountComment.setLastName(account.getLastName());
                                    accountComment.setProfilePicture(account.getCoverImageSmall());
                                    accountComment.setImages(account.getImages());
                                    accountComment.setUsername(account.getUsername());
                                    comment1.setAccount(accountComment);

                                    // Index 0 puts the new comment at the top.
                                    // notifyDataSetChanged redraws the whole list, not just the
                                    // inserted row.
                                    mAdapter.add(comment1, 0);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailure(Call<Account> call, Throwable t) {

                            }
                        });


                    } else {
                        Timber.e("%s : Response Failed", getClass().getName());
                    }
                }

                @Override
                public void onFailure(Call<Comment> call, Throwable t) {
                    Timber.e("%s : Network Failure", getClass().getName());
                }
            });
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_comment_title);
    }

    /**
     * Used when only the id is known; onCreate then has no Feed and getDetail fetches it.
     */
    public static CommentFragment newInstance(String id){
        Bundle args = new Bundle();

        args.putString("feedId", id);

        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);

        return fragment;
    }
    /**
     * Parceler wraps the Feed into the arguments bundle, and onCreate unwraps it with
     * Parcels.unwrap.
     */
    public static CommentFragment newInstance(Feed feed){
        Bundle args = new Bundle();

        args.putParcelable("feed", Parcels.wrap(Feed.class, feed));

        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
        removeCallbackFinishLoad(mAdapter);
    }

    @Override
    public void deleteSelected(int position){
        // The item is removed from the data before notifyItemRemoved, so the RecyclerView sees the
        // new count when it animates.
        mAdapter.remove(position);
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public boolean isMenuSearchVisible(){return false;}

    /**
     * The token comes from whichever view has focus in the activity; if nothing has focus, the
     * keyboard is left as it is.
     */
    private void hidekeyboard(){
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
