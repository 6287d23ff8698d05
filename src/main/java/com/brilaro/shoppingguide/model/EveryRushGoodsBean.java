/*
 * Data holder for one ongoing half-price goods. The server fields are read-only, while the
 * countdown fields have setters, so code on the device can update them between ticks.
 */
package com.brilaro.shoppingguide.model;

/**
 * An ongoing half-price goods. countTime (seconds left), rushRoundTag and countTag are worked out on the device.
 */
public class EveryRushGoodsBean {
    private String id;
    private String title;
    private String image;
    private double price;
    private String url;
    private String start_time;
    private String qiang_sort;
    private long server_time;
    /**
     * The list's TimeSource reads this on every tick: above 0 it shows the time left, and at 0 or
     * less the ended text.
     */
    private long countTime;
    /**
     * Shown as the row's round label when the row layout has one.
     */
    private String rushRoundTag;
    private int countTag;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getQiang_sort() {
        return qiang_sort;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
