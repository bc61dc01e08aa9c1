/*
 * Lets the user enter a feed URL, check it, tag it with categories and submit it. check() sends
 * the URL through an RssCheckHelper call and, when the reply has a channel with a title, shows
 * that title and description in place of the check controls; editing the URL switches back to the
 * check controls. Categories picked in CategorySelectDialog come back through onCategorySelected
 * into categoryViewAdapter, and postRSS() sends the URL plus their ids through rssService, then
 * leaves the screen on success. Both requests are kept in fields so onDestroy can cancel whichever
 * is still running.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.rss;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ErrorResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RssService;
import com.beldetia.radio.mobile.app.mqfmbandung.category.adapter.CategoryViewAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.category.fragment.CategorySelectDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.TextWatcherHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RSSFragment  extends BaseFragment implements CategorySelectDialog.CategorySelected {
    private TextInputLayout ilUrl;
    private TextInputEditText tiUrl;
    private TextView rssTitle, rssDescription;
    private View btnCheck, loading, btnSubmit, containerCheck;
    private View description;
    RssService rssService;
    /**
     * Held so onDestroy can cancel a check request that is still running.
     */
    Call<RssModel> rssModelCall;
    /**
     * Held so onDestroy can cancel a submit request that is still running.
     */
    Call<Playlist> rssCall;
    /**
     * Created on the first add-category tap and reused after that, with this fragment as its
     * listener.
     */
    private CategorySelectDialog categorySelectDialog;
    /**
     * Holds the categories picked so far; postRSS reads the ids it sends from these items.
     */
    private CategoryViewAdapter categoryViewAdapter;

    @Override
    public String getFragmentTitle(Context context) {
        return getString(R.string.add_your_rss);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance and used only by postRSS.
        rssService = ServiceGenerator.createRssService(RssService.class, getContext());
        // Created in onCreate rather than onCreateView, so picked categories stay when the view is
        // rebuilt for the same fragment instance.
        categoryViewAdapter = new CategoryViewAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_rss_input, container, false);
        tiUrl = view.findViewById(R.id.tiUrl);
        rssTitle = view.findViewById(R.id.rssTitle);
        rssDescription = view.findViewById(R.id.rssDescription);
        btnCheck = view.findViewById(R.id.btnCheck);
        loading = view.findViewById(R.id.loading);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        containerCheck = view.findViewById(R.id.containerCheck);
        description = view.findViewById(R.id.description);
        ilUrl = view.findViewById(R.id.ilUrl);
        View btnAddCategory = view.findViewById(R.id.btnAddCategory);

        RecyclerView rvCategory = view.findViewById(R.id.rvCategory);
        rvCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvCategory.setAdapter(categoryViewAdapter);
        rvCategory.setNestedScrollingEnabled(false);

        btnCheck.setOnClickListener(v -> check());
        // After any edit the error is cleared and the check controls come back. The shown title
        // therefore never stands for a URL other than the one typed.
        tiUrl.addTextChangedListener(new TextWatcherHelper() {
            @Override
            public void afterTextChanged(Editable editable) {
                ilUrl.setErrorEnabled(false);

                containerCheck.setVisibility(View.VISIBLE);
                description.setVisibility(View.GONE);
            }
        });
        btnSubmit.setOnClickListener(v -> postRSS());

        // Starting state: check controls shown and feed details hidden until a check succeeds.
        containerCheck.setVisibility(View.VISIBLE);
        description.setVisibility(View.GONE);

        // category
        btnAddCategory.setOnClickListener(v -> {
            if(categorySelectDialog == null){
                categorySelectDialog = new CategorySelectDialog()
                        .setListener(this);
            }
            // getFragmentManager() can return null when the fragment is not attached, so the
            // dialog is not shown then.
            if(getFragmentManager() == null){
                return;
            }
            categorySelectDialog.show(getFragmentManager(), "Category");
        });

        return view;
    }

    private void check(){
        // An empty field does nothing and shows no error.
        if(tiUrl.getText() == null || tiUrl.getText().toString().isEmpty()){
            return;
        }

        getBaseActivity().hideKeyBoard();

        if(!tiUrl.getText().toString().startsWith("http")){

            rssTitle.setText("");
            rssDescription.setText("");
            ilUrl.setError("RSS url is invalid.");

            containerCheck.setVisibility(View.VISIBLE);
            description.setVisibility(View.GONE);

            return;
        }

        // The check button is swapped for the loading view and the field is locked while the
        // request runs. Every callback path below undoes this.
        btnCheck.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);

        tiUrl.setEnabled(false);

        rssModelCall = new RssCheckHelper((tiUrl.getText().toString())).create();
        rssModelCall.enqueue(new ResponseHelper<RssModel>() {
            @Override
            public void onSuccess(RssModel s) {
                // The reply can arrive after the fragment is detached, and then the views are left
                // untouched.
                if(getContext() == null){
                    return;
                }
                // A reply with no channel counts as an invalid feed and resets the form the same
                // way as a failed request.
                if(s.getChannel() == null){
                    rssTitle.setText("");
                    rssDescription.setText("");
                    ilUrl.setError("RSS url is invalid.");

                    containerCheck.setVisibility(View.VISIBLE);
                    description.setVisibility(View.GONE);

                    loading.setVisibility(View.GONE);
                    btnCheck.setVisibility(View.VISIBLE);
                    tiUrl.setEnabled(true);
                    return;
                }
                ChannelModel channelModel = s.getChannel();
                // A title is required to accept the feed; the description is shown as given, even
                // if it is null.
                if(channelModel.getTitle() != null){
                    rssTitle.setText(channelModel.getTitle());
                    FontHelper.Bold(getContext(), rssTitle);
                    rssDescription.setText(channelModel.getDescription());

                    loading.setVisibility(View.GONE);
                    btnCheck.setVisibility(View.VISIBLE);

                    containerCheck.setVisibility(View.GONE);
                    description.setVisibility(View.VISIBLE);

                    ilUrl.setError(null);
                }else{
                    rssTitle.setText("");
                    rssDescription.setText("");
                    ilUrl.setError("RSS url is invalid.");

                    containerCheck.setVisibility(View.VISIBLE);
                    description.setVisibility(View.GONE);
                }

                // The controls are restored in both branches, whether the channel had a title or
                // not.
                loading.setVisibility(View.GONE);
                btnCheck.setVisibility(View.VISIBLE);
                tiUrl.setEnabled(true);
            }

            @Override
            public void onError(String error) {
                rssTitle.setText("");
                rssDescription.setText("");
                ilUrl.setError("RSS url is invalid.");

                containerCheck.setVisibility(View.VISIBLE);
                description.setVisibility(View.GONE);

                loading.setVisibility(View.GONE);
                btnCheck.setVisibility(View.VISIBLE);
                tiUrl.setEnabled(true);
            }
        });
    }

    private void postRSS(){
        if(tiUrl.getText() == null){
            return;
        }

        // Removing the listener blocks a second submit while this one runs. Each failure path
        // below puts it back, with full opacity and the field re-enabled.
        btnSubmit.setOnClickListener(null);
        btnSubmit.setAlpha(0.3f);
        tiUrl.setEnabled(false);
        RssPostBody body = new RssPostBody(tiUrl.getText().toString());

        // Ids are collected in the adapter's order and sent with the URL.
        List<String> ttxIds = new ArrayList<>();
        for (TtxModel categoryModel :
                categoryViewAdapter.getAll()) {
            ttxIds.add(categoryModel.getId());
        }
        body.setTtxIds(ttxIds);

        rssCall = rssService.postRss(body);
        rssCall.enqueue(new Callback<Playlist>() {
            @Override
            public void onResponse(Call<Playlist> call, Response<Playlist> response) {
                if(getContext() == null){
                    return;
                }
                // On a 422 reply the error body is parsed as an ErrorResponse and its message is
                // shown for 3000 ms. If reading the body throws IOException, the controls are
                // still restored.
                if(response.code() == 422){
                    try {
                        ErrorResponse errorResponse = new Gson().fromJson(response.errorBody().string(), ErrorResponse.class);
                        getBaseActivity().showSnackBar(errorResponse.getError().getMessage(), 3000);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    btnSubmit.setOnClickListener(v -> postRSS());
                    btnSubmit.setAlpha(1f);
                    tiUrl.setEnabled(true);

                    return;
                }

                // Other non-2xx replies restore the controls without any message.
                if(!response.isSuccessful()){
                    btnSubmit.setOnClickListener(v -> postRSS());
                    btnSubmit.setAlpha(1f);
                    tiUrl.setEnabled(true);
                    return;
                }

                // The toast uses whatever title the last check left in rssTitle. If no check
                // succeeded, the text is empty and the toast reads " processing".
                Toast.makeText(getContext(), rssTitle.getText().toString() + " processing", Toast.LENGTH_LONG).show();
                // On success the fragment closes by triggering the activity's back handling.
                getBaseActivity().onBackPressed();
            }

            @Override
            public void onFailure(Call<Playlist> call, Throwable t) {
                // On a network failure or cancellation, the controls are restored and the
                // throwable's message is shown.
                if(getContext() == null){
                    return;
                }
                btnSubmit.setOnClickListener(v -> postRSS());
                btnSubmit.setAlpha(1f);
                tiUrl.setEnabled(true);
                Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Either request may still be in flight when the fragment is destroyed, so each is
        // cancelled if it was started.
        if(rssModelCall != null){
            rssModelCall.cancel();
        }
        if(rssCall != null){
        rssCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void deleteSelected(int id) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public boolean isMenuSearchVisible() {
        // No search menu is offered on this screen.
        return false;
    }

    @Override
    public void onCategorySelected(TtxModel ttxModel) {
        // Each category chosen in the dialog is appended to the chip list that postRSS reads.
        categoryViewAdapter.add(ttxModel);
    }
}
