/*
 * Shows one video row: a cover, two lines of text and a duration. When the model is a Video,
 * tapping the row or its play button opens the video player. The constructors chain from a layout
 * id, to the inflated view, to the view lookups. The layout must therefore contain imgCover,
 * btnPlay, tvTitle, tvSubTitle and tvDuration. Both CurationVideoAdapter and
 * SingleRectangleMoreAdapter create it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.video.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.VideoModel;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

public class CurationVideoFullHolder extends BaseCurationItemHolder {
    ImageView imgCover;
    View btnPlay;
    TextView tvTitle;
    TextView tvSubTitle;
    TextView tvDuration;

    /**
     * isOnMorePage defaults to false, including when SingleRectangleMoreAdapter uses this
     * constructor for its more page.
     */
    public CurationVideoFullHolder(int layoutResId, ViewGroup parent) {
        this(layoutResId, parent, false);
    }

    public CurationVideoFullHolder(int layoutResId, ViewGroup parent, boolean isOnMorePage) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false), isOnMorePage);
    }

    public CurationVideoFullHolder(View itemView, boolean isOnMorePage) {
        super(itemView, isOnMorePage);
        imgCover = itemView.findViewById(R.id.imgCover);
        btnPlay = itemView.findViewById(R.id.btnPlay);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubTitle = itemView.findViewById(R.id.tvSubTitle);
        tvDuration = itemView.findViewById(R.id.tvDuration);
    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata curationPagesMetadata, ModelWithAction model, int lineNumber, View.OnClickListener onCoverClick, View.OnClickListener onPlayClick, CurationAdapter.CurationListener curationListener) {
        // Loads bg_blur into the cover first, so a recycled row does not keep the previous item's
        // image before the new cover request.
        Glide.with(imgCover).load(R.drawable.bg_blur).into(imgCover);
        PlaceholderUtil.into(itemView.getContext(),
                model.getImages().getCoverImages().getPlaceholder(),
                model.getImages().getCoverImages().getCoverImage640(), imgCover);
        // getLines() must hold at least two entries, or List.get throws IndexOutOfBoundsException.
        tvTitle.setText(model.getLines().get(0));
        tvSubTitle.setText(model.getLines().get(1));
        // Reset on every bind so that a non-Video model shown in a recycled row never keeps an
        // earlier video's duration.
        tvDuration.setText("00:00");
        // The onCoverClick and onPlayClick passed in are not used. Clicks are wired only for Video
        // models, and both the button and the whole row open the player with the model cast to
        // VideoModel.
        if (model instanceof Video) {
            Video video = (Video) model;
            tvDuration.setText(Strings.secondToTimeFormat(video.getDuration()));
            btnPlay.setOnClickListener(view -> curationListener.getBaseActivity().showVideoPlayer((VideoModel) model, false));
            itemView.setOnClickListener(view -> curationListener.getBaseActivity().showVideoPlayer((VideoModel) model, false));
        }
    }

    /**
     * Video rows do nothing when selection mode ends.
     */
    @Override
    public void onSelectCompleted(boolean isSelectionMode) {

    }
}
