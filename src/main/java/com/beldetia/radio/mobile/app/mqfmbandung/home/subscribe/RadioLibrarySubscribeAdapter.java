/*
 * Shows the signed-in user's subscribed radios as a list and keeps that list filled from the
 * server. getSubscribe sends an authenticated FavoritesService request, and its callback reports
 * to the fragment's listener whether anything came back before replacing the adapter's items.
 * onBindViewHolder then fills a Row3Line for each Radio and hands taps and long presses back to
 * that Radio together with the stored activity.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.subscribe;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;
import com.beldetia.radio.mobile.app.mqfmbandung.home.fragment.RadioSubscribeFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RadioLibrarySubscribeAdapter extends ListAdapter<Radio, Row3Line> {
    private static final String TAG = "RadioSubscribeAdapter";
    /**
     * Passed to every Radio click handler, so it must be the activity hosting the list.
     */
    private BaseActivity baseActivity;

    public RadioLibrarySubscribeAdapter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public Row3Line onCreateViewHolder(ViewGroup group, int viewType) {
        return new Row3Line(group);
    }

    @Override
    public void onBindViewHolder(Row3Line row3Line, int position) {
        // Row views are recycled, so visibility is set on every bind and a row hidden by other
        // code would not stay hidden.
        row3Line.itemView.setVisibility(View.VISIBLE);
        Radio subscriptionAudio = get(position);
        // The bound Radio is changed in place on every bind, so its click handlers always see it
        // marked free and tagged with source type Library.
        subscriptionAudio.setFree(true);
        subscriptionAudio.setSourceContentId(" ");
        subscriptionAudio.setSourceContentType("Library");
        row3Line.mTitle.setText(subscriptionAudio.getName());
        row3Line.mSubtitleUpper.setText(subscriptionAudio.getCity());
        row3Line.icnSubtitleUpper.setVisibility(View.GONE);
        // Joins frequency and band with one space, so "101.5" and "FM" show as "101.5 FM".
        row3Line.mSubtitleBottom.setText(subscriptionAudio.getFrequency() + " " + subscriptionAudio.getBand());
        row3Line.icnSubtitleBottom.setVisibility(View.GONE);
        row3Line.imgOffline.setVisibility(View.GONE);
        String imgUrl = UrlUtil.appendApiUrl(subscriptionAudio.getCoverImageMedium());
        PlaceholderUtil.into(row3Line.mImg.getContext(), subscriptionAudio.getImages().getPlaceholder(), imgUrl, row3Line.mImg);
        row3Line.itemView.setOnClickListener(v -> subscriptionAudio.onClick(baseActivity));
        // Returning true consumes the long press, so the plain click handler does not also run.
        row3Line.itemView.setOnLongClickListener(v -> {
            subscriptionAudio.onLongClick(baseActivity);
            return true;
        });
        row3Line.imgMore.setOnClickListener(v -> subscriptionAudio.onLongClick(baseActivity));
    }

    public void getSubscribe(Context context, RadioSubscribeFragment.SubScribeListener subScribeListener) {
        FavoritesService radioService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, context);
        // The filter is sent as a literal JSON string asking only for subscribed radios.
        Call<DataListModel> call = radioService.getSubscribedRadio("{\"subscribed\": true}");
        call.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                Log.d(TAG, "onResponse: " + new Gson().toJson(response));
                DataListModel responseData = response.body();
                // Retrofit gives a null body for non-success responses, and the listener is then
                // told the list is empty.
                if (responseData == null) {
                    subScribeListener.onDataReceived(true);
                    return;
                }
                // Only bodies of this content type are applied; any other non-null body leaves the
                // list unchanged and the listener is not called.
                if (responseData.getContentType().equals(ModelContract.getSearchString(4))) {
                    // The listener hears about emptiness before clearAll and add update the items.
                    subScribeListener.onDataReceived(responseData.getDataList().isEmpty());
                    List<Radio> radios = responseData.getDataList();
                    clearAll();
                    add(radios);
                }
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
            }
        });
    }
}
