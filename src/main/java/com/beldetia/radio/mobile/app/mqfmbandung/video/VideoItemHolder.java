/*
 * Binds one video row: the cover loads through PlaceholderUtil, two text lines fill the title and
 * subtitle, and the duration is formatted from seconds. Tapping the row or its play button opens
 * the same player.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.video;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ItemVideoFullBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

/* A video of a user's video list: tap plays it, long press opens its options */
public class VideoItemHolder extends RecyclerView.ViewHolder {

    private ItemVideoFullBinding binding;

    /**
     * The public constructor inflates the row into the parent without attaching it, as
     * RecyclerView requires; the private one keeps the binding and makes the title bold once per
     * holder.
     */
    public VideoItemHolder(ViewGroup parent) {
        this(ItemVideoFullBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private VideoItemHolder(ItemVideoFullBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvTitle);
    }

    public void bindViewHolder(BaseActivity activity, Video video, int position) {
        PlaceholderUtil.into(itemView.getContext(),
                video.getImages().getCoverImages().getPlaceholder(),
                video.getImages().getCoverImages().getCoverImage640(),
                binding.imgCover);
        // Needs at least two entries from getLines; a shorter list throws
        // IndexOutOfBoundsException.
        binding.tvTitle.setText(video.getLines().get(0));
        binding.tvSubTitle.setText(video.getLines().get(1));
        binding.tvDuration.setText(Strings.secondToTimeFormat(video.getDuration()));

        itemView.setOnClickListener(v -> activity.showVideoPlayer(video, false));
        binding.btnPlay.setOnClickListener(v -> activity.showVideoPlayer(video, false));
        itemView.setOnLongClickListener(v -> {
            video.onLongClick(activity);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }
}
