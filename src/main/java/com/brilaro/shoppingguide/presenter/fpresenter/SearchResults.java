/*
 * Shared by both search bars: open saves the word to the search history and opens the result url,
 * which is the server's result prefix followed by the encoded word. Once known, the prefix is kept
 * in a static field. It is either set through setResultUrl or taken from the hot-search answer
 * that open requests while it is still missing. requestHot delivers that answer on the main
 * thread.
 */
package com.brilaro.shoppingguide.presenter.fpresenter;

import android.app.Activity;

import com.brilaro.shoppingguide.dao.SearchHistoryDbImpl;
import com.brilaro.shoppingguide.model.SearchHotBean;
import com.brilaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.brilaro.shoppingguide.model.response.BaseResponse;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.util.page.PageLoadHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * What both search bars do with a word: store it at the head of the history and open the result
 * page the server names for it.
 */
final class SearchResults {
    /**
     * Shared by every caller, so one successful answer serves all later searches.
     */
    private static String resultUrl;

    private SearchResults() {
    }

    static Observable<BaseResponse<SearchHotBean>> requestHot(Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("search/hot"));
        return ApiClient.create(GoodsListLoader.BASE_URL).getSearchHot(ApiParams.build(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static void setResultUrl(String url) {
        resultUrl = url;
    }

    static void open(final Activity activity, final Goods_Search_Hot_New word) {
        // The word is saved before the url is known, so it enters the history even when the
        // request fails.
        new SearchHistoryDbImpl().saveSearch(word);
        if (resultUrl != null) {
            PageLoadHelper.openUrl(activity, resultUrl + ApiParams.encode(word.getName()), 30000);
            return;
        }
        requestHot(activity).subscribe(new Action1<BaseResponse<SearchHotBean>>() {
            @Override
            public void call(BaseResponse<SearchHotBean> response) {
                // A failed or not-ok answer opens nothing and leaves resultUrl null, so the next
                // word asks the server again.
                if (response != null && response.isOk()) {
                    resultUrl = response.getData().getResult_url();
                    PageLoadHelper.openUrl(activity, resultUrl + ApiParams.encode(word.getName()), 30000);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
