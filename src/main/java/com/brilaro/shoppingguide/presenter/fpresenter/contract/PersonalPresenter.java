/*
 * Contract for the personal page presenter: item actions, cache clearing, sharing and two update
 * checks.
 */
package com.brilaro.shoppingguide.presenter.fpresenter.contract;

/**
 * Acts on the personal page's items.
 */
public interface PersonalPresenter {
    void loadData();

    void navigateTo(int code);

    void onItemClick(int code);

    void clearCache();

    void share();

    void updateOld();

    void updatePro();
}
