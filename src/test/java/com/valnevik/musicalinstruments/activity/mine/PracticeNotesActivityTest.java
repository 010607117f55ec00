/*
 * Tests the notes list: syncing a note to the circle, opening the synced note's post, deleting a
 * note and asking again for a page that failed to load. note is public and static so other tests
 * can save notes for the logged-in user through the app's own Dao. confirm presses the dialog view
 * that shows the app's confirm text. Each list screen is opened and followed by a 600 ms clock
 * advance so its first page has arrived.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.friend.FriendDetailActivity;
import com.valnevik.musicalinstruments.fragment.FriendFragmentTest;
import com.valnevik.musicalinstruments.net.notes.NotesDao;
import com.valnevik.musicalinstruments.net.notes.request.SaveNotesInfoBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 26: the notes list (sync to the circle, delete). */
@RunWith(RobolectricTestRunner.class)
public class PracticeNotesActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
        Host.logIn("13800000001");
    }

    /** A note saved through the app's Dao, as UploadNotesActivity saves it. */
    public static void note(String content) {
        SaveNotesInfoBody body = new SaveNotesInfoBody();
        body.setContent(content);
        body.setInsight("慢练有效");
        // The end is 3,600,000 ms after the start, one hour, so the time text always has a real
        // range.
        body.setBeginTime(1774000000000L);
        body.setEndTime(1774003600000L);
        body.setImages(new ArrayList<>());
        // Notes start unsynced; the sync test here and the detail tests rely on this.
        body.setIsSync("n");
        // Host.reply returns only once the save reply has come, so the note exists when a list is
        // opened afterwards.
        Host.reply(new Host.Call<CommonNetBean>() {
            @Override
            public void start(RxNetCallback<CommonNetBean> callback) {
                NotesDao.saveNotesInfo(RuntimeEnvironment.getApplication(), body, callback);
            }
        });
    }

    private static void confirm() {
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> buttons = new ArrayList<>();
        // findViewsWithText fills an ArrayList; the first view showing the confirm text is
        // pressed.
        dialog.findViewsWithText((ArrayList<View>) buttons, RuntimeEnvironment.getApplication().getString(R.string.determine), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
    }

    @Test
    public void syncPostsTheNoteToTheCircleAndDeleteRemovesIt() {
        note("音阶练习");
        note("练习曲");
        PracticeNotesActivity activity = Host.open(new Intent(RuntimeEnvironment.getApplication(), PracticeNotesActivity.class));
        Host.advance(600);
        final RecyclerView list = activity.findViewById(R.id.xRecyclerView);
        // The row's sync button asks for confirmation before anything is sent, hence confirm.
        FriendFragmentTest.row(list, "音阶练习").findViewById(R.id.tvItemSynchronize).performClick();
        confirm();
        final String synced = activity.getString(R.string.notes_has_been_synchronized_to_the_circle_of_friends);
        // The row's text changes to the synced message once the sync reply is handled.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(FriendFragmentTest.row(list, "音阶练习")).contains(synced);
            }
        });
        // A new screen loads the list again; the synced note's row now opens FriendDetailActivity
        // with intent_key "practice".
        PracticeNotesActivity again = Host.open(new Intent(RuntimeEnvironment.getApplication(), PracticeNotesActivity.class));
        Host.advance(600);
        final RecyclerView synced2 = again.findViewById(R.id.xRecyclerView);
        FriendFragmentTest.row(synced2, "音阶练习").performClick();
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("practice", detail.getStringExtra("intent_key"));
        final FriendDetailActivity post = Host.open(detail);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(post.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("音阶练习", "慢练有效"));
            }
        });
        // The post shows the practice time as a start and an end joined by "~".
        assertTrue(((TextView) post.findViewById(R.id.tvPracticeTime)).getText().toString().contains("~"));

        // The other note is deleted from the second screen; its count must drop from 2 to 1
        // without reopening.
        FriendFragmentTest.row(synced2, "练习曲").findViewById(R.id.tvItemDelete).performClick();
        confirm();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return synced2.getAdapter().getItemCount() == 1;
            }
        });
        // A third screen loads the list from the server again, so the deletion must have been kept
        // there.
        PracticeNotesActivity third = Host.open(new Intent(RuntimeEnvironment.getApplication(), PracticeNotesActivity.class));
        Host.advance(600);
        // row's result is unused; it is called to look up the synced note on the fresh list.
        FriendFragmentTest.row((RecyclerView) third.findViewById(R.id.xRecyclerView), "音阶练习");
        assertEquals(1, ((RecyclerView) third.findViewById(R.id.xRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        // 21 notes against a first page of 20, so exactly one note is left for the next page.
        for (int i = 1; i <= 21; i++) {
            note("练习" + i);
        }
        PracticeNotesActivity activity = Host.open(new Intent(RuntimeEnvironment.getApplication(), PracticeNotesActivity.class));
        Host.advance(600);
        final RecyclerView list = activity.findViewById(R.id.xRecyclerView);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Makes the next single request to the paging endpoint fail, so the first load-more
        // attempt gets an error.
        Host.server().failNext("app/notes/findNotesInfoByPage", 1);
        list.scrollToPosition(19);
        // Each poll advances the clock and reports an idle scroll again; the count reaches 21 only
        // if the failed page is asked for once more.
        Host.waitFor(() -> {
            Host.advance(600);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return list.getAdapter().getItemCount() == 21;
        });
        // The note saved first must be among the rows after the retry.
        FriendFragmentTest.row(list, "练习1");
    }
}
