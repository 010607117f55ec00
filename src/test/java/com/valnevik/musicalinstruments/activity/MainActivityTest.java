/*
 * Drives MainActivity in Robolectric against the shared backend, reset before each test: switching
 * bottom tabs, where release and the mine entries lead with and without a login, the home tab's
 * kinds and listings and their paging, the stored location, and each mine entry's screen. Started
 * screens are not launched; their intents are read from the activity's shadow. Waits go through
 * Host, which runs the main looper while network replies come in on other threads.
 */
package com.valnevik.musicalinstruments.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.MiBaseFragment;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.chat.ChatHistoryActivity;
import com.valnevik.musicalinstruments.activity.mine.AuthenticationActivity;
import com.valnevik.musicalinstruments.activity.mine.CollectionActivity;
import com.valnevik.musicalinstruments.activity.mine.LoginActivity;
import com.valnevik.musicalinstruments.activity.mine.MyReleaseActivity;
import com.valnevik.musicalinstruments.activity.mine.PersonalActivity;
import com.valnevik.musicalinstruments.activity.mine.PersonalCardActivity;
import com.valnevik.musicalinstruments.activity.mine.PracticeNotesActivity;
import com.valnevik.musicalinstruments.activity.mine.SettingActivity;
import com.valnevik.musicalinstruments.activity.release.ReleaseActivity;
import com.valnevik.musicalinstruments.events.NestedScrollToBottomEvent;
import com.valnevik.musicalinstruments.fragment.FriendFragment;
import com.valnevik.musicalinstruments.fragment.IndexFragment;
import com.valnevik.musicalinstruments.fragment.InformationFragment;
import com.valnevik.musicalinstruments.fragment.MineFragment;
import com.valnevik.musicalinstruments.net.user.AppUserData;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the main window; job 15: the home tab's kinds and listings; the mine screen's entries. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    private MainActivity launch() {
        // advance(0) runs what setup posted to the main looper without moving its clock on.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.advance(0);
        return activity;
    }

    /** The next screen started, past the system's permission request. */
    private static Intent nextScreen(MainActivity activity) {
        // Skips started intents with no component, such as the permission request, so the result
        // names an activity; if none is left, the null intent ends the loop with an exception.
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent.getComponent() == null);
        return intent;
    }

    private static String next(MainActivity activity) {
        return nextScreen(activity).getComponent().getClassName();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        Host.advance(0);
    }

    /**
     * Returns the one MiBaseFragment that is not hidden, or null if there is none, and fails if a
     * second one is visible too.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MiBaseFragment && !fragment.isHidden()) {
                assertEquals("one tab at a time", null, visible);
                visible = fragment;
            }
        }
        return visible;
    }

    @Test
    public void eachTabShowsItsScreen() {
        MainActivity activity = launch();
        assertTrue(shown(activity) instanceof IndexFragment);
        click(activity, R.id.llFind);
        assertTrue(shown(activity) instanceof InformationFragment);
        // A tab click also selects its own label and clears the others, here the home label.
        assertTrue(activity.findViewById(R.id.tvFind).isSelected());
        assertFalse(activity.findViewById(R.id.tvIndex).isSelected());
        click(activity, R.id.llCircle);
        assertTrue(shown(activity) instanceof FriendFragment);
        click(activity, R.id.llMine);
        assertTrue(shown(activity) instanceof MineFragment);
        click(activity, R.id.llIndex);
        assertTrue(shown(activity) instanceof IndexFragment);
    }

    @Test
    public void releaseOpensLoginWhenLoggedOutAndTheReleaseScreenWhenLoggedIn() {
        MainActivity activity = launch();
        click(activity, R.id.llRelease);
        // Logged out, release goes to LoginActivity; after Host.logIn the same click reaches
        // ReleaseActivity.
        assertEquals(LoginActivity.class.getName(), next(activity));
        Host.logIn("13800000001");
        click(activity, R.id.llRelease);
        assertEquals(ReleaseActivity.class.getName(), next(activity));
    }

    @Test
    public void homeShowsTheServersKindsAndTheFirstKindsListings() {
        final MainActivity activity = launch();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both parts come from network replies: a server kind must appear among the tabs
                // and a seeded listing anywhere in the window.
                return Host.texts(activity.findViewById(R.id.slidingTabs)).contains("钢琴搬运")
                        && Host.texts(activity.getWindow().getDecorView()).contains("九成新立式钢琴，搬家转让");
            }
        });
        // All five named kinds must be tabs as well.
        assertTrue(Host.texts(activity.findViewById(R.id.slidingTabs)).containsAll(
                java.util.Arrays.asList("出售", "购买", "维修", "招聘", "运输")));
    }

    /** The release screen drops kinds from its own copy: every home tab still opens after it. */
    @Test
    public void everyHomeTabOpensAfterTheReleaseScreen() {
        Host.logIn("13800000001");
        final MainActivity activity = launch();
        Host.waitFor(() -> Host.texts(activity.findViewById(R.id.slidingTabs)).contains("运输"));
        // ReleaseActivity runs in the same process, so its changes to the kinds must not reach the
        // home tabs.
        Host.open(new Intent(activity, ReleaseActivity.class));
        // The tab strip's first child holds the tab views, one per kind.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.slidingTabs)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            Host.advance(0);
        }
        // After clicking every tab in order, the pager must stand on item 5.
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /**
     * Set by listings, so a test can later look for the fragment that owns the list.
     */
    private MainActivity main;

    /** The first home list over listings 琴0 to 琴(count - 1) of its kind, its first replies in. */
    private RecyclerView listings(int count) throws InterruptedException {
        // Builds a JSON array of count listings, all of kind 1 and child kind 11, with ids H0, H1,
        // … and memos 琴0, 琴1, …; e.g. count 2 gives H0/琴0 and H1/琴1.
        StringBuilder listings = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            listings.append(i > 0 ? "," : "").append("{\"id\": \"H").append(i).append("\", \"userId\": \"seed2\", ")
                    .append("\"infoKindsId\": \"1\", \"infoKindsChildId\": \"11\", \"memo\": \"琴").append(i).append("\", \"images\": []}");
        }
        // Seeded before launch, so the first page request already sees these listings.
        Host.server().seed("listings", listings + "]");
        main = launch();
        Host.waitFor(() -> main.findViewById(R.id.xRecyclerView) != null); // built when the kinds reply comes
        final RecyclerView list = main.findViewById(R.id.xRecyclerView);
        Host.waitFor(() -> Host.texts(list).contains("琴0"));
        // Lets stray replies land, so the counts the tests check start from a quiet list.
        settle();
        return list;
    }

    /** Lets the replies still out arrive. */
    private static void settle() throws InterruptedException {
        // The wall-clock pause gives the network threads time to deliver; advance(0) then runs the
        // callbacks they posted to the main looper.
        Thread.sleep(500);
        Host.advance(0);
    }

    /** Scrolls the list a little up and to its bottom, as a user's fling does. */
    private static void bottom(RecyclerView list) {
        // Moving up 10 px first makes the long scroll a real move to the bottom even when the list
        // already sits there.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
    }

    /** Each page comes once and in order, however often the bottom is reached before its reply. */
    @Test
    public void theHomeListAsksForEachPageOnce() throws InterruptedException {
        RecyclerView list = listings(45);
        // 45 listings come 20 per page, as the first count shows.
        assertEquals(20, list.getAdapter().getItemCount());
        bottom(list);
        bottom(list);
        // Two bottoms and a nested-scroll event reach the end before any reply, yet only page 2
        // may be added: 20 + 20 = 40.
        EventBus.getDefault().post(new NestedScrollToBottomEvent());
        settle();
        assertEquals(40, list.getAdapter().getItemCount());
        bottom(list);
        settle();
        // The third page holds the last 5 listings: 40 + 5 = 45.
        assertEquals(45, list.getAdapter().getItemCount());
        bottom(list);
        assertTrue(Host.texts(list).contains("琴44"));
    }

    /** A page whose request failed is asked for again; a list shown anew starts at page 1. */
    @Test
    public void aFailedPageIsAskedForAgainAndANewViewStartsAtPageOne() throws InterruptedException {
        RecyclerView list = listings(25);
        // The next request to the page endpoint fails, so the first bottom leaves 20 items and the
        // second, asking for page 2 again, brings all 25.
        Host.server().failNext("app/information/findInformationByPage", 1);
        bottom(list);
        settle();
        assertEquals(20, list.getAdapter().getItemCount());
        bottom(list);
        settle();
        assertEquals(25, list.getAdapter().getItemCount());

        Fragment owner = null;
        // Searches the fragments two levels below the shown home fragment for the one whose view
        // is the list.
        for (Fragment index : shown(main).getChildFragmentManager().getFragments()) {
            for (Fragment fragment : index.getChildFragmentManager().getFragments()) {
                owner = fragment.getView() == list ? fragment : owner;
            }
        }
        // Detaching and attaching destroys and rebuilds the fragment's view; the new list must
        // start again from page 1, with 20 items.
        owner.getFragmentManager().beginTransaction().detach(owner).commitNow();
        owner.getFragmentManager().beginTransaction().attach(owner).commitNow();
        settle();
        final RecyclerView again = (RecyclerView) owner.getView();
        assertEquals(20, again.getAdapter().getItemCount());
        Host.waitFor(() -> Host.texts(again).contains("琴0"));
    }

    /** The geocoder's answer for the test's position. */
    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so the app's reverse lookup runs and reaches the
            // answer below.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The answer holds only province, city and district names; the codes checked below
            // must come from matching these names.
            Address address = new Address(Locale.SIMPLIFIED_CHINESE);
            address.setAdminArea("浙江省");
            address.setLocality("杭州市");
            address.setSubLocality("西湖区");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = HangzhouGeocoder.class)
    public void locationIsStoredWithTheDictionarysCodes() {
        // Permissions are granted and a GPS fix at 30.25, 120.14 is simulated before launch, so
        // the activity finds a position when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.25);
        location.setLongitude(120.14);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        launch();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the district code, which comes late; the city code, city name and
                // latitude are checked once it is there.
                return "330106".equals(AppUserData.getInstance().getAdCode());
            }
        });
        assertEquals("330100", AppUserData.getInstance().getCityCode());
        assertEquals("杭州市", AppUserData.getInstance().getCityName());
        // The latitude is stored as a string.
        assertEquals("30.25", AppUserData.getInstance().getLatitude());
    }

    @Test
    public void eachMineEntryOpensItsScreen() {
        Host.logIn("13800000001");
        MainActivity activity = launch();
        click(activity, R.id.llMine);
        // Entries pair with the screens by index.
        int[] entries = {R.id.tvMinePersonal, R.id.tvMineCard, R.id.tvMineRelease, R.id.tvMineCollection,
                R.id.tvMineNotes, R.id.tvMineChat, R.id.tvMineAuthentication, R.id.tvMineSetting};
        Class<?>[] screens = {PersonalActivity.class, PersonalCardActivity.class, MyReleaseActivity.class,
                CollectionActivity.class, PracticeNotesActivity.class, ChatHistoryActivity.class,
                AuthenticationActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(activity, entries[i]);
            Intent intent = nextScreen(activity);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (screens[i] == PersonalCardActivity.class) {
                // The card screen must receive the logged-in user's id.
                assertEquals("1", intent.getStringExtra("userId"));
            }
        }
    }

    @Test
    public void mineOffersLoginWhenLoggedOut() {
        MainActivity activity = launch();
        click(activity, R.id.llMine);
        // Logged out, an entry that needs a user leads to LoginActivity instead.
        click(activity, R.id.tvMineRelease);
        assertEquals(LoginActivity.class.getName(), next(activity));
    }
}
