/*
 * Tests the search screen: text is searched through the right-hand button, results are read from
 * each kind's page in the pager, and the history is kept in the app database. setUp empties that
 * database so the history assertions start from nothing. The tvCancel button both searches and,
 * once results are showing, goes back to the history. So a test presses it once to search and
 * again to return to the history.
 */
package com.valnevik.musicalinstruments.activity.index;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.db.MusicalHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 18: search, its results per kind and its history in the database. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
        new MusicalHelper(RuntimeEnvironment.getApplication()).deleteAllMusical();
    }

    /**
     * Waits for the pager adapter, which is only set once the screen's setup has finished.
     */
    private static SearchActivity open() {
        final SearchActivity activity = Host.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter() != null;
            }
        });
        return activity;
    }

    private static void click(SearchActivity activity, int id) {
        activity.findViewById(id).performClick();
        Host.advance(0);
    }

    /**
     * Reads every text in the fragment at the given pager index; indexes 0 and 1 are the two kinds
     * whose matches are checked.
     */
    private static List<String> page(SearchActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        return Host.texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView());
    }

    private static List<String> history(SearchActivity activity) {
        return Host.texts(activity.findViewById(R.id.recyclerViewHistory));
    }

    private static void search(final SearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(text);
        // With text in the field, this press starts the search, after which the button reads
        // cancel.
        click(activity, R.id.tvCancel);
    }

    @Test
    public void searchShowsEachKindsMatchesAndKeepsTheHistory() {
        final SearchActivity activity = open();
        search(activity, "钢琴");
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(activity, 0).contains("钢琴凳，可调高度") && page(activity, 1).contains("求购二手电钢琴，预算三千");
            }
        });
        assertTrue(page(activity, 0).contains("九成新立式钢琴，搬家转让"));
        // A listing without the search term must not appear.
        assertFalse(page(activity, 0).contains("入门小提琴一把，音色好"));
        assertEquals(activity.getString(R.string.cancel), ((TextView) activity.findViewById(R.id.tvCancel)).getText().toString());

        click(activity, R.id.tvCancel);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llHistory).getVisibility());
        // The history holds exactly this one search.
        assertEquals("[钢琴]", history(activity).toString());

        final SearchActivity again = open();
        // A new screen reads the same history back from the database.
        assertEquals("[钢琴]", history(again).toString());
        android.support.v7.widget.RecyclerView list = again.findViewById(R.id.recyclerViewHistory);
        // Tapping a history entry runs that search again.
        list.getChildAt(0).performClick();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(again, 0).contains("钢琴凳，可调高度");
            }
        });
    }

    /** A new search after a load-more lists its first page. */
    @Test
    public void aNewSearchAfterLoadingMoreListsItsFirstPage() {
        StringBuilder listings = new StringBuilder("[");
        // 25 matching listings: a first page of 20, then 5 more on load more.
        for (int i = 0; i < 25; i++) {
            listings.append(i > 0 ? "," : "").append("{\"id\": \"H").append(i).append("\", \"userId\": \"seed2\", ")
                    .append("\"infoKindsId\": \"1\", \"infoKindsChildId\": \"11\", \"memo\": \"琴").append(i).append("\", \"images\": []}");
        }
        Host.server().seed("listings", listings + "]");
        SearchActivity activity = open();
        search(activity, "琴");
        ViewPager pager = activity.findViewById(R.id.viewPager);
        final RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.xRecyclerView);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        Host.advance(20);
        // The idle event sent after scrolling to the last row starts the load of the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 25);
        // Cancelling and searching again must restart at page 1, so the count drops back from 25
        // to 20.
        click(activity, R.id.tvCancel);
        search(activity, "琴");
        Host.waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void anEmptySearchIsNotKeptAndClearingEmptiesTheHistory() {
        SearchActivity activity = open();
        // A blank term runs no search: the history stays hidden and the button keeps its search
        // label.
        search(activity, "   ");
        assertEquals(View.GONE, activity.findViewById(R.id.llHistory).getVisibility());
        assertEquals(activity.getString(R.string.search_for), ((TextView) activity.findViewById(R.id.tvCancel)).getText().toString());
        // The same term searched twice is stored only once.
        for (int i = 0; i < 2; i++) {
            search(activity, "古筝");
            click(activity, R.id.tvCancel);
        }
        assertEquals("[古筝]", history(activity).toString());
        click(activity, R.id.tvClearAllRecords);
        assertEquals(View.GONE, activity.findViewById(R.id.llHistory).getVisibility());
        // Clearing also empties the database, as a newly opened screen shows.
        assertTrue(history(open()).isEmpty());
    }
}
