/*
 * Maps one "TTX" entry from JSON through Gson and carries it between screens through Parceler: an
 * id, a Term with a name and a slug, a color, images, a list of child ids and a list of nested
 * TtxModel children. As a ModelWithAction it shows the term name as its first display line and
 * opens TtxFragment for itself when clicked.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.home.fragment.TtxFragment;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TtxModel extends ModelWithAction {

    @SerializedName("id")
    @Expose
    String id = "";

    /**
     * Starts as an empty Term, so getLines can call t.getName() on a freshly built model and get
     * an empty string.
     */
    @SerializedName("t")
    @Expose
    Term t = new Term();

    @SerializedName("color")
    @Expose
    String color = "";

    @SerializedName("images")
    @Expose
    Images images = null;

    @SerializedName("child")
    @Expose
    List<String> child = new ArrayList<>();

    @SerializedName("children")
    @Expose
    List<TtxModel> children = new ArrayList<>();

    @Override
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

    public String getColor() {
        return color;
    }

    @Override
    public Images getImages() {
        // Never returns null: when images is unset it returns a fresh empty Images on each call,
        // so changes made to that returned object are not kept.
        return images == null ? new Images() : images;
    }

    public List<String> getChild() {
        return child;
    }

    public List<TtxModel> getChildren() {
        return children;
    }

    // the type the preferences of tags and genres are kept under (MainActivity.checkPreference asks for "TTX")
    @Override
    public String getContentTypeString() {
        return "TTX";
    }

    @Override
    public List<CharSequence> getLines() {
        // Takes the base lines and overwrites only slot 0 with the term name, which relies on the
        // base list having at least one entry and accepting set.
        List<CharSequence> lines = super.getLines();
        lines.set(0, t.getName());
        return lines;
    }

    @Override
    public void onClick(BaseActivity activity) {
        activity.startFragment(TtxFragment.newInstance(this));
    }

    public class Term {

        @SerializedName("name")
        @Expose
        String name = "";

        @SerializedName("slug")
        @Expose
        String slug = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }
    }
}
