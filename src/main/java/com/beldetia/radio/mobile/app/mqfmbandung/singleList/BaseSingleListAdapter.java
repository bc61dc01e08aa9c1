/*
 * Fixes the endless-scroll adapter's item type to ModelWithAction and its holder type to
 * BaseSingleListHolder.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.singleList;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

public abstract class BaseSingleListAdapter extends EndlessScrollAdapter<ModelWithAction, BaseSingleListHolder> {
}
