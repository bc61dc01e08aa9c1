/*
 * Builds the landscape album view on the base presenter: it inflates one layout, shows the base
 * adapters in a vertical track list and a horizontal album list, and wires shuffle-play and back.
 * When album info arrives, bindData fills the header and sets the artist, favourite, option and
 * edit actions. setBtnFavorite swaps the heart icon, and getTrackCallback enables the "more
 * tracks" link once tracks have loaded. Null checks on views cover responses that arrive before
 * the layout exists.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.album.EditAlbumFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.album.MoreTrackAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.ArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.SingleListFragment;

import java.util.ArrayList;
import java.util.List;

public class LandscapeAlbumPresenter extends BaseAlbumPresenter {
    View view;
    private TextView tvName;
    private TextView tvArtist;
    private ImageView imgAlbum;
    private ImageView btnFollow;
    private ImageView imgArtist;
    private View btnOption, btnEdit;
    private View moreTrack,titleBackground,btnShufflePlay;
    private View contentContainer,artistContainer;
    private View bgStatusBar;
    AppBarLayout appBarLayout;
    private float prevY = 0;
    public LandscapeAlbumPresenter(AlbumFragment.AlbumFragmentListener listener) {
        super(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once. Later calls return the same hierarchy and do not recheck the
        // favourite state.
        if(view!=null){
            return view;
        }

        view=inflater.inflate(R.layout.fragment_album2_landscape,container,false);

        View btnBack=view.findViewById(R.id.btnBack);
        artistContainer=view.findViewById(R.id.artistContainer);
        bgStatusBar=view.findViewById(R.id.bgStatusBar);

        tvName=view.findViewById(R.id.tvName);
        tvArtist=view.findViewById(R.id.tvArtist);
        imgAlbum=view.findViewById(R.id.imgAlbum);
        imgArtist=view.findViewById(R.id.imgArtist);
        btnShufflePlay=view.findViewById(R.id.btnShufflePlay);
        contentContainer=view.findViewById(R.id.contentContainer);
        btnFollow=view.findViewById(R.id.btnFollow);
        btnOption=view.findViewById(R.id.btnOption);
        btnEdit=view.findViewById(R.id.btnEdit);
        moreTrack=view.findViewById(R.id.moreTrack);
        RecyclerView rvTracks=view.findViewById(R.id.rvTracks);
        RecyclerView rvAlbums=view.findViewById(R.id.rvAlbums);
        rvTracks.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // The adapters come from the base onCreate, so they are null if it has not run or had no
        // arguments.
        rvTracks.setAdapter(trackAdapter);
        // Nested scrolling is off, so the lists move with the surrounding scroll container.
        rvTracks.setNestedScrollingEnabled(false);

        rvAlbums.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        rvAlbums.setAdapter(albumAdapter);
        rvAlbums.setNestedScrollingEnabled(false);


        btnShufflePlay.setOnClickListener(v->{
            if(trackAdapter.getAll().isEmpty()) return;

            List<PlayableModel> list=new ArrayList<>();
            for (ModelWithAction m : trackAdapter.getAll()){
                // One non-playable item cancels the whole play. With three items where the second
                // is not playable, nothing plays, but the first item is already tagged.
                if(!(m instanceof PlayableModel)) return;
                // Each item is tagged with this album as its source before it goes to the player.
                m.setSourceContentId(albumId);
                m.setSourceContentType("Album");

                list.add((PlayableModel) m);
            }
            if(list.isEmpty()) return;
            // The list is passed in adapter order with start index 0.
            getBaseActivity().Play(list,0);
        });


        btnBack.setOnClickListener(v->getBaseActivity().onBackPressed());

        // The check starts after btnFollow is found, so setBtnFavorite can draw the result.
        checkFavorite();
        return view;
    }

    @Override
    protected void bindData(Album album) {
        // A null tvName means the layout is not inflated yet. Album info that arrives this early
        // is dropped and not requested again.
        if(tvName==null) return;
        tvName.setText(album.getName());
        // An empty Artist stands in when the album lists none. Only the first artist is shown.
        Artist artist = new Artist();
        if (album.getArtists() != null && !album.getArtists().isEmpty()) {
            artist = album.getArtists().get(0);
        }
        tvArtist.setText(artist.getName());

        PlaceholderUtil.into(getContext(), album.getImages().getPlaceholder(),
                album.getImages().getImage640(), imgAlbum);
        PlaceholderUtil.into(getContext(), artist.getImages().getPlaceholder(),
                artist.getImages().getImage150(), imgArtist);

        // This copy is needed because the lambda can capture only an effectively final variable.
        Artist finalArtist = artist;
        artistContainer.setOnClickListener(v->{
            getBaseActivity().startFragment(ArtistFragment.newInstance(finalArtist.getId()));
        });

        btnFollow.setOnClickListener(v->{
            // The action depends on the current flag. The icon changes only after the server
            // replies, so quick repeated taps can send the same request twice.
            if (isFavored) unFollow();
            else follow();

        });

        btnOption.setOnClickListener(v->{
            album.onLongClick(getBaseActivity());
        });
        setupEditButton(album);
    }

    private void setupEditButton(Album album) {
        // getContext returns null once the fragment is detached, so the button is left untouched.
        if(getContext()==null) return;
        // Only admins or radio music managers see the edit button. For everyone else it is removed
        // from the layout.
        if (!AuthenticationUtils.isAdmin(getContext()) && !AuthenticationUtils.isRadioMusicManager(getContext())) {
            btnEdit.setVisibility(View.GONE);
        } else {
            btnEdit.setVisibility(View.VISIBLE);
            btnEdit.setOnClickListener(v -> {
                Fragment fragment = EditAlbumFragment.newInstance(album);
                // Request code 0 links the edit screen to the album fragment that is showing.
                fragment.setTargetFragment(listener.getFragment(), 0);
                getBaseActivity().startFragment(fragment);
            });
        }
    }

    @Override
    protected void setBtnFavorite() {
        // A favourite check that finishes before inflation would find no button here.
        if(btnFollow==null) return;
        if (isFavored) btnFollow.setImageResource(R.drawable.ic_love_fill);
        else btnFollow.setImageResource(R.drawable.ic_love_outline);
    }
    @Override
    protected void getTrackCallback() {
        // The link does nothing until the first track response succeeds with a non-null list.
        moreTrack.setOnClickListener(v -> {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.VERTICAL, false);
            // The new list screen is titled "Track" and loads through its own MoreTrackAdapter,
            // built from the album id, the service and the fragment's activity getter.
            SingleListFragment fragment = SingleListFragment.
                    newInstance("Track", new MoreTrackAdapter(albumId,
                            albumService, listener.getFragment()::getBaseActivity),
                            layoutManager);

            getBaseActivity().startFragment(fragment);
        });
    }
}
