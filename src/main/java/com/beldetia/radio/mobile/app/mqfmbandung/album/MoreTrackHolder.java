/*
 * Fills a three-line track row with cover art through PlaceholderUtil and three text lines from
 * the entity. Its more button opens the entity's long-click action with the listener's activity.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.BaseSingleListHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.SingleListListener;

public class MoreTrackHolder extends BaseSingleListHolder {
	private TextView title, subtitleUpper, subtitleBottom;
	private ImageView imgCover, imgMore;

	MoreTrackHolder(View itemView) {
		super(itemView);
		title = itemView.findViewById(R.id.tv_title);
		subtitleUpper = itemView.findViewById(R.id.tv_artist);
		subtitleBottom = itemView.findViewById(R.id.tv_album);
		imgCover = itemView.findViewById(R.id.img_cover_art);
		ImageView offline = itemView.findViewById(R.id.offline);
		imgMore = itemView.findViewById(R.id.img_more);
		// The offline marker in the shared layout is always hidden in these rows; it is looked up
		// only here and is not kept as a field.
		offline.setVisibility(View.GONE);
	}

	@Override
	public void onBindView(ModelWithAction entity, int position, SingleListListener listener) {
		PlaceholderUtil.into(itemView.getContext(), entity.getImages().getPlaceholder(), entity.getImages().getImage300(), imgCover);
		title.setText((CharSequence) entity.getLines().get(0));
		subtitleUpper.setText((CharSequence) entity.getLines().get(1));
		subtitleBottom.setText((CharSequence) entity.getLines().get(2));
		imgMore.setOnClickListener(view -> entity.onLongClick(listener.getBaseActivity()));
	}
}
