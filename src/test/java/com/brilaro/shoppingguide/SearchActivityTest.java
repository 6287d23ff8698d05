/*
 * Robolectric tests of SearchActivity against the rule's server. open builds the activity from an
 * intent, keeps its controller for lifecycle steps, and waits for the hot words so that every test
 * starts on a filled search page. The helpers read the texts of the page's tag layouts, the
 * keyword box, and the URL of the next activity the screen started; result URLs are built from the
 * server URL plus the keyword in UTF-8 form, so a search is checked by the link it opens.
 */
package com.brilaro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.brilaro.shoppingguide.ui.activity.IndexActivity;
import com.brilaro.shoppingguide.ui.activity.SearchActivity;
import com.dataoke.shoppingguide.app46398.R;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The search screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public GuideTestRule rule = new GuideTestRule();

    /**
     * Kept so a test can pause, stop, restart or destroy the screen.
     */
    private ActivityController<SearchActivity> controller;
    private Activity activity;
    /** The search page under the keyword bar. */
    private View page;

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        activity = controller.get();
        page = activity.findViewById(R.id.frame_search_dtk);
        // The hot words are the last data to arrive; waiting for them means the page is filled
        // before any assertion.
        GuideTestRule.waitFor("the hot words", () -> !tags(R.id.flowlayout_search_hot).isEmpty());
    }

    private List<String> tags(int id) {
        return GuideTestRule.texts(page.findViewById(id));
    }

    private EditText box() {
        return (EditText) page.findViewById(R.id.edt_search_keyword);
    }

    private String resultUrl(String word) throws Exception {
        // URLEncoder turns the keyword's UTF-8 bytes into percent escapes, the same form the
        // screen must put in its link.
        return rule.server.url() + "search?kw=" + URLEncoder.encode(word, "UTF-8");
    }

    private String startedUrl() {
        // Robolectric removes the intent it returns, so each call reads the next started activity
        // once.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void searchingAKeywordStoresItInTheHistoryAndOpensItsResults() throws Exception {
        // The search screen is reached from the home search row, so the intent carries whatever
        // the home activity sends, here the hint text.
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        GuideTestRule.waitFor("the home search row", () ->
                GuideTestRule.texts(index.findViewById(R.id.linear_title_search_rec)).contains("搜索商品名称 领券再省钱"));
        index.findViewById(R.id.linear_title_search_rec).performClick();
        open(shadowOf(index).getNextStartedActivity());
        assertEquals("搜索商品名称 领券再省钱", box().getHint().toString());

        box().setText("口红");
        page.findViewById(R.id.linear_right_icon_search).performClick();
        // The new keyword goes to the top of the history.
        assertEquals("口红", tags(R.id.flowlayout_search_history).get(0));
        String url = startedUrl();
        assertEquals(resultUrl("口红"), url);
        try (InputStream in = new URL(url).openStream()) {
            // The "\A" delimiter makes next() return the whole response body at once.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("哑光丝绒口红不掉色"));
        }
    }

    @Test
    public void showsTheHotWordsCategoriesAndTheWordsRelatedToTheTypedText() throws Exception {
        open(new Intent());
        assertEquals(Arrays.asList("连衣裙", "口红", "螺蛳粉", "保温杯", "面膜", "T恤"), tags(R.id.flowlayout_search_hot));
        assertEquals(Arrays.asList("女装", "美食", "美妆", "居家", "数码"), tags(R.id.flowlayout_search_category));

        box().setText("裙");
        GuideTestRule.waitFor("the related words", () -> !tags(R.id.layout_search_word_relative).isEmpty());
        assertEquals(Arrays.asList("连衣裙", "雪纺碎花连衣裙中长款"), tags(R.id.layout_search_word_relative));
        ListView words = (ListView) page.findViewById(R.id.list_relative_search_word);
        // Position 1 is the second related word, the longer dress keyword.
        words.performItemClick(words.getChildAt(1), 1, 1);
        assertEquals(resultUrl("雪纺碎花连衣裙中长款"), startedUrl());
        // Choosing a word empties the related list.
        assertTrue(tags(R.id.layout_search_word_relative).isEmpty());

        // An empty box hides related words and shows the hot words again.
        box().setText("");
        assertTrue(tags(R.id.layout_search_word_relative).isEmpty());
        assertFalse(tags(R.id.flowlayout_search_hot).isEmpty());
    }

    @Test
    public void searchesShowNewestFirstInTheHistoryUntilItIsCleared() throws Exception {
        open(new Intent());
        // findViewById returns the first tag of the hot words, the first hot word shown above.
        page.findViewById(R.id.flowlayout_search_hot).findViewById(R.id.tv_search_tag).performClick();
        assertEquals(resultUrl("连衣裙"), startedUrl());
        // The keyword bar above the page; the history shows when the screen is back from the results.
        ((EditText) activity.findViewById(R.id.frame_search_all).findViewById(R.id.edt_search_keyword)).setText("保温杯");
        activity.findViewById(R.id.linear_right_icon_search_all).performClick();
        assertEquals(resultUrl("保温杯"), startedUrl());
        // This round trip through the lifecycle imitates coming back from the results screen; the
        // history is read again on resume.
        controller.pause().stop().restart().resume();
        // Only the two newest entries are compared, since earlier searches may also be stored.
        assertEquals(Arrays.asList("保温杯", "连衣裙"), tags(R.id.flowlayout_search_history).subList(0, 2));

        page.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());
        // Destroying and reopening the screen shows that the cleared history is stored, not just
        // hidden.
        controller.pause().stop().destroy();
        open(new Intent());
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void backHidesTheKeyboardAndClosesTheScreen() {
        open(new Intent());
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so the back button must hide it.
        keyboard.showSoftInput(box(), 0);
        page.findViewById(R.id.linear_left_back).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertTrue(activity.isFinishing());
    }
}
