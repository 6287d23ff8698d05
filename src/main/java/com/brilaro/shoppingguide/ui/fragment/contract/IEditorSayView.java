/*
 * Hands the presenter the editor page's activity and widgets: a pull-to-refresh layout around a
 * web view, plus progress, title, error, reload and extra views that it shows or fills.
 */
package com.brilaro.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * The editor page, as EditorSayPresenter drives it.
 */
public interface IEditorSayView {
    Activity getCurrentActivity();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * This is the library's AdvancedWebView rather than a plain WebView.
     */
    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    LinearLayout getErrorReloadLayout();

    LinearLayout getExtraLayout();

    Button getReloadButton();

    TextView getTitleView();
}
