/*
 * Shows the membership screen. Its buy button hands navigation to the host activity, which opens
 * MembershipPaymentFragment. The two BaseFragment callbacks it must implement do nothing here.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.membership;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class MembershipFragment extends BaseFragment {
    private Button mBtnBuy;

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_membership_title);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_membership, viewGroup, false);
        mBtnBuy = (Button) inflate.findViewById(R.id.btn_buy);
        mBtnBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Navigation goes through the BaseActivity returned by getBaseActivity, so this
                // fragment must be hosted by one.
                getBaseActivity().startFragment(MembershipPaymentFragment.newInstance());
            }
        });
        return inflate;
    }

    /**
     * The arguments bundle is empty; the fragment needs no input.
     */
    public static MembershipFragment newInstance() {
        Bundle args = new Bundle();
        MembershipFragment fragment = new MembershipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void deleteSelected(int id) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }
}
