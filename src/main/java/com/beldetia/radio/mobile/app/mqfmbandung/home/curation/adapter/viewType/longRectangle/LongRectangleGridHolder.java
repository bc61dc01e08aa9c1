/*
 * Styles and fills one curation card: a cover image with up to two text lines, shown inside a grid
 * or list. `onBindViewHolder` tags the entity with its curation page, then reads the page metadata
 * (always through the inherited `isOnMorePage` flag) to set the corner radius, shadow and outline.
 * It then places and colours the text either over or under the image and finally loads the image
 * and text. The layout string is turned into a grid span by `getGridSpan`, and that one number
 * drives both the corner radius and the text size.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.longRectangle;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.CurationItemLongRectangleBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.image.BitmapHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.ShadowHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

public class LongRectangleGridHolder extends BaseCurationItemHolder {
    /**
     * Set once in the constructor; every setup method below reads its views, and nothing reassigns
     * it.
     */
    CurationItemLongRectangleBinding binding;

    public LongRectangleGridHolder(ViewGroup parent) {
        // Defaults to the normal curation page rather than the "more" page.
        this(parent, false);
    }

    private LongRectangleGridHolder(CurationItemLongRectangleBinding binding, boolean isOnMorePage) {
        super(binding.getRoot(), isOnMorePage);
        this.binding = binding;
        // The bold font is applied once at creation, not on every bind.
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvLine1);
    }

    public LongRectangleGridHolder(ViewGroup parent, boolean isOnMorePage) {
        // The view is inflated without attaching it to the parent, because the RecyclerView
        // attaches holder views itself.
        this(CurationItemLongRectangleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), isOnMorePage);
    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata contentsModel, ModelWithAction entityModel, int lineNumber, View.OnClickListener mainClick, View.OnClickListener playClick, CurationAdapter.CurationListener listener) {
        super.onBindViewHolder(contentsModel, entityModel, lineNumber, mainClick, playClick, listener);
        // The blurred background is loaded first; `bindData` later starts another Glide load into
        // the same view, and Glide cancels the earlier request for that target, so the entity
        // image replaces this one.
        Glide.with(binding.imgCover).load(R.drawable.bg_blur).into(binding.imgCover);
        // This changes the entity model object itself, and it is done before any click listener is
        // attached.
        entityModel.setSourceContentId(contentsModel.getCurationPageId());
        entityModel.setSourceContentType("CurationPageContent");


        // The base activity's metrics are used for every dp-to-pixel conversion in the setup
        // methods below.
        DisplayMetrics displayMetrics = listener.getBaseActivity().getResources().getDisplayMetrics();
        setupImageCover(contentsModel, displayMetrics);
        setupInfoText(contentsModel, entityModel, displayMetrics, lineNumber);
        bindData(entityModel);

        binding.imgCover.setOnClickListener(mainClick);
        // Returning true consumes the long press, so the normal click listener does not also fire.
        binding.imgCover.setOnLongClickListener(view -> {
            entityModel.onLongClick(listener.getBaseActivity());
            return true;
        });
    }

    @Override
    public void onSelectCompleted(boolean selected) {

    }


    private void setupImageCover(CurationPagesMetadata contentsModel, DisplayMetrics displayMetrics) {
        int gridSpan = getGridSpan(contentsModel.getLayout(isOnMorePage));
        // Examples: rounded with "grid-4" gives 4dp, rounded with "grid-2" gives 6dp, and not
        // rounded gives 0.
        int radius = contentsModel.isImgRounded(isOnMorePage) ? gridSpan >= 4 ? (int) PixelHelper.dpToPixel(4, displayMetrics) : (int) PixelHelper.dpToPixel(6, displayMetrics) : 0;

        ShadowHelper.setupShadow(contentsModel, radius, isOnMorePage, binding.cardFrame, binding.imgCover, binding.viewDim);
        // With an outline, the dim overlay is inset by the same 1dp as the border so it does not
        // cover it. The else branch resets both to zero, because a recycled holder would otherwise
        // keep the previous card's outline.
        if (contentsModel.isImgOutline(isOnMorePage)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.viewDim.getLayoutParams();
            int p = (int) PixelHelper.dpToPixel(1, displayMetrics);
            params.setMargins(p, p, p, p);
            binding.imgCover.setBorderWidth((float) p);
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.viewDim.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            binding.imgCover.setBorderWidth(0f);
        }
    }

    private void setupInfoText(CurationPagesMetadata contentsModel, ModelWithAction entityModel, DisplayMetrics displayMetrics, int lineNumber) {
        int gravity;
        // Any value other than "left" or "right", including "center", falls back to centred text;
        // the switch on a String throws if the value is null.
        switch (contentsModel.getTextAlign(isOnMorePage)) {
            case "left":
                gravity = Gravity.START;
                break;
            case "right":
                gravity = Gravity.END;
                break;
            default:
                gravity = Gravity.CENTER;
                break;

        }
        binding.tvLine1.setGravity(gravity);
        binding.tvLine2.setGravity(gravity);

        /*
            Setup text size based on layout
         */
        setupInfoSize(contentsModel.getLayout(isOnMorePage));
        /*
            Show/hide text based on content's settings
         */
        setupTextVisibility(lineNumber);

        /*
            If Text Draw on top of image, manipulate text container position and choice
         */
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.textContainer.getLayoutParams();
        // Only "inside" draws text over the image; any other position puts the text below it.
        switch (contentsModel.getTextPosition(isOnMorePage)) {
            case "inside":
                binding.viewDim.setVisibility(View.VISIBLE);
                setupImageOverly(entityModel);
                // A 4dp inset for the overlaid text; the middle case below keeps only the
                // horizontal part.
                int p = (int) PixelHelper.dpToPixel(4, displayMetrics);
                switch (contentsModel.getTextVertAlign(isOnMorePage)) {
                    case "top":
                        // top
                        params.topToTop = binding.imgCover.getId();
                        // -1 clears a constraint (ConstraintLayout's UNSET), which wipes out
                        // constraints left from the previous bind of this recycled holder.
                        params.topToBottom = -1;
                        params.bottomToBottom = -1;
                        params.bottomToTop = -1;
                        binding.textContainer.setPadding(p, p, p, p);
                        break;
                    case "bottom":
                        // bottom
                        params.topToBottom = -1;
                        params.topToTop = -1;
                        params.bottomToBottom = binding.imgCover.getId();
                        params.bottomToTop = -1;
                        binding.textContainer.setPadding(p, p, p, p);
                        break;
                    default:
                        // middle
                        params.topToTop = binding.imgCover.getId();
                        params.topToBottom = -1;
                        params.bottomToBottom = binding.imgCover.getId();
                        params.bottomToTop = -1;
                        binding.textContainer.setPadding(p, 0, p, 0);
                        break;
                }
                break;
            default:
                /*
                    If Text Draw outside image, manipulate text container position and choice
                 */
                binding.viewDim.setVisibility(View.GONE);

                // Example: with no lines there is no padding. With lines shown and the shadow on,
                // the padding is 4dp on top and 8dp at the bottom. With lines shown and no shadow,
                // it is 4dp on top and 0 at the bottom.
                binding.textContainer.setPadding(0, lineNumber == 0 ? 0 : (int) PixelHelper.dpToPixel(4, displayMetrics), 0, lineNumber!=0 && contentsModel.isShowShadow(isOnMorePage)? (int) PixelHelper.dpToPixel(8, displayMetrics):0);
                // below image
                params.topToBottom = binding.imgCover.getId();
                params.topToTop = -1;
                params.bottomToBottom = -1;
                params.bottomToTop = -1;

                // The theme colour is restored here because the inside branch sets the text to
                // white, and a recycled holder would otherwise keep white text.
                binding.tvLine1.setTextColor(ThemeHelper.getColorAttr(binding.getRoot().getContext(), R.attr.colorText1));
                binding.tvLine2.setTextColor(ThemeHelper.getColorAttr(binding.getRoot().getContext(), R.attr.colorText1));
                break;
        }

    }

    private void setupInfoSize(String layout) {
        // Denser grids get smaller text: a span of 3 gives 13sp, 4 gives 12sp, and every other
        // span gives 14sp.
        switch (getGridSpan(layout)) {
            case 3:
                binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                break;
            case 4:
                binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            default:
                binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
        }
    }

    private void setupTextVisibility(int lineNumber) {
        // 0 hides both lines and 1 shows only the first. Any other value, including a negative
        // one, shows both.
        switch (lineNumber) {
            case 0:
                binding.tvLine1.setVisibility(View.GONE);
                binding.tvLine2.setVisibility(View.GONE);
                break;
            case 1:
                binding.tvLine1.setVisibility(View.VISIBLE);
                binding.tvLine2.setVisibility(View.GONE);
                break;
            default:
                binding.tvLine1.setVisibility(View.VISIBLE);
                binding.tvLine2.setVisibility(View.VISIBLE);
                break;
        }
    }

    private int getGridSpan(String layout) {
        // A plain "grid" counts as three columns; any unknown layout is treated as a single
        // column.
        switch (layout) {
            case "grid-1":
                return 1;
            case "grid-2":
                return 2;
            case "grid-3":
            case "grid":
                return 3;
            case "grid-4":
                return 4;
            default:
                return 1;
        }
    }

    private void setupImageOverly(ModelWithAction data) {
        // Black is set before the colour lookup, so when parsing fails the overlay stays black
        // instead of keeping the previous card's colour.
        binding.viewDim.setImageBitmap(BitmapHelper.fromColor(Color.BLACK));
        binding.tvLine1.setTextColor(Color.WHITE);
        binding.tvLine2.setTextColor(Color.WHITE);
        if (data instanceof TtxModel) {
            TtxModel ttxModel = (TtxModel) data;
            try {
                // A colour string of one character or fewer also gives black; otherwise
                // `Color.parseColor` decides, and its failures are caught below.
                binding.viewDim.setImageBitmap(ttxModel.getColor().length()>1?BitmapHelper.fromColor(Color.parseColor(ttxModel.getColor())):BitmapHelper.fromColor(Color.BLACK));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void bindData(ModelWithAction entityModel) {
        // Loads the 300-size image together with the entity's placeholder into the cover.
        PlaceholderUtil.into(binding.imgCover.getContext(), entityModel.getImages().getPlaceholder(), entityModel.getImages().getImage300(), binding.imgCover);

        // The lines list must have at least two entries, or `get(1)` throws.
        binding.tvLine1.setText(entityModel.getLines().get(0));
        binding.tvLine2.setText(entityModel.getLines().get(1));
        if (entityModel instanceof TtxModel) {
            TtxModel ttxModel = (TtxModel) entityModel;
            // A missing or very short image URL (under three characters) means the cover is filled
            // with a solid colour instead.
            if (ttxModel.getImages().getImage300().isEmpty() || ttxModel.getImages().getImage300().length() < 3) {
                try {
                    Glide.with(binding.imgCover.getContext()).load(BitmapHelper.fromColor((int) Color.parseColor(ttxModel.getColor()))).into(binding.imgCover);
                } catch (Exception e) {
                    // When the colour cannot be parsed, the cover falls back to the app's primary
                    // colour.
                    Glide.with(binding.imgCover.getContext()).load(BitmapHelper.fromColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimary))).into(binding.imgCover);
                    e.printStackTrace();
                }
            }
        }
    }


}
