/*
 * Shows a pull-to-refresh list of curation page entries for one preference page, loaded from the
 * app backend. The page descriptor arrives either directly through newInstance or as Gson JSON in
 * the fragment arguments, and onCreate reads its curation page id from it. onCreateView inflates
 * the layout once and defers widget lookup to backgroundInit, which seeds the adapter with a
 * loading placeholder and calls initAdapter. initAdapter checks connectivity, logs the app in
 * first if needed, then enqueues the pages request; its callback swaps in a fresh adapter holding
 * the response, and failures show the no-connection view.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.NetworkUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.BaseCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.AppSettings;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.LoginAppResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.AppResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.CurationPreferenceAdapter;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreferenceCurationFragment extends BaseFragment {

    public static final String EXTRA_CURATION_PREFERENCE = "CURATION_PREFERENCE_PAGE";
    AppSettings.PreferencesCurationPage preferencesCurationPage;
    RecyclerView recyclerView;
    private SwipeRefreshLayout swipeContainer;
    CurationPreferenceAdapter curationPreferenceAdapter;
    View btnScroll, noContentView;
    ImageView imgEmpty;
    TextView txtEmpty;
    View view;
    private AppService appService;
    private Call<AppResponse> appCall;
    private Call<List<CurationPagesMetadata>> curationPagesCall;
    private String curationPageId;
    private boolean isDrawerRequire = false;
    private String seltTitle = "PREFERENCE";

    public static PreferenceCurationFragment newInstance(AppSettings.PreferencesCurationPage preferencesCurationPage) {
        Bundle args = new Bundle();
        // The page is also stored as JSON in the arguments so onCreate can rebuild it when the
        // framework recreates the fragment and the field set below is null.
        args.putString(EXTRA_CURATION_PREFERENCE, new Gson().toJson(preferencesCurationPage));
        PreferenceCurationFragment fragment = new PreferenceCurationFragment();
        fragment.setArguments(args);
        fragment.preferencesCurationPage = preferencesCurationPage;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appService = ServiceGenerator.createServiceWithAuth(AppService.class, getContext());
        curationPreferenceAdapter = new CurationPreferenceAdapter();
        // Falls back to the JSON copy only when the field was not set directly; this needs
        // arguments containing EXTRA_CURATION_PREFERENCE, and the curationPageId read next is sent
        // with every pages request.
        if (preferencesCurationPage == null) preferencesCurationPage = new Gson().fromJson(getArguments().getString(EXTRA_CURATION_PREFERENCE), AppSettings.PreferencesCurationPage.class);
        curationPageId = preferencesCurationPage.getCurationPageId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the cached view, so a second onCreateView keeps the existing widgets and list
        // contents instead of reinflating and reloading.
        if (view != null) return view;
        view = inflater.inflate(R.layout.fragment_curation_page, container, false);
        // Defer view setup until the layout has been attached
        view.post(() -> {
            // Until this posted runnable runs, swipeContainer, noContentView and the other widget
            // fields are still null, which is why initAdapter and hideNoContentView check for
            // null.
            backgroundInit(view);
        });
        return view;
    }

    private void backgroundInit(View view) {
        btnScroll = view.findViewById(R.id.btn_scroll);
        noContentView = view.findViewById(R.id.view_no_content);
        imgEmpty = (ImageView) view.findViewById(R.id.img_empty);
        txtEmpty = (TextView) view.findViewById(R.id.text_empty);
        swipeContainer = view.findViewById(R.id.swipe_container);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(curationPreferenceAdapter);
        // Keeps up to five off-screen rows bound so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(5);
        PreferenceCurationFragment preferenceCurationFragment = this;
        swipeContainer.setOnRefreshListener(() -> {
             preferenceCurationFragment.initAdapter();
        });
        // Loads only when the adapter is empty: a single item with the loading flag set is added
        // as a placeholder, and then the request starts.
        if (curationPreferenceAdapter.getItemCount() < 1) {
            CurationPagesMetadata loadingMetadata = new CurationPagesMetadata();
            loadingMetadata.setLoadingItem(true);
            curationPreferenceAdapter.add(loadingMetadata);
            initAdapter();

        }
        swipeContainer.setRefreshing(false);
    }

    private void initAdapter() {
        // Stops once the fragment is detached, since the connectivity, login and request steps
        // below all need a Context.
        if (getContext() == null) return;
        hideNoContentView();
        if (!NetworkUtil.isOnline()) {
            showErrorConnection();
            return;
        }
        if (swipeContainer != null) swipeContainer.setRefreshing(true);

        // Without an app session, login runs first and the pages request is sent only on a
        // successful login response; an unsuccessful response or a transport failure shows the
        // error view. Both paths store the request in curationPagesCall and share
        // curationPagesCallback.
        if (!AuthenticationUtils.isAppLoggedIn(getContext())) {
            AuthenticationUtils.appLogin(getContext(), new Callback<LoginAppResponse>() {
                @Override
                public void onResponse(Call<LoginAppResponse> call, Response<LoginAppResponse> response) {
                    if (response.isSuccessful()) {
                        curationPagesCall = appService.getPreferenceCurationPages(AuthenticationUtils.getLoggeInAppUserId(getContext()), curationPageId);
                        curationPagesCall.enqueue(curationPagesCallback);
                    } else {
                        showErrorConnection();
                    }
                }

                @Override
                public void onFailure(Call<LoginAppResponse> call, Throwable t) {
                    showErrorConnection();
                }
            });
        } else {
            curationPagesCall = appService.getPreferenceCurationPages(AuthenticationUtils.getLoggeInAppUserId(getContext()), curationPageId);
            curationPagesCall.enqueue(curationPagesCallback);
        }
    }

    private void hideNoContentView() {
        if (noContentView == null) return;
        noContentView.setVisibility(View.GONE);
    }

    /**
     * Dereferences noContentView and txtEmpty directly, so it assumes backgroundInit has already
     * bound them; the image is loaded only while a Context exists.
     */
    private void showErrorConnection() {
        if (swipeContainer != null) swipeContainer.setRefreshing(false);
        noContentView.setVisibility(View.VISIBLE);

        if (getContext() != null)
            Glide.with(getContext())
                    .load(R.drawable.no_connection)
                    .into(imgEmpty);
        txtEmpty.setText(R.string.inter_no_connection);
    }

    /**
     * Shared by both request paths in initAdapter, so a manual refresh and the first load are
     * handled the same way.
     */
    private BaseCallback<List<CurationPagesMetadata>> curationPagesCallback = new BaseCallback<List<CurationPagesMetadata>>() {
        @Override
        public void onSuccess(Call<List<CurationPagesMetadata>> call, Response<List<CurationPagesMetadata>> response) {
            // Clearing the old adapter drops the loading placeholder, and the new adapter receives
            // the whole response list, so each refresh replaces earlier results rather than
            // appending to them.
            curationPreferenceAdapter.clearAll();
            curationPreferenceAdapter = new CurationPreferenceAdapter();
            recyclerView.setAdapter(curationPreferenceAdapter);
            curationPreferenceAdapter.add(response.body());
            if (swipeContainer != null) swipeContainer.setRefreshing(false);
        }

        @Override
        public void onError() {
            showErrorConnection();
        }
    };

    /**
     * Left empty; this fragment does nothing for these two BaseFragment hooks.
     */
    @Override
    public void deleteSelected(int pos) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public boolean isDrawerRequired() {
        // The field is never reassigned here, so this always returns false.
        return isDrawerRequire;
    }

    @Override
    public String getFragmentTitle(Context context) {
        // Returns the fixed title for any context argument.
        return seltTitle;
    }
}
