/*
 * Binds a list of shows to rows showing the name, a day range with start and finish times, and a
 * cover image. Each Show comes from the inherited list through get(position), and tapping a row
 * opens a DialogProgramRadio with the larger image.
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
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Show;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogProgramRadio;

public class ShowsAdapter extends ListAdapter<Show, RowShowViewHolder> {

    private Context mContext;
    /**
     * Upper limit on the rows reported by getItemCount; a negative value means no limit.
     */
    private int mVisibleCount;
    private BaseActivity mActivity;

    public ShowsAdapter(Context ctx, int visibleCount) {
        mContext = ctx;
        mVisibleCount = visibleCount;
    }

    public ShowsAdapter(BaseActivity ctx, int visibleCount) {
        mContext = ctx;
        mActivity = ctx;
        mVisibleCount = visibleCount;
    }

    @Override
    public RowShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowShowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowShowViewHolder holder, int position) {
        // Every bind forces the row visible, whatever visibility a recycled view carried.
        holder.itemView.setVisibility(View.VISIBLE);
        final Show show = get(position);
        holder.mTitle.setText(show.getName());

        // The text is a day line followed by a time line, with a newline between them.
        StringBuffer sb = new StringBuffer();
        try {
            // Only the first and last entries of the comma list are used. For example,
            // "MON,TUE,FRI" renders as the local names for MON and FRI joined by '-', and a single
            // entry renders alone.
            String[] days = show.getDays().split(",");
            if (days.length > 0) {
                sb.append(Util.convertToLocalDay(days[0], mContext));
                if (days.length  > 1) {
                    sb.append('-');
                    sb.append(Util.convertToLocalDay(days[days.length - 1], mContext));
                }
                sb.append('\n');
            }
            // Keeps the first five characters, so "08:00:00" becomes "08:00". A shorter string
            // throws and is handled by the catch.
            sb.append(show.getStartTime().substring(0,5))
                    .append('-')
                    .append(show.getFinishTime().substring(0,5));
            holder.mTime.setText(sb);
        } catch (Exception e) {
            holder.mTime.setText(" ");
        }

        String imageUrl = UrlUtil.appendApiUrl(show.getImages().getImage150());
        // The 640 image is resolved here so the click listener can capture it as a final local.
        final String imageUrlBig = UrlUtil.appendApiUrl(show.getImages().getImage640());
        if (UrlUtil.verifyUrl(imageUrl)) {
            Glide.with(mContext)
                    .load(imageUrl)
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.mCoverArt);
        } else {
            // Clearing cancels any pending load and empties the view, so a recycled row does not
            // keep another show's image.
            Glide.with(mContext).clear(holder.mCoverArt);
        }

        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogProgramRadio dialog = DialogProgramRadio.newInstance(mContext, imageUrlBig, show);
                dialog.show(mActivity.getSupportFragmentManager(), "dialog");
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, capped by mVisibleCount when that is zero or more. For
        // example, with a cap of 3, ten items report 3 and two items report 2.
        int superCount = super.getItemCount();
        if (mVisibleCount < 0) return superCount;
        else {
            if (superCount > mVisibleCount) return mVisibleCount;
            else return superCount;
        }
    }
}
