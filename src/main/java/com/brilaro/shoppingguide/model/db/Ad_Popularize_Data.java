/*
 * Gson fills img_url and url by field name; this is the banner type of the category goods list in
 * ApiService.
 */
package com.brilaro.shoppingguide.model.db;

/**
 * An ad of a category, shown as a banner page.
 */
public class Ad_Popularize_Data {
    private String img_url;
    private String url;

    public String getImg_url() {
        return img_url;
    }

    public String getUrl() {
        return url;
    }
}
