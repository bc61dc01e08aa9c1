/*
 * Lets the user pick one item from their library favorites (music, artist, album, radio, upload,
 * playlist) or from search results, hands it to the target fragment, and closes itself. onCreate
 * must run first: it builds one paging adapter per category plus two search adapters, registers
 * this fragment as their load-state listener, and starts loading the favorites lists. onCreateView
 * then wires the views and attaches whichever list the dropdown currently selects. Later dropdown
 * choices swap the RecyclerView's adapter, layout manager and scroll listener together. The
 * load-state callbacks switch the shared no-content view between hidden, "not found" and "no
 * connection".
 */
package com.beldetia.radio.mobile.app.mqfmbandung.post;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.NewPlaylistFragment;

import java.util.Objects;

public class SelectContentFragment extends BaseFragment implements
        SelectContentSpinnerAdapter.OnItemSelectedListener,
        SelectPlaylistAdapter.SelectPlaylistListener,
        SelectMusicAdapter.SelectMusicListener,
        SelectContentAdapter.OnItemSelectedListener,
        View.OnClickListener ,
        EndlessScrollAdapter.onLoadFinishState
{

    // region INSTANCE FIELDS
    private TextView mSpinner;
    private LinearLayout mLayoutTitle;
    private RecyclerView mRecyclerView;
    private LinearLayout mSpinnerLayout;
    private RecyclerView mSpinnerRecyclerView;
    /**
     * mScrim covers the content while the dropdown is open, and tapping it closes the dropdown.
     */
    private View mScrim,mBtnCreate;
    private EditText textSearch;
    private ImageView btnSearch;
    // endregion

    private SelectSearchAdapter mSelectSearchAdapter;

    /**
     * Searches a single category; the category and query are set in replaceAdapterToSingleSearch.
     */
    private SelectSearchSinggleAdapter mSelectSearchSinggleAdapter;


    public static final int GETCONTENT_REQUEST_CODE = 0;

    // region ADAPTERS & LAYOUT MANAGERS
    private SelectPlaylistAdapter mPlaylistAdapter;
    /**
     * Each favorites adapter lives as long as the fragment and is loaded only once, in onCreate.
     * Switching categories reattaches an adapter with the pages it already holds instead of
     * reloading.
     */
    private SelectContentAdapter mMusicAdapter;
    private SelectContentAdapter mAlbumAdapter;
    private SelectContentAdapter mArtistAdapter;
    private SelectContentAdapter mRadioAdapter;
    private SelectContentAdapter mUploadAdapter;

    /**
     * Shared by the playlist adapter and both search adapters, and recreated on each onCreateView.
     */
    private LinearLayoutManager mPlaylistLayoutManager;
    // endregion
    private SelectContentSpinnerAdapter mLibrarySpinnerAdapter;

    /**
     * The empty-state view is reused by onEmpty and onConectionError to show their image and
     * message.
     */
    View noContentView;
    ImageView imgEmpty;
    TextView txtEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_select_content, container, false);

        noContentView = rootView.findViewById(R.id.view_no_content);
        imgEmpty = rootView.findViewById(R.id.img_empty);
        txtEmpty = rootView.findViewById(R.id.text_empty);

        mLayoutTitle = rootView.findViewById(R.id.layout_title);
        mRecyclerView = rootView.findViewById(R.id.rv_library);
        mSpinnerRecyclerView = rootView.findViewById(R.id.rv_spinner);
        mScrim = rootView.findViewById(R.id.layout_scrim);
        btnSearch = rootView.findViewById(R.id.btn_search);
        textSearch = rootView.findViewById(R.id.edit_search);
        btnSearch.setOnClickListener(this);
        mBtnCreate = rootView.findViewById(R.id.btn_create_new);
        mBtnCreate.setOnClickListener(this);

        // mLibrarySpinnerAdapter was created in onCreate, so it exists before the view is built.
        mSpinnerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSpinnerRecyclerView.setAdapter(mLibrarySpinnerAdapter);
        mPlaylistLayoutManager = new LinearLayoutManager(getContext());
        boolean isShowCreate = false;
        // Selected spinner type: 1 music, 2 artist, 3 album, 4 radio, 6 upload, 7 playlist, 99 search
        switch (mLibrarySpinnerAdapter.getSelectedType()) {
            case 1:
                replaceAdapter(mMusicAdapter);
                break;
            case 7:
                replaceAdapterToPlaylist();
                isShowCreate = true;
                break;
            case 2:
                replaceAdapter(mArtistAdapter);
                break;
            case 3:
                replaceAdapter(mAlbumAdapter);
                break;
            case 4:
                replaceAdapter(mRadioAdapter);
                break;
            case 6:
                replaceAdapter(mUploadAdapter);
                break;
            case 99:
                search();
                break;
        }
        mScrim.setOnClickListener(this);
        mSpinner = rootView.findViewById(R.id.tv_library_title);
        mSpinner.setOnClickListener(this);
        mSpinner.setText(mLibrarySpinnerAdapter.getSelectedText());


        mSpinnerLayout = rootView.findViewById(R.id.layout_spinner);

        // Posted so it runs after layout, when getHeight returns the measured list height instead
        // of 0.
        mSpinnerLayout.post(new Runnable() {
            @Override
            public void run() {
                mSpinnerLayout.setTranslationY(mSpinnerRecyclerView.getHeight());
            }
        });

        textSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // With ||, the event is read only when the action is not IME_ACTION_SEARCH, so a
                // key-down from a hardware keyboard also starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                    return true;
                }
                return false;
            }
        });


        // The create-new button is shown only for the playlist category.
        if (isShowCreate) {
            mBtnCreate.setVisibility(View.VISIBLE);
        }else{
            mBtnCreate.setVisibility(View.GONE);
        }

        // Runs last so it overrides the create-button choice above. When isPostFromLibrary is
        // false, the title and create button are hidden and search mode is forced.
        if(!CustomProject.isPostFromLibrary){
            mLayoutTitle.setVisibility(View.GONE);
            mBtnCreate.setVisibility(View.GONE);

            search();
        }


        return rootView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Adapters are built here, before any view exists, so they survive view recreation. The
        // six favorites adapters begin loading at once through initData. The two search adapters
        // stay idle until a non-empty query arrives.
        super.onCreate(savedInstanceState);

        // Setup adapters
        mMusicAdapter = new SelectContentAdapter(getContext(), SelectContentAdapter.ContentType.music, new LinearLayoutManager(getContext()), this);
        mMusicAdapter.setOnLoadFinishState(this);
        mPlaylistAdapter = new SelectPlaylistAdapter(getContext(), this);
        mPlaylistAdapter.setOnLoadFinishState(this);
        mArtistAdapter = new SelectContentAdapter(getContext(), SelectContentAdapter.ContentType.artist, new LinearLayoutManager(getContext()), this);
        mArtistAdapter.setOnLoadFinishState(this);
        mAlbumAdapter = new SelectContentAdapter(getContext(), SelectContentAdapter.ContentType.album, new LinearLayoutManager(getContext()), this);
        mAlbumAdapter.setOnLoadFinishState(this);
        mRadioAdapter = new SelectContentAdapter(getContext(), SelectContentAdapter.ContentType.radio, new LinearLayoutManager(getContext()), this);
        mRadioAdapter.setOnLoadFinishState(this);
        mUploadAdapter = new SelectContentAdapter(getContext(), SelectContentAdapter.ContentType.upload, new LinearLayoutManager(getContext()), this);
        mUploadAdapter.setOnLoadFinishState(this);

        // Starts with an empty query; setQuery replaces it before each load.
        mSelectSearchAdapter = new SelectSearchAdapter("",getBaseActivity(),this);
        mSelectSearchAdapter.setOnLoadFinishState(this);

        // Starts with category 0 and an empty query; both are set before each load.
        mSelectSearchSinggleAdapter = new SelectSearchSinggleAdapter(0,"",getBaseActivity(),this);
        mSelectSearchSinggleAdapter.setOnLoadFinishState(this);

        mMusicAdapter.initData();
        mPlaylistAdapter.initData();
        mArtistAdapter.initData();
        mAlbumAdapter.initData();
        mRadioAdapter.initData();
        mUploadAdapter.initData();

        // Setup spinner
        mLibrarySpinnerAdapter = new SelectContentSpinnerAdapter(getContext());
        mLibrarySpinnerAdapter.setOnItemSelectedListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static SelectContentFragment newInstance() {
        Bundle args = new Bundle();
        SelectContentFragment fragment = new SelectContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // The library title toggles the dropdown based on its current visibility. The create
        // button opens NewPlaylistFragment with this fragment as target and request code 0.
        switch (view.getId()) {
            case R.id.btn_search:
                search();
                break;
            case R.id.layout_scrim:
                hideSpinner();
                break;
            case R.id.tv_library_title:
                if (mSpinnerLayout.getVisibility() == View.VISIBLE) {
                    hideSpinner();
                } else {
                    showSpinner();
                }
                break;
            case R.id.btn_create_new:
                Fragment fragment = NewPlaylistFragment.newInstance();
                fragment.setTargetFragment(this, 0);
                getBaseActivity().startFragment(fragment);
                break;
        }

    }

    /**
     * The layout is made visible and moved up by its own height before animating to 0, so it
     * slides down into place. setListener(null) clears the listener left by hideSpinner; without
     * it, the end of this animation would hide the layout again.
     */
    private void showSpinner() {
        // Set visibility to visible before translate up
        mSpinnerLayout.setVisibility(View.VISIBLE);
        mSpinnerLayout.setTranslationY(-mSpinnerLayout.getHeight());
        mScrim.setVisibility(View.VISIBLE);

        mSpinnerLayout.animate()
                .setListener(null)
                .translationY(0);
    }

    /**
     * Slides the dropdown up by its own height. Only after the animation ends is it set INVISIBLE,
     * which keeps its measured size for the next showSpinner, and the scrim is removed.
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
    public void onItemSelected(int position) {
        hideSpinner();
        mSpinner.setText(mLibrarySpinnerAdapter.getSelectedText());
        boolean isShowCreate = false;
        switch (mLibrarySpinnerAdapter.getSelectedType()) {
            case 1:
                replaceAdapter(mMusicAdapter);
                break;
            case 7:
                replaceAdapterToPlaylist();
                isShowCreate = true;
                break;
            case 2:
                replaceAdapter(mArtistAdapter);
                break;
            case 3:
                replaceAdapter(mAlbumAdapter);
                break;
            case 4:
                replaceAdapter(mRadioAdapter);
                break;
            case 6:
                replaceAdapter(mUploadAdapter);
                break;
            case 99:
                replaceAdapterToSearch();
                break;
        }
        if (isShowCreate) {
            mBtnCreate.setVisibility(View.VISIBLE);
        }else{
            mBtnCreate.setVisibility(View.GONE);
        }
    }

    /**
     * clearOnScrollListeners runs before adding so that only the attached adapter's listener
     * requests more pages.
     */
    private void replaceAdapterToPlaylist() {
        mRecyclerView.setAdapter(mPlaylistAdapter);
        mRecyclerView.setLayoutManager(mPlaylistLayoutManager);
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(mPlaylistAdapter.new EndlessScrollListener(mPlaylistLayoutManager));
    }

    /**
     * Previous results are always cleared, but a new load starts only for non-empty text. No
     * scroll listener is added, so search results get no endless paging from this fragment.
     */
    private void replaceAdapterToSearch() {
        String textData = textSearch.getText().toString();
        mRecyclerView.setAdapter(mSelectSearchAdapter);
        mRecyclerView.setLayoutManager(mPlaylistLayoutManager);
        mRecyclerView.clearOnScrollListeners();
        mSelectSearchAdapter.clearAll();

        if(textData!=null){
            if(!textData.isEmpty()){
                mSelectSearchAdapter.setQuery(textData);
                mSelectSearchAdapter.initData();
            }
        }
    }

    /**
     * Same as replaceAdapterToSearch, with the given category set before loading.
     */
    private void replaceAdapterToSingleSearch(int category) {
        String textData = textSearch.getText().toString();
        mRecyclerView.setAdapter(mSelectSearchSinggleAdapter);
        mRecyclerView.setLayoutManager(mPlaylistLayoutManager);
        mRecyclerView.clearOnScrollListeners();
        mSelectSearchSinggleAdapter.clearAll();

        if(textData!=null){
            if(!textData.isEmpty()){
                mSelectSearchSinggleAdapter.setQuery(textData);

                mSelectSearchSinggleAdapter.setCategory(category);

                mSelectSearchSinggleAdapter.initData();
            }
        }
    }


    private void replaceAdapterToMusic() {
        mRecyclerView.setAdapter(mMusicAdapter);
        mRecyclerView.setLayoutManager(mPlaylistLayoutManager);
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(mPlaylistAdapter.new EndlessScrollListener(mPlaylistLayoutManager));
    }

    /**
     * The RecyclerView and the scroll listener share the adapter's own layout manager, so paging
     * measures the list that is actually displayed.
     */
    private void replaceAdapter(SelectContentAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(adapter.getLayoutManager());
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(Objects.requireNonNull(adapter).new EndlessScrollListener(adapter.getLayoutManager()));
    }


    @Override
    public void onMusicSelected(Music music) {
        selectContent(music);
        getBaseActivity().finishFragment(this);
    }

    @Override
    public void onPlaylistSelected(Playlist playlist) {
        selectContent(playlist);
        getBaseActivity().finishFragment(this);
    }

    /**
     * Not an interface override; it closes this fragment without delivering a selection. If the
     * target is a PostFragment, the target is finished as well.
     */
    public void onPlaylistSelected(Playlist playlist,boolean isremove) {

        getBaseActivity().finishFragment(this);

        if(getTargetFragment()!=null){
            if(getTargetFragment() instanceof  PostFragment){
                PostFragment fragment =(PostFragment)getTargetFragment();
                fragment.finishFragment();
            }

        }
    }

    private void selectContent(ModelWithAction model) {
        // The choice reaches the target only if it implements ContentSelectedListener. Callers
        // still finish this fragment either way.
        if (getTargetFragment() != null && getTargetFragment() instanceof ContentSelectedListener) {
            ((ContentSelectedListener) getTargetFragment()).onContentSelected(model);
        }
    }

    /**
     * Callback jika content selected (bukan playlist atau music)
     *
     * @param model Selected model
     */
    @Override
    public void onItemSelected(ModelWithAction model) {
        selectContent(model);
        getBaseActivity().finishFragment(this);
    }

    /**
     * Implemented by the target fragment to receive the chosen model.
     */
    public interface ContentSelectedListener {
        void onContentSelected(ModelWithAction model);
    }

    @Override
    public void onLoadFinish() {

        noContentView.setVisibility(View.GONE);
        Log.e("STATE","finish");
    }

    @Override
    public void onEmpty() {
        Log.e("STATE","empty");
        // getString needs the fragment to be attached, so any exception here is logged instead of
        // thrown.
        try {
            noContentView.setVisibility(View.VISIBLE);
            txtEmpty.setText(getString(R.string.inter_not_found));
        }catch (Exception e){

            Log.e("STATE empty",e.getMessage());
        }
    }

    @Override
    public void onConectionError() {

        Log.e("STATE","error");
        // Returns early when detached, since Glide.with and getString both need a context.
        if (getContext() == null) {
            return;
        }

        noContentView.setVisibility(View.VISIBLE);
        Glide.with(getContext())
                .load(R.drawable.no_connection)
                .into(imgEmpty);
        txtEmpty.setText(getString(R.string.inter_no_connection));

    }

    private void search() {
        // Moves the spinner adapter's selection to position 5 and hides the keyboard; this method
        // swaps no adapter itself.
        mLibrarySpinnerAdapter.setItemSelection(5);
        getBaseActivity().hideKeyBoard();
    }

    /**
     * Public entry point that runs a single-category search with the current search text.
     */
    public void searchSinggle(int category) {
        replaceAdapterToSingleSearch(category);
    }

    @Override
    public void deleteSelected(int position) {
    }

    @Override
    public String getFragmentTitle(Context context) {
        // A fixed title, not read from resources.
        return "Choose Item";
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }
}
