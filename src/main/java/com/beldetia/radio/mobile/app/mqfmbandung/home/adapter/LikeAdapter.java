/*
 * Pages through the users who liked one feed entry, fetching ten at a time from LikeService and
 * showing each user's avatar and full name. Tapping a name opens that user's profile fragment
 * through the hosting BaseActivity. onLoadMore is the paging hook from EndlessScrollAdapter; it
 * passes the body of each successful page to onLoadFinished.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Like;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.LikeService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.viewholder.LikeViewHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LikeAdapter extends EndlessScrollAdapter<Like, LikeViewHolder> {

    private BaseActivity mBaseActivity;
    private Context mContext;

    private LikeService mService;
    /**
     * Holds the feed id given to the constructor; it picks which feed's likes are requested.
     */
    private String likeId;

    /**
     * Page size, also used as the multiplier that turns a page number into the request offset.
     */
    private final int itemPerPage = 10;

    public LikeAdapter(BaseActivity baseActivity, String feedId) {
        mBaseActivity = baseActivity;
        mContext = baseActivity.getBaseContext();
        // The authenticated service is built once per adapter and reused by every page request.
        mService = ServiceGenerator.createServiceWithAuth(LikeService.class, mContext);
        likeId = feedId;
    }

    @NonNull
    @Override
    public LikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LikeViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull LikeViewHolder holder, int position) {
        Like item = get(position);
        Log.d("POSITION", String.valueOf(position));

        // The avatar load starts only when the profile picture URL passes verifyUrl; otherwise no
        // image request is made for this row.
        if (UrlUtil.verifyUrl(item.getProfilePicture())) {
            Glide.with(mContext)
                    .load(item.getmImages().getImage64())
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.mImgProfile);
        }

        holder.tvName.setText(item.getFirstName() + " " + item.getLastName());
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id captured at bind time decides which profile opens on tap.
                UserProfileFragment fragment = UserProfileFragment.newInstance(item.getId());
                mBaseActivity.startFragment(fragment);
            }
        });
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // Offset is page times page size: page 0 asks for offset 0 with limit 10, page 3 for
        // offset 30 with limit 10.
        mService.getFeedLikes(likeId, page * itemPerPage, itemPerPage).enqueue(new Callback<List<Like>>() {
            @Override
            public void onResponse(Call<List<Like>> call, Response<List<Like>> response) {
                // Only a 2xx response reaches onLoadFinished; any other status is dropped with no
                // log and no retry.
                if (response.isSuccessful())
                    onLoadFinished(response.body());
            }

            @Override
            public void onFailure(Call<List<Like>> call, Throwable t) {
                // A network failure is only logged; no page is added and nothing here retries the
                // request.
                Timber.e(this.getClass().getName(), "Response Failed");
            }
        });
    }
}
