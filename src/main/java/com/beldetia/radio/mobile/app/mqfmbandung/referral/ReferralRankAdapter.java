/*
 * Binds ReferralRank entries to ReferralRankHolder rows in a RecyclerView; the list storage and
 * get(position) come from the ListAdapter base, and each holder is built from the parent view.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.referral;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralRank;

class ReferralRankAdapter extends ListAdapter<ReferralRank, ReferralRankHolder> {
    @NonNull
    @Override
    public ReferralRankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReferralRankHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ReferralRankHolder holder, int position) {
        holder.bindView(get(position));
    }

}
