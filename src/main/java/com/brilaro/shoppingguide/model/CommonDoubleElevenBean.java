/*
 * Read-only data holder with a picture address and a target url.
 */
package com.brilaro.shoppingguide.model;

/**
 * A banner page of the 9.9 lists.
 */
public class CommonDoubleElevenBean {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
