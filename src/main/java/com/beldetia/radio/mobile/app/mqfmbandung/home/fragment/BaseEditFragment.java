/*
 * Base for edit screens where the user picks a cover image and submits it. onCreate builds a
 * single-image EasyImage picker. Tapping the change-picture button checks both storage
 * permissions, requesting them if needed, before the subclass's showImageChooser runs. The picked
 * file arrives through onActivityResult, is stored and shown, and checkFinished lets the subclass
 * update mFinished. That flag tints the done item and gates submission. Submitting as a non-guest
 * shows a non-cancelable progress dialog and calls uploadImage one second later, while mProcessing
 * blocks repeat taps.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogUploadProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

public abstract class BaseEditFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code shared by the permission request and its result handler.
     */
    protected static final int IMAGE_REQUEST_CODE = 1;

    /**
     * mFinished enables the done action; mProcessing is set on submit to stop a second submission,
     * and in this class it is cleared only in onCreate.
     */
    protected boolean mFinished, mProcessing;
    protected MenuItem mActionDone;
    protected Uri mCoverArtUri, mCoverArtOri;
    protected File mCoverArtData;
    protected int mSelectedTextColor, mDefaultTextColor;

    protected ImageView mCoverArt;
    protected Button mBtnChangePicture;
    protected EasyImage easyImage;
    protected DialogUploadProgress dialogUploadProgress;

    /**
     * Called after each picked image so the subclass can recompute mFinished from its form.
     */
    protected abstract void checkFinished();

    @Override
    public boolean isMenuSearchVisible(){return false;}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        mFinished = false;
        mProcessing = false;

        // Without a context the picker is not built and easyImage stays null.
        if(getContext() == null) return;

        easyImage = new EasyImage.Builder(getContext())
                .setCopyImagesToPublicGalleryFolder(true)
                .setFolderName("Svara")
                .allowMultiple(false)
                .setChooserTitle("Choose Picture")
                .build();
    }

    /**
     * Returns early until the menu has been created. mutate() keeps the color filter from changing
     * the drawable shared with other uses of the icon. The icon is dark (black_85) when finished
     * and faint (black_25) otherwise.
     */
    protected void tintMenu(Context context) {
        if (mActionDone == null) return;
        Drawable icon = mActionDone.getIcon();
        icon.mutate().setColorFilter(ContextCompat.getColor(context, mFinished ? R.color.black_85 : R.color.black_25), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Retints on start, since mFinished may have changed while the fragment was stopped.
        tintMenu(getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_ok,menu);
        mActionDone = menu.findItem(R.id.action_done);
        tintMenu(getContext());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id != R.id.action_done) {
            return super.onOptionsItemSelected(item);
        }
        // The tap is consumed but ignored while the form is incomplete or an upload is already
        // running.
        if(!mFinished || mProcessing) return true;
        // Guests are sent to login instead; mProcessing stays false, so they can submit again
        // afterwards.
        if (AuthenticationUtils.isGuest(getContext())) {
            AuthenticationUtils.goLogin(getActivity());
            return true;
        }
        mProcessing = true;
        // The dialog receives the picked image's URI string, or an empty string when none was
        // picked.
        dialogUploadProgress = DialogUploadProgress.newInstance(getContext(), mCoverArtUri == null ? "" : mCoverArtUri.toString(),"Image");
        dialogUploadProgress.setCancelable(false);
        dialogUploadProgress.show(getBaseActivity().getFragmentManager(),"Image");
        // The upload starts one second after the dialog is shown, posted on the current thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                uploadImage();
            }
        },1000);
        return true;
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int position){

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_change_picture:
                launchImageChooser();
                break;
        }
    }

    protected abstract void uploadImage();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        // Only the image request is handled; the chooser opens only when the first two results are
        // both 0, which is PERMISSION_GRANTED.
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (grantResult.length > 0 && grantResult[0] == 0 && grantResult[1] == 0) {
                    showImageChooser();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        easyImage.handleActivityResult(requestCode,resultCode,data,getBaseActivity(),new DefaultCallback(){
            @Override
            public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                // Ignores an empty pick or a fragment that is no longer attached.
                if(imageFiles.length < 1 || getContext() == null) return;
                // Only the first file is used, matching allowMultiple(false).
                mCoverArtData = imageFiles[0].getFile();
                mCoverArtUri = Uri.fromFile(mCoverArtData.getAbsoluteFile());
                Glide.with(getContext()).load(mCoverArtData.getPath()).into(mCoverArt);

                checkFinished();
            }
        });
    }

    protected abstract void showImageChooser();

    /**
     * Creates dst with a single mkdir and returns null if that fails. It then copies src into dst
     * with FileChannel.transferTo, naming the copy from the current time, e.g.
     * Svara_20240101_093000.jpg. Both channels are closed in the finally block even when the copy
     * throws.
     */
    private File exportFile(File src, File dst) throws IOException {

        //if folder does not exist
        if (!dst.exists()) {
            if (!dst.mkdir()) {
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File expFile = new File(dst.getPath() + File.separator + "Svara_" + timeStamp + ".jpg");
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(expFile).getChannel();
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
        }

        try {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }

        return expFile;

    }

    /**
     * Both read and write storage must be granted to open the chooser directly. On API 23 and up,
     * both are requested together and the answer arrives in onRequestPermissionsResult. Below API
     * 23 they are granted at install time, so the chooser opens at once.
     */
    private void launchImageChooser() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showImageChooser();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, IMAGE_REQUEST_CODE);
            } else showImageChooser();
        }
    }
}
