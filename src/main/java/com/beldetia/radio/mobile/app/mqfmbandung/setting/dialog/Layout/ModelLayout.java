/*
 * One selectable home-tab option in the layout dialog: a name, a selected flag, and a click
 * listener that saves its tab position and closes the dialog.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.setting.dialog.Layout;

import android.content.Context;
import android.view.View;

import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

public class ModelLayout {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // picks this tab as the one the home screen opens on
    public View.OnClickListener onClick(Context context, int position, LayoutSetting layoutSetting) {
        return v -> {
            SettingUtil.setHomeTabPosition(context, position);
            layoutSetting.dismiss();
        };
    }
}
