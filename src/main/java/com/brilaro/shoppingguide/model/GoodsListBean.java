/*
 * Reply data for a goods list, filled by Gson by field name, so each field must keep its JSON
 * key's name. The type parameter picks the banner class, so one class serves several lists.
 */
package com.brilaro.shoppingguide.model;

import java.util.List;

/**
 * One page of a goods list, with the list's total, its banner pages (B) and, for a category, its
 * promo picture.
 */
public class GoodsListBean<B> {
    private List<GoodsNormalBean> list;
    private int total;
    private String promo_image;
    private List<B> banner;

    public List<GoodsNormalBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public String getPromo_image() {
        return promo_image;
    }

    public List<B> getBanner() {
        return banner;
    }
}
