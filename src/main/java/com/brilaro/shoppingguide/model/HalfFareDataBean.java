/*
 * Read-only reply data that Gson fills by field name, except countTime, which the device writes
 * through its setter after parsing.
 */
package com.brilaro.shoppingguide.model;

/**
 * An upcoming half-price goods. countTime (seconds until it starts) is worked out on the device.
 */
public class HalfFareDataBean {
    private String id;
    private String title;
    private String image;
    private double price;
    private String start_time;
    private long server_time;
    /**
     * Holds what the reply carried until it is set, or 0 when the key is absent. It is the only
     * field that can change after parsing.
     */
    private long countTime;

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

    public String getStart_time() {
        return start_time;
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
}
