/*
 * Shows one library category for an account by picking a presenter from a numeric type and letting
 * that presenter build the whole view. newInstance puts the account id and type into the arguments
 * bundle, and onCreate reads them back before initPresenter runs, so a recreated fragment ends up
 * with the same presenter. onCreateView only returns what the presenter inflates. Playlist create
 * and update callbacks are forwarded to that same presenter. Presenters reach the host activity
 * through the listener field.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.interfaces.TargetFragmentCreatePlaylist;
import com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.library.adapter.FavoritesAlbumAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.library.adapter.FavoritesArtistAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.library.adapter.FavoritesMusicAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.library.adapter.FavoritesPlaylistAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.library.adapter.FavoritesSeriesAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.library.adapter.PrivateDocAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.library.presenter.BaseLibraryDetailPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.library.presenter.LibraryDetailPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.library.presenter.LibraryPodcastTabLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.library.presenter.LibraryRadioDetailPresenter;

public class LibraryDetailFragment extends BaseFragment implements TargetFragmentCreatePlaylist {

    /**
     * Chooses the presenter in initPresenter. Values 0 to 7 and 9 have cases, and any other value
     * leaves the presenter unset.
     */
    int type;
    String accountId;


    /**
     * Handed to every presenter so it can reach the host activity through this fragment. Selection
     * events are ignored here.
     */
    LibraryFragmentListener libraryFragmentListener = new LibraryFragmentListener() {
        @Override
        public void onSelect(int position) {

        }

        @Override
        public BaseActivity getBaseActivity() {
            return LibraryDetailFragment.this.getBaseActivity();
        }
    };

    /**
     * The bundle keys "accountId" and "type" must match the keys onCreate reads. The fields are
     * also set directly, but onCreate overwrites them from the bundle.
     */
    public static LibraryDetailFragment newInstance(@NonNull String accountId, int type) {
        LibraryDetailFragment fragment = new LibraryDetailFragment();
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.accountId = accountId;
        fragment.type = type;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates the fragment it uses the no-argument constructor, so the
        // fields start empty and only this bundle restores them. Without arguments the fields keep
        // whatever newInstance assigned.
        Bundle args = getArguments();
        if (args != null) {
            accountId = args.getString("accountId");
            type = args.getInt("type");
        }

        // Must run after accountId and type are restored, because both feed the switch and the
        // presenter constructors, and before onCreateView, which dereferences the presenter.
        initPresenter();
    }

    /**
     * Assigned once in initPresenter and then used by onCreateView and the playlist callbacks.
     */
    private BaseLibraryDetailPresenter libraryDetailPresenter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return libraryDetailPresenter.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Types 0, 1, 2, 5, 6, 7 and 9 pair LibraryDetailPresenter with an adapter chosen by type, and
     * 5 and 7 both get FavoritesPlaylistAdapter. Type 3 uses a radio presenter with no adapter,
     * and type 4 uses a tab-layout presenter. For example, type 2 builds a FavoritesAlbumAdapter
     * and passes it, with accountId and 2, to LibraryDetailPresenter.
     */
    private void initPresenter(){
        switch (type){
            case 0:{
                // getBaseActivity is called from onCreate, when the fragment is already attached
                // to its host.
                FavoritesMusicAdapter favoritesMusicAdapter = new FavoritesMusicAdapter(getBaseActivity());
                libraryDetailPresenter = new LibraryDetailPresenter(accountId, this.type, favoritesMusicAdapter, libraryFragmentListener);
                break;
            }

            case 1:{
                FavoritesArtistAdapter favoritesArtistAdapter = new FavoritesArtistAdapter(getBaseActivity());
                libraryDetailPresenter = new LibraryDetailPresenter(accountId, this.type, favoritesArtistAdapter, libraryFragmentListener);
                break;
            }

            case 2:{
                FavoritesAlbumAdapter favoritesAlbumAdapter = new FavoritesAlbumAdapter(getBaseActivity());
                libraryDetailPresenter = new LibraryDetailPresenter(accountId, this.type, favoritesAlbumAdapter, libraryFragmentListener);
                break;
            }

            case 3:{
                libraryDetailPresenter = new LibraryRadioDetailPresenter(accountId, libraryFragmentListener);
                break;
            }

            case 4:{
                // Passes the child fragment manager so that any fragments this presenter hosts are
                // nested inside this fragment's lifecycle.
                libraryDetailPresenter = new LibraryPodcastTabLayout(accountId, this.type, libraryFragmentListener, getChildFragmentManager());
                break;
            }

            case 5:{
                FavoritesPlaylistAdapter favoritesPlaylistAdapter = new FavoritesPlaylistAdapter(getBaseActivity());
                libraryDetailPresenter = new LibraryDetailPresenter(accountId, this.type, favoritesPlaylistAdapter, libraryFragmentListener);
                break;
            }

            // Case order inside a switch does not affect matching, so 9 listed before 6 changes
            // nothing.
            case 9:{
                PrivateDocAdapter privateDocAdapter = new PrivateDocAdapter(getBaseActivity());
                libraryDetailPresenter = new LibraryDetailPresenter(accountId, this.type, privateDocAdapter, libraryFragmentListener);
                break;
            }
            case 6:{
                FavoritesSeriesAdapter favoritesSeriesAdapter = new FavoritesSeriesAdapter(getBaseActivity());
                libraryDetailPresenter = new LibraryDetailPresenter(accountId, this.type, favoritesSeriesAdapter, libraryFragmentListener);
                break;
            }

            case 7:{
                FavoritesPlaylistAdapter favoritesPlaylistAdapter = new FavoritesPlaylistAdapter(getBaseActivity());
                libraryDetailPresenter = new LibraryDetailPresenter(accountId, this.type, favoritesPlaylistAdapter, libraryFragmentListener);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onPlaylistCreated(Playlist playlist) {
        // The playlist goes straight to the presenter's addItem.
        libraryDetailPresenter.addItem(playlist);
    }

    @Override
    public void onPlaylistUpdate(Playlist playlist) {
        // Forwards the edited playlist to the presenter's updateItem.
        libraryDetailPresenter.updateItem(playlist);
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int resId) {

    }
}
