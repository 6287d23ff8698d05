/*
 * Drives the third bottom tab of the index screen against the stub server and checks its two
 * lists: rows whose rush is on show a countdown, and rows yet to start show a different prefix.
 * openTab fills screen, activity and content, and the helpers time and secondsLeft read rows under
 * content, so they work only after openTab. The countdown test compares the seconds the app shows
 * with how far Robolectric's uptime clock really moved. The other tests cover stopping both lists
 * on destroy, a row's link, pull to refresh, the automatic switch to the upcoming page when
 * nothing is on, and DateUtil's parsing of server times.
 */
package com.brilaro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brilaro.shoppingguide.ui.activity.IndexActivity;
import com.brilaro.shoppingguide.util.date.DateUtil;
import com.dataoke.shoppingguide.app46398.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.GuideServer;

/**
 * The half-price tab. The server dates its goods by the real clock, the app counts down on
 * Robolectric's, which only the main looper moves: a time shown is checked against the server's
 * answer when it arrives, then against how far the main looper moved Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class EveryRushTest {
    /**
     * Starts a fresh stub server before each test and sets api.base.url to it; after the test it
     * stops whichever server the field then holds.
     */
    @Rule
    public GuideTestRule rule = new GuideTestRule();

    /**
     * Kept so a test can drive the activity's lifecycle, as the destroy test does.
     */
    private ActivityController<IndexActivity> screen;
    private Activity activity;
    /**
     * The frame that holds the shown tab; every row lookup searches below it.
     */
    private View content;

    /**
     * Clicks the tab bar's child at index 2, then runs the main looper until a row with the given
     * title is bound, which shows the server's answer has arrived and been laid out.
     */
    private void openTab(String shownTitle) {
        screen = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = screen.get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(2).performClick();
        content = activity.findViewById(R.id.frame_index_content);
        GuideTestRule.waitFor(shownTitle, () -> GuideTestRule.row(content, shownTitle) != null);
    }

    /** The time shown on the row with that title. */
    private String time(String title) {
        // The row must exist: row returns null otherwise, and texts then fails on it. Index 2
        // relies on the row's visible texts being in layout order.
        return GuideTestRule.texts(GuideTestRule.row(content, title)).get(2);
    }

    private long secondsLeft(String title) {
        // Keeps only digits and colons and splits the rest into hours, minutes and seconds; for
        // example, a time whose digits read 01:29:55 gives 3600 + 1740 + 55 = 5395. Any other
        // shape fails on the indexing or the parsing.
        String[] hms = time(title).replaceAll("[^0-9:]", "").split(":");
        return Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
    }

    @Test
    public void ongoingListShowsTheServersGoodsCountingDown() {
        openTab("电热暖手宝");
        // The wait in openTab covers only the upcoming title, so this waits as well for the last
        // ongoing row the loops below read.
        GuideTestRule.waitFor("ongoing goods", () -> GuideTestRule.row(content, "空气炸锅家用大容量") != null);
        for (String title : new String[]{"电动牙刷成人款", "蓝牙耳机半入耳式", "羽绒服轻薄短款", "空气炸锅家用大容量"}) {
            assertTrue(title, time(title).startsWith("剩余"));
        }
        for (String title : new String[]{"儿童保温水杯", "真丝眼罩遮光", "电热暖手宝"}) {
            assertTrue(title, time(title).startsWith("距开抢"));
        }
        // a rush of 7200 s that started 1800 s before the server answered
        long before = secondsLeft("电动牙刷成人款");
        // 7200 − 1800 leaves 5400 s, and the bound allows up to 10 s of main-looper time between
        // the answer and this read.
        assertTrue("" + before, before > 5390 && before <= 5400);
        // the main looper may move the clock past the end asked for, when a layout holds its queue
        long start = SystemClock.uptimeMillis();
        // The clock is measured rather than assumed to move exactly 7 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Both sides round to whole seconds, hence the delta of 1: for example, if the clock moved
        // 7.3 s and the shown time dropped by 7, the check holds.
        assertEquals((SystemClock.uptimeMillis() - start) / 1000.0, before - secondsLeft("电动牙刷成人款"), 1);
    }

    @Test
    public void leavingTheScreenStopsBothListsCountdowns() {
        openTab("电热暖手宝");
        GuideTestRule.waitFor("ongoing goods", () -> GuideTestRule.row(content, "电动牙刷成人款") != null);
        // Both row views are held before the activity goes, so the same views are read before and
        // after the wait.
        View ongoing = GuideTestRule.row(content, "电动牙刷成人款");
        View upcoming = GuideTestRule.row(content, "电热暖手宝");
        screen.pause().stop().destroy();
        String shown = GuideTestRule.texts(ongoing) + " " + GuideTestRule.texts(upcoming);
        // Any countdown still ticking would change at least one text within 3 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, GuideTestRule.texts(ongoing) + " " + GuideTestRule.texts(upcoming));
    }

    @Test
    public void tappingAnOngoingRowOpensItsLink() {
        openTab("蓝牙耳机半入耳式");
        GuideTestRule.row(content, "蓝牙耳机半入耳式").performClick();
        GuideTestRule.waitFor("the link", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected path is the stub server's page for this row's goods.
        assertEquals(rule.server.url() + "page/half-002", intent.getDataString());
    }

    @Test
    public void pullToRefreshAsksTheServerAgain() {
        openTab("电动牙刷成人款");
        // row only returns direct children of a RecyclerView, so this cast holds.
        RecyclerView list = (RecyclerView) GuideTestRule.row(content, "电动牙刷成人款").getParent();
        // The adapter is held so the wait below can detect that refresh installed a new one.
        RecyclerView.Adapter shown = list.getAdapter();
        SwipeToLoadLayout layout = (SwipeToLoadLayout) activity.findViewById(R.id.vp_every_rushing).getParent().getParent();
        // A synthetic pull: DOWN at y 400, ten MOVE events 30 px lower each, then UP at y 730, 10
        // ms apart, which drags the layout down by 330 px.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, 100, 400 + i * 30, 0));
        }
        assertTrue(layout.isRefreshing());
        // the list starts empty again and shows the goods of the new answer
        GuideTestRule.waitFor("the new answer", () -> list.getAdapter() != shown && !layout.isRefreshing()
                && GuideTestRule.row(list, "电动牙刷成人款") != null);
    }

    @Test
    public void noOngoingGoodsSwitchesToUpcoming() throws Exception {
        Path data = Files.createTempFile("data", ".json");
        // Dropping the minus after every start_offset key moves each good's start into the future,
        // so no rush is on.
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8")
                .replace("\"start_offset\": -", "\"start_offset\": ").getBytes("UTF-8"));
        // The new server takes the new file through server.data, which is set only around its
        // start, and it gets a new port, so api.base.url must be set again.
        rule.server.stop();
        System.setProperty("server.data", data.toString());
        rule.server = GuideServer.start(0);
        System.clearProperty("server.data");
        System.setProperty("api.base.url", rule.server.url());

        openTab("空气炸锅家用大容量");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_every_rushing);
        // The pager is expected to move to its second page by itself once the ongoing list comes
        // back empty.
        GuideTestRule.waitFor("the upcoming page", () -> pager.getCurrentItem() == 1);
        assertEquals(activity.getResources().getColor(R.color.color_tab_every_top_selected),
                ((TextView) activity.findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());
        assertTrue(time("空气炸锅家用大容量").startsWith("距开抢"));
    }

    @Test
    public void serverTimesAreEpochSeconds() {
        // toTimestamp reads the text in the JVM's default zone and returns epoch seconds, and text
        // it cannot parse gives 0.
        assertEquals(LocalDateTime.of(2026, 3, 1, 10, 0, 5).atZone(ZoneId.systemDefault()).toEpochSecond(),
                DateUtil.toTimestamp("2026-03-01 10:00:05"));
        assertEquals(0, DateUtil.toTimestamp("10:00"));
        // sortToSeconds parses a plain number of seconds and gives 0 for anything else.
        assertEquals(7200, DateUtil.sortToSeconds("7200"));
        assertEquals(0, DateUtil.sortToSeconds("soon"));
    }
}
