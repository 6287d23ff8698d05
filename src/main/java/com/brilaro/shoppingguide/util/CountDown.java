package com.brilaro.shoppingguide.util;

import android.os.CountDownTimer;

/**
 * A countdown that calls onTick every interval until the time is up, then onFinish.
 */
public abstract class CountDown extends CountDownTimer {

    public CountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
