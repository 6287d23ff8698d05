/*
 * Counts down with a Handler bound to the creating thread's looper. start fixes the stop time on
 * the elapsed clock and posts the tick. The tick calls onTick with the time left and posts itself
 * again, or calls onFinish once that time is up.
 */
package com.brilaro.shoppingguide.util;

import android.os.Handler;
import android.os.SystemClock;

/**
 * A countdown on the thread that made it: onTick every interval with the time left, then onFinish
 * when the time is up.
 */
public abstract class CountDown {
    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler();
    private long stopTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = stopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
                return;
            }
            onTick(left);
            // Waits no longer than what is left: with 250 ms left and an interval of 1000, the
            // next run falls at the stop time.
            handler.postDelayed(this, Math.min(interval, left));
        }
    };

    public CountDown(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.interval = countDownInterval;
    }

    public void start() {
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
