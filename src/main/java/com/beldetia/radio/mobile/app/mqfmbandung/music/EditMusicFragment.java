/*
 * A form screen for editing an existing music entry's name, genre, lyrics and cover image, built
 * on BaseEditFragment. A newInstance factory stores the entry on the instance, and onCreate builds
 * authenticated music and album services. onCreateView binds the fields, pre-fills them from the
 * entry, and keeps mFinished in step with whether the name is filled. The uploadImage hook
 * optionally uploads a new cover first, then calls editMusic. editMusic chains two requests: the
 * music edit, then an album edit carrying the cover URL, in that order.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.music;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.album.model.AlbumRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AlbumService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.MusicService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.upload.UploadHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.fragment.BaseEditFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.music.model.MusicRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditMusicFragment extends BaseEditFragment {

    private EditText mEtName, mEtGenre, mEtTrack, mEtLyrics;
    /**
     * The entry being edited, assigned only by the newInstance factories; it stays null when the
     * no-argument factory is used.
     */
    Music mMusic;
    private MusicService mService;
    private AlbumService mAlbumService;
    /**
     * Index handed back unchanged to MusicListener.onEdited, so the caller can locate the edited
     * row.
     */
    private int position = 0;
    /**
     * True only when the three-argument factory receives a non-null Music.
     */
    private boolean isEdit = false;
    private MusicListener musicListener;

    /**
     * Callback for the screen that opened this fragment; onEdited receives the Music returned by
     * the server, not the local copy.
     */
    public interface MusicListener {
        void onCreated(Music music);

        void onEdited(Music music, int position);
    }

    public EditMusicFragment() {
    }

    public static EditMusicFragment newInstance() {
        // Passes a null Music, so isEdit stays false and no listener is attached.
        return newInstance(null, 0, null);
    }

    /**
     * The values go straight onto instance fields rather than into the arguments Bundle.
     */
    public static EditMusicFragment newInstance(Music music, int position, MusicListener musicListener) {
        EditMusicFragment fragment = new EditMusicFragment();
        fragment.mMusic = music;
        fragment.position = position;
        fragment.musicListener = musicListener;
        if (music != null) {
            fragment.isEdit = true;
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The services are created here, where the fragment is attached and getContext() can
        // supply a Context for the authenticated client.
        mService = ServiceGenerator.createServiceWithAuth(MusicService.class, getContext());
        mAlbumService =
                ServiceGenerator.createServiceWithAuth(AlbumService.class, getContext());

        // mEtName is only bound in onCreateView, so on first creation it is still null.
        // checkFinished would dereference it, which is why this guard is needed.
        if (mEtName != null)
            checkFinished();
    }

    @Override
    protected void checkFinished() {
        // Only the name is required: an empty name gives false and "A" gives true, while genre and
        // lyrics may stay blank.
        mFinished = !mEtName.getText().toString().isEmpty();
        tintMenu(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_music, container, false);
        mBtnChangePicture = view.findViewById(R.id.btn_change_picture);
        mEtName = view.findViewById(R.id.et_name);
        mEtGenre = view.findViewById(R.id.et_genre);
        mEtTrack = view.findViewById(R.id.et_track);
        mEtLyrics = view.findViewById(R.id.et_lyrics);
        mCoverArt = view.findViewById(R.id.img_cover_art);

        // A cover URI, set by newInstance(Music), takes priority and is loaded center-cropped.
        // Otherwise the entry's placeholder and medium cover are shown.
        if (mCoverArtUri != null)
            Glide.with(getContext()).load(mCoverArtUri).apply(
                    new RequestOptions().centerCrop()
            ).into(mCoverArt);
        else if (mMusic != null)
            PlaceholderUtil.into(
                    mCoverArt.getContext(),
                    mMusic.getPlaceholder(),
                    mMusic.getCoverImageMedium(),
                    mCoverArt
            );

        // Re-evaluates completeness after every edit, so the menu tint follows the name field as
        // the user types.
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

        if (mMusic != null) {
            mEtName.setText(mMusic.getName());
            mEtGenre.setText(mMusic.getGenre());
            mEtLyrics.setText(mMusic.getLyric());
            // Re-runs the check so the menu state matches the pre-filled name right away.
            checkFinished();
        }
        return view;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_edit_music_title);
    }

    @Override
    protected void uploadImage() {
        // No new picture data, so the upload is skipped and editMusic sends a null cover URL to
        // the album.
        if (mCoverArtData == null) {
            editMusic(null);
        } else {
            // Uploads the chosen image first; its returned URL becomes the album cover in
            // editMusic.
            UploadHelper.toAlbum(getContext())
                    .file(mCoverArtData)
                    .setUploadResult(new UploadHelper.UploadResult() {
                        @Override
                        public void onSuccess(String url) {
                            if (mMusic != null) {
                                editMusic(url);
                            }
                            mProcessing = false;
                        }

                        @Override
                        public void onFailed() {
                            // Both guards cover a callback that arrives after the dialog or the
                            // fragment's Context is gone.
                            if (dialogUploadProgress != null)
                                dialogUploadProgress.dismiss();
                            if (getContext() != null)
                                Toast.makeText(
                                        getContext(), getString(R.string.network_failure), Toast.LENGTH_SHORT)
                                        .show();
                            mProcessing = false;
                        }
                    }).start();
        }
    }

    private void editMusic(String image) {
        // Labels the progress dialog with the name as it was before this edit.
        dialogUploadProgress.tag(mMusic.getName(), "Updating");
        MusicRequest musicRequest = new MusicRequest();
        AlbumRequest albumRequest = new AlbumRequest();
        musicRequest.setName(mEtName.getText().toString());
        // Blank lyrics or genre are left unset on the request instead of being set to empty
        // strings.
        if (!mEtLyrics.getText().toString().isEmpty())
            musicRequest.setLyrics(mEtLyrics.getText().toString());
        if (!mEtGenre.getText().toString().isEmpty())
            musicRequest.setGenre(mEtGenre.getText().toString());
        // The cover image belongs to the album, so it is updated through the album service
        albumRequest.setCoverArtS(image);
        // The album edit is sent only after the music edit succeeds, and it uses
        // mMusic.getAlbumId(). The listener fires and the fragment closes only when both requests
        // succeed. The listener then receives the Music from the first response.
        mService.editMusic(mMusic.getId(), musicRequest).enqueue(new Callback<Music>() {
            @Override
            public void onResponse(Call<Music> call, Response<Music> response) {
                if (response.isSuccessful()) {
                    final Music edited = response.body();
                    mAlbumService.editAlbum(mMusic.getAlbumId(), albumRequest)
                            .enqueue(new Callback<Album>() {
                                @Override
                                public void onResponse(Call<Album> call, Response<Album> response) {
                                    if (response.isSuccessful()) {
                                        if (musicListener != null)
                                            musicListener.onEdited(edited, position);
                                        if (getBaseActivity() != null)
                                            getBaseActivity().finishFragment(EditMusicFragment.this);
                                    } else {
                                        Toast.makeText(getContext(), getString(R.string.network_failure),
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                    mProcessing = false;
                                    dialogUploadProgress.dismiss();
                                }

                                @Override
                                public void onFailure(Call<Album> call, Throwable t) {
                                    if (getContext() != null)
                                        Toast.makeText(getContext(), getString(R.string.network_failure),
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    mProcessing = false;
                                    dialogUploadProgress.dismiss();
                                }
                            });
                } else {
                    // Reached when the music edit returns a non-2xx status; the album edit is
                    // never sent in this case.
                    Toast.makeText(getContext(), getString(R.string.network_failure),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                mProcessing = false;
                dialogUploadProgress.dismiss();
            }

            @Override
            public void onFailure(Call<Music> call, Throwable t) {
                // Network or conversion failure of the music edit; the toast is skipped if the
                // fragment has been detached.
                if (getContext() != null)
                    Toast.makeText(getContext(), getString(R.string.network_failure),
                            Toast.LENGTH_SHORT)
                            .show();
                mProcessing = false;
                dialogUploadProgress.dismiss();
            }
        });
    }

    @Override
    protected void showImageChooser() {
        // Opens the image picker with this fragment as host, so the picked result comes back to
        // this fragment.
        easyImage.openChooser(this);
    }

    /**
     * Requires a non-null music, because its cover getters are called at once. The medium cover
     * becomes mCoverArtUri, so onCreateView takes the Glide branch. isEdit and the listener are
     * left at their defaults.
     */
    public static EditMusicFragment newInstance(Music music) {
        Bundle args = new Bundle();
        EditMusicFragment fragment = new EditMusicFragment();
        fragment.setArguments(args);

        fragment.mMusic = music;
        fragment.mCoverArtUri = Uri.parse(music.getCoverImageMedium());
        // Falls back to the extra-large cover when the entry has no original image.
        fragment.mCoverArtOri = Uri.parse(music.getImageOri() != null ? music.getImageOri() : music.getCoverImageExtraLarge());
        return fragment;
    }
}
