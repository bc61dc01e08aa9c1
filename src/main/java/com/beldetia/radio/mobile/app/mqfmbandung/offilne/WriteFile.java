/*
 * Shows locally saved music items from the Realm database in an adapter, using a card holder in
 * curation mode and a list-row holder in every other mode. init starts a GetOfflineData task that
 * queries MusicData on a background thread and unwraps each record into a BaseModel. On the main
 * thread the task hands the list to the adapter's SelfListener and notifies the
 * OfflineDataListener. Binding reads items back with get(position) and passes both listeners to
 * the holder.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WriteFile extends AsyncTask<WriteModel, Void, Boolean> {
    WriteFileListener writeFileListener;
    String dir;
    private boolean failed;

    public WriteFile(String dir, WriteFileListener writeFileListener) {
        this.writeFileListener = writeFileListener;
        this.dir = dir;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        writeFileListener.onFailure();
    }

    @Override
    protected Boolean doInBackground(WriteModel... writeModels) {
        for (WriteModel model : writeModels) {
            saveFile(model);
        }
        return !failed;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        if (aBoolean) {
            writeFileListener.onSuccess();
        } else {
            writeFileListener.onFailure();
        }
    }

    private void saveFile(WriteModel body) {
        try {
            File pathRoot = new File(OfflineUtils.getPathRoot(writeFileListener.getContext(), dir, false));
            if (!pathRoot.exists()){
                pathRoot.mkdir();
            }

            String pathFile = OfflineUtils.getLocalPath(writeFileListener.getContext(), dir, body.getModel().getId());
            File file = new File(pathFile);

            InputStream iStream = null;
            OutputStream oStream = null;
            try {
                byte[] data = new byte[4096];
                iStream = body.getResponseBody().byteStream();

                int count;
                oStream = new FileOutputStream(file);
                while (true) {
                    count = iStream.read(data);
                    if (count != -1) {
                        oStream.write(data, 0, count);
                    } else {
                        oStream.flush();
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                throw e;
            } finally {
                if (iStream != null) {
                    iStream.close();
                }
                if (oStream != null) {
                    oStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
        }
    }

    public interface WriteFileListener{
        void onSuccess();
        void onFailure();

        Context getContext();
    }
}
