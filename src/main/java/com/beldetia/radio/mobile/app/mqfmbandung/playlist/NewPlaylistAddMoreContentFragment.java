/*
 * Lets the user pick more content for a playlist that is being built. onCreate unwraps the current
 * selection from the arguments and gives that list to every content and search adapter it creates.
 * onCreateView then shows one of those adapters in a single RecyclerView. A spinner that slides
 * down switches that list between the music listing (position 0) and search results (position 1).
 * The adapters report back through onLoadFinish, onEmpty and onConectionError, which toggle the
 * empty-state view. The done menu item passes mSelectedItems to the target fragment through
 * ContentSelectedListener and then closes this fragment.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

import java.util.List;

import org.parceler.Parcels;

public class NewPlaylistAddMoreContentFragment extends BaseFragment implements
        PlaylistSpinnerAdapter.OnItemSelectedListener,
        View.OnClickListener,
        NewPlaylistMoreContentAdapter.OnItemSelectedListener, EndlessScrollAdapter.onLoadFinishState {

    public static final int  SELECTED_CONTENT_REQUEST_CODE = 0;
    /**
     * Bundle key under which newInstance stores the Parceler-wrapped selection and onCreate reads
     * it back.
     */
    public static final String EXTRA_SELECTED_CONTENT = "selectedcontent";

    private RecyclerView mSpinnerRecyclerView;
    private RecyclerView mRvContent;
    private TextView mSpinner;
    private PlaylistSpinnerAdapter mSpinnerAdapter;
    private NewPlaylistMoreContentAdapter mMusicAdapter;
    private LinearLayout mSpinnerLayout;
    private View mScrim;

    private NewPlaylistMoreContentAdapter mRadioContentAdapter;
    private NewPlaylistMoreContentAdapter mUploadAdapter;
    private NewPlaylistSearchAdapter mSearchAdapter;
    private NewPlaylistSearchSingleAdapter mSearchSingleAdapter;


    /**
     * Selection list passed to every adapter at creation and returned unchanged by reference in
     * sendData.
     */
    public List<ModelWithAction> mSelectedItems;

    /**
     * Kept so tintMenu can recolor the icon; it stays null until onCreateOptionsMenu has run.
     */
    private MenuItem mActionDone;

    private ImageView btnSearch;
    private EditText textSearch;
    /**
     * Empty-state container: onEmpty and onConectionError show it, and onLoadFinish hides it.
     */
    View noContentView;
    ImageView imgEmpty;
    TextView txtEmpty;

    private boolean mFinished;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreate runs before onCreateView in the fragment lifecycle, so mMusicAdapter and
        // mSpinnerAdapter already exist when they are attached below.
        View v = inflater.inflate(R.layout.fragment_new_playlist_more_content, container, false);


        noContentView = v.findViewById(R.id.view_no_content);
        imgEmpty = v.findViewById(R.id.img_empty);
        txtEmpty = v.findViewById(R.id.text_empty);




        mRvContent = (RecyclerView) v.findViewById(R.id.rv_content);
        btnSearch = (ImageView) v.findViewById(R.id.btn_search);
        textSearch = (EditText) v.findViewById(R.id.edit_search);


        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The music listing is what the list shows first.
        mRvContent.setAdapter(mMusicAdapter);

        mSpinnerRecyclerView = (RecyclerView) v.findViewById(R.id.rv_spinner);
        mScrim = v.findViewById(R.id.layout_scrim);

        mSpinnerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSpinnerRecyclerView.setAdapter(mSpinnerAdapter);
        mSpinnerAdapter.setOnItemSelectedListener(this);
        btnSearch.setOnClickListener(this);

        mSpinnerLayout = (LinearLayout) v.findViewById(R.id.layout_spinner);
        // Posted so it runs after layout; before layout getHeight() returns 0 and the offset would
        // have no effect.
        mSpinnerLayout.post(new Runnable() {
            @Override
            public void run() {
                mSpinnerLayout.setTranslationY(mSpinnerRecyclerView.getHeight());
            }
        });

        mSpinner = (TextView) v.findViewById(R.id.tv_library_title);
        mSpinner.setOnClickListener(this);
        // The header text always mirrors the spinner adapter's current label, and
        // onSpinnerItemSelected refreshes it the same way.
        mSpinner.setText(mSpinnerAdapter.getSelectedText());

        textSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the IME search action or on any key-down event (for example Enter on a
                // hardware keyboard); returning true consumes it so the editor does nothing
                // further.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {

                    mSpinnerAdapter.setSelectedPosition(1);

                    return true;
                }
                return false;
            }
        });

        return v;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null, so the fragment has to be created through newInstance
        // or this line throws.
        mSelectedItems = Parcels.unwrap(getArguments().getParcelable(EXTRA_SELECTED_CONTENT));

        // Each content adapter gets its own LinearLayoutManager, which case 0 later hands to the
        // endless-scroll listener; initData starts loading as soon as the fragment is created.
        mMusicAdapter = new NewPlaylistMoreContentAdapter(getContext(), NewPlaylistMoreContentAdapter.ContentType.music, new LinearLayoutManager(getContext()), this, mSelectedItems);
        mMusicAdapter.setOnLoadFinishState(this);
        mMusicAdapter.initData();

        mRadioContentAdapter = new NewPlaylistMoreContentAdapter(getContext(), NewPlaylistMoreContentAdapter.ContentType.radioContent, new LinearLayoutManager(getContext()), this, mSelectedItems);
        mRadioContentAdapter.setOnLoadFinishState(this);
        mRadioContentAdapter.initData();

        mUploadAdapter = new NewPlaylistMoreContentAdapter(getContext(), NewPlaylistMoreContentAdapter.ContentType.upload, new LinearLayoutManager(getContext()), this, mSelectedItems);
        mUploadAdapter.setOnLoadFinishState(this);
        mUploadAdapter.initData();

        //Search
        mSearchAdapter = new NewPlaylistSearchAdapter("", (getBaseActivity()),this, mSelectedItems,this);
        mSearchAdapter.setOnLoadFinishState(this);

        // Both search adapters start with an empty query and are not loaded here; search() and
        // searchSingle() set the real query before calling initData.
        mSearchSingleAdapter = new NewPlaylistSearchSingleAdapter("", (getBaseActivity()),this, mSelectedItems);
        mSearchSingleAdapter.setOnLoadFinishState(this);

        mSpinnerAdapter = new PlaylistSpinnerAdapter(getContext());
        mSpinnerAdapter.setOnItemSelectedListener(this);

        mFinished = false;
        setHasOptionsMenu(true); // to force onCreateOptionsMenu() to be called
    }
    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_new_playlist_add_songs_title);
    }

    /**
     * The list is wrapped with Parceler because a plain List of ModelWithAction cannot be put into
     * a Bundle directly.
     */
    public static NewPlaylistAddMoreContentFragment newInstance(List<ModelWithAction> contents) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_SELECTED_CONTENT, Parcels.wrap(contents));

        NewPlaylistAddMoreContentFragment fragment = new NewPlaylistAddMoreContentFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Collapses the spinner, updates the header label, then swaps the list to match the chosen
     * position; positions other than 0 and 1 only change the label.
     */
    @Override
    public void onSpinnerItemSelected(int position) {
        hideSpinner();
        mSpinner.setText(mSpinnerAdapter.getSelectedText());

        switch (position) {
            // music
            case 0:

                mRvContent.setAdapter(mMusicAdapter);
                mRvContent.removeOnScrollListener(null);
                // The scroll listener is built on the music adapter's own layout manager, not the
                // one set on mRvContent in onCreateView.
                mRvContent.addOnScrollListener(mMusicAdapter.new EndlessScrollListener(mMusicAdapter.getLayoutManager()));

                break;

            // search
            case 1:

                // search() reads whatever is currently typed, so an empty field leaves the search
                // list cleared.
                mRvContent.setAdapter(mSearchAdapter);
                search();

                break;

        }
    }



    /**
     * Moves the panel one height above its place and animates it to 0 so it slides down. The
     * listener is cleared because a ViewPropertyAnimator keeps its listener across animate()
     * calls; otherwise hideSpinner's end callback would also run at the end of this show and hide
     * the panel again.
     */
    private void showSpinner() {
        mSpinnerLayout.setVisibility(View.VISIBLE);
        mSpinnerLayout.setTranslationY(-mSpinnerLayout.getHeight());

        mScrim.setVisibility(View.VISIBLE);
        mSpinnerLayout.animate()
                .setListener(null)
                .translationY(0);
    }

    /**
     * Visibility changes wait for onAnimationEnd so the slide stays visible. The panel becomes
     * INVISIBLE, keeping its height for the next showSpinner, while the scrim becomes GONE.
     */
    private void hideSpinner() {
        mSpinnerLayout.animate()
                .translationY(-mSpinnerLayout.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mSpinnerLayout.setVisibility(View.INVISIBLE);
                        mScrim.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_search:
                //Switch to search mode
                mSpinnerAdapter.setSelectedPosition(1);
                break;

            case R.id.tv_library_title:
                // While a hide animation is still running the panel is VISIBLE, so a tap at that
                // point calls hideSpinner again rather than showSpinner.
                if (mSpinnerLayout.getVisibility() == View.VISIBLE) {
                    hideSpinner();
                } else {
                    showSpinner();
                }
                break;
            case R.id.layout_scrim:
                hideSpinner();
                break;

        }
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // sendData runs before finishFragment so the target receives the selection while this
            // fragment is still attached.
            case R.id.action_done:

                sendData();
                getBaseActivity().finishFragment(this);


                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_ok, menu);
        mActionDone = menu.findItem(R.id.action_done);
        tintMenu(getContext());
    }

    private void tintMenu(Context context) {
        if (mActionDone != null) {
            // mutate() gives this menu item its own drawable state, so the white tint does not
            // spread to other users of the same icon resource.
            Drawable icon = mActionDone.getIcon().mutate();
            icon.setColorFilter(ContextCompat.getColor(context, R.color.white),
                    PorterDuff.Mode.SRC_IN);
        }
    }



    public void sendData() {
        // The selection is delivered only when a target fragment implementing
        // ContentSelectedListener has been set; otherwise it is dropped. The instanceof test
        // already rejects null.
        if(getTargetFragment() != null && getTargetFragment() instanceof ContentSelectedListener){
            ((ContentSelectedListener) getTargetFragment())
                    .onContentSelected(mSelectedItems);
        }



    }

    @Override
    public void onItemSelected(ModelWithAction item) {

    }

    /**
     * Every adapter, including ones not currently shown, reports through this one callback, so any
     * finished load hides the empty state.
     */
    @Override
    public void onLoadFinish() {
        noContentView.setVisibility(View.GONE);
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void onEmpty() {
        // Only the text changes here, so imgEmpty keeps whatever image was loaded into it last,
        // such as the no-connection picture.
        noContentView.setVisibility(View.VISIBLE);

        txtEmpty.setText(getString(R.string.inter_not_found));

    }

    @Override
    public void onConectionError() {
        noContentView.setVisibility(View.VISIBLE);
        // Glide loads the drawable resource into the empty-state image, replacing any previous
        // one.
        Glide.with(getContext()).load(R.drawable.no_connection).into(imgEmpty);

        txtEmpty.setText(getString(R.string.inter_no_connection));

    }

    @Override
    public void deleteSelected(int id) {

    }


    /**
     * Every call clears the search adapter and installs a fresh layout manager. A blank or empty
     * query stops there, leaving an empty list with nothing loaded.
     */
    void search() {
        //Hide keyboard
        getBaseActivity().hideKeyBoard();

        String query = textSearch.getText().toString();

        mRvContent.setAdapter(mSearchAdapter);
        mSearchAdapter.clearAll();
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));

        //Filter search of find query
        if (query != null && !query.isEmpty()) {
            mSearchAdapter.setQuery(query);
            mSearchAdapter.initData();
        }


    }


    /**
     * Unlike search(), this neither clears the adapter nor hides the keyboard; it sets the
     * category and query on the single-category adapter and starts its load.
     */
    public void searchSingle(int category, String query){
        mSearchSingleAdapter.setCategory(category);
        mSearchSingleAdapter.setQuery(query);

        mRvContent.setAdapter(mSearchSingleAdapter);

        mSearchSingleAdapter.initData();
    }

    /**
     * Implemented by the target fragment to receive the final selection when the user taps done.
     */
    public interface ContentSelectedListener {

        void onContentSelected(List<ModelWithAction> selectedData);
    }
}
