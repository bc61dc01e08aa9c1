/*
 * Binds the summary row at the top of the list. It shows a spinner while the total is pending.
 * Once the total arrives, it shows the first total entry's percentage and count if that entry is a
 * Video entry.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model.VideoItem;
import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model.VideoTotalProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ItemVideoProgressTotalBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

public class VideoDetailHolder extends BaseVideoProgressHolder {

    ItemVideoProgressTotalBinding binding;

    public VideoDetailHolder(ItemVideoProgressTotalBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Bold is applied once per holder here, not on every bind.
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvDetail);
    }

    public VideoDetailHolder(ViewGroup viewGroup) {
        this(ItemVideoProgressTotalBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBind(VideoItem videoItem) {
        // A negative type means the total hasn't been loaded yet
        if (videoItem.getType() < 0){
            // The text is cleared so a recycled holder shows only the spinner.
            binding.spinKit.setVisibility(View.VISIBLE);
            binding.tvDetail.setText("");
            return;
        }else{
            binding.spinKit.setVisibility(View.GONE);
        }

        // With no data the method returns early and leaves tvDetail as it was.
        if (videoItem.getVideoTotalProgress() == null || videoItem.getVideoTotalProgress().getData() == null || videoItem.getVideoTotalProgress().getData().isEmpty()) {
            return;
        }
        VideoTotalProgress.VideoTotalData data = videoItem.getVideoTotalProgress().getData().get(0);

        // Only the first entry is read, and any content type other than exactly Video leaves the
        // row unchanged.
        if (!data.getContentType().equals("Video")) {
            return;
        }

        String percentage = data.getProgressPercent();
        String length = data.getProgressCount();

        // For example, a percentage of "40%" and a count of "12" show as 40% (12).
        binding.tvDetail.setText(percentage + " (" + length + ")");
    }
}
