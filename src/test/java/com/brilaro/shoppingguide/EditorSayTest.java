/*
 * Runs the home activity under Robolectric against a stub server held by the rule, and opens the
 * editor tab. It checks that the page loads the server's editor url and that its extra entry
 * starts the list activity, also after the activity is recreated. It also checks that back walks
 * the web view's history, that a pull reloads, and that a failed load shows an error view whose
 * reload button loads the page once the server is back.
 */
package com.brilaro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.brilaro.shoppingguide.ui.activity.IndexActivity;
import com.brilaro.shoppingguide.ui.activity.XbtjListActivity;
import com.brilaro.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.dataoke.shoppingguide.app46398.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.GuideServer;

@RunWith(RobolectricTestRunner.class)
public class EditorSayTest {
    /**
     * One back key-down event shared by the tests that send back.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Rule
    public GuideTestRule rule = new GuideTestRule();

    private FragmentActivity activity;
    /** The editor tab's page. */
    private View page;

    private ActivityController<IndexActivity> screen;

    /**
     * Builds and sets up the activity, taps the fifth child of the tab bar and waits until the
     * editor title exists. It takes the title's parent as the page, and the web view is the page's
     * child with the swipe layout's target id.
     */
    private WebView openTab() {
        screen = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = screen.get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(4).performClick();
        GuideTestRule.waitFor("the editor tab", () -> activity.findViewById(R.id.index_editor_tv_title) != null);
        page = (View) activity.findViewById(R.id.index_editor_tv_title).getParent();
        return (WebView) page.findViewById(R.id.swipe_target);
    }

    /**
     * Reads rule.server at each call, so after the failed-load test replaces the server, the url
     * is the new server's.
     */
    private String editorUrl() {
        return rule.server.url() + "page/editor";
    }

    @Test
    public void editorTabLoadsTheServersPageAndItsExtraOpensTheList() {
        WebView web = openTab();
        GuideTestRule.waitFor("the editor page", () -> editorUrl().equals(shadowOf(web).getLastLoadedUrl()));
        View extra = activity.findViewById(R.id.linear_index_extra);
        assertEquals(View.VISIBLE, extra.getVisibility());
        extra.performClick();
        assertEquals(XbtjListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedStartShowsOnlyItsHomePageAndItsEditorTabOpensTheList() {
        openTab();
        screen.recreate();
        activity = screen.get();
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.frame_index_content);
        GuideTestRule.waitFor("the home page", () -> GuideTestRule.texts(content).contains("居家"));
        // One child in the content frame means only the home page came back, not the editor tab
        // that was open before the recreate.
        assertEquals(1, content.getChildCount());
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(4).performClick();
        GuideTestRule.waitFor("the editor tab", () -> activity.findViewById(R.id.index_editor_tv_title) != null);
        activity.findViewById(R.id.linear_index_extra).performClick();
        assertEquals(XbtjListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesBackInThePagesHistoryAndPullReloads() {
        WebView web = openTab();
        GuideTestRule.waitFor("the editor page", () -> editorUrl().equals(shadowOf(web).getLastLoadedUrl()));
        // Robolectric's web view keeps no history of its own: record the pages it showed
        shadowOf(web).pushEntryToHistory(editorUrl());
        shadowOf(web).pushEntryToHistory(rule.server.url() + "page/goods-1");
        // With two entries, back is consumed and the web view returns to the editor url. At the
        // first entry nothing is left, so the fragment's handler reports back as not handled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(editorUrl(), web.getUrl());
        assertFalse(IndexEditorSayFragment.dispatchKeyEvent(KeyEvent.KEYCODE_BACK, BACK));

        web.loadUrl(rule.server.url() + "page/goods-2");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        // Starting a refresh by hand must reload the editor url over the goods page and then end
        // the refreshing state.
        swipe.setRefreshing(true);
        GuideTestRule.waitFor("the page again", () -> editorUrl().equals(shadowOf(web).getLastLoadedUrl()));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aFailedLoadShowsReloadWhichLoadsThePage() {
        // Stopping the server first makes the tab's first load fail.
        rule.server.stop();
        WebView web = openTab();
        View error = page.findViewById(R.id.linear_error_reload);
        GuideTestRule.waitFor("the error view", () -> error.getVisibility() == View.VISIBLE);
        rule.server = GuideServer.start(0);
        // Sets api.base.url to the new server's url, so requests that read that property go to it.
        System.setProperty("api.base.url", rule.server.url());
        page.findViewById(R.id.btn_error_reload).performClick();
        GuideTestRule.waitFor("the editor page", () -> editorUrl().equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(View.GONE, error.getVisibility());
    }
}
