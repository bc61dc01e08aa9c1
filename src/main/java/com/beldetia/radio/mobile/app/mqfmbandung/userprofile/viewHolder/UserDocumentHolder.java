/*
 * Binds one user document into a row built from generated view binding. The constructor keeps the
 * binding and bolds the name; bindView, called for each item, fills the icon, name and creation
 * date and wires the row's click listener. The icon comes from the stored file when that file
 * exists and is an image, and otherwise from the document's remote image set.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.viewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ItemUserDocumentBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.document.DocumentHelpers;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

import java.text.SimpleDateFormat;

public class UserDocumentHolder extends RecyclerView.ViewHolder {
    ItemUserDocumentBinding binding;

    public UserDocumentHolder(ItemUserDocumentBinding itemView) {
        super(itemView.getRoot());
        this.binding = itemView;
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvName);

    }

    public void bindView(Document document, View.OnClickListener onClickListener) {
        // Both checks must pass before Glide loads the stored file, so a file that exists but is
        // not an image still takes the fallback path.
        if (DocumentHelpers.isFileExist(document) && DocumentHelpers.isImage(document)) {
            Glide.with(binding.getRoot().getContext())
                    .load(DocumentHelpers.getFile(document))
                    .into(binding.imgIcon);
        } else {
            // Hands the document's placeholder and its 300-size image to PlaceholderUtil for the
            // remote fallback.
            PlaceholderUtil.into(binding.getRoot().getContext(),
                    document.getImages().getPlaceholder(),
                    document.getImages().getImage300(),
                    binding.imgIcon);
        }
        binding.tvName.setText(document.getName());
        // The pattern gives a short month name, a two-digit day and a four-digit year in the
        // device's default locale, and a new formatter is built on every bind.
        SimpleDateFormat f = new SimpleDateFormat("MMM dd yyyy");
        String d = f.format(document.getCreateAt());
        binding.tvTime.setText(d);
        // Putting the listener on the root makes the whole row clickable, and each bind replaces
        // the listener left by the row's previous item.
        binding.getRoot().setOnClickListener(onClickListener);
    }
}
