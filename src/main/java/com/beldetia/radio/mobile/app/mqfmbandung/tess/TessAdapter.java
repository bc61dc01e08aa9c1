/*
 * RecyclerView adapter that shows one string per row in the tess_item layout. Callers change the
 * rows by editing the list returned by getList, which is the adapter's own list. They must then
 * call a notify method themselves, because the adapter does not track changes.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.tess;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import java.util.ArrayList;
import java.util.List;

public class TessAdapter extends RecyclerView.Adapter<TessHolder> {
    private final List<String> list = new ArrayList<>();

    public List<String> getList() {
        return list;
    }

    @NonNull
    @Override
    public TessHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TessHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tess_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TessHolder holder, int position) {
        holder.tess.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
