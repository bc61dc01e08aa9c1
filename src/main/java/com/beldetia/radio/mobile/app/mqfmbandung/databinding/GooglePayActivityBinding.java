/*
 * Gives typed access to the views of the google_pay_activity layout. inflate builds the layout and
 * passes its root to bind, which looks up each required view by ID in a fixed order. If a view is
 * absent, bind stops at the first one and throws a NullPointerException that names it. The nested
 * loading layout under lading is wrapped in its own LoadingItemFullPageBinding, and the finished
 * binding holds every view in final fields.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class GooglePayActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final LoadingItemFullPageBinding lading;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final LinearLayout viewStatus;

  private GooglePayActivityBinding(@NonNull FrameLayout rootView, @NonNull Button btnBack,
      @NonNull ImageView imgState, @NonNull LoadingItemFullPageBinding lading,
      @NonNull TextView tvInfo, @NonNull TextView tvStatus, @NonNull LinearLayout viewStatus) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgState = imgState;
    this.lading = lading;
    this.tvInfo = tvInfo;
    this.tvStatus = tvStatus;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GooglePayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GooglePayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view; attaching happens separately so the returned root
    // is always the layout root. Passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.google_pay_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GooglePayActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, and the code after the block turns that
    // id into the error message.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imgState;
      ImageView imgState = rootView.findViewById(id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.lading;
      View lading = rootView.findViewById(id);
      if (lading == null) {
        break missingId;
      }
      // The found view is handed to LoadingItemFullPageBinding.bind, so its inner views are
      // reached through binding_lading.
      LoadingItemFullPageBinding binding_lading = LoadingItemFullPageBinding.bind(lading);

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      LinearLayout viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new GooglePayActivityBinding((FrameLayout) rootView, btnBack, imgState,
          binding_lading, tvInfo, tvStatus, viewStatus);
    }
    // getResourceName gives the full package:type/entry name, e.g. a missing tvInfo is reported as
    // package:id/tvInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
