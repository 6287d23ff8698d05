/*
 * Hands the presenter the search page: the keyword box and its bar, a list of related words in its
 * own layout, hot, category and history tag rows each inside a layout, a clear-history entry, and
 * the intent that started the page.
 */
package com.brilaro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import com.brilaro.shoppingguide.ui.widget.CleanableEditText;

/**
 * The search page, as DtkSearchPresenterImpl drives it.
 */
public interface DtkSearchView {
    TextView getTvSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    LinearLayout getLinearRightIconSearch();

    RelativeLayout getLayoutSearchWordRelative();

    ListView getListRelativeSearchWord();

    LinearLayout getLinearHotList();

    LinearLayout getLinearCategoryList();

    LinearLayout getLinearHistoryList();

    LinearLayout getLinearClearHistory();

    TagFlowLayout getFlowlayoutSearchHot();

    TagFlowLayout getFlowlayoutSearchCategory();

    TagFlowLayout getFlowlayoutSearchHistory();

    Activity getHostActivity();

    CleanableEditText getEdtSearchKeyword();

    Intent getIntent();

    /**
     * Starts a search with the given word through the page; getKeyword reads back the current
     * keyword.
     */
    void searchKeyword(String keyword);

    String getKeyword();
}
