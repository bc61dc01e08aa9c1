/*
 * Shows a placeholder page: the empty-content view is made visible with the fixed text "COMING
 * SOON". The static getTitle returns "MORE" without using its context, while getFragmentTitle
 * defers to the base class.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class MoreHomeFragment extends BaseFragment {
  View mNoContentView;
  ImageView mImageEmpty;
  TextView mTextEmpty;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_more_home, container, false);

    mNoContentView = view.findViewById(R.id.view_no_content);
    mImageEmpty = view.findViewById(R.id.img_empty);
    mTextEmpty = view.findViewById(R.id.text_empty);

    // The no-content view is forced visible on every inflation, since this page has no other
    // content.
    mNoContentView.setVisibility(View.VISIBLE);
    mTextEmpty.setText("COMING SOON");

    return view;
  }

  @Override
  public String getFragmentTitle(Context context) {
    return super.getFragmentTitle(context);
  }

  public static String getTitle(Context context) {
    return "MORE";
  }

  @Override
  public void CallCallbackFinishLoadRemove() {

  }

  @Override
  public void deleteSelected(int idContent) {

  }
}
