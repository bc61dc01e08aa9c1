/*
 * Loads playlist categories from CategoryService as soon as it is constructed and shows them as a
 * list. Each row is bound with the selection listener, so taps reach the caller. A successful
 * reply with a body is appended to the list and also passed to onDataReceived. replaceData swaps
 * the whole list afterwards, and onDestroy cancels the request when the owner goes away.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.category.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CategoryService;
import com.beldetia.radio.mobile.app.mqfmbandung.category.holder.CategoryDialogHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryDialogAdapter extends ListAdapter<TtxModel, CategoryDialogHolder> {
    private CategorySelectDialogListener categorySelectDialogListener;
    private CategoryService categoryService;
    /**
     * Kept so onDestroy can cancel the request. The constructor assigns it through getData.
     */
    private Call<List<TtxModel>> listCall;

    public CategoryDialogAdapter(Context context, CategorySelectDialogListener categorySelectDialogListener) {
        this.categorySelectDialogListener = categorySelectDialogListener;
        categoryService = ServiceGenerator.createServiceWithAuth(CategoryService.class, context);
        // Fetching starts inside the constructor, so the listener must be stored first, as the
        // line above does.
        getData();
    }

    @Override
    public CategoryDialogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryDialogHolder(parent);
    }

    @Override
    public void onBindViewHolder(CategoryDialogHolder holder, int position) {
        holder.bindView(get(position), position, categorySelectDialogListener);
    }

    private void getData() {
        listCall = categoryService.getPlaylistCategory();
        listCall.enqueue(new Callback<List<TtxModel>>() {
            @Override
            public void onResponse(Call<List<TtxModel>> call, Response<List<TtxModel>> response) {
                // Only a successful reply with a non-null body changes the list and calls the
                // listener. Any other reply or a failure leaves both untouched.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        add(response.body());
                        categorySelectDialogListener.onDataReceived(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<List<TtxModel>> call, Throwable t) {

            }
        });
    }

    public void replaceData(List<TtxModel> list) {
        // Clears, then appends, so the list ends up holding exactly the given items.
        clearAll();
        add(list);
    }

    public interface CategorySelectDialogListener {
        public void onCategorySelected(TtxModel ttxModel);

        public void onDataReceived(List<TtxModel> list);
    }

    public void onDestroy() {
        // Cancelling the pending call stops onResponse from adding items or calling the listener
        // after the owner is gone.
        if (listCall != null) {
            listCall.cancel();
        }
    }
}
