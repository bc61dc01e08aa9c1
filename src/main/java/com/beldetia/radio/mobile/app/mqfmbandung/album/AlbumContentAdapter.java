package com.beldetia.radio.mobile.app.mqfmbandung.album;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out an album screen as one list: the album's music items first, then a single section
 * header, then similar albums. Positions split on getMusicCount: below it they index the base
 * list, exactly at it is the header, and above it they index mSimilarAlbums shifted by one.
 * getItemViewType, get and getItemCount all rely on this split, so they must change together.
 * Binding tags each item with this album as its source before wiring click, long-click and
 * more-button actions.
 */
public class AlbumContentAdapter extends ListAdapter<ModelWithAction, RecyclerView.ViewHolder> {

    private static final int VIEW_NORMAL = 0;
    private static final int VIEW_SECTION_HEADER = 1;
    private static final int VIEW_ALBUM = 2;

    /**
     * Starts empty so getItemCount works before setSimilarAlbums is called; it must not be set to
     * null, since size and get are called on it directly.
     */
    private List<Album> mSimilarAlbums = new ArrayList<>();
    private String mAlbumId;
    private BaseActivity mActivity;

    public AlbumContentAdapter(BaseActivity activity, String albumId) {
        mActivity = activity;
        mAlbumId = albumId;
    }

    /**
     * Counts only the base list, bypassing this class's getItemCount override, which adds the
     * header and the similar albums.
     */
    public int getMusicCount() {
        return super.getItemCount();
    }

    public void setSimilarAlbums(List<Album> albums) {
        mSimilarAlbums = albums;
        // A full refresh, because the total count and every similar-album position change.
        notifyDataSetChanged();
    }

    public int getSimilarAlbumCount() {
        return mSimilarAlbums.size();
    }

    /**
     * Appends to the base list; the header sits at the music count, so adding music moves the
     * header and all similar albums further down.
     */
    public void addMusic(List<ModelWithAction> musics) {
        super.add(musics);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // VIEW_NORMAL has no case of its own, so music rows also get a Row3Line through the
        // default branch; only the header uses a different holder.
        switch (viewType) {
            case VIEW_ALBUM:
            default:
                return new Row3Line(parent);
            case VIEW_SECTION_HEADER:
                return new SimilarAlbumHeaderViewHolder(parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 music items and 2 similar albums, positions 0 to 2 are VIEW_NORMAL, 3 is the
        // header and 4 to 5 are VIEW_ALBUM.
        if (position < getMusicCount()) {
            return VIEW_NORMAL;
        } else if (position > getMusicCount()) {
            return VIEW_ALBUM;
        } else {
            return VIEW_SECTION_HEADER;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set before either branch, so every bound row is shown whatever state a recycled holder
        // carries.
        holder.itemView.setVisibility(View.VISIBLE);
        if (getItemViewType(position) == VIEW_SECTION_HEADER) {
            SimilarAlbumHeaderViewHolder headerViewHolder = (SimilarAlbumHeaderViewHolder) holder;
            headerViewHolder.mText.setText(mActivity.getString(R.string.fragment_album_similar_album));
            headerViewHolder.mText.setTextColor(mActivity.getTextColor());
        } else {
            Row3Line row3Line = (Row3Line) holder;
            ModelWithAction modelWithAction = get(position);
            // Tags the model with this album as its source content, on every bind.
            modelWithAction.setSourceContentId(mAlbumId);
            modelWithAction.setSourceContentType("Album");
            // getLines must return at least two entries, or these calls throw.
            row3Line.mTitle.setText(modelWithAction.getLines().get(0));
            row3Line.mSubtitleUpper.setText(modelWithAction.getLines().get(1));
            if (modelWithAction instanceof Music) {
                Music data = (Music) modelWithAction;
                row3Line.mImg.setVisibility(View.VISIBLE);
                Glide.with(mActivity)
                        .load(data.getCoverImageMedium())
                        .apply(new RequestOptions().centerCrop())
                        .into(row3Line.mImg);
                data.setSourceContentType("Album");
                data.setSourceContentId(mAlbumId);
                // The offline badge is set in both directions because a recycled row may still
                // show it from an earlier item.
                if (modelWithAction.onOffline()) {
                    row3Line.imgOffline.setVisibility(View.VISIBLE);
                } else {
                    row3Line.imgOffline.setVisibility(View.GONE);
                }
                row3Line.viewSubBot.setVisibility(View.VISIBLE);
                Glide.with(mActivity)
                        .load(R.drawable.ic_album_content)
                        .into(row3Line.icnSubtitleBottom);
                row3Line.mSubtitleBottom.setText(data.getAlbum().getName());
                Glide.with(mActivity)
                        .load(R.drawable.ic_artist_content)
                        .into(row3Line.icnSubtitleUpper);
                row3Line.icnSubtitleUpper.setVisibility(View.VISIBLE);
                // A tap queues every item from getAll as a PlayableModel and starts at this row's
                // position, which for music rows equals its index in the base list; each item is
                // cast, so all of them must implement PlayableModel or the cast throws.
                row3Line.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<PlayableModel> playableModels = new ArrayList<>();
                        for (ModelWithAction action : getAll()) {
                            action.setSourceContentType("Album");
                            action.setSourceContentId(mAlbumId);
                            playableModels.add((PlayableModel) action);
                        }
                        // Play is only called with a non-empty queue.
                        if (playableModels.size() > 0) {
                            mActivity.Play(playableModels, position);
                        }
                    }
                });
                row3Line.imgMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.onLongClick(mActivity);
                    }
                });
                row3Line.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        data.onLongClick(mActivity);
                        return true;
                    }
                });
            } else if (modelWithAction instanceof Album) {
                // Similar albums pass taps to Album.onClick and long taps to onLongClick, and
                // never show the offline badge.
                Album data = (Album) modelWithAction;
                row3Line.imgOffline.setVisibility(View.GONE);
                row3Line.mImg.setVisibility(View.VISIBLE);
                Glide.with(mActivity)
                        .load(data.getCoverImageMedium())
                        .apply(new RequestOptions().centerCrop())
                        .into(row3Line.mImg);
                row3Line.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.onClick(mActivity);
                    }
                });
                row3Line.imgMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.onLongClick(mActivity);
                    }
                });
                row3Line.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        data.onLongClick(mActivity);
                        return true;
                    }
                });
            }
            // Background and text color are reset after either branch so every content row follows
            // the activity's text color.
            row3Line.setBackgroundColor(0);
            row3Line.setTextColor(mActivity.getTextColor());
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, which is counted even with no music or no similar albums: 0
        // and 0 give a count of 1, with the header at position 0.
        return super.getItemCount() + mSimilarAlbums.size() + 1;
    }

    @Override
    public ModelWithAction get(int position) {
        if (position < getMusicCount()) {
            return super.get(position);
        } else if (position > getMusicCount()) {
            // Subtracts the music count and the header slot: with 3 music items, position 4 maps
            // to similar album 0.
            return mSimilarAlbums.get(position - getMusicCount() - 1);
        } else {
            // The header has no model, so callers must check the view type before calling get, as
            // onBindViewHolder does.
            Log.d("Adapter", "Cannot get header");
            return null;
        }
    }
}
