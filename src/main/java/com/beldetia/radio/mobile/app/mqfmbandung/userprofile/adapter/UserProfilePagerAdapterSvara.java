/*
 * Builds the tab list for a user's profile pager, pairing each title with a template fragment
 * built for the given user ID. The list is filled once in the constructor, so tab order and count
 * stay fixed for the adapter's life. When the pager needs a page, createFragment makes a fresh
 * instance of the template's class rather than returning the template itself.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.social.SocialFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.UserTabItem;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserDocumentFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserPlaylistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserUploadFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class UserProfilePagerAdapterSvara extends FragmentStateAdapter {

  private String userId;
  private List<UserTabItem> userTabItems;

  public UserProfilePagerAdapterSvara(Fragment fm, String userId) {
    super(fm);
    this.userId = userId;
    initTabItem();
  }

  /**
   * Insertion order sets tab positions: getPageTitle and createFragment both index this list, so
   * titles and pages stay paired only while both use it.
   */
  private void initTabItem() {
    userTabItems = new ArrayList<>();
    userTabItems.add(
        new UserTabItem("Timeline", SocialFragment.newInstance(userId, false))
    );
    userTabItems.add(
        new UserTabItem("Podcast", UserUploadFragment.newInstance(userId))
    );
    userTabItems.add(
        new UserTabItem("Series", UserPlaylistFragment.newInstance(userId, 1))
    );
    userTabItems.add(
        new UserTabItem("Playlist", UserPlaylistFragment.newInstance(userId))
    );
    userTabItems.add(
        new UserTabItem("Video", UserVideoFragment.newInstance(userId))
    );
    // The Document tab is added only when the app contents flag is set, so the count is 7 with it
    // and 6 without, and Program moves from position 5 to position 6.
    if (AuthenticationUtils.getAppContents().isDocument()) {
      userTabItems.add(
          new UserTabItem("Document", UserDocumentFragment.newInstance(userId))
      );
    }
    userTabItems.add(
        new UserTabItem("Program", UserPlaylistFragment.newInstance(userId, 2))
    );
  }

  /**
   * Not an override, so callers must call it directly; a position outside 0..getItemCount()-1
   * makes List.get throw.
   */
  public CharSequence getPageTitle(int position) {
    return userTabItems.get(position).getTitle();
  }

  @Override
  public Fragment createFragment(int position) {
    Fragment template = userTabItems.get(position).getBaseFragment();
    // FragmentFactory builds the fragment by class name through its no-argument constructor, so
    // each template class must have a public one.
    Fragment fragment = new FragmentFactory().instantiate(template.getClass().getClassLoader(), template.getClass().getName());
    if (template.getArguments() != null) {
      // The arguments are copied into a new Bundle so the created page does not share the
      // template's Bundle object; templates without arguments leave the new fragment with none.
      fragment.setArguments(new Bundle(template.getArguments()));
    }
    return fragment;
  }

  @Override
  public int getItemCount() {
    return userTabItems.size();
  }
}
