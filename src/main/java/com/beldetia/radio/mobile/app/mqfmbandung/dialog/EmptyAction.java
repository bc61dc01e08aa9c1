/*
 * A row with a blank title that does nothing when tapped.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;

public class EmptyAction extends DialogAction {

  @Override
  public String getActionTitle(Context context) {
   return "";
  }

  @Override
  public void onClick(BaseActivity activity) {

  }
}
