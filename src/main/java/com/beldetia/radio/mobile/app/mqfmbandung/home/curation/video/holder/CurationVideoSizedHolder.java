/*
 * Empty class; the "scroll" video layout is served by CurationVideoFullHolder instead.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.video.holder;

public class CurationVideoSizedHolder {
}
