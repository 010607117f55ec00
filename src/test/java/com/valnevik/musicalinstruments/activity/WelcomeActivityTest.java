/*
 * Checks the splash screen: an image from the server's "splash" entry with a countdown skip
 * button, and which screen follows it. launch runs the full activity lifecycle and then waits
 * until the activity has either finished at once or shown the skip button; those are the two
 * outcomes the tests tell apart. Tests seed the splash entry or log in before launching. They then
 * move Host's clock forward or tap skip, and read the next started activity to see where the app
 * went.
 */
package com.valnevik.musicalinstruments.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.mine.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the splash. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * The backend returned by Host.fresh(), kept so a test can seed the splash entry before
     * launching.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Host.fresh();
    }

    private WelcomeActivity launch() {
        final ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        final WelcomeActivity activity = controller.get();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Either condition ends the wait, because a splash that is passed over finishes
                // the activity without ever making btnNext visible.
                return activity.isFinishing() || activity.findViewById(R.id.btnNext).getVisibility() == View.VISIBLE;
            }
        });
        return activity;
    }

    @Test
    public void splashShowsCountsDownThenOpensLogin() {
        final WelcomeActivity activity = launch();
        final ImageView image = activity.findViewById(R.id.ivWelcome);
        Button skip = activity.findViewById(R.id.btnNext);
        assertFalse(activity.isFinishing());
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() != null;
            }
        });
        // At the start the label reads five seconds; after 1000 ms it reads four, and nothing has
        // been started yet.
        assertEquals("5s " + activity.getString(R.string.skip), skip.getText().toString());
        Host.advance(1000);
        assertEquals("4s " + activity.getString(R.string.skip), skip.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Another 4500 ms makes 5500 ms in all, past the five-second countdown. With no login,
        // LoginActivity is expected to start and the splash to finish.
        Host.advance(4500);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // getNextStartedActivity consumes what it returns, so this second null shows the countdown
        // started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void skipOpensMainWhenLoggedInAndStopsTheCountdown() {
        Host.logIn("13800000001");
        WelcomeActivity activity = launch();
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Advancing 6000 ms after the tap, beyond the countdown, starts nothing more, so the tap
        // must have stopped the timer.
        Host.advance(6000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void splashOutsideItsWindowIsPassedOver() {
        // The seeded start and end times both lie in the past, so the image is not shown: the
        // button stays GONE and, without a login, LoginActivity follows.
        server.seed("splash", "{\"image\":{\"fileId\":\"splash.png\",\"fileUrl\":\"${base}files/splash.png\"},"
                + "\"startTime\":\"2000-01-01 00:00:00\",\"endTime\":\"2000-01-02 00:00:00\"}");
        WelcomeActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.btnNext).getVisibility());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noSplashImageGoesStraightOn() {
        // A JSON null means there is no splash image. With a login, the activity finishes straight
        // away and opens MainActivity.
        server.seed("splash", "null");
        Host.logIn("13800000001");
        WelcomeActivity activity = launch();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
