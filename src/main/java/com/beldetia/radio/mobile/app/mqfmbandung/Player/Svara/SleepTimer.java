/*
 * Counts down to a sleep deadline, broadcasting the remaining time inside the app each second and
 * stopping the given player when time runs out. start() replaces any running countdown and
 * cancel() discards it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SleepTimer {

    /**
     * Action of the local broadcasts; receivers read the remaining milliseconds from the long
     * extra "time".
     */
    public static String EVENT_NAME = "svara-sleep-timer";

    private Context context;
    private CountDownTimer countDownTimer;
    private SvaraMediaPlayer svaraMediaPlayer;

    SleepTimer(Context context, SvaraMediaPlayer svaraMediaPlayer) {
        this.context = context;
        this.svaraMediaPlayer = svaraMediaPlayer;
    }

    boolean isCounting() {
        return countDownTimer != null;
    }

    void start(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // With a 1000 ms interval, start(60000) broadcasts about once a second with the remaining
        // time falling toward zero, then calls onFinish.
        countDownTimer = new CountDown(time, 1000);
        countDownTimer.start();
    }

    /**
     * delete sleep timer
     */
    void cancel() {
        if (countDownTimer == null) {
            return; //nothing to cancel
        }
        countDownTimer.cancel();
        countDownTimer = null;
    }

    private class CountDown extends CountDownTimer {

        CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Intent intent = new Intent(EVENT_NAME);
            intent.putExtra("time", millisUntilFinished);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        @Override
        public void onFinish() {
            // If stopping the player throws, the whole process is ended instead.
            try {
                svaraMediaPlayer.stop();
            } catch (Exception e) {
                System.exit(0);
            }
        }
    }

}
