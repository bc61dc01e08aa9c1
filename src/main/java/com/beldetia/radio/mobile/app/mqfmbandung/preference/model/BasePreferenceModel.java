/*
 * Defines what every preference entry must supply to be shown and picked: a title, color and
 * image, its children, the extra children that showMore reveals, whether more remain, and a click
 * action that reports through a PreferenceCallback.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preference.model;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.preference.PreferenceCallback;

import java.util.List;

public abstract class BasePreferenceModel {
    // children shown before "more" is tapped
    protected static final int parentShowItemInit = 4;

    public abstract String getTitle();

    public abstract String getColor();

    public abstract String getImage();

    public abstract List getChildren();

    public abstract List showMore();

    public abstract void onItemClick(Context context, PreferenceCallback callback);

    public abstract boolean hasMore();

    /**
     * Term is an inner, non-static class, so each Term needs an enclosing BasePreferenceModel
     * instance to be created; its fields start as empty strings rather than null.
     */
    public class Term {
        String id = "";
        String name = "";
        String slug = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

    public class Taxonomy {
    }
}
