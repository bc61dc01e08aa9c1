/*
 * Binds one curation item into a three-line row made of a cover image, a title, upper and lower
 * subtitles with icons, and offline, more and selected markers. There are two public bind entry
 * points, one for each adapter's listener type. Each does its own frame or selection work and then
 * calls the private onBindViewHolder, which sets the text, the icons and the cover. The
 * CurationAdapter path applies card margin, shadow, image outline and rounding, and attaches
 * long-press and more-button actions. The CurationPreferenceAdapter path hides the more button and
 * shows the selection tick instead.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.captain_miao.optroundcardview.OptRoundCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.ShadowHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.CurationPreferenceAdapter;

public class Row3Line extends BaseCurationItemHolder {
    public TextView mTitle, mSubtitleUpper, mSubtitleBottom;
    public RoundedImageView mImg;
    public ImageView icnSubtitleUpper, icnSubtitleBottom, imgMore,
            imgOffline;
    public View viewSubBot;
    public TextView mChartPosition, mChartPositionChange;
    public ImageView imgChartPositionChange;
    public View viewChartContainer;
    public ImageView imgSelected;
    public View layout;
    public OptRoundCardView cardFrame;

    /**
     * Shows the selection tick when the item is selected and removes it from layout otherwise. The
     * preference bind calls this with item.isSelected().
     */
    @Override
    public void onSelectCompleted(boolean isSelected) {
        if (isSelected) {
            imgSelected.setVisibility(View.VISIBLE);
        } else {
            imgSelected.setVisibility(View.GONE);
        }
    }

    /**
     * Shared binding for both public overloads. It takes DisplayMetrics from its caller because
     * each overload gets them from a different place. It does not read position, the click
     * listeners or displayMetrics; those are wired by the callers.
     */
    private void onBindViewHolder(CurationPagesMetadata metadata, ModelWithAction item, int position, View.OnClickListener onClickListener, View.OnClickListener onClickLabel, DisplayMetrics displayMetrics) {
        // In the transparent variant, all three texts and both subtitle icons take the theme's
        // colorText1. In the other variant, only the icons are tinted, further down.
        if (CustomProject.isListThreeTransparent) {
            mTitle.setTextColor(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorText1));
            mSubtitleUpper.setTextColor(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorText1));
            mSubtitleBottom.setTextColor(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorText1));
            icnSubtitleBottom.setColorFilter(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorText1));
            icnSubtitleUpper.setColorFilter(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorText1));
        }

        // Stamps the shared model object with this curation page as its source. This happens
        // before any text is read, so later actions on the item carry the page id and the
        // "CurationPageContent" type.
        item.setSourceContentId(metadata.getCurationPageId());
        item.setSourceContentType("CurationPageContent");

        if (item.onOffline()) {
            imgOffline.setVisibility(View.VISIBLE);
        } else {
            imgOffline.setVisibility(View.GONE);
        }

        // The title's line limit comes from the field-1 row count, and both subtitles share the
        // field-2 row count.
        mTitle.setMaxLines(metadata.getmDynamicField1Row());
        mSubtitleUpper.setMaxLines(metadata.getmDynamicField2Row());
        mSubtitleBottom.setMaxLines(metadata.getmDynamicField2Row());

        // The page metadata selects which field of the item fills each line. The third line uses
        // the field-3 selector even though its line limit comes from field 2.
        mTitle.setText(item.getDynamicField1(metadata.getmDynamicField1()));
        mSubtitleUpper.setText(item.getDynamicField2(metadata.getmDynamicField2()));
        mSubtitleBottom.setText(item.getDynamicField3(metadata.getmDynamicField3()));

        // Icon choice follows the first type that matches. Music shows an artist icon and an album
        // icon with the lower subtitle row visible. Upload and Playlist get a user icon,
        // RadioContent gets a radio icon and Album gets an artist icon, each with the lower row
        // hidden. Artist and Radio hide the upper icon and the lower row. Any other type hides
        // both icons and leaves the lower row's visibility unchanged.
        if (item instanceof Music) {
            Glide.with(itemView.getContext())
                    .load(R.drawable.ic_artist_content)
                    .into(icnSubtitleUpper);
            Glide.with(itemView.getContext())
                    .load(R.drawable.ic_album_content)
                    .into(icnSubtitleBottom);
            viewSubBot.setVisibility(View.VISIBLE);
        } else if (item instanceof Upload) {
            viewSubBot.setVisibility(View.GONE);

            Glide.with(itemView.getContext())
                    .load(R.drawable.ic_user_content)
                    .into(icnSubtitleUpper);
        } else if (item instanceof RadioContent) {
            viewSubBot.setVisibility(View.GONE);

            Glide.with(itemView.getContext())
                    .load(R.drawable.ic_radio_content)
                    .into(icnSubtitleUpper);
        } else if (item instanceof Playlist) {
            viewSubBot.setVisibility(View.GONE);
            Glide.with(itemView.getContext())
                    .load(R.drawable.ic_user_content)
                    .into(icnSubtitleUpper);
        } else if (item instanceof Artist) {
            viewSubBot.setVisibility(View.GONE);
            icnSubtitleUpper.setVisibility(View.GONE);
        } else if (item instanceof Album) {
            viewSubBot.setVisibility(View.GONE);
            Glide.with(itemView.getContext())
                    .load(R.drawable.ic_artist_content)
                    .into(icnSubtitleUpper);
        } else if (item instanceof Radio) {
            viewSubBot.setVisibility(View.GONE);
            icnSubtitleUpper.setVisibility(View.GONE);
        } else {
            icnSubtitleUpper.setVisibility(View.GONE);
            icnSubtitleBottom.setVisibility(View.GONE);
        }

        // Runs after the icon branches so that icons loaded above also get the colorText1 tint in
        // the non-transparent variant. Together with the earlier block, icons are tinted in both
        // variants, but texts only in the transparent one.
        if (!CustomProject.isListThreeTransparent) {
            icnSubtitleUpper.setColorFilter(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorText1));
            icnSubtitleBottom.setColorFilter(ThemeHelper.getColorAttr(itemView.getContext(), R.attr.colorText1));
        }

        // The blurred drawable goes into mImg first. PlaceholderUtil is then given the item's
        // placeholder and its 300-size image URL for the same view.
        Glide.with(mImg)
                .load(R.drawable.bg_blur)
                .into(mImg);

        PlaceholderUtil.into(mImg.getContext(), item.getPlaceholder(), item.getImages().getImage300(), mImg);
    }

    @Override
    protected int getAnimation() {
        return R.anim.fade_in;
    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata metadata, ModelWithAction item, int position, View.OnClickListener onClickListener, View.OnClickListener onClickLabel, CurationAdapter.CurationListener listener) {
        super.onBindViewHolder(metadata, item, position, onClickListener, onClickLabel, listener);

        // Display metrics come from the listener's activity, and all dp sizes below are converted
        // with them.
        DisplayMetrics displayMetrics = listener.getBaseActivity().getResources().getDisplayMetrics();
        // A card that shows a shadow gets a 6dp margin on every side. The cast requires
        // cardFrame's layout params to be RecyclerView.LayoutParams; with any other parent type
        // the cast throws ClassCastException. When no shadow is shown, the margins are not
        // touched.
        if (metadata.isShowShadow(isOnMorePage)) {
            int pixel = PixelHelper.dpToPixel(6, displayMetrics);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardFrame.getLayoutParams();
            params.setMargins(pixel, pixel, pixel, pixel);
        }

        ShadowHelper.setupShadow(metadata, displayMetrics, isOnMorePage, cardFrame);

        // The outline is 1dp wide when enabled and 0 otherwise. The corner radius is 5dp when
        // rounded and 0 otherwise. Both are set on every bind.
        mImg.setBorderWidth(metadata.isImgOutline(isOnMorePage) ? PixelHelper.dpToPixel(1, displayMetrics) : 0f);
        mImg.setCornerRadius(metadata.isImgRounded(isOnMorePage) ? PixelHelper.dpToPixel(5, displayMetrics) : 0);

        onBindViewHolder(metadata, item, position, onClickListener, onClickLabel, displayMetrics);

        // A long press on the row and a tap on the more icon both call item.onLongClick with the
        // activity. Returning true marks the long press as consumed.
        layout.setOnLongClickListener(v -> {
            item.onLongClick(listener.getBaseActivity());
            return true;
        });
        layout.setOnClickListener(onClickListener);

        imgMore.setOnClickListener(v -> item.onLongClick(listener.getBaseActivity()));
    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata metadata, ModelWithAction item, int position, View.OnClickListener onClickListener, View.OnClickListener onClickLabel, CurationPreferenceAdapter.CurationListener listener) {
        super.onBindViewHolder(metadata, item, position, onClickListener, onClickLabel, listener);
        Context context = SvaraApplication.getAppContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        onBindViewHolder(metadata, item, position, onClickListener, onClickLabel, displayMetrics);

        // The more button is hidden, so the only action left on the row is the plain click set
        // below.
        imgMore.setVisibility(View.GONE);

        onSelectCompleted(item.isSelected());
        layout.setOnClickListener(onClickListener);
    }

    /**
     * Inflates the default row_3_line layout without the more-page flag.
     */
    public Row3Line(ViewGroup parent) {
        this(parent, false);
    }

    public Row3Line(ViewGroup parent, boolean onMorePage) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_3_line, parent, false), onMorePage);
    }

    public Row3Line(ViewGroup parent, int layout) {
        this(parent, layout, false);
    }

    /**
     * A custom layout must contain the same view ids as row_3_line. findViewById returns null for
     * any id that is missing, and the first bind step that touches that view then throws
     * NullPointerException.
     */
    public Row3Line(ViewGroup parent, int layout, boolean onMorePage) {
        this(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), onMorePage);
    }

    /**
     * Resolves every child view once. The bold font is applied to the title here, not on each
     * bind. layout is the inflated root, and it receives the row clicks and the background colour.
     */
    public Row3Line(View view, boolean onMorePage) {
        super(view, onMorePage);
        layout = view;
        mTitle = (TextView) view.findViewById(R.id.tv_title);
        FontHelper.Bold(view.getContext(), mTitle);
        mSubtitleUpper = (TextView) view.findViewById(R.id.tv_artist);
        mSubtitleBottom = (TextView) view.findViewById(R.id.tv_album);
        mImg = (RoundedImageView) view.findViewById(R.id.img_cover_art);
        imgOffline = (ImageView) view.findViewById(R.id.offline);
        icnSubtitleUpper = (ImageView) view.findViewById(R.id.icn_artist);
        icnSubtitleBottom = (ImageView) view.findViewById(R.id.icn_album);
        imgMore = (ImageView) view.findViewById(R.id.img_more);
        viewSubBot = view.findViewById(R.id.p_album);
        mChartPosition = (TextView) view.findViewById(R.id.tv_chart_position);
        mChartPositionChange = (TextView) view.findViewById(R.id.tv_chart_position_change);
        imgChartPositionChange = (ImageView) view.findViewById(R.id.img_chart_position_change);
        viewChartContainer = view.findViewById(R.id.chart_container);
        imgSelected = (ImageView) view.findViewById(R.id.img_selected);
        cardFrame = (OptRoundCardView) view.findViewById(R.id.cardFrame);
    }

    /**
     * Applies one colour to every text and icon in the row, including the chart position views
     * that the bind methods never fill.
     */
    public void setTextColor(int color) {
        mTitle.setTextColor(color);
        mSubtitleUpper.setTextColor(color);
        imgMore.setColorFilter(color);
        imgOffline.setColorFilter(color);
        mSubtitleBottom.setTextColor(color);
        icnSubtitleBottom.setColorFilter(color);
        icnSubtitleUpper.setColorFilter(color);
        mChartPositionChange.setTextColor(color);
        mChartPosition.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        layout.setBackgroundColor(color);
    }
}
