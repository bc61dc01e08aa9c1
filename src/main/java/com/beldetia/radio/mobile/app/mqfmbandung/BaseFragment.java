/*
 * Base for the screens BaseActivity hosts: its overridable getters tell the host which toolbar,
 * title color, drawer, mini player and status bar a screen wants, and its empty hooks receive back
 * presses and player changes. toolbarColor comes from the theme when the fragment attaches. On
 * destroy every subclass detaches its adapters' load-finished callbacks through
 * CallCallbackFinishLoadRemove.
 */
package com.beldetia.radio.mobile.app.mqfmbandung;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.interfaces.OnItemDeleted;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

public abstract class BaseFragment extends Fragment implements OnItemDeleted {
    // true while the fragment handles the back press itself (onBackPressed)
    protected boolean isDoSomethinkOnBack = false;
    /**
     * Read from the theme's colorPrimary in onAttach, and 0 before that.
     */
    protected int toolbarColor;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        toolbarColor = ThemeHelper.getColorAttr(context, R.attr.colorPrimary);
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, so the adapter callbacks are gone before the fragment
        // itself is torn down.
        CallCallbackFinishLoadRemove();
        super.onDestroy();
    }

    public abstract void CallCallbackFinishLoadRemove();

    protected void removeCallbackFinishLoad(ListAdapter<?, ?> adapter) {
        // A null adapter is skipped, so subclasses may pass adapters that were never created.
        if (adapter != null) adapter.removeOnLoadFinishState();
    }

    public BaseActivity getBaseActivity() {
        // Null while detached or when the host is not a BaseActivity.
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public String getFragmentTitle(Context context) {
        return context.getString(R.string.app_name);
    }

    public void setActivityTitle(CharSequence title) {
        if (getActivity() != null) getActivity().setTitle(title);
    }

    public boolean isDrawerRequired() {
        return false;
    }

    public boolean isToolbarRequired() {
        return true;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public int getTitleColor() {
        // Falls back to black while detached, as getStatusBarColor does.
        return getContext() == null ? Color.BLACK : ThemeHelper.getColorAttr(getContext(), R.attr.colorText1);
    }

    public boolean isMenuSearchVisible() {
        return true;
    }

    public boolean useToolbarShadow() {
        return true;
    }

    public boolean isShowMiniPlayer() {
        return true;
    }

    public boolean showPlayerOnNewPlay() {
        return true;
    }

    public int getStatusBarColor() {
        return getContext() == null ? Color.BLACK : ThemeHelper.getColorAttr(getContext(), R.attr.colorStatusBarBackground);
    }

    protected boolean isUseLightStatusBar() {
        // Only the light theme asks for dark status bar icons.
        return SettingUtil.getTheme(getContext()).equals(CustomProject.LIGHT_THEME);
    }

    public void setupStatusBarMode() {
        if (getActivity() == null) return;
        View decor = getActivity().getWindow().getDecorView();
        // Starts from the current flags and changes only the light-status-bar bit, so fullscreen
        // and layout flags survive.
        int flags = decor.getSystemUiVisibility();
        if (isUseLightStatusBar()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public void onBackPressed() {
    }

    // called when the player starts another item
    public void onPlayerChange() {
    }
}
