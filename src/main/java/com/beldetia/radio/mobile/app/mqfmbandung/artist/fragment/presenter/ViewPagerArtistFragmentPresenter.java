/*
 * Builds and fills the artist screen: a header with name, description and cover image above a tab
 * strip and a pager whose pages come from an ArtistPagerAdapter made in the constructor.
 * onCreateView inflates and wires the layout, paints it with the primary color, then calls
 * loadContent. loadContent fetches the artist profile asynchronously; on success it stores the
 * result in the inherited mArtist and calls updateArtistView. updateArtistView sets the texts,
 * waits for the placeholder drawable, then loads the cover with Glide. Once the bitmap is ready it
 * derives a dark vibrant color from it and repaints the header gradient, the tab indicator, the
 * tab listener and the toolbars with that color.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.Adapter.ArtistPagerAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.ArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.view.tablayout.ColorChangerTabListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Displays the artist view populated with a {@link ViewPager} and {@link com.google.android.material.tabs.TabLayout}
 */
public class ViewPagerArtistFragmentPresenter extends BaseArtistFragmentPresenter {
    /**
     * Current accent color: colorPrimary from onCreateView until the cover's dark vibrant color
     * replaces it, after which it is also pushed to mTabListener.
     */
    private int mVibrantColor;

    private TextView mTvName, mTvDescription;
    private TabLayout mTabLayout;

    private ViewPager mViewPager;
    private ImageView mImgHeader;
    private Button mBtnArtist;

    private TabLayout.Tab mSelectedTab;
    private ColorChangerTabListener mTabListener;
    private ViewGroup backgroundHeader;
    private View mGradient;

    private ArtistPagerAdapter mPagerAdapter;

    public ViewPagerArtistFragmentPresenter(ArtistFragment.ArtistListener listener, Context context, String artistId){
        super(listener, context, artistId);
        // Created once per presenter, with the listener's fragment manager and the same artist id;
        // the play-cover button later calls playTracks on it.
        mPagerAdapter = new ArtistPagerAdapter(listener.getFragmentManager(), context, artistId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated hierarchy is cached in the inherited view field, so a repeat call returns
        // it as is and neither rebinds the widgets nor calls loadContent again.
        if(view != null){
            return view; //return view which has been created previously
        }

        view = inflater.inflate(R.layout.fragment_artist, container, false);
        mTabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvDescription = (TextView) view.findViewById(R.id.tv_description);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mImgHeader = (ImageView) view.findViewById(R.id.img_header);
        ImageView btnBack = (ImageView) view.findViewById(R.id.btn_back);
        mGradient = view.findViewById(R.id.layout_gradient);
        backgroundHeader = view.findViewById(R.id.layout_main);
        ImageView btnPlayCover = (ImageView) view.findViewById(R.id.btn_play_cover);

        // Starting color until a cover has been analysed; the gradient, the header background and
        // the tab listener are all first painted with it.
        mVibrantColor = ContextCompat.getColor(context, R.color.colorPrimary);

        mViewPager.setAdapter(mPagerAdapter);

        // Gets the pager, the tabs and the starting color; updateArtistView recolors it later
        // through setColor.
        mTabListener = new ColorChangerTabListener(context, mVibrantColor, mViewPager, mTabLayout);

        // The fragment returned by the listener handles the back button's clicks.
        btnBack.setOnClickListener(artistListener.getFragment());

        mGradient.setBackground(Util.toTransparantGradientArtist(mVibrantColor));
        backgroundHeader.setBackgroundColor(mVibrantColor);

        btnPlayCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts playback of the artist's tracks through the pager adapter.
                if(mPagerAdapter != null){
                    mPagerAdapter.playTracks();
                }
            }
        });

        // Runs only on first creation, because cached views return above.
        loadContent();

        return view;
    }

    @Override
    public void updateArtistView() {
        // mArtist stays null until a fetch succeeds, and the widgets keep their current content in
        // that case.
        if(mArtist == null){ //server failed to return the artist
            return;
        }

        mTvName.setText(mArtist.getName());
        mTvDescription.setText(mArtist.getDescription());

        // The cover request is built only inside onPlaceholderReady, so Glide can show that
        // drawable while the cover loads; onFailed does nothing, so no cover request is made when
        // the placeholder fails.
        PlaceholderUtil.load(context, mArtist.getImages().getPlaceholder(), new PlaceholderUtil.CallbackPH() {
            @Override
            public void onPlaceholderReady(Drawable placeholder) {
                // The cover path is prefixed with the API URL and must pass verifyUrl; if it
                // fails, or context is null, the header keeps its default color.
                String coverUrl = UrlUtil.appendApiUrl(mArtist.getCoverImageExtraLarge());
                if (UrlUtil.verifyUrl(coverUrl) && context != null) {
                    Glide.with(context)
                            .asBitmap()
                            .load(coverUrl)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // Returning false lets Glide carry on with its normal failure
                                    // handling for the target.
                                    return false;
                                }
                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                    // With no activity attached, color extraction is skipped;
                                    // returning false still lets Glide place the bitmap in
                                    // mImgHeader.
                                    if (artistListener.getFragment().getBaseActivity() == null) {
                                        return false;
                                    }

                                    // tint header, tabs and toolbar with the dark vibrant color of the cover
                                    Util.getVibrant(context, resource, new Util.vibrantCallback() {
                                        @Override
                                        public void res(Util.vibrant vibrant) {
                                            // This one color drives every tint below; the text
                                            // color is the black-or-white form that toBlackWhite
                                            // derives from it.
                                            int VibrantColor = vibrant.getVibrantDark();

                                            artistListener.getFragment().setTextColor(Util.toBlackWhite(VibrantColor));
                                            artistListener.getFragment().setTextActiveColor(VibrantColor);
                                            mGradient.setBackground(Util.toTransparantGradientArtist(VibrantColor));
                                            backgroundHeader.setBackgroundColor(VibrantColor);

                                            mTabLayout.setSelectedTabIndicatorColor(VibrantColor);

                                            artistListener.setToolbarColor(VibrantColor);

                                            // The activity is checked again here, inside the color
                                            // callback, before its toolbar is tinted.
                                            if (artistListener.getFragment().getBaseActivity() != null) {

                                                artistListener.getFragment().getBaseActivity().setToolbarColor(VibrantColor);

                                            }

                                            // Stored so that the field matches the color the tab
                                            // listener now uses.
                                            mVibrantColor = VibrantColor;
                                            mTabListener.setColor(mVibrantColor);

                                        }
                                    });

                                    return false;
                                }
                            })
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(placeholder)
                                    .dontTransform())
                            .into(mImgHeader);
                }
            }

            @Override
            public void onFailed() {

            }
        });

    }

    @Override
    public void loadContent() {
        // The profile is fetched with enqueue, so the result arrives in a callback after
        // onCreateView has already returned the view.
        mService.getArtistProfile(mArtistId).enqueue(new Callback<Artist>() {
            @Override
            public void onResponse(Call<Artist> call, Response<Artist> response) {
                if(response.isSuccessful()){
                    // The body goes into the shared field first, because updateArtistView reads
                    // mArtist.
                    mArtist = response.body();
                    updateArtistView();
                }else {
                    // The toast and the log run only while context is set; errorBody().string()
                    // can throw an IOException, which the empty catch ignores.
                    if(context !=null) {
                        Toast.makeText(context, "Error loading artist:" + response.code(), Toast.LENGTH_LONG).show();

                        try {
                            Timber.e("Failed to load artist:%s", response.errorBody() != null ? response.errorBody().string() : null);
                        }catch(Exception e){

                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<Artist> call, Throwable t) {
                // No HTTP response at all: shows a generic connection message and logs the
                // throwable.
                if(context !=null) {
                    Toast.makeText(context, "Failed to connect to server", Toast.LENGTH_LONG).show();
                    Timber.e(t, "Error retrieving content from server");
                }
            }
        });
    }

    @Override
    public void onDestroy() {}
}
