/*
 * response type with no fields, so Gson drops any JSON mapped onto it
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation;

public class AppResponse {
}
