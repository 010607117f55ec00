/*
 * Checks a user's card screen: the header with the user's nickname, one listings tab per info kind
 * and a posts tab. Listings are seeded straight into the backend as JSON built by listing, a post
 * is made through MyReleaseActivityTest.post, and the card is opened for the logged-in user's id.
 * listingTexts and postTexts find a tab's fragment by its type, and for listings by its kind
 * argument, and collect its visible texts, failing when no such tab exists. The kinds cache is
 * cleared in setUp and the controller is destroyed after the test.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.fragment.mine.ReleaseFriendFragment;
import com.valnevik.musicalinstruments.fragment.mine.ReleaseOthersFragment;
import com.valnevik.musicalinstruments.net.information.KindsAllData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 10: a user's card: the profile, one tab of listings per kind and the posts tab. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCardActivityTest {

    private ActivityController<PersonalCardActivity> controller;

    @Before
    public void setUp() {
        Host.fresh();
        // Clearing the shared kinds cache means the card has to fetch the kinds itself, which the
        // last check of the test relies on.
        KindsAllData.getInstance().setDataBean(null);
    }

    @After
    public void tearDown() {
        // Destroying the controller ends the activity's lifecycle so it does not outlive the test.
        controller.destroy();
    }

    /**
     * Builds one listing as JSON text by concatenation, with a fixed child kind name, price "100"
     * and no images; the values are inserted unescaped, so they must not contain quotes.
     */
    static String listing(String id, String userId, String kindId, String memo) {
        return "{\"id\": \"" + id + "\", \"userId\": \"" + userId + "\", \"infoKindsId\": \"" + kindId
                + "\", \"infoKindsChildName\": \"乐器\", \"memo\": \"" + memo + "\", \"price\": \"100\", \"images\": []}";
    }

    static List<String> listingTexts(android.support.v4.app.FragmentActivity activity, String kindId) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A listings tab is a ReleaseOthersFragment whose arguments carry its kind under
            // infoKindsId; the first matching fragment is used.
            if (f instanceof ReleaseOthersFragment && kindId.equals(f.getArguments().getString("infoKindsId"))) {
                return Host.texts(f.getView());
            }
        }
        throw new AssertionError("no tab for kind " + kindId);
    }

    static List<String> postTexts(android.support.v4.app.FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReleaseFriendFragment) {
                return Host.texts(f.getView());
            }
        }
        throw new AssertionError("no posts tab");
    }

    @Test
    public void theCardShowsTheUsersProfileListingsByKindAndPosts() {
        final String userId = Host.logIn("13800000001").get("userId").getAsString();
        // Three listings: two by this user in kinds 1 and 2, and one in kind 1 by another user,
        // which must not show on this card.
        Host.server().seed("listings", "[" + listing("A1", userId, "1", "我的二手长笛") + ","
                + listing("A2", userId, "2", "求购谱架") + "," + listing("A3", "seed2", "1", "别人的钢琴") + "]");
        MyReleaseActivityTest.post("今天练了两小时长笛");
        controller = Robolectric.buildActivity(PersonalCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCardActivity.class).putExtra("userId", userId)).setup();
        final PersonalCardActivity activity = controller.get();
        // The profile, both listing tabs and the posts come through separate requests, so all four
        // are polled together.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户0001".equals(activity.tvName.getText().toString())
                        && listingTexts(activity, "1").contains("我的二手长笛")
                        && listingTexts(activity, "2").contains("求购谱架")
                        && postTexts(activity).contains("今天练了两小时长笛");
            }
        });
        assertEquals("用户0001" + activity.getString(R.string.mine_business_card), activity.titleBarView.getCenterTextView().getText().toString());
        // Five tab titles are expected, four kinds and then the posts tab, while the cache checked
        // below holds six kinds.
        assertEquals(Arrays.asList("出售", "购买", "维修", "钢琴搬运", "朋友圈"), Host.texts(activity.findViewById(R.id.slidingTabs)));
        assertFalse(listingTexts(activity, "1").contains("别人的钢琴"));
        // The kind 2 listing must stay out of the kind 1 tab, so each tab is filtered by kind as
        // well as by user.
        assertFalse(listingTexts(activity, "1").contains("求购谱架"));
        assertEquals("the cache keeps every kind", 6, KindsAllData.getInstance().getDataBean().getInfoKinds().size());
    }
}
