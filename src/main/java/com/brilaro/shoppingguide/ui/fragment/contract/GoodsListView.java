/*
 * The views a 9.9 goods page hands to its presenter: the list and its grid layout manager, the
 * order bar, the pull-to-refresh layout, the float counter and back-to-top views, and the loading
 * and error states. onRefreshStart is the one callback from presenter to page.
 */
package com.brilaro.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import com.brilaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.brilaro.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A 9.9 goods page, as GoodsListPresenter drives it; the float counter views are the 9.9 page's.
 */
public interface GoodsListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getTotalNumText();

    TextView getCurrentNumText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();

    void onRefreshStart();
}
