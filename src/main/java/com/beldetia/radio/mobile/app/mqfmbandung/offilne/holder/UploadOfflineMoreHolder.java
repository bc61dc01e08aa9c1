/*
 * Binds an offline Upload item into a list row with a cover, three text lines and a duration
 * label, without resizing the cover. The stored album bitmap is used when there is one, otherwise
 * the upload's own placeholder and 300 image go to PlaceholderUtil. A tap anywhere on the row
 * plays the adapter's list from this position, and a long press calls showOption.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmCoverImage;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.OfflineItemListBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.BaseOfflineAdapter;

public class UploadOfflineMoreHolder extends OfflineItemHolder{
    /**
     * View binding set by the constructor and read on every bind.
     */
    OfflineItemListBinding binding;

    public UploadOfflineMoreHolder(OfflineItemListBinding binding) {
        super(TYPE_UPLOAD, binding.getRoot());
        this.binding = binding;
        FontHelper.Bold(binding.getRoot().getContext(),binding.tvLine1);
    }

    @Override
    public void bindView(final BaseModel model, final int position, final BaseOfflineAdapter.OfflineDataListener listener, final BaseOfflineAdapter.SelfListener selfListener) {
        // Other model types return before any view changes.
        if(!(model instanceof Upload)) return;

        Upload upload = (Upload) model;
        Bitmap bitmap = RealmCoverImage.getImage(upload.getAlbumId());
        if(bitmap != null){
            Glide.with(itemView).load(bitmap).into(binding.imgCover);
        }else {
            PlaceholderUtil.into(itemView.getContext(), upload.getImages().getPlaceholder(),
                    upload.getImages().getImage300(),binding.imgCover);
        }
        binding.tvLine1.setText(upload.getLines().get(0));
        binding.tvLine2.setText(upload.getLines().get(1));
        // Needs at least three entries in getLines() for the three rows.
        binding.tvLine3.setText(upload.getLines().get(2));

        binding.tvDuration.setText(Strings.secondToTimeFormat(upload.getDuration()));

        binding.getRoot().setOnClickListener(view -> listener.getBaseActivity().Play(selfListener.getAllData(),position));
        binding.getRoot().setOnLongClickListener(view -> {
            showOption(model,listener.getBaseActivity().getSupportFragmentManager(),selfListener,position);
            // Returning true consumes the long press, so no tap fires with it.
            return true;
        });
    }


}
