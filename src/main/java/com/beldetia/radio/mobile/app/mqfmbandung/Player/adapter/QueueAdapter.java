/*
 * Lists the player queue as rows and plays a tapped entry. Binding casts each PlayableModel by
 * content category for its title and subtitle, loads the small cover with Glide and wires the
 * option button and the row tap. A tap asks the PlayerFragmentRequest to play the entry, then
 * refills the list from that request's queue.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.holder.QueueHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

public class QueueAdapter extends ListAdapter<PlayableModel, QueueHolder> {
    private PlayerFragmentRequest playerRequest;

    public QueueAdapter(PlayerFragmentRequest playerRequest) {
        this.playerRequest = playerRequest;
    }

    @Override public QueueHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new QueueHolder(parent);
    }

    @Override public void onBindViewHolder(final QueueHolder holder, final int position) {
        final PlayableModel model = get(position);
        // The category number picks the cast: 1 as Music with its first artist as subtitle, 6 as
        // Upload with the owner's username, and 8 as RadioContent with the radio's name.
        switch (ModelContract.getCategoryInt(model.getContentTypeString())) {
            case 1:
                Music music = (Music) model;
                setupGui(holder, music.getName(), music.getArtists().get(0).getName());
                break;
            case 6:
                Upload upload = (Upload) model;
                setupGui(holder, upload.getName(), upload.getOwner().getUsername());
                break;
            case 8:
                RadioContent radioContent = (RadioContent) model;
                setupGui(holder, radioContent.getName(), radioContent.getRadio().getName());
                break;
        }
        Glide.with(holder.itemView).load(model.getCoverImageSmall()).into(holder.cover);
        holder.btnOption.setOnClickListener(v -> model.onLongClick(playerRequest.requestBaseActivity()));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than taken from the bound position,
            // because reloadQueue shifts rows after binding; a negative value means the holder has
            // no current adapter position.
            final int currentPosition = holder.getAdapterPosition();
            if (currentPosition < 0) return;
            final PlayableModel current = get(currentPosition);
            if (current.getContentTypeInt() == 1) {
                // Entries of type 1 play only when the user's music access allows on-demand play;
                // otherwise a snackbar shows the configured limit message.
                if (AuthenticationUtils.getAccessibility(holder.itemView.getContext()).getMusicAccess().isOnDemand()) {
                    playerRequest.requestPlay(current.getId());
                    reloadQueue(holder.itemView, currentPosition);
                } else {
                    playerRequest.requestBaseActivity().showSnackBar(SettingUtil.getAppSettings().getNaming().getPlayer().getLimitFeaturePlatinum());
                }
            } else {
                playerRequest.requestPlay(current.getId());
                reloadQueue(holder.itemView, currentPosition);
            }
        });
    }

    private void setupGui(QueueHolder holder, String title, String subTitle) {
        holder.tvTitle.setText(title);
        holder.tvSubtitle.setText(subTitle);
    }

    private void reloadQueue(View view, int position) {
        getAll().clear();
        getAll().addAll(playerRequest.getQueue());
        // For a tap on row 2 this announces rows 0 to 2 (three rows) as removed, then the delayed
        // full refresh rebinds every row to the new list; exceptions from that late refresh are
        // ignored.
        notifyItemRangeRemoved(0, position + 1);
        view.postDelayed(() -> {
            try {notifyDataSetChanged();} catch (Exception ignored) {}
        }, 500);
    }
}
