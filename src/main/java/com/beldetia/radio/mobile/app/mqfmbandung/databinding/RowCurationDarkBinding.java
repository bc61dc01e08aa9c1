/*
 * Binds the row_curation_dark layout. It exposes a header with a title and a more button, a
 * SnappyRecyclerView for the content, and a separator that is wrapped in its own
 * LayoutGreyThickSeparatorBinding. inflate builds the tree and passes it to bind. bind resolves
 * the children in order and wraps the separator in its nested binding as soon as that view is
 * found. It then either returns the filled instance or throws with the name of the first missing
 * id.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.view.SnappyRecyclerView;

public final class RowCurationDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMore;

  /**
   * Holds a nested binding instead of a plain View, so the separator's own child views are reached
   * through this field.
   */
  @NonNull
  public final LayoutGreyThickSeparatorBinding layoutSeparator;

  @NonNull
  public final SnappyRecyclerView rvContent;

  @NonNull
  public final RelativeLayout titleHeader;

  @NonNull
  public final TextView tvRowTitle;

  private RowCurationDarkBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMore,
      @NonNull LayoutGreyThickSeparatorBinding layoutSeparator,
      @NonNull SnappyRecyclerView rvContent, @NonNull RelativeLayout titleHeader,
      @NonNull TextView tvRowTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.layoutSeparator = layoutSeparator;
    this.rvContent = rvContent;
    this.titleHeader = titleHeader;
    this.tvRowTitle = tvRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCurationDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCurationDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind always gets the layout's own root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.row_curation_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCurationDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.layout_separator;
      // Looked up as a plain View because its binding is built from it below; the null check runs
      // first, so the nested bind is never handed null.
      View layoutSeparator = rootView.findViewById(id);
      if (layoutSeparator == null) {
        break missingId;
      }
      // Bound here, before the remaining lookups, so anything the nested bind throws surfaces
      // before rv_content, title_header and tv_row_title are checked.
      LayoutGreyThickSeparatorBinding binding_layoutSeparator = LayoutGreyThickSeparatorBinding.bind(layoutSeparator);

      id = R.id.rv_content;
      // findViewById is generic, so a view under rv_content that is not a SnappyRecyclerView
      // throws ClassCastException at this assignment.
      SnappyRecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.title_header;
      RelativeLayout titleHeader = rootView.findViewById(id);
      if (titleHeader == null) {
        break missingId;
      }

      id = R.id.tv_row_title;
      TextView tvRowTitle = rootView.findViewById(id);
      if (tvRowTitle == null) {
        break missingId;
      }

      return new RowCurationDarkBinding((LinearLayout) rootView, btnMore, binding_layoutSeparator,
          rvContent, titleHeader, tvRowTitle);
    }
    // For example, with btn_more present but layout_separator absent, id is R.id.layout_separator
    // here and the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
