/*
 * Binds a PodcastCreateModel into a row of the series being created, showing its cover, title and
 * formatted duration. Edit and delete buttons forward to the fragment listener, which owns the
 * list and performs the change.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.series.CreateSeriesFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.series.model.PodcastCreateModel;

public class SeriesCreateHolder extends RecyclerView.ViewHolder {
    private ImageView imgCover;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private View btnEdit;
    private View btnDelete;

    public SeriesCreateHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_create, parent, false));
    }

    private SeriesCreateHolder(View itemView) {
        super(itemView);

        imgCover = itemView.findViewById(R.id.imgCover);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        btnEdit = itemView.findViewById(R.id.btnEdit);
        btnDelete = itemView.findViewById(R.id.btnDelete);
    }

    public void bindView(PodcastCreateModel model, int position, CreateSeriesFragmentListener fragmentListener) {
        // Glide is given the ImageView, so the load follows that view's lifecycle.
        Glide.with(imgCover).load(model.getImageUrl()).into(imgCover);
        tvTitle.setText(model.getTitle());
        tvSubtitle.setText(Strings.secondToTimeFormat(model.getDuration()));

        // Edit is offered only when the model has an audio file; otherwise the button is hidden,
        // and its earlier listener is left attached but cannot be tapped.
        if (model.getAudioFile() == null) {
            btnEdit.setVisibility(View.GONE);
        } else {
            btnEdit.setVisibility(View.VISIBLE);
            // Both the model and its bind-time position are handed over, so the fragment can
            // replace that entry after editing.
            btnEdit.setOnClickListener(v -> fragmentListener.editPodcast(model, position));
        }

        // Delete goes by model id, not by position.
        btnDelete.setOnClickListener(v -> fragmentListener.onItemRemove(model.getId()));
    }

}
