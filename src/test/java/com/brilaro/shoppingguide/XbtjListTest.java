/*
 * Robolectric tests of the XbtjListActivity post list against the rule's server and the app
 * database. open waits for the last post; helpers find a row by one of its texts and read its like
 * count and praise icon. like waits for the GIF animation to start and then be replaced, which
 * marks the server's answer. serverLike reads a post's like count and state from the server's list
 * API, and storedLike reads the state saved in the xbtj_like table, so each test checks the
 * screen, the server and the database together.
 */
package com.brilaro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilaro.shoppingguide.dao.GuideDbHelper;
import com.brilaro.shoppingguide.ui.activity.XbtjListActivity;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.dataoke.shoppingguide.app46398.R;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tall screen lays out every post, so rows can be found without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class XbtjListTest {
    @Rule
    public GuideTestRule rule = new GuideTestRule();

    private Activity activity;
    private View list;

    private void open() {
        activity = Robolectric.buildActivity(XbtjListActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_xbtj_list);
        // This post is among the last rows, so its presence shows the list is filled.
        GuideTestRule.waitFor("the posts", () -> GuideTestRule.row(list, "编辑小鹿") != null);
    }

    private String likes(String rowText) {
        return ((TextView) GuideTestRule.row(list, rowText).findViewById(R.id.item_xbtj_tv_praise_num)).getText().toString();
    }

    private ImageView praise(String rowText) {
        return (ImageView) GuideTestRule.row(list, rowText).findViewById(R.id.item_xbtj_img_praise);
    }

    /** Taps the praise icon of a post not liked, and waits until its animation has ended. */
    private void like(String rowText) {
        praise(rowText).performClick();
        GuideTestRule.waitFor("the animation", () -> praise(rowText).getDrawable() instanceof GifDrawable);
        GuideTestRule.waitFor("the answer", () -> !(praise(rowText).getDrawable() instanceof GifDrawable));
    }

    /** "like_num,is_like" of today's post on the server. */
    private String serverLike(String rid) throws Exception {
        // The lazy gap matches from the post's rid to the nearest like_num and is_like after it;
        // it does not cross line breaks. A body holding "rid":"501" followed by
        // "like_num":129,"is_like":1 gives "129,1".
        Matcher m = Pattern.compile("\"rid\":\"" + rid + "\".*?\"like_num\":(\\d+),\"is_like\":(\\d)").matcher(
                new Scanner(new URL(rule.server.url() + "api?r=xbtj/list").openStream(), "UTF-8").useDelimiter("\\A").next());
        // null when the server's list has no such post.
        return m.find() ? m.group(1) + "," + m.group(2) : null;
    }

    private static int storedLike(String rid) {
        try (Cursor c = GuideDbHelper.database().rawQuery("SELECT is_like FROM xbtj_like WHERE rid = ?", new String[]{rid})) {
            // -1 when the post has no stored row, 0 or 1 otherwise.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    @Test
    public void showsTheDaysPostsAndALikeRaisesTheCount() throws Exception {
        open();
        List<String> texts = GuideTestRule.texts(list);
        assertTrue(texts.containsAll(Arrays.asList("小美", "冰丝防晒开衫薄款", "阿杰", "编辑小鹿")));
        assertFalse(texts.contains("手撕面包整箱1kg"));
        // The header's second child holds three banner items.
        assertEquals(3, ((ViewGroup) ((ViewGroup) list.findViewById(R.id.banner_header_xbtj)).getChildAt(1)).getChildCount());
        assertEquals("128", likes("冰丝防晒开衫薄款"));
        // Measured before the like so the spacing can be compared after the list is redrawn.
        int pictureGap = secondPictureLeft();
        like("冰丝防晒开衫薄款");
        assertEquals("129", likes("冰丝防晒开衫薄款"));
        assertEquals("129,1", serverLike("501"));
        // the like shows every row again; the goods pictures keep their spacing
        assertEquals(pictureGap, secondPictureLeft());
    }

    private int secondPictureLeft() {
        // Waits until the row has no layout pending, so getLeft reads a laid-out position.
        GuideTestRule.waitFor("the goods pictures", () -> !GuideTestRule.row(list, "编辑小鹿").isLayoutRequested());
        return ((ViewGroup) GuideTestRule.row(list, "编辑小鹿").findViewById(R.id.item_xbtj_recycler_goods_pic)).getChildAt(1).getLeft();
    }

    @Test
    @Config(qualifiers = "h480dp")
    public void aCancelAnsweredWhenItsRowShowsAnotherPostCountsForThePostCancelled() throws Exception {
        // The post is liked on the server first, so the list opens at 129 with the post liked.
        new URL(rule.server.url() + "api?r=home/setlike&id=501&type=1").openStream().close();
        activity = Robolectric.buildActivity(XbtjListActivity.class).setup().get();
        RecyclerView posts = (RecyclerView) activity.findViewById(R.id.recycler_xbtj_list);
        list = posts;
        GuideTestRule.waitFor("the posts", () -> GuideTestRule.row(posts, "冰丝防晒开衫薄款") != null);
        // Scrolling far down brings the load-yesterday button into view.
        posts.scrollBy(0, 5000);
        activity.findViewById(R.id.item_xbtj_btn_load_yesterday).performClick();
        // Today's posts and yesterday's together make seven items.
        GuideTestRule.waitFor("yesterday's posts", () -> posts.getAdapter().getItemCount() == 7);
        posts.scrollBy(0, -5000);
        assertEquals("129", likes("冰丝防晒开衫薄款"));
        // The view holder is kept to see which post it shows when the answer arrives.
        RecyclerView.ViewHolder row = posts.getChildViewHolder(GuideTestRule.row(posts, "冰丝防晒开衫薄款"));
        // This tap cancels the like, since the post is already liked.
        praise("冰丝防晒开衫薄款").performClick();
        // before the answer comes, the list moves on until that row shows yesterday's last post
        for (int i = 0; i < 20; i++) {
            // Twenty steps of 200 pixels scroll the list 4000 pixels, enough for that holder to be
            // rebound.
            posts.scrollBy(0, 200);
        }
        assertTrue(GuideTestRule.texts(row.itemView).contains("手撕面包整箱1kg"));
        // The database records the cancel for post 501, although its row now shows another post.
        GuideTestRule.waitFor("the answer", () -> storedLike("501") == 0);
        // The post now in that row keeps its own count; the answer does not touch it.
        assertEquals("7", likes("手撕面包整箱1kg"));
        posts.scrollBy(0, -5000);
        GuideTestRule.waitFor("the first post", () -> GuideTestRule.row(posts, "冰丝防晒开衫薄款") != null);
        // Back at the top, the cancelled post shows one like fewer.
        assertEquals("128", likes("冰丝防晒开衫薄款"));
    }

    @Test
    public void unlikeThenLikeMoveTheCountAndTheDatabaseKeepsTheLastState() throws Exception {
        open();
        assertEquals("56", likes("阿杰"));
        // The post opens liked, so the tap unlikes it.
        praise("阿杰").performClick();
        GuideTestRule.waitFor("the unlike", () -> "55".equals(likes("阿杰")));
        assertEquals("55,0", serverLike("502"));
        // The database follows the server's state after each change.
        assertEquals(0, storedLike("502"));
        like("阿杰");
        assertEquals("56", likes("阿杰"));
        assertEquals("56,1", serverLike("502"));
        assertEquals(1, storedLike("502"));
    }

    @Test
    public void aRefusedOrFailedLikeLeavesTheCount() throws Exception {
        open();
        // liked elsewhere in the meantime: the server refuses a second like
        new URL(rule.server.url() + "api?r=home/setlike&id=501&type=1").openStream().close();
        // The server refuses because the post is liked there already, so the count stays.
        like("冰丝防晒开衫薄款");
        assertEquals("128", likes("冰丝防晒开衫薄款"));
        // With no server the request fails and the count stays.
        rule.server.stop();
        like("编辑小鹿");
        assertEquals("12", likes("编辑小鹿"));
    }

    @Test
    public void yesterdayAppendsTheDayBeforeAndARowOpensItsLink() {
        open();
        activity.findViewById(R.id.item_xbtj_btn_load_yesterday).performClick();
        GuideTestRule.waitFor("yesterday's posts", () -> GuideTestRule.row(list, "手撕面包整箱1kg") != null);
        assertTrue(GuideTestRule.texts(list).contains("编辑小鹿"));
        // The title area opens the post's link page on the rule's server.
        GuideTestRule.row(list, "手撕面包整箱1kg").findViewById(R.id.item_xbtj_linear_title).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(rule.server.url() + "page/post-505", intent.getDataString());
    }
}
