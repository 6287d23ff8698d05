/*
 * Starts the home activity against the rule's server, waits for the goods and a few more looper
 * turns, then prints the bottom tabs, the home page tabs and the text of each row on the shown
 * page, and draws the window into a PNG. It asserts nothing.
 */
package com.brilaro.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.brilaro.shoppingguide.ui.activity.IndexActivity;
import com.dataoke.shoppingguide.app46398.R;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app in Robolectric against the server replacement, prints what the
 * screen shows and saves a screenshot to target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    /**
     * Counts waitFor's checks so the picture wait ends after more than twenty of them.
     */
    private int rounds;

    @Rule
    public GuideTestRule rule = new GuideTestRule();

    @Test
    public void start() throws Exception {
        System.out.println("Server replacement at " + rule.server.url());
        final FragmentActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        GuideTestRule.waitFor("the home page's goods", () ->
                activity.findViewById(R.id.item_snap_recycler_tv_goods_name) != null);
        // A few more turns of the main looper, so that the pictures arrive.
        GuideTestRule.waitFor("pictures", () -> ++rounds > 20);
        System.out.println("Tabs: " + GuideTestRule.texts(activity.findViewById(R.id.linear_index_tab_bar)));
        System.out.println("Home page tabs: " + GuideTestRule.texts(activity.findViewById(R.id.custom_smart_text_tab)));
        System.out.println("Rows of the shown page:");
        // homePage gives the view of the home pager's shown page; its swipe_target holds the goods
        // rows.
        ViewGroup list = (ViewGroup) GuideTestRule.homePage(activity).findViewById(R.id.swipe_target);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = GuideTestRule.texts(list.getChildAt(i));
            // A row with no texts is printed as a banner.
            System.out.println("  " + (row.isEmpty() ? "(banner)" : row));
        }
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, set by the screen qualifiers of this
        // class.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels instead of an empty bitmap.
        window.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
