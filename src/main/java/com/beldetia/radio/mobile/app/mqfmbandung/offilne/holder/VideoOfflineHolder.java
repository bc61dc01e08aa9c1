/*
 * Binds an offline Video into a row with a cover, title, subtitle and duration. Unlike the other
 * holders, it looks up the stored cover by the video's own id. A tap on the cover plays just this
 * video through PlayVideo instead of the adapter's list. A long press still passes the item and
 * position to showOption.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmCoverImage;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ItemVideoSizedBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.BaseOfflineAdapter;

public class VideoOfflineHolder extends OfflineItemHolder{
    ItemVideoSizedBinding binding;

    public VideoOfflineHolder(ItemVideoSizedBinding binding) {
        super(TYPE_VIDEO, binding.getRoot());
        this.binding = binding;
        // Runs once per holder, not on each bind, and is applied to tvTitle rather than tvLine1.
        FontHelper.Bold(binding.getRoot().getContext(),binding.tvTitle);
    }

    @Override
    public void bindView(final BaseModel model, final int position, final BaseOfflineAdapter.OfflineDataListener listener, final BaseOfflineAdapter.SelfListener selfListener) {
        if(!(model instanceof Video)) return;

        Video video = (Video) model;
        // Keyed by getId(), not by an album id.
        Bitmap bitmap = RealmCoverImage.getImage(video.getId());
        if(bitmap != null){
            Glide.with(itemView).load(bitmap).into(binding.imgCover);
        }else {
            PlaceholderUtil.into(itemView.getContext(), video.getImages().getPlaceholder(),
                    video.getImages().getImage300(),binding.imgCover);
        }
        // Reads the first two entries of getLines(); with fewer entries, get fails.
        binding.tvTitle.setText(video.getLines().get(0));
        binding.tvSubTitle.setText(video.getLines().get(1));
        binding.tvDuration.setText(Strings.secondToTimeFormat(video.getDuration()));

        // Each bind replaces this listener, so a tap plays the video bound most recently.
        binding.imgCover.setOnClickListener(view -> listener.getBaseActivity().PlayVideo(video));
        binding.imgCover.setOnLongClickListener(view -> {
            showOption(model,listener.getBaseActivity().getSupportFragmentManager(),selfListener,position);
            return true;
        });
    }
}
