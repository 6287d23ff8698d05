/*
 * Gson fills image and url by field name; this is the banner type of the new-goods list.
 */
package com.brilaro.shoppingguide.model;

/**
 * A banner page of the new-arrivals list.
 */
public class TodayNewBannerBean {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
