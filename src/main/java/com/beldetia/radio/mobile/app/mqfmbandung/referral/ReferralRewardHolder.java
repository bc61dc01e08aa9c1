/*
 * Shows one referral reward row: the achievement image, its name, the required time and the count.
 * The view is inflated from item_referral_reward and its child views are looked up once in the
 * constructor. bind then fills them from a ReferralRule.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.referral;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralRule;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

public class ReferralRewardHolder extends RecyclerView.ViewHolder {

    private ImageView imgReward;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvCount;

    public ReferralRewardHolder(@NonNull View itemView) {
        super(itemView);
        // These lookups return null if the inflated layout lacks the id, which is why bind checks
        // imgReward first.
        imgReward = itemView.findViewById(R.id.imgReward);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvCount = itemView.findViewById(R.id.tvCount);

        FontHelper.Bold(itemView.getContext(), tvTitle);
    }

    public void bind(ReferralRule referralRule){

        // Without the image view the row stays unfilled, since the context used below comes from
        // that view.
        if(imgReward == null){
            return;
        }

        // Loads the 300 image into imgReward, showing the placeholder image meanwhile.
        PlaceholderUtil.into(imgReward.getContext(),
                referralRule.getAchievement().getImages().getPlaceholder(),
                referralRule.getAchievement().getImages().getImage300(),
                imgReward);

        tvTitle.setText(referralRule.getAchievement().getName());
        // Integer division turns the time into whole months. A time of 45 gives 1, shown as 1 with
        // the month word. A time of 20 gives 0, so the raw 20 is shown with the day word.
        int month = referralRule.getTime() / 30;
        String day = imgReward.getContext().getString(month > 0 ? R.string.month : R.string.day);
        tvTime.setText(imgReward.getContext().getString(R.string.referral_reward_time,
                month > 0 ? month : referralRule.getTime(),
                day));
        tvCount.setText(imgReward.getContext().getString(R.string.referral_reward_count, referralRule.getCount()));
    }

    public ReferralRewardHolder(ViewGroup parent) {
        // The row is inflated unattached, and the other constructor then finds its child views.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_referral_reward, parent, false));
    }
}
