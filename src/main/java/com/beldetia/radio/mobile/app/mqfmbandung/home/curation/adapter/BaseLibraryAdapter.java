/*
 * Base for endless-scroll library adapters that turns a cover tap into navigation or playback,
 * tagging items with Library as their source and a caller-given id. The click handler carries its
 * own activity, item list and position, so it acts on the list it was given rather than the
 * adapter's data.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.Mixer;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLibraryAdapter<T, VH extends RecyclerView.ViewHolder> extends EndlessScrollAdapter<T, VH> {

    protected BaseActivity mActivity;

    /**
     * With category 1 and no on-demand music access only the tapped item's id goes to Mixer;
     * otherwise every model in the list is tagged and cast to PlayableModel and the full list is
     * queued from position, so every model must be playable.
     */
    private void playContent(BaseActivity baseActivity, List<ModelWithAction> models, int position, String mSourceContentId) {
        boolean isNotOnDemand = !(AuthenticationUtils.getAccessibility(baseActivity).getMusicAccess().isOnDemand());

        // Without on-demand access, this category goes through the mixer instead of the player
        if (ModelContract.getCategoryInt(models.get(position).getContentTypeString()) == 1 &&
                isNotOnDemand) {
            Mixer.get(baseActivity, models.get(position).getId());
        } else {
            List<PlayableModel> list = new ArrayList<>();
            for (ModelWithAction model : models) {
                model.setSourceContentType("Library");
                model.setSourceContentId(mSourceContentId);
                list.add(((PlayableModel) model));
            }
            baseActivity.Play(list, position);
        }
    }


    public class coverClick implements View.OnClickListener {

        private int position = 0;
        private List<ModelWithAction> models;
        private BaseActivity baseActivity;
        String mSourceContentId;

        public coverClick(BaseActivity baseActivity, int position, List<ModelWithAction> models, String sourceId) {
            this.baseActivity = baseActivity;
            this.models = models;
            this.position = position;
            mSourceContentId = sourceId;
        }


        @Override
        public void onClick(View view) {
            models.get(position).setSourceContentType("Library");
            models.get(position).setSourceContentId(mSourceContentId);

            // Category 4 is checked before the playable test, so those items always open through
            // their own onClick and are never queued even when playable; other non-playable items
            // also fall through to onClick.
            if (ModelContract.getCategoryInt(models.get(position).getContentTypeString()) == 4) {
                models.get(position).onClick(mActivity);
                return;
            }
            if (models.get(position) instanceof PlayableModel) {
                playContent(baseActivity, models, position, mSourceContentId);
                return;
            }
            models.get(position).onClick(mActivity);
        }
    }


}
