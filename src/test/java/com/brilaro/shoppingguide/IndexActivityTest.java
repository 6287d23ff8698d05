/*
 * Starts the index screen against the stub server, waits until the home content shows a given
 * category text, then checks the labels of the six bottom tabs in layout order.
 */
package com.brilaro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brilaro.shoppingguide.ui.activity.IndexActivity;
import com.dataoke.shoppingguide.app46398.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    @Rule
    public GuideTestRule rule = new GuideTestRule();

    @Test
    public void startsWithSixTabsAndTheHomePage() {
        final Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The wait proves the home page has received and shown the server's answer before the tab
        // bar is read.
        GuideTestRule.waitFor("home goods", () -> GuideTestRule.texts(activity.findViewById(R.id.frame_index_content)).contains("居家"));
        List<String> tabs = GuideTestRule.texts(activity.findViewById(R.id.linear_index_tab_bar));
        assertEquals(Arrays.asList("首页", "咚咚抢", "每日半价", "9块9", "小编说", "我的"), tabs);
        // Prints the home content's texts and asserts nothing.
        System.out.println(GuideTestRule.texts(activity.findViewById(R.id.frame_index_content)));
    }
}
