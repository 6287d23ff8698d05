/*
 * Stores search words in the search_history table with a rising counter as their time, so ordering
 * by time descending gives the newest first.
 */
package com.brilaro.shoppingguide.dao;

import android.database.Cursor;

import com.brilaro.shoppingguide.dao.contract.SearchHistoryDb;
import com.brilaro.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, newest first; searching a word again moves it to the head.
 */
public class SearchHistoryDbImpl implements SearchHistoryDb {

    @Override
    public void saveSearch(Goods_Search_Hot_New word) {
        // Replacing by name gives the word a time one above the current maximum: with times 1, 2
        // and 3, searching the word with time 1 again stores it with 4. An empty table starts at
        // 1.
        GuideDbHelper.database().execSQL(
                "INSERT OR REPLACE INTO search_history (name, describe, act, time) VALUES (?, ?, ?, "
                        + "(SELECT IFNULL(MAX(time), 0) + 1 FROM search_history))",
                new Object[]{word.getName(), word.getDescribe(), word.getAct()});
    }

    @Override
    public List<Goods_Search_Hot_New> getHistory() {
        List<Goods_Search_Hot_New> history = new ArrayList<>();
        Cursor cursor = GuideDbHelper.database().rawQuery(
                "SELECT name, describe, act FROM search_history ORDER BY time DESC", null);
        // The finally block closes the cursor even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                word.setName(cursor.getString(0));
                word.setDescribe(cursor.getString(1));
                word.setAct(cursor.getInt(2));
                history.add(word);
            }
        } finally {
            cursor.close();
        }
        return history;
    }

    @Override
    public void clearHistory() {
        // Removes every row, so the counter starts again at 1.
        GuideDbHelper.database().execSQL("DELETE FROM search_history");
    }
}
