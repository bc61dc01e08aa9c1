/*
 * Comments page for one series. PlaylistCommentAdapter lists the comments in a reversed vertical
 * list, and the page can post new ones. Sending checks for a logged-in user and some text, swaps
 * the send button for a loading view, and posts the message. On success it attaches the current
 * account to the returned comment, inserts it at position 0 and notifies the listener so the
 * parent can raise its comment count. The listener comes from newInstance or, when missing, from a
 * parent SeriesFragment.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.AccountComment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CommentService;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter.BaseCommentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter.PlaylistCommentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.model.ContentCommentRequest;

import retrofit2.Call;

public class SeriesFragmentComment extends BaseFragment {
    String seriesId = "";
    CommentService commentService;
    /**
     * Held in a field rather than in the arguments, so only newInstance or the parent lookup in
     * onCreate sets it.
     */
    private BaseCommentAdapter.CommentFragmentListener commentAdapterListener;
    Call<Comment> contentCommentCall;

    PlaylistCommentAdapter playlistCommentAdapter;

    private RecyclerView rvComment;
    private EditText etComment;
    private View btnSend, loadingSend;

    @Override
    public void deleteSelected(int position) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    public static SeriesFragmentComment newInstance(String id, BaseCommentAdapter.CommentFragmentListener commentAdapterListener) {
        Bundle args = new Bundle();
        args.putString("id", id);

        SeriesFragmentComment seriesFragmentComment = new SeriesFragmentComment();
        seriesFragmentComment.setArguments(args);
        seriesFragmentComment.commentAdapterListener = commentAdapterListener;

        return seriesFragmentComment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No default is given, so a Bundle without an "id" key sets seriesId to null.
        if(getArguments() != null)
            this.seriesId = getArguments().getString("id");
        // Fallback when the listener was not set through newInstance: it borrows the parent series
        // screen's listener.
        if (commentAdapterListener == null && getParentFragment() instanceof SeriesFragment)
            commentAdapterListener = ((SeriesFragment) getParentFragment()).commentAdapterListener;

        // Must come after the listener lookup, since the adapter keeps whichever listener was
        // resolved above.
        this.playlistCommentAdapter = new PlaylistCommentAdapter(getContext(), seriesId, commentAdapterListener);
        this.commentService = ServiceGenerator.createServiceWithAuth(CommentService.class, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  root = inflater.inflate(R.layout.fragment_series_comment, container, false);
        this.rvComment = root.findViewById(R.id.rvComment);
        this.etComment = root.findViewById(R.id.etComment);
        this.btnSend = root.findViewById(R.id.btnSend);
        this.loadingSend = root.findViewById(R.id.loadingSend);

        // Reverse layout puts item 0 at the bottom, so a new comment inserted at index 0 appears
        // next to the input, and scrolling to 0 shows it.
        rvComment.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        rvComment.setAdapter(playlistCommentAdapter);
        rvComment.setNestedScrollingEnabled(false);

        btnSend.setOnClickListener(view -> sendComment());

        return root;
    }

    private void sendComment() {
        if(getContext() == null)
            return;

        // Guests are sent to login and nothing is posted.
        if(AuthenticationUtils.isGuest(getContext())) {
            AuthenticationUtils.goLogin(getActivity());
            return;
        }

        // The keyboard is hidden before validation, so it also closes when the input is rejected.
        getBaseActivity().hideKeyBoard();

        String comment = etComment.getText().toString();
        // Rejects only empty text or exactly one space; two spaces or other whitespace still get
        // posted.
        if(comment.isEmpty() || comment.equals(" ")) {
            getBaseActivity().showSnackBar("Please enter your comment first.");
            return;
        }

        // The loading view replaces the button until a callback restores it, so the same text
        // cannot be sent twice while the request is pending.
        btnSend.setVisibility(View.GONE);
        loadingSend.setVisibility(View.VISIBLE);

        ContentCommentRequest request = new ContentCommentRequest();
        request.setMessage(comment);

        contentCommentCall = commentService.postPlaylistComment(seriesId, request);
        contentCommentCall.enqueue(new ResponseHelper<Comment>() {
            @Override
            public void onSuccess(Comment response) {
                // The account is filled in from the logged-in user so the adapter can show the
                // author without another fetch.
                Account loggedInUser = AuthenticationUtils.getCurrentAccount();

                AccountComment accountComment = new AccountComment();
                accountComment.setFirstName(loggedInUser.getFirstName());
                accountComment.setLastName(loggedInUser.getLastName());
                accountComment.setId(loggedInUser.getId());
                accountComment.setUsername(loggedInUser.getUsername());
                accountComment.setImages(loggedInUser.getImages());
                accountComment.setProfilePicture(loggedInUser.getProfilePicture());

                response.setAccount(accountComment);

                playlistCommentAdapter.add(response, 0);
                rvComment.smoothScrollToPosition(0);
                etComment.setText("");
                // Lets the parent raise its comment count and rebind its stats.
                commentAdapterListener.onCommentAdded();

                btnSend.setVisibility(View.VISIBLE);
                loadingSend.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                getBaseActivity().showSnackBar("Failed send comment.");
                btnSend.setVisibility(View.VISIBLE);
                loadingSend.setVisibility(View.GONE);
            }
        });
    }
}
