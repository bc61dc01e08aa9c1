/*
 * Creates curation page metadata from an id alone, setting it through the inherited setter.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.models;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;

public class AdsCurationPage extends CurationPagesMetadata {
    public AdsCurationPage(String id) {
        setId(id);
    }
}
