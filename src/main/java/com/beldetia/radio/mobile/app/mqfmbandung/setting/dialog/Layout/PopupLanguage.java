/*
 * Offers a popup menu with one entry per language from LanguageHelper.getLanguages. Choosing an
 * entry saves that language and, 300 ms later, starts MainActivity with the action openSetting.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.setting.dialog.Layout;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.localization.LanguageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.localization.SvaraLanguage;

public class PopupLanguage extends PopupMenu {

    /**
     * The popup is built from context and anchor, while c is the context later used to start
     * MainActivity.
     */
    public PopupLanguage(Context context, Context c, View anchor) {
        super(context, anchor);
        initMenus(c);
    }

    private void initMenus(final Context context) {
        for (final SvaraLanguage language : LanguageHelper.getLanguages()) {
            getMenu().add(language.getName()).setOnMenuItemClickListener( new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    LanguageHelper.saveLanguage(language);
                    // Handler() binds to the calling thread's Looper, here the one delivering the
                    // menu click.
                    new Handler().postDelayed(() -> {
                        Intent mainActivity = new Intent(context, MainActivity.class);
                        // NEW_TASK lets a context that is not an activity start the activity;
                        // CLEAR_TOP drops activities above an existing MainActivity.
                        mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mainActivity.setAction("openSetting");
                        context.startActivity(mainActivity);
                    }, 300l);

                    // Returning false leaves the click unconsumed, so it is still passed on to the
                    // popup's own click listener if one is set.
                    return false;
                }
            });
        }
    }
}
