/*
 * Activity that sizes a carousel to the full screen width at a 16:9 height and fills it with five
 * placeholder string items. Screen size is kept in static fields that TessHolder reads when it
 * builds each item, so onCreate must set them before the adapter creates any holder.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.tess;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.gtomato.android.ui.transformer.LinearViewTransformer;
import com.gtomato.android.ui.widget.CarouselView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class Tess extends AppCompatActivity {
    CarouselView carouselView;
    /**
     * Static so holders can read them without a reference to this activity; they are zero until
     * onCreate runs.
     */
    public static int width, height;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tess);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        height = displayMetrics.heightPixels;
        width =  displayMetrics.widthPixels;
        // 16:9 aspect ratio
        double h = ((double) (displayMetrics.widthPixels)) * (9d/16d);

        carouselView = (CarouselView) findViewById(R.id.carousel);
        carouselView.getLayoutParams().width = displayMetrics.widthPixels;
        carouselView.getLayoutParams().height = (int) h;
        carouselView.requestLayout();

        TessAdapter mCarouselAdapter = new TessAdapter();
        mCarouselAdapter.getList().add("0");
        mCarouselAdapter.getList().add("1");
        mCarouselAdapter.getList().add("2");
        mCarouselAdapter.getList().add("3");
        mCarouselAdapter.getList().add("4");
        carouselView.setTransformer(new LinearViewTransformer());
        carouselView.setAdapter(mCarouselAdapter);
        carouselView.setClipChildren(false);
        // Four children beyond the visible ones are laid out, and with clipping turned off
        // children may draw outside their own bounds.
        carouselView.setExtraVisibleChilds(4);
        carouselView.setClickToScroll(true);
        carouselView.setEnableFling(false);

    }
}
