/*
 * Binds shows to square tiles that show only a cover image. Each Show comes from the inherited
 * list through get(position), and tapping a tile opens a DialogProgramRadio with the larger image,
 * attached to the activity passed to the constructor.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Show;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogProgramRadio;

public class ShowsSquareAdapter extends ListAdapter<Show, ShowsSquareViewHolder> {

    private Context mContext;
    private int mVisibleCount;
    private BaseActivity mActivity;

    public ShowsSquareAdapter(BaseActivity ctx, int visibleCount) {
        mContext = ctx;
        mActivity = ctx;
        mVisibleCount = visibleCount;
    }

    @Override
    public ShowsSquareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShowsSquareViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ShowsSquareViewHolder holder, int position) {
        // Every bind forces the tile visible, whatever visibility a recycled view carried.
        holder.itemView.setVisibility(View.VISIBLE);
        final Show show = get(position);
        // The 150 image fills the tile, while the 640 image is resolved now so the click listener
        // can capture it as a final local.
        String imageUrl = UrlUtil.appendApiUrl(show.getImages().getImage150());
        final String imageUrlBig = UrlUtil.appendApiUrl(show.getImages().getImage640());
        if (UrlUtil.verifyUrl(imageUrl)) {
            Glide.with(mContext)
                    .load(imageUrl)
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.mCoverArt);
        } else {
            // Clearing cancels any pending load and empties the view, so a recycled tile does not
            // keep another show's image.
            Glide.with(mContext).clear(holder.mCoverArt);
        }

        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogProgramRadio dialog = DialogProgramRadio.newInstance(mContext, imageUrlBig, show);
                // The dialog is shown through the constructor's activity under the tag "dialog".
                dialog.show(mActivity.getSupportFragmentManager(), "dialog");
            }
        });
    }
}
