/*
 * Row holder that shows only the first text line of a ModelWithAction in a single TextView,
 * inflated from item_text_view.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.singleList.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.BaseSingleListHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.SingleListListener;

public class ListOneLine extends BaseSingleListHolder {
    private ListOneLine(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Inflates the row with the parent's context but does not attach it, since RecyclerView adds
     * the row itself.
     */
    public ListOneLine(ViewGroup parent) {
         this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_view, parent, false));
    }

    @Override
    public void onBindView(ModelWithAction model, int position, SingleListListener listener) {
        // itemView is cast directly, so the layout's root must be a TextView, and the model needs
        // at least one line or get(0) fails.
        TextView textView = (TextView)itemView;
        textView.setText(model.getLines().get(0));
    }
}
