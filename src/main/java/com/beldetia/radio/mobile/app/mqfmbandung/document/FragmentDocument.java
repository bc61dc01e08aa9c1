/*
 * Shows one document fetched by the id passed in the arguments, and lets the user download, open,
 * edit or delete it. onViewCreated starts the fetch and also calls bindData at once; bindData
 * returns early until the fetch callback has stored the document, then fills every view and wires
 * the buttons. Downloads go through the base activity, and the isDownloading flag decides whether
 * the button or the progress views are visible. Opening hands a FileProvider content URI to
 * another app. Deleting asks for confirmation, calls the service and then navigates back.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.document;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.countly.EventHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.DocumentService;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentDocumentBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import java.io.File;
import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentDocument extends BaseFragment {

    /**
     * Stays empty when the fragment has no arguments or no "id" key, and the fetch is then
     * requested with an empty id.
     */
    private String docId = "";
    private FragmentDocumentBinding binding;
    private DocumentService documentService;
    /**
     * Null until the fetch succeeds; each method that checks it treats null as "not loaded yet".
     */
    private Document document;
    /**
     * Read only by setupDownloadAction, which swaps the download button for the progress views
     * while this is true.
     */
    private boolean isDownloading = false;
    private EventHelper eventHelper = new EventHelper();

    /**
     * Stores the id under "id", the key that onCreate reads back.
     */
    public static FragmentDocument newInstance(String id){
        FragmentDocument fragment = new FragmentDocument();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null){
            this.docId = bundle.getString("id", "");
        }

        // Created here so it exists before onViewCreated issues the first request.
        documentService = ServiceGenerator.createServiceAdditionalFeatures(DocumentService.class, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentDocumentBinding.inflate(inflater, container, false);
        FontHelper.Bold(getContext(), this.binding.tvFullName);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The request runs asynchronously; on success the document is stored and bindData fills
        // the views.
        this.documentService.getDocument(this.docId).enqueue(new ResponseHelper<Document>() {
            @Override
            public void onSuccess(Document item) {
                document = item;
                bindData();
            }
        });

        // On a first creation this returns at once because the document is still null. If the view
        // is recreated while this instance already holds a document, the new binding is filled
        // without waiting for the request.
        this.bindData();
    }

    private void bindData(){
        // The context check keeps a response that arrives after the fragment is detached from
        // touching the views.
        if(this.document == null || this.getContext() == null){
            return;
        }

        this.binding.loading.setVisibility(View.GONE);
        // The owner's 150-size image is used for the avatar, with the owner's placeholder shown
        // while it loads.
        PlaceholderUtil.into(this.getContext(), this.document.getOwner().getImages().getPlaceholder(), this.document.getOwner().getImages().getImage150(), this.binding.imgProfile);
        this.binding.tvFullName.setText(this.document.getOwner().getFullName());
        // Uses the default locale: abbreviated month, two-digit day, four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");
        this.binding.tvTime.setText(sdf.format(this.document.getCreateAt()));
        // Joins name and container with a dot, e.g. name "report" and container "pdf" show
        // "report.pdf".
        this.binding.tvName.setText(String.format("%s.%s", document.getName(), document.getContainer()));
        this.binding.tvCaption.setText(document.getCaption());
        this.binding.imgProfile.setOnClickListener(this::goToProfile);
        this.binding.tvFullName.setOnClickListener(this::goToProfile);

        // Restores the button or progress views from isDownloading, so a rebind during a download
        // keeps the progress visible.
        this.setupDownloadAction();
        this.binding.btnDownload.setOnClickListener(view -> {
            if(document == null){
                return;
            }
            // A file already on disk is opened directly; otherwise it is downloaded and opened
            // when the download completes.
            if(DocumentHelpers.isFileExist(document)){
                open(DocumentHelpers.getFile(document).getPath(), view);
            }else {
                download(view);
            }
        });

        // A local image file is previewed from disk with Glide. Any other case uses the server's
        // 640-size image with its placeholder.
        if(DocumentHelpers.isFileExist(document) && DocumentHelpers.isImage(document)){
            Glide.with(getContext()).load(DocumentHelpers.getFile(document)).into(binding.imgExtension);
        }else {
            PlaceholderUtil.into(this.getContext(), this.document.getImages().getPlaceholder(), this.document.getImages().getImage640(), this.binding.imgExtension);
        }

        setupDownloadIcon();
        setupSelfAction();
    }

    /**
     * The label depends only on whether the local file exists, and it is refreshed after a
     * download completes.
     */
    private void setupDownloadIcon(){
        if(this.document == null){
            return;
        }

        if (DocumentHelpers.isFileExist(document)){
            this.binding.btnDownload.setText("Open");
        }else {
            this.binding.btnDownload.setText("Download");
        }
    }

    /**
     * Edit and delete are shown and enabled only when the document's account id equals the
     * logged-in user's id. Otherwise they are hidden and disabled, so hidden buttons cannot fire.
     */
    private void setupSelfAction() {
        if (document == null) {
            this.binding.btnDelete.setVisibility(View.GONE);
            this.binding.btnDelete.setEnabled(false);
            this.binding.btnEdit.setVisibility(View.GONE);
            this.binding.btnEdit.setEnabled(false);
            return;
        }

        // equals is called on the document's account id and given the stored user id as its
        // argument.
        if (document.getAccountId().equals(AuthenticationUtils.getLoggeInUserId(binding.getRoot().getContext()))) {
            this.binding.btnDelete.setVisibility(View.VISIBLE);
            this.binding.btnDelete.setEnabled(true);
            this.binding.btnEdit.setVisibility(View.VISIBLE);
            this.binding.btnEdit.setEnabled(true);
            binding.btnEdit.setOnClickListener(v -> {
                getBaseActivity().startFragment(FragmentCreateDocument.newInstance(document));
            });
            binding.btnDelete.setOnClickListener(v -> notifyDelete());
        } else {
            this.binding.btnDelete.setVisibility(View.GONE);
            this.binding.btnDelete.setEnabled(false);
            this.binding.btnEdit.setVisibility(View.GONE);
            this.binding.btnEdit.setEnabled(false);
        }
    }

    /**
     * The download button and the two progress views are always in opposite visibility states.
     */
    private void setupDownloadAction(){
        if(this.isDownloading){
            this.binding.btnDownload.setVisibility(View.GONE);
            this.binding.imgDownloadProgress.setVisibility(View.VISIBLE);
            this.binding.progress.setVisibility(View.VISIBLE);
        } else {
            this.binding.btnDownload.setVisibility(View.VISIBLE);
            this.binding.imgDownloadProgress.setVisibility(View.GONE);
            this.binding.progress.setVisibility(View.GONE);
        }
    }

    /**
     * The progress is reset to 0 before it is shown, so a second download does not start from the
     * last value.
     */
    private void download(View v){
        this.isDownloading = true;
        this.binding.progress.setProgress(0.0F);
        this.setupDownloadAction();

        getBaseActivity().downloadDocument(this.document, new DownloadDocument.DownloadDocListener() {

            @Override
            public void onProgress(int progress) {
                // runOnUiThread posts the update, so the progress view is changed on the main
                // thread whichever thread reports progress.
                getBaseActivity().runOnUiThread(() -> binding.progress.setProgress(progress));
            }

            @Override
            public void onComplete(String path) {
                // The DOWNLOAD event is reported only while the fragment is attached and the
                // document is loaded.
                if(getContext() != null && document != null){
                    eventHelper.init("DOWNLOAD", 0L);
                    eventHelper.sendReport(getContext(), document);
                }

                // The views are reset before the label is refreshed; because the file now exists,
                // the label reads "Open". The file is then opened.
                isDownloading = false;
                setupDownloadAction();
                setupDownloadIcon();
                open(path, v);
            }

            @Override
            public void onError(String error) {
                // Only the progress views are reset; the label stays "Download" and the error text
                // is shown.
                isDownloading = false;
                setupDownloadAction();
                Toast.makeText(v.getContext(), error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Both the button and a finished download call this. It reports an OPEN event before launching
     * a viewer.
     */
    private void open(String path, View view){
        if(this.getContext() != null && document != null) {
            eventHelper.init("OPEN", 0L);
            eventHelper.sendReport(getContext(), document);
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Lets the receiving app read the content URI without storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FileProvider builds the URI only when the authority and the file path match a configured
        // provider path; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(view.getContext(), "com.beldetia.radio.mobile.app.mqfmbandung.provider", new File(path));
        // The viewer is chosen by the MIME type the server supplied, not by the file's extension.
        intent.setDataAndType(uri, document.getMimeType());
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(view.getContext(), "No app found to open this file.", Toast.LENGTH_LONG).show();
        }
    }

    private void goToProfile(View view){
        getBaseActivity().startFragment(UserProfileFragment.newInstance(this.document.getAccountId()));
    }

    private void notifyDelete() {
        if (getContext() != null && this.document != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // The message comes from the playlist delete string, formatted with the document name.
            builder.setMessage(getContext().getString(R.string.popup_playlist_delete, this.document.getName()));

            builder.setPositiveButton("Delete", (dialog, which) -> deleteDocument());
            builder.setNegativeButton("Cancel", (dialog, which) -> {});

            builder.create().show();
        }
    }

    private void deleteDocument(){
        // Toasts use the application context, so they can show after the fragment is gone. A
        // non-2xx reply and a network failure both show the failure message; only a successful
        // reply navigates back.
        this.documentService.delete(document.getId()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(SvaraApplication.getAppContext(), document.getName() + " failed to deleted.", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(SvaraApplication.getAppContext(), document.getName() + " deleted.", Toast.LENGTH_LONG).show();
                getBaseActivity().onBackPressed();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Toast.makeText(SvaraApplication.getAppContext(), document.getName() + " failed to deleted.", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public String getFragmentTitle(Context context) {
        return "Document";
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int position) {

    }

}
