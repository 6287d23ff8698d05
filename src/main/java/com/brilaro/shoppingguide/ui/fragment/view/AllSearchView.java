/*
 * Hands the presenter the search bar's activity, keyword box and surrounding views; searchKeyword
 * and getKeyword let it start a search and read the current keyword through the page.
 */
package com.brilaro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaro.shoppingguide.ui.widget.CleanableEditText;

/**
 * The keyword bar of a search, as AllSearchPresenterImpl drives it.
 */
public interface AllSearchView {
    TextView getTvSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    LinearLayout getLinearRightIconSearchAll();

    Activity getHostActivity();

    CleanableEditText getEdtSearchKeyword();

    void searchKeyword(String keyword);

    String getKeyword();
}
