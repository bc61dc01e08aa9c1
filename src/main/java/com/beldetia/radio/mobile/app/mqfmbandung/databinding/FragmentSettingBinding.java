/*
 * Holds typed references to the settings screen's views so callers can reach them without repeated
 * lookups. An instance comes from one of the two inflate methods, which build the fragment_setting
 * layout and then pass it to bind. It can also come from bind directly when the view tree already
 * exists. bind resolves each child by ID, stops at the first one not found, and otherwise passes
 * all of them to the private constructor. The fields are final, so the references stay fixed for
 * the instance's lifetime.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; scrollSetting refers to this same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout language;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for a child.
   */
  @NonNull
  public final NestedScrollView scrollSetting;

  @NonNull
  public final SwitchCompat switchAutoPlay;

  @NonNull
  public final SwitchCompat switchFreePopup;

  @NonNull
  public final TextView textLoginAs;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageInfo;

  @NonNull
  public final TextView tvPP;

  @NonNull
  public final TextView tvPopup;

  @NonNull
  public final TextView tvTnC;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout viewLogout;

  private FragmentSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout language,
      @NonNull NestedScrollView scrollSetting, @NonNull SwitchCompat switchAutoPlay,
      @NonNull SwitchCompat switchFreePopup, @NonNull TextView textLoginAs,
      @NonNull TextView tvLanguage, @NonNull TextView tvLanguageInfo, @NonNull TextView tvPP,
      @NonNull TextView tvPopup, @NonNull TextView tvTnC, @NonNull TextView tvVersion,
      @NonNull LinearLayout viewLogout) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.language = language;
    this.scrollSetting = scrollSetting;
    this.switchAutoPlay = switchAutoPlay;
    this.switchFreePopup = switchFreePopup;
    this.textLoginAs = textLoginAs;
    this.tvLanguage = tvLanguage;
    this.tvLanguageInfo = tvLanguageInfo;
    this.tvPP = tvPP;
    this.tvPopup = tvPopup;
    this.tvTnC = tvTnC;
    this.tvVersion = tvVersion;
    this.viewLogout = viewLogout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; with no parent, the layout's root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Passing parent only lets the root's layout
    // attributes be resolved against it, and the view is added afterwards when asked. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the lookups see the same tree either way.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Holds the ID looked up most recently, so a break out of the block below reports exactly the
    // view that was not found.
    int id;
    // Each lookup sets id before searching; the first null result breaks out, skipping
    // construction and the remaining lookups.
    missingId: {
      id = R.id.img_profile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      // No lookup here: the root is the scroll view itself, and this cast throws
      // ClassCastException if the root is a different type.
      NestedScrollView scrollSetting = (NestedScrollView) rootView;

      id = R.id.switch_auto_play;
      SwitchCompat switchAutoPlay = rootView.findViewById(id);
      if (switchAutoPlay == null) {
        break missingId;
      }

      id = R.id.switch_free_popup;
      SwitchCompat switchFreePopup = rootView.findViewById(id);
      if (switchFreePopup == null) {
        break missingId;
      }

      id = R.id.text_login_as;
      TextView textLoginAs = rootView.findViewById(id);
      if (textLoginAs == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvLanguageInfo;
      TextView tvLanguageInfo = rootView.findViewById(id);
      if (tvLanguageInfo == null) {
        break missingId;
      }

      id = R.id.tvPP;
      TextView tvPP = rootView.findViewById(id);
      if (tvPP == null) {
        break missingId;
      }

      id = R.id.tvPopup;
      TextView tvPopup = rootView.findViewById(id);
      if (tvPopup == null) {
        break missingId;
      }

      id = R.id.tvTnC;
      TextView tvTnC = rootView.findViewById(id);
      if (tvTnC == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.viewLogout;
      LinearLayout viewLogout = rootView.findViewById(id);
      if (viewLogout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new FragmentSettingBinding((NestedScrollView) rootView, imgProfile, language,
          scrollSetting, switchAutoPlay, switchFreePopup, textLoginAs, tvLanguage, tvLanguageInfo,
          tvPP, tvPopup, tvTnC, tvVersion, viewLogout);
    }
    // getResourceName gives the full package:type/entry name of the failed ID. For example, a
    // missing viewLogout is reported with the entry name viewLogout, so the message points to the
    // layout element that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
