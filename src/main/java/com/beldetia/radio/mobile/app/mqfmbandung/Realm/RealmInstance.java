/*
 * Downloads audio and video items one at a time into local files, shows a single progress
 * notification, and records their metadata in Realm. It also stores album and playlist link
 * records, fetches cover images and removes local copies. Each public enqueue method appends
 * QueueData to mMusicList and calls gettingMusic. gettingMusic handles the item at currentIndex,
 * and every outcome (success, failure, already local) ends in afterDownloading, which advances the
 * index and calls gettingMusic again. The fields mMusicList, currentIndex, isTaking and
 * prevProgress are shared by that loop and by the progress listener, and are reset only when the
 * whole list has been run through.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraQueueManager;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.AlbumData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.MusicAlbum;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.MusicData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.MusicFile;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.MusicPlaylist;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.OfflineData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.PlaylistData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.QueueData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.RadioContentData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.UploadedData;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.VideoData;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.audio.AudioService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistsContentsResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.OfflineUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.WriteFile;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.WriteModel;
import com.beldetia.radio.mobile.app.mqfmbandung.services.DownloadService;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealmInstance {
    /**
     * Callback with one method; the instance held in afterFileSaved forwards onFinish to
     * afterDownloading, so calling it advances the queue.
     */
    private interface AfterFileSaved{
        void onFinish();
    }

    NotificationManager notificationManager;
    NotificationCompat.Builder builder;
    private final String CHANNEL_ID = "svara-download";
    /**
     * The one notification id used for every progress post and for the final cancel, so a whole
     * batch appears as one notification updated in place.
     */
    int id = 100102;

    Context context;
    /**
     * Last percentage shown for the current item; set back to 0 for each new item, and the
     * progress listener posts only values above it.
     */
    private int prevProgress = 0;
    /**
     * Position in mMusicList of the item being taken; items before it are finished, and it returns
     * to 0 only when the list is exhausted.
     */
    private int currentIndex = 0;
    /**
     * True while an item is in progress; gettingMusic returns at once while it is set, so only one
     * download runs and newly added items wait in the list.
     */
    private boolean isTaking = false;
    DownloadService.DownloadListener downloadListener;
    /**
     * Holds both finished and pending items, so the "(n/total)" counter counts the whole batch; it
     * is cleared only after the last item.
     */
    List<QueueData> mMusicList;

    /**
     * downloadListener may be null, in which case no completion callback is made;
     * notificationManager is used without a null check by createChannel on Android O and above and
     * by gettingMusic.
     */
    public RealmInstance(Context context, NotificationManager notificationManager, DownloadService.DownloadListener downloadListener) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.downloadListener = downloadListener;

        // The channel is created before any notification is posted because the builder below is
        // tied to CHANNEL_ID.
        if(isAndroidOOrHigher()) createChannel();

        // One builder is reused for every item; title, text and progress are overwritten on each
        // post.
        builder = new NotificationCompat.Builder(SvaraApplication.getAppContext(), CHANNEL_ID);

        mMusicList = new ArrayList<>();
    }

    /**
     * Gets the notification manager from the application context and passes no listener, so
     * onComplete is never called for this instance.
     */
    public RealmInstance(Context context){
        this (context, (NotificationManager) SvaraApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE), null);
    }

    private AfterFileSaved afterFileSaved = new AfterFileSaved() {
        @Override
        public void onFinish() {
            afterDownloading();
        }
    };

    /**
     * Mendapatakn File Musik
     * @param m
     */
    public void getMusicFile(Music m){
        // If a download is already running, gettingMusic returns immediately and this item is
        // taken after the current one.
        mMusicList.add(new QueueData(m));
        gettingMusic();
    }

    /**
     * Mendapatakn File Musik
     * @param musicList
     */
    public void getMusicFile(List<Music> musicList){
        for(Music music: musicList){
            mMusicList.add(new QueueData(music));
        }
        gettingMusic();
    }

    /**
     * Mendapatkan Album
     * @param album
     * @param musicList
     */
    public void getAlbumFile(Album album, List<Music> musicList){
        // Saves the album record, then one MusicAlbum link per track, queueing each track, and
        // only then starts the queue. The transactions run synchronously on the calling thread.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                AlbumData albumData = AlbumData.clone(album);
                realm.copyToRealmOrUpdate(albumData);
            }
        });

        for(Music music: musicList){
            mMusicList.add(new QueueData(music));

            MusicAlbum musicAlbum = new MusicAlbum();
            musicAlbum.setAlbumId(album.getId());
            musicAlbum.setMusicId(music.getId());
            musicAlbum.setMusicData(MusicData.cloneMusic(music));
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(musicAlbum);
            realm.commitTransaction();
        }

        // The cover is stored under the album id; a null image URL makes getImageFile do nothing.
        getImageFile(album.getId(), album.getImages().getImage300());

        gettingMusic();
    }

    /**
     *  Pusat Download
     * @param playlist
     * @param playlistsContentsResponses
     */
    public void getPlaylistFile(Playlist playlist, List<PlaylistsContentsResponse> playlistsContentsResponses){
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(PlaylistData.clone(playlist));
            }
        });

        // One MusicPlaylist record is saved per content entry, with the order taken from the
        // response.
        for(PlaylistsContentsResponse playlistsContentsResponse: playlistsContentsResponses){
            MusicPlaylist musicPlaylist = new MusicPlaylist();
            musicPlaylist.setPlaylistId(playlist.getId());
            musicPlaylist.setContentType(playlistsContentsResponse.getContentType());
            musicPlaylist.setId(playlistsContentsResponse.getId());
            musicPlaylist.setOrder(playlistsContentsResponse.getOrder());
            // Category 6 is queued as an upload, 8 as radio content and 1 as music; any other
            // category gets a link record with no content attached and is not queued.
            switch (ModelContract.getCategoryInt(playlistsContentsResponse.getContentType())){
                // UPLOAD
                case 6:
                    mMusicList.add(new QueueData(playlistsContentsResponse.getUpload()));
                    musicPlaylist.setUploadedData(UploadedData.clone(playlistsContentsResponse.getUpload()));
                    musicPlaylist.setContentId(playlistsContentsResponse.getUpload().getId());
                    break;
                // RADIO
                case 8:
                    mMusicList.add(new QueueData(playlistsContentsResponse.getRadioContent()));
                    musicPlaylist.setRadioContent(RadioContentData.clone(playlistsContentsResponse.getRadioContent()));
                    musicPlaylist.setContentId(playlistsContentsResponse.getRadioContent().getId());
                    break;

                case 1:
                    // MUSIC
                    mMusicList.add(new QueueData(playlistsContentsResponse.getMusic()));
                    musicPlaylist.setMusicData(MusicData.cloneMusic(playlistsContentsResponse.getMusic()));
                    musicPlaylist.setContentId(playlistsContentsResponse.getMusic().getId());
            }
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(musicPlaylist);
            realm.commitTransaction();
        }

        // Stores the playlist cover under the playlist id, then starts the queue once every entry
        // has been added.
        getImageFile(playlist.getId(), playlist.getImages().getImage300());

        gettingMusic();
    }

    /**
     * Mendapbatkan File Upload
     * @param uploadData
     */
    public void getUploadFile(Upload uploadData){
        mMusicList.add(new QueueData(uploadData));
        gettingMusic();
    }

    /**
     * Mendapatkan Radio Content
     * @param radioContent
     */
    public void getRadioContentFile(RadioContent radioContent){
        mMusicList.add(new QueueData(radioContent));
        gettingMusic();
    }

    /**
     * Mendapatakan File Video
     * @param video
     */
    public void getVideoFile(Video video){
        mMusicList.add(new QueueData(video));
        gettingMusic();
    }

    /**
     * Metod untuk Menerima file
     */
    private void gettingMusic(){
        // Re-entry guard: a second call while an item is in progress returns here, and the item
        // runs later through afterDownloading.
        if(isTaking) return;

        isTaking = true;

        // Queue exhausted, for example three items after the third finishes, when currentIndex is
        // 3. The state is reset so the next enqueue starts at index 0 on an empty list.
        if(mMusicList.size() < 1 || currentIndex >= mMusicList.size()){
            isTaking = false;
            currentIndex = 0;
            mMusicList.clear();
            return;
        }
        prevProgress = 0;

        QueueData queueData = mMusicList.get(currentIndex);

        // Looks for an existing file for this content id in the category's directory; if one is
        // found, the network request is skipped.
        boolean isLocal = OfflineUtils.isLocal(context,
                OfflineUtils.getDirName(ModelContract.getCategoryInt(queueData.getContentType())),
                queueData.getContentId());
        // Already local: shows a full bar and advances after a one-second delay instead of
        // downloading. The no-argument Handler posts to the calling thread's Looper.
        if (isLocal) {
            builder.setContentTitle(queueData.getName())
                    .setContentText("Taking (" + (currentIndex + 1) + "/" + mMusicList.size() + ") " + 0 + "%")
                    .setSmallIcon(R.drawable.cloud)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setProgress(100, 100, false);
            notificationManager.notify(id, builder.build());

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    afterDownloading();
                }
            }, 1000);

            return;
        } else {
            builder.setContentTitle(queueData.getName())
                    .setContentText("Taking (" + (currentIndex + 1) + "/" + mMusicList.size() + ") " + 0 + "%")
                    .setSmallIcon(R.drawable.cloud)
                    .setProgress(100, 0, false);
            notificationManager.notify(id, builder.build());
        }
        // The same string is passed to the service as its URL and used as the request path; an
        // https URL that does not end in "/" gets one appended first.
        String urlAudio = UrlUtil.appendApiUrlAudio(queueData.getAudio());
        if(urlAudio.startsWith("https://") && !urlAudio.endsWith("/")) {
            urlAudio += "/";
        }
        // progresListener is attached here so bytes read from the response body drive the
        // notification updates.
        AudioService audioService = ServiceGenerator.createServiceAudio(AudioService.class,
                SvaraApplication.getAppContext(),
                urlAudio,
                progresListener);
        retrofit2.Call<ResponseBody> call = audioService.getAudio(urlAudio);
        // The request is asynchronous; each branch below calls afterDownloading, so an HTTP error,
        // an empty body, a write failure or a network failure all move the queue on.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful() && response.body() != null){
                    WriteModel writeModel;

                    // Selects the payload by category: 6 upload, 8 radio content, 23 video, and
                    // every other value is treated as music.
                    switch (ModelContract.getCategoryInt(queueData.getContentType())){
                        case 6: writeModel = new WriteModel(queueData.getUploaded(), response.body());break;
                        case 8: writeModel = new WriteModel(queueData.getRadioContent(), response.body());break;
                        case 23: writeModel = new WriteModel(queueData.getVideo(), response.body());break;
                        default: writeModel = new WriteModel(queueData.getMusic(), response.body());break;
                    }

                    // Writes the body into the category's directory. On success all four save
                    // methods run, but each returns on null, so only the kinds whose getter
                    // returns a value are stored.
                    new WriteFile(OfflineUtils.getDirName(ModelContract.getCategoryInt(queueData.getContentType())),
                            new WriteFile.WriteFileListener() {
                                public void onSuccess() {
                                    saveMusicMetaData(queueData.getMusic());
                                    saveUploadMetaData(queueData.getUploaded());
                                    saveRadioContentMetaData(queueData.getRadioContent());
                                    saveVideoMetaData(queueData.getVideo());
                                    afterDownloading();
                                }
                                public void onFailure() {
                                    afterDownloading();
                                }
                                @Override
                                public Context getContext() {
                                    return context;
                                }
                            }).execute(writeModel);
                } else {
                    // move on to the next item so the queue does not stall
                    afterDownloading();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                afterDownloading();
            }
        });
        // The cover is fetched in parallel with the audio, stored under the item's image id.
        getImageFile(queueData.getImgId(), queueData.getImageUrl());
    }

    /**
     * Method ketika proses penerimaan selesai
     */
    private void afterDownloading(){
        // isTaking must be cleared before gettingMusic is called below; otherwise the guard would
        // return and the queue would stall.
        prevProgress = 0;
        currentIndex++;
        isTaking= false;
        // After the last item the notification is removed and the listener is told. onComplete
        // fires only when a notification manager exists. gettingMusic then takes its exhausted
        // branch and clears the list.
        if(currentIndex >= mMusicList.size()){
            if(notificationManager!= null){
                notificationManager.cancel(id);
                if(downloadListener != null){
                    downloadListener.onComplete();
                }
            }
        }
        gettingMusic();
    }

    /**
     * SAVE in REALM MUSIC DATA
     * @param music
     */
    private void saveMusicMetaData(Music music) {
        // Ignores a null payload, which lets the download callback call every save method whatever
        // the item type.
        if (music==null) return;

        Realm realm = Realm.getDefaultInstance();
        // Asynchronous transaction: the write runs on Realm's background thread and this method
        // returns at once.
        realm.executeTransactionAsync(R->{
            MusicData data = MusicData.cloneMusic(music);
            R.copyToRealmOrUpdate(data);
        });
    }
    /**
     * SAVE in REALM UPLOAD DATA
     * @param upload
     */
    private void saveUploadMetaData(Upload upload) {
        if (upload==null) return;

        Realm realm = Realm.getDefaultInstance();
        // Upserts the upload by its primary key, so downloading the same upload again replaces its
        // record.
        realm.executeTransactionAsync(R->{
            UploadedData data = UploadedData.clone(upload);
            R.copyToRealmOrUpdate(data);
        });
    }
    /**
     * SAVE in REALM RADIO CONTENT DATA
     * @param radioContent
     */
    private void saveRadioContentMetaData(RadioContent radioContent) {
        if (radioContent==null) return;

        Realm realm = Realm.getDefaultInstance();
        // Same pattern as the music save: a null check, then an asynchronous upsert.
        realm.executeTransactionAsync(R->{
            RadioContentData data = RadioContentData.clone(radioContent);
            R.copyToRealmOrUpdate(data);
        });
    }
    /**
     * SAVE in REALM VIDEO DATA
     * @param video
     */
    private void saveVideoMetaData(Video video) {
        if (video==null) return;

        Realm realm = Realm.getDefaultInstance();
        // Same pattern as the music save, for video metadata.
        realm.executeTransactionAsync(R->{
            VideoData data = VideoData.clone(video);
            R.copyToRealmOrUpdate(data);
        });
    }


    /**
     * Listener Untuk update Notifikasi download
     */
    ServiceGenerator.ProgressListener progresListener = new ServiceGenerator.ProgressListener() {
        // Computes a whole percentage from bytes read so far. For example, 2,500,000 of 10,000,000
        // gives 25. A negative result, as from an unknown length of -1, is dropped by the check
        // below.
        @Override
        public void update(Buffer source, long bs, long contentSize, long totalByte, boolean done, int progress) {
            if(builder != null) {
                if(notificationManager != null){
                    int prog = (int) ((totalByte * 100) / contentSize);
                    int max = 100;

                    // Only strictly rising percentages are posted, so the notification is rebuilt
                    // at most about a hundred times per item.
                    if (prevProgress >= prog) {
                        return;
                    }

                    String percentage = "Taking (" + (currentIndex + 1) + "/" + mMusicList.size() + ") " + prog + "%";

                    builder.setContentText(percentage)
                            .setProgress(max, prog, false);
                    notificationManager.notify(id, builder.build());
                    prevProgress = prog;
                }
            }
        }
    };

    /**
     * Reads the whole body into memory, using a chunk buffer sized to the declared content length.
     * It returns an empty array when reading or closing throws IOException.
     */
    private byte[] getByteArray(ResponseBody response){
        InputStream inputStream = response.byteStream();

        int count;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] data = null;

        try {
            data = new byte[(int)(response.contentLength())];

            inputStream = response.byteStream();
            while ((count=inputStream.read(data)) != -1) {
                buffer.write(data, 0, count);
            }
            return buffer.toByteArray();
        } catch (IOException e) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if(buffer != null) {
                    buffer.flush();
                    buffer.close();
                }
            } catch (IOException e) {
                return new byte[]{};
            }
        }
        return new byte[]{};
    }

    /**
     * Closes a Realm instance obtained on the calling thread.
     */
    public void close() {
        Realm realm = Realm.getDefaultInstance();
        realm.close();
    }

    /**
     * Stores the entire audio in Realm as a MusicFile. It is marked complete when the bytes read
     * reach the declared length. File, metadata and OfflineData are written in one transaction, so
     * they are stored together or not at all.
     */
    private void SaveSinggleMusic(Music music, ResponseBody body) {
        byte[] byteArray = getByteArray(body);
        MusicFile f = new MusicFile();
        f.setId(music.getId());
        f.setData(byteArray);
        f.setComplite(body.contentLength()<= f.getData().length);

        MusicData musicData = MusicData.cloneMusic(music);

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(f);
                realm.copyToRealmOrUpdate(musicData);
                OfflineData offlineData = new OfflineData();
                offlineData.setId(music.getId());
                offlineData.setContentType(music.getContentTypeString());
                realm.copyToRealmOrUpdate(offlineData);
            }
        });
    }

    /**
     * Stores the same album and track-link records as getAlbumFile, but queues no downloads and
     * fetches no cover.
     */
    public void saveMusicAlbum(Album album, List<Music> musics) {
        Realm realm = Realm.getDefaultInstance();

        AlbumData albumData = AlbumData.clone(album);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(albumData);
            }
        });

        for(Music music: musics){
            MusicAlbum musicAlbum = new MusicAlbum();
            musicAlbum.setAlbumId(album.getId());
            musicAlbum.setMusicId(music.getId());
            musicAlbum.setMusicData(MusicData.cloneMusic(music));
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(musicAlbum);
            realm.commitTransaction();
        }
    }

    /**
     * The cover is fetched asynchronously and saved under id only on success; a null URL or a
     * failed fetch stores nothing.
     */
    public void getImageFile(String id, String url) {
        if(url != null) {
            new SvaraQueueManager.GetCoverAsync(new SvaraQueueManager.GetCoverAsync.CoverAsyncResult() {
                @Override
                public void onSuccess(SvaraQueueManager.GetCoverAsync.ResultCover resultCover) {
                    RealmCoverImage.saveImage(id, resultCover.image);
                }
            }).execute(url);
        }
    }

    /**
     * Deletes the local file under "music" if present, then asynchronously deletes only the
     * MusicData record with this id.
     */
    public void removeMusic(Music music) {
        if(OfflineUtils.isLocal(context, "music", music.getId())){
            File file = OfflineUtils.getLocalFile(context, "music", music.getId());
            file.delete();
        }

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MusicData musicData = realm.where(MusicData.class).equalTo("id", music.getId()).findFirst();
                if(musicData != null) {
                    musicData.deleteFromRealm();
                }
            }
        });
    }

    /**
     * Same as removeMusic for the "upload" directory and UploadedData records.
     */
    public void removeUpload(Upload upload) {
        if(OfflineUtils.isLocal(context, "upload", upload.getId())){
            File file = OfflineUtils.getLocalFile(context, "upload", upload.getId());
            file.delete();
        }

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                UploadedData uploadedData = realm.where(UploadedData.class).equalTo("id", upload.getId()).findFirst();
                if(uploadedData != null) {
                    uploadedData.deleteFromRealm();
                }
            }
        });
    }

    /**
     * Same as removeMusic for the "radio_content" directory and RadioContentData records.
     */
    public void removeRadioContent(RadioContent radioContent) {
        if(OfflineUtils.isLocal(context, "radio_content", radioContent.getId())){
            File file = OfflineUtils.getLocalFile(context, "radio_content", radioContent.getId());
            file.delete();
        }

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RadioContentData radioContentData = realm.where(RadioContentData.class).equalTo("id", radioContent.getId()).findFirst();
                if(radioContentData != null) {
                    radioContentData.deleteFromRealm();
                }
            }
        });
    }

    /**
     * Same as removeMusic for the "video" directory and VideoData records.
     */
    public void removeVideo(Video video) {
        if(OfflineUtils.isLocal(context, "video", video.getId())){
            File file = OfflineUtils.getLocalFile(context, "video", video.getId());
            file.delete();
        }

        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                VideoData videoData = realm.where(VideoData.class).equalTo("id", video.getId()).findFirst();
                if(videoData != null) {
                    videoData.deleteFromRealm();
                }
            }
        });
    }

    /**
     * Creates the low-importance channel only when none exists, so later constructions reuse it.
     */
    private void createChannel() {
        if(notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    CHANNEL_ID, "Svara", NotificationManager.IMPORTANCE_LOW
            );
            notificationChannel.setDescription("Svara Downloader");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{
                    100,200,300,400,500,400,300,200,400
            });
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Notification channels exist only from Android O, so createChannel is called only when this
     * returns true.
     */
    private boolean isAndroidOOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
