/*
 * Inflates and binds one drawer row, showing an entry's icon, its name and an optional count
 * badge, and sends taps to the entry's click action.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.navigationDrawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class DrawerHolder extends RecyclerView.ViewHolder {
    private ImageView imgIcon;
    private TextView tvName;
    private TextView tvBadge;
    private View bgBadge;

    /**
     * The badge views start hidden; onBindViewHolder decides their visibility on each bind.
     */
    private DrawerHolder(View itemView) {
        super(itemView);
        imgIcon = itemView.findViewById(R.id.imgIcon);
        tvName = itemView.findViewById(R.id.tvName);
        tvBadge = itemView.findViewById(R.id.tvBadge);
        bgBadge = itemView.findViewById(R.id.bgBadge);
        tvBadge.setVisibility(View.GONE);
        bgBadge.setVisibility(View.GONE);
    }

    public void onBindViewHolder(DrawerMenuModel menuModel, BaseActivity baseActivity) {
        imgIcon.setImageResource(menuModel.getIconRes());
        tvName.setText(menuModel.getName());
        // Both badge views are set on every bind, either visible or gone, because a recycled row
        // may still show the badge of an earlier entry. A count of 5 shows "5", while a count of 0
        // or an entry without a badge shows nothing.
        if(menuModel.isShowBadge() && menuModel.getBadgeCount() > 0){
            tvBadge.setText(String.format("%s", menuModel.getBadgeCount()));
            tvBadge.setVisibility(View.VISIBLE);
            bgBadge.setVisibility(View.VISIBLE);
        }else{
            tvBadge.setVisibility(View.GONE);
            bgBadge.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that a recycled row runs the click action of
        // its current entry.
        itemView.setOnClickListener(v -> menuModel.onClick());
    }

    DrawerHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_drawer, parent, false));
    }
}
