/*
 * Looks up the three child views of the fragment_chat_restriction_popup layout (two TextViews and
 * a Button) and holds them with the root RelativeLayout. inflate builds the tree and passes it to
 * bind. bind checks each view in a fixed order and either returns a binding or throws with the
 * first id it could not find.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class FragmentChatRestrictionPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final Button btnDownloadApps;

  @NonNull
  public final TextView txtMsg;

  private FragmentChatRestrictionPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnClose, @NonNull Button btnDownloadApps, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDownloadApps = btnDownloadApps;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRestrictionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRestrictionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params and the explicit addView
    // does the attaching. parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_restriction_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRestrictionPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is assigned before each lookup, so on break it still holds the failing id. For example,
    // if btn_close is found but btn_download_apps is not, the break leaves id at
    // R.id.btn_download_apps and txt_msg is never searched.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_download_apps;
      Button btnDownloadApps = rootView.findViewById(id);
      if (btnDownloadApps == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = rootView.findViewById(id);
      if (txtMsg == null) {
        break missingId;
      }

      return new FragmentChatRestrictionPopupBinding((RelativeLayout) rootView, btnClose,
          btnDownloadApps, txtMsg);
    }
    // This line is reached only through a break. getResourceName turns the int id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
