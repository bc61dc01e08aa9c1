/*
 * Builds the two choices offered when starting a new post, uploading new content or picking from
 * the library, and hands them to the listener at once. Each choice opens its screen through the
 * activity's startFragment.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.post.PostFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadFragment;

import java.util.ArrayList;
import java.util.List;

public class CreateNewPostActionManager extends DialogActionManager {

  CreateNewPostActionManager() {
  }

  @Override
  public void loadDialogActions(final BaseActivity activity,
      LoadFinishedListener loadFinishedListener) {
    // The list is built and delivered synchronously, so callers get the options before
    // loadDialogActions returns. UploadContent is added first, so it is the top row.
    final List<DialogAction> dialogActions = new ArrayList<>();
    dialogActions.add(new UploadContent());
    dialogActions.add(new SearchLibrary());
    loadFinishedListener.onLoadFinished(dialogActions);
  }

  private class UploadContent extends DialogAction {

    @Override
    public String getActionTitle(Context context) {
      return context.getString(R.string.dialog_upload_content);
    }

    @Override
    public void onClick(BaseActivity activity) {
      activity.startFragment(UploadFragment.newInstance());
    }
  }

  private class SearchLibrary extends DialogAction {

    @Override
    public String getActionTitle(Context context) {
      return context.getString(R.string.dialog_search_from_library);
    }

    @Override
    public void onClick(BaseActivity activity) {
      // Opens PostFragment with no feed, unlike feedEdit, which passes one.
      activity.startFragment(PostFragment.newInstance());

    }
  }
}
