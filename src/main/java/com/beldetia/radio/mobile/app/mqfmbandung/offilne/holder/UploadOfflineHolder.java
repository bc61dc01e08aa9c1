/*
 * Binds an offline Upload item into a cell with a square cover and two text lines. bindView checks
 * the type and sizes the cover to a quarter of the screen. It shows the stored bitmap for the
 * upload's album id, and otherwise passes the upload's own placeholder and 300 image to
 * PlaceholderUtil. A tap on the cover plays the adapter's list from this position, and a long
 * press calls showOption.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmCoverImage;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.OfflineItemBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.BaseOfflineAdapter;

public class UploadOfflineHolder extends OfflineItemHolder{
    /**
     * View binding set by the constructor and read on every bind.
     */
    OfflineItemBinding binding;

    public UploadOfflineHolder(OfflineItemBinding binding) {
        super(TYPE_UPLOAD, binding.getRoot());
        this.binding = binding;
        // Runs once per holder, not on each bind.
        FontHelper.Bold(binding.getRoot().getContext(),binding.tvLine1);
    }

    @Override
    public void bindView(final BaseModel model, final int position, final BaseOfflineAdapter.OfflineDataListener listener, final BaseOfflineAdapter.SelfListener selfListener) {
        if(!(model instanceof Upload)) return;

        Upload upload = (Upload) model;
        setupImageCover(binding.imgCover);
        // A null bitmap means nothing is stored for this album id, so the placeholder path runs.
        Bitmap bitmap = RealmCoverImage.getImage(upload.getAlbumId());
        if(bitmap != null){
            Glide.with(itemView).load(bitmap).into(binding.imgCover);
        }else {
            PlaceholderUtil.into(itemView.getContext(), upload.getImages().getPlaceholder(),
                    upload.getImages().getImage300(),binding.imgCover);
        }
        // Reads the first two entries of getLines(); with fewer entries, get fails.
        binding.tvLine1.setText(upload.getLines().get(0));
        binding.tvLine2.setText(upload.getLines().get(1));


        // Play gets the full list from getAllData() plus the position captured at bind.
        binding.imgCover.setOnClickListener(view -> listener.getBaseActivity().Play(selfListener.getAllData(),position));
        binding.imgCover.setOnLongClickListener(view -> {
            showOption(model,listener.getBaseActivity().getSupportFragmentManager(),selfListener,position);
            return true;
        });
    }

    // Square cover sized to a quarter of the screen width (portrait) or height (landscape)
    private void setupImageCover(ImageView coverImg){
        int orientation =  SvaraApplication.getAppResources().getConfiguration().orientation;
        DisplayMetrics displayMetrics = SvaraApplication.getAppResources().getDisplayMetrics();
        int size;
        // Integer division drops the remainder: a width of 1082 pixels gives 270.
        if(orientation == Configuration.ORIENTATION_PORTRAIT) size = (displayMetrics.widthPixels/4);
        else size = (displayMetrics.heightPixels/4);

        coverImg.getLayoutParams().width = size;
        coverImg.getLayoutParams().height = size;
    }



}
