/*
 * Draws a card with a background image, a smaller rounded cover, three lines of text and a play
 * button. Its elevation comes from the curation's shadow settings. The public constructor inflates
 * card_bg_col and passes false for isOnMorePage. As a result, shadow queries from holders built
 * this way always read the non-more-page settings. Tapping the card calls onCoverClick and the
 * play button calls onPlayClick.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;

public class CardBgColHolder extends BaseCurationItemHolder {

    ImageView imgBg;
    RoundedImageView imgCover;
    TextView tvTitle;
    TextView tvSubtitle;
    TextView tvSubtitle1;
    View btnPlay;
    CardView cardFrame;

    private CardBgColHolder(View itemView, boolean isOnMorePage) {
        super(itemView, isOnMorePage);
        imgBg = itemView.findViewById(R.id.imgBg);
        imgCover = itemView.findViewById(R.id.imgCover);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        tvSubtitle1 = itemView.findViewById(R.id.tvSubtitle1);
        btnPlay = itemView.findViewById(R.id.btnPlay);
        cardFrame = itemView.findViewById(R.id.cardFrame);
    }

    public CardBgColHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_bg_col, parent, false), false);

    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata curationPagesMetadata, ModelWithAction model,
                                 int lineNumber, View.OnClickListener onCoverClick,
                                 View.OnClickListener onPlayClick,
                                 CurationAdapter.CurationListener curationListener) {

        // Clears the background and sets the cover to bg_blur first, so a recycled card does not
        // show the previous item's images.
        this.imgBg.setImageDrawable(null);
        Glide.with(imgCover).load(R.drawable.bg_blur).into(imgCover);

        // Shadow level maps to elevation as 0→1, 1→3, 3→9, 4→11 and 5→16. Level 2 and any other
        // value keep 6. For example, level 4 calls setElevation(11f), which View reads in pixels.
        // When shadows are off, the elevation is left untouched.
        if(curationPagesMetadata.isShowShadow(isOnMorePage)){
            int casePos = curationPagesMetadata.getShadowLevel(isOnMorePage);
            float higher = 6f;
            switch (casePos){
                case 0:
                    higher = 1f;
                    break;
                case 1:
                    higher = 3f;
                    break;
                case 3:
                    higher = 9f;
                    break;
                case 4:
                    higher = 11f;
                    break;
                case 5:
                    higher = 16f;
                    break;
            }

            cardFrame.setElevation(higher);
        }



        // The bold font is applied again on every bind, not once in the constructor.
        FontHelper.Bold(itemView.getContext(), tvTitle);
        // getLines() must hold at least three entries, or List.get throws.
        tvTitle.setText(model.getLines().get(0));
        tvSubtitle.setText(model.getLines().get(1));
        tvSubtitle1.setText(model.getLines().get(2));
        // The background uses the 640 cover image with its cover placeholder. The small cover uses
        // the 300 image with the model's main placeholder.
        PlaceholderUtil.into(itemView.getContext(),
                model.getImages().getCoverImages().getPlaceholder(),
                model.getImages().getCoverImages().getCoverImage640(), imgBg);
        PlaceholderUtil.into(itemView.getContext(),
                model.getImages().getPlaceholder(),
                model.getImages().getImage300(), imgCover);
        // The whole card and the play button take separate listeners, so each gets its own action
        // for this position.
        itemView.setOnClickListener(onCoverClick);
        btnPlay.setOnClickListener(onPlayClick);
    }

    @Override
    public void onSelectCompleted(boolean isSelectionMode) {

    }
}
