/*
 * Hands the presenter a rush round's goods list with its pull-to-refresh wrapper and linear layout
 * manager. It also gives the float button with its current and total counters and back-to-top
 * layout, and the loading, empty and error layouts with a reload button.
 */
package com.brilaro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import com.brilaro.shoppingguide.model.RushBuyRoundBean;
import com.brilaro.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * A rush round's goods page, as DdqListPresenterImpl drives it.
 */
public interface DdqListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * The round whose goods the page lists; the presenter reads the round from the page instead of
     * holding its own.
     */
    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    RelativeLayout getEmptyBaseLayout();

    Button getErrorReloadButton();
}
