/*
 * Gives typed access to the views of one item_activities row: a circle image, a top line, a click
 * area and three text views. bind checks them in declaration order and throws a
 * NullPointerException naming the first ID that findViewById cannot locate. A layout edit that
 * drops or renames one of these IDs therefore fails on the first bind rather than later. The root
 * must be a ConstraintLayout.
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

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemActivitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView activitiesCircle;

  @NonNull
  public final View activitiesLineTop;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  private ItemActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView activitiesCircle, @NonNull View activitiesLineTop,
      @NonNull LinearLayout clickArea, @NonNull TextView tvActivity, @NonNull TextView tvContent,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.activitiesCircle = activitiesCircle;
    this.activitiesLineTop = activitiesLineTop;
    this.clickArea = clickArea;
    this.tvActivity = tvActivity;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped; passing the list's parent with
    // attachToParent false keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached; attachToParent only decides whether the root is added
    // afterwards, and true with a null parent throws.
    View root = inflater.inflate(R.layout.item_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivitiesBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still naming the view, e.g. if tvDate is
    // missing, the message reports the tvDate resource name.
    missingId: {
      id = R.id.activitiesCircle;
      CircleImageView activitiesCircle = rootView.findViewById(id);
      if (activitiesCircle == null) {
        break missingId;
      }

      id = R.id.activitiesLineTop;
      // Typed as a plain View, so any widget with this ID satisfies the lookup.
      View activitiesLineTop = rootView.findViewById(id);
      if (activitiesLineTop == null) {
        break missingId;
      }

      id = R.id.clickArea;
      LinearLayout clickArea = rootView.findViewById(id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.tvActivity;
      TextView tvActivity = rootView.findViewById(id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here even though every child was found.
      return new ItemActivitiesBinding((ConstraintLayout) rootView, activitiesCircle,
          activitiesLineTop, clickArea, tvActivity, tvContent, tvDate);
    }
    // Reached only through a break, so id always holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
