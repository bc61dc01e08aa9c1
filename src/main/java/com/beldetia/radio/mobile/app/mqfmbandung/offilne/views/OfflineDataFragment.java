/*
 * Shows four horizontal lists of offline items on one screen (music, podcast, radio content and
 * video), each driven by its own adapter. The adapters are created in onCreate with one shared
 * listener, attached to their RecyclerViews in onCreateView, and loaded in onViewCreated once the
 * binding exists. Each adapter reports back through onDataLoaded with a model code (1, 6, 8 or 23)
 * and an empty flag. That callback switches between the list with its "more" button and a
 * no-content view for that section. A "more" button opens OfflineDataMoreFragment with the same
 * code and a title, where the full list for that code is shown.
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
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentOfflineBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.LinearSpacingItemDecoration;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.BaseOfflineAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.MusicOfflineAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.RadioContentOfflineAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.UploadOfflineAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter.VideoOfflineAdapter;

public class OfflineDataFragment extends BaseFragment {
    /**
     * Assigned in onCreateView and read by the listener's onDataLoaded, so callbacks that arrive
     * before the view is inflated would find it null.
     */
    FragmentOfflineBinding binding;

    MusicOfflineAdapter musicOfflineAdapter;
    UploadOfflineAdapter uploadOfflineAdapter;
    RadioContentOfflineAdapter radioContentOfflineAdapter;
    VideoOfflineAdapter videoOfflineAdapter;

    public OfflineDataFragment() {
        // Required empty public constructor
    }

    @Override
    public String getFragmentTitle(Context context) {
        return "Offline Data";
    }

    /**
     * One listener is shared by all four adapters: it gives them the hosting activity and receives
     * their load results, told apart only by the model code.
     */
    private BaseOfflineAdapter.OfflineDataListener offlineDataListener = new BaseOfflineAdapter.OfflineDataListener() {
        @Override
        public BaseActivity getBaseActivity() {
            return OfflineDataFragment.this.getBaseActivity();
        }

        @Override
        public void onDataLoaded(int model, boolean isEmpty) {
            // The codes here are the same ones the "more" buttons pass to OfflineDataMoreFragment,
            // so each section's visibility and its detail screen stay paired; a code not listed
            // falls through and changes nothing. For example, onDataLoaded(6, true) hides
            // btnMoreUpload and rvUpload and shows uploadNoContent, while onDataLoaded(6, false)
            // does the reverse.
            switch (model) {
                case 1:
                    if (isEmpty) {
                        binding.btnMoreMusic.setVisibility(View.GONE);
                        binding.rvMusic.setVisibility(View.GONE);
                        binding.musicNoContent.viewNoContent.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnMoreMusic.setVisibility(View.VISIBLE);
                        binding.rvMusic.setVisibility(View.VISIBLE);
                        binding.musicNoContent.viewNoContent.setVisibility(View.GONE);
                    }
                    break;
                case 6:
                    if (isEmpty) {
                        binding.btnMoreUpload.setVisibility(View.GONE);
                        binding.rvUpload.setVisibility(View.GONE);
                        binding.uploadNoContent.viewNoContent.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnMoreUpload.setVisibility(View.VISIBLE);
                        binding.rvUpload.setVisibility(View.VISIBLE);
                        binding.uploadNoContent.viewNoContent.setVisibility(View.GONE);
                    }
                    break;
                case 8:
                    if (isEmpty) {
                        binding.btnMoreRadioContent.setVisibility(View.GONE);
                        binding.rvRadioContent.setVisibility(View.GONE);
                        binding.radioContentNoContent.viewNoContent.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnMoreRadioContent.setVisibility(View.VISIBLE);
                        binding.rvRadioContent.setVisibility(View.VISIBLE);
                        binding.radioContentNoContent.viewNoContent.setVisibility(View.GONE);
                    }
                    break;
                case 23:
                    if (isEmpty) {
                        binding.btnMoreVideo.setVisibility(View.GONE);
                        binding.rvVideo.setVisibility(View.GONE);
                        binding.videoNoContent.viewNoContent.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnMoreVideo.setVisibility(View.VISIBLE);
                        binding.rvVideo.setVisibility(View.VISIBLE);
                        binding.videoNoContent.viewNoContent.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    public void deleteSelected(int model) {
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
    }


    /**
     * Adapters are built here rather than in onCreateView, so the same instances are reattached
     * when the view is recreated. They get 0 as the second constructor argument, where
     * OfflineDataMoreFragment passes 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        musicOfflineAdapter = new MusicOfflineAdapter(offlineDataListener, 0);
        uploadOfflineAdapter = new UploadOfflineAdapter(offlineDataListener, 0);
        radioContentOfflineAdapter = new RadioContentOfflineAdapter(offlineDataListener, 0);
        videoOfflineAdapter = new VideoOfflineAdapter(offlineDataListener, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The four title views below are set to bold through FontHelper before the sections are
        // configured.
        binding = FragmentOfflineBinding.inflate(inflater, container, false);

        {
            FontHelper.Bold(getContext(), binding.tvTitleMusic);
            FontHelper.Bold(getContext(), binding.tvTitleUpload);
            FontHelper.Bold(getContext(), binding.tvTitleRadioContent);
            FontHelper.Bold(getContext(), binding.tvTitleVideo);
        }

        // music
        {
            // Each section uses a horizontal LinearLayoutManager with a 12 dp gap, converted to
            // pixels with the current display metrics. Every call to onCreateView inflates a new
            // binding, so the decoration is added to a fresh RecyclerView each time.
            binding.rvMusic.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            binding.rvMusic.setAdapter(musicOfflineAdapter);
            binding.rvMusic.addItemDecoration(new LinearSpacingItemDecoration(PixelHelper.dpToPixel(12F, getContext().getResources().getDisplayMetrics())));

            // Starts hidden and is shown only when onDataLoaded reports a non-empty result for
            // code 1.
            binding.btnMoreMusic.setVisibility(View.GONE);
            binding.btnMoreMusic.setOnClickListener((view) -> {
                // Code 1 reaches the default branch of OfflineDataMoreFragment's switch, which
                // builds a MusicOfflineAdapter.
                getBaseActivity().startFragment(OfflineDataMoreFragment.newInstance(1, "Music Data"));
            });
        }

        // podcast
        {
            binding.rvUpload.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            binding.rvUpload.setAdapter(uploadOfflineAdapter);
            binding.rvUpload.addItemDecoration(new LinearSpacingItemDecoration(PixelHelper.dpToPixel(12F, getContext().getResources().getDisplayMetrics())));

            // Same pattern as the music section, driven by code 6.
            binding.btnMoreUpload.setVisibility(View.GONE);
            binding.btnMoreUpload.setOnClickListener((view) -> {
                // Code 6 makes the detail screen use UploadOfflineAdapter, under the title
                // "Podcast Data".
                getBaseActivity().startFragment(OfflineDataMoreFragment.newInstance(6, "Podcast Data"));
            });
        }

        // radio content
        {
            binding.rvRadioContent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            binding.rvRadioContent.setAdapter(radioContentOfflineAdapter);
            binding.rvRadioContent.addItemDecoration(new LinearSpacingItemDecoration(PixelHelper.dpToPixel(12F, getContext().getResources().getDisplayMetrics())));

            binding.btnMoreRadioContent.setVisibility(View.GONE);
            binding.btnMoreRadioContent.setOnClickListener((view) -> {
                // Code 8 selects RadioContentOfflineAdapter on the detail screen.
                getBaseActivity().startFragment(OfflineDataMoreFragment.newInstance(8, "Radio Content Data"));
            });
        }

        // video
        {
            binding.rvVideo.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            binding.rvVideo.setAdapter(videoOfflineAdapter);
            binding.rvVideo.addItemDecoration(new LinearSpacingItemDecoration(PixelHelper.dpToPixel(12F, getContext().getResources().getDisplayMetrics())));

            binding.btnMoreVideo.setVisibility(View.GONE);
            binding.btnMoreVideo.setOnClickListener((view) -> {
                // Code 23 selects VideoOfflineAdapter on the detail screen.
                getBaseActivity().startFragment(OfflineDataMoreFragment.newInstance(23, "Video Data"));
            });
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading starts only after onCreateView has assigned binding, so any onDataLoaded call
        // that init triggers can update the section views. Each call passes false, whereas the
        // detail screen passes true.
        musicOfflineAdapter.init(false);
        uploadOfflineAdapter.init(false);
        radioContentOfflineAdapter.init(false);
        videoOfflineAdapter.init(false);
    }

}
