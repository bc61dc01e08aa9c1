/*
 * response type with no fields, so Gson ignores whatever keys arrive
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.document;

public class CreateDocumentResponse {
}
