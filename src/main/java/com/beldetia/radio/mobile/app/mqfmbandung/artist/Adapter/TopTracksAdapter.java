/*
 * Adapter for an artist's top-tracks list that reuses the two-line home row: the title is the
 * track name, the upper subtitle is the album name, and the small cover comes through
 * PlaceholderUtil. A tap turns the whole list into a playlist, tags every entry with this artist
 * as its source, and asks the activity to play it from the tapped row. Both a long press and the
 * more button open the track's own long-press action.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.Adapter;

import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.adapter.Row2Line;

import java.util.ArrayList;
import java.util.List;

public class TopTracksAdapter extends ListAdapter<Music, Row2Line> {
    private BaseActivity mActivity;
    private String mArtistId;

    public TopTracksAdapter(String artistId, BaseActivity activity) {
        this.mArtistId = artistId;
        this.mActivity = activity;
    }

    @Override
    public Row2Line onCreateViewHolder(ViewGroup parent, int viewType) {
        Row2Line row2Line = new Row2Line(parent);
        // The offline marker is hidden at creation, since these rows never show it.
        row2Line.imgOffline.setVisibility(View.GONE);

        return row2Line;
    }

    @Override
    public void onBindViewHolder(Row2Line holder, final int position) {
        // Each bind sets the row visible again, so a reused holder that was hidden somewhere else
        // still shows.
        holder.itemView.setVisibility(View.VISIBLE);

        final Music music = get(position);
        holder.mTitle.setText(music.getName());
        holder.mSubtitleUpper.setTextColor(ThemeHelper.getColorAttr(holder.itemView.getContext(), R.attr.colorText1));
        // The track must have an album, because its name is read here with no null check.
        holder.mSubtitleUpper.setText(music.getAlbum().getName());

        String url = music.getCoverImageSmall();

        PlaceholderUtil.into(holder.mImg.getContext(), music.getPlaceholder(), url, holder.mImg);

        // position is captured when the row is bound, so it is the index within the list as it
        // stood then. For example, a tap on the third row plays the whole list starting at index
        // 2.
        holder.itemView.setOnClickListener(view -> {
            List<PlayableModel> pados = new ArrayList<>();
            for (ModelWithAction m : getAll()) {
                // Every item is changed in place on each tap; the source type is set to "Album"
                // while the source id is the artist id given to this adapter.
                m.setSourceContentType("Album");
                m.setSourceContentId(mArtistId);
                // The cast requires every item in the list to be a PlayableModel, or the tap
                // throws ClassCastException.
                pados.add((PlayableModel) m);
            }
            mActivity.Play(pados, position);
        });
        holder.itemView.setOnLongClickListener(view -> {
            music.onLongClick(mActivity);
            return true;
        });
        // The more button runs the same action as a long press on the row.
        holder.btnMore.setOnClickListener(view -> music.onLongClick(mActivity));
    }

}
