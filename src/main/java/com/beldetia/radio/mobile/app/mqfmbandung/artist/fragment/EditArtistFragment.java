/*
 * Edits an existing artist's name, country, description, genre and cover picture, and sends the
 * changes to the server. newInstance passes the artist both as a field and as a parcelled
 * argument. onCreateView fills the form, and a watcher on the name field calls checkFinished,
 * which marks the edit as finished only while the name is non-empty. uploadImage first uploads any
 * new cover data, then editArtist sends the edit request with the returned artwork value or with
 * null. A successful response closes the fragment; a failed one shows a toast and resets the
 * processing flag.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ArtistService;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.model.ArtistRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.upload.UploadHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.fragment.BaseEditFragment;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditArtistFragment extends BaseEditFragment implements View.OnClickListener{

	private EditText mEtName, mEtDescription,mEtCountry,mEtGenre;

	private ArtistService mService;

	Artist mArtist;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
		// newInstance sets mArtist directly, but a recreated fragment starts with the field null,
		// so the artist is restored from the parcelled "artist" argument.
		if (mArtist == null) mArtist = Parcels.unwrap(getArguments().getParcelable("artist"));
		mService     = ServiceGenerator.createServiceWithAuth(ArtistService.class, getContext());

		mFinished = false;
		mProcessing = false;
		// The views exist only after onCreateView has run, so checkFinished, which reads mEtName,
		// is skipped on a first creation.
		if (mEtName != null){
			checkFinished();
		}
	}

	@Override
	protected void checkFinished() {
		// For example, a blank name gives an empty string, so mFinished becomes false and tintMenu
		// can show the done action as unavailable.
		mFinished = !mEtName.getText().toString().isEmpty();
		tintMenu(getContext());
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_edit_artist, container, false);
		mBtnChangePicture =(Button)v.findViewById(R.id.btn_change_picture);
		mEtName = (EditText) v.findViewById(R.id.et_name);
		mEtDescription = (EditText) v.findViewById(R.id.et_description);
		mEtCountry = (EditText) v.findViewById(R.id.et_country);
		mEtGenre = (EditText) v.findViewById(R.id.et_genre);
		mCoverArt =(ImageView)v.findViewById(R.id.img_cover_art);

		// A picture URI already set, such as the medium cover from newInstance, takes priority
		// over the artist placeholder.
		if (mCoverArtUri!= null){
			Glide.with(getContext())
					.load(mCoverArtUri)
					.apply(new RequestOptions()
							.centerCrop())
					.into(mCoverArt);
		}else if (mArtist != null){
			PlaceholderUtil.into(mCoverArt.getContext(), mArtist.getPlaceholder(), mArtist.getCoverImageMedium(), mCoverArt);
		}

		mEtName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				checkFinished();
			}
		});


		mBtnChangePicture.setOnClickListener(this);
		mDefaultTextColor = ContextCompat.getColor(getContext(), R.color.greyish_brown);
		mSelectedTextColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
		// Only the name is prefilled; the description, country and genre fields start empty and
		// are sent only if the user types in them.
		if (mArtist != null){
			mEtName.setText(mArtist.getName());
			checkFinished();
		}

		return v;
	}

	@Override
	public String getFragmentTitle(Context context) {
		return context.getString(R.string.fragment_edit_artist_title);
	}


	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		inflater.inflate(R.menu.menu_ok, menu);
		// Keeps the done item so that later tintMenu calls from checkFinished can recolour it.
		mActionDone = menu.findItem(R.id.action_done);
		tintMenu(getContext());
	}

	private void editArtist(String artworks){
		dialogUploadProgress.tag(mEtName.getText().toString(),"Updating");
		ArtistRequest request = new ArtistRequest();
		request.setName(mEtName.getText().toString());


		// Empty optional fields are left unset in the request instead of being sent as empty
		// strings.
		if (!mEtCountry.getText().toString().isEmpty()){
			request.setCountry(mEtCountry.getText().toString());
		}
		if (!mEtDescription.getText().toString().isEmpty()){
			request.setDescription(mEtDescription.getText().toString());
		}
		if (!mEtGenre.getText().toString().isEmpty()){
			request.setGenre(mEtGenre.getText().toString());
		}
		// artworks is null when uploadImage found no new picture data.
		request.setCoverArtS(artworks);

		// Needs mArtist to be non-null, because its id selects which artist the server updates.
		Call<Artist> artistCall = mService.editArtist(mArtist.getId(), request);

		artistCall.enqueue(new Callback<Artist>() {
			@Override
			public void onResponse(Call<Artist> call, Response<Artist> response) {
				// Clearing the processing flag lets the user submit again, whatever the response
				// status.
				mProcessing = false;

				dialogUploadProgress.dismiss();
				if (!response.isSuccessful()) {
					Toast.makeText(getContext(), getString(R.string.network_failure),Toast.LENGTH_SHORT).show();
				}else{
					// The fragment may already be detached when the response arrives, so it is
					// closed only if the base activity is still present.
					if (getBaseActivity() != null) {
						EditArtistFragment.this.getBaseActivity().finishFragment(EditArtistFragment.this);
					}

				}
			}

			@Override
			public void onFailure(Call<Artist> call, Throwable t) {
				// The toast is skipped when the fragment no longer has a context.
				if (getContext()!= null) {
					Toast.makeText(getContext(), getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
				}
				mProcessing = false;
				dialogUploadProgress.dismiss();
			}
		});

	}

	public static EditArtistFragment newInstance(Artist artist) {
		Bundle args = new Bundle();
		args.putParcelable("artist", Parcels.wrap(Artist.class, artist));
		EditArtistFragment fragment = new EditArtistFragment();
		fragment.setArguments(args);
		fragment.mArtist = artist;
		// Using the medium cover here makes onCreateView load it with Glide instead of the
		// placeholder.
		fragment.mCoverArtUri = Uri.parse(artist.getCoverImageMedium());
		String ori = artist.getImageOri();

		// Falls back to the extra-large cover when the artist has no original image; for example,
		// a null getImageOri leads to getCoverImageExtraLarge being parsed.
		fragment.mCoverArtOri = Uri.parse(ori != null?ori:artist.getCoverImageExtraLarge());
		return fragment;
	}

	@Override
	protected void showImageChooser() {
		// The chooser is not opened when easyImage is null.
		if (easyImage != null) {
			easyImage.openChooser(this);
		}
	}

	@Override
	protected void uploadImage() {

		// With picture data present, editArtist waits until the upload succeeds and receives the
		// upload's artworks string. Without it, the edit is sent at once with no cover change.
		if (mCoverArtData != null){
			UploadHelper.toArtist(getContext()).file(mCoverArtData).setUploadResult(new UploadHelper.UploadResult() {
				@Override
				public void onSuccess(String artworks) {
					editArtist(artworks);
				}

				@Override
				public void onFailed() {
					// The progress dialog may not exist yet, so it is dismissed only when
					// non-null.
					if (dialogUploadProgress != null) {
						dialogUploadProgress.dismiss();
					}
					if (getContext() != null) {
						Toast.makeText(getContext(), getString(R.string.network_failure),Toast.LENGTH_SHORT).show();
					}
					mProcessing = false;
				}
			}).start();
		} else {
			editArtist(null);
		}
	}

	@Override
	public void onDestroyView() {
		// Removes every child of the container that holds this fragment's view before the base
		// class tears the view down.
		if (getView() != null && getView().getParent() != null) {
			((ViewGroup) getView().getParent()).removeAllViews();
		}
		super.onDestroyView();
	}
}
