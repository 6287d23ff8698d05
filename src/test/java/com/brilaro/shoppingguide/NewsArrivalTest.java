/*
 * Checks the first page of the home pager: the new goods with their prices, the banner and picture
 * links, the placeholder for an empty answer, pull to refresh, and the float counter over pages of
 * results. start builds the activity, shown reads the texts with an id under the visible home
 * page, and data writes a changed copy of the stub data for rule.restart. Tests that change the
 * data restart the server before start, so the first request already gets the changed data, while
 * a later data call rewrites the same file under the running server.
 */
package com.brilaro.shoppingguide;

import static com.brilaro.shoppingguide.GuideTestRule.homePage;
import static com.brilaro.shoppingguide.GuideTestRule.texts;
import static com.brilaro.shoppingguide.GuideTestRule.waitFor;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brilaro.shoppingguide.ui.activity.IndexActivity;
import com.dataoke.shoppingguide.app46398.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The new-arrivals page, the first page of the home pager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class NewsArrivalTest {
    @Rule
    public GuideTestRule rule = new GuideTestRule();

    private IndexActivity activity;
    /**
     * Counts the writes so that each one gets its own increasing modification time: 1000 ms, then
     * 2000 ms, and so on.
     */
    private int writes;

    private void start() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    private List<String> shown(int id) {
        return texts(homePage(activity), id);
    }

    /** Writes the server replacement's data, changed by the step, to a file of the test's own. */
    private String data(Consumer<JsonArray> changeGoods) throws Exception {
        // The same path on every call, so a second call in a test replaces the file the running
        // server was given.
        Path file = Paths.get("target/news-arrival-data.json");
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8))
                .getAsJsonObject();
        changeGoods.accept(json.getAsJsonArray("goods"));
        Files.write(file, json.toString().getBytes(UTF_8));
        Files.setLastModifiedTime(file, FileTime.fromMillis(++writes * 1000L));
        return file.toString();
    }

    @Test
    public void listsTheServersNewGoodsWithTheirPricesUnderTheBanner() {
        start();
        // Waits for exactly eight names, the number of new goods the stub data gives.
        waitFor("the new goods", () -> shown(R.id.item_snap_recycler_tv_goods_name).size() == 8);
        assertEquals(Arrays.asList("烟酰胺美白身体乳", "冻干咖啡粉即溶24颗", "休闲运动套装女两件套", "持久定妆喷雾100ml",
                "麻辣小龙虾尾250g", "每日坚果混合果仁30包", "雪纺碎花连衣裙中长款", "纯棉宽松短袖T恤女夏季"),
                shown(R.id.item_snap_recycler_tv_goods_name));
        assertEquals(Arrays.asList("69", "29.9", "89", "39", "39.9", "59", "79", "39.9"),
                shown(R.id.item_snap_recycler_tv_goods_price));
        homePage(activity).findViewById(R.id.img_new_banner).performClick();
        // The banner tap starts its activity at once, so no wait is needed here.
        assertEquals(rule.server.url() + "page/new-1", shadowOf(activity).getNextStartedActivity().getDataString());
        // A tap on a goods row's picture opens that goods.
        View picture = homePage(activity).findViewById(R.id.item_snap_recycler_image_goods_pic);
        // The picture's place in the window, shifted by 20 px, puts the tap inside it; sending
        // DOWN then UP through the decor view runs the normal touch dispatch down to the row.
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 20, at[1] + 20, 0));
        }
        waitFor("the goods page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(rule.server.url() + "page/goods-022", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anEmptyAnswerShowsThePlaceholderAndPullToRefreshShowsTheServersChanges() throws Exception {
        // With arrival false on every good the page gets an empty answer.
        rule.restart(data(goods -> goods.forEach(g -> g.getAsJsonObject().addProperty("arrival", false))));
        start();
        View placeholder = activity.findViewById(R.id.linear_today_placeholder);
        waitFor("the placeholder", placeholder::isShown);
        // The server keeps running on the rewritten file, and the refresh below expects these
        // changes in its answer.
        data(goods -> {
            goods.get(0).getAsJsonObject().addProperty("title", "新到的短袖");
            goods.get(0).getAsJsonObject().addProperty("online", 200);
            goods.get(0).getAsJsonObject().addProperty("is_new", 0);
        });
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) homePage(activity).findViewById(R.id.swipeToLoadLayout);
        // Starts the refresh without a gesture.
        swipe.setRefreshing(true);
        waitFor("the changed goods", () -> !shown(R.id.item_snap_recycler_tv_goods_name).isEmpty());
        // Both must be false: the placeholder is gone and the refresh has ended.
        assertFalse(placeholder.isShown() || swipe.isRefreshing());
        // Title, price, sales and coupon; the "new" flag only where is_new is 1 (the next row's).
        assertEquals(Arrays.asList("新到的短袖", "39.9", "3521", "10", "新品", "烟酰胺美白身体乳"),
                texts(homePage(activity).findViewById(R.id.swipe_target)).subList(0, 6));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theFloatCounterShowsTheLastVisibleRowOfAllPagesAndToTopScrollsBack() throws Exception {
        // Adds 24 copies of the first good so the list spans more than one page of results.
        rule.restart(data(goods -> {
            for (int i = 1; i < 25; i++) {
                goods.add(goods.get(0).deepCopy());
            }
        }));
        start();
        waitFor("the new goods", () -> !shown(R.id.item_snap_recycler_tv_goods_name).isEmpty());
        RecyclerView list = (RecyclerView) homePage(activity).findViewById(R.id.swipe_target);
        // Looked up on the activity rather than on the page, because category pages share this
        // counter.
        View counter = activity.findViewById(R.id.relative_float_btn);
        // A visit to a category page, whose list shares the counter, and back.
        GuideTestRule.homeTab(activity, 1).performClick();
        // A different swipe_target shows that the category page, not the first page, is now the
        // visible one.
        waitFor("女装's goods", () -> homePage(activity).findViewById(R.id.swipe_target) != list
                && !shown(R.id.item_snap_recycler_tv_goods_name).isEmpty());
        GuideTestRule.homeTab(activity, 0).performClick();
        // Each round scrolls to the last row, which should load the next page of results, until
        // the adapter holds 33 items.
        waitFor("the next page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 33;
        });
        list.scrollToPosition(32);
        // The counter shows position 32 twice and the to-top label while the list is away from its
        // top.
        waitFor("the counter", () -> texts(counter).equals(Arrays.asList("32", "32", "顶部")));
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        // The first good's title shows again only once the list is back at its top.
        waitFor("the top", () -> shown(R.id.item_snap_recycler_tv_goods_name).contains("烟酰胺美白身体乳"));
        assertFalse(counter.isShown());
    }
}
