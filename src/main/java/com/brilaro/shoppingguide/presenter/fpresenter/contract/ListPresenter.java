/*
 * Contract for a 9.9 list presenter: paging, refresh and load by request code.
 */
package com.brilaro.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a 9.9 goods page.
 */
public interface ListPresenter {
    void loadPage(int lastVisiblePosition);

    void refresh();

    void loadData(int requestCode);
}
