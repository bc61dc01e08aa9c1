/*
 * A Material chip that holds the UserTagModel it shows, so the close-icon listener can recover the
 * account from the view alone.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view.userTagView;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

class UserTagChipView extends Chip {
    private UserTagModel account;

    public UserTagChipView(Context context, UserTagModel tag) {
        super(context);
        this.account = tag;
    }

    public UserTagChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserTagChipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null when the chip is inflated from XML, since only the two-argument constructor sets it.
     */
    public UserTagModel getAccount() {
        return account;
    }
}
