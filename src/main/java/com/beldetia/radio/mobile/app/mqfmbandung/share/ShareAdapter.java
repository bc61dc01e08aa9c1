/*
 * Shows a list of share targets and turns a tap on one into a call on the Caption callback.
 * Binding each row sets its icon and name and installs a click handler. The handler first copies
 * the caption to the clipboard, then branches on the row's app package. The share, shareTo and
 * shareInstagram methods build ACTION_SEND intents whose text is the caption followed by a feed
 * link made from the base share URL, the feed id and the logged-in user id. The image Uri set
 * through setImage is what share and shareInstagram attach as a stream.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.share;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

import java.io.File;

public class ShareAdapter extends ListAdapter<ShareModel, ShareHolder> {

    /**
     * MORE_PACKAGE and FEED_PACKAGE are markers compared against ShareModel.getAppPackage in the
     * click handler, while INSTAGRAM_PACKAGE is also passed to Intent.setPackage.
     */
    public static final String MORE_PACKAGE = "more";
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    public static final String LINE_PACKAGE = "jp.naver.line.android";
    public static final String TWITTER_PACKAGE = "com.twitter.android";
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";
    public static final String MESSANGER_PACKAGE = "com.facebook.orca";
    public static final String FEED_PACKAGE = "feed";
    BaseActivity activity;
    ModelWithAction modelWithAction;
    Caption caption;
    /**
     * When null, share sends text only and shareInstagram stops with a toast.
     */
    Uri image;

    public Uri getImage() {
        return image;
    }

    public void setImage(Uri image) {
        this.image = image;
    }

    File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * The activity serves as the Context for the clipboard, toasts and startActivity. The caption
     * supplies the text and carries out the action each tap picks.
     */
    public ShareAdapter(BaseActivity activity, ModelWithAction modelWithAction, Caption caption){
        this.activity = activity;
        this.modelWithAction = modelWithAction;
        this.caption = caption;
    }

    @Override
    public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareHolder(parent);
    }

    @Override
    public void onBindViewHolder(ShareHolder holder, int position) {
        final ShareModel shareModel = get(position);
        // A Drawable, when present, takes precedence over the icon resource id.
        if (shareModel.getDrawable() != null)
            holder.imgIcon.setImageDrawable(shareModel.getDrawable());
        else
            holder.imgIcon.setImageResource(shareModel.getIcon());
        // Only the feed row is tinted black. The else branch must clear the filter because rows
        // are recycled, and a reused holder would otherwise keep the tint.
        if (shareModel.getAppPackage().equals(FEED_PACKAGE)) {
            holder.imgIcon.setColorFilter(Color.BLACK);
        } else {
            holder.imgIcon.clearColorFilter();
        }
        holder.txtName.setText(shareModel.getName());
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copy runs before the branch, so the caption reaches the clipboard even for
                // "more" and feed, though the toast appears only in the Instagram and
                // direct-package branches.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copy", caption.getCaption());
                clipboard.setPrimaryClip(clip);
                // getAppPackage must be non-null here, since equals is called on it.
                if (shareModel.getAppPackage().equals(MORE_PACKAGE)) {
                    caption.share();
                }else if (shareModel.getAppPackage().equals(INSTAGRAM_PACKAGE)) {
                    Toast.makeText(activity, "Caption copied to clipboard", Toast.LENGTH_SHORT).show();
                    caption.shareToInstagram();
                }else if (shareModel.getAppPackage().equals(FEED_PACKAGE)) {
                    caption.postFeed();
                }else {
                    Toast.makeText(activity, "Caption copied to clipboard", Toast.LENGTH_SHORT).show();
                    caption.shareTo(shareModel.getAppPackage());
                }
            }
        });
    }
    public void share(String feedId) {
        String mediaShareUrl = "";
        final String caption = this.caption.getCaption();
        // For example, feedId "42" yields the base share URL + "feed/42?app_source=" + user id,
        // placed on the line after the caption.
        mediaShareUrl = AuthenticationUtils.getBaseShareUrl() + "feed/" + feedId +"?app_source="+ AuthenticationUtils.getLoggeInAppUserId(activity);
        mediaShareUrl = caption + "\n" + mediaShareUrl;

        // The GET_CONTENT action is replaced on the next line, so the chooser receives an
        // ACTION_SEND intent.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setAction(Intent.ACTION_SEND);

        if (image != null)
        intent.putExtra(Intent.EXTRA_STREAM, image);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, mediaShareUrl);
        intent.setType("text/plain");
        Intent chooser = null;
        // The chooser lists any app that accepts the intent, so this method has no
        // ActivityNotFoundException handling, unlike shareTo.
        chooser = Intent.createChooser(intent, "Share to...");
        activity.startActivity(chooser);
    }

    public void shareTo(String feedId, String packageName) {
        String mediaShareUrl = "";
        final String caption = this.caption.getCaption();
        mediaShareUrl = AuthenticationUtils.getBaseShareUrl() + "feed/" + feedId +"?app_source="+ AuthenticationUtils.getLoggeInAppUserId(activity);
        Intent i = new Intent();
        i.setAction(android.content.Intent.ACTION_SEND);
        i.putExtra(android.content.Intent.EXTRA_TEXT, caption + "\n" + mediaShareUrl);
        i.setType("text/plain");
        // setPackage restricts resolution to one app. If that app is missing, startActivity throws
        // ActivityNotFoundException, which is caught to show the raw package name.
        i.setPackage(packageName);
        try {
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, packageName + " have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareInstagram(String feedId) {
        // Without an image it returns before building any link or intent.
        if (image == null) {
            Toast.makeText(activity, "No image to share.", Toast.LENGTH_SHORT).show();
            return;
        }
        String mediaShareUrl = "";
        final String caption = this.caption.getCaption();
        mediaShareUrl = AuthenticationUtils.getBaseShareUrl() + "feed/" + feedId +"?app_source="+ AuthenticationUtils.getLoggeInAppUserId(activity);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, caption + "\n" + mediaShareUrl);
        shareIntent.putExtra(Intent.EXTRA_STREAM, image);
        shareIntent.setPackage(INSTAGRAM_PACKAGE);
        activity.startActivity(shareIntent);
    }


    public void postToTimeline() {

    }

    /**
     * Implemented by the host. getCaption is read on every tap and by each share method, and each
     * tap calls exactly one of the other four.
     */
    public interface Caption {
        String getCaption();
        void postFeed();
        void shareTo(String packageName);

        void share();

        void shareToInstagram();
    }
}
