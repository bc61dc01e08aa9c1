/*
 * Lets a user share a content item to the timeline with a caption, a public or private choice and
 * an optional cover picture, or edit the caption and picture of an existing feed entry. The
 * factory methods decide what is posted: with no argument the user picks content through
 * SelectContentFragment, with this fragment as its target and the choice arriving in
 * onContentSelected; given a Feed, the fragment edits that entry and passes the result to a dialog
 * callback. onStart shows the chosen content. The done menu item either uploads a picked image and
 * then posts with the returned link, or posts at once. Picking a picture goes through a storage
 * permission check and ImageChooser, and the result sets imgFromUser so that later onStart calls
 * keep the user's picture.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.post;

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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FeedService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogActionManager;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogUploadProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ImageChooser;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.upload.UploadHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Registers itself as the target of SelectContentFragment, so the content chosen there comes back
 * through onContentSelected.
 */
public class PostFragment extends BaseFragment implements View.OnClickListener,
        SelectContentFragment.ContentSelectedListener {

    private static final int IMAGE_REQUEST_CODE = 1;

    private int mDefaultTextColor;
    private int mSelectedTextColor;
    private int mMenuDoneColor;
    /**
     * Becomes true once content is shown in onStart. checkFinished sets it only when both a picked
     * image file and selected content exist. tintMenu uses it to pick the done icon color.
     */
    private boolean mFinished;
    private RadioButton mRadioPublic;
    private RadioButton mRadioPrivate;
    private Button mBtnAddPlaylist;
    private Button mBtnChangePicture;
    private MenuItem mMenuDone;
    private TextView mTvTitle;
    private TextView mTvAuthor;
    private TextView mTvSubtitle;
    private TextView mTvError;
    ImageChooser imageChooser;

    /**
     * False when a factory method already fixed the content; onCreateView then hides the
     * add-content button so the choice cannot change.
     */
    private boolean canSelectContent = true;


    private ImageView mCoverImage;
    private EditText mEtCaption;
    private ModelWithAction mSelectedContent;
    private Uri mCoverArtUri;
    /**
     * The picked image file that uploadImage sends. checkFinished also uses it to decide
     * mFinished.
     */
    private File mCoverArtData;

    DialogUploadProgress dialogUploadProgress;

    private FeedService mService;
    /**
     * True after the user picks a picture. It makes the done action upload the file first and
     * stops onStart from replacing the preview with the remote cover. Choosing new content resets
     * it.
     */
    private boolean imgFromUser = false;


    /**
     * Non-null only when the fragment was built from an existing Feed. postToTimeline then edits
     * that entry instead of creating a new one.
     */
    private Feed mFeed;
    private DialogActionManager.ClickOnDialog mClickOnDialog;
    /**
     * Index of the edited feed, passed back unchanged to mClickOnDialog after a successful edit.
     */
    private int position;


    public PostFragment() {
    }

    public static PostFragment newInstance() {
        return new PostFragment();
    }

    /**
     * Fixes the content to post and disables selecting other content.
     */
    public static PostFragment newInstance(ModelWithAction content) {
        PostFragment fragment = new PostFragment();
        fragment.mSelectedContent = content;
        fragment.canSelectContent = false;
        return fragment;
    }

    /**
     * Edit mode: the content type code from the feed chooses which getter on the feed gives the
     * attached content. An unknown code only logs a warning and leaves mSelectedContent null, so
     * postToTimeline later closes its dialog without sending anything.
     */
    public static PostFragment newInstance(Feed feed, DialogActionManager.ClickOnDialog clickOnDialog, int postion) {
        PostFragment fragment = new PostFragment();
        fragment.mClickOnDialog = clickOnDialog;
        fragment.position = postion;
        switch (ModelContract.getCategoryInt(feed.getContentType())) {
            case 7:
                fragment.mSelectedContent = feed.getPlaylist();
                break;
            case 3:
                fragment.mSelectedContent = feed.getAlbum();
                break;
            case 2:
                fragment.mSelectedContent = feed.getArtist();
                break;
            case 1:
                fragment.mSelectedContent = feed.getMusic();
                break;
            case 23:
                fragment.mSelectedContent = feed.getVideo();
                break;
            case 5:
                fragment.mSelectedContent = feed.getAccount();
                break;
            case 6:
                fragment.mSelectedContent = feed.getUpload();
                break;
            case 4:
                fragment.mSelectedContent = feed.getRadio();
                break;
            case 8:
                fragment.mSelectedContent = feed.getRadioContent();
                break;
            default:
                Timber.w("Content type not defined: %s", feed.getContentType());
        }
        fragment.canSelectContent = false;
        fragment.mFeed = feed;
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_post, container, false);

        // Views are looked up on every inflate because onStart and the click handlers read these
        // fields.
        mRadioPrivate = view.findViewById(R.id.radio_private);
        mRadioPublic = view.findViewById(R.id.radio_public);
        mBtnAddPlaylist = view.findViewById(R.id.btn_add_content);
        mTvError = view.findViewById(R.id.tv_error);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubtitle = view.findViewById(R.id.tv_subtitle);
        mTvAuthor = view.findViewById(R.id.tv_author);
        mCoverImage = view.findViewById(R.id.img_cover_art);
        mEtCaption = view.findViewById(R.id.et_caption);
        mBtnChangePicture = view.findViewById(R.id.btn_change_picture);

        // Public is the default visibility; the private radio's checked state is what becomes the
        // feed's private flag.
        mRadioPublic.setChecked(true);

        mBtnChangePicture.setOnClickListener(this);
        mRadioPublic.setOnClickListener(this);
        mRadioPrivate.setOnClickListener(this);
        if (canSelectContent)
            mBtnAddPlaylist.setOnClickListener(this);
        else
            mBtnAddPlaylist.setVisibility(View.GONE);

        // Get colors
        mDefaultTextColor = ContextCompat.getColor(getContext(), R.color.greyish_brown);
        mSelectedTextColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        mMenuDoneColor = ThemeHelper.getColorAttr(getContext(), R.attr.colorIcon1);

        // Reset on each new view, so a recreated view starts unfinished until onStart finds
        // content.
        mFinished = false;

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Authenticated FeedService for this fragment. ImageChooser is bound to the fragment so
        // its picker result comes back through onActivityResult.
        mService = ServiceGenerator.createServiceWithAuth(FeedService.class, getContext());
        imageChooser = new ImageChooser(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_ok, menu);
        // Held so that setMenuDoneTint and tintMenu can recolor the done icon later, after onStart
        // or after an image is picked.
        mMenuDone = menu.findItem(R.id.action_done);

        // Set menu tint
        setMenuDoneTint(getContext());
    }

    @Override
    public void onClick(View v) {
        // The radio clicks only change text colors. resetRadioTextColor runs first so that only
        // the clicked option shows the selected color.
        switch (v.getId()) {
            case R.id.btn_add_content:
                startSelectContentFragment();
                break;
            case R.id.radio_public:
                resetRadioTextColor();
                mRadioPublic.setTextColor(mSelectedTextColor);
                break;
            case R.id.radio_private:
                resetRadioTextColor();
                mRadioPrivate.setTextColor(mSelectedTextColor);
                break;
            case R.id.btn_change_picture:
                launchImageChooser();
                break;

        }
    }


    /**
     * Sends the post. image is the uploaded link, or null when no new picture was uploaded or the
     * upload failed. If onOptionsItemSelected already showed the progress dialog it is reused;
     * otherwise one is created here.
     */
    private void postToTimeline(String image){
        getBaseActivity().hideKeyBoard();

        if (dialogUploadProgress == null) {
            // Preview image chosen in order: the uploaded link, then the picked local file, then
            // the edited feed's 300 image, otherwise an empty string.
            String img = image == null ? mCoverArtUri == null ? mFeed == null ? "" : mFeed.getImages().getImage300() : mCoverArtUri.toString() : image;
            dialogUploadProgress = DialogUploadProgress.newInstance(getContext(), img, "Image");
            dialogUploadProgress.setCancelable(false);
            dialogUploadProgress.show(getBaseActivity().getFragmentManager(), "Feed");
        }
        dialogUploadProgress.tag(mEtCaption.getText().toString(), "Creating");

            // Without content there is nothing to post, so the dialog is closed and cleared,
            // letting a later attempt create a fresh one.
            if (mSelectedContent == null) {
                dialogUploadProgress.dismiss();
                dialogUploadProgress = null;
                return;
            }

            // Create path: the feed starts from nullify() and only the fields set below are
            // filled. A missing image is sent as a single space. An empty caption is sent as null.
            if (mFeed == null){
                Feed feed = new Feed();
                feed.nullify();

                feed.setFeedContentId(mSelectedContent.getId());
                feed.setImage(image == null ? " " : image);
                feed.setPrivate(mRadioPrivate.isChecked());
                feed.setContentType(mSelectedContent.getContentTypeString());
                feed.setReason(Util.getFeedReason(mSelectedContent.getContentTypeString()));
                if (mEtCaption.getText().toString().isEmpty())
                    feed.setCaption(null);
                else
                    feed.setCaption(mEtCaption.getText().toString());

                BaseActivity context = getBaseActivity();
                ServiceGenerator.createServiceWithAuth(FeedService.class, context).postToTimeline(feed).enqueue(new Callback<Feed>() {
                    @Override
                    public void onResponse(Call<Feed> call, Response<Feed> response) {
                        dialogUploadProgress.dismiss();
                        if (!response.isSuccessful()) {
                            Toast.makeText(context, context.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The first display line of the content names what was posted in the
                        // snackbar; the fragment is then closed through the activity.
                        context.showSnackBar( mSelectedContent.getLines().get(0)+" posted" );
                        context.finishFragment(PostFragment.this);
                    }

                    @Override
                    public void onFailure(Call<Feed> call, Throwable t) {
                        dialogUploadProgress.dismiss();
                        Toast.makeText(context, context.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                    }
                });
            }else{

                // Edit path: the preview switches to the new link, or keeps the feed's 300 image.
                // The request sends only the image, falling back to the original-size image, and
                // the caption.
                dialogUploadProgress.changeImage(image == null ? mFeed.getImages().getImage300() :image );

                Feed feed = new Feed();
                feed.nullify();

                feed.setImage( image == null ? mFeed.getImages().getImageOri() :image );
                if (mEtCaption.getText().toString().isEmpty())
                    feed.setCaption(null);
                else
                    feed.setCaption(mEtCaption.getText().toString());

                BaseActivity context = getBaseActivity();
                ServiceGenerator.createServiceWithAuth(FeedService.class, context).editTimeline( feed, mFeed.getId()).enqueue(new Callback<Feed>() {
                    @Override
                    public void onResponse(Call<Feed> call, Response<Feed> response) {
                        dialogUploadProgress.dismiss();

                        // On success the single returned image is copied into all four Images
                        // sizes. The owner is carried over from the edited feed. Caption and
                        // images are written into mFeed itself, so the caller sees the update
                        // through mClickOnDialog before the fragment closes.
                        Feed feed = response.body();
                        if (response.isSuccessful()){
                            Images images = new Images();
                            images.setImage64(feed.getImage());
                            images.setImage150(feed.getImage());
                            images.setImage300(feed.getImage());
                            images.setImage640(feed.getImage());
                            feed.setImages(images);
                            feed.setOwner(mFeed.getOwner());
                            mFeed.setCaption(feed.getCaption());
                            mFeed.setImages(images);
                            if (mClickOnDialog != null)
                                mClickOnDialog.onAction(position, mFeed);
                            context.finishFragment(PostFragment.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<Feed> call, Throwable t) {
                        dialogUploadProgress.dismiss();
                        Toast.makeText(context, context.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                    }
                });
            }
    }

    /**
     * Writes the image and caption into mFeed and then posts a new feed for the selected content.
     * Unlike postToTimeline, an empty caption becomes a single space here, and a missing image
     * falls back to the content's medium cover. Returns early when no content is selected.
     */
    private void updateTimeline(String img){
        getBaseActivity().hideKeyBoard();

        if (mSelectedContent == null) return;

        mFeed.setImage( img == null ? mFeed.getCoverImageExtraLarge() : img );
        if (mEtCaption.getText().toString().isEmpty())
            mFeed.setCaption(" ");
        else
            mFeed.setCaption(mEtCaption.getText().toString());

        Feed feed = new Feed();
        feed.nullify();

        feed.setFeedContentId(mSelectedContent.getId());
        feed.setImage( img == null ? mSelectedContent.getCoverImageMedium() :img );
        feed.setContentType(mSelectedContent.getContentTypeString());
        feed.setPrivate(mRadioPrivate.isChecked());
        feed.setReason(Util.getFeedReason(mSelectedContent.getContentTypeString()));
        if (mEtCaption.getText().toString().isEmpty())
            feed.setCaption(" ");
        else
            feed.setCaption(mEtCaption.getText().toString());

        BaseActivity context = getBaseActivity();
        ServiceGenerator.createServiceWithAuth(FeedService.class, context).postToTimeline(feed).enqueue(new Callback<Feed>() {
            @Override
            public void onResponse(Call<Feed> call, Response<Feed> response) {
                // Any response, successful or not, closes the fragment; only a transport failure
                // shows the network toast.
                getBaseActivity().finishFragment(PostFragment.this);
            }

            @Override
            public void onFailure(Call<Feed> call, Throwable t) {
                Toast.makeText(context, PostFragment.this.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Needs an attached activity to push the fragment. The target link lets the selection reach
     * onContentSelected.
     */
    private void startSelectContentFragment() {
        if (getBaseActivity() != null) {
            SelectContentFragment fragment = SelectContentFragment.newInstance();
            fragment.setTargetFragment(this, 0);
            getBaseActivity().startFragment(fragment);
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_post_title);
    }

    private void setMenuDoneTint(Context context) {
        if (mMenuDone != null) {
            // mutate() gives this menu item its own drawable state, so the color filter does not
            // tint other users of the same icon resource.
            mMenuDone.getIcon().mutate().setColorFilter(mMenuDoneColor, PorterDuff.Mode.SRC_IN);
        }
    }

    private void resetRadioTextColor() {
        mRadioPublic.setTextColor(mDefaultTextColor);
        mRadioPrivate.setTextColor(mDefaultTextColor);
    }

    /**
     * Takes the new content and clears imgFromUser, so the next onStart shows the new content's
     * cover instead of the previously picked picture.
     */
    @Override
    public void onContentSelected(ModelWithAction content) {
        mSelectedContent = content;
        imgFromUser = false;
    }

    /**
     * Shows the selected content each time the fragment starts, including when it comes back from
     * SelectContentFragment or the image picker.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (mSelectedContent != null) {
            SpannableString string = new SpannableString(
                    "by " +mSelectedContent.getAuthor());

            // The span starts at index 3, the length of "by ", so only the author name gets the
            // primary color.
            string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext()
                            , R.color.colorPrimary)),
                    3, string.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvError.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            mBtnAddPlaylist.setText("Change Content");

            if (mSelectedContent instanceof Playlist) {
                mTvSubtitle.setVisibility(View.VISIBLE);
                mTvSubtitle.setText((((Playlist) mSelectedContent).getContentCount() + " tracks"));
            } else {
                mTvSubtitle.setVisibility(View.GONE);
            }

            mTvTitle.setText(mSelectedContent.getLines().get(0));

            // An empty author keeps its layout space (INVISIBLE) rather than collapsing like the
            // subtitle.
            if (!mSelectedContent.getAuthor().isEmpty()) {
                mTvAuthor.setText(string);
                mTvAuthor.setVisibility(View.VISIBLE);
            } else {
                mTvAuthor.setVisibility(View.INVISIBLE);
            }

            // Skipped when the user picked a picture, so returning from the picker does not
            // overwrite the local preview. In edit mode the feed's cover and caption are loaded;
            // otherwise the content's cover URL is prefixed with the API URL and loaded only if it
            // passes verifyUrl.
            if (!imgFromUser){
                if (mFeed != null) {
                    Glide.with(getContext())
                            .load(mFeed.getCoverImageMedium())
                            .apply(new RequestOptions()
                                    .centerCrop())
                            .into(mCoverImage);
                    mEtCaption.setText(mFeed.getCaption());
                }else{
                    String url = UrlUtil.appendApiUrl(mSelectedContent.getCoverImageMedium());
                    if (UrlUtil.verifyUrl(url))
                        Glide.with(getContext())
                                .load(url)
                                .apply(new RequestOptions()
                                        .centerCrop())
                                .into(mCoverImage);
                }
            }

            mMenuDoneColor = ThemeHelper.getColorAttr(getContext(), R.attr.colorIcon1);
            setMenuDoneTint(getContext());

            mFinished = true;
        }
    }

    /**
     * The done action sends guests to login instead of posting.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_done) {
            if (AuthenticationUtils.isGuest(getContext())) {
                AuthenticationUtils.goLogin(getActivity());
            } else {


                // With a picked picture, the progress dialog is shown first and the upload starts
                // after a 1000 ms delay. postToTimeline later finds the dialog already set and
                // reuses it.
                if (imgFromUser) {
                    dialogUploadProgress = DialogUploadProgress.newInstance(getContext(), mCoverArtUri.toString(), "Image");
                    dialogUploadProgress.setCancelable(false);
                    dialogUploadProgress.show(getBaseActivity().getFragmentManager(), "Image");

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            uploadImage();
                        }
                    }, 1000);
                    return true;
                }else {
                    postToTimeline(null);
                }

            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showImageChooser() {
        imageChooser.launchImageChooser(getContext());
    }

    /**
     * The picker opens only when both storage permissions are held. From Android M on they are
     * requested at runtime with request code 1, matched in onRequestPermissionsResult. On older
     * versions they are granted at install, so the picker opens directly.
     */
    private void launchImageChooser() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showImageChooser();

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            } else {
                showImageChooser();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the two
                // results equals PERMISSION_GRANTED only when both were granted. For example, 0 +
                // -1 = -1 keeps the picker closed.
                if ((grantResults.length > 0)
                        && (grantResults[0] + grantResults[1]) == PackageManager.PERMISSION_GRANTED) {
                    showImageChooser();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called after an image is picked. The done icon turns white when both a picked file and
     * content exist, otherwise it uses the windows_blue color.
     */
    private void checkFinished() {
        mFinished = mCoverArtData != null && mSelectedContent != null;
        tintMenu(getContext());
    }

    private void tintMenu(Context context) {
        if (mMenuDone != null) {
            Drawable icon = mMenuDone.getIcon();
            int colorRes = mFinished ? R.color.white : R.color.windows_blue;
            icon.mutate().setColorFilter(ContextCompat.getColor(context, colorRes),
                    PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void deleteSelected(int position) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    /**
     * Copies srcFile into destDir under a name built from "Svara_", a yyyyMMdd_HHmmss timestamp
     * and ".jpg", creating the directory first. Returns null if the directory cannot be created.
     * The copy streams the whole source through FileChannel.transferTo, and both channels are
     * closed in the finally block.
     */
    private File exportFile(File srcFile, File destDir) throws IOException {
        if (!destDir.exists() && (!destDir.mkdir())) {
            return null;
        }

        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timestamp = dateFormat.format(new Date());
        File destFile = new File(destDir.getPath()
                + File.separator
                + "Svara_"
                + timestamp
                + ".jpg");

        FileChannel src = null;
        FileChannel dest = null;
        try {
            src = new FileInputStream(srcFile).getChannel();
            dest = new FileOutputStream(destFile).getChannel();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            src.transferTo(0, src.size(), dest);
        } finally {
            if (src != null) src.close();
            if (dest != null) dest.close();
        }

        return destFile;
    }

    /**
     * Lets ImageChooser interpret the result. The callback stores the file and its absolute path
     * as a Uri, and marks the image as user-picked before checking that the fragment is still
     * attached. That way the state survives even when the preview cannot be drawn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imageChooser.handleActivityResult(requestCode, resultCode, data, getBaseActivity(), new ImageChooser.OnImagePicked() {
            @Override
            public void onPicked(File imgPath, int querySize) {
                mCoverArtData = imgPath;
                mCoverArtUri = Uri.parse(imgPath.getAbsolutePath());
                imgFromUser = true;
                if (getContext() == null)return;
                Glide.with(getContext())
                        .load(imgPath.getPath())
                        .into(mCoverImage);
                checkFinished();
            }
        });
    }

    /**
     * Uploads the picked file and then posts. On success the returned link becomes the feed image.
     * On failure postToTimeline gets null, so it falls back to the existing images.
     */
    private void uploadImage(){

        if (mCoverArtData != null) {
            UploadHelper.toImageFeed(getContext()).file(mCoverArtData).setUploadResult(new UploadHelper.UploadResult() {
                @Override
                public void onSuccess(String link) {
                    postToTimeline(link);
                }

                @Override
                public void onFailed() {
                    postToTimeline(null);
                }
            }).start();
        }
    }

    /**
     * Lets other code close this fragment through the hosting BaseActivity.
     */
    public void finishFragment(){
        getBaseActivity().finishFragment(this);
    }
}
