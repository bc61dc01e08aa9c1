/*
 * Binds album list entries to either track rows or album tiles, with one layout chosen for the
 * whole adapter by the type given at construction rather than per item.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

public class AlbumAdapter extends ListAdapter<ModelWithAction, BaseAlbumHolder> {
    public static final int TYPE_TRACK = 0;
    public static final int TYPE_ALBUM = 1;

    private int type;
    private String albumId;
    private AlbumListener albumListener;

    public AlbumAdapter(int type, String albumId, AlbumListener albumListener) {
        this.type = type;
        this.albumId = albumId;
        this.albumListener = albumListener;
    }

    @NonNull
    @Override
    public BaseAlbumHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; any type other than TYPE_ALBUM, including unknown values, falls
        // back to TrackHolder.
        switch (type) {
            case TYPE_TRACK:
            default:
                return new TrackHolder(parent, albumId);
            case TYPE_ALBUM:
                return new AlbumHolder(parent, albumId);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAlbumHolder holder, int position) {
        // Binding is handed to the holder together with the shared listener, so its clicks can
        // reach the activity and the full data list.
        holder.onBindView(get(position), position, albumListener);
    }
}
