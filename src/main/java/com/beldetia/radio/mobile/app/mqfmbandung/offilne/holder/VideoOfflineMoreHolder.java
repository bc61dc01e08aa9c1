/*
 * Binds a downloaded Video to an offline list row, showing a locally stored cover or else the
 * placeholder and 300 image, filling title, subtitle and duration, playing the video on tap and
 * opening the option menu on long press.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmCoverImage;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ItemVideoFullBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.BaseOfflineAdapter;

public class VideoOfflineMoreHolder extends OfflineItemHolder {

    ItemVideoFullBinding binding;

    public VideoOfflineMoreHolder(ItemVideoFullBinding binding) {
        super(3, binding.getRoot());

        this.binding = binding;

        {
            // Applies the bold font once at construction, so rebinding a recycled row does not
            // repeat it.
            FontHelper.Bold(binding.getRoot().getContext(), binding.tvTitle);
        }
    }

    @Override
    public void bindView(BaseModel items,
                         int position,
                         BaseOfflineAdapter.OfflineDataListener offlineDataListener,
                         BaseOfflineAdapter.SelfListener listener) {

        // Any other model type leaves the row unchanged, keeping whatever a previous bind showed.
        if (!(items instanceof Video)) {
            return;
        }

        Video item = (Video) items;

        // A cover saved under the video id is preferred over the remote image URLs.
        Bitmap bmp = RealmCoverImage.getImage(item.getId());
        if (bmp != null) {
            Glide.with(itemView).load(bmp).into(binding.imgCover);
        } else {
            PlaceholderUtil.into(itemView.getContext(),
                    item.getImages().getPlaceholder(),
                    item.getImages().getImage300(),
                    binding.imgCover);
        }

        // Requires at least two entries in lines: the first is the title, the second the subtitle.
        binding.tvTitle.setText(item.getLines().get(0));
        binding.tvSubTitle.setText(item.getLines().get(1));
        binding.tvDuration.setText(Strings.secondToTimeFormat(item.getDuration()));

        // Listeners are replaced on every bind, so each captures the current item and position.
        binding.getRoot().setOnClickListener((view) -> {
            offlineDataListener.getBaseActivity().PlayVideo(item);
        });

        binding.getRoot().setOnLongClickListener((view) -> {
            showOption(items, offlineDataListener.getBaseActivity().getSupportFragmentManager(), listener, position);
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        });
    }
}
