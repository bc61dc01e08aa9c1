/*
 * Hosts the comment list for one content item together with a box for posting new comments.
 * onCreate reads the content id, type and optional radio id from its arguments, then builds the
 * adapter with an inner listener that hands back this fragment, and calls initData. When a radio
 * id is present it also starts an asynchronous role lookup that sets the radio-editor flag, which
 * the adapter reads when a comment is tapped. onCreateView attaches the adapter to a reversed
 * vertical list, along with the adapter's own endless scroll listener. Posting sends the text to
 * the endpoint chosen by content type, then fetches the current account to fill in the author
 * details before inserting the returned comment at position 0.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.comment;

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

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.AccountCurrentRolesRadio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.AccountComment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CommentService;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.model.ContentCommentRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ContentCommentFragment extends BaseFragment {
    private static final String CONTENT_ID = "contentId";
    private static final String CONTENT_TYPE = "contentType";
    /**
     * Set only by the three-argument factory; without it the role lookup is skipped.
     */
    private static final String RADIO_ID = "radioId";

    private RecyclerView mRvContent;
    private ContentCommentAdapter mAdapter;

    private ImageView mImgProfile;
    private TextView mTvName;
    private TextView mTvCaption;
    private TextView mTvTime;

    private CommentService mService;

    private EditText mEditNewComment;
    private ImageView mImgNewComment;

    private String contentId;
    private String contentType;
    private String radioId;
    /**
     * Stays false until a role response arrives, unless setRadioEditor changes it.
     */
    private boolean isRadioEditor = false;

    private AccountCurrentRolesRadio accountCurrentRoles;

    /**
     * No radio id is stored, so editing rights in the adapter depend only on authorship unless
     * setRadioEditor is called.
     */
    public static ContentCommentFragment newInstance(String contentId, String contentType) {

        Bundle args = new Bundle();
        args.putString(CONTENT_ID, contentId);
        args.putString(CONTENT_TYPE, contentType);

        ContentCommentFragment fragment = new ContentCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ContentCommentFragment newInstance(String contentId, String contentType, String radioId) {

        Bundle args = new Bundle();
        args.putString(CONTENT_ID, contentId);
        args.putString(CONTENT_TYPE, contentType);
        args.putString(RADIO_ID, radioId);

        ContentCommentFragment fragment = new ContentCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isRadioEditor() {
        return isRadioEditor;
    }

    public void setRadioEditor(boolean radioEditor) {
        isRadioEditor = radioEditor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentId = getArguments().getString(CONTENT_ID);
            contentType = getArguments().getString(CONTENT_TYPE);
            radioId = getArguments().getString(RADIO_ID);
        }
        // The adapter is created before any view exists. This works because commentListener is
        // initialized when the fragment is constructed, and the adapter's constructor reaches the
        // activity through it.
        mAdapter = new ContentCommentAdapter(commentListener, contentId, contentType);
        mAdapter.initData();
        mService = ServiceGenerator.createServiceWithAuth(CommentService.class, getContext());
        initRadioEditor();
    }

    private void initRadioEditor() {
        // ROLES CURRENT RADIO
        if (radioId != null && !radioId.equals("")) {
            AccountsService mService = ServiceGenerator.createServiceWithAuth(AccountsService.class, getContext());
            Call<AccountCurrentRolesRadio> call = mService.getCurrentRadioRoles(AuthenticationUtils.getLoggeInUserId(getContext()), radioId);
            call.enqueue(new Callback<AccountCurrentRolesRadio>() {
                @Override
                public void onResponse(Call<AccountCurrentRolesRadio> call, Response<AccountCurrentRolesRadio> response) {
                    if (response.isSuccessful()) {
                        accountCurrentRoles = response.body();
                        // An admin is an editor. Otherwise the flag becomes true if any role name
                        // equals "radioadmin", e.g. ["moderator", "radioadmin"] gives true. An
                        // empty list sets false, and an unsuccessful response leaves the flag as
                        // it was.
                        if (accountCurrentRoles.getAdmin()) {
                            isRadioEditor = true;
                        } else {
                            if (accountCurrentRoles.getRolesName().size() > 0) {
                                for (int i = 0; i < accountCurrentRoles.getRolesName().size(); i++) {
                                    if (accountCurrentRoles.getRolesName().get(i).equals("radioadmin")) {
                                        isRadioEditor = true;
                                    }
                                }
                            } else {
                                isRadioEditor = false;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<AccountCurrentRolesRadio> call, Throwable t) {
                    // On a network failure editing rights are withdrawn.
                    isRadioEditor = false;
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_content_comment, container, false);

        // With reverseLayout true, item 0 is drawn at the bottom of the list and later items stack
        // above it.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        mRvContent = v.findViewById(R.id.rv_content);
        mRvContent.setLayoutManager(linearLayoutManager);
        mRvContent.setAdapter(mAdapter);
        mRvContent.setNestedScrollingEnabled(false);
        // The listener is an inner class of the adapter, so it is bound to this specific adapter
        // instance.
        mRvContent.addOnScrollListener(mAdapter.new EndlessScrollListener(linearLayoutManager));
        mImgProfile = v.findViewById(R.id.img_profile);
        mImgNewComment = v.findViewById(R.id.img_new_comment);
        mEditNewComment = v.findViewById(R.id.edit_new_comment);
        mImgNewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    private void post() {

        // The keyboard is hidden before validation, even when the box is empty.
        hidekeyboard();
        // Only a completely empty box is rejected, and it gets a toast.
        if (mEditNewComment.getText().toString().equals("")) {
            Toast.makeText(getContext(), "Please enter your comment first.", Toast.LENGTH_SHORT).show();

        } else {

            String message = mEditNewComment.getText().toString();
            ContentCommentRequest commentRequest = new ContentCommentRequest();
            commentRequest.setMessage(message);
            Call<Comment> postCall;
            // Same endpoint dispatch as the adapter: the type for 1, then the one for 6, else
            // radio content.
            if (contentType.equals(ModelContract.getSearchString(1))) {
                postCall = mService.postMusicComment(contentId, commentRequest);
            } else if (contentType.equals(ModelContract.getSearchString(6))) {
                postCall = mService.postUploadComment(contentId, commentRequest);
            } else {
                postCall = mService.postRadioContentComment(contentId, commentRequest);
            }
            postCall.enqueue(new Callback<Comment>() {
                @Override
                public void onResponse(Call<Comment> call, Response<Comment> response) {
                    // Stops if the fragment has been detached while the request was running,
                    // before any view or toast is touched.
                    if (getContext() == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        // The box is cleared only on success, so after a failure the text stays
                        // for another attempt.
                        mEditNewComment.setText("");
                        Toast.makeText(getContext(), "Comment Posted", Toast.LENGTH_SHORT)
                                .show();
                        final Comment comment = response.body();
                        // The server's comment gets its author block from a separate lookup of the
                        // current account, and it is inserted into the list only when that lookup
                        // succeeds.
                        AuthenticationUtils.getCurrentAccount(getContext(), new Callback<Account>() {
                            @Override
                            public void onResponse(Call<Account> call, Response<Account> response) {
                                if (response.isSuccessful()) {
                                    final Account currentAcc = response.body();
                                    final AccountComment accountComment = new AccountComment();
                                    accountComment.setFirstName(currentAcc.getFirstName());
                                    accountComment.setId(currentAcc.getId());
                                    accountComment.setLastName(currentAcc.getLastName());
                                    accountComment.setProfilePicture(currentAcc.getCoverImageSmall());
                                    accountComment.setImages(currentAcc.getImages());
                                    accountComment.setUsername(currentAcc.getUsername());
                                    comment.setAccount(accountComment);

                                    // Inserted at position 0, followed by a full refresh rather
                                    // than a single-item notification.
                                    mAdapter.add(comment, 0);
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

    /**
     * Scrolls to item 0 only when the list is already near its end. distanceFromEnd = range -
     * (offset + extent); e.g. range 2000, offset 1700 and extent 150 give 150, which is under 200,
     * so it scrolls. Before the view exists it does nothing.
     */
    public void scrolling() {
        if (mRvContent == null) {
            return;
        }
        int offset = mRvContent.computeVerticalScrollOffset();
        int extent = mRvContent.computeVerticalScrollExtent();
        int range = mRvContent.computeVerticalScrollRange();

        int distanceFromEnd = range - (offset + extent);

        boolean shouldScroll = distanceFromEnd < 200 ? true : false;
        if (shouldScroll)
            mRvContent.smoothScrollToPosition(0);
    }

    @Override
    public String getFragmentTitle(Context mContext) {
        return mContext.getString(R.string.fragment_comment_title);
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
        // Hands the adapter to the base class's removal routine.
        removeCallbackFinishLoad(mAdapter);
    }

    @Override
    public void deleteSelected(int position) {
        mAdapter.remove(position);
        mAdapter.notifyItemRemoved(position);
    }

    /**
     * Created at construction time, so it already exists when onCreate passes it to the adapter.
     */
    private CommentListener commentListener = new CommentListener() {
        @Override
        public ContentCommentFragment getContentCommentFragment() {
            return ContentCommentFragment.this;
        }
    };

    /**
     * The only link from the adapter back to this fragment; through it the adapter gets the
     * activity and the radio-editor flag.
     */
    public interface CommentListener {
        ContentCommentFragment getContentCommentFragment();
    }

    private void hidekeyboard() {
        // Uses the focused view's window token; if nothing has focus, nothing is hidden. It
        // requires the fragment to be attached, since it calls getActivity.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
