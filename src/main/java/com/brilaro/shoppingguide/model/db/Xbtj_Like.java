/*
 * A mutable record of a post's rid and is_like, matching the same-named fields of XbtjBean.
 */
package com.brilaro.shoppingguide.model.db;

/**
 * The like state of a post, as stored on the device.
 */
public class Xbtj_Like {
    private String rid;
    private int is_like;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
