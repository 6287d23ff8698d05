/*
 * Contract for the search page presenter: set up, load, search a word, and react when shown.
 */
package com.brilaro.shoppingguide.presenter.fpresenter.contract;

import com.brilaro.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * Fills the search page and searches.
 */
public interface DtkSearchPresenter {
    void init();

    void loadData();

    void search(Goods_Search_Hot_New word);

    void onViewVisible();
}
