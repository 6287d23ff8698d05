/*
 * Stores one row per post id; INSERT OR REPLACE overwrites the earlier row for the same rid, so
 * only the latest like state stays.
 */
package com.brilaro.shoppingguide.dao;

import com.brilaro.shoppingguide.dao.contract.LikeDb;
import com.brilaro.shoppingguide.model.db.Xbtj_Like;

/**
 * Keeps the last like state of each post.
 */
public class LikeDbImpl implements LikeDb {

    @Override
    public void saveLike(Xbtj_Like like) {
        GuideDbHelper.database().execSQL("INSERT OR REPLACE INTO xbtj_like (rid, is_like) VALUES (?, ?)",
                new Object[]{like.getRid(), like.getIs_like()});
    }
}
