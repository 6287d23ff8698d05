/*
 * Joins a page and an id with an underscore: page "goods" and id "7" give "goods_7".
 */
package com.brilaro.shoppingguide.util;

/**
 * Names of pages for the statistics.
 */
public class PageNames {

    public static String pageName(String page, String id) {
        return page + "_" + id;
    }
}
