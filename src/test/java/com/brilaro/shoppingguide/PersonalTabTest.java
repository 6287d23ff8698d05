/*
 * Covers the sixth bottom tab: the cache size and its clearing, the version texts and update
 * checks, the menu links and sharing, the behaviour without a server, and which keys reach the
 * activity. The @Before method builds the activity anew for each test; showPersonalTab opens the
 * tab at index 5 and can wait until the server's newest pro version is shown, and text and click
 * look views up by id across the whole activity.
 */
package com.brilaro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilaro.shoppingguide.ui.activity.IndexActivity;
import com.dataoke.shoppingguide.app46398.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.GuideServer;

/** The personal tab. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {
    @Rule
    public GuideTestRule rule = new GuideTestRule();

    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    private void showPersonalTab(boolean waitForServer) {
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(5).performClick();
        if (waitForServer) {
            // The wait ends only when the pro version text matches the stub data's version_pro,
            // proving the server's answer has been shown.
            GuideTestRule.waitFor("the newest versions", () -> text(R.id.tv_personal_version_name_remind_pro).equals("最新 v1.1.0"));
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void showsTheCacheSizeAndVersionsAndClearsTheCache() throws Exception {
        // A sparse file, so large that the cached pictures' few kB do not change the shown size.
        try (RandomAccessFile file = new RandomAccessFile(new File(activity.getCacheDir(), "page.cache"), "rw")) {
            // setLength reserves 300,000,000 bytes without writing them, which is enough to make
            // the shown size that exact figure.
            file.setLength(300_000_000L);
        }
        showPersonalTab(true);
        // Once the logo shows, no picture is still on its way into the cache.
        GuideTestRule.waitFor("the logo", () -> ((ImageView) activity.findViewById(R.id.image_personal_top_logo)).getDrawable() != null);
        // The expected text is formatted by the same Formatter call, so the assertion does not
        // depend on locale rounding.
        assertEquals(Formatter.formatFileSize(activity, 300_000_000L), text(R.id.tv_personal_cache_size));
        assertEquals("v1.0.0", text(R.id.tv_personal_version_name_old));
        assertEquals("最新 v1.0.0", text(R.id.tv_personal_version_name_remind_old));

        click(R.id.linear_personal_clear_cache);
        // Clearing is checked at once, with no wait: both the shown size and the cache directory
        // must be empty.
        assertEquals(Formatter.formatFileSize(activity, 0), text(R.id.tv_personal_cache_size));
        assertEquals(0, activity.getCacheDir().list().length);
    }

    @Test
    public void eachMenuItemOpensItsLinkAndShareSendsTheShareText() {
        showPersonalTab(true);
        // Parallel arrays: item i must open page pages[i], so both need the same length and order.
        int[] items = {R.id.linear_to_mycar, R.id.linear_to_myorder, R.id.linear_to_logistics, R.id.linear_to_after_sale,
                R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service,
                R.id.linear_personal_about_us};
        String[] pages = {"cart", "orders", "logistics", "after-sale", "footprint", "feedback", "service", "about"};
        for (int i = 0; i < items.length; i++) {
            click(items[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(rule.server.url() + "page/" + pages[i], intent.getDataString());
        }
        click(R.id.linear_personal_share);
        // Share starts a chooser, and the send intent travels inside its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("领券购物更省钱，快来一起逛！", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theUpdateCheckSaysNewerOnlyWhenTheServerVersionIsHigher() throws Exception {
        showPersonalTab(true);
        click(R.id.linear_personal_update_old);
        click(R.id.linear_personal_update_pro);
        GuideTestRule.waitFor("both checks", () -> !text(R.id.tv_personal_version_name_notification_old).isEmpty()
                && !text(R.id.tv_personal_version_name_notification_pro).isEmpty());
        // With the stub data, the old version equals the app's, so nothing is newer, and
        // version_pro 1.1.0 is newer.
        assertEquals("已是最新版本", text(R.id.tv_personal_version_name_notification_old));
        assertEquals("发现新版本", text(R.id.tv_personal_version_name_notification_pro));

        // A server whose "old" version has one more part than the app's and whose "pro" version is lower.
        Path data = Files.createTempFile("data", ".json");
        // The replaces need the exact spacing of the stub file; if they miss, the data stays as it
        // was and the wait below times out.
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)
                .replace("\"version_old\": \"1.0.0\"", "\"version_old\": \"1.0.0.1\"")
                .replace("\"version_pro\": \"1.1.0\"", "\"version_pro\": \"0.9.12\"").getBytes(StandardCharsets.UTF_8));
        rule.server.stop();
        System.setProperty("server.data", data.toString());
        rule.server = GuideServer.start(0);
        System.clearProperty("server.data");
        System.setProperty("api.base.url", rule.server.url());
        click(R.id.linear_personal_update_old);
        click(R.id.linear_personal_update_pro);
        GuideTestRule.waitFor("both checks again", () -> text(R.id.tv_personal_version_name_notification_old).equals("发现新版本")
                && text(R.id.tv_personal_version_name_notification_pro).equals("已是最新版本"));
    }

    @Test
    public void withoutTheServerThePageShowsTheDevicesInfoAndOpensNothing() {
        // The server stops before the tab opens, so the page can only show what the device knows.
        rule.server.stop();
        showPersonalTab(false);
        // A dialog must exist by now, since getLatestDialog would otherwise give null here.
        GuideTestRule.waitFor("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("v1.0.0", text(R.id.tv_personal_version_name_pro));
        assertFalse(text(R.id.tv_personal_cache_size).isEmpty());
        click(R.id.linear_to_mycar);
        click(R.id.linear_personal_share);
        // Neither the menu item nor share may start any activity without the server's data.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void onThisTabOnlyTheBackKeyReachesTheActivity() {
        showPersonalTab(false);
        // The menu key is consumed, returning true, yet the activity stays open; only back, as a
        // down and up pair, finishes it.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
