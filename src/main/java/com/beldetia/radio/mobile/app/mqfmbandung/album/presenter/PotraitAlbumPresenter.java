/*
 * Builds and drives the portrait album screen. onCreateView inflates the layout once, connects the
 * track list and similar-album list to the base class adapters, and ties the collapsing app bar's
 * position to header fading, title motion, body offset and cover size. bindData fills in the name,
 * artist, images and click actions from an Album, and returns early if the view has not been
 * inflated yet. Follow state, edit rights and the more-tracks link are applied through the base
 * class hooks.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album.presenter;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.svaraPage.SvaraHeaderPageHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.SingleListFragment;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PotraitAlbumPresenter extends BaseAlbumPresenter {

	private View view;
	private TextView tvName, tvArtist;
	private ImageView imgAlbum, imgArtist;
	private ImageView imgBgBlur;
	private View titleBackground, bgStatusBar;
	private View contentContainer;
	private View btnEdit;
	private View btnOption;
	
	private ImageView btnFollow;
	
	/**
	 * Last app bar Y that was handled, so the offset listener skips repeated callbacks at the same
	 * position.
	 */
	private float prevY = 0;
	private SvaraHeaderPageHelper svaraHeader;

	private View containerShufflePlay;
	private View artistContainer;

	private View moreTrack;

	public PotraitAlbumPresenter(AlbumFragment.AlbumFragmentListener listener) {
		super(listener);
		svaraHeader = new SvaraHeaderPageHelper(getContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The inflated view is kept and returned on later calls, so the view lookups and listeners
		// are set up only once per presenter.
		if (view != null)
			return view;

		view = inflater.inflate(R.layout.fragment_album2, container, false);

		View btnBack = view.findViewById(R.id.btnBack);
		artistContainer = view.findViewById(R.id.artistContainer);
		AppBarLayout appBarLayout = view.findViewById(R.id.appBarAlbum);
		titleBackground = view.findViewById(R.id.titleBackground);
		bgStatusBar = view.findViewById(R.id.bgStatusBar);
		tvName = view.findViewById(R.id.tvName);
		FontHelper.Bold(getContext(), tvName);
		tvArtist = view.findViewById(R.id.tvArtist);
		FontHelper.Bold(getContext(), tvArtist);

		imgAlbum = view.findViewById(R.id.imgAlbum);
		imgArtist = view.findViewById(R.id.imgArtist);
		imgBgBlur = view.findViewById(R.id.imgBgBlur);

		containerShufflePlay = view.findViewById(R.id.containerShufflePlay);
		View btnShufflePlay = view.findViewById(R.id.btnShufflePlay);
		contentContainer = view.findViewById(R.id.contentContainer);

		btnFollow = view.findViewById(R.id.btnFollow);
		btnOption = view.findViewById(R.id.btnOption);
		btnEdit = view.findViewById(R.id.btnEdit);
		moreTrack = view.findViewById(R.id.moreTrack);

		TextView txtTracks = view.findViewById(R.id.txtTracks);
		FontHelper.Bold(getContext(), txtTracks);
		TextView txtSimillar = view.findViewById(R.id.txtSimillar);
		FontHelper.Bold(getContext(), txtSimillar);

		RecyclerView rvTracks = view.findViewById(R.id.rvTracks);
		RecyclerView rvAlbums = view.findViewById(R.id.rvAlbums);

		tvName.setSelected(true);

		rvTracks.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		rvTracks.setAdapter(trackAdapter);
		// Nested scrolling is off so both lists move with the surrounding scrolling layout instead
		// of scrolling on their own.
		rvTracks.setNestedScrollingEnabled(false);

		rvAlbums.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		rvAlbums.setAdapter(albumAdapter);
		rvAlbums.setNestedScrollingEnabled(false);

		btnShufflePlay.setOnClickListener(view -> {
			if (trackAdapter.getAll().isEmpty())
				return;

			List<PlayableModel> playables = new ArrayList<>();

			for (ModelWithAction item : trackAdapter.getAll()) {
				// A single non-playable item cancels the whole shuffle action rather than playing
				// a partial list.
				if (!(item instanceof PlayableModel)) {
					return;
				}

				// Each track is tagged with this album as its source before it goes to the player,
				// and this changes the adapter's own items.
				item.setSourceContentId(albumId);
				item.setSourceContentType("Album");

				playables.add((PlayableModel) item);
			}

			if (playables.isEmpty())
				return;

			// Playback starts from the first track in adapter order.
			getBaseActivity().Play(playables, 0);
		});

		btnBack.setOnClickListener(view -> getBaseActivity().onBackPressed());
		appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
			// The context is checked because the resources used below come from it.
			if (prevY != appBarLayout1.getY() && getContext() != null) {
				prevY = appBarLayout1.getY();
				// percentage is the bar's Y divided by its total scroll range. For example, a Y of
				// -150 with a 300 pixel range gives -0.5, which the calls below turn into header
				// alpha, title position, body margins and cover margins.
				float percentage = appBarLayout1.getY() / appBarLayout1.getTotalScrollRange();

				svaraHeader.computeAlpha(percentage, titleBackground, bgStatusBar);
				svaraHeader.moveTitle(percentage, getContext().getResources(), tvName);

				Resources resources = getContext().getResources();

				moveBody(percentage, resources);
				resizeCover(percentage, resources);
			}
		});

		// Runs last so every view it may touch, such as btnFollow, has already been found.
		checkFavorite();

		return view;
	}

	@Override
	protected void bindData(Album album) {
		// tvName is null until onCreateView has run, so binding before inflation is ignored.
		if (tvName == null)
			return;

		tvName.setText(album.getName());

		Artist artist;
		// Only the first artist is shown, and a new empty Artist is used when the album lists
		// none.
		if (album.getArtists() != null && !album.getArtists().isEmpty()) {
			artist = album.getArtists().get(0);
		} else {
			artist = new Artist();
		}

		tvArtist.setText(artist.getName());

		PlaceholderUtil.into(getContext(), album.getImages().getPlaceholder(), album.getImages().getImage640(), imgAlbum);
		PlaceholderUtil.into(getContext(), artist.getImages().getPlaceholder(), artist.getImages().getImage150(), imgArtist);

		// The background uses the small 150 image, blurred with radius 25 and sampling 3.
		Glide.with(imgBgBlur)
				.load(album.getImages().getImage150())
				.apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
				.into(imgBgBlur);

		Artist finalArtist = artist;
		artistContainer.setOnClickListener(view -> getBaseActivity().startFragment(ArtistFragment.newInstance(finalArtist.getId())));

		btnFollow.setOnClickListener(view -> {
			// isFavored is read at click time, so the toggle follows the current state rather than
			// the state at bind time.
			if (isFavored) {
				unFollow();
			} else {
				follow();
			}
		});

		btnOption.setOnClickListener(view -> album.onLongClick(getBaseActivity()));
		setupEditButton(album);
	}

	private void setupEditButton(Album album) {
		if (getContext() == null)
			return;

		// Editing is offered only to admins or radio music managers, and everyone else has the
		// button hidden.
		if (AuthenticationUtils.isAdmin(getContext()) || AuthenticationUtils.isRadioMusicManager(getContext())) {
			btnEdit.setVisibility(View.VISIBLE);
			btnEdit.setOnClickListener(view -> {
				Fragment fragment = EditAlbumFragment.newInstance(album);
				// The album fragment is set as the target so the edit screen can refer back to it.
				fragment.setTargetFragment(listener.getFragment(), 0);
				getBaseActivity().startFragment(fragment);
			});
		} else {
			btnEdit.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setBtnFavorite() {
		// Can run before onCreateView, while btnFollow is still null.
		if (btnFollow == null)
			return;

		if (isFavored) {
			btnFollow.setImageResource(R.drawable.ic_love_fill);
		} else {
			btnFollow.setImageResource(R.drawable.ic_love_outline);
		}
	}

	@Override
	protected void getTrackCallback() {
		// moreTrack is assigned only in onCreateView, so this hook must run after the view is
		// inflated.
		moreTrack.setOnClickListener(view -> {
			RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
			// The adapter gets albumId and albumService so it can page the tracks itself. It also
			// gets a method reference, so the base activity is looked up when it is needed rather
			// than now.
			SingleListFragment fragment = SingleListFragment.newInstance("Track", new MoreTrackAdapter(albumId, albumService, listener.getFragment()::getBaseActivity), layoutManager);
			getBaseActivity().startFragment(fragment);
		});
	}

	private void moveBody(float percentage, Resources resources) {
		// Margins are converted from dp to pixels on each call, so they follow the current display
		// density.
		int normalMarginShufflePlay = PixelHelper.dpToPixel(-48f, resources.getDisplayMetrics());
		int normalMarginContainer = PixelHelper.dpToPixel(-20f, resources.getDisplayMetrics());
		int offsetMargin = PixelHelper.dpToPixel(35f, resources.getDisplayMetrics());

		CoordinatorLayout.LayoutParams paramsShufflePlay = (CoordinatorLayout.LayoutParams) containerShufflePlay.getLayoutParams();
		CoordinatorLayout.LayoutParams paramsContainer = (CoordinatorLayout.LayoutParams) contentContainer.getLayoutParams();

		// Both margins shift by percentage times 35dp from their rest values. At 0 the shuffle row
		// sits at -48dp and the content at -20dp; at -1 they become -83dp and -55dp.
		paramsShufflePlay.topMargin = (int) (normalMarginShufflePlay + (percentage * offsetMargin));
		containerShufflePlay.setLayoutParams(paramsShufflePlay);

		paramsContainer.topMargin = (int) (normalMarginContainer + (percentage * offsetMargin));
		contentContainer.setLayoutParams(paramsContainer);
	}

	private void resizeCover(float percentage, Resources resources) {

		int normalMargin = PixelHelper.dpToPixel(80f, resources.getDisplayMetrics());
		// Because the offset is minus the rest margin, each side margin works out to 80dp times
		// one plus percentage: 80dp at 0, 40dp at -0.5 and 0 at -1.
		int offsetMargin = -normalMargin;

		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imgAlbum.getLayoutParams();

		// Both sides get the same value, so the cover shrinks or grows evenly.
		params.rightMargin = params.leftMargin = (int) (normalMargin - (percentage * offsetMargin));

		imgAlbum.setLayoutParams(params);

	}
}
