/*
 * Builds the landscape playlist screen on top of PlaylistBasePresenter. onCreateView inflates the
 * layout once, caches its widgets, wires the back and shuffle-play buttons, then calls the
 * inherited getData and checkFavorite. bindData fills the header from a Playlist and shows either
 * its radio or its owner as the author. It also wires the option, favourite, edit and delete
 * buttons, and setupOwner shows edit and delete only to the logged-in owner. setBtnFavorite
 * redraws the heart from the inherited isFavored flag.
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

import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import id.galdarex.readmore.ReadMore;

public class PlaylistLandscapePresenter extends PlaylistBasePresenter {
    private TextView tvName;
    private ImageView imgPlaylist;
    private ImageView imgUser;
    private TextView tvUser;
    private ReadMore tvCaption;
    private View btnDelete;
    private View btnEdit;
    private View btnOption;
    private ImageView btnFollow;
    private View userContainer;

    PlaylistLandscapePresenter(PlaylistFragment.PlaylistFragmentListener playlistFragmentListener) {
        super(playlistFragmentListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view, so the widgets are looked up only once and a repeat call does
        // not run getData and checkFavorite again.
        if (view != null) return view;
        view = inflater.inflate(R.layout.fragment_playlist_landscape, container, false);
        tvName = view.findViewById(R.id.tvName);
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
        // The caption starts hidden; only bindData can show it, and only when the caption is
        // non-empty.
        tvCaption.setVisibility(View.GONE);
        rvTracks.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvTracks.setAdapter(contentAdapter);
        // Nested scrolling is turned off, so the track list does not run its own nested-scroll
        // handling inside this layout.
        rvTracks.setNestedScrollingEnabled(false);


        btnBack.setOnClickListener(view -> getPlaylistFragment().getBaseActivity().onBackPressed());
        btnShufflePlay.setOnClickListener(view -> playAll());

        // The data and favourite requests run only after every widget field is assigned, because
        // bindData and setBtnFavorite write to those fields.
        getData();
        checkFavorite();
        return view;
    }

    @Override
    public void bindData(Playlist data) {
        // If the presenter is detached there is no context, so binding stops before any widget is
        // touched.
        if (getContext() == null) return;
        playlistName = data.getName();
        tvName.setText(data.getName());
        // A radio id that is non-null and non-empty makes the radio the shown author; a null or ""
        // id falls through to the owner.
        if (data.getRadioId() != null && !data.getRadioId().isEmpty()) {
            tvUser.setText(data.getRadio().getName());
            PlaceholderUtil.into(getContext(), data.getRadio().getImages().getPlaceholder(),
                    data.getRadio().getImages().getImage150(), imgUser);
            userContainer.setOnClickListener(view -> getBaseActivity().startFragment(RadioProfileFragment.newInstance(
                    data.getRadioId(), null
            )));
        } else {
            tvUser.setText(data.getOwner().getUsername());
            PlaceholderUtil.into(getContext(), data.getOwner().getImages().getPlaceholder(),
                    data.getOwner().getImages().getImage150(), imgUser);
            userContainer.setOnClickListener(view -> getBaseActivity().startFragment(UserProfileFragment.newInstance(
                    data.getOwner().getId()
            )));
        }

        if (data.getCaption().isEmpty()) {
            tvCaption.setVisibility(View.GONE);
        } else {
            tvCaption.setText(data.getCaption());
            tvCaption.setVisibility(View.VISIBLE);
        }

        PlaceholderUtil.into(getContext(), data.getImages().getPlaceholder(),
                data.getImages().getImage640(), imgPlaylist);

        btnOption.setOnClickListener(view -> data.onLongClick(getBaseActivity()));
        // isFavored is read at click time, so each tap toggles from the current state rather than
        // the state at bind time.
        btnFollow.setOnClickListener(view -> {
            if (isFavored) {
                removeFromFavorite();
            } else {
                addToFavorite();
            }
        });

        btnEdit.setOnClickListener(view -> editPlaylist(data));
        btnDelete.setOnClickListener(view -> delete());
        // The ownership check always uses the owner id, even when the radio is shown as the
        // author.
        setupOwner(data.getOwner().getId());
    }

    @Override
    protected void setBtnFavorite() {
        // Guards against calls made before onCreateView has assigned the button.
        if (btnFollow == null) return;
        if (isFavored) {
            btnFollow.setImageResource(R.drawable.ic_love_fill);
        } else {
            btnFollow.setImageResource(R.drawable.ic_love_outline);
        }
    }

    private void setupOwner(String ownerId) {
        if (getContext() == null) return;
        // Edit and delete are visible only when the owner id equals the logged-in user id; any
        // mismatch hides both.
        if (ownerId.equals(AuthenticationUtils.getLoggeInUserId(getContext()))) {
            btnEdit.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnEdit.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
        }
    }
}
