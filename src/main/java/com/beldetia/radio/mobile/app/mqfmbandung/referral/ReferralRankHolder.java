/*
 * Shows one referral leaderboard row. The holder is built from a parent view group, which inflates
 * the row layout and sets the name and rank views in bold once. bindView then fills the row from a
 * ReferralRank.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.referral;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralRank;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ReferralItemRankBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

public class ReferralRankHolder extends RecyclerView.ViewHolder{

    ReferralItemRankBinding binding;

    /**
     * The binding is kept so bindView can reach the row's views without looking them up again.
     */
    private ReferralRankHolder(ReferralItemRankBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        FontHelper.Bold(binding.getRoot().getContext(), binding.tvFullName);
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvRank);
    }

    public ReferralRankHolder(ViewGroup parent){
        // Passing false inflates with the parent's layout parameters but does not attach the row,
        // because RecyclerView attaches it itself.
        this(ReferralItemRankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void bindView(ReferralRank referralRank){

        // With no account the method returns before any setText, so a reused row keeps the text of
        // its earlier item.
        if(referralRank.getAccount() == null){
            return;
        }

        // Takes the first account line as the full name and the second as the username, so the
        // list needs at least two entries. A ranking of 3 shows as "#3".
        binding.tvFullName.setText(referralRank.getAccount().getLines().get(0));
        binding.tvUsername.setText(String.format("@%s", referralRank.getAccount().getLines().get(1)));
        binding.tvRank.setText(String.format("#%s", referralRank.getRanking()));

    }
}
