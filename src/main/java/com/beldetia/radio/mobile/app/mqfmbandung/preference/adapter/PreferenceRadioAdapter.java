/*
 * Binds radio preference items as rows showing a title, the city as a subtitle, a cover image and
 * an action icon that marks the item as selected or not. A tap hides the icon, shows a spinner and
 * hands off to the model's onItemClick. When the callback reports back, the icon is restored and
 * the row is rebound. Every item must be a PreferenceRadioModel, because each bind casts to that
 * type.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preference.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.PreferenceCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.holder.PreferenceRadioHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.BasePreferenceModel;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.PreferenceRadioModel;

public class PreferenceRadioAdapter extends ListAdapter<BasePreferenceModel, PreferenceRadioHolder> {

    Context context;

    public PreferenceRadioAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PreferenceRadioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PreferenceRadioHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceRadioHolder holder, int position) {
        BasePreferenceModel model = get(position);
        // The spinner is reset on every bind, so a row recycled in the middle of a tap does not
        // keep showing it.
        holder.loading.setVisibility(View.GONE);
        PreferenceRadioModel prefRadio = (PreferenceRadioModel) model;
        boolean isSelected = prefRadio.isSelected();
        holder.txtTitle.setText(model.getTitle());
        holder.txtsubTitle.setText(prefRadio.getCity());
        Glide.with(context).load(model.getImage()).into(holder.imgCover);
        // The done icon marks a selected station and the add icon an unselected one; this mapping
        // is repeated in the callback below.
        holder.btnAction.setImageResource(isSelected?R.drawable.ic_done_36dp:R.drawable.ic_add_18dp);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the request runs, the spinner replaces the action icon.
                holder.loading.setVisibility(View.VISIBLE);
                holder.btnAction.setVisibility(View.GONE);
                // The position used in the callback is the one captured at bind time.
                model.onItemClick(context, new PreferenceCallback() {
                    @Override
                    public void onComplate(boolean success) {
                        if(success){
                            holder.btnAction.setImageResource(R.drawable.ic_done_36dp);
                            holder.btnAction.setVisibility(View.VISIBLE);
                            holder.loading.setVisibility(View.GONE);
                        }else {
                            holder.btnAction.setImageResource(R.drawable.ic_add_18dp);
                            holder.btnAction.setVisibility(View.VISIBLE);
                            holder.loading.setVisibility(View.GONE);
                        }
                        // Rebinding redraws the row from the model, so after this call the icon
                        // follows prefRadio.isSelected() rather than only the success flag.
                        notifyItemChanged(position);
                    }
                });
            }
        });
    }
}
