/*
 * A Material chip that carries the Tag it was built for, so a listener that is handed only the
 * view can read the tag back.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view.tagView;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Tag;

class TagChipView extends Chip {
    private Tag tag;

    public TagChipView(Context context, Tag tag) {
        super(context);
        this.tag = tag;
    }

    public TagChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagChipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overrides View.getTag() with a narrower return type; only the two-argument constructor sets
     * the field, so chips inflated from XML return null.
     */
    public Tag getTag() {
        return tag;
    }
}
