/*
 * Wires the view's keyword bar: the icon and the keyboard both hand the typed word to the view's
 * searchKeyword. search opens the results page for a word record.
 */
package com.brilaro.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brilaro.shoppingguide.model.db.Goods_Search_Hot_New;
import com.brilaro.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.brilaro.shoppingguide.ui.fragment.view.AllSearchView;

/**
 * The keyword bar: its search icon and the keyboard's search key search the typed word.
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Call once the view's widgets exist; calling again only replaces the listeners.
        view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.searchKeyword(view.getKeyword());
            }
        });
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                view.searchKeyword(view.getKeyword());
                // Every editor action searches, but only the search action is reported as handled,
                // so other actions keep their default behavior.
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        SearchResults.open(view.getHostActivity(), word);
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New word) {
        // A pasted word goes the same way as a typed one, through the view.
        view.searchKeyword(word.getName());
    }
}
