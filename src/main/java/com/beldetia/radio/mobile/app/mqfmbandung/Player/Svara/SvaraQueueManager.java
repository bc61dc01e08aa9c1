/*
 * Keeps the tracks the player can play, their play order and a queue of ads, and turns the current
 * item into MediaMetadataCompat for the media session. musicList maps id to model, idList holds
 * ids in the order they were added, and queue holds the play order, which shuffle and unShuffle
 * rebuild from idList. Cover art comes from an in-memory cache, then stored images, and otherwise
 * from a background download. The download triggers onCoverLoaded so the caller can ask for
 * metadata again. Every change to the track lists is reported through onDataChange.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.media.MediaMetadataCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.cache.PlayerImageCache;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmCoverImage;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ads.Ads;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Manage list, queue or another thing.
 */
public class SvaraQueueManager {
    /**
     * musicList is keyed by id, while idList and queue may repeat an id. Adding the same id twice
     * keeps one model but two list entries, so size() can be smaller than getSize().
     */
    private HashMap<String, PlayableModel> musicList = new HashMap<>();
    private List<String> idList = new ArrayList<>();
    private List<String> queue = new ArrayList<>();
    private List<Ads> adsAvailable = new ArrayList<>();
    private PlayerImageCache imageCache = new PlayerImageCache();
    private boolean isPlayingAds = false;
    private SvaraQueueListener svaraQueueListener;

    public interface SvaraQueueListener {
        void onDataChange();

        void onCoverLoaded();

        void onDurationChange(long duration);
    }

    SvaraQueueManager(SvaraQueueListener listener) {
        svaraQueueListener = listener;
    }

    public void clear() {
        musicList.clear();
        idList.clear();
        queue.clear();
    }

    /**
     * Adopts the given collections as they are rather than copying them, so later changes here
     * also change the caller's lists.
     */
    void initLastState(HashMap<String, PlayableModel> musicList, List<String> idList, List<String> queue) {
        this.musicList = musicList;
        this.idList = idList;
        this.queue = queue;

        svaraQueueListener.onDataChange();
    }

    List<String> getIdList() {
        return idList;
    }

    List<String> getQueueId() {
        return queue;
    }

    void addMusic(PlayableModel music) {
        musicList.put(music.getId(), music);
        idList.add(music.getId());
        queue.add(music.getId());

        svaraQueueListener.onDataChange();
    }

    void addMusic(PlayableModel music, int index) {
        musicList.put(music.getId(), music);
        // List.add(index, …) throws IndexOutOfBoundsException when index is negative or greater
        // than the current list size.
        idList.add(index, music.getId());
        queue.add(index, music.getId());

        svaraQueueListener.onDataChange();
    }

    void addMusic(List<PlayableModel> playableModels) {
        for (PlayableModel music : playableModels) {
            musicList.put(music.getId(), music);
            idList.add(music.getId());
            queue.add(music.getId());
        }
        svaraQueueListener.onDataChange();
    }

    List<PlayableModel> getAllMusic() {
        List<PlayableModel> models = new ArrayList<>();
        for (String id : idList) {
            models.add(musicList.get(id));
        }
        return models;
    }

    /**
     * Returns the tracks to queue relative to the one at index, following the current play order.
     * For queue [A,B,C,D] and index 1: mode 1 gives [B], mode 0 gives [C,D], and mode 2 gives
     * [C,D,A,B]. Any other mode, or an invalid index, gives an empty list.
     */
    List<PlayableModel> getQueue(int index, int queueMode) {
        List<PlayableModel> models = new ArrayList<>();

        if (!isValidIndex(index)) {
            return models;
        }

        //replace queue
        if (queueMode == 1) {
            models.add(getMusic(index));
            return models;
        }

        //add to next
        if (queueMode == 0) {
            for (String id : queue) {
                models.add(musicList.get(id));
            }

            // When index is the last position, nothing follows it, so mode 0 returns an empty
            // list.
            int nextIndex = index + 1;
            if (isValidIndex(nextIndex)) {
                return models.subList(nextIndex, models.size());
            } else {
                models.clear();
            }
        }

        //add to all
        if (queueMode == 2) {
            for (String id : queue) {
                models.add(musicList.get(id));
            }
            List<PlayableModel> tempModel = new ArrayList<>();
            // When index is the last position, only the head part is added. For [A,B,C,D] and
            // index 3 the result is [A,B,C,D].
            int nextIndex = index + 1;
            if (isValidIndex(nextIndex)) {
                tempModel.addAll(models.subList(nextIndex, models.size()));
            }

            tempModel.addAll(models.subList(0, nextIndex));
            models = tempModel;
        }

        return models;
    }

    public PlayableModel getMusic(int index) {
        if (isValidIndex(index)) {
            String id = queue.get(index);
            return getMusic(id);
        } else {
            return null;
        }
    }

    public PlayableModel getMusic(String id) {
        return musicList.get(id);
    }

    public int getIndex(String id) {
        return queue.indexOf(id);
    }

    MediaMetadataCompat getMetadataCompact(int index) {
        // Returns null for an empty queue or an index past its end.
        if (queue.isEmpty() || queue.size() <= index) return null;
        String id = queue.get(index);
        return getMetadataCompact(id);
    }

    /**
     * The listener is told about the new duration first. While an ad is playing, the duration is
     * stored on the first ad and the id is ignored.
     */
    void setDuration(String id, long duration) {
        svaraQueueListener.onDurationChange(duration);

        if (isPlayingAds) {
            adsAvailable.get(0).setDurationMedia(duration);
            return;
        }

        PlayableModel music = musicList.get(id);
        if (music != null) {
            music.setDurationMedia(duration);
        }
        musicList.put(id, music);
    }

    public int size() {
        return musicList.size();
    }

    /**
     * An index counts as valid when it lies between 0 and the number of distinct ids minus one.
     */
    boolean isValidIndex(int index) {
        return musicList.size() > index && index > -1;
    }

    boolean isValidId(String id) {
        return musicList.get(id) != null;
    }

    private MediaMetadataCompat getMetadataCompact(String id) {
        MediaMetadataCompat.Builder builder = getMetaDataBuilder(id);
        return builder.build();
    }

    String getMetaDataId(int index) {
        return queue.get(index);
    }

    /**
     * Art is looked up in order: memory cache by cover URL, stored image by album id, then stored
     * image by track id. If none is found, a download starts and this metadata is returned without
     * art. The download callback then caches the image under its URL, so the next call finds it in
     * the first step.
     */
    private MediaMetadataCompat.Builder getMetaDataBuilder(String id) {
        if (isPlayingAds) {
            return getAdsBuilder();
        }

        PlayableModel music = getMusic(id);
        MediaMetadataCompat.Builder builder = music.getMediaBuilder();

        Bitmap artBitmap = imageCache.getBitmapFromMemCache(music.getCoverImage());
        if (artBitmap == null) {
            artBitmap = RealmCoverImage.getImage(music.getAlbumId());
        }

        if (artBitmap == null) {
            artBitmap = RealmCoverImage.getImage(music.getId());
        }

        if (artBitmap == null) {
            gettingCover(music.getCoverImage());
        } else {
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, artBitmap);
        }

        return builder;
    }

    /**
     * A null URL starts no download. The callback runs on the main thread after a successful
     * download and decode.
     */
    private void gettingCover(String url) {
        if (url != null) {
            GetCoverAsync async = new GetCoverAsync(result -> {
                RealmCoverImage.saveImage(result.url, result.image);

                imageCache.addBitmapToMemoryCache(result.url, result.image);

                svaraQueueListener.onCoverLoaded();
            });
            async.execute(url);
        }
    }

    /**
     * Fewer than two queued items leave the order unchanged. Otherwise queue is overwritten with
     * idList and shuffled. With isShuffle set, the given id is swapped to the front, so the
     * returned position 0 points at it. Collections.copy requires queue to be at least as long as
     * idList.
     */
    int shuffle(String id, boolean isShuffle) {
        if (queue.size() < 2) return getIndex(id);

        Collections.copy(queue, idList);
        Collections.shuffle(queue);

        if (isShuffle) {
            Collections.swap(queue, 0, queue.indexOf(id));
        }

        svaraQueueListener.onDataChange();
        return 0;
    }

    /**
     * Restores the insertion order and returns where the given id now sits, or -1 if it is absent.
     */
    int unShuffle(String id) {
        Collections.copy(queue, idList);
        svaraQueueListener.onDataChange();
        return queue.indexOf(id);
    }

    public int getSize() {
        return idList.size();
    }

    boolean isAdsAvailable() {
        return adsAvailable.size() > 0;
    }

    /**
     * Ads form a first-in, first-out list, and the first entry is the one treated as currently
     * playing.
     */
    void addAds(List<Ads> playableModels) {
        adsAvailable.addAll(playableModels);
    }

    /**
     * With no ads left, an empty Ads object is returned instead of null.
     */
    public Ads getAds() {
        if (adsAvailable.isEmpty()) return new Ads();
        return adsAvailable.get(0);
    }

    /**
     * Drops the finished ad and reports whether another is waiting.
     */
    boolean removeFirstAds() {
        if (adsAvailable.size() > 0) {
            adsAvailable.remove(0);
        }
        return adsAvailable.size() > 0;
    }

    void setPlayingAds(boolean playingAds) {
        isPlayingAds = playingAds;
    }

    boolean isPlayingAds() {
        return isPlayingAds;
    }

    /**
     * Throws an Error when called with no ads queued, so callers must check isAdsAvailable before
     * setting playing-ads mode. The custom "svara.playing.type" key marks the metadata as an ad.
     * Art comes only from the stored image keyed by the ad image URL. While that downloads, the
     * art entry is set to null.
     */
    private MediaMetadataCompat.Builder getAdsBuilder() {
        if (!isAdsAvailable()) throw new Error("ads no available call ads.");

        Ads ads = adsAvailable.get(0);

        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, ads.getId());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, ads.getAltText());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, ads.getSecondaryText());
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, ads.getPrimaryText());
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, ads.getDurationMedia());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, ads.getImage());
        builder.putString("svara.playing.type", "svara.ads");

        Bitmap bitmap = RealmCoverImage.getImage(ads.getImage());
        if (bitmap == null) {
            gettingCover(ads.getImage());
        }
        builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap);

        return builder;
    }

    /**
     * Returns false, and getPlayingType returns 0, when the index is not valid.
     */
    boolean isFreeContent(int index) {
        if (isValidIndex(index)) {
            String id = queue.get(index);
            return getMusic(id).isFree();
        } else {
            return false;
        }
    }

    int getPlayingType(int index) {
        if (isValidIndex(index)) {
            return getMusic(index).getContentTypeInt();
        } else {
            return 0;
        }
    }

    /**
     * Downloads one image URL off the main thread and decodes it into a Bitmap.
     */
    public static class GetCoverAsync extends AsyncTask<String, Integer, GetCoverAsync.ResultCover> {
        private CoverAsyncResult asyncResult;

        public GetCoverAsync(CoverAsyncResult result) {
            asyncResult = result;
        }

        @Override
        protected ResultCover doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();

                Bitmap result = BitmapFactory.decodeStream(connection.getInputStream());
                return new ResultCover(strings[0], result);
            } catch (IOException e) {
                // Network failures yield null, which onPostExecute filters out, so the callback is
                // never invoked for them.
                return null;
            }
        }

        @Override
        protected void onPostExecute(ResultCover result) {
            // decodeStream returns null for data it cannot decode. That case is filtered here too,
            // so onSuccess only receives a URL together with a usable image, on the main thread.
            if (result != null && result.url != null && result.image != null) {
                asyncResult.onSuccess(result);
            }
        }

        public interface CoverAsyncResult {
            void onSuccess(ResultCover result);
        }

        public class ResultCover {
            public String url;
            public Bitmap image;

            ResultCover(String string, Bitmap bitmap) {
                url = string;
                image = bitmap;
            }
        }
    }
}
