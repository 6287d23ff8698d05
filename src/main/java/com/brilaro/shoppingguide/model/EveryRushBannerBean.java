/*
 * Read-only data holder; link is the address opened when the banner page is tapped.
 */
package com.brilaro.shoppingguide.model;

/**
 * A banner page of the ongoing half-price list; url is the picture.
 */
public class EveryRushBannerBean {
    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
