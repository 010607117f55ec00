/*
 * Checks MainActivity's discover tab (InformationFragment) under Robolectric. The tab shows three
 * recommended-article cards, a two-page banner and a headline list filled from the backend. Every
 * card and headline opens WebActivity with type info and the article's id. discover() builds the
 * activity and switches to the tab, and opened() taps a view and asserts what it started. Other
 * tests change what Host.server() serves (one article, none, a held lock, a failing call) and
 * check card visibility. They also check that leaving early, or tapping a card without data,
 * throws nothing and opens nothing.
 */
package com.valnevik.musicalinstruments.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.MainActivity;
import com.valnevik.musicalinstruments.activity.WebActivity;
import com.valnevik.musicalinstruments.activity.mine.NotesDetailActivityTest;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 30: discover: banner, recommended articles, headlines. */
@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    /**
     * Set by discover() and used by opened() and by the tab switches in
     * cardsWithoutAnArticleAreHidden.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Host.fresh();
    }

    /** The discover tab's view, opened from the main window. */
    private View discover() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each advance(0) runs work already posted: first the activity's start, then the switch to
        // the discover tab.
        Host.advance(0);
        main.findViewById(R.id.llFind).performClick();
        Host.advance(0);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InformationFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no discover tab");
    }

    private Intent opened(View view) {
        view.performClick();
        Host.advance(0);
        Intent intent;
        // Skips started intents with no component until the one naming an activity, which must be
        // WebActivity.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("info", intent.getStringExtra("type"));
        return intent;
    }

    @Test
    public void discoverShowsBannerArticlesAndHeadlinesThatOpenAsPages() {
        View tab = discover();
        TextView card3 = tab.findViewById(R.id.tvContent3);
        // Waits on the third card, since the cards fill only once the recommend data arrives. The
        // first card is then read directly.
        Host.waitFor(() -> "小提琴的日常保养".equals(card3.getText().toString()));
        assertEquals("如何挑选第一台钢琴", ((TextView) tab.findViewById(R.id.tvContent1)).getText().toString());
        // The Banner's first child is its ViewPager. Two pages are expected from the discover
        // banner data.
        ViewPager banner = (ViewPager) ((Banner) tab.findViewById(R.id.banner)).getChildAt(0);
        Host.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        RecyclerView headlines = tab.findViewById(R.id.xRecyclerView);
        Host.advance(20);
        assertEquals(2, headlines.getAdapter().getItemCount());
        // Headline texts are joined into one string, which the assertion also uses as its message
        // on failure.
        String texts = Host.texts(headlines).toString();
        assertTrue(texts, texts.contains("春季乐器节本周末开幕") && texts.contains("钢琴调律要注意什么")
                && texts.contains("百余家琴行参展"));

        // The second card opens article 2, and the headline at adapter position 1 opens article 5.
        assertEquals("2", opened(tab.findViewById(R.id.rlRecommend2)).getStringExtra("id"));
        assertEquals("5", opened(headlines.findViewHolderForAdapterPosition(1).itemView).getStringExtra("id"));
    }

    @Test
    public void cardsWithoutAnArticleAreHidden() {
        // Seeds a single recommended article, leaving cards 2 and 3 with nothing. The server
        // replaces ${base} in the JSON with its base address.
        Host.server().seed("recommend", "[{\"id\": \"1\", \"top\": true, \"title\": \"唯一推荐\","
                + " \"gmtCreated\": \"2024-05-18 08:30:00\", \"introduction\": \"\", \"memo\": \"\","
                + " \"image\": {\"fileId\": \"banner3.png\", \"fileUrl\": \"${base}files/banner3.png\"}}]");
        View tab = discover();
        TextView card1 = tab.findViewById(R.id.tvContent1);
        Host.waitFor(() -> "唯一推荐".equals(card1.getText().toString()));
        // With one article, the two empty cards are INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.rlRecommend2).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.rlRecommend3).getVisibility());

        // With no articles at all, going home and back to the tab reloads, and every card ends
        // GONE.
        Host.server().seed("recommend", "[]");
        main.findViewById(R.id.llIndex).performClick();
        Host.advance(0);
        main.findViewById(R.id.llFind).performClick();
        Host.waitFor(() -> tab.findViewById(R.id.rlRecommend1).getVisibility() == View.GONE);
        assertEquals(View.GONE, tab.findViewById(R.id.rlRecommend3).getVisibility());
    }

    @Test
    public void leavingBeforeTheDiscoverTabHasLoadedIsSafe() {
        ActivityController<MainActivity> window = Robolectric.buildActivity(MainActivity.class).setup();
        NotesDetailActivityTest.settle();
        // The backend answers nobody while its lock is held, so the banner and news are still loading.
        synchronized (Host.server()) {
            window.get().findViewById(R.id.llFind).performClick();
            Host.advance(0);
            // The activity is destroyed while the held lock still blocks the requests. The second
            // settle lets them finish afterwards, and the test passes if nothing throws.
            window.pause().stop().destroy();
        }
        NotesDetailActivityTest.settle();
    }

    @Test
    public void aCardTappedWhenTheNewsFailedToLoadOpensNothing() {
        // Only the first call of findRecommendInfo fails, enough to leave the cards without data.
        Host.server().failNext("app/recommend/findRecommendInfo", 1);
        View tab = discover();
        NotesDetailActivityTest.settle();
        tab.findViewById(R.id.rlRecommend1).performClick();
        Host.advance(0);
        Intent intent;
        // Every intent started by the tap must lack a component, so no activity is opened.
        while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
            assertNull(intent.getComponent());
        }
    }
}
