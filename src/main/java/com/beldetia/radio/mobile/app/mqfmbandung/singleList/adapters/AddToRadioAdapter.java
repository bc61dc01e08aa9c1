/*
 * Lists the radios taken from the current account's role data, and on a tap asks the playlist
 * service to set the tapped radio on a given playlist. onLoadMore turns each role entry into a
 * Radio holding only its id and name, and adds it to the base adapter's list. onBindViewHolder
 * shows each item with a one-line holder and wires up the click. The click sends an authenticated
 * edit request in the background and then goes back at once. An unsuccessful response or a failed
 * request only shows a network-failure snackbar.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.singleList.adapters;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.AccountCurrentRolesAll;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistRwquest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.BaseSingleListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.BaseSingleListHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.holders.ListOneLine;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddToRadioAdapter extends  BaseSingleListAdapter{
    private BaseActivity baseActivity;
    private String playlistId;

    /**
     * playlistId names the playlist that every tap in this adapter edits.
     */
    public AddToRadioAdapter(BaseActivity baseActivity, String playlistId) {
        this.baseActivity = baseActivity;
        this.playlistId = playlistId;
    }

    @Override
    public void onLoadMore(int pageIndex, int pageSize) {
        AccountCurrentRolesAll.RoleGroup rolesData = AuthenticationUtils.getRolesData(baseActivity);
        // If the roles data is null or has no entries, nothing is added and the list keeps its
        // current items.
        if(rolesData != null && rolesData.getDataList() != null && !rolesData.getDataList().isEmpty()){
            for(AccountCurrentRolesAll.RoleGroup.BaseRole bRole : rolesData.getDataList()){
                Radio radio = new Radio();
                radio.setId(bRole.getId());
                radio.setName(bRole.getName());
                add(radio);
            }
        }
    }

    @NonNull
    @Override
    public BaseSingleListHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        return new ListOneLine(parent);

    }

    @Override
    public void onBindViewHolder(@NonNull  BaseSingleListHolder holder, int position) {
        holder.onBindView(get(position), position, ()->baseActivity);
        holder.itemView.setOnClickListener((view)->{
            PlaylistRwquest pr = new PlaylistRwquest();

            // The request carries only the radio id, while the playlist id is passed to the edit
            // call itself.
            pr.setRadioId(get(position).getId());
            PlaylistService s = ServiceGenerator.createServiceWithAuth(PlaylistService.class, baseActivity);

            Call<Playlist> call = s.edit(playlistId, pr);
            call.enqueue(new Callback<Playlist>() {
                @Override
                public void onResponse(Call<Playlist> call, Response<Playlist> response) {
                    // A response that is not 2xx gets the same snackbar as a transport failure,
                    // and the body of a successful response is not used.
                    if (!response.isSuccessful())
                        baseActivity.showSnackBar(baseActivity.getString(R.string.network_failure));
                }

                @Override
                public void onFailure(Call<Playlist> call, Throwable t) {
                    Log.d("onFailure", "onFailure: " + t.getMessage());
                    baseActivity.showSnackBar(baseActivity.getString(R.string.network_failure));
                }
            });

            // This runs right after the request is queued, so the screen closes without waiting
            // for either callback.
            baseActivity.onBackPressed();
        });
    }
}
