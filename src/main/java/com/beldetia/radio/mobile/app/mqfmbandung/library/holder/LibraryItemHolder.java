/*
 * Inflates a one-line text row for a library menu and wires its tap. The public constructor
 * inflates the layout, and the private one looks up the name view once so that every later bind
 * can reuse it. bindView sets the name and routes a tap either to the listener's onSelect with the
 * item's type or to a newly started fragment.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryItem;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.views.OfflineDataFragment;

public class LibraryItemHolder extends RecyclerView.ViewHolder {

    TextView tvName;

    /**
     * @param parent from onCreateViewHolder
     */
    public LibraryItemHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still lets the XML layout params apply.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_library_text, parent, false));
    }

    private LibraryItemHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tvName);
    }

    public void bindView(LibraryItem item, String accountId, LibraryFragmentListener libraryFragmentListener) {
        tvName.setText(item.getName());
        // The tap listener is replaced on every bind, so a recycled row acts on the item it
        // currently shows.
        itemView.setOnClickListener(v -> {
            // type 8 opens the offline data screen instead of a library list
            if (item.getType() == 8) {
                libraryFragmentListener.getBaseActivity().startFragment(new OfflineDataFragment());
            } else {
                libraryFragmentListener.onSelect(item.getType());
            }
        });
    }
}
