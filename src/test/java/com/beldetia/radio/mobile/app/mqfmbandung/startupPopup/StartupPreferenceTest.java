/*
 * Checks StartupPreference directly on the Robolectric application context: an id shows by
 * default, setNeverShow hides only that id, and clear makes it show again.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.startupPopup;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartupPreferenceTest {

    @Test
    public void popupDismissedForGoodStaysHiddenUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(StartupPreference.isShow(context, "banner-1"));

        StartupPreference.setNeverShow(context, "banner-1");
        assertFalse(StartupPreference.isShow(context, "banner-1"));
        // banner-2 stays shown, so the hidden mark is kept per id.
        assertTrue(StartupPreference.isShow(context, "banner-2"));

        // clear undoes setNeverShow for every id, so banner-1 shows again.
        StartupPreference.clear(context);
        assertTrue(StartupPreference.isShow(context, "banner-1"));
    }
}
