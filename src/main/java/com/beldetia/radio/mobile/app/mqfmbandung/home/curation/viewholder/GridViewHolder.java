/*
 * Binds one curation item into the square tile row_image_squared, with a fade-in animation, the
 * top and bottom text lines and the medium cover. Play-button visibility follows the same category
 * rule as GridOneViewHolder. A tap on the tile goes to the adapter's click listener, and a long
 * press goes to the item itself.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;

public class GridViewHolder extends BaseCurationItemHolder {
    public View mLayoutSociety;
    public Button mBtnFollow;
    public Button mBtnUnfollow;
    public Button mBtnView;
    public TextView mUpperText, mLowerText;
    public ImageView mImage;
    public ImageView btnPlay;

    private GridViewHolder(View itemView) {
        super(itemView, false);
        mUpperText = (TextView) itemView.findViewById(R.id.tv_upper);
        mLowerText = (TextView) itemView.findViewById(R.id.tv_below);
        mImage = (ImageView) itemView.findViewById(R.id.img_cover_art);
        mLayoutSociety = itemView.findViewById(R.id.layout_scrim);
        mBtnFollow = itemView.findViewById(R.id.btn_follow);
        mBtnUnfollow = itemView.findViewById(R.id.btn_unfollow);
        mBtnView = itemView.findViewById(R.id.btn_view);
        btnPlay = itemView.findViewById(R.id.btn_play);
    }

    public GridViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_image_squared, viewGroup, false));
    }

    /**
     * Supplies fade_in as the animation the base holder asks for, so these tiles fade in.
     */
    @Override
    protected int getAnimation() {
        return R.anim.fade_in;
    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata pagesMetadata, ModelWithAction currentItem,
        int position, View.OnClickListener clickListener,
        View.OnClickListener buttonClickListener,
        CurationAdapter.CurationListener curationListener) {
        super.onBindViewHolder(pagesMetadata, currentItem, position, clickListener, buttonClickListener,
            curationListener);

        int type = ModelContract.getCategoryInt(currentItem.getContentTypeString());

        if(!CustomProject.isShowButtonPlay){
            btnPlay.setVisibility(View.GONE);
        }
        else {
            // Categories 5, 2, 12, 1, 8 and 6 hide the play button; while isShowButtonPlay is on,
            // other categories show it.
            if(type == 5 || type == 2 || type == 12 || type == 1 || type == 8 || type == 6) {
                btnPlay.setVisibility(View.GONE);
            }
            else {
                btnPlay.setVisibility(View.VISIBLE);
                btnPlay.setOnClickListener(buttonClickListener);
            }
        }

        currentItem.setSourceContentId(pagesMetadata.getCurationPageId());
        currentItem.setSourceContentType("CurationPageContent");

        // Index 1 goes to the upper text and index 0 to the lower, so the item must carry at least
        // two lines or get() throws.
        mUpperText.setText(currentItem.getLines().get(1));
        mLowerText.setText(currentItem.getLines().get(0));
           
        // The blur drawable replaces whatever image or pending load the recycled tile had before
        // PlaceholderUtil loads this item's cover.
        Glide.with(mImage).load(R.drawable.bg_blur).into(mImage);

        String imageUrl = currentItem.getCoverImageMedium();

        PlaceholderUtil.into(mImage.getContext(), currentItem.getPlaceholder(), imageUrl, mImage);

        itemView.setOnClickListener(clickListener);
        itemView.setOnLongClickListener(v -> {
            currentItem.onLongClick(curationListener.getBaseActivity());
            return true;
        });
        
        // This runs for every category, so the listener is attached even when the button was
        // hidden above.
        btnPlay.setOnClickListener(buttonClickListener);
    }

    @Override
    public void onSelectCompleted(boolean localized) {

    }


}
