/*
 * Binds the layout_video_chat tree, whose root is a SlidingLayer, and exposes that root plus one
 * ImageButton. bind looks up only btnSliderChat and otherwise reuses the root itself, so chatSlide
 * and getRoot return the same object.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wunderlist.slidinglayer.SlidingLayer;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public final class LayoutVideoChatBinding implements ViewBinding {
  @NonNull
  private final SlidingLayer rootView;

  @NonNull
  public final ImageButton btnSliderChat;

  @NonNull
  public final SlidingLayer chatSlide;

  private LayoutVideoChatBinding(@NonNull SlidingLayer rootView,
      @NonNull ImageButton btnSliderChat, @NonNull SlidingLayer chatSlide) {
    this.rootView = rootView;
    this.btnSliderChat = btnSliderChat;
    this.chatSlide = chatSlide;
  }

  @Override
  @NonNull
  public SlidingLayer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoChatBinding bind(@NonNull View rootView) {
    int id = R.id.btnSliderChat;
    ImageButton btnSliderChat = rootView.findViewById(id);
    // With only one lookup, a missing btnSliderChat throws at once, with the id's resource name in
    // the message.
    if (btnSliderChat == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // No lookup happens here: chatSlide is the root cast to SlidingLayer, so a root of any other
    // class throws ClassCastException on this line.
    SlidingLayer chatSlide = (SlidingLayer) rootView;

    return new LayoutVideoChatBinding((SlidingLayer) rootView, btnSliderChat, chatSlide);
  }
}
