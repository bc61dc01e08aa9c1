/*
 * Binds one curation item into a circular grid cell with cover art, two text lines, an optional
 * play button and a selection overlay. Each of the two public onBindViewHolder overloads, one per
 * adapter listener type, runs the base class binding and then the shared private binder. The home
 * curation overload wires a plain click and a long click. The preference overload shows the
 * overlay from dataSource.isSelected(), and onSelectCompleted later toggles the same two views
 * when the selection changes.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.CurationPreferenceAdapter;

public class GridFlatCircleViewHolder extends BaseCurationItemHolder {

    /**
     * Together with viewForeground, this forms the selection marker; every path sets both to the
     * same visibility.
     */
    private ImageView imgSelected;

    public ImageView mImage;
    public TextView mUpperText;
    public TextView mLowerText;
    public ImageView btnPlay;
    private View viewForeground;

    /**
     * Takes an already inflated row view and caches its child views once, so binding does no
     * lookups.
     */
    private GridFlatCircleViewHolder(View itemView) {
        super(itemView, false);

        mUpperText = (TextView) itemView.findViewById(R.id.tv_upper);
        FontHelper.Bold(itemView.getContext(),mUpperText);
        mLowerText = (TextView) itemView.findViewById(R.id.tv_below);
        mImage = (ImageView) itemView.findViewById(R.id.img_cover_art);
        btnPlay = (ImageView) itemView.findViewById(R.id.btn_play);
        imgSelected = (ImageView) itemView.findViewById(R.id.img_selected);
        viewForeground = itemView.findViewById(R.id.view_foreground);
    }

    /**
     * Inflates row_flat_circle_grid with attachToRoot false, because RecyclerView attaches item
     * views itself.
     */
    public GridFlatCircleViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_flat_circle_grid, parent, false));
    }

    @Override
    public void onSelectCompleted(boolean isChecked) {
        if(isChecked) {
            viewForeground.setVisibility(View.VISIBLE);
            imgSelected.setVisibility(View.VISIBLE);
        }
        else {
            viewForeground.setVisibility(View.GONE);
            imgSelected.setVisibility(View.GONE);
        }
    }

    private void onBindViewHolder(CurationPagesMetadata curationPagesMetadata, ModelWithAction dataSource, int position,
                                  View.OnClickListener actionClickListener,
                                  View.OnClickListener playClickListener) {

        // The play icon is reloaded on every bind with fitCenter scaling.
        Glide
                .with(itemView.getContext())
                .load(R.drawable.ic_play_circle_mini_mini)
                .apply(new RequestOptions().fitCenter())
                .into(btnPlay);

        int category = ModelContract.getCategoryInt(dataSource.getContentTypeString());
        // The global CustomProject.isShowButtonPlay flag hides the button for every item, whatever
        // its category. The play listener is attached only when the flag is on and the category is
        // 4.
        if (!CustomProject.isShowButtonPlay) {
            btnPlay.setVisibility(View.GONE);
        } else {

            if (category == 4) {
                btnPlay.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.GONE);
                btnPlay.setOnClickListener(playClickListener);
            } else {
                btnPlay.setVisibility(View.GONE);
            }
        }

        // This writes into the model object itself, so the source id and type stay on dataSource
        // after binding.
        dataSource.setSourceContentId(curationPagesMetadata.getCurationPageId());
        dataSource.setSourceContentType("CurationPageContent");
        // Line limits come from page metadata. For example, if getmDynamicField1Row returns 2, the
        // upper text is capped at two lines.
        mUpperText.setMaxLines(curationPagesMetadata.getmDynamicField1Row());
        mLowerText.setMaxLines(curationPagesMetadata.getmDynamicField2Row());
        mUpperText.setText(dataSource.getDynamicField1(curationPagesMetadata.getmDynamicField1()));
        mLowerText.setText(dataSource.getDynamicField2(curationPagesMetadata.getmDynamicField2()));
        // The blur drawable is loaded into mImage before PlaceholderUtil.into receives the same
        // view, the item's placeholder and its cover URL.
        Glide
                .with(mImage)
                .load(R.drawable.bg_blur)
                .into(mImage);

        String coverImageSmall = dataSource.getCoverImageLarge();
        PlaceholderUtil.into(mImage.getContext(), dataSource.getPlaceholder(), coverImageSmall, mImage);

        // Every branch sets both text views, so a recycled cell never keeps the visibility of its
        // previous item. Position 0 hides both texts and the play button, overriding the category
        // choice above. Position 1 shows only the upper text, and positions 2 and above show both.
        if (position != 0) {
            switch (position) {
                case 1:
                    mLowerText.setVisibility(View.GONE);
                    mUpperText.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mLowerText.setVisibility(View.VISIBLE);
                    mUpperText.setVisibility(View.VISIBLE);
                    break;
                default:
                    mLowerText.setVisibility(View.VISIBLE);
                    mUpperText.setVisibility(View.VISIBLE);
            }

        } else {
            mLowerText.setVisibility(View.GONE);
            mUpperText.setVisibility(View.GONE);
            btnPlay.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata curationPagesMetadata, ModelWithAction dataSource, int position,
                                 View.OnClickListener actionClickListener,
                                 View.OnClickListener playClickListener, CurationAdapter.CurationListener listener) {

        super.onBindViewHolder(curationPagesMetadata, dataSource, position, actionClickListener, playClickListener, listener);
        onBindViewHolder(curationPagesMetadata, dataSource, position, actionClickListener, playClickListener);
        // Returning true consumes the long press, so no ordinary click fires after it.
        itemView.setOnClickListener(actionClickListener);
        itemView.setOnLongClickListener(v -> {
            dataSource.onLongClick(listener.getBaseActivity());
            return true;
        });
    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata curationPagesMetadata, ModelWithAction dataSource, int position,
                                 View.OnClickListener actionClickListener,
                                 View.OnClickListener playClickListener, CurationPreferenceAdapter.CurationListener listener) {

        super.onBindViewHolder(curationPagesMetadata, dataSource, position, actionClickListener, playClickListener, listener);
        onBindViewHolder(curationPagesMetadata, dataSource, position, actionClickListener, playClickListener);
        // Selection is re-applied on every bind because holders are reused. Without this, a
        // recycled cell could show the previous item's checkmark.
        if(dataSource.isSelected()) {
            viewForeground.setVisibility(View.VISIBLE);
            imgSelected.setVisibility(View.VISIBLE);
        }
        else {
            viewForeground.setVisibility(View.GONE);
            imgSelected.setVisibility(View.GONE);
        }

        // Only a plain click is wired here, so the preference list gets no long-click handling
        // from this method.
        itemView.setOnClickListener(actionClickListener);
    }
}
