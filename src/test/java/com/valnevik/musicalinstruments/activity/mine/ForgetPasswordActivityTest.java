/*
 * Robolectric tests of password reset. fill types a phone, fetches a code through the debug toast,
 * types the password twice and presses confirm. The first test then checks the result by logging
 * in through the login screen. The second test checks three refusals in turn: an unregistered
 * phone at the code request, a short password, and two passwords that differ.
 */
package com.valnevik.musicalinstruments.activity.mine;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.click;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.code;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.logIn;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.toast;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 6: forgot password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
        // Registers 13800000001 with password 123456 on the host; the tests reset this account.
        Host.server().logIn("13800000001", "123456");
    }

    private static ForgetPasswordActivity fill(String phone, String password, String again) {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(activity, R.id.etPhone, phone);
        // The phone must be typed before code, since code taps the code button for that phone.
        type(activity, R.id.etVerification, code(activity));
        type(activity, R.id.etPassword, password);
        type(activity, R.id.etRePassword, again);
        click(activity, R.id.btnDetermine);
        return activity;
    }

    @Test
    public void theCodeSetsANewPassword() {
        ForgetPasswordActivity activity = fill("13800000001", "newpass", "newpass");
        toast(activity.getString(R.string.forget_reset_the_password_success));
        assertTrue(activity.isFinishing());
        // After the reset the old password must fail and the new one must work.
        assertFalse(logIn("13800000001", "123456"));
        assertTrue(logIn("13800000001", "newpass"));
    }

    @Test
    public void anUnknownPhoneShortOrDifferentPasswordsAreRefused() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(activity, R.id.etPhone, "13900000009");
        click(activity, R.id.tvVerification);
        toast("该手机号未注册");
        // A three-letter password is refused with this message, read without waiting, so the check
        // happens during the click.
        activity = fill("13800000001", "new", "new");
        assertEquals(activity.getString(R.string.forget_Please_enter_the_password), ShadowToast.getTextOfLatestToast());
        activity = fill("13800000001", "newpass", "newpas2");
        // Passwords that differ only in the last character are refused, and the screen stays open.
        toast("两次输入的密码不一致");
        assertFalse(activity.isFinishing());
    }
}
