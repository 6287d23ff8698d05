/*
 * Robolectric tests of the rush tab in the home activity, run against the rule's server. Every
 * test first calls openRushTab, which also captures the IndexDdqFragment in rush; the helpers then
 * read that fragment's round tab strip, the round pages held by its child fragment manager, and
 * the goods titles each page lists. Rounds and goods arrive asynchronously, so each step waits
 * through GuideTestRule.waitFor before asserting. The error test repoints the api.base.url system
 * property between a stopped server and the rule's server to make requests fail or succeed.
 */
package com.brilaro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brilaro.shoppingguide.ui.activity.IndexActivity;
import com.brilaro.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.brilaro.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.dataoke.shoppingguide.app46398.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.GuideServer;

/**
 * The tall screen lets each round's list lay out all its rows as children, which goods() counts; a
 * shorter one would leave rows unbuilt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class RushRoundsTest {
    @Rule
    public GuideTestRule rule = new GuideTestRule();

    private FragmentActivity activity;
    private IndexDdqFragment rush;

    /** Starts the app and opens the rush tab. */
    private void openRushTab() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab bar is read.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(1).performClick();
        GuideTestRule.waitFor("rush tab", () -> activity.findViewById(R.id.custom_smart_text_tab_rush_hour) != null);
        // The fragment manager holds every added fragment, so the loop keeps the IndexDdqFragment
        // among them; rush stays null if none is found and the helpers then throw.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof IndexDdqFragment) {
                rush = (IndexDdqFragment) tab;
            }
        }
    }

    private ViewGroup roundTabs() {
        // The smart tab view wraps its tabs in one inner layout, so the round tabs are the
        // children of its first child.
        return (ViewGroup) ((ViewGroup) rush.getView().findViewById(R.id.custom_smart_text_tab_rush_hour)).getChildAt(0);
    }

    /** The view of the page of the round with that id. */
    private View page(String round) {
        List<Fragment> pages = rush.getChildFragmentManager().getFragments();
        // getFragments() may return null before any round page is added; an empty list then makes
        // the method return null.
        for (Fragment page : pages == null ? new ArrayList<Fragment>() : pages) {
            // Pages are matched by the id of the round they were built for, not by their position
            // in the pager, so a page not yet created gives null.
            if (page instanceof IndexDdqListFragment && ((IndexDdqListFragment) page).getRushBuyRound().getId().equals(round)) {
                return page.getView();
            }
        }
        return null;
    }

    /** The goods titles that the page of the round shows. */
    private List<String> goods(String round) {
        List<String> titles = new ArrayList<>();
        View page = page(round);
        // A page that does not exist yet, or a list not yet inflated, yields an empty list instead
        // of throwing, so waitFor can keep polling.
        ViewGroup list = page == null ? null : (ViewGroup) page.findViewById(R.id.swipe_target);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // Rows without a goods title view, such as a banner row, are skipped.
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.item_snap_recycler_tv_goods_name);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private boolean shown(View view, int id) {
        // findViewById returns null when the view lacks that id, and the call then throws.
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int tabBackground() {
        // The tab strip's background must be a ColorDrawable; the cast fails otherwise.
        return ((ColorDrawable) rush.getView().findViewById(R.id.relative_tab_bac).getBackground()).getColor();
    }

    @Test
    public void rushTabShowsTheRoundsAndTheFirstRoundsGoods() {
        openRushTab();
        GuideTestRule.waitFor("round tabs", () -> roundTabs().getChildCount() > 0);
        // The server gives four rounds, one tab each, in this order.
        assertEquals(Arrays.asList("10:00", "12:00", "20:00", "22:00"), GuideTestRule.texts(roundTabs()));
        roundTabs().getChildAt(0).performClick();
        // Round id "1" belongs to the first tab; the server lists four goods for it.
        GuideTestRule.waitFor("first round's goods", () -> goods("1").size() == 4);
        assertEquals(Arrays.asList("纯棉宽松短袖T恤女夏季", "防走光安全裤三条装", "手撕面包整箱1kg", "玻尿酸补水面膜20片"), goods("1"));
    }

    @Test
    public void opensAtTheOngoingRoundAndSwipingSelectsTheRoundsTab() {
        openRushTab();
        // Without any click the pager opens on round "2", the second tab, which the server marks
        // as ongoing.
        GuideTestRule.waitFor("ongoing round's goods", () -> goods("2").size() == 4);
        assertTrue(roundTabs().getChildAt(1).isSelected());
        assertTrue(page("2").findViewById(R.id.banner_goods_list).isShown());
        int ongoing = tabBackground();
        // Moving the pager directly stands for a swipe; the tab strip must follow it to the third
        // tab.
        IndexDdqFragment.getViewPager().setCurrentItem(2);
        GuideTestRule.waitFor("next round's goods", () -> goods("3").size() == 4);
        assertTrue(roundTabs().getChildAt(2).isSelected());
        assertFalse(roundTabs().getChildAt(1).isSelected());
        // The ongoing round and a coming round paint the tab strip in different colours.
        assertNotEquals(ongoing, tabBackground());
        assertFalse(shown(page("3"), R.id.relative_empty_base));
    }

    @Test
    public void aRoundWithoutGoodsShowsTheEmptyLayout() {
        openRushTab();
        GuideTestRule.waitFor("round tabs", () -> roundTabs().getChildCount() == 4);
        roundTabs().getChildAt(3).performClick();
        // The page may not exist yet, so it is checked for null before shown() reads it.
        GuideTestRule.waitFor("empty layout", () -> page("4") != null && shown(page("4"), R.id.relative_empty_base));
        assertEquals(0, goods("4").size());
    }

    @Test
    public void anUnreachableServerShowsTheErrorAndReloadAndRefreshAskAgain() {
        // Starting on a free port and stopping at once leaves a URL where nothing listens, so
        // every request to it fails.
        GuideServer gone = GuideServer.start(0);
        gone.stop();
        System.setProperty("api.base.url", gone.url());
        openRushTab();
        GuideTestRule.waitFor("rounds' error layout", () -> shown(rush.getView(), R.id.linear_error_reload));
        assertEquals(0, roundTabs().getChildCount());
        // Back on the rule's server, the reload button must fetch the rounds again.
        System.setProperty("api.base.url", rule.server.url());
        rush.getView().findViewById(R.id.btn_error_reload).performClick();
        GuideTestRule.waitFor("ongoing round's goods", () -> goods("2").size() > 0);
        assertFalse(shown(rush.getView(), R.id.linear_error_reload));
        View page = page("2");
        // The page is kept before the switch so the refresh below goes to the dead URL.
        System.setProperty("api.base.url", gone.url());
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        GuideTestRule.waitFor("page's error layout", () -> shown(page, R.id.linear_error_reload));
        // A failed refresh must also end the pull-to-refresh state.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void theRushTabKeepsEveryKeyButBack() {
        openRushTab();
        // Back is tracked from its down to its up event through this dispatcher state; without one
        // the activity may ignore the up event.
        KeyEvent.DispatcherState keys = new KeyEvent.DispatcherState();
        // The menu key is consumed, so dispatch returns true and the activity stays.
        assertTrue(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU).dispatch(activity, keys, activity));
        assertFalse(activity.isFinishing());
        // Back needs both the down and the up event before the activity finishes.
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(activity, keys, activity);
        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(activity, keys, activity);
        assertTrue(activity.isFinishing());
    }
}
