/*
 * Binds the layout_slide_program layout, rooted in a RelativeLayout, which holds a slider button,
 * the program list, and a no-program panel with its image and text. Both inflate paths end in
 * bind. bind looks up all five children once and builds the binding only if every one is found, so
 * callers can use the fields without null checks.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class LayoutSlideProgramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSliderProgram;

  @NonNull
  public final ImageView imgEmptyChat;

  @NonNull
  public final RecyclerView rvProgram;

  @NonNull
  public final TextView textEmptyChat;

  @NonNull
  public final RelativeLayout viewNoProgramChat;

  private LayoutSlideProgramBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSliderProgram, @NonNull ImageView imgEmptyChat,
      @NonNull RecyclerView rvProgram, @NonNull TextView textEmptyChat,
      @NonNull RelativeLayout viewNoProgramChat) {
    this.rootView = rootView;
    this.btnSliderProgram = btnSliderProgram;
    this.imgEmptyChat = imgEmptyChat;
    this.rvProgram = rvProgram;
    this.textEmptyChat = textEmptyChat;
    this.viewNoProgramChat = viewNoProgramChat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlideProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlideProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so a true value with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_slide_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlideProgramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each search lets the exception name the first absent view. If
      // img_empty_chat is absent, btn_slider_program was already found and the break leaves id at
      // R.id.img_empty_chat.
      id = R.id.btn_slider_program;
      ImageButton btnSliderProgram = (ImageButton) rootView.findViewById(id);
      if (btnSliderProgram == null) {
        break missingId;
      }

      id = R.id.img_empty_chat;
      ImageView imgEmptyChat = (ImageView) rootView.findViewById(id);
      if (imgEmptyChat == null) {
        break missingId;
      }

      id = R.id.rv_program;
      RecyclerView rvProgram = (RecyclerView) rootView.findViewById(id);
      if (rvProgram == null) {
        break missingId;
      }

      id = R.id.text_empty_chat;
      TextView textEmptyChat = (TextView) rootView.findViewById(id);
      if (textEmptyChat == null) {
        break missingId;
      }

      id = R.id.view_no_program_chat;
      RelativeLayout viewNoProgramChat = (RelativeLayout) rootView.findViewById(id);
      if (viewNoProgramChat == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws even though every child was
      // found.
      return new LayoutSlideProgramBinding((RelativeLayout) rootView, btnSliderProgram,
          imgEmptyChat, rvProgram, textEmptyChat, viewNoProgramChat);
    }
    // Converts the missing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
