/*
 * Feeds a list of ReferralRule items to a RecyclerView. Each row gets a new ReferralRewardHolder,
 * and onBindViewHolder passes it the rule at that row's position.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.referral;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralRule;

public class ReferralRewardAdapter extends ListAdapter<ReferralRule, ReferralRewardHolder> {

    @NonNull
    @Override
    public ReferralRewardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReferralRewardHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ReferralRewardHolder holder, int position) {
        holder.bind(get(position));
    }
}
