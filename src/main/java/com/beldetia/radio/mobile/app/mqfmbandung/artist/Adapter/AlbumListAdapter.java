/*
 * RecyclerView adapter that shows a list of Album entries, each with its name and a center-cropped
 * cover loaded through Glide. For each row it turns the medium cover path into a full URL and
 * loads it only when UrlUtil accepts that URL. Taps are handled at two levels: the whole item
 * defers to the album's own click action, while the inner row opens the album screen.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.Adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.viewholder.AlbumViewHolder;

public class AlbumListAdapter extends ListAdapter<Album, AlbumViewHolder> {
    private BaseActivity mActivity;

    public AlbumListAdapter(BaseActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        final Album album = get(position);

        holder.mTvTitle.setText(album.getName() );


        // When the built URL fails verification no load starts, and the holder keeps whatever
        // image it already shows.
        String url = UrlUtil.appendApiUrl(album.getCoverImageMedium());
        if (UrlUtil.verifyUrl(url)) {
            Glide.with(mActivity)
                    .load(url)
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.mCoverArt);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                album.onClick(mActivity);
            }
        });

        // mRow has its own handlers, separate from itemView: a tap asks the activity to show
        // AlbumFragment for this album's id.
        holder.mRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startFragment(AlbumFragment.newInstance(album.getId()));
            }
        });
        holder.mRow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                album.onLongClick(mActivity);
                // Returning true consumes the long press, so Android does not also fire the row's
                // click listener when the finger lifts.
                return true;
            }
        });
    }
}
