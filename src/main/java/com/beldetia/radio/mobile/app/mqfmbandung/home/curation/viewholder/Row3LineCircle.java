/*
 * Binds a curation item into a row with a cover image, a bold name, one subtitle and an option
 * button, for the main curation list only. The text comes from the first two entries of the item's
 * line list. The option button and the row click are wired on each bind. Selection feedback is not
 * shown.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;

public class Row3LineCircle extends BaseCurationItemHolder {
    private ImageView imgCover;
    private TextView tvName, tvSubtitle, tvSubtitle2;
    private View btnOption;

    public Row3LineCircle(ViewGroup parent) {
        this(parent, false);
    }

    public Row3LineCircle(ViewGroup parent, boolean onMorePage) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_3_line_circle, parent, false), onMorePage);
    }

    /**
     * Private, so the only way to build this holder is from a parent, always with the
     * row_3_line_circle layout.
     */
    private Row3LineCircle(View view, boolean onMorePage) {
        super(view, onMorePage);

        imgCover = (ImageView) view.findViewById(R.id.imgCover);
        tvName = (TextView) view.findViewById(R.id.tvName);
        tvSubtitle = (TextView) view.findViewById(R.id.tvSubtitle);
        tvSubtitle2 = (TextView) view.findViewById(R.id.tvSubtitle2);
        btnOption = view.findViewById(R.id.btnOption);
    }

    /**
     * Intentionally empty: this row has no selection marker to update.
     */
    @Override
    public void onSelectCompleted(boolean isSelected) {

    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata metadata, ModelWithAction item, int position, View.OnClickListener onClickListener, View.OnClickListener onClickLabel, CurationAdapter.CurationListener listener) {
        super.onBindViewHolder(metadata, item, position, onClickListener, onClickLabel, listener);

        // The blurred drawable is loaded first, then PlaceholderUtil is given the item's
        // placeholder and its 150-size image for the same view.
        Glide.with(imgCover)
                .load(R.drawable.bg_blur)
                .into(imgCover);
        PlaceholderUtil.into(itemView.getContext(), item.getImages().getPlaceholder(), item.getImages().getImage150(), imgCover);
        // Applies the bold font on every bind rather than once in the constructor.
        FontHelper.Bold(itemView.getContext(), tvName);

        // item.getLines() must hold at least two entries; with fewer, get(1) throws
        // IndexOutOfBoundsException. Each entry is cast to CharSequence, so a non-text entry
        // throws ClassCastException.
        tvName.setText((CharSequence) item.getLines().get(0));
        tvSubtitle.setText((CharSequence) item.getLines().get(1));
        // The second subtitle is hidden on every bind and is never filled.
        tvSubtitle2.setVisibility(View.GONE);

        itemView.setOnClickListener(onClickListener);

        // The option button opens the same action as a long press elsewhere, item.onLongClick with
        // the activity.
        btnOption.setOnClickListener(v -> item.onLongClick(listener.getBaseActivity()));
    }
}
