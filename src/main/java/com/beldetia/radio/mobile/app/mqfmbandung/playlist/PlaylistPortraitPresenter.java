/*
 * Builds the portrait playlist screen. onCreateView inflates the layout once, connects the track
 * list to the inherited contentAdapter and the collapsing header, then calls the base presenter's
 * getData and checkFavorite. bindData fills the header from a Playlist, showing either the owner
 * or the radio depending on whether a radio id is present, and attaches click handlers that act on
 * that playlist. setBtnFavorite shows the inherited isFavored flag on the heart icon. setupOwner
 * shows edit and delete only when the playlist owner id equals the logged-in user id.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.svaraPage.SvaraHeaderPageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import id.galdarex.readmore.ReadMore;

public class PlaylistPortraitPresenter extends PlaylistBasePresenter {

    private View titleBackground, userContainer, bgStatusBar, btnEdit, btnDelete, btnOption;
    private ImageView imgPlaylist, imgUser, btnFollow;
    private TextView tvName, tvUser;
    private ReadMore tvCaption;
    /**
     * Last app bar Y position seen by the offset listener, so repeated callbacks at the same
     * position skip recomputing the header.
     */
    private float prevY = 0f;

    private SvaraHeaderPageHelper svaraHeader;

    PlaylistPortraitPresenter(PlaylistFragment.PlaylistFragmentListener fragmentListener) {
        super(fragmentListener);
        svaraHeader = new SvaraHeaderPageHelper(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view means the layout, listeners and adapter wiring are built once;
        // getData and checkFavorite are also not called again on later view creations.
        if (view != null) return view;

        view = inflater.inflate(R.layout.fragment_playlist2, container, false);
        appBarLayout = view.findViewById(R.id.appBarPlaylist);
        titleBackground = view.findViewById(R.id.titleContainer);
        bgStatusBar = view.findViewById(R.id.bgStatusBar);
        tvName = view.findViewById(R.id.tvName);
        FontHelper.Bold(getContext(), tvName);
        imgPlaylist = view.findViewById(R.id.imgPlaylist);
        imgUser = view.findViewById(R.id.imgUser);
        tvUser = view.findViewById(R.id.tvUser);
        tvCaption = view.findViewById(R.id.tvCaption);
        View btnBack = view.findViewById(R.id.btnBack);
        btnEdit = view.findViewById(R.id.btnEdit);
        btnDelete = view.findViewById(R.id.btnDelete);
        btnOption = view.findViewById(R.id.btnOption);
        btnFollow = view.findViewById(R.id.btnFollow);
        View btnShufflePlay = view.findViewById(R.id.btnShufflePlay);
        userContainer = view.findViewById(R.id.userContainer);
        RecyclerView rvTracks = view.findViewById(R.id.rvTracks);

        tvCaption.setVisibility(View.GONE);

        rvTracks.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvTracks.setAdapter(contentAdapter);
        // With nested scrolling off, the list does not send nested scroll events to its parents.
        rvTracks.setNestedScrollingEnabled(false);

        tvName.setSelected(true);

        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Work runs only when the app bar has actually moved and the presenter still has a
            // context, which moveTitle needs for resources.
            if (prevY != appBarLayout.getY() && getContext() != null) {
                prevY = appBarLayout.getY();

                // getY is 0 when fully expanded and falls toward minus the total scroll range as
                // the bar collapses, so progress runs from 0 to -1; for example, Y -150 with a
                // range of 300 gives -0.5.
                float progress = appBarLayout.getY() / appBarLayout.getTotalScrollRange();
                svaraHeader.computeAlpha(progress, titleBackground, bgStatusBar);
                svaraHeader.moveTitle(progress, getContext().getResources(), tvName);
            }
        });

        btnBack.setOnClickListener(v -> getPlaylistFragment().getBaseActivity().onBackPressed());

        btnShufflePlay.setOnClickListener(v -> playAll());

        getData();

        checkFavorite();

        return view;
    }

    @Override
    public void bindData(Playlist playlist) {
        // Binding is skipped without a context, because the image loads and the header color work
        // need one.
        if (getContext() == null) return;

        this.playlistName = playlist.getName();

        tvName.setText(playlist.getName());
        // A null or empty radio id marks a user playlist: the header shows the owner's name and
        // avatar and opens the user profile. Otherwise it shows the radio and opens the radio
        // profile.
        if (playlist.getRadioId() == null || playlist.getRadioId().isEmpty()) {
            tvUser.setText(playlist.getOwner().getUsername());
            PlaceholderUtil.into(getContext(), playlist.getOwner().getImages().getPlaceholder(), playlist.getOwner().getImages().getImage150(), imgUser);
            userContainer.setOnClickListener(view -> {
                getBaseActivity().startFragment(UserProfileFragment.newInstance(playlist.getOwner().getId()));
            });
        } else {
            tvUser.setText(playlist.getRadio().getName());
            PlaceholderUtil.into(getContext(), playlist.getRadio().getImages().getPlaceholder(), playlist.getRadio().getImages().getImage150(), imgUser);
            userContainer.setOnClickListener(view -> {
                getBaseActivity().startFragment(RadioProfileFragment.newInstance(playlist.getRadioId(), null));
            });
        }
        // getCaption must not be null here; an empty caption leaves the view hidden, as
        // onCreateView set it.
        if (playlist.getCaption().isEmpty()) {
            tvCaption.setVisibility(View.GONE);
        } else {
            tvCaption.setText(playlist.getCaption());
            tvCaption.setVisibility(View.VISIBLE);
        }
        PlaceholderUtil.into(getContext(), playlist.getImages().getPlaceholder(), playlist.getImages().getImage640(), imgPlaylist);

        btnOption.setOnClickListener(view -> {
            playlist.onLongClick(getBaseActivity());
        });

        // isFavored is read at click time, so the button toggles against the current state rather
        // than the state at bind time.
        btnFollow.setOnClickListener(view -> {
            if (isFavored) {
                removeFromFavorite();
            } else {
                addToFavorite();
            }
        });

        btnEdit.setOnClickListener(view -> editPlaylist(playlist));
        btnDelete.setOnClickListener(view -> {
            delete();
        });

        // The owner id is used in both branches, so getOwner must be non-null even for radio
        // playlists.
        setupOwner(playlist.getOwner().getId());
    }

    @Override
    protected void setBtnFavorite() {
        // This can run before onCreateView has found the button, and then it does nothing.
        if (btnFollow == null) return;
        if (isFavored) {
            btnFollow.setImageResource(R.drawable.ic_love_fill);
        } else {
            btnFollow.setImageResource(R.drawable.ic_love_outline);
        }
    }

    private void setupOwner(String id) {
        if (getContext() == null) return;
        String loggedInId = AuthenticationUtils.getLoggeInUserId(getContext());
        // id must not be null; a null logged-in id never equals it, so edit and delete stay hidden
        // for signed-out users.
        if (id.equals(loggedInId)) {
            btnEdit.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnEdit.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
        }
    }
}
