/*
 * Builds a screen that either creates a new document or edits the one handed to newInstance; a
 * non-null document field means edit mode throughout. Picking a file through DocumentChooser, or a
 * cover through ImageChooser via onActivityResult, refreshes the previews. Title and description
 * edits re-check whether saving is allowed. Saving shows a progress dialog and runs a callback
 * chain: upload the cover if one was picked, then upload the new document file if there is one,
 * then create or update the record through DocumentService. An update ends by syncing receivers
 * with DocumentReceiverEdit before closing the dialog and navigating back.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.document;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document.CreateDocumentForm;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document.CreateDocumentResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document.DocumentReceiver;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document.ReceiversResponseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.storage.StorageResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.DocumentService;
import com.beldetia.radio.mobile.app.mqfmbandung.category.adapter.CategoryViewAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.category.fragment.CategorySelectDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentCreateDocumentBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogUploadProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.DocumentChooser;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FileHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ImageChooser;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.TextListener;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ttxIds.TtxIdsHelpers;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.upload.UploadHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.view.userTagView.UserTagModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements CategorySelected so the category dialog opened from btnAddCategory reports each pick
 * back through onCategorySelected.
 */
public class FragmentCreateDocument extends BaseFragment implements CategorySelectDialog.CategorySelected {

    FragmentCreateDocumentBinding binding;
    private DocumentChooser documentChooser;
    /**
     * Newly picked document file; in edit mode it stays null until the user changes the file, and
     * null then means keep the stored file.
     */
    private File documentFile;

    private DialogUploadProgress dialogUploadProgress;
    private DocumentService documentService;
    private ImageChooser imageChooser;
    /**
     * Cover image picked by the user; when null, save falls back to the existing or file-based
     * cover.
     */
    private File imageFile;
    private CategoryViewAdapter categoryViewAdapter;
    private CategorySelectDialog categorySelectDialog;

    /**
     * Assigned only by newInstance; null selects create mode, non-null selects edit mode in every
     * branch below.
     */
    private Document document;

    public static FragmentCreateDocument newInstance(Document document){
        FragmentCreateDocument fragmentCreateDocument = new FragmentCreateDocument();
        fragmentCreateDocument.document = document;
        return fragmentCreateDocument;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return document == null ? "New Document" : "Edit Document";
    }

    /**
     * Stores the picked file, then redraws the file preview and re-evaluates the save button so a
     * newly chosen file can enable saving.
     */
    DocumentChooser.OnDocumentPicked documentPicked = new DocumentChooser.OnDocumentPicked() {
        @Override
        public void onPicked(File file) {
            documentFile = file;
            setupFile();
            setupSaveButton();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Choosers, adapter and service are built here, before onCreateView wires listeners that
        // use them.
        documentChooser = new DocumentChooser(getActivity(), documentPicked);
        imageChooser = new ImageChooser(this);
        categoryViewAdapter = new CategoryViewAdapter();
        documentService = ServiceGenerator.createServiceAdditionalFeatures(DocumentService.class, getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-applies the file preview and save-button state whenever the fragment becomes visible
        // again, using whatever documentFile already holds.
        setupFile();
        setupSaveButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCreateDocumentBinding.inflate(inflater, container,false);

        binding.btnChooseDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                documentChooser.launchDocumentChooser();
            }
        });

        binding.imgCover.setOnClickListener(v -> imageChooser.launchImageChooser(getContext()));

        binding.rvCategory.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        binding.rvCategory.setAdapter(categoryViewAdapter);

        binding.tagView.setRecyclerView(getContext(),binding.rvTagSearch);
        binding.userTagView.setRecyclerView(getContext(),binding.rvUserTagView);

        // Starts as public with the receiver tag view hidden; setupEditDoc later switches to the
        // stored privacy in edit mode.
        setupRadio(false);

        binding.radioPublic.setOnClickListener(v -> setupRadio(false));
        binding.radioPrivate.setOnClickListener(v -> setupRadio(true));

        binding.checkPostToTimeline.setChecked(true);

        binding.btnAddCategory.setOnClickListener(v -> {
            // The dialog is created once and reused on later clicks, with this fragment as its
            // listener.
            if(categorySelectDialog == null) {
                categorySelectDialog = new CategorySelectDialog().setListener(this);
            }

            // Stops before showing when the fragment has no fragment manager.
            if(getFragmentManager() == null) return;

            categorySelectDialog.show(getFragmentManager(),"Category");
        });

        // Each text change re-runs isReadyToSave, so the button toggles as soon as a field crosses
        // the two-character minimum.
        binding.etTitle.addTextChangedListener(new TextListener(){
            @Override
            public void afterTextChanged(Editable editable) {
                setupSaveButton();
            }
        });

        binding.etDescription.addTextChangedListener(new TextListener(){
            @Override
            public void afterTextChanged(Editable editable) {
                setupSaveButton();
            }
        });

        binding.btnSave.setOnClickListener(v -> save());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Called here rather than in onCreateView so that every view in the binding exists before
        // the edit values are filled in.
        setupEditDoc();
    }

    private void setupEditDoc(){
        if(document == null) return;

        // Receivers load asynchronously and fill userTagView when the response arrives.
        getReceivers(document.getId());

        binding.tvBtnUpload.setText("Update");

        // A result of -1 means no stock icon for this container, so the icon view loads
        // document.getContent() instead.
        int resId = DocumentHelpers.getDocIcon(document.getContainer());

        Glide.with(binding.imgIcon.getContext()).load(resId == -1 ? document.getContent():resId).into(binding.imgIcon);

        // A cover picked earlier in this session takes precedence over the stored 300px image.
        if(imageFile != null){
            Glide.with(binding.imgCover.getContext()).load(imageFile).into(binding.imgCover);
        }else{
            Glide.with(binding.imgCover.getContext()).load(document.getImages().getImage300()).into(binding.imgCover);
        }

        setupCoverOnFileSelected(resId);

        binding.imgIcon.setVisibility(View.VISIBLE);
        binding.tvFileName.setText(document.getName());
        binding.btnChooseDocument.setText(getString(R.string.change_document));
        binding.etTitle.setText(document.getName());
        binding.etDescription.setText(document.getCaption());
        setupRadio(document.getPrivate());
    }

    private void getReceivers(String documentId){
        // Converts each receiver to a UserTagModel that keeps the receiver id, clearing existing
        // tags first so repeated loads do not duplicate entries.
        documentService.getReceivers(documentId).enqueue(new ResponseHelper<List<ReceiversResponseModel>>(){
            @Override
            public void onSuccess(List<ReceiversResponseModel> receiversResponseModels) {
                List<UserTagModel> listTag = new ArrayList<>();
                for(ReceiversResponseModel model : receiversResponseModels){
                    listTag.add(UserTagModel.fromAccount(model.getAccount(),false, model.getId()));
                }
                binding.userTagView.clearCurrentTag();
                binding.userTagView.setCurrentTag(listTag);
            }
        });
    }

    private void setupFile(){
        // In edit mode with no new file, returns early so the preview drawn by setupEditDoc is not
        // blanked.
        if(document != null && documentFile == null){
            return;
        }
        // Create mode with no file yet: hides the icon and clears the name so stale preview text
        // is not shown.
        if(documentFile == null){
            binding.imgIcon.setVisibility(View.GONE);
            binding.tvFileName.setText("");
            binding.btnChooseDocument.setText(getString(document == null ? R.string.choose_document : R.string.change_document));
            return;
        }

        String extension = FileHelper.getExtension(documentFile);
        int resId = DocumentHelpers.getDocIcon(extension);

        // The file itself is loaded as the icon when its extension has no stock icon (resId -1),
        // for example an image file.
        Glide.with(binding.imgIcon.getContext()).load(resId == -1 ? documentFile:resId).into(binding.imgIcon);

        setupCoverOnFileSelected(resId);

        binding.imgIcon.setVisibility(View.VISIBLE);
        binding.tvFileName.setText(documentFile.getName());
        binding.btnChooseDocument.setText(getString(R.string.change_document));

        setupSaveButton();
    }

    private void setupRadio(boolean isPrivate){
        // Returns when detached, because the colour and tint lookups below need a context.
        if(getContext() == null) return;

        int color = ThemeHelper.getColorAttr(getContext(),R.attr.colorText1);

        // Both buttons are set explicitly on every call, and the chosen one gets the primary tint.
        // Only private mode shows userTagView for picking receivers.
        if(isPrivate){
            binding.radioPublic.setChecked(false);
            binding.radioPrivate.setChecked(true);

            binding.radioPublic.setTextColor(color);
            binding.radioPrivate.setTextColor(color);

            binding.radioPublic.setButtonTintList(ContextCompat.getColorStateList(getContext(),R.color.abu));
            binding.radioPrivate.setButtonTintList(ContextCompat.getColorStateList(getContext(),R.color.colorPrimary));

            binding.userTagView.setVisibility(View.VISIBLE);
        }else{
            binding.radioPublic.setChecked(true);
            binding.radioPrivate.setChecked(false);

            binding.radioPublic.setTextColor(color);
            binding.radioPrivate.setTextColor(color);

            binding.radioPublic.setButtonTintList(ContextCompat.getColorStateList(getContext(),R.color.colorPrimary));
            binding.radioPrivate.setButtonTintList(ContextCompat.getColorStateList(getContext(),R.color.abu));

            binding.userTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    /**
     * Left empty; this screen does not act on it.
     */
    @Override
    public void deleteSelected(int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each activity result goes to imageChooser; the callback stores the picked cover and
        // shows it immediately.
        imageChooser.handleActivityResult(requestCode, resultCode, data, getActivity(), new ImageChooser.OnImagePicked() {
            @Override
            public void onPicked(File file, int position) {
                imageFile = file;
                setupImageCover();
            }
        });
    }

    private void setupImageCover(){
        // Nothing to show until a cover has been picked.
        if(imageFile == null) return;

        Glide.with(binding.imgCover.getContext()).load(imageFile).into(binding.imgCover);
    }

    private void setupCoverOnFileSelected(int resId){
        // Uses the document file as its own cover only when all of these hold: a new file is
        // picked, no cover was chosen, the file has no stock icon, and the document is either
        // being created or has no stored image. Example: creating with a file whose extension
        // gives -1 and no cover previews that file in imgCover.
        if(documentFile != null && imageFile == null && (document == null || document.getImage().isEmpty()) && resId == -1){
            Glide.with(binding.imgCover.getContext()).load(documentFile).into(binding.imgCover);
        }
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void onCategorySelected(TtxModel ttxModel) {
        // Categories accumulate in the adapter; createDocumentForm sends them only in create mode.
        categoryViewAdapter.add(ttxModel);
    }

    /**
     * Requires either a picked file or an existing document, plus title and description of at
     * least two characters each. For example, "a" fails and "ab" passes; the isEmpty checks are
     * covered by the length check.
     */
    private boolean isReadyToSave(){
        if(documentFile == null && document == null) return false;
        if(binding.etTitle.getText().toString().isEmpty() || binding.etTitle.getText().toString().length() < 2) return false;
        if(binding.etDescription.getText().toString().isEmpty() || binding.etDescription.getText().toString().length() < 2) return false;
        return true;
    }

    private void setupSaveButton(){
        if(isReadyToSave()){
            // Alpha 0.3 signals the disabled state visually alongside setEnabled(false).
            binding.btnSave.setAlpha(1.0f);
            binding.btnSave.setEnabled(true);
        }else{
            binding.btnSave.setAlpha(0.3f);
            binding.btnSave.setEnabled(false);
        }
    }

    private void save(){
        // Re-checked so a click can never start saving an incomplete form.
        if(!isReadyToSave()) return;

        // This cover is only the preview passed to the progress dialog. The order is picked image,
        // then the stored 300px image, then the file itself when it has no stock icon; otherwise
        // it stays empty.
        String cover = "";

        if(imageFile != null){
            cover = imageFile.getAbsolutePath();
        }else if(document != null && !document.getImage().isEmpty()){
            cover = document.getImages().getImage300();
        }else if(documentFile != null){
            String extension = FileHelper.getExtension(documentFile);
            int resId = DocumentHelpers.getDocIcon(extension);
            if(resId == -1) cover = documentFile.getAbsolutePath();
        }

        dialogUploadProgress = DialogUploadProgress.newInstance(getContext(),cover,"Uploading document");
        dialogUploadProgress.setCancelable(false);
        // Made non-cancelable so the dialog stays up while the upload chain runs; each end of the
        // chain dismisses it.
        dialogUploadProgress.show(getBaseActivity().getFragmentManager(),"Document");

        // All three outcomes continue the save, but only onSuccess(StorageResponse) supplies a
        // cover key. An edit without a new file goes straight to updateDocument; otherwise the
        // document file is uploaded next, carrying the cover key or null.
        uploadCover(new UploadHelper.UploadResult(){
            @Override
            public void onSuccess(StorageResponse response) {
                if(documentFile == null && document != null){
                    // A null response keeps the stored container, key id, size and provider copied
                    // from document inside createDocumentForm.
                    updateDocument(createDocumentForm(null,response.getKey()));
                }else{
                    uploadDocument(response.getKey());
                }
            }

            @Override
            public void onSuccess(String fileName) {
                if(documentFile == null && document != null){
                    updateDocument(createDocumentForm(null,null));
                }else{
                    uploadDocument(null);
                }
            }

            @Override
            public void onFailed() {
                if(documentFile == null && document != null){
                    updateDocument(createDocumentForm(null,null));
                }else{
                    uploadDocument(null);
                }
            }
        });
    }

    private void uploadCover(UploadHelper.UploadResult uploadResult){
        // A missing cover is reported as onFailed, which save treats as "continue without cover
        // key".
        if(imageFile == null){
            uploadResult.onFailed();
        }else {
            UploadHelper.toDocumentUploader(getContext())
                    .file(imageFile)
                    .setUploadResult(uploadResult)
                    .start();
        }
    }

    /**
     * After the file upload, the cover key falls back to the uploaded file's own key only if no
     * cover key was given, the extension has no stock icon, and this is a new document. Example:
     * creating with an image file and no separate cover makes that file's key the image.
     */
    private void uploadDocument(String imageCover){
        UploadHelper.toDocumentUploader(getContext())
                .file(documentFile)
                .setUploadResult(new UploadHelper.UploadResult(){
                    @Override
                    public void onSuccess(StorageResponse response) {
                        String extension = FileHelper.getExtension(documentFile);
                        int resId = DocumentHelpers.getDocIcon(extension);
                        String cover = imageCover;
                        if(cover == null){
                            if(resId == -1 && document == null) cover = response.getKey();
                        }
                        if(document == null) createDocument(createDocumentForm(response,cover));
                        else updateDocument(createDocumentForm(response,cover));
                    }

                    @Override
                    public void onSuccess(String fileName) {
                        // This outcome only closes the dialog; no document record is created or
                        // updated on this path.
                        if(dialogUploadProgress != null) dialogUploadProgress.dismiss();
                    }

                    @Override
                    public void onFailed() {
                        // Upload failure ends the chain here, so no record is written.
                        if(dialogUploadProgress != null) dialogUploadProgress.dismiss();
                        getBaseActivity().showSnackBar("Failed upload document.");
                    }
                })
                .start();
    }

    /**
     * Fills the form from the UI. In edit mode it copies storage fields from document, clears key,
     * and sends no categories or receivers; receivers are synced later by updateReceiver. In
     * create mode it builds ttx ids from the selected categories and tags and adds each tagged
     * user as a receiver. A non-null response overrides the storage fields from the fresh upload.
     */
    private CreateDocumentForm createDocumentForm(StorageResponse response, String key){
        CreateDocumentForm form = new CreateDocumentForm();

        form.setName(binding.etTitle.getText().toString());
        form.setCaption(binding.etDescription.getText().toString());
        form.setPrivate(binding.radioPrivate.isChecked());
        form.setPostToTimeline(binding.checkPostToTimeline.isChecked());
        form.setImage(key);

        if(document != null){
            form.setContainer(document.getContainer());
            form.setKey(null);
            form.setKeyId(document.getKeyId());
            form.setFileSize(document.getFileSize());
            form.setProvider(document.getProvider());

            form.setTtxIds(null);
            form.setRaporUser(null);
        }else{
            form.setTtxIds(TtxIdsHelpers.createTtxIds(categoryViewAdapter.getAll(),binding.tagView.getCurrentTags()));

            for(UserTagModel model : binding.userTagView.getCurrentTags()){
                form.getRaporUser().add(DocumentReceiver.init(model.getId()));
            }
        }

        // A new upload's container, key, key id, size and provider replace those copied from the
        // existing document.
        if(response != null){
            form.setContainer(response.getContainer());
            form.setKey(response.getKey());
            form.setKeyId(response.getKeyId());
            form.setFileSize(response.getFileSize());
            form.setProvider(response.getProvider());
        }

        return form;
    }

    private void createDocument(CreateDocumentForm form){
        // Relabels the still-open progress dialog for the final server call.
        if(dialogUploadProgress != null) dialogUploadProgress.tag("Saving Info");
        // On success the dialog closes, a snackbar names the document and the screen pops; on
        // error the dialog closes and a failure snackbar appears.
        documentService.createDocument(form).enqueue(new ResponseHelper<CreateDocumentResponse>(){
            @Override
            public void onSuccess(CreateDocumentResponse response) {
                dialogUploadProgress.dismiss();
                getBaseActivity().showSnackBar(form.getName() + " Uploaded");
                getBaseActivity().onBackPressed();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                dialogUploadProgress.dismiss();
                getBaseActivity().showSnackBar("Failed to create " + form.getName());
            }
        });
    }

    private void updateDocument(CreateDocumentForm form){
        if(dialogUploadProgress != null) dialogUploadProgress.tag("Saving Info");
        // Reads document.getId(), so this path is reached only in edit mode.
        documentService.updateDocument(document.getId(),form).enqueue(new ResponseHelper<CreateDocumentResponse>(){
            @Override
            public void onSuccess(CreateDocumentResponse response) {
                // The dialog stays open after the update until receiver syncing finishes.
                updateReceiver();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                dialogUploadProgress.dismiss();
                getBaseActivity().showSnackBar("Failed to update " + document.getName());
            }
        });
    }

    private void updateReceiver(){
        // Receives both the current and the removed receiver tags so it can apply the changes; its
        // completion callback closes the dialog, confirms, and navigates back.
        DocumentReceiverEdit documentReceiverEdit = new DocumentReceiverEdit(document.getId(), documentService, binding.userTagView.getCurrentTags(), binding.userTagView.getRemovedTags(), () -> {
            dialogUploadProgress.dismiss();
            getBaseActivity().showSnackBar(document.getName() + " Updated");
            getBaseActivity().onBackPressed();
        });
        documentReceiverEdit.start();
    }
}
