/*
 * Binds the chat message row, holding twelve child views plus the root: status icons, a sending
 * progress bar, a profile image, username containers and several text fields. The inflate
 * overloads parse R.layout.row_chat and delegate to bind. bind checks each id in a fixed order and
 * throws with the resource name of the first one missing. containerChat is not searched by id but
 * taken from the root, so it and getRoot refer to one view. The constructor is private and is only
 * called after every lookup has succeeded, which keeps all fields non-null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("ALL")
public final class RowChatBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView btnChatChecklist;

  @androidx.annotation.NonNull
  public final ImageView btnChatReload;

  /**
   * Same object as rootView, set in bind by casting the root rather than by a lookup.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout containerChat;

  @androidx.annotation.NonNull
  public final LinearLayout containerUsername;

  @androidx.annotation.NonNull
  public final LinearLayout frameUsername;

  /**
   * Typed as ProgressBar, so the view with id loading_chat_sending must be a ProgressBar or a
   * subclass, or assignment throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final ProgressBar loadingChatSending;

  @androidx.annotation.NonNull
  public final CircleImageView profileImage;

  @androidx.annotation.NonNull
  public final TextView tvDate;

  @androidx.annotation.NonNull
  public final TextView txtChatContent;

  @androidx.annotation.NonNull
  public final TextView txtChatUser;

  @androidx.annotation.NonNull
  public final TextView txtChatUsername;

  @androidx.annotation.NonNull
  public final TextView txtReply;

  /**
   * Parameter order must match the argument list in bind; the constructor does no checks of its
   * own.
   */
  private RowChatBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView btnChatChecklist,
      @androidx.annotation.NonNull ImageView btnChatReload,
      @androidx.annotation.NonNull ConstraintLayout containerChat,
      @androidx.annotation.NonNull LinearLayout containerUsername,
      @androidx.annotation.NonNull LinearLayout frameUsername,
      @androidx.annotation.NonNull ProgressBar loadingChatSending,
      @androidx.annotation.NonNull CircleImageView profileImage, @androidx.annotation.NonNull TextView tvDate,
      @androidx.annotation.NonNull TextView txtChatContent,
      @androidx.annotation.NonNull TextView txtChatUser, @androidx.annotation.NonNull TextView txtChatUsername,
      @androidx.annotation.NonNull TextView txtReply) {
    this.rootView = rootView;
    this.btnChatChecklist = btnChatChecklist;
    this.btnChatReload = btnChatReload;
    this.containerChat = containerChat;
    this.containerUsername = containerUsername;
    this.frameUsername = frameUsername;
    this.loadingChatSending = loadingChatSending;
    this.profileImage = profileImage;
    this.tvDate = tvDate;
    this.txtChatContent = txtChatContent;
    this.txtChatUser = txtChatUser;
    this.txtChatUsername = txtChatUsername;
    this.txtReply = txtReply;
  }

  @androidx.annotation.NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RowChatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout parameters;
    // prefer the three-argument form inside a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RowChatBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, and only on request. attachToParent true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.row_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RowChatBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in order: checklist, reload, then the rest. The first null breaks out with id
    // naming that view, so only one missing id is ever reported per call.
    missingId: {
      id = R.id.btn_chat_checklist;
      ImageView btnChatChecklist = rootView.findViewById(id);
      if (btnChatChecklist == null) {
        break missingId;
      }

      id = R.id.btn_chat_reload;
      ImageView btnChatReload = rootView.findViewById(id);
      if (btnChatReload == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout throws ClassCastException partway
      // through, after the two button ids have already been checked.
      ConstraintLayout containerChat = (ConstraintLayout) rootView;

      id = R.id.container_username;
      LinearLayout containerUsername = rootView.findViewById(id);
      if (containerUsername == null) {
        break missingId;
      }

      id = R.id.frame_username;
      LinearLayout frameUsername = rootView.findViewById(id);
      if (frameUsername == null) {
        break missingId;
      }

      // The progress bar is required like any other view, so a layout variant without it fails
      // bind rather than leaving the field unset.
      id = R.id.loading_chat_sending;
      ProgressBar loadingChatSending = rootView.findViewById(id);
      if (loadingChatSending == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.txt_chat_content;
      TextView txtChatContent = rootView.findViewById(id);
      if (txtChatContent == null) {
        break missingId;
      }

      id = R.id.txt_chat_user;
      TextView txtChatUser = rootView.findViewById(id);
      if (txtChatUser == null) {
        break missingId;
      }

      id = R.id.txt_chat_username;
      TextView txtChatUsername = rootView.findViewById(id);
      if (txtChatUsername == null) {
        break missingId;
      }

      id = R.id.txt_reply;
      TextView txtReply = rootView.findViewById(id);
      if (txtReply == null) {
        break missingId;
      }

      // containerChat and rootView are the same object, passed in two positions to fill both
      // fields.
      return new RowChatBinding((ConstraintLayout) rootView, btnChatChecklist, btnChatReload,
          containerChat, containerUsername, frameUsername, loadingChatSending, profileImage, tvDate,
          txtChatContent, txtChatUser, txtChatUsername, txtReply);
    }
    // getResourceName gives the package:type/name form, so the message names the layout id instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
