/*
 * Search-page data from one reply. DtkSearchPresenterImpl calls isEmpty on hot and category, so
 * the reply must carry both lists.
 */
package com.brilaro.shoppingguide.model;

import java.util.List;

/**
 * The search screen's hot words, categories and the result url to which the keyword is added.
 */
public class SearchHotBean {
    private List<String> hot;
    private List<String> category;
    private String result_url;

    public List<String> getHot() {
        return hot;
    }

    public List<String> getCategory() {
        return category;
    }

    public String getResult_url() {
        return result_url;
    }
}
