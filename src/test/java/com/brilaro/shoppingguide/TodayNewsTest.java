/*
 * Robolectric tests of the home page of IndexActivity against the rule's server. start builds the
 * activity from an intent, null for a plain launch; tabs and shownGoods read the category tab
 * strip and the goods titles of the pager's shown page. The tests open the deploy grid, follow a
 * push extra, close the popup with back, use the float ad and search row, and recover from a
 * stopped server.
 */
package com.brilaro.shoppingguide;

import static com.brilaro.shoppingguide.GuideTestRule.homePage;
import static com.brilaro.shoppingguide.GuideTestRule.texts;
import static com.brilaro.shoppingguide.GuideTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brilaro.shoppingguide.ui.activity.IndexActivity;
import com.brilaro.shoppingguide.ui.activity.SearchActivity;
import com.dataoke.shoppingguide.app46398.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home page: its category pages and tabs, the deploy grid, extras, push launch and back key. */
@RunWith(RobolectricTestRunner.class)
public class TodayNewsTest {
    /**
     * The server's category titles in tab order; the deploy grid must show the same list.
     */
    private static final List<String> PAGES = Arrays.asList("今日上新", "女装", "美食", "美妆", "居家");

    @Rule
    public GuideTestRule rule = new GuideTestRule();

    private IndexActivity activity;

    /**
     * A null intent makes Robolectric use a default launch intent.
     */
    private void start(Intent intent) {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    private List<String> tabs() {
        return texts(activity.findViewById(R.id.custom_smart_text_tab));
    }

    private List<String> shownGoods() {
        return texts(homePage(activity), R.id.item_snap_recycler_tv_goods_name);
    }

    private void openDeployGrid() {
        // The deploy control is used only once the tabs match the server's list.
        waitFor("the category tabs", () -> tabs().equals(PAGES));
        activity.findViewById(R.id.linear_today_deploy).performClick();
        waitFor("the deploy grid", () -> texts(activity.findViewById(R.id.grid_today_deploy_pop)).equals(PAGES));
    }

    @Test
    public void homeShowsTheServersCategoriesAndTheDeployGridOpensOne() {
        start(null);
        openDeployGrid();
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        // Position 3 is the beauty category, whose goods include the face mask.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        waitFor("美妆's goods", () -> shownGoods().contains("玻尿酸补水面膜20片"));
        waitFor("the popup to close", () -> !activity.findViewById(R.id.layout_today_pop).isShown());
        // The food page's goods are no longer the shown page.
        assertFalse(shownGoods().contains("手撕面包整箱1kg"));
    }

    @Test
    public void aPushLaunchLandsOnThePushedCategory() {
        // The cid extra "4" must move the pager to index 4, the household category.
        start(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra("cid", "4"));
        waitFor("居家's goods", () -> shownGoods().contains("加厚抽纸24包整箱"));
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void backWithThePopupOpenClosesItAndTheAppStays() {
        start(null);
        openDeployGrid();
        // The first back only closes the open popup; the second finishes the activity.
        pressBack();
        waitFor("the popup to close", () -> !activity.findViewById(R.id.layout_today_pop).isShown());
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    private void pressBack() {
        // Both the down and the up event are sent, since back acts on the key release.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void extrasShowWhatTheServerGives() {
        start(null);
        View floatAd = activity.findViewById(R.id.drag_float_view_index_ad);
        // The float ad appears only after the server answers, so it is awaited.
        waitFor("the float ad", floatAd::isShown);
        assertEquals("搜索商品名称 领券再省钱", texts(activity.findViewById(R.id.linear_title_search_rec)).get(0));
        activity.findViewById(R.id.image_float_index_ad).performClick();
        // The float ad opens its page on the rule's server.
        assertEquals(rule.server.url() + "page/float-ad", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.linear_float_close).performClick();
        // The close button hides the float ad at once, with no wait.
        assertFalse(floatAd.isShown());
        activity.findViewById(R.id.linear_title_search_rec).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnreachableServerShowsTheErrorLayoutAndReloadFillsThePage() {
        // The server is stopped before launch, so the first load already fails.
        rule.server.stop();
        start(null);
        waitFor("the error layout", () -> homeError().isShown());
        rule.restart(null);
        homeError().findViewById(R.id.btn_error_reload).performClick();
        waitFor("the error layout to hide", () -> !homeError().isShown());
        // After the reload the tabs hold the server's categories again.
        assertEquals(PAGES, tabs());
        waitFor("the new goods", () -> !shownGoods().isEmpty());
    }

    private View homeError() {
        // The error layout is the last child of the pager's parent, so the method takes that child
        // whatever its id.
        ViewGroup box = (ViewGroup) activity.findViewById(R.id.viewpager).getParent();
        return box.getChildAt(box.getChildCount() - 1);
    }
}
