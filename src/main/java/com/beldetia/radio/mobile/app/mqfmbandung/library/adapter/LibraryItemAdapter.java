/*
 * Builds the fixed menu of library categories, one LibraryItem per category with a label, icon and
 * type code. The list is filled once in the constructor. Each row's holder receives its item
 * together with the account id and the fragment listener to bind with.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.adapter;

import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryItem;
import com.beldetia.radio.mobile.app.mqfmbandung.library.holder.LibraryItemHolder;

public class LibraryItemAdapter extends ListAdapter<LibraryItem, LibraryItemHolder> {

    /**
     * Type codes stored in each LibraryItem. They identify the category, while the on-screen order
     * comes from the add calls in initItem.
     */
    public static final int TYPE_MUSIC = 0;
    public static final int TYPE_ARTIST = 1;
    public static final int TYPE_ALBUM = 2;
    public static final int TYPE_RADIO = 3;
    public static final int TYPE_PODCAST = 4;
    public static final int TYPE_PLAYLIST = 5;
    public static final int TYPE_SERIES = 6;
    public static final int TYPE_PROGRAM = 7;
    public static final int TYPE_OFFLINE = 8;
    public static final int TYPE_PRIVATE_DOC = 9;

    private LibraryFragmentListener libraryFragmentListener;
    private String accountId;



    public LibraryItemAdapter(String accountId, LibraryFragmentListener lfl) {
        super();
        libraryFragmentListener = lfl;
        this.accountId = accountId;
        // Items are added during construction, so the adapter already holds its rows before it is
        // attached.
        initItem();
    }

    @Override
    public LibraryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LibraryItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(LibraryItemHolder holder, int position) {
        holder.bindView(get(position), accountId, libraryFragmentListener);
    }

    private void initItem() {

        LibraryItem playlist = new LibraryItem("Playlist", R.drawable.ic_playlist, TYPE_PLAYLIST);
        LibraryItem music = new LibraryItem("Music", R.drawable.ic_music, TYPE_MUSIC);
        LibraryItem artist = new LibraryItem("Artist", R.drawable.ic_artist, TYPE_ARTIST);
        LibraryItem album = new LibraryItem("Album", R.drawable.ic_album, TYPE_ALBUM);
        LibraryItem radio = new LibraryItem("Radio", R.drawable.ic_radio, TYPE_RADIO);
        LibraryItem podcast = new LibraryItem("Podcast", R.drawable.ic_radio_content, TYPE_PODCAST);
        LibraryItem series = new LibraryItem("Series", R.drawable.ic_series, TYPE_SERIES);
        LibraryItem offline = new LibraryItem("Offline Data", R.drawable.ic_offline_data, TYPE_OFFLINE);

        // Display order: Playlist first and Offline Data last among the always-present entries.
        add(playlist);
        add(music);
        add(artist);
        add(album);
        add(radio);
        add(podcast);
        add(series);
        add(offline);

        // Private Doc is appended at the end only when the private-doc setting is enabled at
        // construction time. The check is not repeated later, so there are eight or nine rows.
        if(AuthenticationUtils.isEnablePrivateDoc(SvaraApplication.getAppContext())){
            LibraryItem private_doc = new LibraryItem("Private Doc", R.drawable.ic_private_doc, TYPE_PRIVATE_DOC);
            add(private_doc);
        }

    }
}
