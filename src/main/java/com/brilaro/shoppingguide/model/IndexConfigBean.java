/*
 * Home-screen settings that Gson reads from one reply by field name. Each field is text as sent,
 * and any may be null when the reply leaves its key out.
 */
package com.brilaro.shoppingguide.model;

/**
 * What the home screen shows beside its pages.
 */
public class IndexConfigBean {
    private String title_logo;
    private String hot_search_desc;
    private String float_image;
    private String float_url;
    private String every_banner;

    public String getTitle_logo() {
        return title_logo;
    }

    public String getHot_search_desc() {
        return hot_search_desc;
    }

    public String getFloat_image() {
        return float_image;
    }

    public String getFloat_url() {
        return float_url;
    }

    public String getEvery_banner() {
        return every_banner;
    }
}
