/*
 * Contract for the editor page presenter, which also gets the key events sent to its tab.
 */
package com.brilaro.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * Loads the editor page.
 */
public interface IEditorSayPresenter {
    boolean onKeyDown(int keyCode, KeyEvent event);

    void init();

    void load();

    void refresh();
}
