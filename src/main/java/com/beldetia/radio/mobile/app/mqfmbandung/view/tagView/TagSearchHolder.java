/*
 * One suggestion row: shows the tag's name and forwards taps on that text to the listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view.tagView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Tag;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.TagSearchItemBinding;

import org.jetbrains.annotations.NotNull;

class TagSearchHolder extends RecyclerView.ViewHolder {
    private TagSearchItemBinding binding;

    public TagSearchHolder(@NonNull @NotNull TagSearchItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Tag rows never show a cover image, so it is hidden once when the holder is made rather
        // than on each bind.
        binding.imgCover.setVisibility(View.GONE);
    }

    public void bindView(Tag tag, TagSearchAdapter.TagSearchListener tagSearchListener){
        binding.tvTag.setText(tag.getT().getName());
        // Holders are reused across positions, so the listener is set again on every bind to point
        // at the current tag.
        binding.tvTag.setOnClickListener(view -> tagSearchListener.onTagAdded(tag));
    }
}
