/*
 * Shows the item now playing and the upcoming play queue, and keeps both current through
 * SvaraPlayerListener callbacks. onCreate takes the host activity as a PlayerFragmentRequest,
 * fills a QueueAdapter with the host's queue and registers itself as a listener; onDestroy
 * unregisters it and destroys the banner ad. onCreateView binds the views, loads an ad, fills the
 * header from the current item and attaches the adapter. After that, metadata, cover and queue
 * callbacks update the header and list, while title, playback, progress, duration and video
 * callbacks do nothing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.adapter.QueueAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.SvaraPlayerListener;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.admob.AdmobHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

import java.util.List;
import java.util.Objects;

public class QueueFragment extends Fragment implements SvaraPlayerListener {

    /**
     * Bound in onCreateView; they are null until the view has been inflated.
     */
    TextView tvQueque, tvPlaylist, tvTrack, tvTitle, tvArtist;
    RecyclerView rvQueue;
    /**
     * Created and filled in onCreate, before any view exists, so the list already has content when
     * onCreateView attaches it.
     */
    QueueAdapter queueAdapter;
    ImageView imgCover;
    View btnOption, btnBack;
    AdView adView;
    private PlayerFragmentRequest playerRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            playerRequest = (PlayerFragmentRequest) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(BaseActivity.class.getSimpleName() + " must implement PlayerFragmentRequest ");
        }

        if (playerRequest == null) return;
        queueAdapter = new QueueAdapter(playerRequest);
        // Takes a snapshot of the queue at creation; later changes arrive through onQueueChange.
        queueAdapter.add(playerRequest.getQueue());
        // The matching removal is in onDestroy.
        playerRequest.addSvaraPlayerListener(this);
    }

    @Override
    public void onDestroy() {
        playerRequest.removeSvaraPlayerListener(this);
        // Releases the banner bound in onCreateView and loaded through AdmobHelper.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_queue, container, false);
        rvQueue = rootView.findViewById(R.id.rvQueue);
        imgCover = rootView.findViewById(R.id.imgCover);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvArtist = rootView.findViewById(R.id.tvArtist);
        btnOption = rootView.findViewById(R.id.btnOption);
        btnBack = rootView.findViewById(R.id.btnBack);
        adView = rootView.findViewById(R.id.adView);
        
        // Header labels are set to the bold font through FontHelper, using the inflated view's
        // context.
        tvQueque = rootView.findViewById(R.id.txtQueque);
        FontHelper.Bold(rootView.getContext(), tvQueque);
        tvPlaylist = rootView.findViewById(R.id.tvNowPlaying);
        FontHelper.Bold(rootView.getContext(), tvPlaylist);
        tvTrack = rootView.findViewById(R.id.tvNextTrack);
        FontHelper.Bold(rootView.getContext(), tvTrack);

        AdmobHelper.getAds(adView);

        // Fills the header from the current item right away, so it is not blank until the first
        // metadata callback arrives.
        requestCurrentPlaying();

        rvQueue.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvQueue.setAdapter(queueAdapter);
        rvQueue.setNestedScrollingEnabled(false);
        // requireNonNull throws a NullPointerException if the button is tapped after the fragment
        // has been detached.
        btnBack.setOnClickListener(view -> Objects.requireNonNull(getActivity()).onBackPressed());
        return rootView;
    }

    private void requestCurrentPlaying() {
        PlayableModel playing = playerRequest.getPlaying();
        // With nothing playing, the header keeps its inflated defaults and the options button gets
        // no listener until onMetadataChange binds one.
        if (playing == null) return;

        // PlaceholderUtil gets both the placeholder image and the 300-size image for the cover.
        PlaceholderUtil.into(imgCover.getContext(), playing.getImages().getPlaceholder(), playing.getImages().getImage300(), imgCover);
        // Expects the lines list to hold the title at index 0 and the artist at index 1; a list
        // with fewer than two entries throws IndexOutOfBoundsException.
        tvTitle.setText(playing.getLines().get(0));
        tvArtist.setText(playing.getLines().get(1));

        // The listener looks up getPlaying() again at click time, so a tap acts on the item
        // playing then, not on the one shown when the listener was bound.
        btnOption.setOnClickListener(view -> playerRequest.getPlaying().onLongClick(playerRequest.requestBaseActivity()));
    }

    @Override
    public void onTitleChange(String title) {

    }

    @Override
    public void onMetadataChange(MediaMetadataCompat metadata) {
        // Cover, title and artist come from the session metadata keys rather than from the
        // PlayableModel used by requestCurrentPlaying.
        loadCover(metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI));
        tvTitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        tvArtist.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        btnOption.setOnClickListener(view -> playerRequest.getPlaying().onLongClick(playerRequest.requestBaseActivity()));
    }

    @Override
    public void onQueueChange(List<PlayableModel> queue) {
        // The list is replaced, not merged: everything is cleared first and then the new queue is
        // added in order.
        queueAdapter.clearAll();
        queueAdapter.add(queue);
    }

    @Override
    public void onCoverChange(String cover) {
        loadCover(cover);
    }

    private void loadCover(String cover) {
        // Cover updates can arrive before onCreateView has bound imgCover; this check skips them.
        if (imgCover == null) return;
        // Glide.with(view) ties the load to the view's lifecycle, so the request ends when the
        // view goes away.
        Glide.with(imgCover).load(cover).into(imgCover);
    }

    @Override
    public void onPlaybackStateChange(PlaybackStateCompat state) {

    }

    @Override
    public void onProgress(long position) {

    }

    @Override
    public void onDurationChange(long duration) {

    }

    @Override
    public void releaseVideo() {

    }

}
