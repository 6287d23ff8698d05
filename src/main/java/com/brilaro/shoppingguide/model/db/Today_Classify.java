/*
 * Gson reads cid and title by field name from the list in the getClassify reply.
 */
package com.brilaro.shoppingguide.model.db;

/**
 * A goods category of the home page.
 */
public class Today_Classify {
    private String cid;
    private String title;

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}
