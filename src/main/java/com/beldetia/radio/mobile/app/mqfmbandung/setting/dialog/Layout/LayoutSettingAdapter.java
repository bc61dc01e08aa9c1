/*
 * Lists five home-tab choices, each with a name, a tinted icon and a check mark on the saved tab.
 * init builds one model per entry in stringList and marks as selected the one whose index equals
 * SettingUtil.getHomeTabPosition. onBindViewHolder then pairs each position with the icon at the
 * same index in mResId.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.setting.dialog.Layout;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

public class LayoutSettingAdapter extends ListAdapter<ModelLayout, LayoutSettingHolder> {

    /**
     * Entries in stringList and mResId are matched by index, so both arrays must keep the same
     * length and order.
     */
    private static final String[] stringList = {"Sosial", "Discover", "Hits", "Radio", "Library"};
    private static final int[] mResId = {R.drawable.ic_social, R.drawable.ic_discover, R.drawable.ic_star,
            R.drawable.ic_radio, R.drawable.ic_library};
    
    LayoutSetting layoutSetting;
    BaseActivity baseActivity;
    Context mContext;
    
    public LayoutSettingAdapter(BaseActivity context, LayoutSetting layoutSetting) {
        this.mContext = context;
        this.baseActivity = context;
        this.layoutSetting = layoutSetting;
    }

    @NonNull
    @Override
    public LayoutSettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LayoutSettingHolder(parent);
    }

    @Override
    public void onBindViewHolder(LayoutSettingHolder holder, int position) {

        Drawable icon = ContextCompat.getDrawable(baseActivity, this.mResId[position]);
        // SRC_ATOP paints colorPrimary over the icon's opaque pixels only, so the shape stays
        // while the color changes.
        icon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(baseActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP));
        holder.imgIcon.setImageDrawable(icon);
        holder.txtTitle.setText(get(position).getName());

        if (get(position).isSelected()) {
            holder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space in the layout, so unselected
            // rows line up with the selected one.
            holder.imgCheck.setVisibility(View.INVISIBLE);
        }

        holder.view.setOnClickListener(get(position).onClick(mContext, position, layoutSetting));
    }

    public void init() {
        int position = SettingUtil.getHomeTabPosition(mContext);
        for(int i = 0; i < stringList.length; i++) {
            ModelLayout model = new ModelLayout();
            model.setName(stringList[i]);

            // For example, a saved position of 2 selects Hits only, and a value outside 0 to 4
            // leaves every entry unselected.
            if(position == i) {
                model.setSelected(true);
            } else {
                model.setSelected(false);
            }

            add(model);
        }
    }
}
