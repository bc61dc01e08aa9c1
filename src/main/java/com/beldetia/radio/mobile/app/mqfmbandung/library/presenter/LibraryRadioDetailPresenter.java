/*
 * Presents favorite radios as a paginated list, topped by a header for a subscribed radio that is
 * fetched separately. The constructor fixes the type at 3 and builds a FavoritesRadioAdapter and
 * an authenticated FavoritesService. onCreateView runs once: it hides the header and wires paging
 * and pull-to-refresh around the adapter's load callbacks. It then requests the subscribed radio
 * and starts the list load, and a pull repeats both. The header is shown only when the response
 * succeeds, has the expected content type and holds at least one radio; in every other case it is
 * hidden.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseLibraryAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.library.adapter.FavoritesRadioAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LibraryRadioDetailPresenter extends BaseLibraryDetailPresenter {

    private BaseLibraryAdapter libraryAdapter;
    private FavoritesService favoritesService;
    private SwipeRefreshLayout swipeContainer;
    private View headerContainer;
    private View btnStayTuneOption;
    private ImageView imgStayTuneCover;
    private TextView tvStayTuneLine1;
    private TextView tvStayTuneLine2;
    private TextView tvStayTuneLine3;
    private View stayTuneItem;


    public LibraryRadioDetailPresenter(String accountId,
                                       LibraryFragmentListener libraryFragmentListener) {
        super(accountId, 3, libraryFragmentListener);
        // Both the adapter and the service are built from the base activity, so the listener must
        // already return one when this constructor runs.
        libraryAdapter = new FavoritesRadioAdapter(libraryFragmentListener.getBaseActivity());
        favoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class,
                libraryFragmentListener.getBaseActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_library_radio_detail, container, false);
        RecyclerView rvLibrary = view.findViewById(R.id.rv_library);
        swipeContainer = view.findViewById(R.id.swipe_container);
        headerContainer = view.findViewById(R.id.headerContainer);
        btnStayTuneOption = view.findViewById(R.id.btnStayTuneOption);
        imgStayTuneCover = view.findViewById(R.id.imgStayTuneCover);
        tvStayTuneLine1 = view.findViewById(R.id.tvStayTuneLine1);
        tvStayTuneLine2 = view.findViewById(R.id.tvStayTuneLine2);
        tvStayTuneLine3 = view.findViewById(R.id.tvStayTuneLine3);
        stayTuneItem = view.findViewById(R.id.stayTuneItem);

        // The header starts hidden so nothing shows until the response of getStayTune decides its
        // state.
        headerContainer.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(libraryFragmentListener.getBaseActivity(),
                RecyclerView.VERTICAL, false);

        rvLibrary.setLayoutManager(layoutManager);
        rvLibrary.setAdapter(libraryAdapter);
        rvLibrary.addOnScrollListener(libraryAdapter.new EndlessScrollListener(layoutManager));
        // Every load outcome re-enables swiping and stops the spinner, so a failed or empty load
        // can be retried by pulling again.
        libraryAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
            @Override
            public void onLoadFinish() {
                swipeContainer.setEnabled(true);
                swipeContainer.setRefreshing(false);
            }

            @Override
            public void onEmpty() {
                swipeContainer.setEnabled(true);
                swipeContainer.setRefreshing(false);
            }

            @Override
            public void onConectionError() {
                swipeContainer.setEnabled(true);
                swipeContainer.setRefreshing(false);
            }
        });
        // A pull reloads both the header and the list; the swipe is re-enabled by the list
        // callbacks alone, whether or not the header request has finished.
        swipeContainer.setOnRefreshListener(() -> {
            getStayTune();
            libraryAdapter.refresh();
            swipeContainer.setEnabled(false);
        });
        swipeContainer.setEnabled(false);
        swipeContainer.setRefreshing(false);

        // The header request and the list load run independently, so their results can arrive in
        // either order.
        getStayTune();
        libraryAdapter.initData();
        return this.view;
    }

    private void getStayTune() {

            // The filter is sent as a JSON string asking for subscribed radios; Retrofit's enqueue
            // runs the request off the main thread and, on Android, delivers the callback on the
            // main thread, where views can be touched.
            favoritesService.getSubscribedRadio("{\"subscribed\": true}").enqueue(new Callback<DataListModel>() {
                @Override
                public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        DataListModel dataListModel = response.body();

                        // The list is treated as radios only when its content type equals the
                        // search string that ModelContract gives for 4; any other type hides the
                        // header.
                        if (dataListModel.getContentType().equals(ModelContract.getSearchString(4))) {
                            // This is a raw cast, relying on the content-type check above; only
                            // the first entry is shown, so three subscribed radios still show just
                            // the first one.
                            List<Radio> radioList = (List) dataListModel.getDataList();
                            if (!dataListModel.getDataList().isEmpty()) {
                                bindStayTune(radioList.get(0));
                            } else {
                                disableStayTune();
                            }
                        } else {
                            disableStayTune();
                        }
                    } else {
                        disableStayTune();
                    }
                }

                @Override
                public void onFailure(Call<DataListModel> call, Throwable t) {
                    // On a network failure the header is hidden instead of keeping older content;
                    // the list is not affected.
                    disableStayTune();
                }
            });
    }

    private void disableStayTune() {
        headerContainer.setVisibility(View.GONE);
    }

    /**
     * A null radio hides the header rather than binding empty data.
     */
    private void bindStayTune(Radio radio) {
        if (radio == null) {
            disableStayTune();
            return;
        }
        headerContainer.setVisibility(View.VISIBLE);
        PlaceholderUtil.into(imgStayTuneCover.getContext(),
                radio.getImages().getPlaceholder(),
                radio.getImages().getImage300(),
                imgStayTuneCover);
        // The radio's lines must hold at least three entries, one for each header text view, or
        // get(2) throws.
        tvStayTuneLine1.setText((CharSequence) radio.getLines().get(0));
        tvStayTuneLine2.setText((CharSequence) radio.getLines().get(1));
        tvStayTuneLine3.setText((CharSequence) radio.getLines().get(2));
        // The option button opens the radio's long-click actions, and tapping the header opens
        // that radio's profile by id and name.
        btnStayTuneOption.setOnClickListener(v -> radio.onLongClick(libraryFragmentListener.getBaseActivity()));
        stayTuneItem.setOnClickListener(v ->
                libraryFragmentListener.getBaseActivity()
                        .startFragment(RadioProfileFragment.newInstance(radio.getId(), radio.getName())));
    }

    @Override
    public void addItem(ModelWithAction item) {

    }

    @Override
    public void updateItem(ModelWithAction item) {

    }

    @Override
    public void onDestroy() {

    }

}
