/*
 * Describes the chat entity payload: a list of mentions, each with an id, a list of integer
 * positions and a string u, all starting empty rather than null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EntityChatObject {
    List<MentionChatObject> m = new ArrayList<>();

    public List<MentionChatObject> getM() {
        return m;
    }

    public void setM(List<MentionChatObject> m) {
        this.m = m;
    }

    public class MentionChatObject {
        String id = "";
        /**
         * Only this field is renamed for JSON: Gson uses the key "ix", matching the getIx and
         * setIx names rather than the field name.
         */
        @SerializedName("ix")
        @Expose
        List<Integer> indexes = new ArrayList<>();
        String u = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<Integer> getIx() {
            return indexes;
        }

        public void setIx(List<Integer> indexes) {
            this.indexes = indexes;
        }

        public String getU() {
            return u;
        }

        public void setU(String u) {
            this.u = u;
        }
    }

}
