/*
 * Holds direct references to the views of one item under a LinearLayout root: a title, a
 * RecyclerView, a show-more container and a spacer. Both inflate overloads end in bind. bind looks
 * each child up once, then either returns the holder or throws with the name of the first id it
 * could not find. The fields are final and set only in the private constructor, so a holder keeps
 * pointing at the same views for its whole life.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class ItemPreferenceParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvParent;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout viewShowMore;

  @NonNull
  public final View viewSpacer;

  private ItemPreferenceParentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvParent, @NonNull TextView txtTitle,
      @NonNull LinearLayout viewShowMore, @NonNull View viewSpacer) {
    this.rootView = rootView;
    this.rvParent = rvParent;
    this.txtTitle = txtTitle;
    this.viewShowMore = viewShowMore;
    this.viewSpacer = viewSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferenceParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes from XML are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferenceParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching it still gives the root the parent's layout
    // params. Adding the root by hand keeps the returned root equal to the item layout, not the
    // parent.
    View root = inflater.inflate(R.layout.item_preference_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferenceParentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order. If both rv_parent and view_spacer are missing, only rv_parent
      // is named in the exception, because the first failure breaks out at once.
      id = R.id.rv_parent;
      RecyclerView rvParent = rootView.findViewById(id);
      if (rvParent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_show_more;
      LinearLayout viewShowMore = rootView.findViewById(id);
      if (viewShowMore == null) {
        break missingId;
      }

      id = R.id.view_spacer;
      View viewSpacer = rootView.findViewById(id);
      if (viewSpacer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ItemPreferenceParentBinding((LinearLayout) rootView, rvParent, txtTitle,
          viewShowMore, viewSpacer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // runs only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
