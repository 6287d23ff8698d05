/*
 * Contract for the new-arrivals presenter: paging, adapter setup and refresh.
 */
package com.brilaro.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads the new-arrivals page.
 */
public interface PresenterContract {
    void loadPage(int lastVisiblePosition);

    void initAdapter();

    void refresh();
}
