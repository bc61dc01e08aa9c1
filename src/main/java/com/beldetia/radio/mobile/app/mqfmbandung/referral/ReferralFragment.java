/*
 * Shows the signed-in user's referral screen: their own code with copy and share actions, referral
 * counts for today, week, month and overall, the reward rules list, a reward banner when one
 * exists, and a field to redeem someone else's code. The data comes from several independent
 * asynchronous ReferralService calls started by getReferralData, and each callback writes straight
 * into the shared binding. The code fetched first is kept in the code field and reused by the rank
 * buttons, the share action and the reward lookup. Redeeming sends the typed code with the
 * device's ANDROID_ID and user id, and validateDevice then locks the field if the device already
 * has a referrer. A code passed in the arguments is pre-filled and redeemed automatically shortly
 * after the view is built.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.referral;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.WebView.WebviewFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralCode;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralCount;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralGift;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralMyReward;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralRedeem;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralRedeemRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.referral.ReferralRule;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ReferralService;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ReferralFragmentBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralFragment extends BaseFragment {

    /**
     * Kept across view recreation: onCreateView hands back the existing root instead of inflating
     * again, so texts and listeners set earlier stay in place.
     */
    ReferralFragmentBinding binding;
    ReferralService referralService;
    ReferralRewardAdapter rewardAdapter;
    /**
     * The user's own referral code, set by the getCode callback. It stays null until that response
     * arrives, so a rank button tapped earlier passes null, and ReferralRankFragment then fetches
     * the code itself.
     */
    private String code;
    /**
     * Code passed in through the "code" argument, to be redeemed for the user automatically; null
     * when none was given.
     */
    private String referrerCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null){
            referrerCode = args.getString("code", null);
        }
        // Service and adapter are created once per fragment instance rather than per view, so they
        // outlive a rebuilt view.
        referralService = ServiceGenerator.createServiceReferral(ReferralService.class, getContext());
        rewardAdapter = new ReferralRewardAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached root skips every step below, including the auto-redeem of
        // referrerCode, so that setup runs only for the first view.
        if (binding != null) {
            return binding.getRoot();
        } else {
            binding = ReferralFragmentBinding.inflate(inflater, container, false);
        }

        FontHelper.Bold(getContext(), binding.tvName);
        FontHelper.Bold(getContext(), binding.tvRefer);
        FontHelper.Bold(getContext(), binding.tvCode);
        FontHelper.Bold(getContext(), binding.tvRedeem);
        FontHelper.Bold(getContext(), binding.tvCount);
        FontHelper.Bold(getContext(), binding.tvCountToday);
        FontHelper.Bold(getContext(), binding.tvCountWeek);
        FontHelper.Bold(getContext(), binding.tvCountMonth);
        FontHelper.Bold(getContext(), binding.tvCountTotal);
        FontHelper.Bold(getContext(), binding.tvReward);
        FontHelper.Bold(getContext(), binding.tvUserTanking);
        FontHelper.Bold(getContext(), binding.tvWinnerTitle);
        FontHelper.Bold(getContext(), binding.tvWinnerBody);
        FontHelper.Bold(getContext(), binding.btnClaim);

        binding.tvRankDaily.setText(getString(R.string.show_s_rank, "daily"));
        binding.tvRankWeekly.setText(getString(R.string.show_s_rank, "weekly"));
        binding.tvRankMonthly.setText(getString(R.string.show_s_rank, "monthly"));
        binding.tvRankAll.setText(getString(R.string.show_s_rank, "overall point"));
        // Each lambda reads the code field when it is tapped, not now, so it picks up the value
        // that the getCode response sets later.
        binding.btnRankDaily.setOnClickListener(v -> getBaseActivity().startFragment(ReferralRankFragment.newInstance(code, ReferralRankFragment.RANK_DAILY)));
        binding.btnRankWeekly.setOnClickListener(v -> getBaseActivity().startFragment(ReferralRankFragment.newInstance(code, ReferralRankFragment.RANK_WEEKLY)));
        binding.btnRankMonthly.setOnClickListener(v -> getBaseActivity().startFragment(ReferralRankFragment.newInstance(code, ReferralRankFragment.RANK_MONTHLY)));
        binding.btnRankAll.setOnClickListener(v -> getBaseActivity().startFragment(ReferralRankFragment.newInstance(code, ReferralRankFragment.RANK_TOTAL)));

        // Requires a current account with images and at least two lines: index 0 is shown as the
        // name and index 1 as the @username.
        Account account = AuthenticationUtils.getCurrentAccount();

        PlaceholderUtil.into(binding.imgCover.getContext(), account.getImages().getCoverImages().getPlaceholder(), account.getImages().getCoverImages().getCoverImage640(), binding.imgCover);
        PlaceholderUtil.into(binding.imgProfile.getContext(), account.getImages().getPlaceholder(), account.getImages().getImage300(), binding.imgProfile);

        binding.tvName.setText(account.getLines().get(0));
        binding.tvUsername.setText(String.format("@%s", account.getLines().get(1)));

        binding.rvReward.setLayoutManager(new LinearLayoutManager(binding.imgCover.getContext(), RecyclerView.VERTICAL, false));
        binding.rvReward.setAdapter(rewardAdapter);

        getReferralData();



        final String term = getString(R.string.terms_and_conditions);
        final String applyText = getString(R.string.apply);

        // Builds "<terms> <apply>." and gives only the first term.length() characters the click,
        // italic and colour spans; for example, with a 20-character terms string, characters 0 to
        // 19 form the link and the rest is plain text.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(term + " " + applyText + ".");

        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View widget) {
                // Opens the referral terms page in the in-app web view, using the base URL that
                // ServiceGenerator.url returns for the "legal" key, with a default supplied, and
                // the terms text as the title.
                getBaseActivity().startFragment(WebviewFragment.newInstance(ServiceGenerator.url("legal", "https://legal.radioapp.example/") + "referral/terms-and-conditions", term));
            }
        };

        StyleSpan bsSpan = new StyleSpan(Typeface.ITALIC);
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(ContextCompat.getColor(binding.imgCover.getContext(), R.color.colorPrimary));

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside the
        // span.
        spannable.setSpan(clickableSpan, 0, term.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(bsSpan, 0, term.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(fcsRed, 0, term.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvTermCondition.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding.tvTermCondition.setMovementMethod(LinkMovementMethod.getInstance());

        // The button and the auto-redeem path both go through redeem, which reads whatever
        // etRedeem holds at that moment.
        binding.btnSubmitCode.setOnClickListener(this::redeem);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reruns every fetch; only the overall-count callback turns the spinner
                // off.
                getReferralData();
            }
        });

        // The field is locked before redeem reads it, so the pre-filled code is what gets sent;
        // the call runs on the root view's queue half a second later.
        if(referrerCode != null){
            binding.etRedeem.setText(referrerCode);
            binding.getRoot().postDelayed(() -> {
                binding.etRedeem.setEnabled(false);
                binding.etRedeem.setBackgroundResource(R.drawable.background_referral_code);
                redeem(binding.getRoot());
            }, 500);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Hides the reward banner until getMyReward succeeds again, so a banner from an earlier
        // visit is not left showing when the new lookup fails.
        binding.winnerContainer.setVisibility(View.GONE);
        getReferralData();
        super.onResume();
    }

    /**
     * Starts six independent requests whose callbacks may finish in any order: the user's own code
     * (which chains the reward lookup and wires copy and share), the reward rules, and four
     * referral counts. It then checks the device's referrer state. It returns early without a
     * context, because the user id lookup needs one.
     */
    private void getReferralData() {
        if(getContext() == null){
            return;
        }

        referralService.getCode(AuthenticationUtils.getLoggeInUserId(getContext()))
                .enqueue(new ResponseHelper<ReferralCode>() {
                    @Override
                    public void onSuccess(final ReferralCode items) {
                        // The code is stored before the activity check, so it is set even after
                        // the fragment has lost its activity; in that case the reward lookup and
                        // the button wiring below are skipped.
                        binding.tvCode.setText(items.getCode());
                        code = items.getCode();
                        if (getBaseActivity() == null) return;

                        getMyReward(code);

                        // Listeners are attached only once a code has arrived, and each refresh
                        // replaces them.
                        binding.btnCopy.setOnClickListener(v -> {
                            ClipboardManager clipboard = (ClipboardManager) getBaseActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Radioapp Code", items.getCode());
                            clipboard.setPrimaryClip(clip);
                            Snackbar.make(v, String.format("%s copied to clipboard", items.getCode()), Snackbar.LENGTH_SHORT).show();
                        });

                        binding.btnShare.setOnClickListener(v -> {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            // The shared link is built from the code field at the time of the tap.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://share.radioapp.example/referral/" + code);
                            getBaseActivity().startActivity(Intent.createChooser(sendIntent, "Share via"));
                        });
                    }
                });

        referralService.getRules()
                .enqueue(new ResponseHelper<List<ReferralRule>>() {
                    @Override
                    public void onSuccess(List<ReferralRule> items) {
                        // Clearing first stops a refresh from appending the same rules a second
                        // time.
                        rewardAdapter.clearAll();
                        rewardAdapter.add(items);
                    }
                });

        referralService.getCountToday(AuthenticationUtils.getLoggeInUserId(getContext()))
                .enqueue(new ResponseHelper<ReferralCount>() {
                    @Override
                    public void onSuccess(ReferralCount items) {
                        binding.tvCountToday.setText(String.valueOf(items.getCount()));
                    }
                });

        referralService.getCountWeekly(AuthenticationUtils.getLoggeInUserId(getContext()))
                .enqueue(new ResponseHelper<ReferralCount>() {
                    @Override
                    public void onSuccess(ReferralCount items) {
                        binding.tvCountWeek.setText(String.valueOf(items.getCount()));
                    }
                });

        referralService.getCountMonthly(AuthenticationUtils.getLoggeInUserId(getContext()))
                .enqueue(new ResponseHelper<ReferralCount>() {
                    @Override
                    public void onSuccess(ReferralCount items) {
                        binding.tvCountMonth.setText(String.valueOf(items.getCount()));
                    }
                });

        referralService.getCountAll(AuthenticationUtils.getLoggeInUserId(getContext()))
                .enqueue(new ResponseHelper<ReferralCount>() {
                    @Override
                    public void onSuccess(ReferralCount items) {
                        binding.tvCountTotal.setText(String.valueOf(items.getCount()));
                        // This is the only callback that stops the pull-to-refresh spinner.
                        binding.swipeRefresh.setRefreshing(false);
                    }
                });

        // Runs straight away, without waiting for any of the requests above.
        validateDevice();
    }

    /**
     * Looks up a reward won with this code. On success it shows the winner banner with the gift
     * image, title, body and footer, and a claim button that opens the claim URL in a web view. On
     * error it hides the banner.
     */
    private void getMyReward(String code) {
        referralService.getMyReward(code).enqueue(new ResponseHelper<ReferralMyReward>() {
            @Override
            public void onSuccess(ReferralMyReward items) {
                binding.winnerContainer.setVisibility(View.VISIBLE);
                PlaceholderUtil.into(binding.getRoot().getContext(), items.getGift().getImages().getPlaceholder(), items.getGift().getImages().getImage640(), binding.imgWinnerCover);
                ReferralGift.WinnerInfo winnerInfo = items.getGift().getWinnerInfo();
                binding.tvWinnerTitle.setText(winnerInfo.getTitle());
                binding.tvWinnerBody.setText(winnerInfo.getBody());
                binding.tvWinnerFooter.setText(winnerInfo.getFooter());
                binding.btnClaim.setOnClickListener(v -> getBaseActivity().startFragment(WebviewFragment.newInstance(items.getClaimUrl(), "Referral")));
            }

            @Override
            public void onError(String error) {
                binding.winnerContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads ANDROID_ID, and needs the fragment to have an activity. When the id has at least three
     * characters, it asks the server whether this device already redeemed a code; if a codeId
     * comes back, that code is shown read-only, the submit button is hidden and the prompt is
     * relabelled. A missing or shorter id disables redeeming and shows a notice in the field
     * instead.
     */
    private void validateDevice() {
        String deviceId = Settings.Secure.getString(getBaseActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (deviceId != null && deviceId.length() >= 3) {
            referralService.getSelfRefer(deviceId).enqueue(new ResponseHelper<ReferralRedeem>() {
                @Override
                public void onSuccess(ReferralRedeem items) {
                    // A null codeId means no referrer is recorded, so the field stays editable.
                    if (items.getCodeId() != null)
                    {
                        binding.etRedeem.setEnabled(false);
                        binding.etRedeem.setBackgroundResource(R.drawable.background_referral_code);
                        binding.etRedeem.setText(items.getCodeId());
                        binding.btnSubmitCode.setVisibility(View.GONE);
                        binding.tvEnterInviteCode.setText("You are invited by");
                    }
                }
            });
        } else {
            binding.etRedeem.setEnabled(false);
            binding.etRedeem.setBackgroundResource(R.drawable.background_referral_code);
            binding.etRedeem.setText("Device identity not found");
            binding.btnSubmitCode.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the code typed in etRedeem together with the device id and the user id. Input that is
     * empty or longer than 15 characters is ignored without a message; for example, a 16-character
     * code returns before any request is made. The field and the button are disabled while the
     * request runs and are re-enabled on any HTTP error or network failure.
     */
    private void redeem(View v) {
        String deviceId = Settings.Secure.getString(getBaseActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (deviceId != null && deviceId.length() >= 3) {
            String input = binding.etRedeem.getText().toString();
            if (input.length() == 0 || input.length() > 15) return;
            binding.etRedeem.setEnabled(false);
            binding.btnSubmitCode.setEnabled(false);
            referralService.redeem(input, new ReferralRedeemRequest(deviceId, AuthenticationUtils.getLoggeInUserId(v.getContext())))
                    .enqueue(new Callback<ReferralRedeem>() {
                        @Override
                        public void onResponse(Call<ReferralRedeem> call, Response<ReferralRedeem> response) {
                            // Two statuses get fixed messages: 406 for an invalid code and 403 for
                            // redeeming one's own code. Any other status shows the HTTP reason
                            // phrase.
                            if (!response.isSuccessful()) {
                                switch (response.code())
                                {
                                    case 406:
                                        Snackbar.make(v, "Invalid code", Snackbar.LENGTH_SHORT).show();
                                        break;
                                    case 403:
                                        Snackbar.make(v, "Can't invite your self", Snackbar.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        Snackbar.make(v, response.message(), Snackbar.LENGTH_SHORT).show();
                                }
                                binding.etRedeem.setEnabled(true);
                                binding.btnSubmitCode.setEnabled(true);
                                return;
                            }
                            // On success the controls stay disabled, and validateDevice queries
                            // the referrer again, which shows it read-only once the server returns
                            // its codeId.
                            validateDevice();
                            Snackbar.make(v, "Redeem code successfully", Snackbar.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFailure(Call<ReferralRedeem> call, Throwable t) {
                            Snackbar.make(v, t.getMessage(), Snackbar.LENGTH_SHORT).show();
                            binding.etRedeem.setEnabled(true);
                            binding.btnSubmitCode.setEnabled(true);
                        }
                    });
        } else {
            // Without a usable device id no request is sent.
            Toast.makeText(v.getContext(), "Device identity not found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void deleteSelected(int position) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    private void RedeemCodeByLink(String refCode){
        redeem(binding.getRoot());
    }

    @Override
    public String getFragmentTitle(Context ctx) {
        return "Referral";
    }
}
