/*
 * Drives the search page in two steps: init wires the keyword box, search icon, related list and
 * clear button, and loadData shows the stored history, then fetches hot words and categories. Each
 * edit asks the server for related words, and the typed field keeps the latest text so only the
 * reply for it is shown. Every search path ends in the view's searchKeyword. search opens the
 * results and rebuilds the history from the device store.
 */
package com.brilaro.shoppingguide.presenter.fpresenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brilaro.shoppingguide.dao.SearchHistoryDbImpl;
import com.brilaro.shoppingguide.dao.contract.SearchHistoryDb;
import com.brilaro.shoppingguide.model.SearchHotBean;
import com.brilaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.brilaro.shoppingguide.model.response.BaseResponse;
import com.brilaro.shoppingguide.net.ApiClient;
import com.brilaro.shoppingguide.net.ApiParams;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.brilaro.shoppingguide.ui.fragment.view.DtkSearchView;
import com.dataoke.shoppingguide.app46398.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The search page: hot words, categories and the history as tags, the words related to the typed
 * text while typing; a tap on any of them, the search icon or the keyboard's search key searches.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchView view;
    /**
     * Device store of past search words; the history tags are rebuilt from it after each change.
     */
    private final SearchHistoryDb historyDb = new SearchHistoryDbImpl();
    /**
     * Latest trimmed text sent for related words; it is empty after a search or once the box is
     * emptied. Replies for any other text are dropped.
     */
    private String typed = "";

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The caller's keyword extra becomes only the hint; the box itself stays empty.
        String hint = view.getIntent().getStringExtra("keyword");
        if (hint != null) {
            view.getEdtSearchKeyword().setHint(hint);
        }
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each change sends its own request. Because of the
                // trim, a box holding only spaces counts as empty.
                showRelated(s.toString().trim());
            }
        });
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                view.searchKeyword(view.getKeyword());
                // Searches on any editor action, but reports only the search action as handled.
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        view.getLinearRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.searchKeyword(view.getKeyword());
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Related rows are the reply's strings, so the row's item is itself the keyword.
                view.searchKeyword((String) parent.getItemAtPosition(position));
            }
        });
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first, so the rebuilt tags show an empty history and the section hides.
                historyDb.clearHistory();
                showHistory();
            }
        });
    }

    @Override
    public void loadData() {
        // The history comes from the device, so it shows before the network reply arrives.
        showHistory();
        SearchResults.requestHot(view.getHostActivity()).subscribe(new Action1<BaseResponse<SearchHotBean>>() {
            @Override
            public void call(BaseResponse<SearchHotBean> response) {
                if (response != null && response.isOk()) {
                    // Stored before the tags are built, so it is in place by the time a hot or
                    // category tag can be tapped.
                    SearchResults.setResultUrl(response.getData().getResult_url());
                    showTags(view.getLinearHotList(), view.getFlowlayoutSearchHot(), response.getData().getHot());
                    showTags(view.getLinearCategoryList(), view.getFlowlayoutSearchCategory(),
                            response.getData().getCategory());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure, the hot and category lists keep whatever they showed.
                throwable.printStackTrace();
            }
        });
    }

    /**
     * The words as tags; a list without words is hidden.
     */
    private void showTags(View list, TagFlowLayout flowLayout, final List<String> words) {
        // words must not be null. An empty list hides the section, and an empty adapter is still
        // set, so old tags go away.
        GoodsListLoader.setVisible(list, !words.isEmpty());
        flowLayout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                // The tags are built from this same list, so position picks the tapped word;
                // returning true consumes the tap.
                view.searchKeyword(words.get(position));
                return true;
            }
        });
    }

    private void showHistory() {
        List<String> words = new ArrayList<>();
        // Names are kept in the order the store returns them.
        for (Goods_Search_Hot_New word : historyDb.getHistory()) {
            words.add(word.getName());
        }
        showTags(view.getLinearHistoryList(), view.getFlowlayoutSearchHistory(), words);
    }

    /**
     * The words the server relates to the typed text; no text shows the tags again.
     */
    private void showRelated(final String text) {
        typed = text;
        // An emptied box hides the related list. Since typed is now empty, any reply still on its
        // way is ignored.
        if (text.isEmpty()) {
            GoodsListLoader.setVisible(view.getLayoutSearchWordRelative(), false);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParams.encode("search/relate"));
        params.put("kw", ApiParams.encode(text));
        ApiClient.create(GoodsListLoader.BASE_URL).getSearchRelate(ApiParams.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<String>>>() {
                    @Override
                    public void call(BaseResponse<List<String>> response) {
                        // Drops a reply whose text is no longer the latest, e.g. typing ab then
                        // abc discards the ab reply if it arrives after abc was typed.
                        if (text.equals(typed) && response != null && response.isOk()) {
                            view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                    android.R.layout.simple_list_item_1, response.getData()));
                            GoodsListLoader.setVisible(view.getLayoutSearchWordRelative(), true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Stores the word, opens its result page and shows the history with it at the head, in place
     * of any related words.
     */
    @Override
    public void search(Goods_Search_Hot_New word) {
        // Clearing typed drops any related reply still pending, so the related list is not shown
        // again after the search.
        typed = "";
        GoodsListLoader.setVisible(view.getLayoutSearchWordRelative(), false);
        SearchResults.open(view.getHostActivity(), word);
        showHistory();
    }

    @Override
    public void onViewVisible() {
        // Rebuilds the history when the page shows again, so words stored while it was hidden
        // appear.
        showHistory();
    }
}
