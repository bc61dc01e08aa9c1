/*
 * Builds a tabbed home screen: the saved menu list feeds a pager adapter, a tab strip is bound to
 * the pager, and the tab index saved in settings is opened first. setupPager must run before the
 * pager gets its adapter, and setupTabLayout needs both the pager and the tab strip taken from the
 * inflated view. The selected tab's icon is fully opaque and the others are dimmed. Each selection
 * pushes the selected page's title to the activity.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Menu;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.viewPager2.ReduceScrollSensitivity;
import com.beldetia.radio.mobile.app.mqfmbandung.home.adapter.HomeViewPagerAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import java.util.List;

public class HomeFragment extends BaseFragment{

  HomeViewPagerAdapter homeViewPagerAdapter;
  private ViewPager2 mViewPager;
  TabLayout viewPagerTab;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Runs before inflation so the adapter field is set by the time the pager receives it; with no
    // context it returns early and the adapter stays unset.
    setupPager();
    View view = inflater.inflate(R.layout.fragment_home_test, container, false);
    mViewPager = view.findViewById(R.id.view_pager);
    mViewPager.setAdapter(homeViewPagerAdapter);
    viewPagerTab = view.findViewById(R.id.viewpagertab);
    // Keeps up to four pages on each side of the current one alive, so nearby tabs keep their
    // views while swiping.
    mViewPager.setOffscreenPageLimit(4);
    ReduceScrollSensitivity.reduce(mViewPager);
    setupTabLayout();
    return view;
  }

  private void setupTabLayout() {
    if (getContext() == null) return;
    // The saved tab index, used below as the page to open first.
    int price = SettingUtil.getHomeTabPosition(getContext());

    setupTabLayout(price);
  }

  public void setupTabLayout(int price){
    // The mediator builds one tab per adapter page; each icon starts at alpha 102 of 255 (40%)
    // until its tab is selected.
    new TabLayoutMediator(viewPagerTab, mViewPager, (tab, position) -> {
        tab.setIcon(homeViewPagerAdapter.getMenuIcon(position).getDrawable(getContext()));
        tab.getIcon().setAlpha(102);
        initTitle();
    }).attach();
    viewPagerTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        tab.getIcon().setAlpha(255);
        initTitle();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        tab.getIcon().setAlpha(102);
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
        tab.getIcon().setAlpha(255);
        initTitle();
      }
    });
    // Moves the pager, then selects the tab explicitly; getTabAt returns null for an index outside
    // the tab range, so the select is skipped then.
    mViewPager.setCurrentItem(price);
    if (viewPagerTab.getTabAt(price) != null) viewPagerTab.getTabAt(price).select();
  }
  private void setupPager() {
    if (getContext() == null) return;
    List<Menu> listMenu = SettingUtil.getMenu(getContext());
    // An empty menu shows the activity's empty state, but the adapter is still built with the
    // empty list.
    if (listMenu.size()>0) {
      getBaseActivity().hideEmptyStateWithButton();
    } else {
      getBaseActivity().showEmptyStateWithButton();
    }
    homeViewPagerAdapter = new HomeViewPagerAdapter(this, listMenu);
  }

  @Override
  public void  onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public String getFragmentTitle(Context context) {
    // Any exception, such as a missing adapter or pager before the view exists, falls back to an
    // empty title.
    try {
      return homeViewPagerAdapter.getPageTitle(mViewPager.getCurrentItem());
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * The title follows the selected tab rather than the pager's current item; on error the message
   * is printed and the title is left as it was.
   */
  public void initTitle() {
    try {
      setActivityTitle(homeViewPagerAdapter.getPageTitle(viewPagerTab.getSelectedTabPosition()));
    } catch (Exception ignored) {
      System.out.println(ignored.getMessage());
    }
  }

  @Override
  public void onPlayerChange() {
  }

  @Override
  public boolean useToolbarShadow() {
    return false;
  }

  @Override
  public boolean isDrawerRequired() {
    return true;
  }

  @Override
  public void deleteSelected(int idContent) {
  }

  @Override
  public void CallCallbackFinishLoadRemove() {

  }
}
