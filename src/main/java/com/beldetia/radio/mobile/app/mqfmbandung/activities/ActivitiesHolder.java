/*
 * Binds one user-activity record to a timeline row with an image, a formatted timestamp, a
 * localized activity phrase and a content line. The phrase, the content text and the click action
 * all come from ActivitiesActionHelper using the record's content type, so the three stay
 * consistent for each category.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.analytics.UserActivitiesData;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ItemActivitiesBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

import org.joda.time.DateTime;

public class ActivitiesHolder extends BaseActivitiesHolder {
    ItemActivitiesBinding binding;

    public ActivitiesHolder(ItemActivitiesBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Date and content text are made bold once, at creation, rather than on every bind.
        FontHelper.Bold(binding.getRoot().getContext(), this.binding.tvDate);
        FontHelper.Bold(binding.getRoot().getContext(), this.binding.tvContent);
    }

    public ActivitiesHolder(ViewGroup viewGroup) {
        this(ItemActivitiesBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBind(UserActivitiesData data, int position, BaseActivity activity) {
        // A placeholder from the adapter has only its loading flag set, so binding stops before
        // any content is read.
        if (data.isLoadingItem()) return;
        // The top connector line is hidden for the first row only.
        binding.activitiesLineTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        Glide.with(binding.activitiesCircle)
                .load(data.getContent().getImages().getImage150())
                .placeholder(R.drawable.bg_blur)
                .into(binding.activitiesCircle);
        DateTime dateTime = new DateTime(data.getTs());
        // In Joda patterns hh is the 12-hour clock and no AM/PM marker is printed, so a morning
        // and an afternoon time show the same hour.
        binding.tvDate.setText(dateTime.toString("dd MMM YYYY, hh:mm:ss"));

        binding.tvActivity.setText(ActivitiesActionHelper.activity(activity.getResources(), data.getContentType(), data.getStatus()));

        String content = ActivitiesActionHelper.content(data.getContentType(), data.getContent());
        binding.tvContent.setText(content);
        // The listener captures this record, so a recycled holder gets a fresh listener on each
        // bind.
        binding.clickArea.setOnClickListener(view -> {
            ActivitiesActionHelper.onClick(activity, data.getContent(), data.getContentType());
        });

    }
}
