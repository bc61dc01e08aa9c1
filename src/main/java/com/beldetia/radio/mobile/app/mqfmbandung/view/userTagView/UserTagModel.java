/*
 * An Account extended with the picker's state: a mode read by UserTagView, a flag that decides
 * whether a removal is recorded, and a mapping id that this code only stores.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view.userTagView;

import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;

public class UserTagModel extends Account{
    /**
     * Defaults to 0, the select mode, so copies made by fromAccount can be picked.
     */
    int mode = 0;
    boolean isNew = false;
    String mappingId;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getMappingId() {
        return mappingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    public static UserTagModel fromAccount(Account account){
        return fromAccount(account,true,null);
    }

    public static UserTagModel fromAccount(Account account,boolean isNew, String mappingId){
        // Copies the account by writing it to JSON and reading that back as the subclass, then
        // sets the flag and mapping id from the arguments.
        Gson gson = new Gson();
        String json = gson.toJson(account);
        UserTagModel model = gson.fromJson(json,UserTagModel.class);
        model.setNew(isNew);
        model.setMappingId(mappingId);
        return model;
    }
}
