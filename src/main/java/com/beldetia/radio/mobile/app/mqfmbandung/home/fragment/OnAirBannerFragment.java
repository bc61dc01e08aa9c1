/*
 * Shows a banner page made of a single grey ImageView built in code, with no layout file. It keeps
 * the host activity as a BaseActivity from onCreate and registers itself as the view's click
 * listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class OnAirBannerFragment extends BaseFragment implements View.OnClickListener {


  private BaseActivity mActivity;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast throws ClassCastException if the host activity is not a BaseActivity.
    mActivity = (BaseActivity) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A new view is built on each onCreateView call, using the activity as its context.
    ImageView imageView = new ImageView(getActivity());
    imageView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_500));
    imageView.setOnClickListener(this);
    return imageView;
  }

  public static OnAirBannerFragment newInstance() {
    return new OnAirBannerFragment();
  }


  @Override
  public void CallCallbackFinishLoadRemove() {

  }

  @Override
  public void deleteSelected(int idContent) {

  }

  @Override
  public void onClick(View v) {
  }
}
