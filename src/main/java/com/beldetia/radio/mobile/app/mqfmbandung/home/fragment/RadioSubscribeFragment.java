/*
 * Shows subscribed radios under a "Stay Tuned" title, reusing a row layout with its more and
 * action buttons hidden. The adapter is created and its first load started in onCreate, before the
 * view exists. refresh repeats that load with the same listener, which receives a single boolean
 * through onDataReceived.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.home.subscribe.RadioLibrarySubscribeAdapter;

public class RadioSubscribeFragment extends Fragment {

  RecyclerView recyclerView;
  RadioLibrarySubscribeAdapter adapter;

  public static RadioSubscribeFragment newInstance(SubScribeListener subScribeListener) {
    RadioSubscribeFragment fragment = new RadioSubscribeFragment();
    // Set on the new instance before it is attached, so onCreate can hand it to the first load.
    fragment.subScribeListener = subScribeListener;
    return  fragment;
  }

  private SubScribeListener subScribeListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Requires the host activity to be a BaseActivity.
    adapter = new RadioLibrarySubscribeAdapter((BaseActivity) getActivity());
    adapter.getSubscribe(getContext(), subScribeListener);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.row_curation, container, false);

    View btnMore = view.findViewById(R.id.btnMore);
    View btnAction = view.findViewById(R.id.btnAction);

    btnAction.setVisibility(View.GONE);
    btnMore.setVisibility(View.GONE);


    recyclerView = view.findViewById(R.id.rv_content);
    // A vertical, non-reversed list.
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    recyclerView.setAdapter(adapter);

    TextView textView = view.findViewById(R.id.tv_row_title);
    textView.setText("Stay Tuned");

    return view;
  }

  /**
   * Callback passed to every getSubscribe call; it carries one boolean result.
   */
  public interface SubScribeListener {
    void onDataReceived(boolean receive);
  }

  /**
   * Reloads through the same adapter and listener; the adapter exists only after onCreate has run.
   */
  public void refresh() {
    adapter.getSubscribe(getContext(), subScribeListener);
  }
}
