/*
 * Shows a web page whose address comes from the server inside the view's WebView, and switches the
 * progress bar and error layout as loads start, finish or fail. init must run first. It turns on
 * JavaScript and sets the user agent, installs the WebViewClient that drives the progress bar, and
 * wires the reload button to load. load then asks the server for the page's url and hands it to
 * the WebView, and refresh repeats that. onKeyDown lets the back key walk the WebView's history
 * before the host gets the key.
 */
package com.brilaro.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilaro.shoppingguide.model.UrlBean;
import com.brilaro.shoppingguide.model.response.BaseResponse;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.IEditorSayPresenter;
import com.brilaro.shoppingguide.ui.activity.XbtjListActivity;
import com.brilaro.shoppingguide.ui.fragment.contract.IEditorSayView;
import com.brilaro.shoppingguide.util.web.UserAgentUtil;
import com.dataoke.shoppingguide.app46398.R;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The editor page: the web page the server names, with a progress bar while a page loads, the
 * error view when it fails, and back through the page's history.
 */
public class EditorSayPresenter implements IEditorSayPresenter {
    private final IEditorSayView view;

    public EditorSayPresenter(IEditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        // UserAgentUtil receives the WebView's current user agent string as its starting point.
        webView.getSettings().setUserAgentString(UserAgentUtil.buildUserAgent(webView.getSettings().getUserAgentString()));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // The progress bar follows the page itself as well as the request in load: it
                // shows when the WebView starts a page and hides when it finishes.
                GoodsListLoader.setVisible(view.getProgressBar(), true);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                GoodsListLoader.setVisible(view.getProgressBar(), false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // A failed page load ends like a failed request for the url: the progress bar is
                // hidden and the error layout shows.
                showError();
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button repeats the whole request, asking the server for the url
                // again, rather than reloading the WebView's current page.
                load();
            }
        });
        view.getTitleView().setText(R.string.index_extra_title);
        view.getExtraLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), XbtjListActivity.class));
            }
        });
    }

    /**
     * Asks the server for the page's url and loads it.
     */
    @Override
    public void load() {
        // The error layout is hidden before the progress bar shows, so a retry never displays both
        // at once.
        GoodsListLoader.setVisible(view.getErrorReloadLayout(), false);
        GoodsListLoader.setVisible(view.getProgressBar(), true);
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("editor/page"));
        ApiClient.create(GoodsListLoader.BASE_URL).getEditorPage(ApiParams.build(params, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<UrlBean>>() {
                    @Override
                    public void call(BaseResponse<UrlBean> response) {
                        // The answer and the failure both stop the pull-to-refresh indicator,
                        // because refresh reaches the network through this same method.
                        view.getSwipeLayout().setRefreshing(false);
                        if (response != null && response.isOk()) {
                            // On success the progress bar is left on; the WebViewClient's
                            // onPageFinished hides it once the page has loaded. A null answer or
                            // one that is not ok goes to showError.
                            view.getWebView().loadUrl(response.getData().getUrl());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getSwipeLayout().setRefreshing(false);
                        showError();
                    }
                });
    }

    /**
     * Every failure ends here, whether from the url request or from the WebView, so all failures
     * leave the same views showing.
     */
    private void showError() {
        GoodsListLoader.setVisible(view.getProgressBar(), false);
        GoodsListLoader.setVisible(view.getErrorReloadLayout(), true);
    }

    @Override
    public void refresh() {
        load();
    }

    /**
     * Back goes back in the page's history while it can; otherwise the key is not handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the WebView has history to go back to. Returning false
        // leaves the back key to the host.
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        return false;
    }
}
