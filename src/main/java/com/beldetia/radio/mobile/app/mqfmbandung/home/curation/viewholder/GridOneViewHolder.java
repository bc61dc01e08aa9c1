/*
 * Binds one curation item into the row_grid1_hits layout and, for Account items, adds a
 * follow/unfollow overlay. A bind sets the play button's visibility from the content category,
 * tags the item with its curation page, and shows the second text line and the medium cover. It
 * also restores the scrim from the account's isOver flag. Tapping an account either closes the
 * overlay or asks the accounts service whether the user follows it, then shows the matching Follow
 * or Unfollow button. Tapping that button sends the change and closes the overlay.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.BaseCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GridOneViewHolder extends BaseCurationItemHolder {

    public View mBtn;
    public View mLayoutSociety;
    public Button mBtnFollow;
    public Button mBtnUnfollow;
    public TextView mUpperText, mLowerText;
    public ImageView mImage;
    public ImageView btnPlay;

    /**
     * Set while an isFollowing request is pending and cleared in both callbacks, so repeated taps
     * during the request start no second call.
     */
    private boolean isGettingState = false;

    private GridOneViewHolder(View itemView) {
        super(itemView, false);
        mBtn = itemView.findViewById(R.id.btn);
        mUpperText = (TextView) itemView.findViewById(R.id.tv_upper);
        mLowerText = (TextView) itemView.findViewById(R.id.tv_below);
        mImage = (ImageView) itemView.findViewById(R.id.img_cover_art);
        mLayoutSociety = itemView.findViewById(R.id.layout_scrim);
        mBtnFollow = itemView.findViewById(R.id.btn_follow);
        mBtnUnfollow = itemView.findViewById(R.id.btn_unfollow);
        btnPlay = itemView.findViewById(R.id.btn_play);
    }

    public GridOneViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_grid1_hits, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata pagesMetadata,
                                 final ModelWithAction currentItem,
                                 int position, View.OnClickListener clickListener,
                                 View.OnClickListener buttonClickListener,
                                 CurationAdapter.CurationListener curationListener) {
        super.onBindViewHolder(pagesMetadata, currentItem, position, clickListener, buttonClickListener, curationListener);

        int type = ModelContract.getCategoryInt(currentItem.getContentTypeString());

        if(!CustomProject.isShowButtonPlay){
            btnPlay.setVisibility(View.GONE);
        }
        else {
            // Categories 5, 2, 12, 1, 8 and 6 hide the play button; any other category shows it
            // and routes its taps to buttonClickListener.
            if(type == 5 || type == 2 || type == 12 || type == 1 || type == 8 || type == 6) {
                btnPlay.setVisibility(View.GONE);
            }
            else {
                btnPlay.setVisibility(View.VISIBLE);
                btnPlay.setOnClickListener(buttonClickListener);
            }
        }

        currentItem.setSourceContentId(pagesMetadata.getCurationPageId());
        currentItem.setSourceContentType("CurationPageContent");

        // Reads index 1 without a size check, so every item bound here needs at least two lines.
        mUpperText.setText(currentItem.getLines().get(1));

        Glide.with(mImage).load(R.drawable.bg_blur).into(mImage);

        String imageUrl = currentItem.getCoverImageMedium();

        PlaceholderUtil.into(mImage.getContext(), currentItem.getPlaceholder(), imageUrl, mImage);

        if (currentItem instanceof Account) {
            // The open/closed state lives in the Account's isOver flag rather than in the holder,
            // so a recycled row redraws the scrim for whichever account it now shows.
            if (((Account) currentItem).isOver())
                mLayoutSociety.setVisibility(View.VISIBLE);
            else mLayoutSociety.setVisibility(View.GONE);
            itemView.setOnClickListener(view -> {
                Account account = (Account) currentItem;
                if (account.isOver()) {
                    mLayoutSociety.setVisibility(View.GONE);
                    account.setOver(false);
                } else {
                    // isOver becomes true as soon as the request is queued, before any response,
                    // while the scrim itself only appears in onResponse. Example: the first tap
                    // queues isFollowing and sets isOver; the second tap then sees isOver, hides
                    // the scrim and clears the flag.
                    getStateFollow(account);
                    account.setOver(true);
                }
            });
        } else {
            itemView.setOnClickListener(clickListener);
        }

        itemView.setOnLongClickListener(v -> {
            currentItem.onLongClick(curationListener.getBaseActivity());
            return true;
        });

    }

    /**
     * Any HTTP response counts. A successful status means the account is followed, so Unfollow is
     * shown; any other status shows Follow. On a network failure only the guard flag is reset, and
     * the overlay stays as it was.
     */
    private void getStateFollow(Account account) {
        if (isGettingState) return;
        isGettingState = true;
        ServiceGenerator.createServiceWithAuth(AccountsService.class, itemView.getContext())
                .isFollowing(account.getId()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    mLayoutSociety.setVisibility(View.VISIBLE);
                    mBtnUnfollow.setVisibility(View.VISIBLE);
                    mBtnFollow.setVisibility(View.GONE);
                    mBtnUnfollow.setOnClickListener(view -> unFollow(account.getId()));
                } else {
                    mLayoutSociety.setVisibility(View.VISIBLE);
                    mBtnUnfollow.setVisibility(View.GONE);
                    mBtnFollow.setVisibility(View.VISIBLE);
                    mBtnFollow.setOnClickListener(view -> follow(account.getId()));
                }
                isGettingState = false;
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                isGettingState = false;
            }
        });
    }

    /**
     * Hides the overlay at once, without waiting for the server, then sends the unfollow request;
     * the empty onSuccess leaves any result handling to BaseCallback.
     */
    private void unFollow(String itemUuid) {
        mLayoutSociety.setVisibility(View.GONE);
        ServiceGenerator.createServiceWithAuth(AccountsService.class, itemView.getContext())
                .unfollow(itemUuid).enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
            }
        });
    }

    /**
     * Same pattern as unFollow: the overlay closes immediately and the follow request runs in the
     * background.
     */
    private void follow(String itemUuid) {
        mLayoutSociety.setVisibility(View.GONE);
        ServiceGenerator.createServiceWithAuth(AccountsService.class, itemView.getContext())
                .follow(itemUuid).enqueue(new BaseCallback<Void>() {
            @Override
            public void onSuccess(Call<Void> call, Response<Void> response) {
            }
        });
    }

    @Override
    public void onSelectCompleted(boolean localized) {

    }
}
