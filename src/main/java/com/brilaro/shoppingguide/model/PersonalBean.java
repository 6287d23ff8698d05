/*
 * Personal-page data that Gson fills by field name. Every value under links must be a JSON string,
 * since the map is typed String to String.
 */
package com.brilaro.shoppingguide.model;

import java.util.Map;

/**
 * What the personal page shows and links to. links maps a menu item's code to its page.
 */
public class PersonalBean {
    private String logo;
    private String share_text;
    private String version_old;
    private String version_pro;
    /**
     * Null when the reply has no links key.
     */
    private Map<String, String> links;

    public String getLogo() {
        return logo;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getVersion_old() {
        return version_old;
    }

    public String getVersion_pro() {
        return version_pro;
    }

    public Map<String, String> getLinks() {
        return links;
    }
}
