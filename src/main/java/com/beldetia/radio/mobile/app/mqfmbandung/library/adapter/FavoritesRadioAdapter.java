/*
 * Shows the signed-in user's favorite radio stations as a paged list that can mix section headers
 * with station rows. onLoadMore asks the authenticated favorites service for the next 10 stations
 * after those already loaded. It passes them to the base adapter and sets its paging flags from
 * the response's hasNext. getItemViewType and onCreateViewHolder pick a header layout for
 * SectionTitle items and the default three-line row for everything else. onBindViewHolder fills
 * that row and hands clicks to the station object itself.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseLibraryAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;
import com.beldetia.radio.mobile.app.mqfmbandung.models.SectionTitle;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FavoritesRadioAdapter extends BaseLibraryAdapter<ModelWithAction, Row3Line> {

    /**
     * Activity used as the context for the service, for image loading and for the station's click
     * handlers.
     */
    private BaseActivity mActivity;
    private FavoritesService mFavoritesService;
    /**
     * View type for station rows; TYPE_TITLE marks SectionTitle headers, and these values are only
     * compared inside this adapter.
     */
    private final int TYPE_CONTENT = 0;
    private final int TYPE_TITLE = 1;

    /**
     * Page size sent with every favorites request.
     */
    private static final int ITEM_PER_PAGE = 10;

    public FavoritesRadioAdapter(BaseActivity activity) {
        mActivity = activity;
        mFavoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, mActivity);
    }

    /**
     * The offset is the count already loaded, so with 20 stations shown the next call asks for the
     * 10 after them. The filter argument is built by string concatenation and comes out as the
     * JSON text {"subscribed": false}.
     */
    @Override
    public void onLoadMore(int viewModelPosition, int totalModelAlreadyLoaded) {
        mFavoritesService.getFavoritesRadio(totalModelAlreadyLoaded, ITEM_PER_PAGE, "{\"subscribed\": "+false+"}")
                .enqueue(new Callback<DataListModel>() {
                    @Override
                    public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {

                        if (response.isSuccessful()) {

                            // A successful response is assumed to carry a body whose list holds
                            // ModelWithAction items; the cast is unchecked.
                            List<ModelWithAction> data = (List<ModelWithAction>) response.body().getDataList();

                            onLoadFinished(data);

                            // On the last page both no-more-data and loading are set to true; any
                            // other page resets both to false.
                            if (!response.body().getHasNext()) {
                                setNoMoreData(true);
                                setLoading(true);
                            } else {
                                setNoMoreData(false);
                                setLoading(false);
                            }

                        } else {
                            // A non-successful status and a network failure both end in
                            // errorConnection after logging.
                            Timber.e("Response failed: %d, %s", response.code(), response.errorBody());
                            errorConnection();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataListModel> call, Throwable t) {
                        Timber.e("Failed to connect");
                        errorConnection();
                    }
                });

    }

    @Override
    public Row3Line onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        switch (viewType) {
            case TYPE_TITLE: {
                return new Row3Line(viewGroup, R.layout.item_section_title);
            }
            default: {
                return new Row3Line(viewGroup);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // SectionTitle items get the header layout from onCreateViewHolder; every other item uses
        // the station row.
        if (get(position) instanceof SectionTitle) {
            return TYPE_TITLE;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(final Row3Line h, int position) {

        if (get(position) instanceof SectionTitle) {

            final SectionTitle sectionTitle = (SectionTitle) get(position);

            h.mTitle.setText(sectionTitle.getTitle());
            h.itemView.setVisibility(View.VISIBLE);

        } else {
            h.itemView.setVisibility(View.VISIBLE);

            h.itemView.setVisibility(View.VISIBLE);
            // Any item that is not a SectionTitle is cast to Radio, so the list must hold only
            // those two kinds.
            final Radio radio = (Radio) get(position);

            // Before any click, the station is marked free and tagged with a blank source id and
            // the source type Library; these values are set on the same object whose handlers run
            // on click and long click.
            radio.setFree(true);

            radio.setSourceContentId(" ");
            radio.setSourceContentType("Library");

            h.mTitle.setText(radio.getName());
            h.mSubtitleUpper.setText(radio.getCity());
            h.icnSubtitleUpper.setVisibility(View.GONE);

            // The bottom line joins frequency and band with a space, so 101.1 and FM show as 101.1
            // FM. Both subtitle icons and the offline marker are hidden for stations.
            h.mSubtitleBottom.setText(radio.getFrequency() + " " + radio.getBand());
            h.icnSubtitleBottom.setVisibility(View.GONE);
            h.imgOffline.setVisibility(View.GONE);

            final String radioImg = UrlUtil.appendApiUrl(radio.getCoverImageMedium());

            PlaceholderUtil.into(mActivity, radio.getImages().getPlaceholder(), radioImg, h.mImg);

            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radio.onClick(mActivity);
                }
            });

            // Long press and the more button both call onLongClick. The long press returns true,
            // so it consumes the touch and no click follows.
            h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    radio.onLongClick(mActivity);
                    return true;
                }
            });

            h.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radio.onLongClick(mActivity);
                }
            });

        }

    }

}
