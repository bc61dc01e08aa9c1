/*
 * Binds a track row in the album screen on top of BaseAlbumHolder. It shows the first two entity
 * lines as title and artist and wires an option button to the entity's long-click action.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

class TrackHolder extends BaseAlbumHolder{
    private TextView tvTitle, tvArtist;
    private View btnOption;

    /**
     * Private, so rows are built only through the parent-taking constructor below, which inflates
     * row_album_track.
     */
    private TrackHolder(View itemView, String heroId) {
        super(itemView, heroId);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvArtist = itemView.findViewById(R.id.tvArtist);
        btnOption = itemView.findViewById(R.id.btnOption);
    }

    @Override
    void onBindView(ModelWithAction entity, int position, AlbumListener listener) {
        // The base binding runs first, before the track-specific text and button are set.
        super.onBindView(entity, position, listener);
        tvTitle.setText((CharSequence) entity.getLines().get(0));
        tvArtist.setText((CharSequence) entity.getLines().get(1));
        btnOption.setOnClickListener(view -> entity.onLongClick(listener.getBaseActivity()));
    }

    TrackHolder(ViewGroup parent, String heroId){
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album_track, parent, false), heroId);
    }
}
