/*
 * Storage contract for a post's like state, implemented by LikeDbImpl.
 */
package com.brilaro.shoppingguide.dao.contract;

import com.brilaro.shoppingguide.model.db.Xbtj_Like;

public interface LikeDb {

    void saveLike(Xbtj_Like like);
}
