/*
 * Holds one row of the search history list, made up of the saved query text and a delete button.
 * bind wires both of them to the two listeners the adapter passes in.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.search.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.search.adapter.SearchHistoryAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.search.model.SearchHistoryModel;

public class SearchHistoryHolder extends RecyclerView.ViewHolder{
    private TextView tvHistory;
    private View btnDelete;

    public SearchHistoryHolder(@NonNull ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history, parent, false));
    }

    private SearchHistoryHolder(@NonNull View itemView) {
        super(itemView);
        tvHistory = itemView.findViewById(R.id.tv_history);
        btnDelete = itemView.findViewById(R.id.btnDelete);
    }

    public void bind(SearchHistoryModel data, int position, SearchHistoryAdapter.HistoryListener historyListener, SearchHistoryAdapter.SearchHistoryListener searchListener){
        tvHistory.setText(data.getHistory());
        // The position is captured at bind time, so the delete listener gets the index this row
        // had when it was last bound.
        btnDelete.setOnClickListener(v -> historyListener.onDelete(position));
        // A row tap hands the stored query text, not the position, to the search listener.
        itemView.setOnClickListener(v -> searchListener.onHistorySelected(data.getHistory()));
    }
}
