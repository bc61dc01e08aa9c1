/*
 * Gives album row holders the hosting activity and the full list of items that a tap queues for
 * playback.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

import java.util.List;

public interface AlbumListener {
    BaseActivity getBaseActivity();
    List<ModelWithAction> gelAllData();
}
