/*
 * Shows one podcast row with a cover image, a title, a "by" subtitle and an option button, filled
 * from a ModelWithAction. Views are found once in the private constructor, and bindView fills them
 * and sets the click handlers. The option button forwards to the item's onLongClick with the base
 * activity. Tapping the row plays the item only when it is a PlayableModel.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryFragmentListener;

public class LibraryPodcastHolder extends RecyclerView.ViewHolder {

    private ImageView imgCover;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private View btnOption;

    /**
     * @param parent from onCreateViewHolder
     */
    public LibraryPodcastHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_library_podcast, parent, false));
    }

    private LibraryPodcastHolder(View itemView) {
        super(itemView);
        imgCover = itemView.findViewById(R.id.imgCover);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        btnOption = itemView.findViewById(R.id.btnOption);
    }

    public void bindView(ModelWithAction item, LibraryFragmentListener libraryFragmentListener) {
        // The placeholder image is shown while the 300-size image loads, both taken from the
        // item's images.
        PlaceholderUtil.into(itemView.getContext(),
                item.getImages().getPlaceholder(),
                item.getImages().getImage300(),
                imgCover);
        // getLines() must hold at least two entries, or get(1) throws IndexOutOfBoundsException;
        // for example, lines ["Talk", "Studio"] give the title "Talk" and the subtitle "by
        // Studio".
        tvTitle.setText((CharSequence) item.getLines().get(0));
        tvSubtitle.setText(String.format("by %s", item.getLines().get(1)));
        btnOption.setOnClickListener(v -> item.onLongClick(libraryFragmentListener.getBaseActivity()));
        // The instanceof check guards the cast inside the lambda, so only playable models get a
        // row tap.
        if(item instanceof PlayableModel) {
            itemView.setOnClickListener(v -> libraryFragmentListener.getBaseActivity().Play((PlayableModel) item));
        }
    }


}
