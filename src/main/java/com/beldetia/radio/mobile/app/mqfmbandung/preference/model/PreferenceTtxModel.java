/*
 * Represents one node, sent to the server as type "ttxtree", as a selectable preference item whose
 * title comes from its Term and whose image and colour come from its own fields. Its children list
 * can be longer than the inherited parentShowItemInit limit. In that case getChildren returns only
 * the first that many entries, hasMore reports true, and showMore returns the full list. Clicking
 * sends a set or remove request for this node's id, and the selection flag and callback follow the
 * server reply in the same way as for a radio item.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preference.model;

import android.content.Context;
import android.util.Log;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.PreferenceCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Cloneable so that Object.clone, reached through clone() below, does not throw
 * CloneNotSupportedException.
 */
public class PreferenceTtxModel extends BasePreferenceModel implements Cloneable{
    String description = "";
    String tXId = "";
    String logo = "";
    String appId = "";
    String tId = "";
    String background = "";
    String color= "";
    boolean showChildOnPreference= false;
    String parent= "";
    /**
     * Child ids kept as plain strings, separate from the children list of model objects; nothing
     * in this class links the two.
     */
    List<String> child = new ArrayList<>();
    double order= 0.01;
    String contentType= "";
    String id= "";
    /**
     * t and tx start as new objects, so getTitle can call t.getName() without a null check unless
     * setT(null) is used.
     */
    Term t= new Term();
    Taxonomy tx= new Taxonomy();
    Images images = new Images();
    List<PreferenceTtxModel> children = new ArrayList<>();
    /**
     * Local selection state, read by onItemClick and overwritten by the request callbacks with the
     * server outcome.
     */
    boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String gettXId() {
        return tXId;
    }

    public void settXId(String tXId) {
        this.tXId = tXId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    @Override
    public String getTitle() {
        return t.getName();
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public String getImage() {
        return images.getImage300();
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isShowChildOnPreference() {
        return showChildOnPreference;
    }

    public void setShowChildOnPreference(boolean showChildOnPreference) {
        this.showChildOnPreference = showChildOnPreference;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public List<String> getChild() {
        return child;
    }

    public void setChild(List<String> child) {
        this.child = child;
    }

    public double getOrder() {
        return order;
    }

    public void setOrder(double order) {
        this.order = order;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Term getT() {
        return t;
    }

    public void setT(Term t) {
        this.t = t;
    }

    public Taxonomy getTx() {
        return tx;
    }

    public void setTx(Taxonomy tx) {
        this.tx = tx;
    }

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    @Override
    public List<? extends BasePreferenceModel> getChildren() {
        if(hasMore()) {
            List<BasePreferenceModel> childTmp = new ArrayList<>();
            // Copies the first parentShowItemInit entries into a new list, so edits to the
            // returned list do not touch children. With 5 children and a limit of 3, it returns
            // entries 0, 1 and 2.
            for (int i =0; i< parentShowItemInit; i ++) {
                childTmp.add(this.children.get(i));
            }
            return childTmp;
        }
        // At or below the limit, the live list itself is returned.
        return this.children;
    }

    /**
     * Inserts at the given position under the List.add(int, E) rules. The index must be between 0
     * and the current size, or an IndexOutOfBoundsException is thrown.
     */
    public void addChildren(int index, PreferenceTtxModel children) {
        this.children.add(index, children);
    }

    @Override
    public boolean hasMore() {
        // Strictly greater: with exactly parentShowItemInit children, nothing is hidden and
        // getChildren returns the whole list.
        return this.children.size() > parentShowItemInit;
    }

    @Override
    public List<? extends BasePreferenceModel> showMore() {
        // Returns the full list, including the entries that getChildren leaves out when hasMore is
        // true.
        return this.children;
    }

    @Override
    public void onItemClick(Context context, final PreferenceCallback callback) {
        AppService service = ServiceGenerator.createServiceWithAuth(AppService.class, context);
        if(isSelected) {

            removePreference(context, service, callback);
        }else {
            addPreference(context, service, callback);
        }
    }

    private void addPreference(Context context, AppService service, final PreferenceCallback callback) {
        // Same flow as the radio model, but with type "ttxtree" and this node's id field.
        service.setPreference(AuthenticationUtils.getLoggeInUserId(context), AuthenticationUtils.getLoggeInAppUserId(context), "ttxtree", id)
            .enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    Log.e("Add Preference", response.message());
                    // Only a 2xx status marks the node selected; other statuses and failures leave
                    // it unselected.
                    if (response.isSuccessful()) {
                        isSelected = true;
                    }else {
                        isSelected = false;
                    }
                    callback.onComplate(isSelected);
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.e("Add Preference", String.valueOf(t.getMessage()));
                    isSelected = false;
                    callback.onComplate(isSelected);
                }
            });
    }

    private void removePreference(Context context, AppService service, final PreferenceCallback callback) {
        service.removePreference(AuthenticationUtils.getLoggeInUserId(context), AuthenticationUtils.getLoggeInAppUserId(context), "ttxtree", id)
            .enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    Log.e("remove Preference", response.message());
                    // A 2xx reply clears the selection, and any other status keeps it set.
                    if (response.isSuccessful()) {
                        isSelected = false;
                    }else {
                        isSelected = true;
                    }
                    callback.onComplate(isSelected);
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.e("remove Preference", String.valueOf(t.getMessage()));
                    // A failed removal is treated as not done, so the node stays selected.
                    isSelected = true;
                    callback.onComplate(isSelected);
                }
            });
    }
    /**
     * Stores the given list itself rather than a copy, so later addChildren calls also change the
     * caller's list.
     */
    public void setChildren(List<PreferenceTtxModel> children) {
        this.children = children;
    }

    /**
     * Object.clone makes a shallow copy: the clone shares children, child, t, tx and images with
     * the original, so changing one of those objects through either copy shows in both.
     */
    @Override
    public Object clone()
        throws CloneNotSupportedException {
        return super.clone();
    }
}
