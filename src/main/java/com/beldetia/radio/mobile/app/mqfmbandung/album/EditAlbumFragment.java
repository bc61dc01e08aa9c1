/*
 * Lets the user edit an existing album's name and cover image. `newInstance` stores the album and
 * its cover URIs on the fragment. `onCreateView` shows the cover, fills in the name and rechecks
 * the done state on every edit. When the edit runs, `uploadImage` first uploads any newly chosen
 * cover data. It then hands a cover URL to `editAlbum`, which sends the update and clears
 * `mProcessing` and the progress dialog whichever way the call ends.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.album.model.AlbumRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AlbumService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.upload.UploadHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.fragment.BaseEditFragment;

public class EditAlbumFragment extends BaseEditFragment {
	/**
	 * Assigned directly by `newInstance`, not read from the arguments bundle.
	 */
	Album mAlbum;
	private EditText mEtName;

	private AlbumService mService;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mService = ServiceGenerator.createServiceWithAuth(AlbumService.class, getContext());
		// `onCreate` normally runs before `onCreateView`, so the field may not be bound yet, and
		// `checkFinished` would dereference null.
		if(mEtName != null){
			checkFinished();
		}
	}

	@Override
	protected void checkFinished() {
		// The form counts as finished only when the name is non-empty, so a blank name leaves
		// `mFinished` false. The menu is then re-tinted to match.
		mFinished = !mEtName.getText().toString().isEmpty();
		tintMenu(getContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_edit_album, container, false);
		mBtnChangePicture=view.findViewById(R.id.btn_change_picture);
		mEtName=view.findViewById(R.id.et_name);
		mCoverArt = view.findViewById(R.id.img_cover_art);

		// A set `mCoverArtUri` wins and is loaded centre-cropped. Only without it does the album's
		// placeholder and medium cover get used.
		if(mCoverArtUri != null){
			Glide.with(getContext())
					.load(mCoverArtUri)
					.apply(new RequestOptions().centerCrop())
					.into(mCoverArt);

		} else if(mAlbum != null){
			PlaceholderUtil.into(mCoverArt.getContext(), mAlbum.getPlaceholder(), mAlbum.getCoverImageMedium(), mCoverArt);
		}

		// Every edit re-evaluates whether the name is non-empty.
		mEtName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				checkFinished();
			}
		});

		mBtnChangePicture.setOnClickListener(this);
		mDefaultTextColor = ContextCompat.getColor(getContext(), R.color.greyish_brown);
		mSelectedTextColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);

		// Prefills the album's current name so the done state reflects it right away.
		if(mAlbum != null){
			mEtName.setText(mAlbum.getName());
			checkFinished();
		}


		return view;
	}

	@Override
	public String getFragmentTitle(Context context) {
		return context.getString(R.string.fragment_edit_album_title);
	}

	@Override
	protected void uploadImage() {
		// New image bytes are uploaded first, and the resulting URL is sent with the edit.
		if(mCoverArtData != null){
			UploadHelper.toAlbum(getContext()).file(mCoverArtData).setUploadResult(new UploadHelper.UploadResult() {
				@Override
				public void onSuccess(String data) {
					editAlbum(data);
				}

				@Override
				public void onFailed() {
					// If the upload fails, the album's existing original image URL is sent so the
					// name change still goes through.
					editAlbum(mAlbum.getImages().getImageOri());
				}
			}).start();
		} else {
			// Without new image data, a null cover URL is sent.
			editAlbum(null);
		}
	}

	private void editAlbum(String coverArtUrl){
		dialogUploadProgress.tag(mEtName.getText().toString(), "Updating");
		AlbumRequest album = new AlbumRequest();
		album.setName(mEtName.getText().toString());
		album.setCoverArtS(coverArtUrl);
		// Updates by album id. Success closes this fragment, while an error shows a toast and
		// keeps the form open.
		mService.editAlbum(mAlbum.getId(), album).enqueue(new ResponseHelper<Album>() {
			@Override
			public void onSuccess(Album data) {
				mProcessing = false;
				dialogUploadProgress.dismiss();
				getBaseActivity().finishFragment(EditAlbumFragment.this);
			}

			@Override
			public void onError(String message) {
				mProcessing = false;
				dialogUploadProgress.dismiss();
				Toast.makeText(getContext(), getString(R.string.network_failure), Toast.LENGTH_SHORT).show();

			}
		});
	}

	private void updateTargetFragment(){
		// Asks the album list to reload when it is the target fragment.
		if(getTargetFragment() instanceof AlbumFragment){
			((AlbumFragment) getTargetFragment()).getData();
		}
	}

	public static EditAlbumFragment newInstance(Album album){
		Bundle args = new Bundle();
		EditAlbumFragment fragment = new EditAlbumFragment();
		fragment.setArguments(args);
		fragment.mAlbum = album;
		// `getCoverImageMedium()` must be non-null, because `Uri.parse` throws on null. The
		// original image falls back to the extra-large cover.
		fragment.mCoverArtUri = Uri.parse(album.getCoverImageMedium());
		fragment.mCoverArtOri = Uri.parse(null != album.getImageOri() ? album.getImageOri() : album.getCoverImageExtraLarge());
		return fragment;
	}

	@Override
	protected void showImageChooser() {
		// The chooser opens only when the image picker exists.
		if (easyImage!=null)
			easyImage.openChooser(EditAlbumFragment.this);
	}

	@Override
	public void onDestroyView() {
		// Removes the views from the parent container before the base teardown.
		if (getView() != null && getView().getParent() != null) {
			((ViewGroup) getView().getParent()).removeAllViews();
		}
		super.onDestroyView();
	}
}
