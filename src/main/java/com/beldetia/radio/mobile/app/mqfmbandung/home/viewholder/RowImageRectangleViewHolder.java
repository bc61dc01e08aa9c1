/*
 * Holds the upper and lower text, button area and main layout of a rectangular image row, and
 * keeps a caller-supplied Context for binding code. Unlike the other holders, this row is inflated
 * with that passed-in Context rather than the parent's.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class RowImageRectangleViewHolder extends RecyclerView.ViewHolder {
    public TextView mUpporText;
    public TextView mLowerText;
    public View mBtnLayout;
    public View mLayout;

    public Context mContext;

    public RowImageRectangleViewHolder(View view, Context context) {
        super(view);
        mUpporText = (TextView) view.findViewById(R.id.tv_upper);
        mLowerText = (TextView) view.findViewById(R.id.tv_below);
        mBtnLayout = view.findViewById(R.id.layout_buttons);
        mLayout = view.findViewById(R.id.layout_main);
        // This is the same Context used for inflation, kept so binding code can reach resources
        // without the adapter passing one in.
        mContext = context;
    }

    public RowImageRectangleViewHolder(Context context, ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(
                R.layout.row_image_rectangle,
                parent,
                false
        ), context);
    }
}
