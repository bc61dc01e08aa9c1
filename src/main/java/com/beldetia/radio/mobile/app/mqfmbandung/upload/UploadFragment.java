/*
 * Shows a form for creating a new podcast upload or editing an existing one, and sends the result
 * to the server. Passing an existing Upload to newInstance switches on edit mode. onCreate then
 * copies that upload's text, privacy and explicit flag into newUploadForm, the working copy that
 * the view listeners keep up to date. Picking files, typing text or toggling privacy re-tints the
 * save menu title through isReadyToSave. Saving runs an asynchronous chain: uploadAudio, then
 * uploadImage, then postUpload or editUpload, each step starting from the previous step's
 * callback. A non-cancelable progress dialog is shown for the whole chain.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.upload;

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
import android.widget.CheckBox;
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
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.Attributes.AttributesTtx;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Tag;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AttributeService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.UploadService;
import com.beldetia.radio.mobile.app.mqfmbandung.category.adapter.CategoryViewAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.category.fragment.CategorySelectDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogUploadProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.AudioChooser;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.AudioHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ImageChooser;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.TextWatcherHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ttxIds.TtxIdsHelpers;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.upload.UploadHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.view.tagView.TagView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the CategorySelectDialog listener, so chosen categories go straight into
 * categoryViewAdapter.
 */
public class UploadFragment extends BaseFragment implements CategorySelectDialog.CategorySelected {
    private ImageView imgCover;
    /**
     * Set only by the image chooser callback in onActivityResult; null means no new cover was
     * picked, so editing keeps the server's cover.
     */
    private File fileImageCover;
    private TextView tvFile;
    private TextView btnAddPodcast;
    private EditText etTitle;
    private EditText etDescription;
    private RadioButton radioPrivate;
    private CheckBox checkExplicit;
    private RadioButton radioPublic;
    private TextView tvDuration;
    /**
     * The upload being edited, or null when creating; it is never modified, and its id and cover
     * art are read during save.
     */
    private Upload upload;
    private UploadListener uploadListener;
    /**
     * Opaque index handed back unchanged to UploadListener.onEdited.
     */
    private int position = 0;
    private boolean isEdit = false;
    private ImageChooser imageChooser;
    private AudioChooser audioChooser;
    /**
     * Set only by audioPicked; null in edit mode means the existing audio is kept.
     */
    private File audioFile;
    private DialogUploadProgress dialogUploadProgress;
    /**
     * Working copy sent to the server; duration, cover and audio URLs are written into it as the
     * save chain progresses.
     */
    private Upload newUploadForm;
    private CategoryViewAdapter categoryViewAdapter;
    private CategorySelectDialog categorySelectDialog;
    private TagView tagView;
    private UploadService uploadService;
    private AttributeService attributeService;
    /**
     * Set only after a successful attribute fetch; onStart calls bindEditData on every start, and
     * this flag stops categories being added to the adapter twice.
     */
    private boolean attributesLoaded = false;
    /**
     * Create mode with no listener, since upload is null.
     */
    public static UploadFragment newInstance() {
        return newInstance(null, 0, null);
    }

    /**
     * Values are stored on fields rather than in an arguments Bundle; edit mode is on exactly when
     * upload is non-null.
     */
    public static UploadFragment newInstance(Upload upload, int position, UploadListener uploadListener) {
        UploadFragment uploadFragment = new UploadFragment();
        uploadFragment.upload = upload;
        uploadFragment.position = position;
        uploadFragment.uploadListener = uploadListener;
        if (upload != null) {
            uploadFragment.isEdit = true;
        }
        return uploadFragment;
    }

    /**
     * The duration is stored on the form before the tvFile null check, so it is kept even when the
     * view does not exist yet; onStart later rebuilds the labels from audioFile.
     */
    private final AudioChooser.OnAudioPicked audioPicked = new AudioChooser.OnAudioPicked() {
        @Override
        public void onPicked(File file) {
            audioFile = file;
            newUploadForm.setDuration(AudioHelper.getDurationFromPath(file.getPath()));
            if (tvFile == null) return;
            tvFile.setText(file.getName());
            tvFile.setVisibility(View.VISIBLE);
            tvFile.setSelected(true);
            tvDuration.setText(String.format("Duration %s", Strings.secondToTimeFormat(newUploadForm.getDuration())));
            tvDuration.setVisibility(View.VISIBLE);
            tintSaveMenu();
        }
    };

    /**
     * Selections are only collected here; getTtxIds reads the adapter again when the save request
     * is built.
     */
    @Override
    public void onCategorySelected(TtxModel ttxModel) {
        categoryViewAdapter.add(ttxModel);
    }

    @Override
    public void deleteSelected(int position) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public String getFragmentTitle(Context context) {
        return "New Podcast";
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    /**
     * Only name, caption, privacy and explicit flag come from the edited upload; audio and cover
     * URLs are filled in during the save chain.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        uploadService = ServiceGenerator.createServiceWithAuth(UploadService.class, getContext());
        attributeService = ServiceGenerator.createServiceWithAuth(AttributeService.class, getContext());
        imageChooser = new ImageChooser(this);
        audioChooser = new AudioChooser(getActivity(), audioPicked);
        newUploadForm = new Upload();
        newUploadForm.nullify();
        if (upload != null) {
            newUploadForm.setName(upload.getName());
            newUploadForm.setCaption(upload.getCaption());
            newUploadForm.setPrivate(upload.getPrivate());
            newUploadForm.setExplicit(upload.isExplicit());
        }
        // Created here rather than in onCreateView so that chosen categories survive the view
        // being recreated.
        categoryViewAdapter = new CategoryViewAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload, container, false);
        imgCover = view.findViewById(R.id.img_cover_art);
        tvFile = view.findViewById(R.id.tv_title);
        btnAddPodcast = view.findViewById(R.id.btn_add_content);
        etTitle = view.findViewById(R.id.etTitle);
        etDescription = view.findViewById(R.id.etDescription);
        radioPrivate = view.findViewById(R.id.radio_private);
        radioPublic = view.findViewById(R.id.radio_public);
        tvDuration = view.findViewById(R.id.tvDuration);
        View btnExplicit = view.findViewById(R.id.btnExplicit);
        checkExplicit = view.findViewById(R.id.checkExplicit);
        View btnAddCategory = view.findViewById(R.id.btnAddCategory);
        RecyclerView rvCategory = view.findViewById(R.id.rvCategory);
        rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvCategory.setAdapter(categoryViewAdapter);
        tagView = view.findViewById(R.id.tagView);
        RecyclerView rvTagSearch = view.findViewById(R.id.rvTagSearch);
        tagView.setRecyclerView(getContext(), rvTagSearch);

        radioPublic.setOnClickListener(v -> setupRadio(false));
        radioPrivate.setOnClickListener(v -> setupRadio(true));
        // Starts on Public unless editing an upload whose form copy is private.
        setupRadio(upload != null && newUploadForm.getPrivate());
        imgCover.setOnClickListener(v -> imageChooser.launchImageChooser(getActivity()));
        btnAddPodcast.setOnClickListener(v -> audioChooser.launchAudioChooser());

        // Both watchers keep newUploadForm in sync and re-evaluate readiness on every keystroke.
        etTitle.addTextChangedListener(new TextWatcherHelper(){
            @Override
            public void afterTextChanged(Editable s) {
                newUploadForm.setName(s.toString());
                tintSaveMenu();
            }
        });

        etDescription.addTextChangedListener(new TextWatcherHelper(){
            @Override
            public void afterTextChanged(Editable s) {
                newUploadForm.setCaption(s.toString());
                tintSaveMenu();
            }
        });

        // The whole explicit row forwards its click to the checkbox, whose change listener below
        // stores the flag.
        btnExplicit.setOnClickListener(v -> {
            checkExplicit.performClick();
        });

        checkExplicit.setOnCheckedChangeListener((buttonView, isChecked) -> newUploadForm.setExplicit(isChecked));

        // The dialog is built once and reused; nothing is shown while the fragment has no
        // FragmentManager, for example when detached.
        btnAddCategory.setOnClickListener(v ->{
            if (categorySelectDialog == null) {
                categorySelectDialog = new CategorySelectDialog().setListener(this);
            }
            if (getFragmentManager() == null) {
                return;
            }
            categorySelectDialog.show(getFragmentManager(), "Category");
        });
        return view;
    }

    /**
     * The view may have been recreated since the file was picked, so the file and duration labels
     * are rebuilt from audioFile. The button reads "choose" only when creating with no file yet.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (audioFile == null)  {
            tvFile.setVisibility(View.GONE);
            tvDuration.setVisibility(View.GONE);
            btnAddPodcast.setText(getString(!isEdit ? R.string.fragment_upload_choose_song : R.string.fragment_upload_change_song));
        } else {
            tvFile.setText(audioFile.getName());
            tvFile.setVisibility(View.VISIBLE);
            tvFile.setSelected(true);
            tvDuration.setText(String.format("Duration %s", Strings.secondToTimeFormat(AudioHelper.getDurationFromPath(audioFile.getPath()))));
            tvDuration.setVisibility(View.VISIBLE);
            btnAddPodcast.setText(getString(R.string.fragment_upload_change_song));
        }
        bindEditData();
    }

    /**
     * In create mode this only refreshes the save tint. In edit mode it shows the newly picked
     * cover if any, otherwise the server's 300px image. It then refills the fields from
     * newUploadForm, so edits survive a restart. Setting the EditText text fires the watchers,
     * which write the same values back.
     */
    private void bindEditData() {
        if (upload == null) {
            tintSaveMenu();
            return;
        }
        if (fileImageCover ==  null) {
            Glide.with(imgCover).load(upload.getImages().getImage300()).into(imgCover);
        } else {
            Glide.with(imgCover).load(fileImageCover.getPath()).into(imgCover);
        }
        etTitle.setText(newUploadForm.getName());
        etDescription.setText(newUploadForm.getCaption());
        setupRadio(newUploadForm.getPrivate());
        btnAddPodcast.setText(getString(R.string.fragment_upload_change_song));
        checkExplicit.setChecked(newUploadForm.isExplicit());
        tintSaveMenu();
        // Fetches categories and tags only until one fetch has succeeded; a failed fetch is tried
        // again on the next onStart.
        if (!attributesLoaded) getAttributes();
    }

    /**
     * Converts each returned category Tag into a TtxModel with a Term holding the same name and
     * slug, so that the adapter holds the same type as selections made in CategorySelectDialog.
     * Tags go straight into tagView.
     */
    private void getAttributes() {
        attributeService.getUploadAttributes(upload.getId()).enqueue(new ResponseHelper<AttributesTtx>() {
            @Override
            public void onSuccess(AttributesTtx response) {
                List<TtxModel> ttxModels = new ArrayList<>();
                for (Tag tag : response.getCategories()) {
                    TtxModel ttxModel = new TtxModel();
                    ttxModel.setId(tag.getId());
                    TtxModel.Term term = ttxModel. new Term();
                    term.setName(tag.getT().getName());
                    term.setSlug(tag.getT().getSlug());
                    ttxModel.setT(term);
                    ttxModels.add(ttxModel);
                }
                categoryViewAdapter.add(ttxModels);
                tagView.setCurrentTag(response.getTags());
                attributesLoaded = true;
            }
        });
    }

    /**
     * Updates both radio states and tints, using colorPrimary for the selected button and abu for
     * the other, and writes privacy into newUploadForm. Without a context it returns early and
     * leaves the form untouched.
     */
    private void setupRadio(boolean isPrivate) {
        if (getContext() == null) return;
        int color = ThemeHelper.getColorAttr(getContext(), R.attr.colorText1);
        ThemeHelper.getColorAttr(getContext(), R.attr.colorText3);
        if (isPrivate) {
            radioPublic.setChecked(false);
            radioPrivate.setChecked(true);
            radioPublic.setTextColor(color);
            radioPrivate.setTextColor(color);
            radioPublic.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.abu));
            radioPrivate.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
            newUploadForm.setPrivate(true);
        } else {
            radioPublic.setChecked(true);
            radioPrivate.setChecked(false);
            radioPublic.setTextColor(color);
            radioPrivate.setTextColor(color);
            radioPublic.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
            radioPrivate.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.abu));
            newUploadForm.setPrivate(false);
        }
    }

    /**
     * Null until onCreateOptionsMenu runs, and tintSaveMenu does nothing before then.
     */
    MenuItem saveMenu;
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getContext() == null) return;
        inflater.inflate(R.menu.menu_save, menu);
        saveMenu = menu.findItem(R.id.action_save);
        tintSaveMenu();
    }

    /**
     * The save item stays clickable even when dimmed, so readiness is checked again here and a
     * click that is not ready is simply consumed. Create mode requires a picked cover, so the
     * fallback to upload's image is only reached in edit mode, where upload is non-null.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            if (isReadyToSave()) {
                String imagePath = this.fileImageCover == null ? upload.getImages().getImage300() : this.fileImageCover.getPath();
                dialogUploadProgress = DialogUploadProgress.newInstance(getContext(), imagePath, "Audio");
                dialogUploadProgress.setCancelable(false);
                dialogUploadProgress.show(getBaseActivity().getFragmentManager(), "Audio");
                uploadAudio(newUploadForm);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Recolors the title text with a span instead of disabling the item: toolbar icon color when
     * ready, colorText3 when not.
     */
    private void tintSaveMenu() {
        if (getContext() == null || saveMenu == null) return;
        SpannableString s = SpannableString.valueOf(saveMenu.getTitle());
        int c = ThemeHelper.getColorAttr(getContext(), isReadyToSave() ? R.attr.colorToolbarIcon : R.attr.colorText3);
        s.setSpan(new ForegroundColorSpan(c), 0, s.length(), 0);
        saveMenu.setTitle(s);
    }

    /**
     * Title and description must each be at least 2 characters; the isEmpty checks are covered by
     * the length checks. Example: a title of "A" gives length 1, which is less than 2, so save is
     * not ready. Create mode also needs both a cover and an audio file, while edit mode needs
     * neither.
     */
    private boolean isReadyToSave() {
        return !((!isEdit && this.fileImageCover ==  null) ||
                etTitle.getText().toString().isEmpty() ||
                etTitle.getText().toString().length() < 2 ||
                etDescription.getText().toString().isEmpty() ||
                etDescription.getText().toString().length() < 2 ||
                (!isEdit && this.audioFile == null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser decides whether this result belongs to it and only then calls back with the
        // picked file, which becomes the cover and its preview.
        imageChooser.handleActivityResult(requestCode, resultCode, data, getActivity(), (file, thumbnail) -> {
            this.fileImageCover = file;
            Glide.with(imgCover)
                    .load(file.getPath())
                    .into(imgCover);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with this request code are handed to imageChooser to continue its permission
        // flow.
        if (requestCode == 8) {
            imageChooser.requestPermissionsResult(grantResults);
        }
    }

    /**
     * Second step of the save chain. In edit mode with no new cover, it reuses the existing cover
     * URL and goes straight to editUpload. Otherwise it uploads the cover first. A failed image
     * upload does not stop the save: editing falls back to the old cover and creating posts with a
     * null cover.
     */
    private void uploadImage(Upload upload) {
        if (isEdit) {
            if (fileImageCover == null) {
                upload.setCoverArt(this.upload.getCoverArt());
                editUpload(upload);
                return;
            }
        }
        if (dialogUploadProgress != null) {
            dialogUploadProgress.setPercent(0);
            dialogUploadProgress.tag("Image", "Uploading");
        }
        UploadHelper.toImagePodcast(getContext())
                .file(fileImageCover)
                .setUploadResult(new UploadHelper.UploadResult() {
                    @Override
                    public void onSuccess(String url) {
                        upload.setCoverArt(url);
                        if (isEdit) {
                            editUpload(upload);
                        } else {
                            postUpload(upload);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (isEdit) {
                            upload.setCoverArt(UploadFragment.this.upload.getCoverArt());
                            editUpload(upload);
                        } else {
                            upload.setCoverArt(null);
                            postUpload(upload);
                        }
                    }
                }).start();
    }

    /**
     * First step of the save chain. Edit mode without a new audio file skips to the image step. A
     * successful upload stores the audio URL and moves on to the image step. A failure dismisses
     * the dialog and ends the chain with an error snackbar.
     */
    private void uploadAudio(Upload upload) {
        if (isEdit && audioFile == null) {
            uploadImage(upload);
            return;
        }
        if (dialogUploadProgress != null) {
            dialogUploadProgress.setPercent(0);
            dialogUploadProgress.tag("Audio", "Uploading");
        }
        UploadHelper.toAudioPodcast(getContext())
                .file(audioFile)
                .setUploadResult(new UploadHelper.UploadResult() {
                    @Override
                    public void onSuccess(String url) {
                        upload.setAudio(url);
                        uploadImage(upload);
                    }

                    @Override
                    public void onFailed() {
                        if (dialogUploadProgress != null) dialogUploadProgress.dismiss();
                        getBaseActivity().showSnackBar(
                                getString(R.string.fragment_upload_error_audio),
                                0);
                    }
                })
                .start();
    }


    /**
     * Merges the ids of the selected categories and the current tags into the single list the
     * server expects.
     */
    private List<String> getTtxIds() {
        return TtxIdsHelpers.createTtxIds(categoryViewAdapter.getAll(), tagView.getCurrentTags());
    }

    /**
     * Final step in create mode. Name, caption and privacy are read from the views at this point
     * and overwrite the form values. The percentage is set to 99.9 because only the create request
     * is still pending. On success the listener gets the server's copy and the fragment closes
     * through onBackPressed. On error the form stays open, so the user can save again.
     */
    private void postUpload(Upload upload) {
        dialogUploadProgress.tag(etTitle.getText().toString(), "Creating");
        dialogUploadProgress.setPercent(99.9f);
        upload.setName(etTitle.getText().toString());
        upload.setCaption(etDescription.getText().toString());
        upload.setPrivate(radioPrivate.isChecked());
        upload.setTtxIds(getTtxIds());
        uploadService.postUpload(upload).enqueue(new ResponseHelper<Upload>() {
            @Override
            public void onSuccess(Upload response) {
                if (dialogUploadProgress != null) dialogUploadProgress.dismiss();
                if (uploadListener != null) uploadListener.onCreated(response);
                getBaseActivity().showSnackBar(
                        getString(R.string.fragment_upload_success),
                        0);
                getBaseActivity().onBackPressed();
            }

            @Override
            public void onError(String error) {
                if (dialogUploadProgress != null) dialogUploadProgress.dismiss();
                getBaseActivity().showSnackBar(
                        getString(R.string.fragment_upload_error_upload),
                        0);
            }
        });
    }

    /**
     * Final step in edit mode. It mirrors postUpload but sends the form to the existing upload's
     * id, and on success reports the server's copy together with the original position.
     */
    private void editUpload(Upload upload) {
        dialogUploadProgress.tag(etTitle.getText().toString(), "Editing");
        dialogUploadProgress.setPercent(99.9f);
        upload.setCaption(etDescription.getText().toString());
        upload.setPrivate(radioPrivate.isChecked());
        upload.setName(etTitle.getText().toString());
        upload.setTtxIds(getTtxIds());

        uploadService.editUpload(this.upload.getId(), upload).enqueue(new ResponseHelper<Upload>() {
            @Override
            public void onSuccess(Upload response) {
                if (dialogUploadProgress != null) dialogUploadProgress.dismiss();
                if (uploadListener != null) uploadListener.onEdited(response, position);
                getBaseActivity().showSnackBar(
                        getString(R.string.fragment_upload_success),
                        0);
                getBaseActivity().onBackPressed();
            }

            @Override
            public void onError(String error) {
                if (dialogUploadProgress != null) dialogUploadProgress.dismiss();
                getBaseActivity().showSnackBar(
                        getString(R.string.fragment_upload_error_upload),
                        0);
            }
        });
    }

    /**
     * Implemented by whoever opens the form; it receives the Upload returned by the server after a
     * successful create or edit.
     */
    public interface UploadListener {
        void onCreated(Upload up);
        void onEdited(Upload up, int position);
    }
}
