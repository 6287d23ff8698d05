/*
 * Contract for a category page presenter; restoreState brings back the category's saved order.
 */
package com.brilaro.shoppingguide.presenter.fpresenter.contract;

/**
 * Loads a category's goods page.
 */
public interface TodayCategoryPresenter {
    void loadPage(int lastVisiblePosition);

    void prepareLoad();

    void restoreState();

    void requestData(int requestCode);
}
