/*
 * Binds hosts to circular scroll tiles that show the host name and a cropped image. The upper text
 * carries the name, and the other parts of the shared view holder are hidden.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.moreinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.ScrollFlatCircleViewHolder;

/**
 * Host adapter for {@link ListAdapter}.
 */
public class MoreFeaturedHostAdapter extends ListAdapter<Host, ScrollFlatCircleViewHolder> {

    private Context mContext;

    public MoreFeaturedHostAdapter(Context ctx) {
        mContext = ctx;
    }

    @Override
    public ScrollFlatCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScrollFlatCircleViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ScrollFlatCircleViewHolder holder, int position) {
        holder.itemView.setVisibility(View.VISIBLE);
        final Host host = get(position);
        holder.mUpperText.setText(host.getName());
        // The lower text and play button are hidden on every bind, so a recycled holder never
        // shows them for a host.
        holder.mLowerText.setVisibility(View.GONE);
        holder.btnPlay.setVisibility(View.GONE);

        String imageUrl;
        // Uses the 300 image only when the images object exists and that URL is non-null and
        // non-empty; otherwise it falls back to the host picture.
        if (host.getImages() != null && host.getImages().getImage300() != null
                && !host.getImages().getImage300().equals("")) {
            imageUrl = UrlUtil.appendApiUrl(host.getImages().getImage300());
        } else {
            imageUrl = UrlUtil.appendApiUrl(host.getPicture());
        }

        // Loads only when the resolved URL passes verifyUrl; otherwise it clears the view so a
        // recycled tile drops any earlier image.
        if (UrlUtil.verifyUrl(imageUrl)) {
            Glide.with(mContext)
                    .load(imageUrl)
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.mImage);
        } else {
            Glide.with(mContext).clear(holder.mImage);
        }
    }
}
