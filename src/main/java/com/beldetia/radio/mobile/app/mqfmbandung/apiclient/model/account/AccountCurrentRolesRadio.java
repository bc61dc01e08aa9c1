/*
 * Gson model of an account's roles within a radio: an admin flag that defaults to false, and a
 * list of role names that starts empty when its key is missing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AccountCurrentRolesRadio {

    @SerializedName("admin")
    @Expose
    private Boolean mAdmin = false;
    @SerializedName("rolesName")
    @Expose
    private List<String> mRolesName = new ArrayList<>();

    public Boolean getAdmin() {
        return mAdmin;
    }

    public List<String> getRolesName() {
        return mRolesName;
    }
}
