/*
 * Shows a radio's content items as three-line rows with a title, the radio's name, a cover image
 * and a fixed radio-content icon. Tapping a row plays the whole list starting at that row.
 * Long-pressing a row or tapping its more button both hand off to the item's own long-click
 * action, with the activity passed in.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;

import java.util.ArrayList;
import java.util.List;

public class RadioContentAdapter extends ListAdapter<RadioContent, Row3Line> {
    private BaseActivity mActivity;

    public RadioContentAdapter(BaseActivity activity) {
        super();

        mActivity = activity;
    }

    @Override
    public Row3Line onCreateViewHolder(ViewGroup parent, int viewType) {
        Row3Line holder = new Row3Line(parent);
        holder.mSubtitleBottom.setVisibility(View.GONE);
        holder.icnSubtitleBottom.setVisibility(View.GONE);

        // Hiding imgOffline image
        holder.imgOffline.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(Row3Line holder, final int position) {
        holder.itemView.setVisibility(View.VISIBLE);
        final RadioContent radioContent = get(position);
        holder.itemView.setVisibility(View.VISIBLE);
        holder.mTitle.setText(radioContent.getName());
        holder.mSubtitleUpper.setText(radioContent.getRadio().getName());
        String imgUrl = radioContent.getCoverImageSmall();
        // PlaceholderUtil loads the small cover image into the row, using the item's placeholder.
        PlaceholderUtil.into(
                holder.mImg.getContext(),
                radioContent.getPlaceholder(),
                imgUrl,
                holder.mImg
        );
        Glide.with(mActivity).load(R.drawable.ic_radio_content).into(holder.icnSubtitleUpper);
        // Tints the radio-content icon with the secondary dark text color.
        holder.icnSubtitleUpper.setColorFilter(mActivity.getResources().getColor(R.color.secondary_dark_text));

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh queue on every tap from every item, tagging each with source type
                // "Radio" and its own radio id. The queue keeps adapter order, so position still
                // points at the tapped row: tapping the third of five rows plays a five-item queue
                // from index 2.
                final List<PlayableModel> radioContents = new ArrayList<>();
                for (RadioContent rc:
                     getAll()) {
                    rc.setSourceContentType("Radio");
                    rc.setSourceContentId(rc.getRadioId());
                    radioContents.add(rc);
                }

                mActivity.Play(radioContents, position);
            }
        });

        holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                radioContent.onLongClick(mActivity);
                // Returning true consumes the long press, so the row's normal click does not also
                // fire.
                return true;
            }
        });
        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioContent.onLongClick(mActivity);
            }
        });

    }

}
