/*
 * Binds the tnc_child layout, a LinearLayout root with a WebView inside, to a typed holder. bind
 * resolves the WebView by id and throws if it is absent. The container field is not looked up, so
 * container and getRoot return the same LinearLayout.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class TncChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final WebView webview;

  private TncChildBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.container = container;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TncChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TncChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from the
    // parent. The view is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.tnc_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TncChildBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the container
    LinearLayout container = (LinearLayout) rootView;
    // Only the WebView is checked, so the block ends one of two ways: the binding is returned, or
    // id is webview when the exception is built.
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new TncChildBinding((LinearLayout) rootView, container, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
