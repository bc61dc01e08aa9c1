// Stand-in for the audio hosts: each playable item's audio as a 16-bit PCM WAV tone (8 kHz mono) as long as the
// item's duration (/audio/<id>.<any>, with byte ranges for seeking), and a radio's live stream (/streams/<radioId>)
// as one long WAV that carries ICY metadata (the show the store has on air) when the player asks for it.
package com.beldetia.radio.mobile.app.mqfmbandung.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AudioStandIn {
    static final int SAMPLE_RATE = 8000;
    private static final int HEADER = 44;
    private static final int LIVE_SECONDS = 3600;
    /** Audio bytes between two ICY metadata blocks: half a second. */
    static final int ICY_METAINT = SAMPLE_RATE;
    private static final long BURST_MILLIS = 4000;
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    private AudioStandIn() {
    }

    /** Answers GET /audio/... and /streams/...; false for other paths. */
    static boolean serve(HttpExchange exchange, Store store, String backend, String rest) throws IOException {
        if (backend.equals("audio") && !rest.contains("/")) {
            String id = rest.contains(".") ? rest.substring(0, rest.lastIndexOf('.')) : rest;
            int seconds = store.audioSeconds(id);
            if (seconds <= 0) return false;
            servePart(exchange, (long) seconds * SAMPLE_RATE * 2);
            return true;
        }
        if (backend.equals("streams") && store.find("Radio", rest) != null) {
            serveLive(exchange, store, rest);
            return true;
        }
        return false;
    }

    private static void servePart(HttpExchange exchange, long dataBytes) throws IOException {
        long total = HEADER + dataBytes;
        long from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range);
        if (matcher != null && matcher.find()) from = Math.min(Long.parseLong(matcher.group(1)), total);
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > 0) exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (total - 1) + "/" + total);
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, total - from);
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] chunk = new byte[8192];
            for (long at = from; at < total; ) {
                int n = (int) Math.min(chunk.length, total - at);
                fill(chunk, n, at, dataBytes);
                out.write(chunk, 0, n);
                at += n;
            }
        } catch (IOException closedByPlayer) {
            // the player stops reading (seek, stop, release)
        }
    }

    private static void serveLive(HttpExchange exchange, Store store, String radioId) throws IOException {
        long dataBytes = (long) LIVE_SECONDS * SAMPLE_RATE * 2;
        boolean icy = "1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData"));
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        if (icy) {
            exchange.getResponseHeaders().set("icy-metaint", String.valueOf(ICY_METAINT));
            exchange.getResponseHeaders().set("icy-name", store.find("Radio", radioId).get("name").getAsString());
        }
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] chunk = new byte[ICY_METAINT];
            long start = System.currentTimeMillis();
            for (long at = 0; at < HEADER + dataBytes; at += chunk.length) {
                // as a streaming server does: a few seconds at once, then at the audio's own pace
                long due = start + (at / (SAMPLE_RATE * 2)) * 1000 - BURST_MILLIS;
                long wait = due - System.currentTimeMillis();
                if (wait > 0) sleep(wait);
                fill(chunk, chunk.length, at, dataBytes);
                out.write(chunk);
                if (icy) out.write(icyBlock(store.onAir(radioId)));
            }
        } catch (IOException closedByPlayer) {
            // the player stops listening
        }
    }

    private static void sleep(long millis) throws IOException {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    /** One ICY metadata block: a length byte (times 16), then StreamTitle='...'; padded with zeros. */
    static byte[] icyBlock(String title) {
        byte[] text = ("StreamTitle='" + (title == null ? "" : title) + "';").getBytes(StandardCharsets.UTF_8);
        int blocks = (text.length + 15) / 16;
        byte[] block = new byte[1 + blocks * 16];
        block[0] = (byte) blocks;
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }

    /** The bytes [at, at + n) of the WAV file: its header, then a quiet 440 Hz tone. */
    private static void fill(byte[] chunk, int n, long at, long dataBytes) {
        byte[] header = header(dataBytes);
        for (int i = 0; i < n; i++) {
            long position = at + i;
            if (position < HEADER) {
                chunk[i] = header[(int) position];
                continue;
            }
            long sample = (position - HEADER) / 2;
            short value = (short) (2000 * Math.sin(2 * Math.PI * 440 * sample / SAMPLE_RATE));
            chunk[i] = (byte) (((position - HEADER) % 2 == 0) ? value & 0xFF : (value >> 8) & 0xFF);
        }
    }

    private static byte[] header(long dataBytes) {
        byte[] h = new byte[HEADER];
        put(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataBytes));
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1;                       // PCM
        h[22] = 1;                       // mono
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, SAMPLE_RATE * 2);  // byte rate
        h[32] = 2;                       // block align
        h[34] = 16;                      // bits per sample
        put(h, 36, "data");
        putInt(h, 40, (int) dataBytes);
        return h;
    }

    private static void put(byte[] target, int at, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, target, at, bytes.length);
    }

    private static void putInt(byte[] target, int at, int value) {
        for (int i = 0; i < 4; i++) target[at + i] = (byte) (value >> (8 * i));
    }
}
