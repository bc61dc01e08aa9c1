/*
 * Base adapter for one curation section's items that lets the user toggle each item as a
 * server-side preference. It keeps the section metadata and listener for subclasses, which supply
 * the layout manager, line count and data loading. hasMore starts from the section's
 * direct-data-list flag. A cover click sends an add or a remove request depending on the item's
 * current selected flag, sets that flag from the outcome and reports the final state to the
 * PreferenceCallback.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.PreferenceCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseCurationItemPreferenceAdapter extends ListAdapter<ModelWithAction, BaseCurationItemHolder> {

    private Context context;
    protected CurationPagesMetadata curationPagesMetadata;
    protected CurationPreferenceAdapter.CurationListener curationListener;
    public boolean hasMore;

    public BaseCurationItemPreferenceAdapter(Context context, CurationPagesMetadata curationPagesMetadata, CurationPreferenceAdapter.CurationListener curationListener) {
        this.context = context;
        this.curationPagesMetadata = curationPagesMetadata;
        this.curationListener = curationListener;
        hasMore = curationPagesMetadata.isDirectDataList();
    }

    protected abstract int getLineNumber();

    protected Context getContext() {
        return context;
    }

    public abstract void addData(List<ModelWithAction> items);

    /**
     * Both helpers build managers from the stored context, non-reversed, for subclasses to return
     * from getLayoutManager.
     */
    protected RecyclerView.LayoutManager getGridLayoutManager(int span, int orientation) {
        return new GridLayoutManager(context, span, orientation,false);
    }

    protected RecyclerView.LayoutManager getLinearLayoutManager(int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * Forwards the final selection state to the holder so it can update its look.
     */
    public void onSelectCompleted(boolean selected, BaseCurationItemHolder holder){
        holder.onSelectCompleted(selected);
    }

    /**
     * The position is captured when the listener is created, so the click acts on whichever item
     * sits at that index when the user taps.
     */
    public class OnCoverClick implements View.OnClickListener {

        int position;
        PreferenceCallback callback;

        public OnCoverClick(int position, PreferenceCallback callback) {
            this.position = position;
            this.callback = callback;
        }


        @Override
        public void onClick(View view) {
            // A new authenticated service is built on each click from the adapter's context.
            AppService appService = ServiceGenerator.createServiceWithAuth(AppService.class, context);
            // The current flag picks the request: a selected item is removed and an unselected one
            // is added.
            if (get(position).isSelected())
                removePreference(position, context, appService,callback);
            else
                addPreference(position, context, appService,callback);
        }
    }
    /**
     * The request carries the logged-in user id, the app user id, and the item's content type and
     * id. get(position) is read again inside the callbacks, so the item at that index when the
     * response arrives is the one updated.
     */
    private void addPreference(int position,Context context,AppService appService,PreferenceCallback callback){
        appService.setPreference(
                AuthenticationUtils.getLoggeInUserId(context),
                AuthenticationUtils.getLoggeInAppUserId(context),
                get(position).getContentTypeString(),
                get(position).getId()
        ).enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                android.util.Log.e("Add Preference",response.message());
                android.util.Log.e("Add Preference",AuthenticationUtils.getLoggeInUserId(context)+", "+
                        AuthenticationUtils.getLoggeInAppUserId(context)+", "+
                        get(position).getContentTypeString()+", "+
                        get(position).getId());
                // The flag becomes true only on a successful response; for example a 500 reply
                // sets it false and the callback receives false.
                if (response.isSuccessful())
                    get(position).setSelected(true);
                else
                    get(position).setSelected(false);
                callback.onComplate(get(position).isSelected());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A network failure also leaves the item unselected before the callback is told.
                android.util.Log.e("Add Preference",String.valueOf(t.getMessage()));
                get(position).setSelected(false);
                callback.onComplate(get(position).isSelected());

            }
        });
    }
    /**
     * Mirrors addPreference: a successful response clears the flag, while an error response or
     * failure keeps it true, so the item stays selected and the callback receives true.
     */
    private void removePreference(int position,Context context,AppService appService, PreferenceCallback callback){
        appService.removePreference(
                AuthenticationUtils.getLoggeInUserId(context),
                AuthenticationUtils.getLoggeInAppUserId(context),
                get(position).getContentTypeString(),
                get(position).getId()
        ).enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                android.util.Log.e("remove Preference",response.message());
                if (response.isSuccessful())
                    get(position).setSelected(false);
                else
                    get(position).setSelected(true);
                callback.onComplate(get(position).isSelected());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                android.util.Log.e("remove Preference",String.valueOf(t.getMessage()));
                get(position).setSelected(true);
                callback.onComplate(get(position).isSelected());

            }
        });
    }



    public class OnPlayClick implements View.OnClickListener {

        int position;

        public OnPlayClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
        }
    }
}
