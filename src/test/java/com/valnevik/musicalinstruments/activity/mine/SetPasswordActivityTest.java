/*
 * Covers changing the password in SetPasswordActivity for the account signed in by Host.logIn.
 * save fills the old, new and repeated password fields through LoginActivityTest.type, confirms
 * through the title bar, then advances Host by zero so posted work runs. A good change finishes
 * the screen, starts LoginActivity and clears the login flag in AppUserData, and
 * LoginActivityTest.logIn then shows that only the new password works. Length and match errors are
 * toasted at once, while a wrong old password gets a toast only after the request and leaves the
 * user logged in.
 */
package com.valnevik.musicalinstruments.activity.mine;

import com.bg.baseutillib.view.TitleBarView;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.user.AppUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.logIn;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.toast;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: change password, then logged out and sent to log in. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    private SetPasswordActivity activity;

    @Before
    public void setUp() {
        Host.fresh();
        Host.logIn("13800000001");
        // Built after logIn so the screen opens for a logged-in user.
        activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
    }

    private void save(String old, String password, String again) {
        type(activity, R.id.etOldPassword, old);
        type(activity, R.id.etNewPassword, password);
        type(activity, R.id.etReNewPassword, again);
        ((TitleBarView) activity.findViewById(R.id.title_bar)).getRightTextView().performClick();
        Host.advance(0);
    }

    @Test
    public void aNewPasswordLogsOutAndOpensLogin() {
        save("123456", "abcdef", "abcdef");
        // The screen finishes only after the reply comes back, so it is polled instead of asserted
        // at once.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppUserData.getInstance().getIsLogin());
        // The old password no longer logs in and the new one does, so the change reached the
        // server.
        assertFalse(logIn("13800000001", "123456"));
        assertTrue(logIn("13800000001", "abcdef"));
    }

    @Test
    public void aShortOrUnmatchedNewPasswordOrAWrongOldOneIsRefused() {
        // Five characters get the new-password prompt; the first test shows that six, "abcdef", is
        // accepted.
        save("123456", "abcde", "abcde");
        // This check and the one after it read the toast straight after save with no waiting, so
        // both are decided before any request.
        assertEquals(activity.getString(R.string.set_please_enter_the_new_password), ShadowToast.getTextOfLatestToast());
        save("123456", "abcdef", "abcdeg");
        assertEquals(activity.getString(R.string.set_two_passwords_are_different), ShadowToast.getTextOfLatestToast());
        save("654321", "abcdef", "abcdef");
        // Unlike the two refusals before it, this one needs the request, so the shared toast
        // helper is used to wait for it.
        toast("原密码错误");
        assertFalse(activity.isFinishing());
        assertTrue(AppUserData.getInstance().getIsLogin());
    }
}
