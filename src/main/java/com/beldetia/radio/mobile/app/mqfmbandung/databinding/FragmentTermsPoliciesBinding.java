/*
 * Binds the fragment_terms_policies layout, whose root must be a LinearLayout, and exposes three
 * required TextViews. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds each id in order and throws a NullPointerException naming the first id that is absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class FragmentTermsPoliciesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCommunityGuide;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnTermServices;

  private FragmentTermsPoliciesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCommunityGuide, @NonNull TextView btnPrivacyPolicy,
      @NonNull TextView btnTermServices) {
    // rootView stays private, and getRoot hands it back typed as LinearLayout.
    this.rootView = rootView;
    this.btnCommunityGuide = btnCommunityGuide;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnTermServices = btnTermServices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsPoliciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsPoliciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_terms_policies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsPoliciesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    // Checks run in field order, so when more than one TextView is absent, the message names the
    // earliest one, starting with btnCommunityGuide.
    missingId: {
      id = R.id.btnCommunityGuide;
      TextView btnCommunityGuide = rootView.findViewById(id);
      if (btnCommunityGuide == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnTermServices;
      TextView btnTermServices = rootView.findViewById(id);
      if (btnTermServices == null) {
        break missingId;
      }

      // All three lookups succeeded here. The cast throws ClassCastException if the layout root is
      // anything but a LinearLayout.
      return new FragmentTermsPoliciesBinding((LinearLayout) rootView, btnCommunityGuide,
          btnPrivacyPolicy, btnTermServices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
