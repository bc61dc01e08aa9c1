/*
 * Shows a list of likes for one feed id. newInstance stores the id in the arguments. onCreate
 * reads it back, builds the adapter and starts loading before any view exists. onCreateView binds
 * that adapter to a vertical list and adds a scroll listener created as an inner class of the same
 * adapter instance.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.home.adapter.LikeAdapter;

public class LikeFragment extends BaseFragment {
  private LikeAdapter mAdapter;
  private RecyclerView mRvContent;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Relies on newInstance having set the arguments with the "feedId" key.
    String feedId = getArguments().getString("feedId");
    Log.d("FEED_ID", feedId);
    mAdapter = new LikeAdapter(getBaseActivity(), feedId);
    mAdapter.initData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_likes, container, false);
    LinearLayoutManager mManager = new LinearLayoutManager(getContext());
    mRvContent = (RecyclerView) view.findViewById(R.id.rv_content);
    mRvContent.setAdapter(mAdapter);
    mRvContent.setLayoutManager(mManager);
    // The mAdapter.new form ties the listener to this adapter instance and its data.
    mRvContent.addOnScrollListener(mAdapter.new EndlessScrollListener(mManager));

    return view;
  }

  @Override
  public String getFragmentTitle(Context context) {
    return context.getString(R.string.fragment_likes_title);
  }

  /**
   * Stores the id under "feedId", the key onCreate reads back.
   */
  public static LikeFragment newInstance(String feedId) {
    Bundle bundle = new Bundle();
    bundle.putString("feedId", feedId);
    LikeFragment fragment = new LikeFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public boolean isMenuSearchVisible() {
    return false;
  }

  @Override
  public void deleteSelected(int idContent) {
    // The same idContent is used as the removal key and as the adapter position that is notified.
    mAdapter.remove(idContent);
    mAdapter.notifyItemRemoved(idContent);
  }

  @Override
  public void CallCallbackFinishLoadRemove() {

  }
}
