/*
 * Holds the title, artist, album, cover and offline-marker views of a row_library row for a
 * RecyclerView. It has no bind method, so the adapter that uses it fills these fields itself.
 * Unlike the other holders here, it extends RecyclerView.ViewHolder directly rather than
 * BaseCurationItemHolder.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class ListThreeLines extends RecyclerView.ViewHolder {

  public TextView mTitle, mTvSubtitle1, mTvSubtitle2;
  public ImageView mImg;
  public ImageView imgOffline;

  public ListThreeLines(View itemview) {
    super(itemview);
    mTitle = (TextView) itemview.findViewById(R.id.tv_title);
    mTvSubtitle1 = (TextView) itemview.findViewById(R.id.tv_artist);
    mTvSubtitle2 = (TextView) itemview.findViewById(R.id.tv_album);
    mImg = (ImageView) itemview.findViewById(R.id.img_cover_art);
    imgOffline = (ImageView) itemview.findViewById(R.id.offline);
  }

  public ListThreeLines(ViewGroup viewGroup) {
    this(LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.row_library, viewGroup, false));
  }
}
