/*
 * Binds Show entries to rows that show the name, a day range with start and finish times, and a
 * small cover loaded through Glide. Tapping a row opens a dialog with the larger cover, and
 * getItemCount can cap how many rows the list reports.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.holder.RowShowChatViewHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Show;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogShowImage;

public class ShowsChatAdapter extends ListAdapter<Show,RowShowChatViewHolder> {

    private BaseActivity baseActivity;
    /**
     * A negative value disables the cap; otherwise it is the largest number of rows reported.
     */
    private int mVisibleCount;

    public ShowsChatAdapter(BaseActivity baseActivity,int visibleCount) {
        this.baseActivity = baseActivity;
        this.mVisibleCount = visibleCount;
    }

    @Override
    public RowShowChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowShowChatViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RowShowChatViewHolder holder, int position) {
        //clear the previous image when the view is recycled
        holder.mCoverArt.setImageResource(0);
        // Clearing and setting a grey placeholder keeps a recycled row from showing the previous
        // show's cover if the new image is not loaded.
        holder.mCoverArt.setImageDrawable(null);
        holder.mCoverArt.setImageURI(null);
        holder.mCoverArt.setImageResource(R.color.grey_500);

        Show list = get(position);
        holder.mTitle.setText(list.getName());
        StringBuffer stringBuffer = new StringBuffer();
        try {
            // Days are comma-separated, and only the first and last are shown as a range; a single
            // entry shows just that day.
            String[] aDay = list.getDays().split(",");
            if (aDay.length > 0) {
                stringBuffer.append(Util.convertToLocalDay(aDay[0], baseActivity));
                if (aDay.length > 1)
                    stringBuffer.append('-').append(Util.convertToLocalDay(aDay[aDay.length - 1], baseActivity));
                stringBuffer.append('\n');
            }
            // Keeps the first five characters, so "08:00:00" and "10:00:00" become "08:00-10:00";
            // a shorter or null time throws.
            stringBuffer.append(list.getStartTime().substring(0, 5)).append('-').append(list.getFinishTime().substring(0, 5));
            holder.mTime.setText(stringBuffer);
        } catch (Exception e) {
            // Any failure above, such as null days or a short time string, leaves a blank text
            // instead of crashing.
            holder.mTime.setText(" ");
        }

        String coverPath150 = UrlUtil.appendApiUrl(list.getImages().getImage150());
        String coverPath640 = UrlUtil.appendApiUrl(list.getImages().getImage640());

        // When the URL fails verification, the grey placeholder stays.
        if (UrlUtil.verifyUrl(coverPath150)){
            Glide.with(holder.mCoverArt)
                    .load(coverPath150)
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.mCoverArt);
        }

        holder.mLayout.setOnClickListener(v ->
        {
            DialogShowImage dialogShowImage = DialogShowImage.newInstance(baseActivity, coverPath640);
            dialogShowImage.show(baseActivity.getSupportFragmentManager(), "dialog");
        });
    }

    @Override
    public int getItemCount() {
        int superCount = super.getItemCount();
        // With 10 shows, a cap of 3 gives 3, a cap of 20 gives 10, and -1 gives 10.
        if (mVisibleCount < 0) return superCount;
        if (superCount > mVisibleCount) return mVisibleCount;
        return superCount;
    }
}
