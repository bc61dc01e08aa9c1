/*
 * Feeds a RecyclerView of tag suggestions. The owner swaps in a whole list through replaceData,
 * and each row is bound by a TagSearchHolder. A tap on a row is reported through the single
 * TagSearchListener given at construction.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view.tagView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Tag;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.TagSearchItemBinding;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class TagSearchAdapter extends RecyclerView.Adapter<TagSearchHolder>{
    /**
     * Mode values stored on each Tag; the adapter draws every mode the same way and leaves the
     * listener to decide what a tap on each one does.
     */
    public static final int TAG_MODE_SELECT = 0;
    public static final int TAG_MODE_CREATE = 1;
    public static final int TAG_MODE_MINIMAL = 2;

    private List<Tag> tags = new ArrayList<>();
    private TagSearchListener tagSearchListener;

    public TagSearchAdapter(TagSearchListener tagSearchListener) {
        this.tagSearchListener = tagSearchListener;
    }

    @NonNull
    @NotNull
    @Override
    public TagSearchHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new TagSearchHolder(TagSearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull TagSearchHolder holder, int position) {
        holder.bindView(tags.get(position), tagSearchListener);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * reach the rows, then redraws every row.
     */
    public void replaceData(List<Tag> data){
        tags.clear();
        tags.addAll(data);
        notifyDataSetChanged();
    }

    public interface TagSearchListener{
        void onTagAdded(Tag account);
    }

}
