/*
 * Exercises the profile editor under Robolectric, logged in as the first phone on a fresh backend.
 * open builds the screen and waits until the phone number shows, which means the loaded profile is
 * on screen. save taps the title bar's right text and runs the work that is already due. One test
 * edits every field, waits for the avatar upload and for the screen to finish, then checks the
 * stored user and a reopened screen; the other checks that a blank nickname is refused.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.widget.TextView;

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

import java.io.IOException;
import java.util.concurrent.Callable;

import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.pick;
import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.type;
import static com.valnevik.musicalinstruments.activity.mine.RegisterActivityTest.pickPicture;
import static com.valnevik.musicalinstruments.activity.mine.RegisterActivityTest.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 9: edit the profile. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
        Host.logIn("13800000001");
    }

    private static PersonalActivity open() {
        final PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting on the phone field means the loaded values are on screen before the test
                // reads or edits them.
                return text(activity, R.id.tvPhone).equals("13800000001");
            }
        });
        return activity;
    }

    private static String text(PersonalActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void save(PersonalActivity activity) {
        ((TitleBarView) activity.findViewById(R.id.title_bar)).getRightTextView().performClick();
        // advance(0) runs tasks already due on the main looper without moving the clock.
        Host.advance(0);
    }

    @Test
    public void avatarNicknameAreaAndIntroductionAreSaved() throws IOException {
        final PersonalActivity activity = open();
        assertEquals("用户0001", text(activity, R.id.etNickname));
        // pickPicture feeds a picker result for the head row; uploaded, below, waits until the
        // avatar has been sent.
        pickPicture(activity, R.id.rlHead);
        type(activity, R.id.etNickname, "老琴师");
        type(activity, R.id.etIntroduction, "修琴二十年");
        pick(activity, R.id.rlArea, "市辖区");
        // The shown area joins the province and the chosen area with a space.
        assertEquals("上海市 市辖区", text(activity, R.id.tvArea));
        save(activity);
        uploaded(activity);
        // Waiting for the screen to finish keeps the stored-user checks from running before the
        // save reply is handled.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("老琴师", AppUserData.getInstance().getUserBean().getNickname());
        assertTrue(AppUserData.getInstance().getUserBean().getAvatarUrl().endsWith("/files/u1.png"));
        // A second screen loads the profile again, so the introduction and area must have been
        // kept by the server, not only by the screen.
        PersonalActivity again = open();
        assertEquals("老琴师", text(again, R.id.etNickname));
        assertEquals("修琴二十年", text(again, R.id.etIntroduction));
        assertEquals("上海市 市辖区", text(again, R.id.tvArea));
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        PersonalActivity activity = open();
        // A single space counts as empty, so the nickname is trimmed before the check; the prompt
        // toast shows and the screen stays open.
        type(activity, R.id.etNickname, " ");
        save(activity);
        assertEquals(activity.getString(R.string.registered_please_enter_a_nickname), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
