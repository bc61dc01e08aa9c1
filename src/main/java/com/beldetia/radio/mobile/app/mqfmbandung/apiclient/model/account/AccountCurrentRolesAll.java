/*
 * Gson model of an account's roles: a global admin flag plus two role groups, each holding a list
 * of id-and-name entries.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AccountCurrentRolesAll {

    /**
     * Starts false, so a missing "admin" key reads as not admin; since it is a Boolean, an
     * explicit JSON null would still yield null.
     */
    @SerializedName("admin")
    @Expose
    private Boolean mAdmin = false;
    /**
     * Null when the response has no "radioadmin" object, and the same holds for the music-manager
     * group, so check before reading their lists.
     */
    @SerializedName("radioadmin")
    @Expose
    private RoleGroup mRadioAdmin;
    @SerializedName("radiomusicmanager")
    @Expose
    private RoleGroup mRadioMusicManager;

    public Boolean getAdmin() {
        return mAdmin;
    }

    public RoleGroup getRadioAdmin() {
        return mRadioAdmin;
    }

    public RoleGroup getRadioMusicManager() {
        return mRadioMusicManager;
    }

    /**
     * Holds a role group's "dataList". The list starts empty, so a group without that key still
     * returns a usable list.
     */
    public static class RoleGroup {

        @SerializedName("dataList")
        @Expose
        private List<BaseRole> mDataList = new ArrayList<>();

        public List<BaseRole> getDataList() {
            return mDataList;
        }

        public static class BaseRole {

            @SerializedName("id")
            @Expose
            private String mId;
            @SerializedName("name")
            @Expose
            private String mName;

            public String getId() {
                return mId;
            }

            public String getName() {
                return mName;
            }
        }
    }
}
