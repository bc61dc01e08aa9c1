/*
 * Routes a link either to an in-app screen or to a web view. ReadLink checks whether the link uses
 * the app's own scheme. For such links, the path segment after the host marker picks a fragment,
 * which is built from the given id. Any other link opens in a web view fragment with the given
 * title. Every screen is opened through the activity's startFragment.
 */
package com.beldetia.radio.mobile.app.mqfmbandung;

import com.beldetia.radio.mobile.app.mqfmbandung.WebView.WebviewFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.ArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.membership.MembershipFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.PlaylistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

public class LinkUtils {
    /**
     * Path segments that a scheme link may end with; openFragment matches only five of them.
     */
    public static final String ALBUM = "Album";
    public static final String UPLOAD = "Upload";
    public static final String MUSIC = "Music";
    public static final String RADIO = "Radio";
    public static final String PREMIUM = "Premium";
    public static final String ACCOUNT = "Account";
    public static final String ARTIST = "Artist";
    public static final String RADIO_CONTENT = "RadioContent";
    public static final String PLAYLIST = "Playlist";

    public static void ReadLink(BaseActivity activity, String url, String id, String title){
        // A scheme link must contain the host marker, or plink[1] is out of bounds. For example, a
        // link ending in the marker followed by "Album" splits into two parts, and the album for
        // id opens.
        if (url.contains("svara://") ){
            String[] plink = url.split("play.svara.id/");
            openFragment(activity, id, plink[1]);
        }else{
            openWeb(activity, url, title);
        }
    }
    private static void openFragment(BaseActivity activity, String id, String plink){
        BaseFragment fragment = null;
        // The segment must equal a constant exactly, including case. A segment with extra text or
        // any other value leaves fragment null, and nothing opens.
        switch (plink) {
            case PREMIUM:
                fragment = MembershipFragment.newInstance();
                break;
            case ACCOUNT:
                fragment = UserProfileFragment.newInstance(id);
                break;
            case ALBUM:
                fragment = AlbumFragment.newInstance(id);
                break;
            case ARTIST:
                fragment = ArtistFragment.newInstance(id);
                break;
            case PLAYLIST:
                fragment = PlaylistFragment.newInstance(id);
                break;
        }

        if (fragment != null)
            activity.startFragment(fragment);
    }
    /**
     * Any link without the scheme, including ordinary web addresses, lands here.
     */
    private static void openWeb(BaseActivity activity, String url, String title){
        activity.startFragment(WebviewFragment.newInstance(url, title));
    }


}
