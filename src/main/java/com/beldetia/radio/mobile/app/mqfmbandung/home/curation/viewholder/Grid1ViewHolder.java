/*
 * Binds one curation item into the row_image_grid_1 layout. The adapter builds the holder from a
 * parent ViewGroup and then calls onBindViewHolder for each item it shows. A bind runs the base
 * holder's bind first, then sets the play button's visibility and tags the item with its curation
 * page as the source. It then writes the first text line, loads the extra-large cover, and wires
 * click and long-click handling. Account items get their own click handler, which only hides the
 * scrim layer; all other items use the adapter's click listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;

public class Grid1ViewHolder extends BaseCurationItemHolder {
  public View mBtn;
  private View mLayoutSociety;
  public TextView mUpperText, mLowerText;
  public ImageView mImage;
  public ImageView btnPlay;

  /**
   * Looks up the child views once per holder so that each bind reuses them; the upper text is made
   * bold here, not on every bind.
   */
  private Grid1ViewHolder(View itemView) {
    super(itemView, false);
    mBtn = itemView.findViewById(R.id.btn);
    mUpperText = (TextView) itemView.findViewById(R.id.tv_upper);
    mLowerText = (TextView) itemView.findViewById(R.id.tv_below);
      FontHelper.Bold(itemView.getContext(),mUpperText);
    mImage = (ImageView) itemView.findViewById(R.id.img_cover_art);
    mLayoutSociety = itemView.findViewById(R.id.layout_scrim);
    btnPlay = itemView.findViewById(R.id.btn_play);
  }

  public Grid1ViewHolder(ViewGroup viewGroup) {
    this(LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.row_image_grid_1, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(CurationPagesMetadata pagesMetadata, ModelWithAction currentItem,
      int position, View.OnClickListener clickListener,
      View.OnClickListener buttonClickListener,
      CurationAdapter.CurationListener curationListener) {
    super.onBindViewHolder(pagesMetadata, currentItem, position, clickListener, buttonClickListener,
        curationListener);
    Glide.with(itemView.getContext()).load(R.drawable.ic_play_circle_mini_mini).apply(new RequestOptions().fitCenter()).into(btnPlay);

    // The category number comes from the item's content type string and, together with
    // CustomProject.isShowButtonPlay, decides how the play button is set up.
    int type = ModelContract.getCategoryInt(currentItem.getContentTypeString());

    if(!CustomProject.isShowButtonPlay){
      btnPlay.setVisibility(View.GONE);
    }
    else {
      if(type != 5 && type != 12) {
        btnPlay.setVisibility(View.GONE);
        btnPlay.setOnClickListener(buttonClickListener);
      }
      else {
        btnPlay.setVisibility(View.GONE);
      }
    }

    currentItem.setSourceContentId(pagesMetadata.getCurationPageId());
    currentItem.setSourceContentType("CurationPageContent");
    // Because of the size check, an item with no lines leaves the lower text as it was, which on a
    // recycled row is the previous item's text.
    if(currentItem.getLines().size() > 0)
      mLowerText.setText(currentItem.getLines().get(0));
    String imageUrl = currentItem.getCoverImageExtraLarge();

    // Loading the blur drawable into the same target replaces any Glide request still running for
    // the item this recycled view showed before; the cover then arrives through PlaceholderUtil.
    Glide.with(mImage).load(R.drawable.bg_blur).into(mImage);

    PlaceholderUtil.into(mImage.getContext(), currentItem.getPlaceholder(), imageUrl, mImage);

    if (currentItem instanceof Account) {
      itemView.setOnClickListener(view -> {
        if (mLayoutSociety.getVisibility() == View.VISIBLE)
          mLayoutSociety.setVisibility(View.GONE);
      });
    } else {
      itemView.setOnClickListener(clickListener);
    }
    // Returning true consumes the long press, so the row's click listener does not also fire.
    itemView.setOnLongClickListener(v -> {
      currentItem.onLongClick(curationListener.getBaseActivity());
      return true;
    });
  }

  @Override
  public void onSelectCompleted(boolean localized) {

  }
}
