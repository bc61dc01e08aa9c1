/*
 * Shows one album as a square tile from row_flat_square, with a bold title and cover image and
 * with the play button and lower text hidden. Binding first runs the base holder's play-all click
 * setup, then replaces that click listener so tapping the tile opens an AlbumFragment for the
 * tapped album instead.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

public class AlbumHolder extends BaseAlbumHolder {

    private ImageView image;
    private TextView upperText;

    private AlbumHolder(View itemView, String albumId) {
        super(itemView, albumId);
        upperText = itemView.findViewById(R.id.tv_upper);
        FontHelper.Bold(itemView.getContext(), upperText);

        TextView belowText = itemView.findViewById(R.id.tv_below);
        image = itemView.findViewById(R.id.img_cover_art);
        ImageView add = itemView.findViewById(R.id.btn_play);

        // The play button and lower text are hidden, so the tile shows only its title and cover.
        add.setVisibility(View.GONE);
        belowText.setVisibility(View.GONE);
    }

    public AlbumHolder(ViewGroup parent, String albumId) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_flat_square, parent, false),
                albumId);
    }

    @Override
    void onBindView(ModelWithAction data, int position, AlbumListener albumListener) {
        super.onBindView(data, position, albumListener);
        upperText.setText(data.getLines().get(0));
        // PlaceholderUtil gets both the model's placeholder and its 300 image for the cover view.
        PlaceholderUtil.into(itemView.getContext(), data.getImages().getPlaceholder(), data.getImages().getImage300(), image);

        // A view holds only one click listener, so this replaces the one set by super.onBindView,
        // while the source id and type written by the base still apply.
        itemView.setOnClickListener(v -> albumListener.getBaseActivity().startFragment(AlbumFragment.newInstance(data.getId())));
    }
}
