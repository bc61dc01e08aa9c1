/*
 * Turns a list of server menu entries into ViewPager2 pages, one per supported menu type, and
 * keeps parallel lists of titles and icons indexed by page position. The constructor runs
 * setupItemFragment, which fills the template fragments, titles and icons in the same order.
 * Later, createFragment swaps each template for a fresh instance of the same class with a copy of
 * its arguments. getItemCount, getPageTitle and getMenuIcon all read these same positions.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmMenu;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Menu;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.menu.MenuIconItem;
import com.beldetia.radio.mobile.app.mqfmbandung.home.fragment.CurationPageFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.library.fragment.LibraryItemFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.SocialFragment;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HomeViewPagerAdapter extends FragmentStateAdapter {


    /**
     * Holds the template fragments, one per page; createFragment replaces each entry in place with
     * the instance it returns.
     */
    List<Fragment> fragments = new ArrayList<>();
    private Context context;

    public HomeViewPagerAdapter(@NonNull Fragment fragment, List<Menu> categories) {
        super(fragment);
        // Context is taken from the host fragment once and is used by RealmMenu.getImageMenu to
        // look up menu images.
        context = fragment.getContext();
        setupItemFragment(categories);
    }

    /**
     * These field initializers run before the constructor body, so both lists exist before
     * setupItemFragment is called.
     */
    private List<MenuIconItem> icons = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private void setupItemFragment(List<Menu> categories) {
        // Any exception stops the loop and is printed; the pages built before it are kept.
        try {
            for (Menu menu : categories) {
                // The switch on a String throws for a null type, and that exception is caught
                // below.
                switch (menu.getmType()) {
                    case "social":
                        fragments.add(new SocialFragment());
                        // Each icon item combines the image RealmMenu finds for the icon key, a
                        // bundled fallback drawable and the raw key.
                        icons.add(new MenuIconItem(RealmMenu.getImageMenu(context,menu.getmIcon()), R.drawable.ic_social, menu.getmIcon()));
                        titles.add(menu.getmDisplayName());
                        break;

                    case "curationPage":
                        // The whole menu entry is serialized with Gson and passed to the page,
                        // together with the false flag.
                        fragments.add(CurationPageFragment.newInstance(new Gson().toJson(menu), false));
                        titles.add(menu.getmDisplayName());
                        // The fallback drawable is chosen by the display name in lowercase:
                        // "Radio" gives ic_radio, "Explore" and "discover" share ic_discover, and
                        // any other name gives ic_round_flat.
                        switch (menu.getmDisplayName().toLowerCase()) {
                            case "hits":
                                icons.add(new MenuIconItem(RealmMenu.getImageMenu(context,menu.getmIcon()), R.drawable.ic_star, menu.getmIcon()));
                                break;
                            case "radio":
                                icons.add(new MenuIconItem(RealmMenu.getImageMenu(context,menu.getmIcon()), R.drawable.ic_radio, menu.getmIcon()));
                                break;
                            case "music":
                                icons.add(new MenuIconItem(RealmMenu.getImageMenu(context,menu.getmIcon()), R.drawable.ic_music, menu.getmIcon()));
                                break;
                            case "discover":
                            case "explore":
                                icons.add(new MenuIconItem(RealmMenu.getImageMenu(context,menu.getmIcon()), R.drawable.ic_discover, menu.getmIcon()));
                                break;
                            case "home":
                                icons.add(new MenuIconItem(RealmMenu.getImageMenu(context,menu.getmIcon()), R.drawable.ic_home, menu.getmIcon()));
                                break;
                            case "podcast":
                                icons.add(new MenuIconItem(RealmMenu.getImageMenu(context,menu.getmIcon()), R.drawable.ic_podcast, menu.getmIcon()));
                                break;
                            default:
                                icons.add(new MenuIconItem(RealmMenu.getImageMenu(context,menu.getmIcon()), R.drawable.ic_round_flat, menu.getmIcon()));
                                break;
                        }
                        break;

                    case "library":
                        fragments.add(new LibraryItemFragment());
                        icons.add(new MenuIconItem(RealmMenu.getImageMenu(context,menu.getmIcon()), R.drawable.ic_library, menu.getmIcon()));
                        titles.add(menu.getmDisplayName());
                        break;

                    // Unknown types add no fragment, title or icon, so the three lists stay the
                    // same length.
                    default:
                        Timber.tag("tab menu").e("other, type undefined");
                        break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment template = fragments.get(position);
        // The new instance is created by class name through a default FragmentFactory, so each
        // page class needs a public no-argument constructor.
        Fragment fragment = new FragmentFactory().instantiate(template.getClass().getClassLoader(), template.getClass().getName());
        if (template.getArguments() != null) {
            // The arguments are copied into a new Bundle, so the template and the new fragment do
            // not share one.
            fragment.setArguments(new Bundle(template.getArguments()));
        }
        // Storing the new instance means the next call for this position copies it instead of the
        // original template.
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public String getPageTitle(int position) {
        return titles.get(position);
    }

    public MenuIconItem getMenuIcon(int position) {
        return icons.get(position);
    }
}
