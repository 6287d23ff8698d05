/*
 * Hands the presenter the home page: the title logo and hot-search text, a grid of entries, and a
 * pager with its custom tab row and the cut line under it. It also gives the error layout and the
 * draggable float ad with its image and close layout.
 */
package com.brilaro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.brilaro.shoppingguide.ui.widget.DragFloatView;
import com.brilaro.shoppingguide.ui.widget.HackyViewPager;
import com.brilaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The home page, as TodayNewsPresenter drives it.
 */
public interface IndexFragmentView {
    LinearLayout getTitleLogoLayout();

    TextView getHotSearchDescView();

    ImageView getTitleLogoImage();

    Activity getHostActivity();

    /**
     * The fragment itself, for calls that need a fragment rather than the host activity.
     */
    BaseFragment getFragment();

    GridView getDeployGrid();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatContentImage();

    View getCutLineIndicator();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    DragFloatView getDragFloatView();
}
