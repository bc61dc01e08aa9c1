/*
 * Exposes the views of the layout_slide_chat layout. These are the send and slider buttons, the
 * mention-aware chat input, containers for participants and a pinned chat, and three lists for
 * announcements, chat messages and participants. The inflate methods inflate that layout and hand
 * it to bind, which can also wrap a view inflated elsewhere. bind resolves the children once in a
 * fixed order and returns a binding only if all of them exist, and the root doubles as the
 * chatBackground field.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class LayoutSlideChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSendChat;

  @NonNull
  public final ImageButton btnSliderProgram;

  /**
   * Refers to the same RelativeLayout as rootView, since bind assigns the root itself here.
   */
  @NonNull
  public final RelativeLayout chatBackground;

  @NonNull
  public final ConstraintLayout containerParticipants;

  @NonNull
  public final LinearLayout containerPinnedChat;

  @NonNull
  public final MentionsEditText etFieldChat;

  @NonNull
  public final LinearLayout frameChatBox;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final RecyclerView rvAnn;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final TextView tvPinnedChat;

  private LayoutSlideChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnSendChat,
      @NonNull ImageButton btnSliderProgram, @NonNull RelativeLayout chatBackground,
      @NonNull ConstraintLayout containerParticipants,
      @NonNull LinearLayout containerPinnedChat, @NonNull MentionsEditText etFieldChat,
      @NonNull LinearLayout frameChatBox, @NonNull ImageView icClose, @NonNull RecyclerView rvAnn,
      @NonNull RecyclerView rvChat, @NonNull RecyclerView rvParticipants,
      @NonNull TextView tvPinnedChat) {
    this.rootView = rootView;
    this.btnSendChat = btnSendChat;
    this.btnSliderProgram = btnSliderProgram;
    this.chatBackground = chatBackground;
    this.containerParticipants = containerParticipants;
    this.containerPinnedChat = containerPinnedChat;
    this.etFieldChat = etFieldChat;
    this.frameChatBox = frameChatBox;
    this.icClose = icClose;
    this.rvAnn = rvAnn;
    this.rvChat = rvChat;
    this.rvParticipants = rvParticipants;
    this.tvPinnedChat = tvPinnedChat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlideChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlideChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand when asked; a null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_slide_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlideChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so the exception names the first missing view in the
      // order below. For example, if rv_ann and rv_chat are both absent, only rv_ann is reported.
      id = R.id.btn_send_chat;
      ImageButton btnSendChat = (ImageButton) rootView.findViewById(id);
      if (btnSendChat == null) {
        break missingId;
      }

      id = R.id.btn_slider_program;
      ImageButton btnSliderProgram = (ImageButton) rootView.findViewById(id);
      if (btnSliderProgram == null) {
        break missingId;
      }

      // No lookup or null check here: the root is taken as the chat background. id still holds
      // R.id.btn_slider_program, which has no effect because no break can happen before id is
      // reassigned.
      RelativeLayout chatBackground = (RelativeLayout) rootView;

      id = R.id.container_participants;
      ConstraintLayout containerParticipants = (ConstraintLayout) rootView.findViewById(id);
      if (containerParticipants == null) {
        break missingId;
      }

      id = R.id.container_pinned_chat;
      LinearLayout containerPinnedChat = (LinearLayout) rootView.findViewById(id);
      if (containerPinnedChat == null) {
        break missingId;
      }

      id = R.id.et_field_chat;
      // The cast throws ClassCastException if the view under this id is not a MentionsEditText,
      // even when it is some other EditText.
      MentionsEditText etFieldChat = (MentionsEditText) rootView.findViewById(id);
      if (etFieldChat == null) {
        break missingId;
      }

      id = R.id.frame_chat_box;
      LinearLayout frameChatBox = (LinearLayout) rootView.findViewById(id);
      if (frameChatBox == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = (ImageView) rootView.findViewById(id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.rv_ann;
      RecyclerView rvAnn = (RecyclerView) rootView.findViewById(id);
      if (rvAnn == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = (RecyclerView) rootView.findViewById(id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView rvParticipants = (RecyclerView) rootView.findViewById(id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.tv_pinned_chat;
      TextView tvPinnedChat = (TextView) rootView.findViewById(id);
      if (tvPinnedChat == null) {
        break missingId;
      }

      // rootView and chatBackground receive the same object, so the binding exposes the root
      // twice.
      return new LayoutSlideChatBinding((RelativeLayout) rootView, btnSendChat, btnSliderProgram,
          chatBackground, containerParticipants, containerPinnedChat, etFieldChat, frameChatBox,
          icClose, rvAnn, rvChat, rvParticipants, tvPinnedChat);
    }
    // Reached only via break, with id naming the first missing view; the message shows its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
