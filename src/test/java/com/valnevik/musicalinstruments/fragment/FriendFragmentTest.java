/*
 * Drives MainActivity under Robolectric to check the circle tab: the feed's rows, what a tapped
 * row starts, and liking a post. feed() opens a new MainActivity, switches to the circle tab and
 * returns the FriendFragment's list. row() polls through Host until a row showing a given text is
 * bound. next() pulls the next started intent that names a component. Host.fresh() runs before
 * each test.
 */
package com.valnevik.musicalinstruments.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.MainActivity;
import com.valnevik.musicalinstruments.activity.friend.FriendDetailActivity;
import com.valnevik.musicalinstruments.activity.mine.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 23: the circle feed (list, like, open). */
@RunWith(RobolectricTestRunner.class)
public class FriendFragmentTest {

    /**
     * Text of the post the like test taps. row() matches it exactly against the served feed.
     */
    private static final String POST = "今天给学生上了第一节小提琴课，大家加油！";

    @Before
    public void setUp() {
        Host.fresh();
    }

    /**
     * Set by feed() and read by next() and by the like test's string lookup, so those need feed()
     * to have run first in the same test.
     */
    private MainActivity activity;

    private RecyclerView feed() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.llCircle).performClick();
        // Runs the work the tab click posted before the fragment manager is searched, so the
        // circle fragment and its view are in place.
        Host.advance(600);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FriendFragment) {
                return f.getView().findViewById(R.id.xRecyclerView);
            }
        }
        throw new AssertionError("no circle tab");
    }

    /** The row of the feed that shows the text, once it is there. */
    public static View row(final RecyclerView list, final String text) {
        // Holds the result in a one-element array so the anonymous Callable can hand the found
        // view back out.
        final View[] row = new View[1];
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scrolls to each adapter position in turn, because a RecyclerView has child views
                // only for rows on screen. The loop stops once a row is found.
                for (int p = 0; p < list.getAdapter().getItemCount() && row[0] == null; p++) {
                    list.scrollToPosition(p);
                    // Lets the scroll lay out before the children are read.
                    Host.advance(0);
                    for (int i = 0; i < list.getChildCount(); i++) {
                        // Host.texts collects the texts under the child, so the match may sit in
                        // any descendant of the row.
                        if (Host.texts(list.getChildAt(i)).contains(text)) {
                            row[0] = list.getChildAt(i);
                        }
                    }
                }
                // Reporting false lets waitFor ask again, so a post that arrives after the list
                // first loads is still found.
                return row[0] != null;
            }
        });
        return row[0];
    }

    private Intent next() {
        Intent intent;
        // Skips started intents with no component until one naming an activity class comes.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent.getComponent() == null);
        return intent;
    }

    private static String likes(RecyclerView list) {
        return ((TextView) row(list, POST).findViewById(R.id.tvItemLikeP)).getText().toString();
    }

    @Test
    public void feedListsThePostsAndOpensEachInItsMode() {
        RecyclerView list = feed();
        View row = row(list, "琴行新到一批古筝，欢迎来试音。");
        assertTrue(Host.texts(row).containsAll(java.util.Arrays.asList("琴行老王", "商家", "古筝、钢琴")));
        row.performClick();
        Intent intent = next();
        assertEquals(FriendDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The same tap opens FriendDetailActivity in two modes: user post M1 with intent_key
        // circle, and the guide post M2 with backstage.
        assertEquals("circle", intent.getStringExtra("intent_key"));
        assertEquals("M1", intent.getStringExtra("id"));
        row(list, "乐器圈子使用指南").performClick();
        intent = next();
        assertEquals("backstage", intent.getStringExtra("intent_key"));
        assertEquals("M2", intent.getStringExtra("id"));
    }

    @Test
    public void leavingTheCircleAtOnceThrowsNothingHalfASecondLater() {
        // Advances only 100 after the tab switch, so work scheduled by the tab is still pending
        // when the activity is destroyed. Advancing 600 afterwards runs that work on a destroyed
        // screen, and the test passes if nothing throws.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.llCircle).performClick();
        Host.advance(100);
        main.pause().stop().destroy();
        Host.advance(600);
    }

    @Test
    public void likeNeedsLoginThenTogglesAndIsKept() {
        final RecyclerView list = feed();
        row(list, POST).findViewById(R.id.tvItemLikeP).performClick();
        // While logged out, a like tap starts LoginActivity instead of liking.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        Host.logIn("13800000001");
        row(list, POST).findViewById(R.id.tvItemLikeP).performClick();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(likes(list));
            }
        });
        // A second MainActivity from feed() must show the index_like label followed by 1, so the
        // like outlives the first screen.
        final RecyclerView again = feed();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(row(again, POST)).contains(activity.getString(R.string.index_like) + "1");
            }
        });
        // Tapping like again on the new screen takes the count back to 0.
        row(again, POST).findViewById(R.id.tvItemLikeP).performClick();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0".equals(likes(again));
            }
        });
    }
}
