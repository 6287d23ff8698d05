/*
 * Gson fills both fields by name; link is the page DdqListPresenterImpl opens when this banner
 * page is tapped.
 */
package com.brilaro.shoppingguide.model;

/**
 * A banner page of a rush round's list; url is the picture.
 */
public class RushBuyBannerBean {
    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
