/*
 * Models one comment for Gson and for Parceler. Fields that a JSON response leaves out keep their
 * initializers, so most of them start non-null: an empty id, the current time for dates, and an
 * empty account and entity set. message and content hold the same text: setMessage writes both,
 * and getMessage falls back to content when message is null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.comment.CommentEntity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed.AccountComment;

import java.util.Date;

import org.parceler.Parcel;

/**
 * Comment$$Parcelable reads and writes these package-private fields directly, so a new field is
 * only parceled if that wrapper writes and reads it.
 */
@Parcel
public class Comment extends ModelWithAction {

    /**
     * Unlike the other fields, mode carries no Gson annotations, but the parcel wrapper still
     * writes and reads it.
     */
    int mode = 0;

    /**
     * No initializer, so message stays null unless JSON or setMessage sets it.
     */
    @SerializedName("message")
    @Expose
    String message;

    @SerializedName("contentId")
    @Expose
    String contentId;

    @SerializedName("content")
    @Expose
    String content = "";

    @SerializedName("id")
    @Expose
    String id = "";

    @SerializedName("createdAt")
    @Expose
    Date createdAt = new Date();

    @SerializedName("updatedAt")
    @Expose
    Date updatedAt = new Date();

    @SerializedName("accountId")
    @Expose
    String accountId = "";

    @SerializedName("account")
    @Expose
    AccountComment account = new AccountComment();

    @SerializedName("isEdited")
    @Expose
    boolean isEdited = false;

    @SerializedName("replyCount")
    @Expose
    int replyCount = 0;

    @SerializedName("entities")
    @Expose
    CommentEntity entities = new CommentEntity();

    @SerializedName("contentType")
    @Expose
    String contentType = ModelContract.getSearchString(20);

    public String getMessage() {
        // If JSON carried only "content":"hi", message is null and this returns "hi".
        if(this.message == null) return this.content;
        return this.message;
    }

    public void setMessage(String message) {
        // Both fields are set so that getMessage and getContent agree after a local edit.
        this.message = message;
        this.content = message;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CommentEntity getEntities() {
        return entities;
    }

    public void setEntities(CommentEntity entities) {
        this.entities = entities;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public Images getImages() {
        // A new, empty Images is returned on every call, so no images are ever stored for a
        // comment.
        return new Images();
    }

    @Override
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public AccountComment getAccount() {
        return account;
    }

    public void setAccount(AccountComment account) {
        this.account = account;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
