/*
 * Turns one Notification entity into a row of the activity feed and decides what tapping that row
 * does. onBindViewHolder first resets every view the row may have changed on an earlier bind. It
 * then fills the sender image and the timestamp and branches on the event type to set texts and
 * visibility. Last, it hands off to one of the setup methods, which attach click handlers. Every
 * handler first reports the notification as read through the NotificationListener, then opens a
 * fragment, calls the sender's own onClick, or, for a message tied to a "Radio" room, fetches that
 * radio over Retrofit and starts playback with the sender's username highlighted.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.notification;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Notification;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.NotificationFrom;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.NotificationMessage;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.CommentReplyFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.directMessage.DirectMessageFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.PlaylistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.SocialCommentFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.ocpsoft.prettytime.PrettyTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Field references are looked up once in the constructor and reused on every bind, so each bind
 * must set or reset every view it may touch.
 */
public class NotificationHolder extends RecyclerView.ViewHolder {
    private ImageView imgProfile,imgCover;
    private TextView tvTitle,tvSubtitle,tvSubtitle2,textButton;
    /**
     * containerButton wraps the follow button and is shown only for follow events; viewUnread is
     * the unread marker.
     */
    private View containerButton,viewUnread;

    /**
     * Builds a normal content row; the holder is inflated against the parent but not attached, as
     * RecyclerView requires.
     */
    NotificationHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_activities_content, parent, false));
    }

    /**
     * Builds a placeholder row from the loading layout through the same private constructor, so
     * the id lookups run against that layout instead of the content row.
     */
    public static NotificationHolder loading(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_loading, parent, false);
        return new NotificationHolder(rootView);
    }

    /**
     * Caches every child view once so binding does no further lookups; only the title is set to
     * the bold font.
     */
    private NotificationHolder(View rootView) {
        super(rootView);
        imgProfile = (ImageView) itemView.findViewById(R.id.imgProfile);
        imgCover = (ImageView) itemView.findViewById(R.id.imgCover);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvSubtitle = (TextView) itemView.findViewById(R.id.tvSubtitle);
        tvSubtitle2 = (TextView) itemView.findViewById(R.id.tvSubtitle2);
        textButton = (TextView) itemView.findViewById(R.id.textButton);
        containerButton = itemView.findViewById(R.id.containerButton);
        viewUnread = itemView.findViewById(R.id.viewUnread);

        FontHelper.Bold(itemView.getContext(),tvTitle);
    }
    /**
     * Rebinds a recycled holder to a new notification; position is passed through so the listener
     * can update the matching adapter item when the row is marked read or followed.
     */
    public void onBindViewHolder(Notification notification, final int position, final BaseActivity activity, final NotificationAdapter.NotificationListener listener) {

        // Recycled holders keep the visibility, images and click listeners of the item they showed
        // before, so everything optional is hidden or cleared here and re-enabled only by the
        // matching branch below.
        viewUnread.setVisibility(View.GONE);
        containerButton.setVisibility(View.GONE);
        imgCover.setVisibility(View.GONE);
        // Shows the blurred placeholder until the sender's real image loads a few lines below.
        Glide.with(imgProfile).load(R.drawable.bg_blur).into(imgProfile);
        tvSubtitle.setVisibility(View.GONE);


        if(!notification.isRead()) viewUnread.setVisibility(View.VISIBLE);

        // Only the follow, comment, like, reply, mention and direct branches re-enable a row
        // click, so for other event types and unmatched content categories the row stays inert.
        itemView.setClickable(false);
        itemView.setOnClickListener(null);


        // Assumes the sender list has at least one entry; an empty list would throw here.
        NotificationFrom from = notification.getmFrom().get(0);
        Glide.with(imgProfile).load(from.getImages().getImage150()).into(imgProfile);

        // The cutoff is now minus 28 days. A notification created 30 days ago falls before it and
        // gets an absolute date; one created 3 days ago gets PrettyTime text such as "3 days ago".
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, - 28);

        // Older than 28 days: show an absolute date instead of a relative one
        if(notification.getCreated().before(calendar.getTime()) ){
            // The pattern uses the device's default locale, so month abbreviations follow the
            // system language.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd yyyy");

            tvSubtitle2.setText(simpleDateFormat.format(notification.getCreated()));
        }else {
            PrettyTime prettyTime = new PrettyTime();

            tvSubtitle2.setText(prettyTime.format(notification.getCreated()));
        }

        // Lower-casing lets "Like" and "LIKE" match the lowercase cases; a null event type would
        // throw here.
        switch (notification.getEventType().toLowerCase()){
            case "like":
                tvTitle.setText(String.format("%s", notification.getFullName()));

                // The content type string is inserted into the localized "liked your …" template
                // as a format argument.
                tvSubtitle.setText(activity.getResources().getString(R.string.inter_notification_event_like,notification.getContentType()));


                tvSubtitle.setVisibility(View.VISIBLE);
                imgProfile.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvSubtitle2.setVisibility(View.VISIBLE);

                // The placeholder is loaded into the cover before the real image so a recycled
                // cover never briefly shows the previous item's picture.
                Glide.with(imgCover).load(R.drawable.bg_blur).into(imgCover);
                imgCover.setVisibility(View.VISIBLE);
                Glide.with(imgCover).load(notification.getImages().getImage150()).into(imgCover);
                setupLikeAction(notification,position,activity,listener);

                break;
            case "follow":
                tvTitle.setText(String.format("%s", notification.getFullName()));


                // Follow rows show no cover; setUpFollowEvent also hides it and reveals the follow
                // button instead.
                tvSubtitle.setText(activity.getResources().getString(R.string.inter_notification_event_follow));


                tvSubtitle.setVisibility(View.VISIBLE);
                imgProfile.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvSubtitle2.setVisibility(View.VISIBLE);

                setUpFollowEvent(notification,position,activity,listener);

                break;
            case "comment":

                // The comment title template takes both the sender name and the content type.
                tvTitle.setText(activity.getResources().getString(R.string.inter_notification_comment_your,notification.getFullName(),notification.getContentType()));

                // The comment, reply, mention and direct branches all read the message title, so
                // they depend on getmMessage returning non-null.
                tvSubtitle.setText(notification.getmMessage().getTitle());

                tvSubtitle.setVisibility(View.VISIBLE);
                imgProfile.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvSubtitle2.setVisibility(View.VISIBLE);

                Glide.with(imgCover).load(R.drawable.bg_blur).into(imgCover);
                imgCover.setVisibility(View.VISIBLE);
                Glide.with(imgCover).load(notification.getImages().getImage150()).into(imgCover);
                setupCommentAction(notification,position,activity,listener);

                break;
            case "reply":

                tvTitle.setText(String.format("%s", notification.getFullName()));

                tvSubtitle.setText(notification.getmMessage().getTitle());

                tvSubtitle.setVisibility(View.VISIBLE);
                imgProfile.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvSubtitle2.setVisibility(View.VISIBLE);

                setupReplayCommentAction(notification,position,activity,listener);

                break;

            case  "mention" :
                // Unlike the like and comment branches, this title text is fixed English rather
                // than a string resource.
                tvTitle.setText(String.format("%s mention you", notification.getFullName()));

                tvSubtitle.setText(notification.getmMessage().getTitle());

                tvSubtitle.setVisibility(View.VISIBLE);
                imgProfile.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvSubtitle2.setVisibility(View.VISIBLE);

                // Mention and direct events share one handler; where they go is decided by the
                // message's room type, not by the event type.
                setupMessageAction(notification,position,notification.getmMessage(),activity,listener);

                break;
            case "direct" :

                tvTitle.setText(String.format("%s message you", notification.getFullName()));

                tvSubtitle.setText(notification.getmMessage().getTitle());

                tvSubtitle.setVisibility(View.VISIBLE);
                imgProfile.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                tvSubtitle2.setVisibility(View.VISIBLE);

                setupMessageAction(notification,position,notification.getmMessage(),activity,listener);

                break;
            case "goto":
            case "noaction":
            // "goto", "noaction" and any unknown type collapse the row to empty hidden text with
            // no row click.
            default:
                tvTitle.setText("");
                tvSubtitle.setText("");
                tvSubtitle2.setText("");
                tvSubtitle.setVisibility(View.GONE);
                imgProfile.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                tvSubtitle2.setVisibility(View.GONE);

                break;
        }

        // Attached for every event type, including the default branch where the profile image is
        // hidden; it always marks the item read and opens the sender via its own onClick.
        imgProfile.setOnClickListener(v -> {

            listener.setReadNotification(notification,position);

            notification.getmFrom().get(0).onClick(activity);
        });



    }

    /**
     * Shows "following" with a transparent style or "follow" with a filled primary style,
     * depending on the sender's current follow state. The click listener itself comes from the
     * NotificationListener, so the follow or unfollow request and any later refresh live outside
     * this holder.
     */
    private void setUpFollowEvent(final Notification notification,
                                  final int position,
                                  final BaseActivity activity,
                                  final NotificationAdapter.NotificationListener listener) {

        if (notification.getmFrom().get(0).isFollowed()) {
            textButton.setText(activity.getString(R.string.inter_notification_following));
            textButton.setBackgroundResource(R.drawable.btn_flat_transparent);

            textButton.setOnClickListener(listener.unFollowClick(notification, position, notification.getmFrom().get(0).getId()));
            textButton.setTextColor(ThemeHelper.getColorAttr(activity, R.attr.colorIcon2));
        } else {
            textButton.setText(activity.getString(R.string.inter_notification_follow));
            textButton.setBackgroundResource(R.drawable.button_fill_rounded_primary);

            textButton.setOnClickListener(listener.followClick(notification, position, notification.getmFrom().get(0).getId()));
            textButton.setTextColor(Color.WHITE);
        }

        // Hiding the cover makes room for the button, which is the only element shown in that slot
        // for follow rows.
        imgCover.setVisibility(View.GONE);
        containerButton.setVisibility(View.VISIBLE);

        // Tapping the row itself, outside the button, marks it read and opens the sender's profile
        // through the same path as the profile image.
        itemView.setClickable(true);
        itemView.setOnClickListener(v -> {

            listener.setReadNotification(notification,position);

            notification.getmFrom().get(0).onClick(activity);
        });

    }


    /**
     * The content type is mapped to a category code by ModelContract.getCategoryInt. Code 20 opens
     * SocialCommentFragment and code 7 opens PlaylistFragment, both with the content id; any other
     * code leaves the row without a click handler.
     */
    private void setupCommentAction( Notification notification, int position, BaseActivity activity, NotificationAdapter.NotificationListener onClickListener) {

        if (ModelContract.getCategoryInt(notification.getContentType()) == 20) {
            itemView.setClickable(true);
            itemView.setOnClickListener(v -> {
                onClickListener.setReadNotification(notification,position);

                activity.startFragment(SocialCommentFragment.newInstance(notification.getContentId()));

            });
        }

        else if (ModelContract.getCategoryInt(notification.getContentType()) == 7) {
            itemView.setClickable(true);
            itemView.setOnClickListener(v -> {
                onClickListener.setReadNotification(notification,position);

                activity.startFragment(PlaylistFragment.newInstance(notification.getContentId()));

            });
        }
    }

    /**
     * Only content whose category code is 22 gets a row click, which opens CommentReplyFragment
     * for the content id with the extra argument 1; replies on other categories stay inert.
     */
    private void setupReplayCommentAction( Notification notification, int position, BaseActivity activity, NotificationAdapter.NotificationListener onClickListener) {

        if (ModelContract.getCategoryInt(notification.getContentType()) == 22) {
            itemView.setClickable(true);
            itemView.setOnClickListener(v -> {
                onClickListener.setReadNotification(notification,position);
                activity.startFragment(CommentReplyFragment.newInstance(notification.getContentId(),1));
            });
        }

    }

    /**
     * Uses the same category mapping as setupCommentAction: 20 opens the social comment screen and
     * 7 the playlist.
     */
    private void setupLikeAction( Notification notification, int position, BaseActivity activity, NotificationAdapter.NotificationListener onClickListener) {

        if (ModelContract.getCategoryInt(notification.getContentType()) == 20) {
            itemView.setClickable(true);
            itemView.setOnClickListener(v -> {
                onClickListener.setReadNotification(notification,position);

                activity.startFragment(SocialCommentFragment.newInstance(notification.getContentId()));

            });
        }

        else if (ModelContract.getCategoryInt(notification.getContentType()) == 7) {
            itemView.setClickable(true);
            itemView.setOnClickListener(v -> {
                onClickListener.setReadNotification(notification,position);

                activity.startFragment(PlaylistFragment.newInstance(notification.getContentId()));

            });
        }
    }

    /**
     * Username, room id and room type are read when the row is bound, not when it is tapped, so
     * message.getData() must be non-null at bind time. The click then routes by room type.
     */
    private void setupMessageAction( Notification notification, int position,NotificationMessage message,  BaseActivity activity, NotificationAdapter.NotificationListener onClickListener) {
        String username = message.getUsername();
        String roomId = message.getData().getRoomId();
        String roomType = message.getData().getRoomType();

        itemView.setClickable(true);
        itemView.setOnClickListener(v -> {
            onClickListener.setReadNotification(notification,position);
            // With an empty room id, a tap only marks the notification read and navigates nowhere.
            if(activity != null && !roomId.equals("")){
                // The case labels are matched exactly, "direct" lowercase and "Radio" capitalized;
                // any other room type does nothing after marking the item read.
                switch (roomType){
                    case "direct":

                        activity.startFragment(DirectMessageFragment.newInstancce(roomId,true,username));

                        break;
                    case "Radio":
                        // Fetches the radio profile asynchronously with an authenticated service;
                        // the callback runs later, so playback starts only after the network round
                        // trip.
                        ServiceGenerator
                                .createServiceWithAuth(RadioService.class,activity)
                                .getRadioProfile(roomId)
                                .enqueue(new Callback<Radio>() {
                                    @Override
                                    public void onResponse(Call<Radio> call, Response<Radio> response) {
                                        if(response.isSuccessful()){
                                            Radio radio = response.body();


                                            // A successful response with an empty body is ignored
                                            // silently.
                                            if(radio != null){
                                                // The radio is marked free before it is handed to
                                                // the activity for playback.
                                                radio.setFree(true);

                                                // The span covers the "@" plus the whole username:
                                                // for "ana" the text is "@ana", length 4, so the
                                                // span runs from 0 to username.length()+1 = 4.
                                                Spannable textSelected = new SpannableString("@"+username);
                                                textSelected.setSpan(new ForegroundColorSpan(Color.rgb(46,141,215)),0,username.length()+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                activity.playRadioWithMessage(radio,textSelected);


                                            }
                                        }else {
                                            // HTTP errors and network failures, handled below, are
                                            // only logged; the user sees no feedback and nothing
                                            // plays.
                                            Log.e("replyNotification","error get radio: "+response.message());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Radio> call, Throwable t) {
                                        Log.e("replyNotification","error get radio: "+t.getMessage());
                                    }
                                });
                        break;
                }

            }
        });

    }




}
