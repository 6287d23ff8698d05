/*
 * Contract for a rush round's list presenter, which pages by last visible position and loads by
 * request code.
 */
package com.brilaro.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a rush round's goods page.
 */
public interface DdqListPresenter {
    void loadPage(int lastVisiblePosition);

    void prepareLoad();

    void requestData(int requestCode);
}
