/*
 * Shows a scrollable list of curated content sections for one menu page, which arrives as a JSON
 * string in the fragment arguments. onCreate parses that JSON into a Menu, keeps its id and
 * display name, and sends a page report. onCreateView inflates the layout once and defers view
 * binding to a posted backgroundInit. Loading starts there when the adapter is empty, and again on
 * each swipe-to-refresh, choosing the dynamic or static pages request; a successful response swaps
 * in a fresh adapter. Going offline or a request error clears a lone loading placeholder and shows
 * the no-connection view, and onDestroy cancels pending requests.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.fragment;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.NetworkUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.BaseCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.AppResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Menu;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CurationService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.AppFlyerHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CurationPageFragment extends BaseFragment {
  public static final String EXTRA_CURATION_PAGE = "CURATION_PAGE";
  private boolean isDrawerRequire = false;

  View btnScroll;
  View noContentView;
  ImageView imgEmpty;
  TextView txtEmpty;
  private SwipeRefreshLayout swipeContainer;
  RecyclerView recyclerView;
  CurationAdapter curationAdapter;
  View view;

  private CurationService curationService;
  private Call<AppResponse> appCall;
  private Call<List<CurationPagesMetadata>> curationPagesCall;

  private Menu curationPage;
  private String curationPageId;
  private String seltTitle = "";

  /**
   * Only the page JSON goes into the arguments Bundle; the drawer flag is written straight onto
   * this instance.
   */
  public static CurationPageFragment newInstance(String curationPageJson, boolean isDrawerRequire) {
    Bundle bundle = new Bundle();
    CurationPageFragment fragment = new CurationPageFragment();
    bundle.putString(EXTRA_CURATION_PAGE, curationPageJson);
    fragment.setArguments(bundle);
    fragment.isDrawerRequire = isDrawerRequire;
    return fragment;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    cancelAllProcess();
  }

  /**
   * A null call means that request was never started, so there is nothing to cancel.
   */
  private void cancelAllProcess(){
    if (appCall != null) appCall.cancel();
    if (curationPagesCall != null) curationPagesCall.cancel();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    curationService = ServiceGenerator.createCurationService(getContext());

    curationAdapter = new CurationAdapter(getBaseActivity());

    // With no JSON string, Gson yields null, so curationPageId stays null and initAdapter stops
    // before issuing any request.
    Type type = new TypeToken<Menu>(){}.getType();
    if(getArguments() != null){
      String curationPageJson = getArguments().getString(EXTRA_CURATION_PAGE);
      curationPage = new Gson().fromJson(curationPageJson, type);

      // set curation page ID
      if(curationPage != null){
        curationPageId = curationPage.getmId();
        seltTitle = curationPage.getmDisplayName();
        AppFlyerHelper.getInstance().sendPageReport(curationPageId, seltTitle);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Returning the cached view tree when the fragment's view is recreated skips inflation and the
    // posted backgroundInit, so the already loaded list is kept rather than fetched again.
    if(view != null) return view;

    view = inflater.inflate(R.layout.fragment_curation_page, container, false);
    // Posting runs the binding on a later pass of the UI message queue, after onCreateView has
    // returned the view.
    view.post(() -> backgroundInit(view));

    return view;
  }

  private void backgroundInit(View view){
    btnScroll = view.findViewById(R.id.btn_scroll);
    noContentView = view.findViewById(R.id.view_no_content);
    imgEmpty = view.findViewById(R.id.img_empty);
    txtEmpty = view.findViewById(R.id.text_empty);
    swipeContainer = view.findViewById(R.id.swipe_container);
    recyclerView = view.findViewById(R.id.rv_content);

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(curationAdapter);
    recyclerView.setItemViewCacheSize(50);
    recyclerView.setNestedScrollingEnabled(true);
    recyclerView.setHasFixedSize(true);

    swipeContainer.setOnRefreshListener(this::initAdapter);

    // Runs only while the adapter is empty: it adds a single loading placeholder item, then starts
    // the fetch.
    if (curationAdapter.getItemCount() < 1) {
      CurationPagesMetadata curationPagesMetadata = new CurationPagesMetadata();
      curationPagesMetadata.setLoadingItem(true);
      curationAdapter.add(curationPagesMetadata);
      initAdapter();
    }

    swipeContainer.setRefreshing(false);
  }

  @Override
  public void CallCallbackFinishLoadRemove() {

  }

  /**
   * The order of checks matters: the empty view is hidden first, then the offline check, then the
   * spinner, then the page id check.
   */
  private void initAdapter(){
    if (getContext() == null) return;

    hideNoContentView();
    if (!NetworkUtil.isOnline()) {
      showErrorConnection();
      return;
    }

    if (swipeContainer != null) swipeContainer.setRefreshing(true);

    // A non-null id implies curationPage was parsed, so the isDynamic call below cannot hit a null
    // page.
    if (curationPageId == null) return;

    //get pages
    if(curationPage.isDynamic()){
      // The dynamic variant also sends the logged-in user id; both variants send the same curation
      // option.
      curationPagesCall = curationService.getDynamicCurationPages(AuthenticationUtils.getLoggeInAppUserId(getContext()),
          curationPageId, AuthenticationUtils.getCurationOption(getBaseActivity()));
    }else{
      curationPagesCall = curationService.getCurationPages(curationPageId, AuthenticationUtils.getCurationOption(getBaseActivity()));
    }

    curationPagesCall.enqueue(curationPagesCallback);
  }

  private BaseCallback<List<CurationPagesMetadata>> curationPagesCallback = new BaseCallback<List<CurationPagesMetadata>>() {
    @Override
    public void onSuccess(Call<List<CurationPagesMetadata>> call, Response<List<CurationPagesMetadata>> response) {
      // On a non-success status or empty body, only the spinner stops, and the current items,
      // including a loading placeholder, stay as they are.
      if (!response.isSuccessful() || response.body() == null) {
        if (swipeContainer != null) swipeContainer.setRefreshing(false);
        return;
      }

      // A new adapter replaces the old one, which drops the placeholder and any previous results
      // in one step before the new list is applied.
      curationAdapter = new CurationAdapter(getBaseActivity());
      recyclerView.setAdapter(curationAdapter);
      curationAdapter.smoothItem(response.body());

      if (swipeContainer != null) swipeContainer.setRefreshing(false);
    }

    @Override
    public void onError() {
      showErrorConnection();
    }
  };

  private void hideNoContentView() {
    if (noContentView == null) return;

    noContentView.setVisibility(View.GONE);
  }

  private void showErrorConnection() {
    if (swipeContainer != null) swipeContainer.setRefreshing(false);
    // Example: on a first offline load the adapter holds only [loading], so it is cleared and the
    // no-content view becomes visible. If it already shows real sections, they stay and only the
    // image and text are updated.
    if (curationAdapter.getItemCount() == 1 && curationAdapter.get(0).isLoadingItem()) curationAdapter.clearAll();
    if (curationAdapter.getAll().isEmpty()) {
      noContentView.setVisibility(View.VISIBLE);
    }

    // Glide and getString need an attached context, so a detached fragment stops here.
    if (getContext() == null) return;
    Glide.with(getContext())
        .load(R.drawable.no_connection)
        .into(imgEmpty);
    txtEmpty.setText(getString(R.string.inter_no_connection));
    return;
  }


  @Override
  public boolean isDrawerRequired() {
    return isDrawerRequire;
  }

  @Override
  public void deleteSelected(int idContent) {

  }

  @Override
  public String getFragmentTitle(Context context) {
    // The page's display name, or the empty string when no page could be parsed.
    return seltTitle;
  }
}
