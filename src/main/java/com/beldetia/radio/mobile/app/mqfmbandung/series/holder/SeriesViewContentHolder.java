/*
 * Fills one row of the series content list from either an Upload or a Playlist, and gives an
 * alternative holder for the loading row. The constructors inflate a layout and look up each child
 * view once. Each bindView overload then copies fields from the model into those views and wires
 * click handlers to the adapter's callbacks. Both overloads return early for loading items,
 * leaving that row's views untouched.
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
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.series.adapter.SeriesViewContentAdapter;

import id.galdarex.readmore.ReadMore;

import java.text.SimpleDateFormat;

public class SeriesViewContentHolder extends RecyclerView.ViewHolder {
    private ImageView imgCover;
    private TextView tvTitle;
    private TextView tvUsername;
    private TextView tvDate;
    private TextView tvTimeAgo;
    private View btnPlay;
    private ReadMore tvDescription;
    private View imgTimeSpace;

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
     */
    public SeriesViewContentHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series_content, parent, false));
    }

    /**
     * Builds a holder over the loading_item layout instead, for the loading row at the end of a
     * page.
     */
    public static SeriesViewContentHolder loading(ViewGroup parent) {
        return new SeriesViewContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
    }

    /**
     * Caches the child views once per holder, so repeated binds of a recycled row skip the
     * findViewById lookups.
     */
    private SeriesViewContentHolder(View itemView) {
        super(itemView);

        imgCover = itemView.findViewById(R.id.imgCover);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvUsername = itemView.findViewById(R.id.tvUsername);
        tvDate = itemView.findViewById(R.id.tvDate);
        tvTimeAgo = itemView.findViewById(R.id.tvTimeAgo);
        btnPlay = itemView.findViewById(R.id.btnPlay);
        tvDescription = itemView.findViewById(R.id.tvDescription);
        imgTimeSpace = itemView.findViewById(R.id.imgTimeSpace);
    }

    public void bindView(Upload upload, int position, SeriesViewContentAdapter.PlayAll playAll, SeriesViewContentAdapter.GotoPodcast gotoPodcast, SeriesViewContentAdapter.ReqBaseActivity reqBaseActivity) {
        // Loading rows carry no content to show, so binding stops here.
        if (upload.isLoadingItem()) return;

        // Resets the cover to a blurred background before the placeholder and image are loaded, so
        // a recycled row does not keep showing the previous item's cover.
        imgCover.setImageResource(R.drawable.bg_blur);
        PlaceholderUtil.into(imgCover.getContext(), upload.getImages().getPlaceholder(), upload.getImages().getImage300(), imgCover);

        tvTitle.setText(upload.getName());

        // For uploads this field shows the duration, formatted from seconds by secondToTimeFormat,
        // rather than a username.
        tvUsername.setText(Strings.secondToTimeFormat(upload.getDuration()));

        // The pattern gives an abbreviated month name, a two-digit day and a four-digit year, in
        // the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd yyyy");
        tvDate.setText(simpleDateFormat.format(upload.getCreatedAt()));

        // The spacer is hidden and the time-ago text is cleared for every item.
        imgTimeSpace.setVisibility(View.GONE);

        tvTimeAgo.setText("");

        tvDescription.setText(upload.getCaption());

        // The play-all callback gets the adapter position captured at bind time.
        btnPlay.setOnClickListener(v -> playAll.play(position));

        itemView.setOnClickListener(v -> gotoPodcast.go(upload.getId(), upload.getName()));

        // Returning true consumes the long press, so it does not also count as a normal click.
        itemView.setOnLongClickListener(v -> {
            upload.onLongClick(reqBaseActivity.get());
            return true;
        });

    }

    public void bindView(Playlist playlist, SeriesViewContentAdapter.GotoPodcast gotoPodcast, SeriesViewContentAdapter.ReqBaseActivity reqBaseActivity) {
        if (playlist.isLoadingItem()) return;

        PlaceholderUtil.into(imgCover.getContext(), playlist.getImages().getPlaceholder(), playlist.getImages().getImage300(), imgCover);

        tvTitle.setText(playlist.getName());

        // The owner's username is inserted into the username_formatted string resource.
        tvUsername.setText(tvUsername.getContext().getString(R.string.username_formatted, playlist.getOwner().getUsername()));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd yyyy");
        tvDate.setText(simpleDateFormat.format(playlist.getCreatedAt()));

        imgTimeSpace.setVisibility(View.GONE);

        tvTimeAgo.setText("");

        tvDescription.setText(playlist.getCaption());

        // Playlist rows show no play button.
        btnPlay.setVisibility(View.GONE);

        itemView.setOnClickListener(v -> gotoPodcast.go(playlist.getId(), playlist.getName()));

        itemView.setOnLongClickListener(v -> {
            playlist.onLongClick(reqBaseActivity.get());
            return true;
        });
    }

}
