/*
 * Drives the post-publishing screen under Robolectric against the test server reached through
 * Host. setUp gives each test a fresh, logged-in state. Each test feeds a picked file back as if
 * it came from the media picker, types text and presses the title bar's right-hand action. Success
 * is judged first by the screen finishing, then by reading page 1 of the space messages through
 * MsgDao: its first entry must carry the typed text and the attached media.
 */
package com.valnevik.musicalinstruments.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.view.TitleBarView;
import com.luck.picture.lib.entity.LocalMedia;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.msg.MsgDao;
import com.valnevik.musicalinstruments.net.msg.response.FindSpaceMsgBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: publishing a post (text, pictures). */
@RunWith(RobolectricTestRunner.class)
public class ReleaseFriendActivityTest {

    @Before
    public void setUp() {
        // The state is reset before logging in, because the assertions at the end expect the first
        // feed entry to be this test's own post.
        Host.fresh();
        Host.logIn("13800000001");
    }

    @Test
    public void textIsRequiredThenTextAndPicturePublish() throws Exception {
        final ReleaseFriendActivity activity = Host.open(new Intent(RuntimeEnvironment.getApplication(), ReleaseFriendActivity.class));
        ((TitleBarView) activity.findViewById(R.id.title_bar)).getRightTextView().performClick();
        // Runs the main looper once so the empty-content toast is shown before it is read.
        Host.advance(0);
        assertEquals(activity.getString(R.string.identity_please_fill_in_the_content), ShadowToast.getTextOfLatestToast());

        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.llImgLayout)).getChildAt(0)).getChildAt(0).performClick();
        // The add-picture click starts the picker, and its intent is kept so the picked file can
        // be delivered as that request's reply.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File png = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(png.getPath(), null, null));
        // The picker's reply carries the list under the "result" extra, as LocalMedia entries with
        // only a path set.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", picked));
        ((EditText) activity.findViewById(R.id.etNearestState)).setText("新买的琴到了");
        Host.server().failNext("app/msg/saveSpaceMsg", 1); // the picture uploads, the save fails, then a retry
        // The toast count is taken before the press, so the wait below ends on the toast from this
        // failed save and not on an earlier one.
        final int toasts = ShadowToast.shownToastCount();
        ((TitleBarView) activity.findViewById(R.id.title_bar)).getRightTextView().performClick();
        Host.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        ((TitleBarView) activity.findViewById(R.id.title_bar)).getRightTextView().performClick();
        // The second press sends the post again, and the screen finishing is taken as the sign
        // that the save went through.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // Reads page 1 with 20 rows through the app's own call and returns the reply once its
        // callback fires.
        FindSpaceMsgBean feed = Host.reply(new Host.Call<FindSpaceMsgBean>() {
            @Override
            public void start(RxNetCallback<FindSpaceMsgBean> callback) {
                MsgDao.findSpaceMsgByPage(activity, 1, 20, callback);
            }
        });
        FindSpaceMsgBean.BussDataBean post = feed.getBussData().get(0);
        assertEquals("新买的琴到了", post.getMsgContent());
        assertEquals("用户0001", post.getUserName());
        // Exactly one image, so the failed save followed by the resend did not attach the picture
        // twice.
        assertEquals(1, post.getImages().size());
    }

    @Test
    public void aVideoPublishesWhileItsCompressionStillRuns() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(command -> { }); // the compression never ends
        final ReleaseFriendActivity activity = Host.open(new Intent(RuntimeEnvironment.getApplication(), ReleaseFriendActivity.class));
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.llImgLayout)).getChildAt(0)).getChildAt(1).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // An empty temp .mp4 is enough, because the compression task that would read it never
        // runs.
        File mp4 = File.createTempFile("clip", ".mp4");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(mp4.getPath(), null, null));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", picked));
        ((EditText) activity.findViewById(R.id.etNearestState)).setText("试拉一段");
        Host.waitFor(() -> { // refused with a toast while the video is being transcoded
            int toasts = ShadowToast.shownToastCount();
            ((TitleBarView) activity.findViewById(R.id.title_bar)).getRightTextView().performClick();
            // The wait ends on the first press that adds no toast, which means the post was
            // accepted while the compression had still not finished.
            return ShadowToast.shownToastCount() == toasts;
        });
        Host.waitFor(activity::isFinishing);
        FindSpaceMsgBean feed = Host.reply(callback -> MsgDao.findSpaceMsgByPage(activity, 1, 20, callback));
        assertEquals("试拉一段", feed.getBussData().get(0).getMsgContent());
        // A video is attached even though the compression task never ran.
        assertNotNull(feed.getBussData().get(0).getVideo());
    }
}
