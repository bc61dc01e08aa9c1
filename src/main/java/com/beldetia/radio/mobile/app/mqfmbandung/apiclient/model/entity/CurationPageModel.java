/*
 * Describes a curation page as a ModelWithAction whose fields Gson fills from JSON. Every cover,
 * wide, original and placeholder image lookup goes through getImages, which gives an empty Images
 * when none was set. getLines and getSearchLines patch entries of the lists built by the
 * superclass. onClick and play both open the page the same way: they reset the position, turn this
 * model into a JSON string with Gson, and start a CurationPageFragment built from that string.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.home.fragment.CurationPageFragment;

import java.util.List;

public class CurationPageModel extends ModelWithAction {

    @SerializedName("name")
    @Expose
    String name = "";

    @SerializedName("appId")
    @Expose
    String appId = "";

    @SerializedName("displayName")
    @Expose
    String displayName = "";

    @SerializedName("id")
    @Expose
    String id = "";

    @SerializedName("images")
    @Expose
    Images images = null;

    /**
     * Only the four strings are cleared and images is left as it was; after this, the getters for
     * those strings return null.
     */
    public void nullify() {
    	this.name = null;
        this.appId = null;
        this.displayName = null;
        this.id = null;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayname) {
        this.displayName = displayname;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    @Override
    public Images getImages() {
        // This substitution lets every image override below call getImages without a null check of
        // its own.
        if(images == null) return new Images();

        return this.images;
    }

    @Override
    public List<CharSequence> getLines() {
        List<CharSequence> myList = super.getLines();

        // The list from super.getLines must be mutable and hold at least two entries. The result
        // shows the display name first and a blank second line.
        myList.set(0, getDisplayName());
        myList.set(1, "");
        return myList;
    }

    @Override
    public String getCoverImageSmall() {
        return getImages().getImage64();
    }

    @Override
    public String getCoverImageMedium() {
        return getImages().getImage150();
    }

    @Override
    public String getCoverImageLarge() {
        return getImages().getImage300();
    }

    @Override
    public String getCoverImageExtraLarge() {
        return getImages().getImage640();
    }

    @Override
    public String getWideCoverImageSmall() {
        // The wide variants read fields of the cover-image set directly instead of going through
        // getters.
        return getImages().getCoverImages().coverImage300;
    }

    @Override
    public String getWideCoverImageMedium() {
        return getImages().getCoverImages().coverImage640;
    }

    @Override
    public String getWideCoverImageLarge() {
        return getImages().getCoverImages().coverImage1280;
    }

    @Override
    public String getImageOri() {
        return getImages().getImageOri();
    }

    @Override
    public String getPlaceholder() {
        return getImages().getPlaceholder();
    }

    @Override
    public String getCoverImageWide() {
        return getImages().getImagew640();
    }

    @Override
    public List<CharSequence> getSearchLines(Context ctx) {
        List<CharSequence> str = super.getSearchLines(ctx);

        // The list from super must hold at least three entries. For example, it becomes
        // displayName, name, id, followed by any further entries that super supplied.
        str.set(0, getDisplayName());
        str.set(1, getName());
        str.set(2, getId());

        return str;
    }

    @Override
    public String getContentTypeString() {
        // The label comes from ModelContract.getSearchString with index 12.
        return ModelContract.getSearchString(12);
    }

    @Override
    public void onClick(BaseActivity act) {
        // The position is reset before the JSON snapshot is taken.
        setPosition(0);
        // The fragment receives a JSON string, so later changes to this object do not reach it.
        CurationPageFragment fragment = CurationPageFragment.newInstance(new Gson().toJson(this), false);
        // The activity's current fragment becomes the target, with request code 5.
        fragment.setTargetFragment(act.getFragment(), 5);
        act.startFragment(fragment);
    }

    @Override
    public void play(BaseActivity act) {
        // play repeats onClick exactly, so playing a curation page opens it rather than starting
        // playback.
        setPosition(0);
        CurationPageFragment fragment = CurationPageFragment.newInstance(new Gson().toJson(this), false);
        fragment.setTargetFragment(act.getFragment(), 5);
        act.startFragment(fragment);
    }
}
