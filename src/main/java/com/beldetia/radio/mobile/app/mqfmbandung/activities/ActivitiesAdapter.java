/*
 * Feeds the activity list by paging the logged-in user's analytics activities from
 * AnalyticsService into the EndlessScrollAdapter base. onLoadMore appends a placeholder row and
 * calls getData; the response handler passes the page to onLoadFinished, updates the no-more-data
 * flag and clears the loading state. Placeholder rows are flagged with isLoadingItem and get view
 * type 101, a value that getItemViewType and onCreateViewHolder must agree on.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.analytics.AnalyticsFilter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.analytics.UserActivities;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.analytics.UserActivitiesData;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AnalyticsService;

import java.util.ArrayList;

public class ActivitiesAdapter extends EndlessScrollAdapter<UserActivitiesData, BaseActivitiesHolder> {

    BaseActivity baseActivity;
    AnalyticsService analyticsService;

    public ActivitiesAdapter(BaseActivity activity) {
        baseActivity = activity;
        analyticsService = ServiceGenerator.createServiceAnalytics(AnalyticsService.class, activity);
        // initData runs last, after the activity and the service have been stored.
        initData();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 101 comes from the base class and yields a normal ActivitiesHolder.
        if (get(position).isLoadingItem()) {
            return 101;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseActivitiesHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int typeView) {
        if (typeView == 101) {
            return new ActivitiesLoadingHolder(viewGroup);
        } else {
            return new ActivitiesHolder(viewGroup);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseActivitiesHolder holder, int i) {
        holder.onBind(get(i), i, baseActivity);
    }

    public void getData(refresh callback, int page) {
        AnalyticsFilter filter = new AnalyticsFilter();
        // The filter limits results to the logged-in app user, and the request asks for 10 items
        // per page for the logged-in user.
        filter.addAppId(AuthenticationUtils.getLoggeInAppUserId(SvaraApplication.getAppContext()));
        analyticsService.getUserActivities(AuthenticationUtils.getLoggeInUserId(SvaraApplication.getAppContext()), page, 10, filter).enqueue(new ResponseHelper<UserActivities>() {
            @Override
            public void onSuccess(UserActivities data) {
                // A null list is replaced with an empty one, so onLoadFinished runs for every
                // successful response.
                if (data.getData() != null) {
                    onLoadFinished(data.getData());
                } else {
                    onLoadFinished(new ArrayList<>());
                }
                // hasNext false stops further paging, while true clears a stop set earlier.
                if (!data.isHasNext()) {
                    onNoMoreData();
                } else {
                    setNoMoreData(false);
                }
                setLoading(false);
                if (callback != null)
                    callback.done();
            }

            @Override
            public void onError(String messageError) {
                // On failure, paging is stopped, first-load finish is signalled and a connection
                // error is reported. The trailing placeholder row, or a null last item, is then
                // removed so no spinner row stays at the end of the list.
                setLoading(false);
                onNoMoreData();
                notifyFirstLoadFinish();
                errorConnection();
                if (getItemCount() > 0) {
                    if (get(getItemCount() - 1) != null) {
                        if (get(getItemCount() - 1).isLoadingItem()) {
                            remove(getItemCount() - 1);
                        }
                    } else {
                        remove(getItemCount() - 1);
                    }
                }
                // The callback runs after either outcome, so a caller waiting on done hears back
                // whether the request worked or not.
                if (callback != null)
                    callback.done();
            }
        });

    }

    private UserActivitiesData getLoadingModel() {
        UserActivitiesData loadingModel = new UserActivitiesData();
        loadingModel.setLoadingItem(true);
        return loadingModel;
    }

    @Override
    public void onLoadMore(int currentPage, int totalItemsCount) {
        // A placeholder row is only appended when the list already has items.
        if (getItemCount() > 0) {
            add(getLoadingModel());
        }
        // totalItemsCount, not currentPage, is passed as the page argument; a call with
        // totalItemsCount 10 requests page 10.
        getData(null, totalItemsCount);
    }

    /**
     * Callers of getData pass this to learn when a request has ended; onLoadMore passes null.
     */
    public interface refresh {
        void done();

    }
}
