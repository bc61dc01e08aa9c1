/*
 * Shows one Upload as a row in a list where the user picks uploads for a series, with its cover,
 * first text line, formatted duration, creation date and a status icon. The icon and the row's
 * click action both depend on isInList(): a tap either removes the upload by id or adds it wrapped
 * in a PodcastCreateModel. Each tap first calls the fragment listener to change the series, then
 * the adapter listener so the adapter can update that row. The listener then unhooks itself.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.series.CreateSeriesFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.series.SeriesBrowseAdapterListener;
import com.beldetia.radio.mobile.app.mqfmbandung.series.model.PodcastCreateModel;

import java.text.SimpleDateFormat;

public class SeriesBrowseHolder extends RecyclerView.ViewHolder {
    private ImageView imgCover;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvDate;
    private ImageView imgStatus;

    public SeriesBrowseHolder(ViewGroup parent) {
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_browse, parent, false));
    }

    private SeriesBrowseHolder(View itemView) {
        super(itemView);
        imgCover = itemView.findViewById(R.id.imgCover);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        tvDate = itemView.findViewById(R.id.tvDate);
        imgStatus = itemView.findViewById(R.id.imgStatus);
    }

    public void bindView(Upload upload, int position, SeriesBrowseAdapterListener adapterListener, CreateSeriesFragmentListener listener) {
        PlaceholderUtil.into(imgCover.getContext(), upload.getImages().getPlaceholder(), upload.getImages().getImage300(), imgCover);
        // The title is the first element of getLines(), so an upload with an empty lines list
        // throws IndexOutOfBoundsException here.
        tvTitle.setText(upload.getLines().get(0));

        tvSubtitle.setText(Strings.secondToTimeFormat(upload.getDuration()));

        // The pattern gives a short month name, a two-digit day and a four-digit year, using the
        // device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd yyyy");
        tvDate.setText(simpleDateFormat.format(upload.getCreatedAt()));

        // Items already in the series get the done icon and a remove action; all others get the
        // add icon and an add action.
        if (upload.isInList()) {
            imgStatus.setImageResource(R.drawable.ic_done_36dp);
            itemView.setOnClickListener(v -> {
                listener.onItemRemove(upload.getId());
                adapterListener.onItemRemoveFromTarget(position);
                // Clearing the listener after the first tap makes later taps do nothing until
                // bindView runs again and installs the opposite action.
                itemView.setOnClickListener(null);
            });
        } else {
            imgStatus.setImageResource(R.drawable.ic_add_circle_outline_36dp);
            itemView.setOnClickListener(v -> {
                listener.onItemAdd(new PodcastCreateModel(upload));
                // The position passed is the one captured when this row was bound.
                adapterListener.onItemAddToTarget(position);
                itemView.setOnClickListener(null);
            });
        }
    }
}
