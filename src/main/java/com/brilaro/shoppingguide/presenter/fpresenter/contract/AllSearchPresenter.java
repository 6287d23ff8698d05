/*
 * Contract for the keyword-bar presenter: load its data, and search either a chosen word or a
 * clipboard word.
 */
package com.brilaro.shoppingguide.presenter.fpresenter.contract;

import com.brilaro.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * Searches from the keyword bar.
 */
public interface AllSearchPresenter {
    void loadData();

    void search(Goods_Search_Hot_New word);

    void searchClipboardKeyword(Goods_Search_Hot_New word);
}
