/*
 * Wraps one inflated chat layout whose root is a rounded card view and gives callers typed,
 * non-null references to twenty of its child views. Callers either inflate the layout through one
 * of the two inflate methods or pass an existing root to bind. Both routes end in bind, which
 * looks every view up by id in a fixed order and only then calls the private constructor. If an id
 * is absent from the tree, bind throws before any instance exists, so a constructed binding never
 * holds a null view.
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

import com.github.captain_miao.optroundcardview.OptRoundCardView;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set once.
 */
public final class LayoutLiveChatOldBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as the card view so callers need no cast.
   */
  @NonNull
  private final OptRoundCardView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCloseParticipants;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView btnRundown;

  @NonNull
  public final ImageButton btnSend;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ProgressBar buffer;

  @NonNull
  public final ConstraintLayout containerParticipants;

  @NonNull
  public final LinearLayout containerPinnedChat;

  /**
   * A mentions-aware edit text from a library, not a plain EditText, so code using it can rely on
   * that class's mention handling.
   */
  @NonNull
  public final MentionsEditText etChat;

  @NonNull
  public final LinearLayout frameChatBox;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ImageView noContent;

  @NonNull
  public final RelativeLayout notifyRestriction;

  @NonNull
  public final RecyclerView rvAnn;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final TextView tvPinnedChat;

  /**
   * Private so that only bind, after all of its null checks, can build an instance; arguments are
   * stored exactly as given.
   */
  private LayoutLiveChatOldBinding(@NonNull OptRoundCardView rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnCloseParticipants, @NonNull ImageView btnNext,
      @NonNull ImageView btnPlayPause, @NonNull ImageView btnPrev, @NonNull ImageView btnRundown,
      @NonNull ImageButton btnSend, @NonNull ImageView btnShare, @NonNull ProgressBar buffer,
      @NonNull ConstraintLayout containerParticipants, @NonNull LinearLayout containerPinnedChat,
      @NonNull MentionsEditText etChat, @NonNull LinearLayout frameChatBox,
      @NonNull FrameLayout loading, @NonNull ImageView noContent,
      @NonNull RelativeLayout notifyRestriction, @NonNull RecyclerView rvAnn,
      @NonNull RecyclerView rvChat, @NonNull RecyclerView rvParticipants,
      @NonNull TextView tvPinnedChat) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCloseParticipants = btnCloseParticipants;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrev = btnPrev;
    this.btnRundown = btnRundown;
    this.btnSend = btnSend;
    this.btnShare = btnShare;
    this.buffer = buffer;
    this.containerParticipants = containerParticipants;
    this.containerPinnedChat = containerPinnedChat;
    this.etChat = etChat;
    this.frameChatBox = frameChatBox;
    this.loading = loading;
    this.noContent = noContent;
    this.notifyRestriction = notifyRestriction;
    this.rvAnn = rvAnn;
    this.rvChat = rvChat;
    this.rvParticipants = rvParticipants;
    this.tvPinnedChat = tvPinnedChat;
  }

  @Override
  @NonNull
  public OptRoundCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveChatOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveChatOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, even when attachToParent is true, because inflating with
    // attach set returns the parent rather than the layout's root, and bind needs the root. The
    // parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.layout_live_chat_old, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveChatOldBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the throw;
    // finishing every lookup returns from inside the block instead.
    missingId: {
      id = R.id.btnClose;
      // findViewById searches rootView and its descendants. The generic result is cast to the
      // declared type on assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCloseParticipants;
      ImageView btnCloseParticipants = rootView.findViewById(id);
      if (btnCloseParticipants == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageView btnPlayPause = rootView.findViewById(id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      ImageView btnPrev = rootView.findViewById(id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btnRundown;
      ImageView btnRundown = rootView.findViewById(id);
      if (btnRundown == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.buffer;
      ProgressBar buffer = rootView.findViewById(id);
      if (buffer == null) {
        break missingId;
      }

      id = R.id.containerParticipants;
      ConstraintLayout containerParticipants = rootView.findViewById(id);
      if (containerParticipants == null) {
        break missingId;
      }

      id = R.id.containerPinnedChat;
      LinearLayout containerPinnedChat = rootView.findViewById(id);
      if (containerPinnedChat == null) {
        break missingId;
      }

      id = R.id.etChat;
      MentionsEditText etChat = rootView.findViewById(id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.frameChatBox;
      LinearLayout frameChatBox = rootView.findViewById(id);
      if (frameChatBox == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.noContent;
      ImageView noContent = rootView.findViewById(id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.notifyRestriction;
      RelativeLayout notifyRestriction = rootView.findViewById(id);
      if (notifyRestriction == null) {
        break missingId;
      }

      id = R.id.rvAnn;
      RecyclerView rvAnn = rootView.findViewById(id);
      if (rvAnn == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = rootView.findViewById(id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.rvParticipants;
      RecyclerView rvParticipants = rootView.findViewById(id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.tvPinnedChat;
      TextView tvPinnedChat = rootView.findViewById(id);
      if (tvPinnedChat == null) {
        break missingId;
      }

      // The cast runs only after all twenty lookups succeed; a root that is not the card type
      // still throws ClassCastException here.
      return new LayoutLiveChatOldBinding((OptRoundCardView) rootView, btnClose,
          btnCloseParticipants, btnNext, btnPlayPause, btnPrev, btnRundown, btnSend, btnShare,
          buffer, containerParticipants, containerPinnedChat, etChat, frameChatBox, loading,
          noContent, notifyRestriction, rvAnn, rvChat, rvParticipants, tvPinnedChat);
    }
    // Turns the numeric id into its full resource name for the message, so a missing send button
    // reports a name ending in id/btnSend rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, so callers that
    // want to catch this case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
