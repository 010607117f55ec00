/*
 * Robolectric tests of login, plus static helpers that the other account screens' tests import.
 * The helpers type text into a field, click a view and run queued looper work, wait for a toast,
 * fetch a six-digit code from the debug toast, choose an item in a picker dialog, and log in
 * through the screen. Each test starts with Host.fresh(). The tests check a successful login's
 * stored user data, then refusals for empty, short and wrong input.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bg.baseutillib.tool.SharedPreferencesUtil;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.MainActivity;
import com.valnevik.musicalinstruments.net.user.AppUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: log in; the helpers the account screens' tests share. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // advance(0) runs what the click posted to the main looper, so synchronous toasts can be
        // checked right after.
        Host.advance(0);
    }

    static void toast(final String text) {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Taps the code button and returns the code that the debug build shows. */
    static String code(Activity activity) {
        // Clearing first stops an older six-digit toast from ending the wait early.
        ShadowToast.reset();
        click(activity, R.id.tvVerification);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // String.valueOf turns a null toast into "null", which does not match six digits,
                // so polling goes on.
                return String.valueOf(ShadowToast.getTextOfLatestToast()).matches("\\d{6}");
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the picker behind the row (again, until its list has loaded) and submits the item. */
    static void pick(final Activity activity, final int row, final String item) {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll clicks the row again and reads the newest dialog, because the list may
                // not have loaded yet.
                click(activity, row);
                Dialog dialog = ShadowDialog.getLatestDialog();
                ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
                // Room for two columns; the item is looked up in the last one found.
                NumberPicker[] columns = new NumberPicker[2];
                int n = collect(root, columns, 0);
                // For a one-column picker n is 1, so the only column is used; with two columns the
                // second is used.
                int at = Arrays.asList(columns[n - 1].getDisplayedValues()).indexOf(item);
                if (at < 0) {
                    // The item is not listed yet, so the dialog is closed and the next poll opens
                    // a fresh one.
                    dialog.dismiss();
                    return false;
                }
                columns[n - 1].setValue(at);
                for (View v : root.getTouchables()) {
                    // Every touchable whose text equals the confirm string is clicked.
                    if (v instanceof TextView && activity.getString(R.string.determine).equals(((TextView) v).getText().toString())) {
                        v.performClick();
                    }
                }
                return true;
            }
        });
    }

    private static int collect(View view, NumberPicker[] out, int n) {
        // Depth-first in child order; the returned count is the next free slot in out.
        if (view instanceof NumberPicker) {
            out[n++] = (NumberPicker) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n = collect(((ViewGroup) view).getChildAt(i), out, n);
            }
        }
        return n;
    }

    /** Logs in through the login screen; true if it opened the main window. */
    public static boolean logIn(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.etPhone, phone);
        type(activity, R.id.etPassword, password);
        // Cleared so the wait below only ends on a toast caused by this login.
        ShadowToast.reset();
        click(activity, R.id.btnLogin);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // True only when the screen finishes and the next started screen is MainActivity.
        return activity.isFinishing()
                && MainActivity.class.getName().equals(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRightPasswordLogsInAndOpensTheMainWindow() {
        Host.server().logIn("13800000001", "123456");
        assertTrue(logIn("13800000001", "123456"));
        assertTrue(AppUserData.getInstance().getIsLogin());
        assertEquals("13800000001", AppUserData.getInstance().getUserBean().getMobile());
        assertFalse(AppUserData.getInstance().getSessionId().isEmpty());
        // The shared preferences key "passWord" must read as an empty string after login.
        assertEquals("no clear password is kept", "", SharedPreferencesUtil.readString("passWord"));
    }

    @Test
    public void emptyAndShortInputIsRefusedAndAWrongPasswordShowsTheServersError() {
        Host.server().logIn("13800000001", "123456");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty phone, empty password and a five-digit password are refused in that order, each
        // during its own click.
        click(activity, R.id.btnLogin);
        assertEquals(activity.getString(R.string.login_please_enter_phone_number), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.etPhone, "13800000001");
        click(activity, R.id.btnLogin);
        assertEquals(activity.getString(R.string.login_please_enter_the_password), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.etPassword, "12345");
        click(activity, R.id.btnLogin);
        assertEquals(activity.getString(R.string.forget_Please_enter_the_password), ShadowToast.getTextOfLatestToast());
        assertFalse(logIn("13800000001", "654321"));
        // A wrong password shows the host's own error text, and the user stays logged out.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUserData.getInstance().getIsLogin());
    }
}
