package com.beldetia.radio.mobile.app.mqfmbandung.rss;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;

import org.xmlpull.v1.XmlPullParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Fetches the RSS feed at the url and reads its channel (title, description, ...) into an RssModel,
 * whose channel is null when the answer is no RSS feed
 */
public class RssCheckHelper {
    private final String url;

    public RssCheckHelper(String url) {
        this.url = url;
    }

    public Call<RssModel> create() {
        // the feed url is absolute (@Url); the base only serves Retrofit
        return new Retrofit.Builder()
                .baseUrl(ServiceGenerator.getActiveApiURL())
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        return (Converter<ResponseBody, RssModel>) RssCheckHelper::parse;
                    }
                })
                // callbacks on the main thread, as Retrofit gives them on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(RssCheckService.class)
                .check(url);
    }

    private static RssModel parse(ResponseBody body) {
        JsonObject rss = new JsonObject();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(body.charStream());
            JsonObject channel = null;
            String element = null;
            int depth = 0;
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    depth++;
                    if (depth == 1 && !"rss".equals(parser.getName())) {
                        break;
                    }
                    if (depth == 2 && channel == null && "channel".equals(parser.getName())) {
                        channel = new JsonObject();
                        rss.add("channel", channel);
                    }
                    // the texts of the channel's own elements (title, description, ...)
                    element = depth == 3 && channel != null ? parser.getName() : null;
                } else if (event == XmlPullParser.TEXT && element != null && !channel.has(element)
                        && !parser.getText().trim().isEmpty()) {
                    channel.addProperty(element, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    depth--;
                    element = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            body.close();
        }
        return new Gson().fromJson(rss, RssModel.class);
    }
}
