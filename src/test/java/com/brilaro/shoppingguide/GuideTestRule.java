/*
 * A JUnit rule that every test class holds: before starts the stub server on a free port and puts
 * its URL in the api.base.url system property, and after stops the server and clears that property
 * and server.data, so one test's settings never reach the next. The static helpers serve the
 * tests: waitFor moves the main looper on in small steps until a condition holds, while texts,
 * row, homePage and homeTab walk view and fragment trees to read what a screen shows.
 */
package com.brilaro.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app46398.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import stubserver.GuideServer;

/**
 * Starts the server replacement and points the app at it; helpers to wait for the main thread and
 * to read what a screen shows.
 */
public class GuideTestRule extends ExternalResource {
    /**
     * Public and mutable so a test can put a restarted server here; after stops whatever the field
     * holds at the end.
     */
    public GuideServer server;

    @Override
    protected void before() {
        // Port 0 lets the server take any free port, so url() is read after start.
        server = GuideServer.start(0);
        System.setProperty("api.base.url", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("api.base.url");
        System.clearProperty("server.data");
    }

    /** Starts the server replacement again on a free port, on this data file (null: the same). */
    public void restart(String dataFile) {
        server.stop();
        // server.data stays set until after clears it, so a later restart with null in the same
        // test reuses the same file.
        if (dataFile != null) {
            System.setProperty("server.data", dataFile);
        }
        before();
    }

    /** The view of the home pager's shown page. */
    public static View homePage(FragmentActivity activity) {
        // Takes the first fragment of the activity, then the first of its child fragments that is
        // user-visible and has a view; this depends on the order getFragments returns, and gives
        // null while no page is ready.
        for (Fragment page : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (page != null && page.getUserVisibleHint() && page.getView() != null) {
                return page.getView();
            }
        }
        return null;
    }

    /** Lets the main looper run (its clock moving on) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The 20 s deadline uses real time, because idleFor moves only Robolectric's clock. Each
        // round advances that clock by 50 ms, checks, then sleeps 5 ms of real time so work on
        // other threads, such as network answers, can land.
        long end = System.nanoTime() + 20_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Checked before the deadline test, so a condition that comes true in the last round
            // still passes.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The home page's tab of page i. */
    public static View homeTab(Activity activity, int i) {
        // The tabs are the children of the strip's first child.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0)).getChildAt(i);
    }

    /** The texts of the shown views with this id under the view, in layout order. */
    public static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        // A null or hidden view, and everything under it, gives an empty list.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (view.getId() == id) {
                // At the first view with the id, all its texts are taken and the search stops
                // going deeper.
                return texts(view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the view's own visibility is checked at each level, so a hidden subtree is skipped
        // as a whole.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are left out, so list indexes count only the non-empty ones.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The list row (a RecyclerView's child) under the view that shows the text; null when none. */
    public static View row(View view, String text) {
        // contains matches a whole text exactly. The search is depth first, so the first matching
        // row in layout order wins, and the view must not be null.
        if (view.getParent() instanceof RecyclerView && texts(view).contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
