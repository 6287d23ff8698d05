/*
 * Reply data holding one link, filled by Gson from its url key.
 */
package com.brilaro.shoppingguide.model;

/**
 * A link the server gives.
 */
public class UrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
