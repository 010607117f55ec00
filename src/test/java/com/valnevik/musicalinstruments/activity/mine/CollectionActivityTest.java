/*
 * Robolectric tests of the favourites list. Favourites are added or listings deleted through the
 * app's own InformationDao calls, routed by Host.reply. The screen is then built and polled until
 * the expected row text appears. Rows are found by their visible text in the recycler view, then
 * clicked or cancelled. The tests check three things: ordering, that a click opens the detail
 * screen, that removal holds after reopening, and how a favourite behaves once its listing has
 * been deleted.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.content.Intent;
import android.view.View;

import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.index.DetailActivity;
import com.valnevik.musicalinstruments.net.information.InformationDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 22: favourites: listed, opened, removed. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    /**
     * The screen most recently built by open or by a test, read by texts and row.
     */
    private CollectionActivity activity;

    @Before
    public void setUp() {
        Host.fresh();
        Host.logIn("13800000001");
    }

    /** Waits for the app's request to succeed. */
    private static void await(final boolean delete, final String infoId) {
        Host.reply(new Host.Call<CommonNetBean>() {
            @Override
            public void start(RxNetCallback<CommonNetBean> callback) {
                // delete picks deleteInformationById; otherwise enshirneInfoById adds the
                // favourite.
                if (delete) {
                    InformationDao.deleteInformationById(RuntimeEnvironment.getApplication(), infoId, callback);
                } else {
                    InformationDao.enshirneInfoById(RuntimeEnvironment.getApplication(), infoId, callback);
                }
            }
        });
    }

    private static void favourite(String infoId) {
        await(false, infoId);
    }

    private List<String> texts() {
        return Host.texts(activity.mXRecyclerView);
    }

    private void open(final String shown) {
        activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll moves the clock 100 ms so delayed loading work can run before the
                // texts are read again.
                Host.advance(100);
                return texts().contains(shown);
            }
        });
    }

    private View row(String memo) {
        // Only the rows currently laid out are searched; an AssertionError is thrown when none
        // shows the text.
        for (int i = 0; i < activity.mXRecyclerView.getChildCount(); i++) {
            View child = activity.mXRecyclerView.getChildAt(i);
            if (Host.texts(child).contains(memo)) {
                return child;
            }
        }
        throw new AssertionError("no row " + memo);
    }

    @Test
    public void favouritesAreListedNewestFirstOpenedAndRemoved() {
        favourite("L1");
        favourite("L3");
        open("九成新立式钢琴，搬家转让");
        List<String> texts = texts();
        // L1 is favourited before L3, and L1's row opens id L1, so the other text belongs to L3,
        // which must come first.
        assertTrue(texts.indexOf("古筝带全套配件，自提优先") < texts.indexOf("九成新立式钢琴，搬家转让"));

        row("九成新立式钢琴，搬家转让").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("L1", detail.getStringExtra("id"));

        // The cancel button on L3's row removes the favourite; the wait ends once the row leaves
        // the list.
        row("古筝带全套配件，自提优先").findViewById(R.id.tvItemCancel).performClick();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !texts().contains("古筝带全套配件，自提优先");
            }
        });
        // Reopening reads the list from the host again, so the removal must have reached the
        // server.
        open("九成新立式钢琴，搬家转让");
        assertFalse(texts().contains("古筝带全套配件，自提优先"));
    }

    @Test
    public void leavingAtOnceThrowsNothingHalfASecondLater() {
        // Drives the whole lifecycle at once, then runs delayed tasks up to 600 ms later; the test
        // passes if nothing throws.
        Robolectric.buildActivity(CollectionActivity.class).setup().pause().stop().destroy();
        Host.advance(600);
    }

    @Test
    public void aRowWhoseListingWasDeletedKeepsNothingOfItsLastItem() {
        // A second login switches the session; the seeded listing is owned by this user, who also
        // favourites it.
        String userId = Host.logIn("13800000002").get("userId").getAsString();
        Host.server().seed("listings", "[" + PersonalCardActivityTest.listing("A1", userId, "1", "我的二手长笛") + "]");
        favourite("A1");
        open("我的二手长笛");
        await(true, "A1");
        Host.advance(600);
        // After the listing is deleted, a refresh must drop its text from the list.
        activity.mXRecyclerView.refresh();
        Host.waitFor(() -> {
            Host.advance(100);
            return !texts().contains("我的二手长笛");
        });
    }

    @Test
    public void aFavouriteWhoseListingWasDeletedSaysSoAndCanBeRemoved() {
        String userId = Host.logIn("13800000002").get("userId").getAsString();
        Host.server().seed("listings", "[" + PersonalCardActivityTest.listing("A1", userId, "1", "我的二手长笛") + "]");
        favourite("A1");
        await(true, "A1");
        activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Host.advance(100);
                // Waits for exactly one row that carries a cancel button.
                return activity.mXRecyclerView.getChildCount() == 1
                        && activity.mXRecyclerView.getChildAt(0).findViewById(R.id.tvItemCancel) != null;
            }
        });
        activity.mXRecyclerView.getChildAt(0).performClick();
        // A click on the deleted favourite shows this toast at once and starts no screen.
        assertEquals("该内容已被删除", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.mXRecyclerView.getChildAt(0).findViewById(R.id.tvItemCancel).performClick();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends once the first row no longer has a cancel button.
                return activity.mXRecyclerView.getChildAt(0).findViewById(R.id.tvItemCancel) == null;
            }
        });
    }
}
