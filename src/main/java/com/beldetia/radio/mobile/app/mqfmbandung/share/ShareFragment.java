/*
 * Shows a content item's cover and two text lines, lets the user replace the cover with a picked
 * photo and type a caption, and lists share targets in a RecyclerView. Share actions come back
 * from ShareAdapter through the Caption callback. The first action that needs a post creates one:
 * it uploads the picked photo if there is one, then sends the timeline request and stores the
 * returned Feed in feedModel. Later actions reuse that Feed's id instead of posting again. The
 * fields file, feedModel and adapter carry state between the picker result, the cover buttons and
 * these callbacks.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.share;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FeedService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogUploadProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.upload.UploadHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareFragment extends BaseFragment {

    /**
     * Set only through newInstance and read by initView and postToTimeline, so it must be non-null
     * before the view is created.
     */
    ModelWithAction modelWithAction;
    EasyImage easyImage;
    /**
     * The photo picked in onActivityResult, or null while the item's own cover is in use. post()
     * checks it to decide whether an upload must run first.
     */
    File file = null;
    ImageButton btnRemove;
    ImageView imgCover;
    TextView txtTitle, txtSubtitle;
    EditText etCaption;
    /**
     * The item is stored straight in a field rather than in an arguments Bundle.
     */
    public static ShareFragment newInstance(ModelWithAction modelWithAction){
        ShareFragment shareFragment = new ShareFragment();
        shareFragment.modelWithAction = modelWithAction;
        return shareFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a context the picker is not built and easyImage stays null, which
        // onActivityResult checks for.
        if (getContext() == null) return;
        // Picks a single image and also copies it to a public gallery folder. The chooser this
        // opens returns its result through onActivityResult.
        easyImage = new EasyImage.Builder(getContext())
                .setCopyImagesToPublicGalleryFolder(true)
                .setFolderName("Svara")
                .allowMultiple(false)
                .setChooserTitle("Choose Picture")
                .build();

    }

    RecyclerView rvApps;
    ShareAdapter adapter;

    TextView btnDone;
    FeedService mService;
    Feed feedModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.share_fragment, container, false);
        imgCover = view.findViewById(R.id.img_cover);
        btnRemove = view.findViewById(R.id.img_remove);
        txtTitle = view.findViewById(R.id.txt_title_share);
        txtSubtitle = view.findViewById(R.id.txt_subtitle);
        etCaption = view.findViewById(R.id.et_caption);
        btnDone = view.findViewById(R.id.btn_share_done);
        // Starts as "Discard" and becomes "Done" after a post succeeds, but both labels call the
        // same back navigation.
        btnDone.setText("Discard");
        rvApps = view.findViewById(R.id.rv_apps);
        mService = ServiceGenerator.createServiceWithAuth(FeedService.class, getContext());
        initView();
        return view;
    }


    private void initView() {
        // The adapter gets the caption callback so its share buttons can read the caption and
        // trigger posting through this fragment.
        adapter = new ShareAdapter(((BaseActivity)getActivity()), modelWithAction,  caption);
        rvApps.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvApps.setAdapter(adapter);
        rvApps.setNestedScrollingEnabled(false);

        Glide.with(getContext())
                .load(modelWithAction.getImages().getImage300())
                .into(imgCover);

        // Requires getLines() to hold at least two entries; fewer throws an index exception here.
        txtTitle.setText(modelWithAction.getLines().get(0));
        txtSubtitle.setText(modelWithAction.getLines().get(1));

        // Tapping the cover opens the picker, and the chosen image arrives later in
        // onActivityResult.
        imgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                easyImage.openChooser(ShareFragment.this);
            }
        });

        // One button with two roles, shown by its icon. With no picked image it opens the picker;
        // with one it deletes the picked file, clears the adapter's image and reloads the item's
        // own cover.
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter == null) return;

                // The adapter's image is the state checked here, and file is cleared together with
                // it so the two stay in step.
                if (adapter.getImage() == null){
                    imgCover.performClick();
                }else {
                    file.delete();
                    file = null;
                    btnRemove.setImageResource(R.drawable.camera_ic);
                    adapter.setImage(null);
                    Glide.with(getContext())
                            .load(modelWithAction.getImages().getImage300())
                            .into(imgCover);
                }
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            getActivity().onBackPressed();
            }
        });
        getMediaApp();
    }

    /**
     * Builds the target list in a fixed order: the in-app Feed entry first, then each known app
     * that is installed, then a More entry last. postToTimeline depends on the Feed entry being
     * the first item.
     */
    private void getMediaApp() {
        ShareModel _ShareModel = new ShareModel();
        _ShareModel.setIcon(R.drawable.ic_social);
        _ShareModel.setName("Feed");
        _ShareModel.setAppPackage(ShareAdapter.FEED_PACKAGE);
        adapter.add(_ShareModel);
        // Passing flag 0 returns every installed application. Each one is compared against the
        // fixed package names, so a known app appears only if it is installed.
        List<ApplicationInfo> packages =  getActivity().getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals("com.facebook.katana")) {
                _ShareModel = new ShareModel();
                _ShareModel.setIcon(R.drawable.fb);
                _ShareModel.setName("Facebook");
                _ShareModel.setAppPackage("com.facebook.katana");
                _ShareModel.setDrawable(packageInfo.loadIcon(getActivity().getPackageManager()));
                adapter.add(_ShareModel);
                // A package matches at most one name, so continue skips the remaining comparisons.
                continue;
            }
            if (packageInfo.packageName.equals("com.whatsapp")) {
                _ShareModel = new ShareModel();
                _ShareModel.setIcon(R.drawable.wa);
                _ShareModel.setName("WhatsApp");
                _ShareModel.setAppPackage("com.whatsapp");
                _ShareModel.setDrawable(packageInfo.loadIcon(getActivity().getPackageManager()));
                adapter.add(_ShareModel);
                continue;
            }
            if (packageInfo.packageName.equals("jp.naver.line.android")) {
                _ShareModel = new ShareModel();
                _ShareModel.setIcon(R.drawable.line);
                _ShareModel.setName("Line");
                _ShareModel.setAppPackage("jp.naver.line.android");
                _ShareModel.setDrawable(packageInfo.loadIcon(getActivity().getPackageManager()));
                adapter.add(_ShareModel);
                continue;
            }
            if (packageInfo.packageName.equals("com.twitter.android")) {
                _ShareModel = new ShareModel();
                _ShareModel.setIcon(R.drawable.tw);
                _ShareModel.setName("Twitter");
                _ShareModel.setAppPackage("com.twitter.android");
                _ShareModel.setDrawable(packageInfo.loadIcon(getActivity().getPackageManager()));
                adapter.add(_ShareModel);
                continue;
            }
            if (packageInfo.packageName.equals("com.instagram.android")) {
                _ShareModel = new ShareModel();
                _ShareModel.setIcon(R.drawable.ig);
                _ShareModel.setName("Instagram");
                _ShareModel.setAppPackage("com.instagram.android");
                _ShareModel.setDrawable(packageInfo.loadIcon(getActivity().getPackageManager()));
                adapter.add(_ShareModel);
                continue;
            }

            // As the last check in the loop, this one needs no continue.
            if (packageInfo.packageName.equals("com.facebook.orca")) {
                _ShareModel = new ShareModel();
                _ShareModel.setIcon(R.drawable.mg);
                _ShareModel.setName("Messenger");
                _ShareModel.setAppPackage("com.facebook.orca");
                _ShareModel.setDrawable(packageInfo.loadIcon(getActivity().getPackageManager()));
                adapter.add(_ShareModel);
            }
        }
        _ShareModel = new ShareModel();
        _ShareModel.setIcon(R.drawable.more);
        _ShareModel.setName("More");
        _ShareModel.setAppPackage(ShareAdapter.MORE_PACKAGE);
        adapter.add(_ShareModel);
    }

    /**
     * The bridge the adapter calls. Each share method first makes sure a post exists, creating it
     * if needed, and then hands its id to the adapter.
     */
    ShareAdapter.Caption caption = new ShareAdapter.Caption() {
        @Override
        public String getCaption() {
            // Reads the EditText when called, so the adapter always gets the current text.
            return etCaption.getText().toString();
        }

        @Override
        public void postFeed() {
            // Posts only once per fragment; once feedModel holds a post, further attempts just
            // show a toast.
            if (feedModel == null){
                post(null);
                return;
            }
            Toast.makeText(getContext(), "Post already created.", Toast.LENGTH_SHORT).show();
        }


        @Override
        public void share() {
            if (feedModel == null){
                // With no post yet, the share is deferred. The callback runs only after
                // postToTimeline has stored feedModel, so getId() is safe inside it.
                post(new PostDone() {
                    @Override
                    public void onDone() {
                        adapter.share(feedModel.getId());
                    }
                });
                return;
            }
            adapter.share(feedModel.getId());
        }

        @Override
        public void shareTo(String packageName) {
            // Same deferral as share(), with the target package captured for the callback.
            if (feedModel == null){
                post(new PostDone() {
                    @Override
                    public void onDone() {
                        adapter.shareTo(feedModel.getId(), packageName);
                    }
                });
                return;
            }
            adapter.shareTo(feedModel.getId(), packageName);
        }

        @Override
        public void shareToInstagram() {
            if (feedModel == null){
                post(new PostDone() {
                    @Override
                    public void onDone() {
                        adapter.shareInstagram(feedModel.getId());
                    }
                });
                return;
            }
            adapter.shareInstagram(feedModel.getId());
        }
    };

    /**
     * A one-shot continuation that runs after a successful post. A null value means posting only.
     */
    private interface PostDone{
        void onDone();
    }
    /**
     * Chooses between two paths. With a picked file it uploads that file first and posts with the
     * returned URL; without one it posts right away with a null URL. The progress dialog is made
     * and shown before either request starts.
     */
    public void post(PostDone postDone) {
        if (file != null){
            dialogUploadProgress = DialogUploadProgress.newInstance(getContext(), file.getPath(), "Image");
            showProgressDialog();
            uploadImage(postDone);
            return;
        }

        // The dialog gets the item's remote cover URL here instead of a local path.
        dialogUploadProgress = DialogUploadProgress.newInstance(getContext(), modelWithAction.getImages().getImage300(), "Image");
        showProgressDialog();
        postToTimeline(null, postDone);
    }

    DialogUploadProgress dialogUploadProgress;
    /**
     * Not cancelable, so the user cannot dismiss it while the request runs; cancelProgressDialog
     * closes it on every outcome of the post.
     */
    public void showProgressDialog() {
        if (dialogUploadProgress != null) {
            dialogUploadProgress.setCancelable(false);
            dialogUploadProgress.show(getActivity().getFragmentManager(), "Image");
        }
    }

    public void cancelProgressDialog() {
        if (dialogUploadProgress != null) {
            dialogUploadProgress.dismiss();
        }
    }


    public void uploadImage(final PostDone postDone) {
        // Guards direct calls, since post() already checks file before calling this.
        if (file == null) return;
        UploadHelper.toImageFeed(getContext())
                .file(file)
                .setUploadResult(new UploadHelper.UploadResult() {
                    @Override
                    public void onSuccess(String url) {
                        // Passes the uploaded image's URL and the pending callback along, chaining
                        // the upload into the timeline post.
                        postToTimeline(url, postDone);
                    }

                    @Override
                    public void onFailed() {
                        // An upload failure stops the chain, so no post is made and postDone never
                        // runs.
                        Toast.makeText(getContext(), "Failed to upload image", Toast.LENGTH_SHORT).show();
                        cancelProgressDialog();
                    }
                })
                .start();
    }

    /**
     * Builds a Feed request from the item and the caption, sends it on a new authorized
     * FeedService, and on success stores the reply as feedModel before running postDone.
     */
    private void postToTimeline(String url, final PostDone postDone) {
        getBaseActivity().hideKeyBoard();
        Feed post = new Feed();
        // Called before the setters, so only the fields set below are meant to carry values.
        post.nullify();
        post.setFeedContentId(modelWithAction.getId());
        // A null URL means the item's own cover is used, and it is sent as a single space, never
        // null.
        post.setImage(url == null ? " ": url);
        post.setContentType(modelWithAction.getContentTypeString());
        post.setReason(Util.getFeedReason(modelWithAction.getContentTypeString()));
        // An empty caption is also sent as a single space.
        if (etCaption.getText().toString().isEmpty()) {
            post.setCaption(" ");
        }else {
            post.setCaption(etCaption.getText().toString());
        }
        // The activity is captured once so the failure toast can use it without calling
        // getContext() inside the callback.
        final BaseActivity context = getBaseActivity();
        ServiceGenerator.createServiceWithAuth(FeedService.class, context).postToTimeline(post).enqueue(new Callback<Feed>() {
            @Override
            public void onResponse(Call<Feed> call, Response<Feed> response) {

                cancelProgressDialog();
                if (response.isSuccessful()) {
                    // From now on every share method skips posting and uses this post's id.
                    feedModel = response.body();
                    // Drops the first list entry, the Feed option added first by getMediaApp,
                    // since the post now exists.
                    adapter.remove(0);
                    btnDone.setText("Done");
                    if (postDone != null)
                    postDone.onDone();
                } else
                    Toast.makeText(getContext(), "Failed to post feed", Toast.LENGTH_SHORT).show();
                // The else has no braces, so this runs for both successful and failed responses.
                Log.e("postToTimeline", response.message());
            }

            @Override
            public void onFailure(Call<Feed> call, Throwable t) {
                cancelProgressDialog();
                // Network or conversion failures leave feedModel null, so the next share action
                // tries to post again.
                Toast.makeText(context, getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() == null)
            return;

        // The library matches the request code itself and ignores results that did not come from
        // its chooser.
        if (easyImage != null) {
            easyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
                @Override
                public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                    // An empty result leaves the current file and cover as they are.
                    if (imageFiles.length < 1) {
                        return;
                    }
                    // Picking is single-image, so only the first entry is used. A new pick
                    // replaces file but does not delete the earlier one.
                    file = imageFiles[0].getFile();


                    Glide.with(getActivity()).load(file).into(imgCover);
                    btnRemove.setImageResource(R.drawable.ic_close_24dp);

                    // Gives the adapter a file URI, which turns btnRemove into the delete action
                    // on its next tap.
                    if (adapter != null && file != null)
                        adapter.setImage(Uri.fromFile(file.getAbsoluteFile()));
                }

            });
        }
    }

    /**
     * Copies src into dst under a name made from the current time in yyyyMMdd_HHmmss form. It
     * returns null if dst does not exist and cannot be made.
     */
    private File exportFile(File src, File dst) throws IOException {

        if (!dst.exists()) {
            // mkdir creates only the last folder, so dst's parent must already exist.
            if (!dst.mkdir()) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Names are only as fine as one second, so two exports within the same second produce the
        // same path and the second one overwrites the first.
        File file = new File(dst.getPath() + File.separator + "Svara_" + timeStamp + ".jpg");

        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(file).getChannel();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // Copies the whole source in a single transferTo call, starting at offset zero, and
            // the finally block closes both channels even if the copy throws.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }

        return file;
    }

    @Override
    public void deleteSelected(int pos) {
    }

}
