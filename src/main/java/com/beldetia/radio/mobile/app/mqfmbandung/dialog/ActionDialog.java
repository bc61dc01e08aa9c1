/*
 * Shows a dialog for one data item: a header with title, subtitles and cover art, and a list of
 * options supplied by a DialogActionManager. The factories put a numeric type code and a
 * Parceler-wrapped item into the arguments, and set the click callback and adapter position
 * directly on fields. onAttach stores the host BaseActivity. onCreate then picks a manager by type
 * code, builds the options adapter and asks the manager to load actions, which reach the adapter
 * through mLoadListener. onCreateView fills the header from the manager and from the unwrapped
 * item.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmCoverImage;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import java.util.List;

import org.parceler.Parcels;

import timber.log.Timber;

public class ActionDialog extends BaseDialog {

    /**
     * EXTRA_DATA holds a Parcels-wrapped model, and every reader unwraps it again with
     * Parcels.unwrap rather than keeping a decoded copy.
     */
    public static final String EXTRA_DATATYPE = "DATATYPE";
    public static final String EXTRA_DATA = "DATAINT";
    public static final String EXTRA_POS = "POSITION";

    private DialogActionManager mActionManager;
    private RecyclerView mRecyclerView;
    private TextView mTvTitle, mTvSubtitle1, mTvSubtitle2, mTvSubtitle3;
    private ImageView mCoverArt;
    private BaseActivity mActivity;

    private DialogOptionsAdapter mOptionsAdapter;
    private int mDataType;
    /**
     * Adapter position of the item in the caller's list, handed unchanged to most managers; it is
     * 0 when the short factory is used.
     */
    private int dataPosition;
    /**
     * Set directly by the PlayableModel factory, so case 9 in onCreate can use this instance
     * instead of unwrapping the argument.
     */
    PlayableModel playableModel;

    private DialogActionManager.ClickOnDialog mClickOnDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_more_options, container, false);
        mRecyclerView = (RecyclerView) layout.findViewById(R.id.rv_content);
        // mOptionsAdapter already exists here because onCreate runs before onCreateView.
        mRecyclerView.setAdapter(mOptionsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mTvTitle = (TextView) layout.findViewById(R.id.tv_title);
        FontHelper.Bold(getContext(), mTvTitle);
        mTvSubtitle1 = (TextView) layout.findViewById(R.id.tv_subtitle_1);
        mTvSubtitle2 = (TextView) layout.findViewById(R.id.tv_subtitle_2);
        mTvSubtitle3 = (TextView) layout.findViewById(R.id.tv_subtitle_3);
        mCoverArt = (ImageView) layout.findViewById(R.id.img_cover_art);

        // Subtitle 2 is always shown and subtitle 3 always hidden, whatever the type.
        mTvSubtitle2.setVisibility(View.VISIBLE);
        mTvSubtitle3.setVisibility(View.GONE);

        // The header stays unfilled when onCreate matched no type code and left the manager null.
        if (mActionManager != null) {
            mTvTitle.setText(mActionManager.getFirstLine(getActivity()));
            mTvSubtitle1.setText(mActionManager.getSecondLIne(getActivity()));

            // playlist
            if (mDataType == 7) {
                // For playlists the second line is rebuilt as HTML, "by" plus the owner text in a
                // coloured font tag, replacing the plain text set just above.
                mTvSubtitle1.setText(Html.fromHtml("by <font color='#41ABDE'>" + mActionManager.getSecondLIne(getActivity()) + "</font>"));
                mTvSubtitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The playlist is unwrapped again from the arguments to read its owner id,
                        // the profile fragment is opened through the host activity, and the dialog
                        // closes.
                        mActivity.startFragment(UserProfileFragment.newInstance(((Playlist) Parcels.unwrap(getArguments().getParcelable(EXTRA_DATA))).getOwner().getId()));
                        dismiss();
                    }
                });
            }

            // The same argument is read as ModelWithAction for every type, so each wrapped model
            // must implement it; index 2 of getLines fills subtitle 2.
            ModelWithAction obj = Parcels.unwrap(getArguments().getParcelable(EXTRA_DATA));
            if (obj != null) {
                mTvSubtitle2.setText((CharSequence) obj.getLines().get(2));
            }

            // A locally stored cover keyed by album id is preferred over the network image, but
            // only for PlayableModel items.
            Bitmap localCoverImage = null;
            if (obj instanceof PlayableModel) {
                localCoverImage = RealmCoverImage.getImage(((PlayableModel) obj).getAlbumId());
            }

            if (localCoverImage != null) {
                Glide.with(this).load(localCoverImage).into(mCoverArt);
            } else {
                // The manager's cover path is made absolute with appendApiUrl and loaded only if
                // verifyUrl accepts it; otherwise the image view keeps whatever the layout gives
                // it.
                String coverImageUrl = UrlUtil.appendApiUrl(mActionManager.getCoverImageUrl());
                if (UrlUtil.verifyUrl(coverImageUrl)) {
                    Glide.with(this).load(coverImageUrl).apply(new RequestOptions().centerCrop()).into(mCoverArt);
                }
            }

        }

        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the key is missing, which falls to the default branch.
        mDataType = getArguments().getInt(EXTRA_DATATYPE);

        /* HERE SHOULD BE CREATED ACTION MANAGER FOR DISPLAYED DATATYPE AND MODDEL INSTANCE(as data) */
        switch (mDataType) {
            case 3:
                mActionManager = new AlbumActionManager((Album) Parcels.unwrap(getArguments().getParcelable(EXTRA_DATA)), mClickOnDialog, dataPosition);
                break;

            case 2:
                mActionManager = new ArtistActionManager((Artist) Parcels.unwrap(getArguments().getParcelable(EXTRA_DATA)), mClickOnDialog, dataPosition);
                break;

            case 1:
                mActionManager = new MusicActionManager((Music) Parcels.unwrap(getArguments().getParcelable(EXTRA_DATA)), mClickOnDialog, dataPosition);
                break;

            case 7:
                mActionManager = new PlaylistActionManager((Playlist) Parcels.unwrap(getArguments().getParcelable(EXTRA_DATA)), mClickOnDialog, dataPosition);
                break;

            case 4:
                mActionManager = new RadioActionManager((Radio) Parcels.unwrap(getArguments().getParcelable(EXTRA_DATA)), mClickOnDialog, dataPosition);
                break;

            case 6:
                mActionManager = new UploadActionManager((Upload) Parcels.unwrap(getArguments().getParcelable(EXTRA_DATA)), mClickOnDialog, dataPosition);
                break;

            case 8:
                mActionManager = new RadioContentActionManager((RadioContent) Parcels.unwrap(getArguments().getParcelable(EXTRA_DATA)), mClickOnDialog, dataPosition);
                break;

            case 5:
                System.out.println("Account........................");
                // The account, media and add-to-playlist managers take only the model, with no
                // callback or position.
                mActionManager = new AccountActionManager((Account) Parcels.unwrap(getArguments().getParcelable(EXTRA_DATA)));
                break;

            case 9:
                // Uses the instance from the PlayableModel factory when present, otherwise unwraps
                // the argument, which also covers the general factory called with type 9.
                if (playableModel == null) playableModel = Parcels.unwrap(getArguments().getParcelable(EXTRA_DATA));
                mActionManager = new MediaActionManager(playableModel);
                break;

            case 10:
                mActionManager = new AddToPlaylistAction((BaseModel) Parcels.unwrap(getArguments().getParcelable(EXTRA_DATA)));
                break;

            case 24:
                mActionManager = new OfflineActionManager((BaseModel) Parcels.unwrap(getArguments().getParcelable(EXTRA_DATA)), mClickOnDialog, dataPosition);
                break;

            case 23:
                mActionManager = new VideoActionManager((Video) Parcels.unwrap(getArguments().getParcelable(EXTRA_DATA)), mClickOnDialog, dataPosition);
                break;
            /* END */

            default:
                Timber.e("Category %d not implemented", mDataType);
                break;

        }

        // The adapter is built before loading starts so the listener has a target; mActivity comes
        // from onAttach, which runs earlier.
        mOptionsAdapter = new DialogOptionsAdapter(mActivity, this);
        mActionManager.loadDialogActions(mActivity, mLoadListener);
    }

    /**
     * Appends each batch of loaded actions to the adapter, which onCreateView binds to the
     * RecyclerView.
     */
    private DialogActionManager.LoadFinishedListener mLoadListener = new DialogActionManager.LoadFinishedListener() {
        @Override
        public void onLoadFinished(List<DialogAction> dialogActions) {
            mOptionsAdapter.add(dialogActions);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host leaves mActivity null, and that null is passed to the adapter and to
        // loadDialogActions.
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        } else {
            Timber.e("Action dialog attached to activty that not extend base activity");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference so a detached dialog does not hold it.
        mActivity = null;
    }

    /**
     * USE ONLY FOR DATA THAT IMPLEMENT PARCELABLE
     *
     * @return ActionDialog that implements dialog actions depending on info activity
     */
    public static ActionDialog newInstance(int dataType, Parcelable dataObject, DialogActionManager.ClickOnDialog callback, int adapterPos) {

        // Callback and position are kept on instance fields, not in the bundle, so a fragment
        // rebuilt from its arguments alone gets null and 0.
        Bundle b = new Bundle();
        ActionDialog dialog = new ActionDialog();
        dialog.mClickOnDialog = callback;
        dialog.dataPosition = adapterPos;
        b.putInt(EXTRA_DATATYPE, dataType);
        // onCreate reads this value with Parcels.unwrap, so callers pass the result of
        // Parcels.wrap.
        b.putParcelable(EXTRA_DATA, dataObject);

        dialog.setArguments(b);
        return dialog;
    }

    public static ActionDialog newInstance(int dataType, Parcelable dataObject) {
        // Builds a dialog with no click callback and position 0.
        return newInstance(dataType, dataObject, null, 0);
    }

    public static ActionDialog newInstance(final PlayableModel playableModel, DialogActionManager.ClickOnDialog callback, int adapterPos) {
        Bundle b = new Bundle();
        ActionDialog dialog = new ActionDialog();
        dialog.mClickOnDialog = callback;
        dialog.dataPosition = adapterPos;
        // The type is fixed at 9, and the model is wrapped here, unlike the general factory, which
        // stores the object as given.
        b.putInt(EXTRA_DATATYPE, 9);
        dialog.playableModel = playableModel;
        b.putParcelable(EXTRA_DATA, Parcels.wrap(playableModel));

        dialog.setArguments(b);
        return dialog;
    }

}
