package com.valnevik.musicalinstruments.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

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
import com.valnevik.musicalinstruments.fragment.FriendFragment;
import com.valnevik.musicalinstruments.fragment.IndexFragment;
import com.valnevik.musicalinstruments.fragment.InformationFragment;
import com.valnevik.musicalinstruments.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.advance(0);
        return activity;
    }

    /** The next screen started, past the system's permission request. */
    private static Intent nextScreen(MainActivity activity) {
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
                return Host.texts(activity.findViewById(R.id.slidingTabs)).contains("钢琴搬运")
                        && Host.texts(activity.getWindow().getDecorView()).contains("九成新立式钢琴，搬家转让");
            }
        });
        assertTrue(Host.texts(activity.findViewById(R.id.slidingTabs)).containsAll(
                java.util.Arrays.asList("出售", "购买", "维修", "招聘", "运输")));
    }

    @Test
    public void eachMineEntryOpensItsScreen() {
        Host.logIn("13800000001");
        MainActivity activity = launch();
        click(activity, R.id.llMine);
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
                assertEquals("1", intent.getStringExtra("userId"));
            }
        }
    }

    @Test
    public void mineOffersLoginWhenLoggedOut() {
        MainActivity activity = launch();
        click(activity, R.id.llMine);
        click(activity, R.id.tvMineRelease);
        assertEquals(LoginActivity.class.getName(), next(activity));
    }
}
