/*
 * Binds an offline Music item into a list row with a cover, three text lines and a duration label.
 * Unlike the square-cover holder, it leaves the cover size alone and puts both touch actions on
 * the whole row. The cover comes from the stored album bitmap when there is one, otherwise from
 * the album's placeholder and 300 image through PlaceholderUtil.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmCoverImage;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.OfflineItemListBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.BaseOfflineAdapter;

public class MusicOfflineMoreHolder extends OfflineItemHolder{
    OfflineItemListBinding binding;

    public MusicOfflineMoreHolder(OfflineItemListBinding binding) {
        super(TYPE_MUSIC, binding.getRoot());
        this.binding = binding;
        // Runs once per holder, not on each bind.
        FontHelper.Bold(binding.getRoot().getContext(),binding.tvLine1);
    }

    @Override
    public void bindView(final BaseModel model, final int position, final BaseOfflineAdapter.OfflineDataListener listener, final BaseOfflineAdapter.SelfListener selfListener) {
        if(!(model instanceof Music)) return;

        Music music = (Music) model;
        Bitmap bitmap = RealmCoverImage.getImage(music.getAlbumId());
        if(bitmap != null){
            Glide.with(itemView).load(bitmap).into(binding.imgCover);
        }else {
            PlaceholderUtil.into(itemView.getContext(), music.getAlbum().getImages().getPlaceholder(),
                    music.getAlbum().getImages().getImage300(),binding.imgCover);
        }
        // Needs at least three entries in getLines() for the three rows.
        binding.tvLine1.setText(music.getLines().get(0));
        binding.tvLine2.setText(music.getLines().get(1));
        binding.tvLine3.setText(music.getLines().get(2));

        // getDuration() goes straight to the time formatter; no unit conversion happens here.
        binding.tvDuration.setText(Strings.secondToTimeFormat(music.getDuration()));

        // A tap anywhere on the row plays the full list from getAllData(), starting at the bound
        // position.
        binding.getRoot().setOnClickListener(view -> listener.getBaseActivity().Play(selfListener.getAllData(),position));
        binding.getRoot().setOnLongClickListener(view -> {
            showOption(model,listener.getBaseActivity().getSupportFragmentManager(),selfListener,position);
            return true;
        });
    }


}
