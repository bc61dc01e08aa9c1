// Stand-in for a radio's live video: an HLS stream at the radio's "livevideo" address, {server}live/<radio>/index.m3u8,
// a live media playlist of short packed-audio (MPEG-1 Layer III) segments that ExoPlayer's HLS source reads.
package com.beldetia.radio.mobile.app.mqfmbandung.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class LiveVideoStandIn {
    /** 154 frames of 1152 samples at 44.1 kHz: four seconds a segment. */
    private static final int FRAMES = 154;
    private static final int FRAME_BYTES = 417; // 128 kbit/s, 44.1 kHz, no padding
    private static final int SEGMENTS = 3;
    private static final int SECONDS = 4;

    private LiveVideoStandIn() {
    }

    /** Answers a GET of live/<radio>/index.m3u8 or live/<radio>/<n>.mp3 for a radio whose livevideo names it. */
    static boolean serve(HttpExchange exchange, Store store, String backend, String rest) throws IOException {
        if (!backend.equals("live")) return false;
        String[] parts = rest.split("/");
        com.google.gson.JsonObject radio = parts.length == 2 ? store.find("Radio", parts[0]) : null;
        if (radio == null || !radio.has("livevideo") || !radio.get("livevideo").getAsString().endsWith("live/" + parts[0] + "/index.m3u8")) {
            return false;
        }
        if (parts[1].equals("index.m3u8")) {
            // There is no EXT-X-ENDLIST and the media sequence stays 0, so players treat this as a
            // live playlist and keep reloading it. It never gains more than these three segments.
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SECONDS
                    + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < SEGMENTS; i++) playlist.append("#EXTINF:" + SECONDS + ".0,\n").append(i).append(".mp3\n");
            send(exchange, "application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (!parts[1].matches("[0-9]+\\.mp3")) return false;
        int index = Integer.parseInt(parts[1].replace(".mp3", ""));
        if (index >= SEGMENTS) return false;
        // a packed-audio segment opens with an ID3 PRIV tag that gives its first sample's time (90 kHz), which a
        // player needs to place the segments after the first
        byte[] owner = "com.apple.streaming.transportStreamTimestamp".getBytes(StandardCharsets.US_ASCII);
        int frameSize = owner.length + 1 + 8;
        int tag = 10 + 10 + frameSize;
        byte[] segment = new byte[tag + FRAMES * FRAME_BYTES];
        System.arraycopy(new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, (byte) (10 + frameSize), 'P', 'R', 'I', 'V', 0, 0, 0,
                (byte) frameSize}, 0, segment, 0, 18);
        System.arraycopy(owner, 0, segment, 20, owner.length);
        long timestamp = (long) index * SECONDS * 90000;
        for (int i = 0; i < 8; i++) segment[tag - 1 - i] = (byte) (timestamp >>> (8 * i));
        for (int frame = 0; frame < FRAMES; frame++) {
            int at = tag + frame * FRAME_BYTES;
            segment[at] = (byte) 0xFF; // sync, MPEG-1, Layer III, no CRC
            segment[at + 1] = (byte) 0xFB;
            segment[at + 2] = (byte) 0x90; // 128 kbit/s, 44.1 kHz
            segment[at + 3] = (byte) 0x00; // stereo; the frame's audio data is silence
        }
        send(exchange, "audio/mpeg", segment);
        return true;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
