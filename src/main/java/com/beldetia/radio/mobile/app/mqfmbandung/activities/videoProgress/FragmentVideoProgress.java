/*
 * Shows the video progress list. onCreate builds the adapter, whose constructor already sends the
 * total request. onCreateView then attaches the adapter to a vertical RecyclerView and starts the
 * item request. The adapter reports back through the load-state callback, which hides the loading
 * spinner. When the item list is empty or the request fails, the callback also shows the
 * empty-state view with a matching message and picture.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentVideoProgressBinding;

public class FragmentVideoProgress extends BaseFragment {

    FragmentVideoProgressBinding binding;
    VideoProgressAdapter videoProgressAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before any view exists, so the total request is already in flight when the
        // layout is inflated.
        videoProgressAdapter = new VideoProgressAdapter(getContext());
        videoProgressAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
            @Override
            public void onLoadFinish() {
                binding.loadingContainer.spinKit.setVisibility(View.GONE);
            }

            @Override
            public void onEmpty() {
                binding.loadingContainer.spinKit.setVisibility(View.GONE);
                binding.emptyState.getRoot().setVisibility(View.VISIBLE);
                binding.emptyState.textEmpty.setText(R.string.inter_no_content_yet);
                binding.emptyState.imgEmpty.setImageResource(R.drawable.no_content);
            }

            @Override
            public void onConectionError() {
                binding.loadingContainer.spinKit.setVisibility(View.GONE);
                binding.emptyState.getRoot().setVisibility(View.VISIBLE);
                binding.emptyState.textEmpty.setText(R.string.inter_poor_connection);
                binding.emptyState.imgEmpty.setImageResource(R.drawable.no_connection);
            }
        });
    }

    @Override
    public String getFragmentTitle(Context context) {
        // Reads the title from the fragment's own resources; the context argument is not used.
        return getResources().getString(R.string.inter_video_progress);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVideoProgressBinding.inflate(inflater, container, false);
        binding.rvContent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvContent.setAdapter(videoProgressAdapter);
        // Runs after binding is assigned, because the callbacks above write to binding when the
        // response arrives.
        videoProgressAdapter.init();
        return binding.getRoot();
    }

    @Override
    public void deleteSelected(int itemId) {
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }
}
