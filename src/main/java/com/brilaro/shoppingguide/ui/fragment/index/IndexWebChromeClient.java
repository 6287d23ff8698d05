/*
 * Web chrome client for the fragment's effects web view; it keeps a reference to the fragment,
 * passes received titles on to the default handling, and ignores progress updates.
 */
package com.brilaro.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IndexWebChromeClient extends WebChromeClient {
    private final IndexTodayNewsFragment fragment;

    IndexWebChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
