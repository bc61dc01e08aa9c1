/*
 * Binds one video's progress row: cover, title, owner, creation date, total length, furthest point
 * played and a seek bar scaled to the length. A row whose progress data is missing is blanked
 * through clear(), so a recycled holder does not keep another video's values.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.DateUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model.VideoItem;
import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model.VideoItemProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ItemVideoProgressBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

public class VideoItemHolder extends BaseVideoProgressHolder {

    ItemVideoProgressBinding binding;

    public VideoItemHolder(ItemVideoProgressBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvOwnerDesc);
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvDateDesc);
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvDurationDesc);
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvPlayedDesc);
        // Only the value labels are made bold, once when the holder is created.
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvProgressDesc);
    }

    public VideoItemHolder(ViewGroup viewGroup) {
        this(ItemVideoProgressBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBind(VideoItem videoItem) {
        VideoItemProgress videoItemProgress = videoItem.getVideoItemProgress();
        if (videoItemProgress == null) {
            // Holders are reused while scrolling, so every field is reset rather than left as it
            // was.
            clear();
            return;
        }
        // Loads the image150 variant into the cover, passing the placeholder from the same image
        // set.
        PlaceholderUtil.into(binding.imgCover.getContext(), videoItemProgress.getImages().getPlaceholder(), videoItemProgress.getImages().getImage150(), binding.imgCover);
        binding.tvTitle.setText(videoItemProgress.getName());

        binding.tvOwnerDesc.setText(videoItemProgress.getOwner().getName());

        binding.tvDateDesc.setText(DateUtils.normalize(videoItemProgress.getCreatedAt()));

        // Length and max current both go through millisToString, so both are treated as
        // milliseconds.
        binding.tvDurationDesc.setText(Strings.millisToString(videoItemProgress.getStats().getLength().getValue()));
        binding.tvPlayedDesc.setText(Strings.millisToString(videoItemProgress.getStats().getMaxCurrent().getValue()));
        // Shows played time over total time, joined by a slash.
        binding.tvProgressDesc.setText(Strings.millisToString(videoItemProgress.getStats().getMaxCurrent().getValue()) + " / " + Strings.millisToString(videoItemProgress.getStats().getLength().getValue()));

        binding.tvSeek.setText(videoItemProgress.getStats().getProgress());

        // The bar's range is the video length and its position is the furthest point played, both
        // cast to int. For example, a length of 90000 with a max current of 45000 draws the bar
        // half full.
        binding.seekBar.setMax((int) videoItemProgress.getStats().getLength().getValue());
        binding.seekBar.setProgress((int) videoItemProgress.getStats().getMaxCurrent().getValue());

    }

    private void clear() {
        binding.tvTitle.setText("");
        binding.tvOwnerDesc.setText("");
        binding.tvDateDesc.setText("");

        binding.tvDurationDesc.setText("");
        binding.tvPlayedDesc.setText("");
        binding.tvProgressDesc.setText("");

        binding.tvSeek.setText("");

        // Max 100 with progress 0 leaves an empty bar instead of the previous video's position.
        binding.seekBar.setMax(100);
        binding.seekBar.setProgress(0);
    }
}
