/*
 * Drives a practice note's detail screens under Robolectric against the in-process backend reached
 * through Host. Every test starts from a fresh server, logs in as the first phone and saves one
 * unsynced note through PracticeNotesActivityTest.note. Most tests then open the notes list, click
 * the note's row and reuse the Intent the list started, so the detail screen gets exactly the
 * extras the list sets. One test holds the server's lock to act before the note loads. settle is
 * public and static so other tests can wait out late replies and fail on crashes they caused.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bg.baseutillib.net.RxNetCallback;
import com.google.gson.JsonObject;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.MiApplication;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.friend.FriendDetailActivity;
import com.valnevik.musicalinstruments.fragment.FriendFragmentTest;
import com.bg.baseutillib.net.CommonNetBean;
import com.valnevik.musicalinstruments.net.notes.NotesDao;
import com.valnevik.musicalinstruments.net.reply.ReplyDao;
import com.valnevik.musicalinstruments.net.reply.request.ReplyInfoMsgBody;
import com.valnevik.musicalinstruments.net.notify.NotifyDao;
import com.valnevik.musicalinstruments.net.notify.response.FindUserNotifyBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.net.user.response.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import static com.valnevik.musicalinstruments.activity.mine.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 28: a note's detail (share; likes and comments once the note is in the circle). */
@RunWith(RobolectricTestRunner.class)
public class NotesDetailActivityTest {

    /**
     * The first user's login reply; its userId is later compared with the card's extra, and it is
     * wrapped as bussData to make this user current again without a new login request.
     */
    private JsonObject owner;

    @Before
    public void setUp() {
        // fresh must come first so the login and the note land on an empty server; the note is
        // saved after logIn so it belongs to the first user.
        Host.fresh();
        owner = Host.logIn("13800000001");
        PracticeNotesActivityTest.note("音阶练习");
    }

    /**
     * Opens the notes list and advances the clock 600 ms so its first page has arrived before any
     * row is looked up.
     */
    private static PracticeNotesActivity list() {
        PracticeNotesActivity list = Host.open(new Intent(RuntimeEnvironment.getApplication(), PracticeNotesActivity.class));
        Host.advance(600);
        return list;
    }

    @Test
    public void anUnsyncedNoteShowsItsPracticeAndSharesWithoutLikesOrComments() {
        PracticeNotesActivity list = list();
        // Clicking the row only records the started Intent; the detail activity is not created
        // until Host.open.
        FriendFragmentTest.row((RecyclerView) list.findViewById(R.id.xRecyclerView), "音阶练习").performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // note() saves with isSync "n", and the list passes that on, so this detail screen must
        // hide likes and comments.
        assertEquals("n", intent.getStringExtra("isSync"));
        final NotesDetailActivity detail = Host.open(intent);
        // The screen is filled by asynchronous replies, so the test polls until the content, the
        // insight and the owner's nickname all show.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("音阶练习", "慢练有效", "用户0001"));
            }
        });
        // Only the shape is checked: one date, then a start and end clock time joined by "~", for
        // example "dddd-dd-dd dd:dd~dd:dd".
        assertTrue(((TextView) detail.findViewById(R.id.tvPracticeTime)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d~\\d\\d:\\d\\d"));
        assertEquals(View.GONE, detail.findViewById(R.id.llLike).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rlBottom).getVisibility());

        // Tapping the avatar must open the owner's card, carrying the owner's userId from the
        // login reply.
        click(detail, R.id.item_head);
        Intent card = shadowOf(detail).getNextStartedActivity();
        assertEquals(PersonalCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(owner.get("userId").getAsString(), card.getExtras().getString("userId"));
        // The right title icon opens the share dialog; the chosen share option is expected to end
        // in a toast about the timeline not being supported.
        click(detail, R.id.title_bar_right_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.view_share_wechat).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("timeline not supported"));
    }

    @Test
    public void aSyncedNoteIsLikedAndCommentedOnInTheCircleAndItsOwnerIsToldOfTheNote() {
        PracticeNotesActivity list = list();
        FriendFragmentTest.row((RecyclerView) list.findViewById(R.id.xRecyclerView), "音阶练习").performClick();
        // Only the note's id is needed here; the detail activity that the list started is never
        // opened in this test.
        final String id = shadowOf(list).getNextStartedActivity().getStringExtra("id");
        // Host.reply returns only once the sync reply has come, so the note is in the circle
        // before the second user logs in.
        Host.reply(new Host.Call<CommonNetBean>() {
            @Override
            public void start(RxNetCallback<CommonNetBean> callback) {
                NotesDao.syncNotes(list, id, callback);
            }
        });

        // Logging in as another phone makes the like and the comment come from someone other than
        // the note's owner.
        Host.logIn("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class);
        // These are the extras the notes list sets for a synced note, so the post is shown as a
        // practice note found by its id.
        final FriendDetailActivity post = Host.open(intent.putExtra("intent_key", "practice").putExtra("id", id));
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(post.getWindow().getDecorView()).contains("音阶练习");
            }
        });
        // The like is sent before the comment; the wait below needs the like count to read "1" and
        // the comment to be in the comment list.
        click(post, R.id.tvItemLikeP);
        ((EditText) post.findViewById(R.id.etComments)).setText("很用功");
        click(post, R.id.btnSend);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(((TextView) post.findViewById(R.id.tvItemLikeP)).getText().toString())
                        && Host.texts(post.findViewById(R.id.xRecyclerView)).contains("很用功");
            }
        });

        // Makes the owner current again: the login reply is wrapped under bussData, parsed into a
        // UserBean and stored, with no request sent.
        JsonObject reply = new JsonObject();
        reply.add("bussData", owner);
        AppUserData.getInstance().setUserData(MiApplication.getGson().fromJson(reply, UserBean.class));
        // Fetches the owner's first page of up to 20 notices.
        FindUserNotifyBean notices = Host.reply(new Host.Call<FindUserNotifyBean>() {
            @Override
            public void start(RxNetCallback<FindUserNotifyBean> callback) {
                NotifyDao.findUserNotify(post, 1, 20, callback);
            }
        });
        // Each notice is reduced to "type otherId"; the sets must match, so order is ignored and
        // duplicates collapse, and both the reply and the like notice must point at the synced
        // note.
        List<String> told = new ArrayList<>();
        for (FindUserNotifyBean.BussDataBean n : notices.getBussData()) {
            told.add(n.getNoticeType() + " " + n.getOtherId());
        }
        assertEquals(new HashSet<>(Arrays.asList("NOTESREPLY " + id, "NOTESHTI " + id)), new HashSet<>(told));
    }

    /**
     * Runs the main looper for a while, so that replies already sent have come in; fails if one
     * of them crashed the app (RxJava hands such a crash to the thread's uncaught handler).
     */
    public static void settle() {
        // The window is 500 ms of wall-clock time, not of the Robolectric clock.
        final long end = System.currentTimeMillis() + 500;
        final List<Throwable> crashes = new ArrayList<>();
        // settle must run on the test's main thread; its uncaught handler is swapped for one that
        // collects throwables, and finally restores the old one even if waitFor throws, so later
        // tests keep the usual handler.
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Host.waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        // Comparing with an empty list makes the failure message show every crash caught.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void theAuthorOpensNothingBeforeTheNoteLoadsAndLeavingBeforeItLoadsIsSafe() {
        PracticeNotesActivity list = list();
        FriendFragmentTest.row((RecyclerView) list.findViewById(R.id.xRecyclerView), "音阶练习").performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The backend answers nobody while its lock is held, so the note is still loading.
        synchronized (Host.server()) {
            // setup creates, starts and resumes the activity while its load request cannot be
            // answered.
            ActivityController<NotesDetailActivity> detail = Robolectric.buildActivity(NotesDetailActivity.class, intent).setup();
            // With the note not yet loaded, tapping the avatar must start no activity.
            click(detail.get(), R.id.item_head);
            assertNull(shadowOf(detail.get()).getNextStartedActivity());
            // The activity is torn down with its request still pending; after the lock is released
            // the late reply meets a destroyed activity, and settle fails if that crashes.
            detail.pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void theEndOfTheCommentsShowsEachCommentOnce() {
        PracticeNotesActivity list = list();
        FriendFragmentTest.row((RecyclerView) list.findViewById(R.id.xRecyclerView), "音阶练习").performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        final String id = intent.getStringExtra("id");
        // The note is synced, then two comments of info type MSG are posted against its id, so the
        // detail holds exactly two.
        Host.reply((Host.Call<CommonNetBean>) callback -> NotesDao.syncNotes(list, id, callback));
        for (String text : new String[]{"很用功", "继续加油"}) {
            final ReplyInfoMsgBody body = new ReplyInfoMsgBody();
            body.setInfoId(id);
            body.setInfoType("MSG");
            body.setReplyInfo(text);
            Host.reply((Host.Call<CommonNetBean>) callback -> ReplyDao.replyInfoMsg(list, body, callback));
        }
        // isSync "y" and msgId make the detail screen load this note's comment list.
        NotesDetailActivity detail = Host.open(intent.putExtra("isSync", "y").putExtra("msgId", id));
        final RecyclerView comments = detail.findViewById(R.id.xRecyclerView);
        // Waits until the first page holds both comments.
        Host.waitFor(() -> comments.getAdapter().getItemCount() == 2);
        // Shorter than its rows, so that the list can be scrolled to its end and come to rest there.
        comments.getLayoutParams().height = 60;
        // requestLayout and the short advance let the 60-pixel height take effect before
        // scrolling.
        comments.requestLayout();
        Host.advance(20);
        comments.scrollToPosition(1);
        Host.advance(20);
        // Reporting the idle state with the last row shown runs any scroll listener that reacts to
        // the end of the list; settle then catches crashes from its replies, and the count must
        // still be 2 after a further 600 ms, so no comment is added twice.
        comments.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        Host.advance(600);
        assertEquals(2, comments.getAdapter().getItemCount());
    }
}
