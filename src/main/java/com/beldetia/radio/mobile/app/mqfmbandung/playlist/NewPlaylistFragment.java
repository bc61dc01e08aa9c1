/*
 * Builds a new playlist, or edits an existing one, from a chosen set of tracks, a name, an
 * optional description, a public or private choice and an optional cover image. The list the
 * adapter shows, selectedItems, is rebuilt by changeItems from oldItems (the existing contents
 * passed in for an edit) followed by newItems (content added at creation or chosen in the add-more
 * screen). checkFinished allows saving only when there is at least one track and a non-empty name,
 * and shows this by tinting the done icon. Saving runs in a fixed order: upload the new cover if
 * one was picked, create or edit the playlist, upsert its contents against the returned playlist,
 * then close and notify the target fragment.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistRwquest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.UpsertPlaylist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogUploadProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ImageChooser;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RandomImage;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.OnStartDragListener;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.SimpleItemTouchHelperCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.upload.UploadHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.post.SelectContentFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to its own button and radio clicks, gets content picked in
 * NewPlaylistAddMoreContentFragment through onContentSelected, and hands itself to the adapter as
 * the drag listener.
 */
public class NewPlaylistFragment extends BaseFragment implements View.OnClickListener, NewPlaylistAddMoreContentFragment.ContentSelectedListener, OnStartDragListener {
    /**
     * Shown when done is tapped; the save chain dismisses it on a failure or once the content
     * upsert has answered.
     */
    DialogUploadProgress dialogUploadProgress;
    private TextView tvTrackCount;
    private RadioButton radioPrivate, radioPublic;
    private PlaylistService playlistService;
    private ImageChooser imageChooser;
    private ImageView imgCover;
    private EditText etName, etDescription;
    /**
     * Set from the image chooser result; when non-null, a new cover is uploaded before the
     * playlist is saved, and it takes priority over the playlist's existing cover.
     */
    private File coverArtFile;
    private int defaultTextColor;
    private int selectedTextColor;

    /**
     * selectedItems is the same list instance given to the adapter in onCreate, so changeItems
     * clears and refills it in place; oldItems holds the contents already on the server, and
     * newItems holds the content added here.
     */
    private List<ModelWithAction> selectedItems, oldItems, newItems;
    /**
     * Ids collected by addDeletedItem and sent as the delete part of the content upsert; stays
     * null if nothing was removed.
     */
    private List<String> deletedItem;
    private MenuItem actionDone;
    private NewPlaylistContentAdapter newPlaylistContentAdapter;
    /**
     * True only when the done action may save; read by tintMenu and onOptionsItemSelected.
     */
    private boolean finished = false;
    /**
     * Non-null puts the fragment in edit mode: the form is prefilled and saving calls editPlaylist
     * instead of createNewPlaylist.
     */
    Playlist playlist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields survive view recreation, so the view is rebuilt from them: the chosen cover file,
        // the playlist's data and the adapter made in onCreate.
        View view = inflater.inflate(R.layout.fragment_new_playlist, container, false);
        radioPrivate = (RadioButton) view.findViewById(R.id.radio_private);
        radioPublic = (RadioButton) view.findViewById(R.id.radio_public);

        View btnAddSong, btnChange;
        btnAddSong = view.findViewById(R.id.btnAddSong);
        btnChange = view.findViewById(R.id.btn_change_picture);
        etName = view.findViewById(R.id.etTitle);
        etDescription = view.findViewById(R.id.etDescription);
        imgCover = view.findViewById(R.id.img_cover_art);
        tvTrackCount = view.findViewById(R.id.tvTrackCount);
        RecyclerView rvContent = view.findViewById(R.id.rvContent);



        // A freshly chosen cover file wins over the existing playlist cover; a new playlist with
        // no file keeps the layout's default image.
        if (coverArtFile != null) {
            Glide.with(imgCover)
                    .load(coverArtFile.getPath())
                    .into(imgCover);
        } else if (playlist != null) {
            PlaceholderUtil.into(imgCover.getContext(), playlist.getPlaceholder(), playlist.getCoverImageMedium(), imgCover);
        }
        // Each change to the name re-evaluates finished, so clearing the name disables the done
        // action.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkFinished();
            }
        });
        rvContent.setAdapter(newPlaylistContentAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The count here may be stale, because onResume's changeItems refills selectedItems after
        // the view is created and updates the count again.
        tvTrackCount.setText(getString(R.string.fragment_new_playlist_tracks, selectedItems.size() + ""));
        btnAddSong.setOnClickListener(this);
        btnChange.setOnClickListener(this);

        radioPublic.setChecked(true);
        radioPublic.setOnClickListener(this);
        radioPrivate.setOnClickListener(this);
        radioPublic.setTextColor(selectedTextColor);
        radioPrivate.setTextColor(defaultTextColor);

        radioPrivate.setButtonTintList(ContextCompat.getColorStateList(view.getContext(), R.color.abu));
        radioPublic.setButtonTintList(ContextCompat.getColorStateList(view.getContext(), R.color.colorPrimary));
        if (playlist != null) {
            etName.setText(playlist.getName());
            etDescription.setText(playlist.getCaption());
            if (playlist.getPrivate()) radioPrivate.performClick();
            checkFinished();
        }

        // Attaches SimpleItemTouchHelperCallback to the list through the adapter, so touch
        // gestures on rows are handled by the adapter.
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(newPlaylistContentAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rvContent);

        return view;
    }

    @Override
    public void deleteSelected(int position) {

    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on each resume, including on return from the add-more screen, after
        // onContentSelected has replaced newItems.
        changeItems(true, false, 0);
    }

    /**
     * Refills selectedItems as oldItems then newItems (for example 3 old and 2 new give 5 rows,
     * old first). dataSetChanged true refreshes everything, false with itemRemoved notifies one
     * removal at position, and false with false sends no notification. The null checks allow calls
     * before the view exists.
     */
    public void changeItems(boolean dataSetChanged, boolean itemRemoved, int position) {
        selectedItems.clear();
        if (oldItems != null) {
            selectedItems.addAll(oldItems);
        }
        if (newItems != null) {
            selectedItems.addAll(newItems);
        }
        if (!dataSetChanged) {
            if (itemRemoved) {
                newPlaylistContentAdapter.notifyItemRemoved(position);
            }
        } else {
            newPlaylistContentAdapter.notifyDataSetChanged();
        }
        if(etName != null) {
            checkFinished();
        }

        if(tvTrackCount != null && newPlaylistContentAdapter != null) {
            tvTrackCount.setText(getString(R.string.fragment_new_playlist_tracks, newPlaylistContentAdapter.getItemCount() + ""));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The authenticated service is built once per fragment and can be replaced through
        // setService.
        playlistService = ServiceGenerator.createServiceWithAuth(PlaylistService.class, getContext());
        imageChooser = new ImageChooser(this);
        // A list handed in through setSelectedItems before onCreate is kept instead of replaced.
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        // The adapter gets this fragment twice, as its owner and as the OnStartDragListener.
        newPlaylistContentAdapter = new NewPlaylistContentAdapter(this, selectedItems, this);
        defaultTextColor = ThemeHelper.getColorAttr(getBaseActivity(), R.attr.colorText3);
        selectedTextColor = ThemeHelper.getColorAttr(getBaseActivity(), R.attr.colorText1);

        // etName is null on a first create, so the check runs only when a view was already built.
        finished = false;
        if (etName != null) {
            checkFinished();
        }
    }

    @Override
    public void CallCallbackFinishLoadRemove(){
        // Passes the adapter to removeCallbackFinishLoad from BaseFragment.
        removeCallbackFinishLoad(newPlaylistContentAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Retints because finished may have changed while the fragment was stopped.
        tintMenu(getContext());
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_new_playlist_title);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_ok, menu);
        // Kept so tintMenu can recolour the icon whenever finished changes.
        actionDone = menu.findItem(R.id.action_done);
        tintMenu(getContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (getContext() == null) {
            return false;
        }
        if (item.getItemId() == R.id.action_done) {
            // A tap while not finished is still consumed (returns true) but does nothing.
            if (finished) {
                // Guests are sent to log in and nothing is saved.
                if (AuthenticationUtils.isGuest(getContext())) {
                    AuthenticationUtils.goLogin(getActivity());
                    return true;
                }
                // Image path for the progress dialog: the new file, else the existing medium
                // cover, else an empty string for a new playlist without a cover.
                String path;
                if(coverArtFile != null){
                    path = coverArtFile.getPath();
                }else{
                    if(playlist != null){
                        path = playlist.getCoverImageMedium();
                    }else{
                        path = "";
                    }
                }
                dialogUploadProgress = DialogUploadProgress.newInstance(getContext(),path, "Image");
                dialogUploadProgress.setCancelable(false);
                dialogUploadProgress.show(getBaseActivity().getFragmentManager(), "Image");
                // The dialog is shown before uploadImage starts the save chain.
                uploadImage();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Radio clicks only recolour the buttons; the checked state itself is read from
        // radioPrivate when a request is built.
        switch (v.getId()) {
            case R.id.btnAddSong:
                startAddMoreFragment();
                break;
            case R.id.btn_change_picture:
                imageChooser.launchImageChooser(getContext());
                break;
            case R.id.radio_private:
                resetRadioTextColor();
                radioPrivate.setTextColor(selectedTextColor);
                radioPrivate.setButtonTintList(ContextCompat.getColorStateList(v.getContext(), R.color.colorPrimary));
                break;
            case R.id.radio_public:
                resetRadioTextColor();
                radioPublic.setTextColor(selectedTextColor);
                radioPublic.setButtonTintList(ContextCompat.getColorStateList(v.getContext(), R.color.colorPrimary));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a picked image the file is stored and previewed; it is uploaded only when done is
        // tapped.
        imageChooser.handleActivityResult(requestCode, resultCode, data, getActivity(), (files, type) -> {
            coverArtFile = files;
            Glide
                    .with(imgCover)
                    .load(files.getPath())
                    .into(imgCover);
            checkFinished();
        });
    }

    /**
     * No-op until the menu is inflated. mutate keeps the colour filter on this icon's own drawable
     * state; finished true uses colorToolbarIcon, otherwise colorIcon2.
     */
    private void tintMenu(Context context) {
        if (actionDone != null) {
            Drawable drawable = actionDone.getIcon();
            int color = finished ? ThemeHelper.getColorAttr(context, R.attr.colorToolbarIcon) : ThemeHelper.getColorAttr(context, R.attr.colorIcon2);
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    private void checkFinished() {
        // For example, 2 tracks and an empty name give false; 1 track and the name "Mix" give
        // true.
        finished = selectedItems.size() > 0 && !etName.getText().toString().isEmpty();
        tintMenu(getContext());
    }


    /**
     * With a new file, the upload result link goes to create or edit; a failed upload closes the
     * dialog and stops. Without a file, it dismisses the dialog at once and creates with a null
     * link or edits with the playlist's original-size image.
     */
    private void uploadImage() {
        if (coverArtFile != null) {
            UploadHelper.toImagePlaylist(getContext())
                    .file(coverArtFile)
                    .setUploadResult(new UploadHelper.UploadResult() {
                        @Override
                        public void onSuccess(String link) {
                            if (playlist == null)
                                createNewPlaylist(link);
                            else
                                editPlaylist(link);
                        }

                        @Override
                        public void onFailed() {
                            if (dialogUploadProgress != null)
                                dialogUploadProgress.dismiss();
                            if (getContext() != null)
                                Toast.makeText(getContext(), getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                        }
                    }).start();
        } else {
            if (dialogUploadProgress != null) {
                dialogUploadProgress.dismiss();
            }
            if (playlist == null)
                createNewPlaylist(null);
            else
                editPlaylist(playlist.getImages().getImageOri());
        }
    }

    /**
     * Builds the create request from the form; a null link means no cover was uploaded.
     */
    private void createNewPlaylist(String link) {
        PlaylistRwquest request = new PlaylistRwquest();
        request.setName(etName.getText().toString());
        if (link != null) {
            request.setImage(link);
        } else {
            // no cover uploaded, fall back to a random stock image
            request.setImage(RandomImage.getInstance().getImage());
        }
        // Each request built here and in editPlaylist sends the kind "playlist".
        request.setKind("playlist");
        if (radioPrivate.isChecked()) {
            request.setPrivate(true);
        } else {
            request.setPrivate(false);
        }
        // An empty description is left out of the create request.
        if (!etDescription.getText().toString().isEmpty()) {
            request.setCaption(etDescription.getText().toString());
        }

        playlistService.createPlaylist(request).enqueue(new Callback<Playlist>() {
            @Override
            public void onResponse(Call<Playlist> call, Response<Playlist> response) {
                // On success the dialog stays open, because postPlaylistContent continues the
                // chain with the created playlist.
                if (response.isSuccessful()) {
                    Playlist body = response.body();
                    postPlaylistContent(body);
                } else {
                    dialogUploadProgress.dismiss();
                    if (getContext() != null) {
                        getBaseActivity().showSnackBar(getString(R.string.network_failure));
                    }
                }
            }

            @Override
            public void onFailure(Call<Playlist> call, Throwable t) {
                if (getContext() != null) {
                    getBaseActivity().showSnackBar(getString(R.string.network_failure));
                }
                if (dialogUploadProgress != null) {
                    dialogUploadProgress.dismiss();
                }
            }
        });
    }

    /**
     * Unlike createNewPlaylist, the link is always sent as given, and an empty description is sent
     * as a single space instead of being left out.
     */
    private void editPlaylist(String link) {
        PlaylistRwquest request = new PlaylistRwquest();
        request.setName(etName.getText().toString());
        request.setImage(link);
        request.setKind("playlist");
        if (radioPrivate.isChecked()) {
            request.setPrivate(true);
        } else {
            request.setPrivate(false);
        }
        if (etDescription.getText().toString().isEmpty()) {
            request.setCaption(" ");
        } else {
            request.setCaption(etDescription.getText().toString());
        }
        // Edits by the id of the playlist the fragment was opened with; the response then drives
        // the content upsert.
        playlistService.edit(playlist.getId(), request).enqueue(new Callback<Playlist>() {
            @Override
            public void onResponse(Call<Playlist> call, Response<Playlist> response) {
                if (response.isSuccessful()) {
                    postPlaylistContent(response.body());
                } else {
                    Toast.makeText(getContext(), getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                    dialogUploadProgress.dismiss();
                }
            }

            @Override
            public void onFailure(Call<Playlist> call, Throwable t) {
                if (getContext() != null)
                    Toast.makeText(getContext(), getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                dialogUploadProgress.dismiss();
            }
        });
    }

    /**
     * The parameter shadows the playlist field and is the server's response. Deleted ids go in as
     * given, and each selected item becomes one entry in list order: rows already in the playlist
     * by playlist content id, new content by content id. For example, an existing row "a1" plus
     * new content 7 give [id a1, contentId 7].
     */
    private void postPlaylistContent(final Playlist playlist) {
        UpsertPlaylist playlists = new UpsertPlaylist();
        playlists.setDeleteContent(deletedItem);
        List<UpsertPlaylist.UpsertContent> upsertContentList = new ArrayList<>();
        for (ModelWithAction obj : selectedItems) {
            // UpsertContent is an inner class, so each entry is created through the UpsertPlaylist
            // instance.
            UpsertPlaylist.UpsertContent upsertContent = playlists.new UpsertContent();
            if (obj.hasPlaylistContentId()) {
                upsertContent.setId(obj.getPlaylistContentId());
            } else {
                upsertContent.setContentId(obj.getId());
            }
            upsertContentList.add(upsertContent);
        }
        playlists.setUpsertContent(upsertContentList);

        playlistService.upsertPlaylist(playlist.getId(), playlists).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    if (getContext() != null) {
                        getBaseActivity().showSnackBar(getString(R.string.fragment_new_playlist_success, playlist.getName()));
                    }
                    // The fragment is closed first, then the target is told: a PlaylistFragment
                    // refreshes, and a SelectContentFragment receives the new playlist.
                    if (getBaseActivity() != null) {
                        getBaseActivity().finishFragment(NewPlaylistFragment.this);
                        if (getTargetFragment() != null && getTargetFragment() instanceof PlaylistFragment) {
                            ((PlaylistFragment) getTargetFragment()).update();
                        }else if(getTargetFragment() != null && getTargetFragment() instanceof SelectContentFragment){
                            ((SelectContentFragment) getTargetFragment()).onPlaylistSelected(playlist, true);
                        }
                    }
                }
                // Reached for both success and error responses, so the dialog is dismissed either
                // way; an error response shows no message.
                dialogUploadProgress.dismiss();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (getContext() != null)
                    Toast.makeText(getContext(), getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                dialogUploadProgress.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }


    /**
     * Empty new playlist: no tracks and not finished until content is added.
     */
    public static NewPlaylistFragment newInstance() {
        Bundle args = new Bundle();
        NewPlaylistFragment fragment = new NewPlaylistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * New playlist seeded with one item, which appears in the list on the first changeItems.
     */
    public static NewPlaylistFragment newInstance(ModelWithAction modelToAdd) {
        Bundle args = new Bundle();
        NewPlaylistFragment fragment = new NewPlaylistFragment();
        fragment.setArguments(args);
        fragment.newItems = new ArrayList<>();
        fragment.newItems.add(modelToAdd);
        return fragment;
    }

    /**
     * Edit mode: items become oldItems, shown before any added content, and modelMark sets the
     * prefill and the edit target.
     */
    public static NewPlaylistFragment newInstance(Playlist modelMark, List<ModelWithAction> items) {
        Bundle args = new Bundle();
        NewPlaylistFragment fragment = new NewPlaylistFragment();
        fragment.setArguments(args);
        fragment.oldItems = items;
        fragment.playlist = modelMark;
        return fragment;
    }


    /**
     * Gives the add-more screen the newItems list, created if null, and makes this fragment its
     * target so the result returns through onContentSelected.
     */
    public void startAddMoreFragment() {
        if (getBaseActivity() != null) {
            if (newItems == null) {
                newItems = new ArrayList<>();
            }
            NewPlaylistAddMoreContentFragment addMoreContentFragment = NewPlaylistAddMoreContentFragment.newInstance(newItems);
            addMoreContentFragment.setTargetFragment(NewPlaylistFragment.this, 0);
            getBaseActivity().startFragment(addMoreContentFragment);
        }
    }

    /**
     * Puts both buttons back to the default colour before the clicked one is highlighted; the tint
     * reset is skipped without a context.
     */
    private void resetRadioTextColor() {
        radioPublic.setTextColor(defaultTextColor);
        radioPrivate.setTextColor(defaultTextColor);
        if (getContext() == null) {
            return;
        }
        radioPublic.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.abu));
        radioPrivate.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.abu));
    }

    @Override
    public void onContentSelected(List<ModelWithAction> newItems) {
        this.newItems = newItems;
        if (tvTrackCount != null) {
            tvTrackCount.setText(getString(R.string.fragment_new_playlist_tracks, newPlaylistContentAdapter.getItemCount() + ""));
        }
        if (etName != null) {
            checkFinished();
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    }

    public PlaylistService getService() {
        return playlistService;
    }

    public void setService(PlaylistService service) {
        this.playlistService = service;
    }

    public List<ModelWithAction> getOldItems() {
        return oldItems;
    }

    public void setOldItems(List<ModelWithAction> oldItems) {
        // Takes effect on the next changeItems call, which rebuilds selectedItems.
        this.oldItems = oldItems;
    }

    public List<ModelWithAction> getNewItems() {
        return newItems;
    }

    public void setNewItems(List<ModelWithAction> newItems) {
        this.newItems = newItems;
    }

    public List<ModelWithAction> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<ModelWithAction> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public List<String> getDeletedItem() {
        return deletedItem;
    }

    public void setDeletedItem(List<String> deletedItem) {
        this.deletedItem = deletedItem;
    }

    /**
     * Creates the list on first use; duplicate ids are appended as they come and all are sent in
     * the next content upsert.
     */
    public void addDeletedItem(String deletedItem) {
        if(this.deletedItem == null){
            this.deletedItem = new ArrayList<>();
        }
        this.deletedItem.add(deletedItem);
    }
}
