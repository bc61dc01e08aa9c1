package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.accessibility;

// the same rules as radio content, under their own key in the server's answer
public class MusicAccess extends RadioContentAccess {
}
