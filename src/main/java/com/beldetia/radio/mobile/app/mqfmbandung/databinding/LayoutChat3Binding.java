/*
 * Inflates or wraps the layout_chat3 layout and resolves its child views once, so callers reach
 * each view through a typed, final field instead of calling findViewById themselves. Both inflate
 * overloads lead into bind. bind looks up every required ID in turn under the given root. Only
 * when all of them are found does it pass them, with the root cast to RelativeLayout, to the
 * private constructor. A lookup that comes back null stops the search and ends in an exception
 * naming that ID, so a returned instance never holds a null field.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.wunderlist.slidinglayer.SlidingLayer;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

/**
 * Instances are immutable holders: every field is final and set once, and the constructor is
 * private, so inflate and bind are the only ways to obtain one.
 */
public final class LayoutChat3Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field comes from one findViewById call in bind. The field's declared type
   * must match the class of the view carrying that ID in the layout, or the implicit cast at the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout actionbarChat;

  @NonNull
  public final ImageView btnMinimizeChat;

  @NonNull
  public final ImageButton btnNextChat;

  @NonNull
  public final ImageButton btnPlayChat;

  @NonNull
  public final ImageButton btnPrevChat;

  @NonNull
  public final ImageButton btnRundownChat;

  @NonNull
  public final ImageButton btnSendChat;

  @NonNull
  public final ImageButton btnShareChat;

  @NonNull
  public final ImageButton btnSliderChat;

  @NonNull
  public final ImageButton btnVideo;

  /**
   * Typed as the library's SlidingLayer rather than a plain View, so callers can use its own
   * methods without a cast.
   */
  @NonNull
  public final SlidingLayer chatSlide;

  @NonNull
  public final ConstraintLayout containerParticipants;

  @NonNull
  public final LinearLayout containerPinnedChat;

  @NonNull
  public final LinearLayout containerPlay;

  @NonNull
  public final LinearLayout containerRadioName;

  /**
   * Typed as MentionsEditText rather than a plain EditText, so that class's API is available
   * directly on the field.
   */
  @NonNull
  public final MentionsEditText etFieldChat;

  @NonNull
  public final LinearLayout frameChatBox;

  @NonNull
  public final FrameLayout fullVideo;

  @NonNull
  public final LinearLayout headerChat;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView imgCoverChat;

  @NonNull
  public final ImageView imgMainCoverChat;

  @NonNull
  public final ProgressBar loadingChatPlayer;

  @NonNull
  public final RelativeLayout notifyChatRestriction;

  @NonNull
  public final RecyclerView rvAnn;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final TextView tvPinnedChat;

  @NonNull
  public final TextView txtChatOnline;

  @NonNull
  public final TextView txtChatSubtitle;

  @NonNull
  public final TextView txtChatTitle;

  @NonNull
  public final TextView txtViewOpenApp;

  @NonNull
  public final TextView txtViewWebChat;

  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final FrameLayout videoView;

  @NonNull
  public final LinearLayout viewOptionalChat;

  private LayoutChat3Binding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout actionbarChat, @NonNull ImageView btnMinimizeChat,
      @NonNull ImageButton btnNextChat, @NonNull ImageButton btnPlayChat,
      @NonNull ImageButton btnPrevChat, @NonNull ImageButton btnRundownChat,
      @NonNull ImageButton btnSendChat, @NonNull ImageButton btnShareChat,
      @NonNull ImageButton btnSliderChat, @NonNull ImageButton btnVideo,
      @NonNull SlidingLayer chatSlide, @NonNull ConstraintLayout containerParticipants,
      @NonNull LinearLayout containerPinnedChat, @NonNull LinearLayout containerPlay,
      @NonNull LinearLayout containerRadioName, @NonNull MentionsEditText etFieldChat,
      @NonNull LinearLayout frameChatBox, @NonNull FrameLayout fullVideo,
      @NonNull LinearLayout headerChat, @NonNull ImageView icClose,
      @NonNull ImageView imgCoverChat, @NonNull ImageView imgMainCoverChat,
      @NonNull ProgressBar loadingChatPlayer, @NonNull RelativeLayout notifyChatRestriction,
      @NonNull RecyclerView rvAnn, @NonNull RecyclerView rvChat,
      @NonNull RecyclerView rvParticipants, @NonNull TextView tvPinnedChat,
      @NonNull TextView txtChatOnline, @NonNull TextView txtChatSubtitle,
      @NonNull TextView txtChatTitle, @NonNull TextView txtViewOpenApp,
      @NonNull TextView txtViewWebChat, @NonNull ConstraintLayout videoContainer,
      @NonNull FrameLayout videoView, @NonNull LinearLayout viewOptionalChat) {
    // Plain assignments with no copying, so each field refers to the live view inside the inflated
    // hierarchy.
    this.rootView = rootView;
    this.actionbarChat = actionbarChat;
    this.btnMinimizeChat = btnMinimizeChat;
    this.btnNextChat = btnNextChat;
    this.btnPlayChat = btnPlayChat;
    this.btnPrevChat = btnPrevChat;
    this.btnRundownChat = btnRundownChat;
    this.btnSendChat = btnSendChat;
    this.btnShareChat = btnShareChat;
    this.btnSliderChat = btnSliderChat;
    this.btnVideo = btnVideo;
    this.chatSlide = chatSlide;
    this.containerParticipants = containerParticipants;
    this.containerPinnedChat = containerPinnedChat;
    this.containerPlay = containerPlay;
    this.containerRadioName = containerRadioName;
    this.etFieldChat = etFieldChat;
    this.frameChatBox = frameChatBox;
    this.fullVideo = fullVideo;
    this.headerChat = headerChat;
    this.icClose = icClose;
    this.imgCoverChat = imgCoverChat;
    this.imgMainCoverChat = imgMainCoverChat;
    this.loadingChatPlayer = loadingChatPlayer;
    this.notifyChatRestriction = notifyChatRestriction;
    this.rvAnn = rvAnn;
    this.rvChat = rvChat;
    this.rvParticipants = rvParticipants;
    this.tvPinnedChat = tvPinnedChat;
    this.txtChatOnline = txtChatOnline;
    this.txtChatSubtitle = txtChatSubtitle;
    this.txtChatTitle = txtChatTitle;
    this.txtViewOpenApp = txtViewOpenApp;
    this.txtViewWebChat = txtViewWebChat;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
    this.viewOptionalChat = viewOptionalChat;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, which Java's covariant
   * returns allow.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no LayoutParams for the root, so the layout_ attributes
   * on the root element are not applied until the view is added with params of its own.
   */
  @NonNull
  public static LayoutChat3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view. When it is false, parent is used only to build the root's LayoutParams.
   */
  @NonNull
  public static LayoutChat3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, yet still passes parent so the root gets
    // LayoutParams matching the parent's type. The add is done explicitly below because
    // LayoutInflater returns the parent, not the inflated view, when it attaches itself. bind
    // needs the inflated root.
    View root = inflater.inflate(R.layout.layout_chat3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as rootView is a RelativeLayout and
   * every listed ID exists on it or somewhere below it. findViewById searches the whole subtree,
   * not only direct children.
   */
  @NonNull
  public static LayoutChat3Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, for the error message at the end.
    int id;
    // Any break leaves this block, skips the return inside it and falls through to the throw.
    // Reaching the end of the block normally is impossible, because it ends in a return.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if btn_send_chat
      // is absent, the sixth check breaks with id equal to R.id.btn_send_chat. The later IDs are
      // never checked, so only that first missing view is reported.
      id = R.id.actionbar_chat;
      ConstraintLayout actionbarChat = rootView.findViewById(id);
      if (actionbarChat == null) {
        break missingId;
      }

      id = R.id.btn_minimize_chat;
      ImageView btnMinimizeChat = rootView.findViewById(id);
      if (btnMinimizeChat == null) {
        break missingId;
      }

      id = R.id.btn_next_chat;
      ImageButton btnNextChat = rootView.findViewById(id);
      if (btnNextChat == null) {
        break missingId;
      }

      id = R.id.btn_play_chat;
      ImageButton btnPlayChat = rootView.findViewById(id);
      if (btnPlayChat == null) {
        break missingId;
      }

      id = R.id.btn_prev_chat;
      ImageButton btnPrevChat = rootView.findViewById(id);
      if (btnPrevChat == null) {
        break missingId;
      }

      id = R.id.btn_rundown_chat;
      ImageButton btnRundownChat = rootView.findViewById(id);
      if (btnRundownChat == null) {
        break missingId;
      }

      id = R.id.btn_send_chat;
      ImageButton btnSendChat = rootView.findViewById(id);
      if (btnSendChat == null) {
        break missingId;
      }

      id = R.id.btn_share_chat;
      ImageButton btnShareChat = rootView.findViewById(id);
      if (btnShareChat == null) {
        break missingId;
      }

      id = R.id.btn_slider_chat;
      ImageButton btnSliderChat = rootView.findViewById(id);
      if (btnSliderChat == null) {
        break missingId;
      }

      id = R.id.btn_video;
      ImageButton btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.chat_slide;
      SlidingLayer chatSlide = rootView.findViewById(id);
      if (chatSlide == null) {
        break missingId;
      }

      id = R.id.container_participants;
      ConstraintLayout containerParticipants = rootView.findViewById(id);
      if (containerParticipants == null) {
        break missingId;
      }

      id = R.id.container_pinned_chat;
      LinearLayout containerPinnedChat = rootView.findViewById(id);
      if (containerPinnedChat == null) {
        break missingId;
      }

      id = R.id.container_play;
      LinearLayout containerPlay = rootView.findViewById(id);
      if (containerPlay == null) {
        break missingId;
      }

      id = R.id.container_radio_name;
      LinearLayout containerRadioName = rootView.findViewById(id);
      if (containerRadioName == null) {
        break missingId;
      }

      id = R.id.et_field_chat;
      MentionsEditText etFieldChat = rootView.findViewById(id);
      if (etFieldChat == null) {
        break missingId;
      }

      id = R.id.frame_chat_box;
      LinearLayout frameChatBox = rootView.findViewById(id);
      if (frameChatBox == null) {
        break missingId;
      }

      // This and viewOptionalChat use camelCase resource names while the rest use snake_case. The
      // R.id field name follows the layout exactly, so renaming an ID in the layout means changing
      // the matching line here.
      id = R.id.fullVideo;
      FrameLayout fullVideo = rootView.findViewById(id);
      if (fullVideo == null) {
        break missingId;
      }

      id = R.id.header_chat;
      LinearLayout headerChat = rootView.findViewById(id);
      if (headerChat == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = rootView.findViewById(id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.img_cover_chat;
      ImageView imgCoverChat = rootView.findViewById(id);
      if (imgCoverChat == null) {
        break missingId;
      }

      id = R.id.img_main_cover_chat;
      ImageView imgMainCoverChat = rootView.findViewById(id);
      if (imgMainCoverChat == null) {
        break missingId;
      }

      id = R.id.loading_chat_player;
      ProgressBar loadingChatPlayer = rootView.findViewById(id);
      if (loadingChatPlayer == null) {
        break missingId;
      }

      id = R.id.notify_chat_restriction;
      RelativeLayout notifyChatRestriction = rootView.findViewById(id);
      if (notifyChatRestriction == null) {
        break missingId;
      }

      id = R.id.rv_ann;
      RecyclerView rvAnn = rootView.findViewById(id);
      if (rvAnn == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = rootView.findViewById(id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView rvParticipants = rootView.findViewById(id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.tv_pinned_chat;
      TextView tvPinnedChat = rootView.findViewById(id);
      if (tvPinnedChat == null) {
        break missingId;
      }

      id = R.id.txt_chat_online;
      TextView txtChatOnline = rootView.findViewById(id);
      if (txtChatOnline == null) {
        break missingId;
      }

      id = R.id.txt_chat_subtitle;
      TextView txtChatSubtitle = rootView.findViewById(id);
      if (txtChatSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_chat_title;
      TextView txtChatTitle = rootView.findViewById(id);
      if (txtChatTitle == null) {
        break missingId;
      }

      id = R.id.txt_view_open_app;
      TextView txtViewOpenApp = rootView.findViewById(id);
      if (txtViewOpenApp == null) {
        break missingId;
      }

      id = R.id.txt_view_web_chat;
      TextView txtViewWebChat = rootView.findViewById(id);
      if (txtViewWebChat == null) {
        break missingId;
      }

      id = R.id.video_container;
      ConstraintLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      FrameLayout videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewOptionalChat;
      LinearLayout viewOptionalChat = rootView.findViewById(id);
      if (viewOptionalChat == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast is the one place the root's class is
      // checked: a root that is not a RelativeLayout throws ClassCastException here, after all the
      // child lookups have already passed.
      return new LayoutChat3Binding((RelativeLayout) rootView, actionbarChat, btnMinimizeChat,
          btnNextChat, btnPlayChat, btnPrevChat, btnRundownChat, btnSendChat, btnShareChat,
          btnSliderChat, btnVideo, chatSlide, containerParticipants, containerPinnedChat,
          containerPlay, containerRadioName, etFieldChat, frameChatBox, fullVideo, headerChat,
          icClose, imgCoverChat, imgMainCoverChat, loadingChatPlayer, notifyChatRestriction, rvAnn,
          rvChat, rvParticipants, tvPinnedChat, txtChatOnline, txtChatSubtitle, txtChatTitle,
          txtViewOpenApp, txtViewWebChat, videoContainer, videoView, viewOptionalChat);
    }
    // Turns the numeric ID saved before the break into its resource name, in the form
    // package:id/entry. For example, a missing chat list yields an entry part of rv_chat, which is
    // easier to trace in the layout than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended, so a layout missing a
    // required view fails at bind time rather than later when a caller touches the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
