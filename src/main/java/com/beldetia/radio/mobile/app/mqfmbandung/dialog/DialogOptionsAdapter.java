/*
 * Binds each DialogAction to a row, showing its title and running the action on tap before closing
 * the dialog.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;

public class DialogOptionsAdapter extends
    ListAdapter<DialogAction, DialogRowViewHolder> {

  private BaseActivity mActivity;
  private BaseDialog mDialog;

  public DialogOptionsAdapter(BaseActivity activity, BaseDialog dialog) {
    mActivity = activity;
    mDialog = dialog;
  }

  @Override
  public DialogRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DialogRowViewHolder(parent);
  }

  @Override
  public void onBindViewHolder(DialogRowViewHolder holder, int position) {
    final DialogAction action = get(position);

    // Titles are resolved with the activity as context, so the activity passed in must be
    // non-null.
    holder.mTvTitle.setText(action.getActionTitle(mActivity));
    holder.mBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismissing after the action means the dialog closes whatever the action does, including
        // when it opens another screen.
        action.onClick(mActivity);
        mDialog.dismiss();
      }
    });
  }
}
