/*
 * The fourth bottom tab holds a pager of list fragments, one for each category tag, and these
 * tests check per-tag goods, reordering, the shared float button, and the error and reload path.
 * openNineTab sets activity and nine, page looks up a list fragment by its tag, and goods filters
 * that page's visible texts down to the titles in NINE and NINETEEN, so banners and labels never
 * count. Only rows the RecyclerView has laid out are seen, which is why two tests ask for a tall
 * screen.
 */
package com.brilaro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brilaro.shoppingguide.ui.activity.IndexActivity;
import com.brilaro.shoppingguide.ui.fragment.NineNineListFragment;
import com.brilaro.shoppingguide.ui.fragment.index.IndexNineNineFragment;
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

@RunWith(RobolectricTestRunner.class)
public class NineNineTest {
    @Rule
    public GuideTestRule rule = new GuideTestRule();

    /**
     * The titles each tag's page should show, in the server's default order; goods uses the union
     * of both lists as its filter.
     */
    private static final List<String> NINE = Arrays.asList("冰丝防晒开衫薄款", "防走光安全裤三条装", "云南鲜花饼10枚礼盒",
            "氨基酸洗面奶120g", "加厚抽纸24包整箱");
    private static final List<String> NINETEEN = Arrays.asList("纯色打底吊带背心两件装", "手撕面包整箱1kg", "柳州螺蛳粉3袋装",
            "酸奶果粒燕麦片500g", "哑光丝绒口红不掉色", "卸妆湿巾便携装", "多功能厨房剪刀");

    private FragmentActivity activity;
    private IndexNineNineFragment nine;

    private void openNineTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(3).performClick();
        // The tab strip must exist before the fragments are searched; if several fragments match,
        // the last one wins.
        GuideTestRule.waitFor("9.9 tab", () -> activity.findViewById(R.id.custom_smart_text_tab) != null);
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof IndexNineNineFragment) {
                nine = (IndexNineNineFragment) tab;
            }
        }
    }

    private NineNineListFragment page(String tag) {
        for (Fragment page : nine.getChildFragmentManager().getFragments()) {
            if (page instanceof NineNineListFragment && ((NineNineListFragment) page).getCategoryTag().equals(tag)) {
                return (NineNineListFragment) page;
            }
        }
        // Throws rather than returning null, so the failure names the missing tag.
        throw new AssertionError("no page " + tag);
    }

    /** The goods titles that the page of that tag shows, in order. */
    private List<String> goods(String tag) {
        List<String> titles = new ArrayList<>();
        for (String text : GuideTestRule.texts(page(tag).getView())) {
            if (NINE.contains(text) || NINETEEN.contains(text)) {
                titles.add(text);
            }
        }
        return titles;
    }

    private boolean shown(View view, int id) {
        // Checks only the view's own visibility, not its ancestors', unlike isShown.
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void eachTabListsTheGoodsOfItsTag() {
        openNineTab();
        // Reads the tab labels in layout order.
        assertEquals(Arrays.asList("9块9包邮", "19块9特惠"), GuideTestRule.texts(nine.getView().findViewById(R.id.custom_smart_text_tab)));
        GuideTestRule.waitFor("first tag's goods", () -> goods("9块9包邮").size() == NINE.size());
        assertEquals(NINE, goods("9块9包邮"));
        assertTrue(page("9块9包邮").getView().findViewById(R.id.banner_goods_list).isShown());
        ((ViewPager) nine.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        GuideTestRule.waitFor("second tag's goods", () -> goods("19块9特惠").size() == NINETEEN.size());
        assertEquals(NINETEEN, goods("19块9特惠"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void anOrderChangeLoadsTheGoodsInThatOrder() {
        openNineTab();
        GuideTestRule.waitFor("first tag's goods", () -> goods("9块9包邮").size() == NINE.size());
        ((ViewGroup) page("9块9包邮").getView().findViewById(R.id.order_view_nine_nine_list)).getChildAt(1).performClick();
        List<String> bySales = Arrays.asList("加厚抽纸24包整箱", "氨基酸洗面奶120g", "防走光安全裤三条装", "云南鲜花饼10枚礼盒", "冰丝防晒开衫薄款");
        GuideTestRule.waitFor("goods by sales", () -> goods("9块9包邮").equals(bySales));
    }

    @Test
    public void theFloatButtonCountsWhileTheListMovesAndTakesItToTheTopAtRest() {
        openNineTab();
        GuideTestRule.waitFor("first tag's goods", () -> goods("9块9包邮").size() > 0);
        ((ViewPager) nine.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        View list = page("19块9特惠").getView().findViewById(R.id.swipe_target);
        GuideTestRule.waitFor("second tag's goods", () -> goods("19块9特惠").size() > 0);
        View floatButton = nine.getView().findViewById(R.id.relative_float_btn);
        assertFalse(floatButton.isShown());
        // DOWN at y 250, then ten MOVE events 200 px higher each, ending at y −1750, 10 ms apart:
        // a quick upward drag that scrolls the list down.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 250, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, 100, 250 - 200 * i, 0));
        }
        GuideTestRule.waitFor("counter", floatButton::isShown);
        assertTrue(shown(floatButton, R.id.linear_float_btn_num));
        assertFalse(shown(floatButton, R.id.linear_float_btn_to_top));
        // While the list moves, the counter shows 7 twice, the size of NINETEEN.
        assertEquals(Arrays.asList("7", "7"), GuideTestRule.texts(floatButton));
        // Releasing the drag lets the list come to rest, and at rest the button should show to-top
        // instead of the count.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 100, -1750, 0));
        GuideTestRule.waitFor("to top", () -> shown(floatButton, R.id.linear_float_btn_to_top));
        assertFalse(shown(floatButton, R.id.linear_float_btn_num));
        // An answer to the page that isn't shown leaves the float as the shown page set it.
        SwipeToLoadLayout hidden = (SwipeToLoadLayout) page("9块9包邮").getView().findViewById(R.id.swipeToLoadLayout);
        // Refreshing the hidden first page must leave the float button as the shown page set it.
        hidden.setRefreshing(true);
        GuideTestRule.waitFor("the hidden page's answer", () -> !hidden.isRefreshing());
        assertTrue(floatButton.isShown());
        floatButton.findViewById(R.id.linear_float_btn_to_top).performClick();
        GuideTestRule.waitFor("the list's top", () -> goods("19块9特惠").contains(NINETEEN.get(0)));
        assertFalse(floatButton.isShown());
    }

    @Test
    public void anUnreachableServerShowsTheErrorAndReloadAndRefreshLoadAgain() {
        // Starting and stopping a server gives a URL on which nothing is listening.
        GuideServer gone = GuideServer.start(0);
        gone.stop();
        System.setProperty("api.base.url", gone.url());
        openNineTab();
        View first = page("9块9包邮").getView();
        GuideTestRule.waitFor("error layout", () -> shown(first, R.id.linear_error_reload));
        // The real server is set back before the reload tap.
        System.setProperty("api.base.url", rule.server.url());
        first.findViewById(R.id.btn_error_reload).performClick();
        GuideTestRule.waitFor("goods after reload", () -> goods("9块9包邮").size() > 0);
        assertFalse(shown(first, R.id.linear_error_reload));
        // Pointing back at the dead URL makes the refresh fail, which must show the error layout
        // and also end the refresh.
        System.setProperty("api.base.url", gone.url());
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) first.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        GuideTestRule.waitFor("refresh's error", () -> shown(first, R.id.linear_error_reload));
        assertFalse(swipe.isRefreshing());
    }
}
