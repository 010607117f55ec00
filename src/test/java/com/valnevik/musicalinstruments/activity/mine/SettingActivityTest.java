/*
 * Checks the rows of SettingActivity. next clicks a row with LoginActivityTest.click and returns
 * the class name of the activity that was started. When logged in, the password and language rows
 * open their screens, the about row opens a WebActivity whose title is polled until it reads the
 * about heading, and the visible log-out button opens LoginActivity, finishes settings and clears
 * AppUserData's login flag. When logged out, the log-out button is gone and the password row leads
 * to login instead.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.WebActivity;
import com.valnevik.musicalinstruments.net.user.AppUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    /**
     * getNextStartedActivity removes and returns the oldest started intent, so each click has to
     * be read right away or a later call gets an earlier row's intent.
     */
    private static String next(SettingActivity activity, int row) {
        click(activity, row);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachRowOpensItsScreenAndLogOutSendsToLogin() {
        Host.logIn("13800000001");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(SetPasswordActivity.class.getName(), next(activity, R.id.rlSetChangePassword));
        assertEquals(SetLanguageActivity.class.getName(), next(activity, R.id.rlSetLanguage));
        click(activity, R.id.rlSetAbout);
        Intent about = shadowOf(activity).getNextStartedActivity();
        // Host.open launches the about intent as a live activity so that its title, which is
        // filled asynchronously, can be read.
        final WebActivity web = Host.open(about);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) web.findViewById(R.id.tvTitle)).getText().toString().equals("关于我们");
            }
        });
        // The log-out button shows here because Host.logIn ran first; the second test, which skips
        // it, finds the button hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnExitLogin).getVisibility());
        assertEquals(LoginActivity.class.getName(), next(activity, R.id.btnExitLogin));
        // Logging out both starts login and closes the settings screen.
        assertTrue(activity.isFinishing());
        assertFalse(AppUserData.getInstance().getIsLogin());
    }

    @Test
    public void loggedOutHasNoLogOutAndChangingThePasswordAsksToLogIn() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.btnExitLogin).getVisibility());
        assertEquals(LoginActivity.class.getName(), next(activity, R.id.rlSetChangePassword));
    }
}
