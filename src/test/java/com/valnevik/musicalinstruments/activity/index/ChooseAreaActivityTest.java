/*
 * Checks the two-step city-then-district picker in both of its uses. Opened from the home screen
 * with the isMain flag, the choice changes the city label and refilters the home listings. Opened
 * plainly, it returns the city and district names and codes as a result. The row and choose
 * helpers drive the lists and hand the district screen's result back to the cities screen. The
 * area dictionary singleton is cleared after each test so that a form cached in one test cannot
 * carry into the next.
 */
package com.valnevik.musicalinstruments.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.MainActivity;
import com.valnevik.musicalinstruments.net.sys.AreaDictData;
import com.valnevik.musicalinstruments.net.sys.response.LoadDictionaryBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the city, chosen for the home listings (an event) or for a release (a result). */
@RunWith(RobolectricTestRunner.class)
public class ChooseAreaActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    /** The row showing the text, scrolled to in the screen's list once it has loaded. */
    private static View row(Activity activity, final String text) {
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The match is passed out through a one-element array because the anonymous Callable
        // cannot assign a local variable.
        final View[] found = new View[1];
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (Host.texts(list.getChildAt(i)).contains(text)) {
                        found[0] = list.getChildAt(i);
                        return true;
                    }
                }
                // Each failed check scrolls 100 pixels, so rows beyond the first screen get bound
                // and are searched on the next check.
                list.scrollBy(0, 100);
                return false;
            }
        });
        return found[0];
    }

    /** Picks the city, then the district on the next screen; returns the area screen, done. */
    private static ChooseAreaActivity choose(Intent intent, String city, String district) {
        ChooseAreaActivity area = Host.open(intent);
        row(area, city).performClick();
        // The city click starts the district screen for a result, and its intent is kept so the
        // reply can be matched to that request.
        Intent next = shadowOf(area).getNextStartedActivityForResult().intent;
        ChooseAreaNextActivity districts = Host.open(next);
        row(districts, district).performClick();
        ShadowActivity done = shadowOf(districts);
        // Choosing a district finishes the district screen straight away.
        assertTrue(districts.isFinishing());
        // The district screen's result code and intent are handed to the cities screen by hand, as
        // the reply to the request started above.
        shadowOf(area).receiveResult(next, done.getResultCode(), done.getResultIntent());
        return area;
    }

    @Test
    public void homeModeFiltersTheHomeListingsByTheCity() {
        // The home screen must first show its unfiltered listings, so the later wait proves that
        // this listing was filtered away.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(main.getWindow().getDecorView()).contains("九成新立式钢琴，搬家转让");
            }
        });
        main.findViewById(R.id.tvCity).performClick();
        // Runs the main looper so that the picker started by the click is recorded before it is
        // fetched.
        Host.advance(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isMain", false));
        assertTrue(choose(intent, "深圳市", "南山区").isFinishing());
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> texts = Host.texts(main.getWindow().getDecorView());
                // Both conditions are needed: the old list with extra rows added would also
                // contain the new listing, so the earlier one must be gone too.
                return texts.contains("入门小提琴一把，音色好") && !texts.contains("九成新立式钢琴，搬家转让");
            }
        });
        assertEquals("深圳市", ((TextView) main.findViewById(R.id.tvCity)).getText().toString());
    }

    /** A city chosen after the home list has paged lists that city's page 1. */
    @Test
    public void aCityChosenAfterPagingListsItsFirstPage() throws InterruptedException {
        // 北京琴, then 琴0 to 琴24 in Hangzhou: Hangzhou's page 1 starts with 琴0.
        StringBuilder listings = new StringBuilder("[");
        // Starting at -1 makes the first element the single Beijing listing (city 110000). Then 25
        // Hangzhou listings (330100) follow. The leading comma is left off only for that first
        // element: i = -1 gives memo 北京琴, and i = 0 gives 琴0.
        for (int i = -1; i < 25; i++) {
            listings.append(i < 0 ? "" : ",").append("{\"id\": \"H").append(i).append("\", \"userId\": \"seed2\", ")
                    .append("\"infoKindsId\": \"1\", \"infoKindsChildId\": \"11\", \"memo\": \"").append(i < 0 ? "北京琴" : "琴" + i)
                    .append("\", \"city\": \"").append(i < 0 ? "110000" : "330100").append("\", \"images\": []}");
        }
        // Replaces the seeded listings so that the home list needs more than one page.
        Host.server().seed("listings", listings + "]");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor(() -> main.findViewById(R.id.xRecyclerView) != null); // built when the kinds reply comes
        final RecyclerView list = main.findViewById(R.id.xRecyclerView);
        // Scrolls 1000 pixels at a time until the list has moved and can go no further down,
        // reaching the end as a user would to load more.
        Host.waitFor(() -> {
            list.scrollBy(0, 1000);
            return list.computeVerticalScrollOffset() > 0 && !list.canScrollVertically(1);
        });
        Thread.sleep(500); // the reply for the page after the last one
        Host.advance(0);
        main.findViewById(R.id.tvCity).performClick();
        Host.advance(0);
        // The city is chosen after paging, so the home list must restart at page 1 for Hangzhou
        // rather than continue from the page it had reached.
        choose(shadowOf(main).getNextStartedActivity(), "杭州市", "西湖区");
        Host.waitFor(() -> {
            list.scrollToPosition(0);
            List<String> texts = Host.texts(list);
            // Scrolling to the top first brings the first rows on screen, where 琴0 must now appear
            // and the Beijing listing must not.
            return texts.contains("琴0") && !texts.contains("北京琴");
        });
    }

    @After
    public void tearDown() {
        // Both cached forms are cleared because the singleton outlives each test, and
        // releaseModeReturnsCityAndDistrict presets one of them.
        AreaDictData.getInstance().setDataBean(null);
        AreaDictData.getInstance().setProvinces(null);
    }

    /** Also when another screen has already cached the dictionary in its other form. */
    @Test
    public void releaseModeReturnsCityAndDistrict() {
        // An empty bean is preset in the other cached form, so the screen must still load its
        // cities while a cached value is present.
        AreaDictData.getInstance().setDataBean(new LoadDictionaryBean.BussDataBean());
        ChooseAreaActivity area = choose(new Intent(RuntimeEnvironment.getApplication(), ChooseAreaActivity.class), "北京市", "朝阳区");
        assertTrue(area.isFinishing());
        Intent result = shadowOf(area).getResultIntent();
        // 1234 is the result code this screen sets when it returns an area.
        assertEquals(1234, shadowOf(area).getResultCode());
        assertEquals("北京市", result.getStringExtra("cityName"));
        assertEquals("110000", result.getStringExtra("cityCode"));
        assertEquals("朝阳区", result.getStringExtra("adName"));
        assertEquals("110105", result.getStringExtra("adCode"));
    }

    /** Touching the side bar while the areas could not be loaded leaves the screen as it is. */
    @Test
    public void theSideBarWaitsForTheAreas() {
        // The dictionary load fails once, so the side bar has no area data when it is touched.
        Host.server().failNext("base/sys/loadDictionary", 1);
        ChooseAreaActivity area = Host.open(new Intent(RuntimeEnvironment.getApplication(), ChooseAreaActivity.class));
        // The test passes if the touch throws nothing and the screen stays open.
        area.findViewById(R.id.sideView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 50, 0));
        assertFalse(area.isFinishing());
    }

    @Test
    public void leavingTheDistrictsWithoutAChoiceKeepsTheCitiesOpen() {
        ChooseAreaActivity area = Host.open(new Intent(RuntimeEnvironment.getApplication(), ChooseAreaActivity.class));
        row(area, "杭州市").performClick();
        Intent next = shadowOf(area).getNextStartedActivityForResult().intent;
        assertEquals(ChooseAreaNextActivity.class.getName(), next.getComponent().getClassName());
        // A cancelled reply with no intent must be handled without finishing the cities screen.
        shadowOf(area).receiveResult(next, Activity.RESULT_CANCELED, null);
        assertFalse(area.isFinishing());
    }
}
