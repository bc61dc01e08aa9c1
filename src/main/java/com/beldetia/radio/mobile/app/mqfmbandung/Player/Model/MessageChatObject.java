/*
 * Maps the chat JSON, whose keys are mostly one or two letters, onto fields through Gson. Every
 * field starts with a non-null value, so a key missing from the JSON leaves that default in place,
 * and the getters only return the fields. @Expose marks each field for a Gson built to handle only
 * exposed fields.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// a chat message as the chat socket and the chat API send it
public class MessageChatObject {

    @SerializedName("id")
    @Expose
    String id = "";

    // full name, username, message, image, type ("cht" or "ann")
    @SerializedName("n")
    @Expose
    String n = "";

    @SerializedName("u")
    @Expose
    String u = "";

    @SerializedName("m")
    @Expose
    String m = "";

    @SerializedName("i")
    @Expose
    String i = "";

    @SerializedName("t")
    @Expose
    String t = "";

    /**
     * Defaults to the moment the object was constructed, so a message without a d key carries that
     * time.
     */
    @SerializedName("d")
    @Expose
    Date d = new Date();

    @SerializedName("aId")
    @Expose
    String aId = "";

    @SerializedName("radioId")
    @Expose
    String radioId = "";

    @SerializedName("e")
    @Expose
    EntityChatObject e = new EntityChatObject();

    @SerializedName("k")
    @Expose
    String k = "";

    /**
     * A message without labels parses to an empty list, not null.
     */
    @SerializedName("l")
    @Expose
    List<L> l = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getN() {
        return n;
    }

    public String getU() {
        return u;
    }

    public String getM() {
        return m;
    }

    public String getI() {
        return i;
    }

    public String getT() {
        return t;
    }

    public Date getD() {
        return d;
    }

    public String getaId() {
        return aId;
    }

    public String getRadioId() {
        return radioId;
    }

    public EntityChatObject getE() {
        return e;
    }

    public String getK() {
        return k;
    }

    public List<L> getL() {
        return l;
    }

    // label beside the sender's name: text, background and text colour
    public static class L {

        /**
         * Each label field also defaults to an empty string when its key is absent.
         */
        @SerializedName("t")
        @Expose
        String t = "";

        @SerializedName("b")
        @Expose
        String b = "";

        @SerializedName("f")
        @Expose
        String f = "";

        public String getT() {
            return t;
        }

        public String getB() {
            return b;
        }

        public String getF() {
            return f;
        }
    }
}
