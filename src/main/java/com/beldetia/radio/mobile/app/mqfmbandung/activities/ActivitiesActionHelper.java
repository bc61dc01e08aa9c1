/*
 * Turns one user-activity record into display text and a click action, keyed on the category id
 * that ModelContract.getCategoryInt derives from the content type string. content builds the
 * subject line from the record's model, activity picks a localized phrase from the category and
 * status, and onClick opens a matching screen. ActivitiesHolder calls all three for each row with
 * the same content type, so a new category needs a case in each method to keep text and behaviour
 * consistent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities;

import android.content.res.Resources;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.music.MusicFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.podcastRadio.PodcastRadioFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;

public class ActivitiesActionHelper {
    // Case labels are the category ids returned by ModelContract.getCategoryInt
    public static String content(String contentType, ModelWithAction data) {
        // Each case casts data to the model class it expects, so a record whose content type and
        // model class disagree throws ClassCastException instead of reaching the default.
        switch (ModelContract.getCategoryInt(contentType)) {
            case 1:
                Music music = (Music) data;
                return music.getName() + " - " + music.getArtistFormatted();
            case 6:
                Upload upload = (Upload) data;
                // Upload text joins the name with the owner's first and last names, separated by a
                // space.
                return upload.getName() + " - " + upload.getOwner().getFirstName() + " " + upload.getOwner().getLastName();
            case 4:
                // This category uses only the first entry of getLines, so an empty lines list
                // throws IndexOutOfBoundsException.
                return data.getLines().get(0).toString();
            case 8:
                RadioContent podcast = (RadioContent) data;
                return podcast.getName() + " - " + podcast.getRadio().getName();
            case 23:
                Video video = (Video) data;
                // Video and document owners are shown by their first line; String.valueOf turns a
                // null entry into the text null rather than failing.
                return video.getName() + " - " + String.valueOf(video.getOwner().getLines().get(0));

            case 25:
                Document document = (Document) data;
                return document.getName() + " - " + String.valueOf(document.getOwner().getLines().get(0));
            default:
                // Categories without a case get the fixed text Content.
                return "Content";
        }
    }

    public static String activity(Resources resources, String contentType, String status) {
        switch (ModelContract.getCategoryInt(contentType)) {
            case 1:
                // Status sits on the right of equals, so a null status reaches the last branch
                // without a NullPointerException; an empty status and REMOVE_OFFLINE choose the
                // offline strings, and any other value chooses the playing string.
                if ("".equals(status)) {
                    return resources.getString(R.string.inter_activities_take_offline_music);
                } else if ("REMOVE_OFFLINE".equals(status)) {
                    return resources.getString(R.string.inter_activities_remove_offline_music);
                } else {
                    return resources.getString(R.string.inter_activities_playing_music);
                }
            case 4:
                // This category ignores status entirely.
                return resources.getString(R.string.inter_activities_listening_chanel);
            case 6:
                if ("".equals(status)) {
                    return resources.getString(R.string.inter_activities_take_offline_podcast);
                } else if ("REMOVE_OFFLINE".equals(status)) {
                    return resources.getString(R.string.inter_activities_remove_offline_podcast);
                } else {
                    return resources.getString(R.string.inter_activities_listening_podcast);
                }
            case 8:
                if ("".equals(status)) {
                    return resources.getString(R.string.inter_activities_take_offline_chanel_content);
                } else if ("REMOVE_OFFLINE".equals(status)) {
                    return resources.getString(R.string.inter_activities_remove_offline_chanel_content);
                } else {
                    return resources.getString(R.string.inter_activities_listening_chanel_content);
                }

            case 25:
                // Documents only check for DOWNLOAD; every other status, including empty or null,
                // reads as viewing.
                if ("DOWNLOAD".equals(status)) {
                    return resources.getString(R.string.inter_activities_download_document);
                } else {
                    return resources.getString(R.string.inter_activities_view_document);
                }
            case 23:
                if ("".equals(status)) {
                    return resources.getString(R.string.inter_activities_take_offline_video);
                } else if ("REMOVE_OFFLINE".equals(status)) {
                    return resources.getString(R.string.inter_activities_remove_offline_video);
                } else {
                    return resources.getString(R.string.inter_activities_watching_video);
                }

            default:
                return resources.getString(R.string.inter_activities_open);
        }
    }

    public static void onClick(BaseActivity activity, ModelWithAction data, String contentType) {
        // There is no default case, so a click on any other category does nothing.
        switch (ModelContract.getCategoryInt(contentType)) {
            case 1:
                // The new fragment gets the record id and the text of its first line.
                activity.startFragment(MusicFragment.newInstance(data.getId(), data.getLines().get(0).toString()));
                break;
            case 4:
                activity.startFragment(RadioProfileFragment.newInstance(data.getId(), data.getLines().get(0).toString()));
                break;
            case 8:
                activity.startFragment(PodcastRadioFragment.newInstance(data.getId(), data.getLines().get(0).toString()));
                break;

            case 23:
            case 25:
                // Video and document records handle the click through the model's own onClick.
                data.onClick(activity);
                break;
            case 6:
                activity.startFragment(PodcastFragment.newInstance(data.getId(), data.getLines().get(0).toString()));

                break;
        }
    }
}
