/*
 * Holds the views of one playlist-content row, inflated from row_new_playlist_more_content and
 * looked up once. Binding code can then set text, icons and visibility without searching the view
 * tree again. The fields are public and are written directly by the adapters.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

/**
 * ViewHolder for Song item from New Playlist
 */

public class NewPlaylistMoreContentViewHolder extends RecyclerView.ViewHolder {
    /**
     * The whole row view, which the adapter uses as the click target.
     */
    public View mLayout;
    public ImageView mImageCoverArt;
    public ImageView mImageAddSong;
    public ImageView mImageSongAdded;
    public TextView mTvTitle;
    public TextView mTvSubtitleUpper;
    public TextView mTvSubtitleBottom;
    public ImageView imgOffline;
    public ImageView icnSubtitleUpper;
    public ImageView icnSubtitleBottom;
    public View viewSubBot;

    /**
     * Inflates with attachToRoot false: RecyclerView attaches the view itself, while passing
     * parent lets the layout's params apply.
     */
    public NewPlaylistMoreContentViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_playlist_more_content, parent, false));
    }

    public NewPlaylistMoreContentViewHolder(View itemView) {
        super(itemView);
        mLayout = itemView;
        mImageCoverArt = (ImageView) itemView.findViewById(R.id.img_cover_art);
        mImageAddSong = (ImageView) itemView.findViewById(R.id.img_add_song);
        mImageSongAdded = (ImageView) itemView.findViewById(R.id.img_added);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        // The generic subtitle fields are bound to the artist and album ids. The bottom subtitle
        // group (viewSubBot) is p_album.
        mTvSubtitleUpper = (TextView) itemView.findViewById(R.id.tv_artist);
        mTvSubtitleBottom = (TextView) itemView.findViewById(R.id.tv_album);
        imgOffline = (ImageView) itemView.findViewById(R.id.offline);
        icnSubtitleUpper = (ImageView) itemView.findViewById(R.id.icn_artist);
        icnSubtitleBottom = (ImageView) itemView.findViewById(R.id.icn_album);
        viewSubBot = (View) itemView.findViewById(R.id.p_album);

    }
}
