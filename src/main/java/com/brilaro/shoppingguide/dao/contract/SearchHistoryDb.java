/*
 * Storage contract for the search history: save a word, read all words, clear all words.
 */
package com.brilaro.shoppingguide.dao.contract;

import com.brilaro.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

public interface SearchHistoryDb {

    void saveSearch(Goods_Search_Hot_New word);

    List<Goods_Search_Hot_New> getHistory();

    void clearHistory();
}
