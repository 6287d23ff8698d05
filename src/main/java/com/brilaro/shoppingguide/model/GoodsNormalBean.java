/*
 * Read-only row data that Gson fills by field name from a list reply. No annotation maps a field
 * to its JSON key, so renaming a field leaves it unset.
 */
package com.brilaro.shoppingguide.model;

/**
 * A goods row of the goods lists.
 */
public class GoodsNormalBean {
    private String id;
    private String title;
    private String image;
    private double price;
    private double coupon_value;
    /**
     * Kept as the text the server sends, not parsed as a number.
     */
    private String sell_num;
    private int is_new;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public int getIs_new() {
        return is_new;
    }

    public String getUrl() {
        return url;
    }
}
