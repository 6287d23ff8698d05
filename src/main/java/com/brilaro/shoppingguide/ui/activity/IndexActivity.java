/*
 * Hosts the six main tabs in one frame, with a bar of text tabs built from a string array.
 * selectTab hides the shown tab's fragment, adds the chosen one on its first use or shows it
 * otherwise, and sets visibility hints that BaseFragment turns into shown and hidden pages. A
 * launch intent with a "cid" extra is saved to CidPreference and flagged in isFromPush for the
 * home page to act on. Key presses go first to the shown tab's static handler, and fall through to
 * the activity only when that handler returns false.
 */
package com.brilaro.shoppingguide.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaro.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.brilaro.shoppingguide.storage.pref.CidPreference;
import com.brilaro.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.brilaro.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.brilaro.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.brilaro.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.brilaro.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.brilaro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.dataoke.shoppingguide.app46398.R;

/**
 * The start: a tab bar over the six tabs. A tab's page is made the first time it is chosen; the
 * pages are told when they are shown or hidden, and keys go to the shown tab first. A launch whose
 * intent carries a pushed category id ("cid") shows that category once the home page has it.
 */
public class IndexActivity extends FragmentActivity {
    /**
     * Static and set only here, when the launch intent carries a "cid"; this class never clears
     * it.
     */
    public static boolean isFromPush;

    /**
     * One slot per tab index, null until that tab is first chosen. After that the same fragment is
     * shown and hidden.
     */
    private final Fragment[] tabs = new Fragment[6];
    private TextView[] tabViews;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int currentTab = -1;
    private LinearLayout extraLayout;
    private TextView extraTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are made anew below, so no page of an earlier instance is restored.
        super.onCreate(null);
        setContentView(R.layout.activity_index);
        extraLayout = (LinearLayout) findViewById(R.id.linear_index_extra);
        extraTitle = (TextView) findViewById(R.id.tv_index_extra_title);
        // The id is saved to preferences so the home page can read it once its categories load.
        String cid = getIntent().getStringExtra("cid");
        if (cid != null) {
            isFromPush = true;
            CidPreference.setCid(getApplicationContext(), cid);
        }
        String[] names = getResources().getStringArray(R.array.index_tab_names);
        // One text view per name in the array, each wired to select its own index.
        tabViews = new TextView[names.length];
        LinearLayout tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < names.length; i++) {
            final int tab = i;
            tabViews[i] = new TextView(this);
            tabViews[i].setText(names[i]);
            tabViews[i].setGravity(Gravity.CENTER);
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tabViews[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Starts on the home tab.
        selectTab(0);
    }

    private Fragment newTab(int tab) {
        switch (tab) {
            case 0:
                return IndexTodayNewsFragment.newInstance("today");
            case 1:
                return IndexDdqFragment.newInstance("ddq");
            case 2:
                // Gets the banner value at creation time, so it is whatever the home page's config
                // has set by then.
                return EveryRushFragment.newInstance("every", TodayNewsPresenter.everyBanner);
            case 3:
                return new IndexNineNineFragment();
            case 4:
                return IndexEditorSayFragment.newInstance("editor", extraLayout, extraTitle);
            // Any index other than 0 to 4 makes the personal page.
            default:
                return IndexPersonalFragment.newInstance("personal");
        }
    }

    public void selectTab(int tab) {
        // Choosing the tab already shown does nothing.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            // Clearing the hint before hiding lets BaseFragment call the old page's hide hooks.
            tabs[currentTab].setUserVisibleHint(false);
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[tab] == null) {
            tabs[tab] = newTab(tab);
            // The first choice of a tab adds its new fragment; later choices only show it.
            transaction.add(R.id.frame_index_content, tabs[tab]);
        } else {
            transaction.show(tabs[tab]);
        }
        // Set on both paths, so a tab shown again gets its show hooks once it is prepared and
        // resumed.
        tabs[tab].setUserVisibleHint(true);
        transaction.commit();
        currentTab = tab;
        for (int i = 0; i < tabViews.length; i++) {
            // The chosen tab is red and the others dark gray.
            tabViews[i].setTextColor(i == tab ? Color.parseColor("#FF3B30") : Color.DKGRAY);
        }
        // The extra bar is shown only on tab 4, whose page was given it at creation.
        extraLayout.setVisibility(tab == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * The shown tab's handler says whether it took the key; otherwise the activity handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Tabs 2 and 3 have no handler, so their keys always reach the activity.
        switch (currentTab) {
            case 0:
                handled = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexDdqFragment.shouldIgnoreKey(keyCode, event);
                break;
            case 4:
                handled = IndexEditorSayFragment.dispatchKeyEvent(keyCode, event);
                break;
            case 5:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                break;
        }
        return handled || super.onKeyDown(keyCode, event);
    }
}
