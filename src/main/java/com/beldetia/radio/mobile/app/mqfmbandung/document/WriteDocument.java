/*
 * Writes a downloaded response body to the public Downloads directory on an AsyncTask background
 * thread. doInBackground saves only the first SaveDocument, naming the file as document name, a
 * dash, the owner's username, a dot and the container. A saved path reaches onSuccess on the main
 * thread. Write errors call onFailure from saveFile on the background thread, and cancellation
 * reports "Download canceled.".
 */
package com.beldetia.radio.mobile.app.mqfmbandung.document;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WriteDocument extends AsyncTask<SaveDocument, Void, String> {

    public interface WriteDocumentListener{
        void onSuccess(String path);
        void onFailure(String error);
        Context getContext();
    }

    WriteDocumentListener writeDocumentListener;

    public WriteDocument(WriteDocumentListener writeDocumentListener){
        this.writeDocumentListener = writeDocumentListener;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        writeDocumentListener.onFailure("Download canceled.");
    }

    @Override
    protected String doInBackground(SaveDocument... listFile) {
        // With no argument the result is null, so onPostExecute reports nothing.
        if(listFile.length < 1){
            return null;
        }

        return saveFile(listFile[0]);
    }

    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        // A null path means no input or a failure that saveFile has already reported, so success
        // is reported only once a file exists.
        if (path != null) {
            writeDocumentListener.onSuccess(path);
        }
    }

    private String saveFile(SaveDocument saveDocument){
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdir creates only the last directory level; a missing parent makes the later write fail
        // and report an error.
        if(!directory.exists()){
            directory.mkdir();
        }
        File dataFile = null;
        try {
            // E.g. name "report", username "user1" and container "pdf" give "report-user1.pdf".
            File candidate = new File(directory,
                    saveDocument.getDocument().getName() + "-" + saveDocument.getDocument().getOwner().getUsername() + "." + saveDocument.getDocument().getContainer());
            // Resolves ".." segments in the name. A name such as "../notes" resolves outside
            // Downloads, fails the prefix check and is rejected with "Invalid file name.".
            String basePath = directory.getCanonicalPath() + File.separator;
            if (!candidate.getCanonicalPath().startsWith(basePath)) {
                throw new IOException("Invalid file name.");
            }
            dataFile = candidate;
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks until read returns -1, writing only the bytes
                // actually read.
                byte[] fileReader = new byte[4096];
                inputStream = saveDocument.getResponseBody().byteStream();
                outputStream = new FileOutputStream(dataFile);

                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

            } catch (IOException e) {
                e.printStackTrace();
                writeDocumentListener.onFailure(e.getMessage());
                // Clearing dataFile makes saveFile return null, so onPostExecute does not report
                // success after a failed write.
                dataFile = null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            writeDocumentListener.onFailure(e.getMessage());
            dataFile = null;
        }

        if(dataFile != null){
            return dataFile.getPath();
        }

        return null;
    }

}
