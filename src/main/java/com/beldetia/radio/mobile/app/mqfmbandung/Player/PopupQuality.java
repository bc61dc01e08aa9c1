/*
 * Builds a popup menu of stream audio quality choices, greys out some of them, highlights the
 * saved one and saves a new choice when one is clicked. The constructor adds one item per label in
 * menus, each with its own click listener. It then disables items by position and colours the
 * active item's title. Disabling and colouring both index into the menu, so they must run after
 * initItems. A click maps the label to a stored key and then notifies the callback if one was
 * given.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

public class PopupQuality extends PopupMenu {

    public interface PopupQualityCallback{
        void onQualityChange();
    }

    /**
     * Order matters: positions here match the indexes used by disableItems and setActiveItem, so
     * for example index 2 is Low.
     */
    private final String[] menus = {"Original","Extra Low","Low","Normal","Best","Excellent"};
    private PopupQualityCallback popupQualityCallback;

    public PopupQuality(Context context, View anchor,PopupQualityCallback popupQualityCallback){
        super(context, anchor);
        this.popupQualityCallback = popupQualityCallback;
        initItems();

        //Disable Item :
        //for Skip / disable items via index Ex: 1,3,4
        disableItems(new int[]{1,3,4,5});
        // With items 1, 3, 4 and 5 disabled, only Original and Low stay selectable, yet a saved
        // value such as best is still highlighted at index 4.
        setActiveItem();
    }
    private void initItems(){
        for (String menu : menus){
            getMenu().add(menu).setOnMenuItemClickListener(
                    onMenuClick(menu)
            );
        }
    }
    private void disableItems(int[] indexMenu){
        for (int index : indexMenu){
            getMenu().getItem(index).setEnabled(false);
        }
    }
    private void setActiveItem(){
        String state = SettingUtil.getStreamAudioQuality();
        // Unknown values fall back to the first item ("Original")
        int index = 0;
        switch (state){
            case "original":
                index = 0;
                break;
            case "extraLow":
                index = 1;
                break;
            case "low":
                index = 2;
                break;
            case "normal":
                index = 3;
                break;
            case "best":
                index = 4;
                break;
            case "excellent":
                index = 5;
                break;
        }
        MenuItem menu = getMenu().getItem(index);
        SpannableString spanString = new SpannableString(menu.getTitle());
        // The primary colour covers the whole title, from position 0 to its length. The other
        // items keep plain titles.
        spanString.setSpan(new ForegroundColorSpan(SvaraApplication.getAppContext().getResources().getColor(R.color.colorPrimary)), 0, spanString.length(),  0);
        menu.setTitle(spanString);

    }

    private MenuItem.OnMenuItemClickListener onMenuClick(final String menu){
        return item -> {
            switch (menu){
                case "Original":
                    SettingUtil.setStreamAudioQuality("original");
                    break;
                case "Extra Low":
                    SettingUtil.setStreamAudioQuality("extraLow");
                    break;
                case "Low":
                    SettingUtil.setStreamAudioQuality("low");
                    break;
                case "Normal":
                    SettingUtil.setStreamAudioQuality("normal");
                    break;
                case "Best":
                    SettingUtil.setStreamAudioQuality("best");
                    break;
                case "Excellent":
                    SettingUtil.setStreamAudioQuality("excellent");
                    break;
            }
            if (popupQualityCallback != null) popupQualityCallback.onQualityChange();
            // Returning false reports that this listener did not consume the click.
            return false;
        };
    }

}
