/*
 * Robolectric tests of the category pages in the home pager. showCategory builds the activity
 * once, adds a listener that records the pager's scroll state, then selects a tab and drives the
 * pager's scroll by hand until it is idle, and waits for the chosen page's order bar and goods.
 * Helpers read texts of the shown page and click an entry of its order bar. The tall screen lets
 * each page lay out all its rows, so the whole list can be compared.
 */
package com.brilaro.shoppingguide;

import static com.brilaro.shoppingguide.GuideTestRule.homePage;
import static com.brilaro.shoppingguide.GuideTestRule.homeTab;
import static com.brilaro.shoppingguide.GuideTestRule.texts;
import static com.brilaro.shoppingguide.GuideTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brilaro.shoppingguide.ui.activity.IndexActivity;
import com.brilaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dataoke.shoppingguide.app46398.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A category page of the home pager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TodayCategoryTest {
    @Rule
    public GuideTestRule rule = new GuideTestRule();

    /**
     * Set by the first showCategory call and reused by later calls in the same test.
     */
    private IndexActivity activity;
    /** The home pager's scroll state, as it last reported it. */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    private List<String> shown(int id) {
        // Collects the texts of views with that id on the shown page, one per row.
        return texts(homePage(activity), id);
    }

    /** Starts the app and shows the category page i, once its goods are listed. */
    private void showCategory(int page) {
        // The first call builds the activity and waits for the five category tabs; later calls
        // only switch pages.
        if (activity == null) {
            activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            waitFor("the category tabs", () -> texts(activity.findViewById(R.id.custom_smart_text_tab)).size() == 5);
            ((ViewPager) activity.findViewById(R.id.viewpager)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // Records every state the pager reports, so the wait below knows when the
                    // scroll has ended.
                    scrollState = state;
                }
            });
        }
        View pager = activity.findViewById(R.id.viewpager);
        // homeTab gives the tab of that index; its click starts a scroll that only ends through
        // computeScroll.
        homeTab(activity, page).performClick();
        // Robolectric draws no frames: the pager's scroll moves on as a frame would move it, until
        // the pager ends the scroll and lets the pages it no longer keeps go.
        waitFor("the pager", () -> {
            // Each check advances the pager's scroller one step, as a drawn frame would.
            pager.computeScroll();
            return scrollState == ViewPager.SCROLL_STATE_IDLE;
        });
        // The order bar marks a category page rather than the first page; the goods texts show its
        // data has arrived.
        waitFor("the category's goods", () -> homePage(activity) != null
                && homePage(activity).findViewById(R.id.item_order_view_today_category) != null && !shown(R.id.item_snap_recycler_tv_goods_name).isEmpty());
    }

    private void chooseOrder(int order) {
        ((ViewGroup) homePage(activity).findViewById(R.id.item_order_view_today_category)).getChildAt(order).performClick();
    }

    @Test
    public void aCategoryTabListsExactlyItsGoodsAndThePriceOrderSortsThem() {
        // Page 2 is the food category; the server gives exactly these eight goods.
        showCategory(2);
        assertEquals(Arrays.asList("手撕面包整箱1kg", "每日坚果混合果仁30包", "麻辣小龙虾尾250g", "云南鲜花饼10枚礼盒",
                "柳州螺蛳粉3袋装", "原味牛肉干独立包装", "酸奶果粒燕麦片500g", "冻干咖啡粉即溶24颗"),
                shown(R.id.item_snap_recycler_tv_goods_name));
        chooseOrder(2);
        // Sorted by price ascending, equal prices keep a stable place.
        waitFor("the price order", () -> shown(R.id.item_snap_recycler_tv_goods_price)
                .equals(Arrays.asList("9.9", "12.9", "19.9", "19.9", "29.9", "39.9", "49", "59")));
    }

    @Test
    public void aNewPageOfTheCategoryRestoresTheChosenOrder() {
        showCategory(3);
        chooseOrder(2);
        waitFor("the price order", () -> shown(R.id.item_snap_recycler_tv_goods_price).get(0).equals("9.9"));
        // Held so the wait below can see the old page leave the window.
        View page = homePage(activity);
        // Two pages away, the pager lets the page go; back on the category, a new page shows.
        showCategory(1);
        waitFor("the page to go", () -> !page.isAttachedToWindow());
        showCategory(3);
        // The rebuilt page lists its goods already sorted by price.
        assertEquals(Arrays.asList("9.9", "19.9", "19.9", "29.9", "35", "39", "69"), shown(R.id.item_snap_recycler_tv_goods_price));
        // The order bar of the new page also shows the chosen order.
        assertEquals(2, ((GoodsListOrderByView) homePage(activity).findViewById(R.id.order_view_today_category)).getOrder());
    }

    @Test
    public void theHeaderShowsThePromoImageAndAdsOnlyWhereTheServerGivesThem() {
        // Page 1 has a promo image and an ad banner from the server.
        showCategory(1);
        assertTrue(homePage(activity).findViewById(R.id.image_category_list_header1).isShown());
        homePage(activity).findViewById(R.id.img_new_ad_banner).performClick();
        // The ad opens its link page on the rule's server.
        assertEquals(rule.server.url() + "page/ad-1a", shadowOf(activity).getNextStartedActivity().getDataString());
        showCategory(4);
        assertFalse(homePage(activity).findViewById(R.id.image_category_list_header1).isShown());
        // Page 4 has no banner, so the view is not even inflated.
        assertEquals(null, homePage(activity).findViewById(R.id.banner_goods_list));
        // Without the promo picture, the order bar is at the list's top.
        assertEquals(0, homePage(activity).findViewById(R.id.item_order_view_today_category).getTop());
    }

    @Test
    public void aFailedRefreshShowsTheErrorLayoutAndReloadLoadsAgain() {
        showCategory(4);
        // The server stops after the page is filled, so only the refresh fails.
        rule.server.stop();
        View error = homePage(activity).findViewById(R.id.linear_error_reload);
        View loading = homePage(activity).findViewById(R.id.linear_loading);
        ((SwipeToLoadLayout) homePage(activity).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // A pull refresh shows its own indicator, not the loading layout.
        assertFalse(loading.isShown());
        waitFor("the error layout", error::isShown);
        // restart(null) brings the server back so the reload can succeed.
        rule.restart(null);
        error.findViewById(R.id.btn_error_reload).performClick();
        // The reload shows the loading layout at once, before the request returns.
        assertTrue(loading.isShown());
        waitFor("the goods", () -> !loading.isShown() && !error.isShown());
    }
}
