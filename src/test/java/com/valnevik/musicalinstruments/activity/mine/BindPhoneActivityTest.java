/*
 * Robolectric tests of changing the bound phone. The happy path starts from the profile screen,
 * which opens the bind screen for a result. The bind screen's result is then handed back by hand,
 * and the test checks that the profile finishes and opens the login screen with the new number
 * filled in. Phone entry, code retrieval, clicks and toast waits come from LoginActivityTest's
 * helpers. The second test checks that a phone already registered is refused at the code request
 * and a wrong code is refused at submit, with the user left logged in.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bg.baseutillib.view.TitleBarView;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.user.AppUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.click;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.code;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.logIn;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.toast;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: change the bound phone from the profile, then logged out and sent to log in. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
        // Every test starts logged in as 13800000001, which is the account whose phone gets
        // changed.
        Host.logIn("13800000001");
    }

    private static void submit(BindPhoneActivity activity) {
        ((TitleBarView) activity.findViewById(R.id.title_bar)).getRightTextView().performClick();
        // advance(0) runs the work the click posted to the main looper before any check.
        Host.advance(0);
    }

    @Test
    public void aNewPhoneLogsOutAndTheProfileOpensLogin() {
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        click(personal, R.id.rlPhone);
        // The phone row must start the bind screen for a result; the recorded intent is used both
        // to open it and to deliver its result.
        ShadowActivity.IntentForResult asked = shadowOf(personal).getNextStartedActivityForResult();
        final BindPhoneActivity activity = Host.open(asked.intent);
        type(activity, R.id.etPhone, "13900000003");
        // code needs the new phone typed first, because it taps the code button for whatever phone
        // is in the field.
        type(activity, R.id.etVerification, code(activity));
        submit(activity);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertFalse(AppUserData.getInstance().getIsLogin());
        // Forwards the bind screen's result code and intent to the profile, as the framework would
        // on return.
        shadowOf(personal).receiveResult(asked.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertTrue(personal.isFinishing());
        Intent next = shadowOf(personal).getNextStartedActivity();
        // Started intents without a component are skipped until the one naming a class is reached.
        while (next.getComponent() == null) {
            next = shadowOf(personal).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000003", ((EditText) Host.open(next).findViewById(R.id.etPhone)).getText().toString());
        // The password is unchanged, so only the phone decides which login works.
        assertFalse(logIn("13800000001", "123456"));
        assertTrue(logIn("13900000003", "123456"));
    }

    @Test
    public void aTakenPhoneOrAWrongCodeIsRefused() {
        // Registers the phone straight on the host so the bind screen must refuse it.
        Host.server().logIn("13900000004", "123456");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(activity, R.id.etPhone, "13900000004");
        click(activity, R.id.tvVerification);
        toast("该手机号已注册");
        type(activity, R.id.etPhone, "13900000003");
        String code = code(activity);
        // Any six digits other than the real code; if the code happens to be 000000, 111111 is
        // sent.
        type(activity, R.id.etVerification, code.equals("000000") ? "111111" : "000000");
        submit(activity);
        toast("验证码错误");
        assertFalse(activity.isFinishing());
        // A refused bind leaves the session as it was.
        assertTrue(AppUserData.getInstance().getIsLogin());
    }
}
