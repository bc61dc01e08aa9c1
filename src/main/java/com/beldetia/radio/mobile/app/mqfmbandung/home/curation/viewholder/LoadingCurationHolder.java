/*
 * Inflates the loading_item layout as a curation row with no bind logic of its own. The ViewGroup
 * constructor inflates without attaching and passes the view to the View constructor.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class LoadingCurationHolder extends BaseCurationItemHolder {

  public LoadingCurationHolder(ViewGroup viewGroup) {
    this(LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.loading_item, viewGroup, false));
  }

  public LoadingCurationHolder(View itemView) {
    super(itemView, false);
  }

  @Override
  public void onSelectCompleted(boolean localized) {

  }
}
