/*
 * Hands the presenter a category's goods grid with its pull-to-refresh wrapper and grid layout
 * manager, the order bar and a header view. It also gives the float button's counters and
 * back-to-top layout, and the loading and error layouts with a reload button.
 */
package com.brilaro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import com.brilaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.brilaro.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A category's goods page, as TodayCategoryPresenterImpl drives it.
 */
public interface TodayCategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * The id of the category whose goods the page lists, read from the page by the presenter.
     */
    String getCategoryId();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    View getHeaderView();
}
