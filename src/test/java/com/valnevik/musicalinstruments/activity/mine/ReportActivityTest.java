/*
 * Drives ReportActivity under Robolectric to check reporting a listing ("info") or a circle post
 * ("msg"). Each test opens the screen through open, writes a reason and taps the report button
 * through send, then waits for the toast that settles the outcome. The tests check four outcomes:
 * success closes the screen, a blank reason keeps it open and can be sent again, a guest is sent
 * to LoginActivity, and a missing item id closes the screen right after setup. Each test starts
 * from the state Host.fresh sets up.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.content.Intent;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: reporting a listing or a circle post. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    /**
     * Builds the launch intent with the report type and a fixed reported user, and adds infoId
     * only when it is given, so a null id launches without it; setup() runs the activity through
     * create, start and resume before it is returned.
     */
    private static ReportActivity open(String type, String infoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("reportType", type).putExtra("toReportUserId", "seed2");
        if (infoId != null) {
            intent.putExtra("infoId", infoId);
        }
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    /**
     * Sets the text of the activity's editText_report field directly instead of typing it, then
     * clicks the report button.
     */
    private static void send(ReportActivity activity, String reason) {
        activity.editText_report.setText(reason);
        activity.findViewById(R.id.button_report).performClick();
        Host.advance(0); // re-arms ButterKnife's click guard, which is shared by every test
    }

    /**
     * Polls through Host.waitFor because the reply arrives asynchronously; calling equals on text
     * keeps a null latest toast from throwing.
     */
    private static void waitToast(final String text) {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void aListingIsReportedAndTheScreenCloses() {
        Host.logIn("13800000001");
        ReportActivity activity = open("info", "L1");
        send(activity, "虚假信息");
        waitToast("操作成功");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyReasonIsRefusedAndMayBeSentAgain() {
        Host.logIn("13800000001");
        ReportActivity activity = open("msg", "P1");
        // A reason of a single space is refused the same way an empty one would be, so the check
        // looks past whitespace.
        send(activity, " ");
        waitToast("请填写举报原因");
        assertFalse(activity.isFinishing());
        send(activity, "广告");
        waitToast("操作成功");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGuestIsSentToLogIn() {
        ReportActivity activity = open("info", "L1");
        send(activity, "虚假信息");
        // A guest gets no refusal toast; the click starts LoginActivity and the report screen
        // stays open.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPostOrListingReportWithoutItsIdCloses() {
        // With "msg" and no infoId, the activity is already finishing right after setup, before
        // anything is typed.
        assertTrue(open("msg", null).isFinishing());
    }
}
