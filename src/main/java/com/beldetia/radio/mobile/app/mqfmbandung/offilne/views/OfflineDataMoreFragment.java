/*
 * Shows the full vertical list for one content code, chosen by the overview screen through
 * newInstance. The factory stores the code and title in the fragment arguments. onCreate reads
 * them back, picks the matching adapter and calls init(true) before any view exists, and
 * onCreateView then attaches that adapter to rvData. The listener ignores onDataLoaded, so this
 * screen has no empty-state handling of its own.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentOfflineMoreBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.LinearSpacingItemDecoration;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.BaseOfflineAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.MusicOfflineAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.RadioContentOfflineAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.UploadOfflineAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.VideoOfflineAdapter;

public class OfflineDataMoreFragment extends BaseFragment {

    FragmentOfflineMoreBinding binding;

    BaseOfflineAdapter offlineAdapter;

    /**
     * Defaults apply only when there is no arguments bundle. If a bundle lacks "title", title
     * becomes an empty string rather than "Offline Data", and a missing "model" falls back to 1.
     */
    int model = 1;
    String title = "Offline Data";

    @Override
    public String getFragmentTitle(Context context) {
        return this.title;
    }

    /**
     * Values go through the arguments bundle rather than fields, so Android restores them when the
     * fragment is recreated and onCreate can read them again.
     */
    public static OfflineDataMoreFragment newInstance(int model, String title) {
        OfflineDataMoreFragment fragment = new OfflineDataMoreFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives the adapter access to the activity; load results are ignored here.
     */
    private BaseOfflineAdapter.OfflineDataListener offlineDataListener = new BaseOfflineAdapter.OfflineDataListener() {
        @Override
        public BaseActivity getBaseActivity() {
            return OfflineDataMoreFragment.this.getBaseActivity();
        }

        @Override
        public void onDataLoaded(int model, boolean isEmpty) {
        }
    };

    @Override
    public void deleteSelected(int model) {
    }

    public OfflineDataMoreFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            title = bundle.getString("title", "");
            model = bundle.getInt("model", 1);
        }

        // The default branch covers code 1 and any unrecognised code, so for example model 5 still
        // gets a MusicOfflineAdapter; only 6, 8 and 23 pick other adapters. Each adapter here gets
        // 1 as its second argument.
        switch (model) {
            default:
                offlineAdapter = new MusicOfflineAdapter(offlineDataListener, 1);
                break;
            case 6:
                offlineAdapter = new UploadOfflineAdapter(offlineDataListener, 1);
                break;
            case 8:
                offlineAdapter = new RadioContentOfflineAdapter(offlineDataListener, 1);
                break;
            case 23:
                offlineAdapter = new VideoOfflineAdapter(offlineDataListener, 1);
                break;
        }

        // Loading starts in onCreate, before the view exists, so the adapter may already hold data
        // when onCreateView attaches it.
        offlineAdapter.init(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOfflineMoreBinding.inflate(inflater, container, false);

        binding.rvData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvData.setAdapter(offlineAdapter);
        // The 12 dp spacing is converted using the activity's display metrics.
        binding.rvData.addItemDecoration(new LinearSpacingItemDecoration(PixelHelper.dpToPixel(12F, getBaseActivity().getResources().getDisplayMetrics())));

        return binding.getRoot();
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
    }
}
