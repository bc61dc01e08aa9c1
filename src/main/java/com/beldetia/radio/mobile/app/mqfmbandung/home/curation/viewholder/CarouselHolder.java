/*
 * A view holder that shows a curation section as a swiping carousel of cover images. Items added
 * through addData are kept in one list. Binding sets the page count from that list and installs a
 * ViewListener that inflates one page per position, styling its cover, shadow and corners from the
 * section metadata. Tapping a page tags the item with the curation page as its source, then either
 * opens it or starts playback with the whole list as the queue. Data must be added before binding,
 * because the page count is read only at bind time.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ItemCarouselBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.Mixer;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarouselHolder extends BaseCurationItemHolder {
    private CarouselView carouselView;
    /**
     * Append-only within this class; the carousel pages and every play queue built on click are
     * drawn from this one list.
     */
    private List<ModelWithAction> data;

    private CarouselHolder(View itemView, boolean isOnMorePage) {
        super(itemView, isOnMorePage);
        carouselView = itemView.findViewById(R.id.carouselView);
        data = new ArrayList<>();
    }

    /**
     * Appends without checking for repeats, so adding the same items twice gives duplicate pages.
     */
    public void addData(List<ModelWithAction> list) {
        this.data.addAll(list);
    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata dataMetadata, ModelWithAction mData, int position, View.OnClickListener onMoreClick, View.OnClickListener onItemClick, CurationAdapter.CurationListener curationListener) {
        super.onBindViewHolder(dataMetadata, mData, position, onMoreClick, onItemClick, curationListener);
        setupCarouselImageListener(dataMetadata, curationListener);
        // The page count is the list size at this moment; an empty list gives a carousel with no
        // pages.
        carouselView.setPageCount(this.data.size());
        carouselView.setAnimateOnBoundary(true);
    }

    private void setupCarouselImageListener(CurationPagesMetadata curationPagesMetadata, CurationAdapter.CurationListener curationListener) {
        carouselView.setViewListener(new ViewListener() {
            @Override
            public View setViewForPosition(int position) {
                // The position indexes the same list whose size was passed to setPageCount.
                ModelWithAction data = CarouselHolder.this.data.get(position);

                ItemCarouselBinding binding = ItemCarouselBinding.inflate(curationListener.getBaseActivity().getLayoutInflater());
                String url = data.getImages().getCoverImages().getCoverImage640();
                // Falls back to the 300 image when the 640 cover is null or shorter than five
                // characters.
                if (url == null || url.isEmpty() || url.length() < 5) {
                    url = data.getImages().getImage300();
                }
                PlaceholderUtil.into(binding.imgCover.getContext(), data.getImages().getPlaceholder(), url, binding.imgCover);
                DisplayMetrics dm = curationListener.getBaseActivity().getResources().getDisplayMetrics();

                {//imageShape
                    if (curationPagesMetadata.isShowShadow(isOnMorePage)) {
                        int elevation;
                        // Shadow levels map to elevation as 0→1, 1→3, 3→9, 4→11 and 5→16; level 2
                        // or any other value gives 6.
                        switch (curationPagesMetadata.getShadowLevel(isOnMorePage)) {
                            case 0:
                                elevation = 1;
                                break;
                            case 1:
                                elevation = 3;
                                break;
                            case 3:
                                elevation = 9;
                                break;
                            case 4:
                                elevation = 11;
                                break;
                            case 5:
                                elevation = 16;
                                break;

                            default:
                                elevation = 6;
                                break;
                        }
                        // Rounded images get an 8dp side margin; otherwise the margin is half the
                        // elevation, e.g. level 4 gives elevation 11 and margin 5 after integer
                        // division.
                        int margin = curationPagesMetadata.isImgRounded(false) ? PixelHelper.dpToPixel(8, dm) : elevation / 2;
                        FrameLayout.LayoutParams shadowLayoutParams = (FrameLayout.LayoutParams) binding.cardShadow.getLayoutParams();
                        // The top margin is a quarter of the elevation, e.g. 16 gives 4, with a
                        // floor of 1 when the elevation is exactly 1.
                        shadowLayoutParams.topMargin = elevation > 1 ? elevation / 4 : 1;
                        shadowLayoutParams.bottomMargin = elevation;
                        shadowLayoutParams.leftMargin = margin;
                        shadowLayoutParams.rightMargin = margin;

                        binding.cardShadow.setElevation(elevation);
                        // Bottom padding on the whole carousel leaves room for the shadow, e.g.
                        // elevation 9 gives 36 pixels; it is set again as each page is created.
                        carouselView.setPadding(0, 0, 0, elevation * 4);
                    } else {
                        // Flat pages get no margins and no elevation, so the card sits flush in
                        // the frame.
                        FrameLayout.LayoutParams shadowLayoutParams = (FrameLayout.LayoutParams) binding.cardShadow.getLayoutParams();
                        shadowLayoutParams.topMargin = 0;
                        shadowLayoutParams.bottomMargin = 0;
                        shadowLayoutParams.leftMargin = 0;
                        shadowLayoutParams.rightMargin = 0;

                        binding.cardShadow.setElevation(0);
                    }


                    if (curationPagesMetadata.isImgRounded(false)) {
                        // With a shadow, the image already sits inside the shadow margins, so only
                        // shadowless pages get the 8dp side content padding.
                        int marginValue = !curationPagesMetadata.isShowShadow(isOnMorePage) ? 8 : 0;
                        int imageMargin = PixelHelper.dpToPixel(marginValue, dm);
                        int rounded = PixelHelper.dpToPixel(8, dm);

                        binding.cardShadow.setContentPadding(imageMargin, 0, imageMargin, 0);
                        binding.cardFrame.setRadius(rounded);
                        binding.cardShadow.setRadius(rounded);
                    }
                }

                // Each page's listener captures its own position, which OnCoverClick uses to index
                // the list.
                binding.getRoot().setOnClickListener(v -> OnCoverClick(position, curationPagesMetadata, curationListener));

                return binding.getRoot();
            }
        });
    }

    /**
     * Inflates item_layout_carousel without attaching it; the parent supplies only the context and
     * the layout params.
     */
    public CarouselHolder(ViewGroup viewGroup, boolean isOnMorePage) {
        this(LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.item_layout_carousel, viewGroup, false), isOnMorePage);
    }

    @Override
    public void onSelectCompleted(boolean success) {

    }

    /**
     * The clicked item is tagged with the curation page as its source before dispatching on its
     * content category.
     */
    private void OnCoverClick(int position, CurationPagesMetadata curationPagesMetadata, CurationAdapter.CurationListener curationListener) {
        this.data.get(position).setSourceContentType("CurationPageContent");
        this.data.get(position).setSourceContentId(curationPagesMetadata.getCurationPageId());
        switch (ModelContract.getCategoryInt(data.get(position).getContentTypeString())) {
            // Category 4 queues every carousel item. This requires each one to be a PlayableModel
            // and the clicked one to be a Radio, or a cast throws ClassCastException.
            case 4:
                List<PlayableModel> playables = new ArrayList<>();
                for (ModelWithAction radio : this.data) {
                    radio.setSourceContentType("CurationPageContent");
                    radio.setSourceContentId(curationPagesMetadata.getCurationPageId());
                    playables.add((PlayableModel) radio);
                }
                ((Radio) this.data.get(position)).onClick(curationListener.getBaseActivity(), playables, position);
                break;
            default:
                // In other categories, playable items go to playContent and the rest handle their
                // own click with the activity.
                if (data.get(position) instanceof PlayableModel) {
                    playContent(position, curationPagesMetadata, curationListener);
                } else {
                    data.get(position).onClick(curationListener.getBaseActivity());
                }
                break;
        }
    }

    private void playContent(int position, CurationPagesMetadata curationPagesMetadata, CurationAdapter.CurationListener curationListener) {
        // Free means the account's music access lacks on-demand playback.
        boolean isFree = !AuthenticationUtils.getAccessibility(itemView.getContext()).getMusicAccess().isOnDemand();
        // A free account opening a category 1 item goes to Mixer with just that item's id instead
        // of a queue.
        if (ModelContract.getCategoryInt(data.get(position).getContentTypeString()) == 1 && isFree) {
            Mixer.get(curationListener.getBaseActivity(), data.get(position).getId());
        } else {
            // Otherwise the whole list becomes the queue, starting at the clicked position. The
            // same cast requirement applies to every item.
            List<PlayableModel> playables = new ArrayList<>();
            for (ModelWithAction music : data) {
                music.setSourceContentType("CurationPageContent");
                music.setSourceContentId(curationPagesMetadata.getCurationPageId());
                playables.add((PlayableModel) music);
            }
            curationListener.getBaseActivity().Play(playables, position);
        }
    }
}
