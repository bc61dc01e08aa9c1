/*
 * Holds the subviews of one search-result row so that an adapter's bind step can fill them without
 * looking them up again. The parent-based constructor inflates the row layout and passes it to the
 * view-based constructor, which finds each child by id and makes the section title bold. Each row
 * contains both a section-title header and the item content. Adapters write to these public fields
 * directly and decide for each position which parts are visible.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

public class RowSearchResultHolder extends RecyclerView.ViewHolder {

    public View mLayout;
    public ImageView mCoverImage;

    public TextView mTvTitle;
    public TextView mTvSubtitle1;
    public TextView mTvSubtitle2;
    public TextView mTvSectionTitle;

    public ImageView mBtnMore;
    public View mLayoutSectionTitle;
    public ImageView btnSeeAll, btnAdd, btnDone, imgOffline, icnSubtitleUpper,icnSubtitleBottom;

    public View viewDoneRemove, viewSubBot;

    public int mCategory;

    /**
     * Passing false leaves the row unattached, because the RecyclerView attaches item views
     * itself.
     */
    public RowSearchResultHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_result_title, parent, false));
    }

    /**
     * Every field is filled from the given view, so that view must come from a layout containing
     * these ids. Ids that the layout does not have leave their fields null.
     */
    public RowSearchResultHolder(View view) {
        super(view);
        View itemView = view;
        mLayoutSectionTitle = itemView.findViewById(R.id.layout_title);
        mTvSectionTitle = itemView.findViewById(R.id.tv_section_title);
        // The bold font is set once when the holder is built, so recycled rows keep it without any
        // rebinding.
        FontHelper.Bold(itemView.getContext(), mTvSectionTitle);

        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvSubtitle1 = itemView.findViewById(R.id.tv_subtitle_1);
        mTvSubtitle2 = itemView.findViewById(R.id.tv_subtitle_2);
        mCoverImage = itemView.findViewById(R.id.img_cover_art);
        mBtnMore = itemView.findViewById(R.id.btn_more);
        mLayout = itemView.findViewById(R.id.layout_content);
        viewDoneRemove = itemView.findViewById(R.id.view_add_remove);
        btnSeeAll = itemView.findViewById(R.id.title_more);
        btnDone = itemView.findViewById(R.id.img_added);
        btnAdd = itemView.findViewById(R.id.img_add_song);
        imgOffline = itemView.findViewById(R.id.offline);
        icnSubtitleUpper = itemView.findViewById(R.id.icn_artist);
        icnSubtitleBottom = itemView.findViewById(R.id.icn_album);
        viewSubBot = itemView.findViewById(R.id.p_album);
    }
}
