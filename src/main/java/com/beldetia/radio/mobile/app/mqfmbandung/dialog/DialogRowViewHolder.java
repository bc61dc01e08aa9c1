/*
 * Holds the title text and the tappable view of one action row.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class DialogRowViewHolder extends RecyclerView.ViewHolder {
  public TextView mTvTitle;
  public View mBtn;

  /**
   * The layout must contain tv_title and btn, which the adapter reads.
   */
  public DialogRowViewHolder(View view) {
    super(view);
    mTvTitle = (TextView) view.findViewById(R.id.tv_title);
    mBtn = view.findViewById(R.id.btn);
  }

  /**
   * Inflates row_dialog without attaching it, since RecyclerView adds the row to the parent
   * itself.
   */
  public DialogRowViewHolder(ViewGroup parent) {
    this(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_dialog, parent, false));
  }
}
