/*
 * Shows a library screen made of a wrapping list of library entries, a tab fragment under it and a
 * banner ad. onCreate builds the tab fragment and the adapter once, both for the logged-in user.
 * The adapter reports taps through libraryFragmentListener, which switches the tab fragment to the
 * chosen position. onCreateView inflates the layout, attaches the adapter, places the tab fragment
 * in frameLibrary and then loads the ad.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.gms.ads.AdView;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.admob.AdmobHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.library.adapter.LibraryItemAdapter;

public class LibraryItemFragment extends BaseFragment {


    LibraryItemAdapter libraryItemAdapter;

    RecyclerView rvLibrary;
    AdView adView;

    TabLibraryFragment tabLibraryFragment;

    /**
     * The adapter reaches the tab fragment and the host activity only through this listener; the
     * null check skips tab changes while tabLibraryFragment has not yet been created.
     */
    LibraryFragmentListener libraryFragmentListener = new LibraryFragmentListener() {
        @Override
        public void onSelect(int position) {
            if (tabLibraryFragment != null) {
                tabLibraryFragment.changeTab(position);
            }
        }

        @Override
        public BaseActivity getBaseActivity() {
            return LibraryItemFragment.this.getBaseActivity();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than onCreateView, so when the view is rebuilt the same tab
        // fragment and adapter are attached again.
        tabLibraryFragment = TabLibraryFragment.newInstance(AuthenticationUtils.getLoggeInUserId(getBaseActivity()), 5);
        libraryItemAdapter = new LibraryItemAdapter(AuthenticationUtils.getLoggeInUserId(getBaseActivity()), libraryFragmentListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library, container, false);
        rvLibrary = (RecyclerView) view.findViewById(R.id.rvLibrary);
        adView = (AdView) view.findViewById(R.id.adView);

        TextView tvName = view.findViewById(R.id.tvName);
        FontHelper.Bold(getContext(), tvName);


        // ROW with FLEX_START lays the items out left to right, wraps them onto new lines and
        // packs each line at its start.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvLibrary.setLayoutManager(flexboxLayoutManager);
        rvLibrary.setAdapter(libraryItemAdapter);
        rvLibrary.setNestedScrollingEnabled(true);
        // replace rather than add leaves a single child in frameLibrary each time the view is
        // recreated.
        getChildFragmentManager().beginTransaction().replace(R.id.frameLibrary, tabLibraryFragment).commit();

        AdmobHelper.getAds(adView);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Left empty, so this callback does nothing on this screen.
     */
    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    /**
     * Left empty, so resId is ignored here.
     */
    @Override
    public void deleteSelected(int resId) {

    }
}
