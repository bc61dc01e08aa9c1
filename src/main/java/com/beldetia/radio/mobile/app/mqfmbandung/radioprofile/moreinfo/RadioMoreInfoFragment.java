/*
 * Shows one of three lists for a radio profile, chosen by an int type stored in the fragment
 * arguments: shows or hosts passed in as wrapped lists, or contents fetched page by page for a
 * radio id. The static factories build those arguments. onCreate reads the type, then builds and
 * fills the adapter. onCreateView, which the fragment lifecycle runs after onCreate, picks a
 * layout manager for the same type and attaches the adapter. Only the contents type listens for
 * load results and for scrolling to fetch more pages.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.moreinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Host;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Show;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.ShowsAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.view.recyclerview.GridAutofitLayoutManager;

import java.util.List;

import org.parceler.Parcels;

public class RadioMoreInfoFragment extends BaseFragment {
    /**
     * Values stored under EXTRA_TYPE; the branches in onCreate, onCreateView and getFragmentTitle
     * compare against these.
     */
    private static final int TYPE_SHOWS = 1;
    private static final int TYPE_HOSTS = 2;
    private static final int TYPE_CONTENTS = 3;

    /**
     * Argument keys; each factory fills only the payload key for its type, so onCreate must read
     * the list or id under that same key.
     */
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SHOW = "show";
    private static final String EXTRA_HOST = "host";
    private static final String EXTRA_CONTENT = "content";

    private RecyclerView mRvContent;
    private View mViewNoContent;
    private ListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_radio_more_info, container, false);

        mViewNoContent = rootView.findViewById(R.id.view_no_content);
        mRvContent = rootView.findViewById(R.id.rv_content);
        // mAdapter was already created in onCreate, which runs before this method.
        mRvContent.setAdapter(mAdapter);

        RecyclerView.LayoutManager mLayoutCircle;
        // Hosts use a grid whose column count is fitted to the recyclerview_grid_row_width
        // dimension; shows and contents use a single vertical list.
        if (getArguments().getInt(EXTRA_TYPE) == TYPE_HOSTS) {
            mLayoutCircle = new GridAutofitLayoutManager(getContext(),
                    (int) getContext().getResources().getDimension(R.dimen.recyclerview_grid_row_width));
            mRvContent.setLayoutManager(mLayoutCircle);
        } else {
            mLayoutCircle = new LinearLayoutManager(getContext());
            mRvContent.setLayoutManager(mLayoutCircle);
        }

        // For shows and hosts this reflects the list that was passed in. For contents the fetch is
        // asynchronous, so the view may start shown, and the listener below toggles it as pages
        // arrive.
        if (mAdapter.getItemCount() == 0) {
            mViewNoContent.setVisibility(View.VISIBLE);
        }

        if (getArguments().getInt(EXTRA_TYPE) == TYPE_CONTENTS) {
            mAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
                @Override
                public void onLoadFinish() {
                    mViewNoContent.setVisibility(View.GONE);
                }

                @Override
                public void onEmpty() {
                    mViewNoContent.setVisibility(View.VISIBLE);
                }

                @Override
                public void onConectionError() {

                }
            });
            // The casts hold because this branch runs only for TYPE_CONTENTS, whose adapter is a
            // MoreRadioContentAdapter and whose layout manager came from the linear branch above.
            // The listener is an inner-class instance bound to that adapter.
            mRvContent.addOnScrollListener(
                    ((MoreRadioContentAdapter)mAdapter)
                    .new EndlessScrollListener((LinearLayoutManager) mLayoutCircle));
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments().getInt(EXTRA_TYPE) == TYPE_SHOWS) {
            mAdapter = new ShowsAdapter(getBaseActivity(), -1);
            // The list was wrapped with Parcels by newMoreShowsInstance, so it is unwrapped the
            // same way and cast back to its element type.
            List<Show> showList = (List<Show>) Parcels.unwrap(getArguments().getParcelable(EXTRA_SHOW));
            mAdapter.add(showList);
        } else if (getArguments().getInt(EXTRA_TYPE) == TYPE_HOSTS) {
            mAdapter = new MoreFeaturedHostAdapter(getContext());
            List<Host> hostList = (List<Host>) Parcels.unwrap(getArguments().getParcelable(EXTRA_HOST));
            mAdapter.add(hostList);
        } else if (getArguments().getInt(EXTRA_TYPE) == TYPE_CONTENTS) {
            // The radio id was wrapped with Parcels in newMoreContentsInstance, so it is unwrapped
            // the same way before the adapter is built.
            String radioId = (String) Parcels.unwrap(getArguments().getParcelable(EXTRA_CONTENT));
            mAdapter = new MoreRadioContentAdapter(getBaseActivity(), radioId);
            ((MoreRadioContentAdapter) mAdapter).initData();
        }
    }

    @Override
    public String getFragmentTitle(Context ctx) {
        int type = getArguments().getInt(EXTRA_TYPE);
        String title = getArguments().getString(EXTRA_TITLE, null);
        // A caller-supplied title wins, and only a null title falls back to a default by type; for
        // example, newMoreHostsInstance(list, null) yields the featured host string. Any type
        // other than shows or hosts gets the contents string.
        if (null != title) {
            return title;
        }
        if (type == TYPE_SHOWS) {
            return ctx.getString(R.string.fragment_radio_profile_shows);
        } else if (type == TYPE_HOSTS){
            return ctx.getString(R.string.fragment_radio_profile_featured_host);
        } else {
            return ctx.getString(R.string.fragment_radio_profile_contents);
        }
    }

    /**
     * Each factory stores the type, the title (which may be null) and its payload wrapped by
     * Parcels under its own key.
     */
    public static RadioMoreInfoFragment newMoreHostsInstance(List<Host> source, String title) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, TYPE_HOSTS);
        args.putString(EXTRA_TITLE, title);
        args.putParcelable(EXTRA_HOST, Parcels.wrap(source));
        RadioMoreInfoFragment fragment = new RadioMoreInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static RadioMoreInfoFragment newMoreShowsInstance(List<Show> source, String title) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, TYPE_SHOWS);
        args.putString(EXTRA_TITLE, title);
        args.putParcelable(EXTRA_SHOW, Parcels.wrap(source));
        RadioMoreInfoFragment fragment = new RadioMoreInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static RadioMoreInfoFragment newMoreContentsInstance(String radioId, String title) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, TYPE_CONTENTS);
        args.putString(EXTRA_TITLE, title);
        args.putParcelable(EXTRA_CONTENT, Parcels.wrap(radioId));
        RadioMoreInfoFragment fragment = new RadioMoreInfoFragment();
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
