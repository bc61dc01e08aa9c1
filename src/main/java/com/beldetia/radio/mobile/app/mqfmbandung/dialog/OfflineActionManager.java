/*
 * Builds the dialog for an item kept offline, offering one action that removes the item from
 * offline storage and then reports the item's list position to the calling fragment. The header
 * text comes from the model's first two lines when the model has them, and the cover image key is
 * the model id.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

import java.util.ArrayList;
import java.util.List;

public class OfflineActionManager extends DialogActionManager {

    private BaseModel model;

    /**
     * The targetFragment and position fields are inherited; position is handed back unchanged
     * through onAction.
     */
    public OfflineActionManager(BaseModel m, ClickOnDialog targetFragment, int position) {
        this.model = m;
        this.targetFragment = targetFragment;
        this.position = position;
    }

    @Override
    public void loadDialogActions(final BaseActivity activity, final LoadFinishedListener callback) {
        List<DialogAction> dialogActions = new ArrayList<>();
        dialogActions.add(new RemoveOffline());
        callback.onLoadFinished(dialogActions);
    }

    @Override
    public String getFirstLine(Context context) {
        if (model instanceof ModelWithAction){
            return ((ModelWithAction) model).getLines().get(0).toString();
        }
        return "";
    }

    @Override
    public String getSecondLIne(Context context) {
        if (model instanceof ModelWithAction){
            return ((ModelWithAction) model).getLines().get(1).toString();
        }
        return "";
    }

    @Override
    public String getCoverImageUrl() {
        return model.getId();
    }


    /**
     * Inner class, so the click reads this manager's model, targetFragment and position.
     */
    private class RemoveOffline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_remove_offline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // The removal runs before the fragment is told, so the fragment sees the state after
            // removal; with no fragment, only the removal happens.
            activity.removeOffline(model);
            if (targetFragment != null)
                targetFragment.onAction(position);
        }

    }

}
