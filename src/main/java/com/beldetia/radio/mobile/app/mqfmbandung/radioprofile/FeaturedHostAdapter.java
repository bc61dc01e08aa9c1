/*
 * Shows a list of hosts as circular tiles, each with the host's name and picture, and opens that
 * host's user profile when the host has an account id. One holder is built per tile with its play
 * button hidden, then each bind fills in the name, picks an image URL, loads it or clears it, and
 * sets or removes the click handler.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.ScrollFlatCircleViewHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

public class FeaturedHostAdapter extends ListAdapter<Host, ScrollFlatCircleViewHolder> {

    private BaseActivity baseActivity;

    public FeaturedHostAdapter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public ScrollFlatCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScrollFlatCircleViewHolder viewHolder = new ScrollFlatCircleViewHolder(parent);
        // The play button is hidden once when the holder is created, so binding never has to touch
        // it.
        viewHolder.btnPlay.setVisibility(View.GONE);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ScrollFlatCircleViewHolder holder, int position) {
        // A reused holder may have been hidden elsewhere, so each bind makes it visible again.
        holder.itemView.setVisibility(View.VISIBLE);
        Host host = get(position);
        holder.mUpperText.setText(host.getName());
        holder.mLowerText.setVisibility(View.GONE);

        String pictureUrl = "";

        // The 300 size image is preferred; when images are null or that entry is null or empty,
        // the host's picture field is used instead, and either one is passed through
        // UrlUtil.appendApiUrl.
        if(host.getImages() == null || host.getImages().getImage300() == null || host.getImages().getImage300().equals("")) {
            pictureUrl = UrlUtil.appendApiUrl(host.getPicture());
        }else{
            pictureUrl = UrlUtil.appendApiUrl(host.getImages().getImage300());
        }
        // If the URL fails the check, the image is cleared so a reused holder does not keep the
        // previous host's picture.
        if(UrlUtil.verifyUrl(pictureUrl))
            Glide.with(holder.mImage).load(pictureUrl).apply(new RequestOptions().centerCrop()).into(holder.mImage);
        else
            Glide.with(holder.mImage).clear(holder.mImage);
        // A null or empty account id removes the listener, so a reused holder cannot open the
        // previous host's profile.
        if(host.getAccountId() == null || host.getAccountId().isEmpty()){
            holder.itemView.setOnClickListener(null);
        }else{
            holder.itemView.setOnClickListener(view -> {
                baseActivity.startFragment(UserProfileFragment.newInstance(host.getAccountId()));
            });
        }
    }
}
