/*
 * Binds one curation item into a single-line list row. The title text joins the first two lines
 * and the small cover is loaded. Taps go to the adapter, while long presses go to the item.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;

public class ListOneLineViewHolder extends BaseCurationItemHolder {

  public View mRow;
  public TextView mTvTitle;
  public ImageView mImgCover;

  private ListOneLineViewHolder(View itemView) {
    super(itemView, false);
    mRow = itemView.findViewById(R.id.row);
    mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    mImgCover = (ImageView) itemView.findViewById(R.id.img_cover_art);
  }

  public ListOneLineViewHolder(ViewGroup viewGroup) {
    this(LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.row_list_one_line, viewGroup, false));
  }

  /**
   * Supplies fade_in as the animation the base holder asks for.
   */
  @Override
  protected int getAnimation() {
    return R.anim.fade_in;
  }

  @Override
  public void onBindViewHolder(CurationPagesMetadata pagesMetadata, ModelWithAction currentItem,
      int position, View.OnClickListener clickListener,
      View.OnClickListener buttonClickListener,
      CurationAdapter.CurationListener curationListener) {
    super.onBindViewHolder(pagesMetadata, currentItem, position, clickListener, buttonClickListener, curationListener);

    currentItem.setSourceContentId(pagesMetadata.getCurationPageId());
    currentItem.setSourceContentType("CurationPageContent");

    // Builds "first - second" and drops the separator when the second line is null or empty. For
    // example, lines ["Song", "Artist"] give "Song - Artist", and ["Song", ""] give "Song". Both
    // index 0 and index 1 must exist, and index 0 must be non-null.
    String artist = currentItem.getLines().get(0).toString();
    if(currentItem.getLines().get(1) != null && !currentItem.getLines().get(1).toString().isEmpty())
      artist += (" - "+currentItem.getLines().get(1).toString());

    mTvTitle.setText(artist);

    // The blur drawable overwrites the previous item's cover on a recycled row before the small
    // cover is requested.
    Glide.with(mImgCover).load(R.drawable.bg_blur).into(mImgCover);

    String imageUrl = currentItem.getCoverImageSmall();

    PlaceholderUtil.into(mImgCover.getContext(), currentItem.getPlaceholder(), imageUrl, mImgCover);

    itemView.setOnClickListener(clickListener);
    // Returning true consumes the long press, so no click follows it.
    itemView.setOnLongClickListener(v -> {
      currentItem.onLongClick(curationListener.getBaseActivity());
      return true;
    });

  }

  @Override
  public void onSelectCompleted(boolean localized) {

  }
}
