/*
 * Provides the screen for creating a new podcast series, or editing an existing one when a
 * playlist is passed in. The user sets title, description, public/private visibility, a cover
 * image, categories and a list of podcasts, and child screens report podcast additions, edits and
 * removals back through the listener methods. Saving runs a chain of asynchronous steps. First
 * each queued podcast with a cover file has its audio and cover uploaded and a podcast created,
 * one at a time. Then the series cover is uploaded, the playlist is created or edited, its
 * contents are upserted along with any removed entries, and the screen closes. The progress dialog
 * is shown when saving starts and is dismissed when the chain finishes or a step fails, and the
 * save menu title is recolored whenever readiness to save may have changed.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.Attributes.AttributesTtx;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Tag;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistRwquest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistsContentsResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.UpsertPlaylist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AttributeService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.UploadService;
import com.beldetia.radio.mobile.app.mqfmbandung.category.adapter.CategoryViewAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.category.fragment.CategorySelectDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogUploadProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ImageChooser;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.TextWatcherHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ttxIds.TtxIdsHelpers;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.upload.UploadHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.series.CreateSeriesFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.series.adapter.SeriesCreateAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.series.model.PodcastCreateModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts both as the listener for podcast-list changes from its adapter and child screens and as the
 * receiver of category picks from the category dialog.
 */
public class SeriesCreateFragment extends BaseFragment implements
        CreateSeriesFragmentListener, CategorySelectDialog.CategorySelected {
    private ImageView imgCover;
    private EditText etTitle;
    private EditText etDescription;
    private RadioButton radioPublic;
    private RadioButton radioPrivate;
    private TextView tvTrackCount;
    private SeriesCreateAdapter seriesCreateAdapter;
    private CategoryViewAdapter categoryViewAdapter;
    /**
     * Cover file picked in this session; it stays null until the chooser returns a file, and while
     * null in edit mode the playlist's existing image is used instead.
     */
    private File fileImageCover;
    /**
     * Created in save() and shared by every step of the save chain, each of which must dismiss it
     * on completion or failure or the non-cancelable dialog stays up.
     */
    DialogUploadProgress dialogUploadProgress;
    /**
     * Holds only the latest podcast-creation request so onDestroy can cancel it; the other network
     * calls are not kept.
     */
    Call<Upload> uploadCall;
    private CategorySelectDialog categorySelectDialog;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why tintSaveMenu checks for it.
     */
    MenuItem saveMenu;
    private PlaylistService playlistService;
    private AttributeService attributeService;
    /**
     * A non-null playlist is what puts the screen in edit mode (see isEditMode).
     */
    private Playlist playlist;
    /**
     * Starts true and is cleared at the end of the first onCreateView, so bindEdit fills the
     * fields from the playlist only once and not again when the view is re-created after returning
     * from a child screen.
     */
    private boolean isFirstLoad = true;
    /**
     * Playlist content ids of server-side entries the user removed; they are sent as deletions
     * only in edit mode.
     */
    private List<String> deletedContents;
    /**
     * Rebuilt on each save by prepareQueuePodcast and drained one model at a time by
     * prepareNewPodcast.
     */
    LinkedList<PodcastCreateModel> createPodcastQueue;
    private ImageChooser imageChooser;
    /**
     * Created only when a save has podcasts queued for creation, and used by createPodcast.
     */
    UploadService uploadService;

    @Override
    public String getFragmentTitle(Context context) {
        return "Series";
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    /**
     * Without arguments, playlist stays null and the screen opens in create mode.
     */
    public static SeriesCreateFragment newInstance() {
        return new SeriesCreateFragment();
    }

    /**
     * Wraps the playlist with Parceler under the key "playlist", which onCreate unwraps to enter
     * edit mode.
     */
    public static SeriesCreateFragment newInstance(Playlist playlist) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("playlist", Parcels.wrap(Playlist.class, playlist));
        SeriesCreateFragment fragment = new SeriesCreateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapters, services and deletion list are created here rather than in onCreateView, so
     * the podcast list and categories survive view re-creation while child screens are shown. In
     * edit mode the category list is seeded from the playlist, and getAttributes later replaces it
     * with the server's list.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            playlist = Parcels.unwrap(getArguments().getParcelable("playlist"));
        }
        seriesCreateAdapter = new SeriesCreateAdapter(this);
        categoryViewAdapter = new CategoryViewAdapter();
        playlistService = ServiceGenerator.createServiceWithAuth(PlaylistService.class, getContext());
        attributeService = ServiceGenerator.createServiceWithAuth(AttributeService.class, getContext());
        deletedContents = new ArrayList<>();
        setHasOptionsMenu(true);
        if (playlist != null) {
            categoryViewAdapter.add(playlist.getTtx());
        }
        imageChooser = new ImageChooser(this);
    }

    /**
     * Inflates the layout, wires both lists to the long-lived adapters, and connects buttons and
     * text watchers. Because this runs again whenever the view is rebuilt, any state that must
     * persist lives in fields rather than views.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_series, container, false);
        imgCover = view.findViewById(R.id.imgCover);
        etTitle = view.findViewById(R.id.etTitle);
        etDescription = view.findViewById(R.id.etDescription);
        radioPublic = view.findViewById(R.id.radioPublic);
        radioPrivate = view.findViewById(R.id.radioPrivate);
        View btnAddPodcast = view.findViewById(R.id.btnAddPodcast);
        View btnNewPodcast = view.findViewById(R.id.btnNewPodcast);
        View btnAddCategory = view.findViewById(R.id.btnAddCategory);
        tvTrackCount = view.findViewById(R.id.tvTrackCount);
        RecyclerView rvContent = view.findViewById(R.id.rvContent);
        RecyclerView rvCategory = view.findViewById(R.id.rvCategory);
        View btnChangeImage = view.findViewById(R.id.btnChangeImage);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvContent.setAdapter(seriesCreateAdapter);
        rvContent.setNestedScrollingEnabled(false);
        rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvCategory.setAdapter(categoryViewAdapter);
        rvCategory.setNestedScrollingEnabled(false);

        radioPublic.setOnClickListener(v -> setupRadio(false));
        radioPrivate.setOnClickListener(v -> setupRadio(true));
        // Defaults the visibility to public; in edit mode bindEdit then applies the playlist's own
        // setting on first load.
        setupRadio(false);
        // Uses the adapter's current size, so a rebuilt view shows the podcasts already added.
        setupItemCount(seriesCreateAdapter.getItemCount());

        btnChangeImage.setOnClickListener(v ->
                imageChooser.launchImageChooser(getContext()));
        // Opens the podcast browser with this fragment set as its target fragment.
        btnAddPodcast.setOnClickListener(v -> {
            SeriesBrowsePodcastFragment target = new SeriesBrowsePodcastFragment();
            target.setTargetFragment(this, 0);
            getBaseActivity().startFragment(target);
        });
        // Passing null opens an empty podcast creation screen rather than an edit of an existing
        // entry.
        btnNewPodcast.setOnClickListener(v -> addNewPodcast(null, 0));
        // The category dialog is created once and reused; nothing is shown when the fragment has
        // no fragment manager.
        btnAddCategory.setOnClickListener(v -> {
            if (categorySelectDialog == null) {
                categorySelectDialog = new CategorySelectDialog().setListener(SeriesCreateFragment.this);
            }
            if (getFragmentManager() == null) {
                return;
            }
            categorySelectDialog.show(getFragmentManager(), "Category");
        });
        // Every change to the title or description re-evaluates readiness and recolors the save
        // menu.
        etTitle.addTextChangedListener(new TextWatcherHelper() {
            @Override
            public void afterTextChanged(Editable s) {
                tintSaveMenu();
            }
        });
        etDescription.addTextChangedListener(new TextWatcherHelper() {
            @Override
            public void afterTextChanged(Editable s) {
                tintSaveMenu();
            }
        });
        // Re-displays a cover picked earlier, since fileImageCover outlives the rebuilt ImageView.
        if (fileImageCover != null) {
            Glide.with(imgCover)
                    .load(fileImageCover.getPath())
                    .into(imgCover);
        }
        // bindEdit must run before isFirstLoad is cleared on the next line, or it would never fill
        // the fields.
        bindEdit();
        isFirstLoad = false;
        return view;
    }

    /**
     * Fills the form from the playlist only in edit mode, when attached, and on the first view
     * creation, then starts loading its podcast entries and categories from the server. The cover
     * shows the placeholder image first and then the 640 image.
     */
    private void bindEdit() {
        if (!isEditMode() || getContext() == null || !isFirstLoad) {
            return;
        }
        etTitle.setText(playlist.getName());
        etDescription.setText(playlist.getCaption());
        setupRadio(playlist.getPrivate());
        PlaceholderUtil.into(getContext(),
                playlist.getImages().getPlaceholder(),
                playlist.getImages().getImage640(),
                imgCover);
        getEditedContent();
        getAttributes();
    }

    /**
     * Skips the request when the adapter already has items, so returning to this screen does not
     * load the entries a second time. All contents are requested in one call with the arguments 0
     * and 500.
     */
    private void getEditedContent() {
        if (!isEditMode() || getContext() == null || seriesCreateAdapter.getItemCount() > 0) {
            return;
        }
        playlistService.getPlaylistContents(
                playlist.getId(),
                0,
                500)
                .enqueue(new ResponseHelper<List<PlaylistsContentsResponse>>() {
                    @Override
                    public void onSuccess(List<PlaylistsContentsResponse> data) {
                        List<PodcastCreateModel> podcastCreateModels = new ArrayList<>();
                        for (PlaylistsContentsResponse response : data) {
                            // only podcast entries are shown in the series
                            if (6 != ModelContract.getCategoryInt(response.getContentType())) {
                                continue;
                            }
                            Upload upload = response.getUpload();
                            // Each kept entry becomes a model carrying its playlist content id,
                            // which marks it as already in the playlist: onItemRemove then records
                            // it for deletion, and postPlaylistContent refers to it by that id. No
                            // cover file is set here, so prepareQueuePodcast does not queue these
                            // entries for creation.
                            PodcastCreateModel model = new PodcastCreateModel();
                            model.setTitle(upload.getName());
                            model.setId(upload.getId());
                            model.setPrivate(upload.getPrivate());
                            model.setPlaylistContentId(response.getContentId());
                            model.setDescription(upload.getCaption());
                            model.setOwner(upload.getOwner().getUsername());
                            model.setImageUrl(upload.getImages().getImage150());
                            model.setDuration(upload.getDuration());
                            model.setExplicit(upload.isExplicit());
                            podcastCreateModels.add(model);
                        }
                        // After loading, the count label and save-menu color are refreshed,
                        // because a non-empty list can make the form ready to save.
                        seriesCreateAdapter.addItems(podcastCreateModels);
                        tintSaveMenu();
                        setupItemCount(seriesCreateAdapter.getItemCount());
                    }
                });
    }

    /**
     * Builds a TtxModel with id, term name and slug from each category tag returned for the
     * playlist. It then clears the category list seeded in onCreate and replaces it with these
     * models.
     */
    private void getAttributes() {
        attributeService.getPlaylistAttributes(playlist.getId())
                .enqueue(new ResponseHelper<AttributesTtx>() {
                    @Override
                    public void onSuccess(AttributesTtx data) {
                        List<TtxModel> models = new ArrayList<>();
                        for (Tag tag: data.getCategories()) {
                            TtxModel model = new TtxModel();
                            model.setId(tag.getId());
                            TtxModel.Term term = model.new Term();
                            term.setName(tag.getT().getName());
                            term.setSlug(tag.getT().getSlug());
                            model.setT(term);
                            models.add(model);
                        }
                        categoryViewAdapter.clearAll();
                        categoryViewAdapter.add(models);
                    }
                });
    }

    private boolean isEditMode() {
        return playlist != null;
    }

    /**
     * Sets both checked states explicitly, so exactly one option is checked whichever was clicked.
     * Both labels keep the active text color, and only the button tint tells the options apart:
     * colorPrimary marks the selected one and abu the other. Does nothing when the fragment is
     * detached.
     */
    private void setupRadio(boolean isPrivate) {
        if (getContext() == null) {
            return;
        }
        int fontColorActive = ThemeHelper.getColorAttr(getContext(), R.attr.colorText1);
        int fontColorDisable = ThemeHelper.getColorAttr(getContext(), R.attr.colorText3);
        if (isPrivate) {
            radioPublic.setChecked(false);
            radioPrivate.setChecked(true);
            radioPublic.setTextColor(fontColorActive);
            radioPrivate.setTextColor(fontColorActive);
            radioPublic.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.abu));
            radioPrivate.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
        } else {
            radioPublic.setChecked(true);
            radioPrivate.setChecked(false);
            radioPublic.setTextColor(fontColorActive);
            radioPrivate.setTextColor(fontColorActive);
            radioPublic.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
            radioPrivate.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.abu));
        }
    }

    /**
     * Chooses singular or plural wording: 0 or less gives "No Podcast", 1 gives "1 Podcast", and 3
     * gives "3 Podcasts".
     */
    private void setupItemCount(int count) {
        if (count < 1) {
            tvTrackCount.setText("No Podcast");
            return;
        }
        if (count == 1) {
            tvTrackCount.setText("1 Podcast");
            return;
        }
        tvTrackCount.setText(String.format("%d Podcasts", count));
    }

    /**
     * Only request code 8 is forwarded to the image chooser; results for any other code are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 8:
                imageChooser.requestPermissionsResult(grantResults);
                break;
        }
    }

    /**
     * Every activity result is handed to the image chooser, which calls the lambda with the chosen
     * file; that file becomes the cover, is previewed, and may make the form ready to save.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imageChooser.handleActivityResult(requestCode, resultCode, data, getActivity(), (resultFile, resultImageType) -> {
            fileImageCover = resultFile;
            Glide.with(imgCover)
                    .load(fileImageCover.getPath())
                    .into(imgCover);
            tintSaveMenu();
        });
    }

    /**
     * Inflates the save action and colors it immediately; when detached it returns early, leaving
     * saveMenu null.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (getContext() == null) {
            return;
        }
        inflater.inflate(R.menu.menu_save, menu);
        saveMenu = menu.findItem(R.id.action_save);
        tintSaveMenu();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only recolors the title across its full length: toolbar icon color when ready, colorText3
     * otherwise. The item stays clickable either way, so save() repeats the readiness check.
     */
    private void tintSaveMenu() {
        if (getContext() == null || saveMenu == null) {
            return;
        }
        SpannableString s = SpannableString.valueOf(saveMenu.getTitle());
        int colorId = ThemeHelper.getColorAttr(getContext(), isReadyToSave() ?
                R.attr.colorToolbarIcon : R.attr.colorText3);
        s.setSpan(new ForegroundColorSpan(colorId), 0, s.length(), 0);
        saveMenu.setTitle(s);
    }

    /**
     * Rules for saving: a new series needs a picked cover, while an edited one can keep its image;
     * title and description each need at least 3 characters; and at least one podcast must be
     * listed. For example, the title "Ab" with a valid description and one podcast is not ready.
     */
    private boolean isReadyToSave() {
        if (fileImageCover == null && !isEditMode()) {
            return false;
        }
        if (etTitle.getText().toString().isEmpty() || etTitle.getText().toString().length() < 3) {
            return false;
        }
        if (etDescription.getText().toString().isEmpty() || etDescription.getText().toString().length() < 3) {
            return false;
        }
        return seriesCreateAdapter.getItemCount() > 0;
    }

    /**
     * With no podcast, opens a blank creation screen targeting this fragment; otherwise opens the
     * edit screen for that model at its list position.
     */
    private void addNewPodcast(@Nullable PodcastCreateModel podcast, int position) {
        SeriesNewPodcastFragment fragment;
        if (podcast == null) {
            fragment = new SeriesNewPodcastFragment();
            fragment.setTargetFragment(this, 0);
        } else {
            fragment = SeriesNewPodcastFragment.newInstance(podcast, position, this);
        }
        getBaseActivity().startFragment(fragment);
    }

    /**
     * Appends a podcast reported by a child screen and refreshes the count label and save-menu
     * color.
     */
    @Override
    public void onItemAdd(PodcastCreateModel model) {
        seriesCreateAdapter.addItem(model);
        setupItemCount(seriesCreateAdapter.getItemCount());
        tintSaveMenu();
    }

    /**
     * Only entries that already exist in the playlist, that is those with a content id, are
     * remembered for server-side deletion. Podcasts added in this session are just dropped from
     * the list. When the id is not found the index is negative and nothing is recorded.
     */
    @Override
    public void onItemRemove(String id) {
        int index = seriesCreateAdapter.getIndexById(id);
        if (index >= 0 && seriesCreateAdapter.get(index).hasPlaylistContentId()) {
            deletedContents.add(seriesCreateAdapter.get(index).getPlaylistContentId());
        }
        seriesCreateAdapter.removeItem(id);
        setupItemCount(seriesCreateAdapter.getItemCount());
        tintSaveMenu();
    }

    @Override
    public void onItemEdited(PodcastCreateModel model, int position) {

    }

    @Override
    public void deleteSelected(int position) {

    }

    /**
     * Exposes the ids currently in the list, taken from the adapter.
     */
    @Override
    public List<String> getIdList() {
        return seriesCreateAdapter.getIdList();
    }

    /**
     * Reuses the creation screen in edit form for the given entry and position.
     */
    @Override
    public void editPodcast(PodcastCreateModel podcast, int position) {
        addNewPodcast(podcast, position);
    }

    /**
     * Returns silently when the form is not ready. The dialog previews the new cover path, or the
     * playlist's 300 image in edit mode; a new series always has a picked file here, because
     * isReadyToSave requires one. The dialog cannot be dismissed by the user, so the chain must
     * close it.
     */
    private void save() {
        if (!isReadyToSave()) {
            return;
        }

        dialogUploadProgress = DialogUploadProgress.newInstance(getContext(),
                fileImageCover == null ? playlist.getImages().getImage300() : fileImageCover.getPath(), "Image");
        dialogUploadProgress.setCancelable(false);
        dialogUploadProgress.show(getBaseActivity().getFragmentManager(), "Processing");
        checkSeriesReadyToCreate();
    }

    /**
     * With no new cover, an edited series is updated with its existing 300 image URL and a new
     * series just closes the dialog. Otherwise the file is uploaded, and the returned id is passed
     * to the update or create step; an upload failure ends the save with a network-failure
     * message.
     */
    private void uploadImage() {
        if (fileImageCover == null) {
            if (isEditMode()) {
                updateSeries(playlist.getImages().getImage300());
            } else {
                dialogUploadProgress.dismiss();
            }
            return;
        }
        dialogUploadProgress.tag("Image: " + etTitle.getText().toString());
        dialogUploadProgress.changeImage(fileImageCover.getPath());
        UploadHelper.toImagePlaylist(getContext())
                .file(fileImageCover)
                .setUploadResult(new UploadHelper.UploadResult() {
                    @Override
                    public void onSuccess(String id) {
                        if (isEditMode()) {
                            updateSeries(id);
                            return;
                        }
                        createNewSeries(id);
                    }

                    @Override
                    public void onFailed() {
                        dialogUploadProgress.dismiss();
                        getBaseActivity().showSnackBar(getString(R.string.network_failure));
                    }
                })
                .start();
    }

    /**
     * Podcasts that still need creating are processed before the series cover and playlist
     * requests, so they are handled before the contents are posted. When none are queued, the
     * chain goes straight to the series cover upload.
     */
    private void checkSeriesReadyToCreate() {
        if (prepareQueuePodcast()) {
            uploadService = ServiceGenerator.createServiceWithAuth(UploadService.class, getContext());
            prepareNewPodcast();
            return;
        }
        uploadImage();
    }

    /**
     * Queues only models holding a cover file, adding each to the front, so the processing order
     * is the reverse of the list. For example, list entries A, B and C with covers are created as
     * C, B, then A. Returns whether anything was queued.
     */
    private boolean prepareQueuePodcast() {
        createPodcastQueue = new LinkedList<>();
        for (PodcastCreateModel model: seriesCreateAdapter.getAll()) {
            if (model.getCoverFile() != null) {
                createPodcastQueue.addFirst(model);
            }
        }
        return !createPodcastQueue.isEmpty();
    }

    /**
     * Takes the next queued podcast; once the queue is empty (poll returns null) the chain moves
     * on to the series cover upload. It is called again after each podcast finishes, whether its
     * creation succeeded or not.
     */
    private void prepareNewPodcast() {
        PodcastCreateModel model = createPodcastQueue.poll();
        if (model == null) {
            uploadImage();
            return;
        }
        uploadAudioPodcast(model);
    }

    /**
     * Uploads the podcast audio first and passes the returned value to the cover upload. An audio
     * upload failure aborts the whole save: the dialog closes, and the remaining queue and the
     * series requests are skipped.
     */
    private void uploadAudioPodcast(PodcastCreateModel model) {
        dialogUploadProgress.changeImage(model.getImageUrl());
        dialogUploadProgress.tag("Audio: " + model.getTitle());
        UploadHelper.toAudioPodcast(getContext())
                .file(model.getAudioFile())
                .setUploadResult(new UploadHelper.UploadResult() {
                    @Override
                    public void onSuccess(String data) {
                        uploadPodcastImage(model, data);
                    }

                    @Override
                    public void onFailed() {
                        dialogUploadProgress.dismiss();
                        getBaseActivity().showSnackBar(getString(R.string.network_failure));
                    }
                })
                .start();
    }

    /**
     * A cover upload failure does not abort the save; the podcast is still created, with a null
     * cover image.
     */
    private void uploadPodcastImage(PodcastCreateModel model, String audioUrl) {
        dialogUploadProgress.tag("Image: " + model.getTitle());
        UploadHelper.toImagePodcast(getContext())
                .file(model.getCoverFile())
                .setUploadResult(new UploadHelper.UploadResult() {
                    @Override
                    public void onSuccess(String imageUrl) {
                        createPodcast(model, audioUrl, imageUrl);
                    }

                    @Override
                    public void onFailed() {
                        createPodcast(model, audioUrl, null);
                    }
                })
                .start();
    }

    /**
     * Builds the upload from the model, using the uploaded audio and optional cover plus ids built
     * from its categories and tags, and posts it. The call is kept in uploadCall so onDestroy can
     * cancel it. On success the adapter is told about the created upload under the model's id. On
     * an unsuccessful response or a network failure the entry is left as is, and the chain
     * continues with the next queued podcast either way.
     */
    private void createPodcast(PodcastCreateModel model, String audioUrl, @Nullable String imageUrl) {
        dialogUploadProgress.tag("Podcast: " + model.getTitle(), "Creating");
        Upload upload = new Upload();
        upload.nullify();
        upload.setName(model.getTitle());
        upload.setCaption(model.getDescription());
        upload.setPrivate(model.isPrivate());
        upload.setAudio(audioUrl);
        upload.setCoverArt(imageUrl);
        upload.setDuration(model.getDuration());
        upload.setExplicit(model.isExplicit());
        upload.setTtxIds(TtxIdsHelpers.createTtxIds(model.getCategories(), model.getTags()));
        uploadCall = uploadService.postUpload(upload);
        uploadCall.enqueue(new Callback<Upload>() {
            @Override
            public void onResponse(Call<Upload> call, Response<Upload> response) {
                if (response.isSuccessful() && response.body() != null) {
                    seriesCreateAdapter.onPodcastCreated(model.getId(), response.body());
                }
                prepareNewPodcast();
            }

            @Override
            public void onFailure(Call<Upload> call, Throwable t) {
                prepareNewPodcast();
            }
        });
    }

    /**
     * Also updates the dialog label to "Creating" or "Updating". Visibility follows the private
     * radio button, kind is always "user-series", and the caption is set only when the description
     * is non-empty. Category ids are sent in the order the category list shows them.
     */
    private PlaylistRwquest generateSeriesRequest(String imageUrl, boolean isCreate) {
        dialogUploadProgress.tag("Series: " + etTitle.getText().toString(),
                isCreate ? "Creating" : "Updating");
        PlaylistRwquest request = new PlaylistRwquest();
        request.setName(etTitle.getText().toString());
        // the image is only sent when a new cover was picked
        request.setImage(fileImageCover == null ? null : imageUrl);
        request.setKind("user-series");
        if (radioPrivate.isChecked()) {
            request.setPrivate(true);
        } else {
            request.setPrivate(false);
        }
        if (!etDescription.getText().toString().isEmpty()) {
            request.setCaption(etDescription.getText().toString());
        }

        List<String> ttxIds = new ArrayList<>();
        for (TtxModel t: categoryViewAdapter.getAll()) {
            ttxIds.add(t.getId());
        }
        request.setTtxIds(ttxIds);

        return request;
    }

    /**
     * On a successful response with a body, the new playlist's contents are posted next. Any other
     * response or a network failure closes the dialog and shows a network-failure message.
     */
    private void createNewSeries(String imageUrl) {
        PlaylistRwquest request = generateSeriesRequest(imageUrl, true);
        playlistService.createPlaylist(request)
                .enqueue(new Callback<Playlist>() {
                    @Override
                    public void onResponse(Call<Playlist> call, Response<Playlist> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            postPlaylistContent(response.body());
                            return;
                        }
                        dialogUploadProgress.dismiss();
                        getBaseActivity().showSnackBar(getString(R.string.network_failure));
                    }

                    @Override
                    public void onFailure(Call<Playlist> call, Throwable t) {
                        dialogUploadProgress.dismiss();
                        getBaseActivity().showSnackBar(getString(R.string.network_failure));
                    }
                });
    }

    /**
     * Returns after closing the dialog when not in edit mode; otherwise it sends the edited fields
     * to the existing playlist id and continues with the contents on success.
     */
    private void updateSeries(String imageUrl) {
        if (!isEditMode()) {
            dialogUploadProgress.dismiss();
            return;
        }
        PlaylistRwquest request = generateSeriesRequest(imageUrl, false);
        playlistService.edit(playlist.getId(), request)
                .enqueue(new ResponseHelper<Playlist>() {
                    @Override
                    public void onSuccess(Playlist data) {
                        postPlaylistContent(data);
                    }

                    @Override
                    public void onError(String message) {
                        dialogUploadProgress.dismiss();
                        getBaseActivity().showSnackBar(getString(R.string.network_failure));
                    }
                });
    }

    /**
     * Uses the playlist passed in, which shadows the field, so a newly created series is upserted
     * under the id the server returned. Entries already in the playlist are sent by their content
     * id and new ones by their upload id. Deletions stay an empty list for a new series and carry
     * deletedContents in edit mode. Success closes the dialog and navigates back; failure closes
     * it and keeps the form open.
     */
    private void postPlaylistContent(Playlist playlist) {
        dialogUploadProgress.tag("Series" + " Content");
        UpsertPlaylist upsert = new UpsertPlaylist();
        upsert.setDeleteContent(new ArrayList<>());
        List<UpsertPlaylist.UpsertContent> list = new ArrayList<>();
        for (PodcastCreateModel podcast: seriesCreateAdapter.getAll()) {
            UpsertPlaylist.UpsertContent content = upsert.new UpsertContent();
            if (podcast.hasPlaylistContentId()) {
                content.setId(podcast.getPlaylistContentId());
            } else {
                content.setContentId(podcast.getId());
            }
            list.add(content);
        }
        upsert.setUpsertContent(list);

        if (isEditMode()) {
            upsert.setDeleteContent(deletedContents);
        }
        playlistService.upsertPlaylist(playlist.getId(), upsert)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        dialogUploadProgress.dismiss();
                        if (!response.isSuccessful()) {
                            getBaseActivity().showSnackBar(getString(R.string.network_failure));
                            return;
                        }
                        getBaseActivity().onBackPressed();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        dialogUploadProgress.dismiss();
                        getBaseActivity().showSnackBar(getString(R.string.network_failure));
                    }
                });
    }

    /**
     * Cancels only a pending podcast-creation request; the other requests in the chain are not
     * cancelled here.
     */
    @Override
    public void onDestroy() {
        if (uploadCall != null) {
            uploadCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Appends the picked category to the displayed list, and its id is included the next time
     * generateSeriesRequest builds a request.
     */
    @Override
    public void onCategorySelected(TtxModel model) {
        categoryViewAdapter.add(model);
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }
}
