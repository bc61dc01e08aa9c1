/*
 * One account suggestion row, reusing the tag row layout, with the account's image, its username
 * and a tap handler on the name.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view.userTagView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.TagSearchItemBinding;

import org.jetbrains.annotations.NotNull;

class UserTagSearchHolder extends RecyclerView.ViewHolder {
    private final TagSearchItemBinding binding;

    public UserTagSearchHolder(@NonNull @NotNull TagSearchItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindView(UserTagModel account, UserTagSearchAdapter.UserTagSearchListener userTagSearchListener){
        // Loads getImage150() into the cover view, which this holder never hides, unlike
        // TagSearchHolder.
        Glide.with(binding.imgCover.getContext())
                .load(account.getImages().getImage150())
                .into(binding.imgCover);
        binding.tvTag.setText(account.getUsername());
        // Rebound on every bind because holders are reused for other positions.
        binding.tvTag.setOnClickListener(view -> userTagSearchListener.onUserAdded(account));
    }
}
