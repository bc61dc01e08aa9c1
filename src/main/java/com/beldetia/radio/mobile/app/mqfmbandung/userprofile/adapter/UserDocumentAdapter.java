/*
 * Feeds a scrolling list of documents owned by one user, fetching pages from the accounts service
 * and opening a document screen when a row is tapped. Paging state lives in the
 * EndlessScrollAdapter base. onLoadMore passes each page to onLoadFinished and uses the response's
 * hasNext flag to decide whether more pages follow.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ItemUserDocumentBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.document.FragmentDocument;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.viewHolder.UserDocumentHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDocumentAdapter extends EndlessScrollAdapter<Document, UserDocumentHolder> {

  private static final int ITEM_PER_PAGE = 30;
  private int mOffset;
  /**
   * Page size sent with each request, set to 15 in the constructor.
   */
  private int mLimit;
  private String mUserId;
  private BaseActivity mActivity;
  private AccountsService mService;

  public UserDocumentAdapter(BaseActivity activity, String userId) {
    mLimit = 15;
    mActivity = activity;
    mUserId = userId;
    mService = ServiceGenerator.createServiceWithAuth(AccountsService.class, mActivity);
  }

  @Override
  public void onLoadMore(int currentPage, int totalItemsCount) {
    // The offset is the item count the scroll listener reports, so a request after two pages of 15
    // starts at 30.
    mOffset = totalItemsCount;
    mService.getAccountDocument(mUserId, mOffset, mLimit)
        .enqueue(new Callback<DataListModel>() {
          @Override
          public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
            if (response.isSuccessful() && response.body() != null) {
              // DataListModel's list is used raw here and handed to the base adapter as the new
              // page.
              List documentList = response.body().getDataList();
              onLoadFinished(documentList);
              // Loading is cleared on both branches; only hasNext decides whether scrolling may
              // request another page.
              if (response.body().getHasNext()) {
                setLoading(false);
                setNoMoreData(false);
              } else {
                setLoading(false);
                onNoMoreData();
              }
            } else {
              // Failures clear the loading flag and report a connection error, but leave the
              // no-more-data state as it was.
              setLoading(false);
              errorConnection();
            }
          }

          @Override
          public void onFailure(Call<DataListModel> call, Throwable t) {
            setLoading(false);
            errorConnection();
          }
        });
  }

  @Override
  public UserDocumentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new UserDocumentHolder(
        ItemUserDocumentBinding.inflate(LayoutInflater.from(parent.getContext())
            , parent, false));
  }

  @Override
  public void onBindViewHolder(UserDocumentHolder holder, int position) {
    // The click lambda calls get(position) when tapped rather than at bind time, so it opens
    // whatever item sits at that position then.
    holder.bindView(get(position), view ->
        mActivity.startFragment(FragmentDocument.newInstance(get(position).getId())));
  }
}
