/*
 * Describes one radio app's configuration as Gson reads it from JSON: the annotated fields take
 * their values from the named keys, and the rest keep their initial values unless set. Most string
 * fields start as "" and colorPrimary starts as "-", so getters return those defaults when a key
 * is absent. ExternalUrl and RadioApps are inner, non-static classes, so each of their instances
 * is tied to an enclosing RadioApp, as the apps field's initializer shows.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadioApp {
    @SerializedName("name")
    @Expose
    String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Link holder whose four fields start as empty strings, so a getter returns "" rather than
     * null until a setter stores null.
     */
    public class ExternalUrl {
        String website = "";
        String download = "";
        String android = "";
        String ios = "";

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public String getIos() {
            return ios;
        }

        public void setIos(String ios) {
            this.ios = ios;
        }
    }

    /**
     * Describes one app entry; externalUrl starts as a new ExternalUrl, so getExternalUrl is
     * non-null unless setExternalUrl(null) is called.
     */
    public class RadioApps {
      String name = "";
      String id = "";
      String packageName = "";
      ExternalUrl externalUrl = new ExternalUrl();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPackageName() {
            return packageName;
        }

        /**
         * Prepends a fixed package root: packageName "foo" gives
         * "com.beldetia.radio.mobile.app.foo", and the default "" gives the root ending in a dot.
         */
        public String getFullPackageName() {
            return "com.beldetia.radio.mobile.app." + packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public ExternalUrl getExternalUrl() {
            return externalUrl;
        }

        public void setExternalUrl(ExternalUrl externalUrl) {
            this.externalUrl = externalUrl;
        }
    }

    @SerializedName("enableChatRead")
    @Expose
    String enableChatRead;
    public String getEnableChatRead() {
        return enableChatRead;
    }

    public void setEnableChatRead(String enableChatRead) {
        this.enableChatRead = enableChatRead;
    }
    @SerializedName("chatWriteLimit")
    @Expose
    int chatWriteLimit = 0;

    public int getChatWriteLimit() {
        return chatWriteLimit;
    }

    public void setChatWriteLimit(int chatWriteLimit) {
        this.chatWriteLimit = chatWriteLimit;
    }

    @SerializedName("enableChat")
    @Expose
    String enableChat;

    public String getEnableChat() {
        return enableChat;
    }

    public void setEnableChat(String enableChat) {
        this.enableChat = enableChat;
    }

    @SerializedName("images")
    @Expose
    Images images = null;

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    @SerializedName("api_url")
    @Expose
    String mApiUrl;

    public String getmApiUrl() {
        return mApiUrl;
    }

    public void setmApiUrl(String mApiUrl) {
        this.mApiUrl = mApiUrl;
    }

    @SerializedName("colorPrimary")
    @Expose
    String colorPrimary = "-";

    public String getColorPrimary() {
        return colorPrimary;
    }

    public void setColorPrimary(String colorPrimary) {
        this.colorPrimary = colorPrimary;
    }


    String website = "";

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    String livevideo = "";

    public String getLivevideo() {
        return livevideo;
    }

    public void setLivevideo(String livevideo) {
        this.livevideo = livevideo;
    }

    /**
     * Created through the inner-class constructor, so this default RadioApps is bound to the
     * RadioApp that owns it.
     */
    RadioApps apps = new RadioApps();

    public RadioApps getApps() {
        return apps;
    }

    public void setApps(RadioApps apps) {
        this.apps = apps;
    }
}
