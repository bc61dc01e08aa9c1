/*
 * Shows a popup menu anchored to a view, with item icons displayed, and passes its events to two
 * optional listeners. The constructor builds one MenuBuilder and a MenuPopupHelper over it.
 * Callers fill the menu through getMenu or inflate, register listeners, then call show. Item
 * selection reaches onMenuItemSelected through the MenuBuilder callback and is forwarded to the
 * click listener. onCloseMenu notifies the dismiss listener, and onOpenSubMenu opens a separate
 * popup for a submenu.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.setting.dialog.Layout;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

public class IconizedMenu implements MenuBuilder.Callback, MenuPresenter.Callback {

    private Context mContext;
    private MenuBuilder mMenu;
    private MenuPopupHelper mPopup;

    private OnDismissListener mDismissListener;
    private OnMenuItemClickListener mMenuItemClickListener;

    private View mAnchor;

    public IconizedMenu(Context context, View anchor) {
        mContext = context;
        mMenu = new MenuBuilder(context);
        // Without this registration, selections in mMenu would never reach onMenuItemSelected.
        mMenu.setCallback(this);
        mAnchor = anchor;
        mPopup = new MenuPopupHelper(context, mMenu, anchor);
        // Popup menus hide item icons by default; forcing them on is what makes the icons appear
        // here.
        mPopup.setForceShowIcon(true);
    }

    public Menu getMenu() {
        return mMenu;
    }

    public MenuInflater getMenuInflater() {
        return new SupportMenuInflater(mContext);
    }

    public void inflate(int menuRes) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(menuRes, mMenu);
    }

    public void show() {
        mPopup.show();
    }

    public void dismiss() {
        mPopup.dismiss();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }
    
    public void setOnDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // With no listener registered this returns false, so the selection is reported as not
        // handled.
        return mMenuItemClickListener != null &&
               mMenuItemClickListener.onMenuItemClick(item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) { }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (mDismissListener != null) {
            mDismissListener.onDismiss(this);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        if (subMenu == null) {
            return false;
        }
        // A submenu whose items are all hidden is reported as handled without showing any popup.
        if (!subMenu.hasVisibleItems()) {
            return true;
        }

        // Each visible submenu gets a fresh helper anchored to the same view; it is not stored, so
        // dismiss does not close it.
        new MenuPopupHelper(mContext, subMenu, mAnchor).show();
        return true;
    }

    public void onCloseSubMenu(SubMenuBuilder menu) { }

    /**
     * Callback interface for item click events.
     */
    public  interface OnMenuItemClickListener {
        public boolean onMenuItemClick(MenuItem item);
    }
    
    /**
     * Callback interface for dismissal of the menu.
     */
    public interface OnDismissListener {
        public void onDismiss(IconizedMenu menu);
    }

}
