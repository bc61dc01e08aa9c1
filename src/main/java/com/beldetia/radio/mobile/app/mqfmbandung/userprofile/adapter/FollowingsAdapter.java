/*
 * Shows a paged list of accounts that either follow a user or are followed by that user, with a
 * follow and an unfollow button on each row. The scroll base class calls onLoadMore to fetch the
 * next batch through an authenticated accounts service, and each reply is appended or ends paging.
 * Binding fills a row from its account and attaches click handlers. Follow and unfollow requests
 * update the account's followed flag and swap the row's two buttons only once the server accepts
 * them, so the model and the visible row stay in step.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.BaseCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.viewHolder.FollowingsViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FollowingsAdapter extends EndlessScrollAdapter<Account, FollowingsViewHolder> {

  /**
   * Passed as the constructor mode to pick which list onLoadMore requests.
   */
  public static final int MODE_FOLLOWING = 1001001;
  public static final int MODE_FOLLOWER = 1001002;
  /**
   * Batch size sent with every list request.
   */
  private static final int ITEM_PER_PAGE = 15;
  private int MODE;
  private BaseActivity mActivity;
  private String mUserId;
  private AccountsService mService;

  public FollowingsAdapter(BaseActivity activity, String userId, int mode) {
    mActivity = activity;
    mUserId = userId;
    MODE = mode;
    // Built once with auth, so every list, follow and unfollow call here goes through this one
    // service.
    mService = ServiceGenerator.createServiceWithAuth(AccountsService.class, mActivity);
  }

  @Override
  public void onLoadMore(int currentPage, int totalItemsCount) {

    // Any mode other than the two constants keeps this follower request. The current item count is
    // passed as the first numeric argument, so the position comes from what is already loaded
    // rather than from currentPage: with 30 accounts shown, the next call passes 30 and 15.
    Call<List<Account>> call = mService.GET_FOLLOWER(mUserId, getItemCount(), ITEM_PER_PAGE);

    if (MODE == MODE_FOLLOWER) {
      call = mService.GET_FOLLOWER(mUserId, getItemCount(), ITEM_PER_PAGE);
    } else if (MODE == MODE_FOLLOWING) {
      call = mService.GET_FOLLOWING(mUserId, getItemCount(), ITEM_PER_PAGE);
    }

    call.enqueue(new BaseCallback<List<Account>>() {
      @Override
      public void onSuccess(Call<List<Account>> call, Response<List<Account>> response) {
        if (response.isSuccessful() && response.body() != null) {
          FollowingsAdapter.this.onLoadFinished(response.body());
          // A batch with fewer than two accounts stops further loads. A full batch of 15 clears
          // the no-more-data flag so scrolling can trigger another call.
          if (response.body().size() < 2) {
            FollowingsAdapter.this.onNoMoreData();
          } else {
            FollowingsAdapter.this.setNoMoreData(false);
          }
          // Loading is cleared on every path, failures included, so the base class is not left
          // waiting.
          FollowingsAdapter.this.setLoading(false);
        } else {
          // A non-success status or a missing body is handled like a network failure: an error is
          // shown and paging stops.
          Timber.e("Response failed: %d, %s", response.code(), response.errorBody());
          FollowingsAdapter.this.errorConnection();
          FollowingsAdapter.this.setLoading(false);
          FollowingsAdapter.this.onNoMoreData();
        }
      }

      @Override
      public void onFailure(Call<List<Account>> call, Throwable t) {
        FollowingsAdapter.this.errorConnection();
        FollowingsAdapter.this.setLoading(false);
        FollowingsAdapter.this.onNoMoreData();
      }
    });
  }

  @Override
  public FollowingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new FollowingsViewHolder(parent);
  }

  @Override
  public void onBindViewHolder(FollowingsViewHolder holder, int position) {

    final Account account = get(position);

    // Both buttons are set on every bind because holders are recycled and may still show the
    // previous account's state.
    holder.btnFollow.setVisibility(account.isFollowed() ? View.GONE : View.VISIBLE);
    holder.btnUnFollow.setVisibility(account.isFollowed() ? View.VISIBLE : View.GONE);

    holder.txtName.setText(account.getFirstName() + " " + account.getLastName());
    holder.txtCaption.setText(account.getAbout());
    PlaceholderUtil.into(mActivity, account.getPlaceholder(), account.getCoverImageSmall(),
        holder.imgProfile);

    // Listeners are replaced on each bind so a click acts on the account now shown in this row.
    holder.btnFollow.setOnClickListener(followThisUser(account, holder));
    holder.btnUnFollow.setOnClickListener(unfollowThisUser(account, holder));

    // Tapping either the picture or the name opens the account through its own onClick.
    holder.imgProfile.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        account.onClick(mActivity);
      }
    });

    holder.txtName.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        account.onClick(mActivity);
      }
    });
  }

  private View.OnClickListener followThisUser(Account theUser, FollowingsViewHolder holder) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (theUser == null) {
          return;
        }

        // The flag and the buttons change only after a successful response. A failed status just
        // logs the code and, when it can be read, the error body.
        mService.follow(theUser.getId()).enqueue(new Callback<Void>() {
          @Override
          public void onResponse(Call<Void> call, Response<Void> response) {
            if (response.isSuccessful()) {
              theUser.setFollowed(true);
              holder.btnUnFollow.setVisibility(View.VISIBLE);
              holder.btnFollow.setVisibility(View.GONE);
            } else {
              // Reading the error body can throw or find no body, so the catch logs the status
              // code alone.
              try {
                Timber.e("Failed to follow user: %d %s", response.code(),
                    response.errorBody().string());
              } catch (Exception e) {
                Timber.e("Failed to follow user: %d", response.code());
              }
            }
          }

          @Override
          public void onFailure(Call<Void> call, Throwable t) {
            if (null != mActivity) {
              Toast.makeText(mActivity, R.string.network_failure, Toast.LENGTH_SHORT).show();
            }
          }
        });
      }
    };
  }

  private View.OnClickListener unfollowThisUser(Account theUser, FollowingsViewHolder holder) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (theUser == null) {
          return;
        }

        // Mirrors follow: on success it clears the followed flag and shows the follow button
        // again.
        mService.unfollow(theUser.getId()).enqueue(new Callback<Void>() {
          @Override
          public void onResponse(Call<Void> call, Response<Void> response) {
            if (response.isSuccessful()) {
              theUser.setFollowed(false);
              holder.btnUnFollow.setVisibility(View.GONE);
              holder.btnFollow.setVisibility(View.VISIBLE);
            } else {
              try {
                Timber.e("Failed to follow user: %d %s", response.code(),
                    response.errorBody().string());
              } catch (Exception e) {
                Timber.e("Failed to follow user: %d", response.code());
              }
            }
          }

          @Override
          public void onFailure(Call<Void> call, Throwable t) {
            // A network error leaves the row and the account unchanged and only shows a short
            // toast.
            Toast.makeText(mActivity, R.string.network_failure, Toast.LENGTH_SHORT).show();
          }
        });
      }
    };
  }
}
