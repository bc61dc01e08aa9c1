/*
 * Builds where a Document is stored on the device and picks the icon shown for it. Both depend on
 * the document's container string, read case-insensitively for type checks. The local path sits in
 * the public Downloads directory, and isFileExist checks that same path built by getFile.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.document;

import android.os.Environment;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;

import java.io.File;

public class DocumentHelpers {

    public static boolean isFileExist(Document document) {
        File file = getFile(document);
        return file.exists();
    }

    /**
     * Only png, jpg and jpeg count as images, whatever their letter case.
     */
    public static boolean isImage(Document document) {
        String container = document.getContainer().toLowerCase();
        switch(container) {
            case "png":
            case "jpg":
            case "jpeg":
                return true;
            default:
                return false;
        }
    }

    /**
     * Image containers return -1 rather than a drawable, so callers must check for it before using
     * the value; json and any unknown container fall through to the generic document icon.
     */
    public static int getDocIcon(String container) {
        switch(container.toLowerCase()) {
            case "pdf":
                return R.drawable.ic_pdf;
            case "docx":
                return R.drawable.ic_microsoft_word;
            case "xls":
            case "xlsx":
                return R.drawable.ic_microsoft_excel;
            case "png":
            case "jpg":
            case "jpeg":
                return -1;
            case "ppt":
            case "pptx":
                return R.drawable.ic_microsoft_powerpoint;
            case "txt":
                return R.drawable.ic_txt_file;
            case "csv":
                return R.drawable.ic_csv;
            case "json":
            default:
                return R.drawable.ic_document;
        }
    }

    public static File getFile(Document document) {
        File externalDownload = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The name is joined as name-username.container, so a document named "a/b" owned by "u"
        // with container "pdf" becomes "a/b-u.pdf" here and "a_b-u.pdf" after toFileName.
        String fileName = document.getName() + "-" + document.getOwner().getUsername() + "." + document.getContainer();
        return new File(externalDownload, toFileName(fileName));
    }

    /**
     * Slashes of both kinds and the platform separator become underscores, so the whole name stays
     * one file directly inside Downloads.
     */
    private static String toFileName(String name) {
        return name.replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_');
    }
}
