/*
 * Base row holder for offline content lists. Each subclass fills its row through bindView. The
 * shared showOption turns the row's model into a Parcelable of the class matching its category and
 * opens an action dialog on it. Only the dialog's single-id action is acted on, by passing the id
 * to the adapter's SelfListener; the chat and feed callbacks do nothing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder;

import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogActionManager;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.BaseOfflineAdapter;

import org.parceler.Parcels;

public abstract class OfflineItemHolder extends RecyclerView.ViewHolder {
    static final int TYPE_MUSIC = 0, TYPE_UPLOAD = 1 , TYPE_RADIO_CONTENT = 2, TYPE_VIDEO = 3;
    /**
     * The constructor overwrites this default, so a holder's kind is fixed when it is created.
     */
    int type = TYPE_MUSIC;
    public OfflineItemHolder(int type,View itemView) {
        super(itemView);
        this.type = type;
    }

    /**
     * Position and both listeners are passed so actions on the row can report back to the adapter.
     */
    public abstract void bindView(BaseModel model, final int position, final BaseOfflineAdapter.OfflineDataListener listener, final BaseOfflineAdapter.SelfListener selfListener);


    public void showOption(BaseModel model, FragmentManager fragmentManager, BaseOfflineAdapter.SelfListener selfListener, int position){
        // Stays null for any category the switch does not list, which ends the method before a
        // dialog is built.
        Parcelable parcelModel = null;
        // category ids: 1 music, 6 upload, 23 video, 8 radio content
        switch (ModelContract.getCategoryInt(model.getContentTypeString())){
            case 1:
                // Wrapping with an explicit class uses the Parcelable generated for that class
                // rather than for the model's runtime class.
                parcelModel = Parcels.wrap(Music.class,model);
                break;
            case 6:
                parcelModel = Parcels.wrap(Upload.class,model);
                break;
            case 23:
                parcelModel = Parcels.wrap(Video.class,model);
                break;
            case 8:
                parcelModel = Parcels.wrap(RadioContent.class,model);
                break;
        }

        if(parcelModel == null) return;

        // The dialog gets the wrapped model and the row position, and only its single-int callback
        // does anything.
        ActionDialog.newInstance(24,parcelModel, new DialogActionManager.ClickOnDialog() {
            @Override
            public void onAction(int id) {
                // The id handed back by the dialog, not this holder's position, selects what the
                // adapter removes.
                selfListener.removeData(id);
            }

            @Override
            public void onAction(int pos, ChatModel chatModel) {

            }

            @Override
            public void onAction(int position, Feed feed) {

            }
        },position).show(fragmentManager,"dialog");
    }
}
