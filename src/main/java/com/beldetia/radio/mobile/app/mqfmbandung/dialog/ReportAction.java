/*
 * Builds and sends a report email for one content item. On click it collects the item's id and
 * content type, the app source, and the signed-in account's first name, last name and user id. It
 * joins these into a share-style link in the message body and opens a chooser so the user picks a
 * mail app.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share;

public class ReportAction extends DialogAction {

    BaseModel model;

    /**
     * Keeps the item being reported; onClick reads it later, so it must not be null.
     */
    public ReportAction(BaseModel model) {
        this.model = model;
    }

    @Override
    public void onClick(BaseActivity activity) {
        String ShareUrlBase = AuthenticationUtils.getBaseShareUrl();
        String RadioId = model.getId();
        String ModelType = model.getContentTypeString();
        String Source = Share.getAppSource(activity);
        String Fname = AuthenticationUtils.getCurrentAccount().getFirstName();
        String Lname = AuthenticationUtils.getCurrentAccount().getLastName();
        String UserId = AuthenticationUtils.getLoggeInUserId(activity);

        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setType("text/plain");
        // ACTION_SENDTO with a bare mailto: URI keeps the chooser to mail-handling apps, and the
        // recipient and subject travel as extras.
        email.setData(Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"report@radio-app.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, model.getContentTypeString());
        // The body is base URL, type, '/', id, '?', source, then rn as first and last name joined
        // by a space, then rid as the user id. For example, type "radio" and id "7" give
        // <base>radio/7?<source>&rn=<first> <last>&rid=<userId>.
        email.putExtra(Intent.EXTRA_TEXT, ShareUrlBase + ModelType + '/' + RadioId + "?" +
                Source + "&rn=" + Fname + " " + Lname + "" + "&rid=" + UserId);

        activity.startActivity(Intent.createChooser(email, "Choose an Email:"));
    }

    @Override
    public String getActionTitle(Context context) {
        return "Report";
    }
}
