/*
 * Hands the presenter the new-arrivals grid with its pull-to-refresh wrapper and layout manager,
 * the empty and error views, and the float button with its current and total counters and
 * back-to-top layout. resetTopView is the one action the presenter asks of the page, rather than a
 * view for it to reach.
 */
package com.brilaro.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The new-arrivals page, as NewsArrivalPresenter drives it; the float counter views are the home page's.
 */
public interface NewsArrivalView {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    GridLayoutManager getLayoutManager();

    View getEmptyView();

    LinearLayout getErrorReloadLayout();

    void resetTopView();
}
