/*
 * Adapter that shows similar artists as circle items, each with the artist's name and a
 * center-cropped medium cover loaded by Glide. The play button is hidden for every holder, and
 * each item's button passes both taps and long presses to the Artist model, with the activity as
 * the host for whatever action follows.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.Adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.viewholder.SimilarArtistCircleViewHolder;

public class SimilarArtistCircleAdapter extends ListAdapter<Artist, SimilarArtistCircleViewHolder> {
    private BaseActivity mActivity;

    public SimilarArtistCircleAdapter(BaseActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public SimilarArtistCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimilarArtistCircleViewHolder holder = new SimilarArtistCircleViewHolder(parent);
        // Hidden once when the holder is created, because binding never changes it, so a recycled
        // holder stays without a play button.
        holder.btnPlay.setVisibility(View.GONE);

        return holder;
    }

    @Override
    public void onBindViewHolder(SimilarArtistCircleViewHolder holder, int position) {
        final Artist artist = get(position);
        holder.mUpperText.setText(artist.getName());

        String url = UrlUtil.appendApiUrl(artist.getCoverImageMedium());
        // The cover loads only if the URL built from the medium cover path passes verification;
        // otherwise the image view is left as it is.
        if (UrlUtil.verifyUrl(url)) {
            Glide.with(mActivity)
                    .load(url)
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.mImage);
        }

        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                artist.onClick(mActivity);
            }
        });
        holder.mBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                artist.onLongClick(mActivity);

                // Returning true consumes the long press, so the button's click listener does not
                // also run.
                return true;
            }
        });

    }
}
