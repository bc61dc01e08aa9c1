/*
 * Shows the logged-in user's referral leaderboard for one period (daily, weekly, monthly or
 * total), chosen by the mode passed to newInstance. onCreate reads the mode and referral code from
 * the arguments and builds the service and adapter, then onCreateView fills the profile header and
 * starts the fetch. When no code was supplied, getCode looks it up first and then re-enters
 * getRankData, so the rank request always carries a code. Every request ends in bindRank or
 * bindNoData, and both hide the loading indicator.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.referral;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralCode;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralRankResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ReferralService;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ReferralRankFragmentBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

import java.util.ArrayList;

public class ReferralRankFragment extends BaseFragment {

    public static final int RANK_DAILY = 0;
    public static final int RANK_WEEKLY = 1;
    public static final int RANK_MONTHLY = 2;
    public static final int RANK_TOTAL = 4;

    ReferralRankFragmentBinding binding;

    ReferralRankAdapter adapter;
    ReferralService referralService;

    /**
     * Stays daily unless the arguments carry another mode; it selects every label and the request
     * endpoint.
     */
    private int rankMode = RANK_DAILY;
    /**
     * May be null at first; getCode fills it after a lookup, so a later onCreateView reuses it and
     * skips the lookup.
     */
    private String code;

    public ReferralRankFragment() {
    }

    /**
     * Mode and code are stored in the arguments Bundle rather than fields, so the platform hands
     * them back when it recreates the fragment.
     */
    public static ReferralRankFragment newInstance(String code, int mode) {
        Bundle bundle = new Bundle();
        bundle.putInt("rank", mode);
        bundle.putString("code", code);
        ReferralRankFragment fragment = new ReferralRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null){
            // A missing "rank" key falls back to daily; a missing "code" key leaves code null,
            // which triggers the lookup later.
            rankMode = args.getInt("rank", RANK_DAILY);
            code = args.getString("code");
        }

        referralService = ServiceGenerator.createServiceReferral(ReferralService.class, getContext());

        adapter = new ReferralRankAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ReferralRankFragmentBinding.inflate(inflater, container, false);

        FontHelper.Bold(getContext(), binding.tvName);
        FontHelper.Bold(getContext(), binding.tvYourCurrentRank);
        FontHelper.Bold(getContext(), binding.tvCurrentRank);
        FontHelper.Bold(getContext(), binding.tvUserRanking);

        // The indicator stays visible until bindRank or bindNoData hides it.
        binding.loading.setVisibility(View.VISIBLE);
        Glide.with(this).load(ServiceGenerator.url("thumb", "https://thumb.radioapp.example/") + "unsafe/150x150/radioapp-referral/1591195712924.png").into(binding.imgCurrentRank);

        Account account = AuthenticationUtils.getCurrentAccount();

        // Cover and profile images go through PlaceholderUtil with the account's placeholder and
        // sized image URLs.
        PlaceholderUtil.into(binding.imgCover.getContext(), account.getImages().getCoverImages().getPlaceholder(), account.getImages().getCoverImages().getCoverImage640(), binding.imgCover);
        PlaceholderUtil.into(binding.imgProfile.getContext(), account.getImages().getPlaceholder(), account.getImages().getImage300(), binding.imgProfile);

        // The name comes from the first account line and the username from the second, shown with
        // a leading "@".
        binding.tvName.setText(account.getLines().get(0));
        binding.tvUsername.setText(String.format("@%s", account.getLines().get(1)));
        // "-" fills the rank until a response arrives and bindRank replaces it.
        binding.tvCurrentRank.setText(getString(R.string.ranking_s, "-"));

        binding.tvYourCurrentRank.setText(yourCurrentRankString());
        binding.tvUserRanking.setText(userRankingString());

        binding.noDataInfo.setText(getString(R.string.be_the_first_s, noDataText()));
        // Passes the stored field, which can be null; getRankData then looks up the code before
        // asking for ranks.
        getRankData(code);

        return binding.getRoot();
    }

    private void getRankData(String code) {

        // Without a context no request is made and the empty state is shown straight away.
        if (getContext() == null) {
            bindNoData();
            return;
        }

        if (code == null) {
            getCode();
            return;
        }

        // The endpoint segment comes from the mode; for example, weekly mode calls
        // getRank("weekly", code).
        referralService.getRank(endPoint(), code)
                .enqueue(new ResponseHelper<ReferralRankResponse>() {
                    @Override
                    public void onSuccess(ReferralRankResponse items) {
                        bindRank(items);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                        bindNoData();
                    }
                });
    }

    private void getCode() {
        if(getContext() == null) return;
        referralService.getCode(AuthenticationUtils.getLoggeInUserId(getContext()))
                .enqueue(new ResponseHelper<ReferralCode>() {
                    @Override
                    public void onSuccess(ReferralCode item) {
                        // The code is kept in the field before re-entering getRankData, so later
                        // calls skip this lookup.
                        code = item.getCode();
                        getRankData(item.getCode());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                        bindNoData();
                    }
                });
    }

    private void bindRank(ReferralRankResponse items) {
        if (getContext() == null) return;
        // A rank of 0 shows "-", and any other value is prefixed, so 5 becomes "#5". The rank text
        // is set before the empty check, so an empty list still shows the user's own rank.
        binding.tvCurrentRank.setText(getString(R.string.ranking_s, items.getYourRank() == 0 ? "-" : String.format("#%s", items.getYourRank())));
        if (items.getRanking().size() < 1) {
            bindNoData();
            return;
        }
        // The layout manager and adapter are attached only once a non-empty ranking arrives.
        binding.rvRank.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvRank.setAdapter(adapter);
        binding.rvRank.setNestedScrollingEnabled(false);
        adapter.setItems((ArrayList) items.getRanking());
        binding.emptyState.setVisibility(View.GONE);
        binding.rvRank.setVisibility(View.VISIBLE);
        binding.loading.setVisibility(View.GONE);
    }
    /**
     * Shared by the detached, failed-request and empty-list paths, so each of them ends loading
     * the same way.
     */
    private void bindNoData() {
        binding.emptyState.setVisibility(View.VISIBLE);
        binding.rvRank.setVisibility(View.GONE);
        binding.loading.setVisibility(View.GONE);
    }

    /**
     * Any mode other than total, weekly or monthly falls through to the daily wording; total uses
     * a fixed English text instead of the formatted resource.
     */
    private String yourCurrentRankString() {
        switch (rankMode) {
            case RANK_TOTAL:
                return "Your overall poin rank";
            case RANK_WEEKLY:
                return getString(R.string.your_current_s_rank, "weekly");
            case RANK_MONTHLY:
                return getString(R.string.your_current_s_rank, "monthly");
        }
        return getString(R.string.your_current_s_rank, "daily");
    }

    private String userRankingString() {
        switch (rankMode) {
            case RANK_TOTAL:
                return "Current overall user rank";
            case RANK_WEEKLY:
                return getString(R.string.user_s_rank, "weekly");
            case RANK_MONTHLY:
                return getString(R.string.user_s_rank, "monthly");
        }
        return getString(R.string.user_s_rank, "daily");
    }

    /**
     * Total mode gets an empty string, so the "be the first" message has nothing filled into its
     * placeholder.
     */
    private String noDataText() {
        switch (rankMode) {
            case RANK_DAILY:
                return "today";
            case RANK_WEEKLY:
                return "this week";
            case RANK_MONTHLY:
                return "this month";
        }
        return "";
    }

    /**
     * Maps the mode to the path segment sent to getRank; an unknown mode is requested as "daily".
     */
    private String endPoint() {
        switch (rankMode) {
            case RANK_TOTAL:
                return "total";
            case RANK_WEEKLY:
                return "weekly";
            case RANK_MONTHLY:
                return "monthly";
        }
        return "daily";
    }

    /**
     * Left empty; this screen does nothing on this callback.
     */
    @Override
    public void deleteSelected(int position) {

    }

    /**
     * Also left empty; no loading or removal step follows here.
     */
    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public String getFragmentTitle(Context ctx) {
        // The title stays the same whatever the rank mode is.
        return "Referral";
    }

}
