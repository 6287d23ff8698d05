/*
 * Caches the views of one half-price row and fills them. The countdown text comes from a
 * TimeSource that the adapter supplies at bind time, so the adapter can call showTime on each tick
 * and redraw only that label.
 */
package com.brilaro.shoppingguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilaro.shoppingguide.util.picload.PicLoader;
import com.dataoke.shoppingguide.app46398.R;

import java.util.Locale;

/**
 * A row of the half-price lists: picture, title, price and a countdown that its adapter updates on
 * every tick without binding the row again.
 */
class HalfFareTimeHolder extends RecyclerView.ViewHolder {
    private final ImageView image;
    private final TextView title, price, time, round;
    /**
     * Replaced on every bind, so showTime always reads the goods now bound to this row; it is null
     * before the first bind.
     */
    private TimeSource timeSource;

    interface TimeSource {
        String time();
    }

    HalfFareTimeHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.img_half_fare_goods);
        title = (TextView) itemView.findViewById(R.id.tv_half_fare_title);
        price = (TextView) itemView.findViewById(R.id.tv_half_fare_price);
        time = (TextView) itemView.findViewById(R.id.tv_half_fare_time);
        round = (TextView) itemView.findViewById(R.id.tv_half_fare_round);
    }

    void bind(String imageUrl, String titleText, String priceText, String roundText, TimeSource timeSource) {
        PicLoader.load(itemView.getContext(), imageUrl, image);
        title.setText(titleText);
        price.setText(priceText);
        // Only some row layouts have a round label, so the text is skipped when the view was not
        // found.
        if (round != null) {
            round.setText(roundText);
        }
        this.timeSource = timeSource;
        showTime();
    }

    void showTime() {
        time.setText(timeSource.time());
    }

    /**
     * Seconds as hours:minutes:seconds.
     */
    static String format(long seconds) {
        // Hours do not wrap at 24: 90061 seconds gives 25:01:01.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
