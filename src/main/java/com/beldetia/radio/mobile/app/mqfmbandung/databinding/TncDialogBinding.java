/*
 * Exposes the tnc_dialog layout's agreement button, agreement text, two ExpandableLayout sections
 * and a LinearLayout container as final fields on one holder with a ConstraintLayout root. inflate
 * builds the tree from the resource and passes it to bind. bind resolves the five children one by
 * one and constructs the binding only when all are present. The fields are fixed at construction,
 * so inflating the layout again requires a new binding.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.skydoves.expandablelayout.ExpandableLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class TncDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final ExpandableLayout expandable2;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView tvAgreement;

  private TncDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAgree,
      @NonNull ExpandableLayout expandable, @NonNull ExpandableLayout expandable2,
      @NonNull LinearLayout linearContainer, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.expandable = expandable;
    this.expandable2 = expandable2;
    this.linearContainer = linearContainer;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TncDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TncDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tnc_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TncDialogBinding bind(@NonNull View rootView) {
    // Lookups run in the order btnAgree, expandable, expandable2, linearContainer, tvAgreement,
    // and id holds the current one. A layout lacking both expandable and tvAgreement therefore
    // reports only expandable.
    int id;
    missingId: {
      id = R.id.btnAgree;
      TextView btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.expandable;
      ExpandableLayout expandable = rootView.findViewById(id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.expandable2;
      ExpandableLayout expandable2 = rootView.findViewById(id);
      if (expandable2 == null) {
        break missingId;
      }

      id = R.id.linearContainer;
      LinearLayout linearContainer = rootView.findViewById(id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root is cast to ConstraintLayout, which
      // throws ClassCastException if the layout's root is a different type.
      return new TncDialogBinding((ConstraintLayout) rootView, btnAgree, expandable, expandable2,
          linearContainer, tvAgreement);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
