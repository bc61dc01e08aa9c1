/*
 * Base for album row holders: each bind tags the item with this album as its source and sets a
 * click that plays the listener's whole list, starting at the tapped position.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

import java.util.ArrayList;
import java.util.List;

abstract class BaseAlbumHolder extends RecyclerView.ViewHolder {

    private String albumId;

    BaseAlbumHolder(View itemView, String albumId) {
        super(itemView);

        this.albumId = albumId;
    }

    void onBindView(ModelWithAction data, int position, AlbumListener albumListener) {
        data.setSourceContentId(albumId);
        data.setSourceContentType("Album");
        itemView.setOnClickListener(v -> {
            if (albumListener.gelAllData().isEmpty()) {
                return;
            }
            List<PlayableModel> playableModels = new ArrayList<>();
            for (ModelWithAction action : albumListener.gelAllData()) {
                // A single non-playable item stops the whole click, so lists that mix in other
                // models, such as albums, never start playback.
                if (!(action instanceof PlayableModel)) {
                    return;
                }

                action.setSourceContentId(albumId);
                action.setSourceContentType("Album");
                playableModels.add((PlayableModel) action);
            }
            if (playableModels.isEmpty()) {
                return;
            }
            // position indexes playableModels, which keeps the listener's order because any
            // non-playable item has already ended the click.
            albumListener.getBaseActivity().Play(playableModels, position);
        });
    }
}
