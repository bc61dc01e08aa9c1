/*
 * Flattens models and tags into one list of ID strings, model IDs first and then tag IDs, each in
 * input order; duplicates are kept and a null list throws.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.ttxIds;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Tag;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;

import java.util.ArrayList;
import java.util.List;

public class TtxIdsHelpers {

    public static List<String> createTtxIds(List<TtxModel> ttxModels,List<Tag> ttxTags){

        List<String> ttxIds = new ArrayList<>();
        for (TtxModel ttxModel : ttxModels) {
            ttxIds.add(ttxModel.getId());
        }

        for (Tag tag : ttxTags) {
            ttxIds.add(tag.getId());
        }

        return ttxIds;
    }
}
