/*
 * Stacks two fragments in one screen: the keyword bar in one frame and the search page in the
 * other. They are added only on a fresh start.
 */
package com.brilaro.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brilaro.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.brilaro.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.dataoke.shoppingguide.app46398.R;

/**
 * The search screen: the keyword bar of a search above the search page (hot words, categories,
 * history and related words). The intent's "keyword" extra is the search box's hint.
 */
public class SearchActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // After a recreation the fragment manager brings back both fragments itself, and adding
        // them again would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_search_all, AllSearchFragment.newInstance("all"))
                    .add(R.id.frame_search_dtk, DtkSearchFragment.newInstance("dtk"))
                    .commit();
        }
    }
}
