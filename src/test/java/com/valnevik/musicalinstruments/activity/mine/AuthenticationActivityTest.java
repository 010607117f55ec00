/*
 * Robolectric tests of the certification screen. Each test logs a user in on the test host, opens
 * the activity and checks its view states for four cases: an empty form, in review, passed and
 * rejected. Pictures come in through a simulated picker result, and a submit is a click on the
 * title bar's right text. Host.waitFor polls until asynchronous work settles. Host.server() is
 * used to seed a verdict or to probe which uploads were stored.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: certification, its states and its submit. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    /**
     * Id of the user logged in by setUp; verdict uses it to key the seeded certification record.
     */
    private String userId;

    @Before
    public void setUp() {
        Host.fresh();
        // The login reply is a JSON object, and its userId string is kept for verdict.
        userId = Host.logIn("13800000001").get("userId").getAsString();
    }

    private static AuthenticationActivity open() {
        // setup() runs the lifecycle through resume, so the bound view fields can be read as soon
        // as this returns.
        return Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
    }

    /**
     * Polls until the view becomes VISIBLE; the parameter is final so the anonymous Callable can
     * capture it.
     */
    private static void waitShown(final View view) {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    private static void waitToast(final String text) {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The expected text is the receiver of equals, so a null latest toast gives false
                // instead of throwing.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The picture cell at the index: the last one is the add cell. */
    private static View cell(AuthenticationActivity activity, int index) {
        // Four cells per row: index 5 gives row 5 / 4 = 1 and column 5 % 4 = 1, then two
        // single-child layers lead down to the clickable view.
        ViewGroup row = (ViewGroup) activity.llAddImg.getChildAt(index / 4);
        return ((ViewGroup) ((ViewGroup) row.getChildAt(index % 4)).getChildAt(0)).getChildAt(0);
    }

    private static void pick(AuthenticationActivity activity, int count) throws IOException {
        Host.waitFor(() -> activity.llAddImg.getChildCount() > 0); // the grid follows the record
        // With nothing picked, the add cell is the only cell, so index 0 opens the picker.
        cell(activity, 0).performClick();
        // The click must start the picker for a result; its recorded intent is needed later to
        // route the reply back.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Files are named id0.png, id1.png and so on; the retry test blocks the copy of
            // id1.png by that name.
            File file = new File(PictureFileUtils.getCacheDir(activity), "id" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Seven bytes, so each picked file exists and is not empty.
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            }
            picked.add(new LocalMedia(file.getPath(), file.getPath(), file.getPath()));
        }
        // Delivers RESULT_OK with the picked list under "result", as if the picker had returned.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", picked));
    }

    private static void submit(AuthenticationActivity activity) {
        activity.titleBar.getRightTextView().performClick();
    }

    @Test
    public void picturesSentForReviewThenTheScreenShowsInReview() throws IOException {
        AuthenticationActivity activity = open();
        waitShown(activity.llVerification);
        pick(activity, 2);
        // Two pictures plus the add cell make three cells in the first row.
        assertEquals(3, ((ViewGroup) activity.llAddImg.getChildAt(0)).getChildCount());
        submit(activity);
        waitToast(activity.getString(R.string.identity_please_wait_for_the_audit));
        assertTrue(activity.isFinishing());

        // A second screen reads back the record that was just submitted: the form and the submit
        // text are hidden, and the label is shown but disabled.
        AuthenticationActivity again = open();
        waitShown(again.tvVerification);
        assertEquals(again.getString(R.string.identity_identity_verification), again.tvVerification.getText().toString());
        assertEquals(View.GONE, again.llVerification.getVisibility());
        assertFalse(again.tvVerification.isEnabled());
        assertEquals(View.GONE, again.titleBar.getRightTextView().getVisibility());
    }

    @Test
    public void nothingPickedIsNotSubmitted() {
        AuthenticationActivity activity = open();
        waitShown(activity.llVerification);
        submit(activity);
        // Checked without waiting, so the refusal must be shown during the click itself.
        assertEquals(activity.getString(R.string.identity_please_fill_in_the_content_and_submit_it), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    private void verdict(String status) {
        // Seeds a JSON object keyed by user id, for example {"<userId>": {"status": "PASS"}}.
        Host.server().seed("certifications", "{\"" + userId + "\": {\"status\": \"" + status + "\"}}");
    }

    @Test
    public void aPassedUserSeesTheIdentityAndARejectedOneMayTryAgain() {
        verdict("PASS");
        AuthenticationActivity passed = open();
        waitShown(passed.tvVerification);
        assertEquals(passed.getString(R.string.registered_person), passed.tvVerification.getText().toString());
        assertFalse(passed.tvVerification.isEnabled());
        assertEquals(View.GONE, passed.tvAgain.getVisibility());

        // Seeding again replaces this user's verdict before the second screen opens.
        verdict("REJECT");
        AuthenticationActivity activity = open();
        waitShown(activity.tvAgain);
        assertEquals(activity.getString(R.string.identity_identity_not_pass), activity.tvVerification.getText().toString());
        // The try-again click must switch back to the form and show the submit text again.
        activity.tvAgain.performClick();
        Host.advance(0); // re-arms ButterKnife's click guard, which is shared by every test
        assertEquals(View.VISIBLE, activity.llVerification.getVisibility());
        assertEquals(View.GONE, activity.tvVerification.getVisibility());
        assertEquals(View.VISIBLE, activity.titleBar.getRightTextView().getVisibility());
    }

    private static boolean stored(String name) throws IOException {
        // A plain HTTP GET of files/<name> on the host's base address; a successful reply counts
        // as stored. try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(Host.server().base() + "files/" + name).build()).execute()) {
            return response.isSuccessful();
        }
    }

    @Test
    public void aRetryAfterAFailedUploadSendsEachPictureOnce() throws Exception {
        AuthenticationActivity activity = open();
        waitShown(activity.llVerification);
        pick(activity, 2);
        // The back picture's compressed copy can't be written, so its upload fails.
        File blocked = new File(activity.getCacheDir(), "images/id1.png");
        // A directory at the path of the second picture's compressed copy stops that file from
        // being written there.
        assertTrue(blocked.mkdirs());
        submit(activity);
        // Upload names count up on the host, so the first picture lands as u1.png.
        Host.waitFor(() -> stored("u1.png"));
        Thread.sleep(500);
        // The sleep and the clock advance give the failing second upload time to end before u2.png
        // is probed.
        Host.advance(0);
        assertFalse(stored("u2.png"));
        // Removing the directory lets the retry write the copy.
        assertTrue(blocked.delete());
        submit(activity);
        waitToast(activity.getString(R.string.identity_please_wait_for_the_audit));
        // The retry's upload is expected under the next name, u3.png.
        assertTrue("the retry sent the back picture", stored("u3.png"));
    }
}
