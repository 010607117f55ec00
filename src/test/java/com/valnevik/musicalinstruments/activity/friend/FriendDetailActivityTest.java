/*
 * Tests a post's detail screen, opened by intent_key and id, as two logged-in users and as a
 * guest. open waits until a given text appears anywhere in the window, because the detail loads
 * asynchronously. click taps and then runs the looper. send appends to the comment box, taps send
 * and waits for the expected line in the comment list. Within a test, the login is switched
 * through Host.logIn or AppUserData.removeUserData, and a fresh screen is opened after each
 * switch.
 */
package com.valnevik.musicalinstruments.activity.friend;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.mine.LoginActivity;
import com.valnevik.musicalinstruments.activity.mine.LoginActivityTest;
import com.valnevik.musicalinstruments.activity.mine.ReportActivity;
import com.valnevik.musicalinstruments.fragment.FriendFragmentTest;
import com.valnevik.musicalinstruments.net.user.AppUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: a post's detail (like, comment, reply, report, share). */
@RunWith(RobolectricTestRunner.class)
public class FriendDetailActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    /**
     * shown is text that only appears once loading is done, so later steps act on a filled screen.
     */
    private static FriendDetailActivity open(String type, String id, final String shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class);
        intent.putExtra("intent_key", type);
        intent.putExtra("id", id);
        final FriendDetailActivity activity = Host.open(intent);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(activity.getWindow().getDecorView()).contains(shown);
            }
        });
        return activity;
    }

    /** A tap; ButterKnife takes the next tap only once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        Host.advance(0);
    }

    private static void send(final FriendDetailActivity activity, String text, final String shown) {
        EditText box = activity.findViewById(R.id.etComments);
        // Appends rather than replaces, so a reply prefix already put in the box by tapping a name
        // is kept.
        box.setText(box.getText() + text);
        click(activity.findViewById(R.id.btnSend));
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(activity.findViewById(R.id.xRecyclerView)).contains(shown);
            }
        });
    }

    @Test
    public void likeCommentReplyAndReport() {
        Host.logIn("13800000001");
        final FriendDetailActivity activity = open("circle", "M3", "今天给学生上了第一节小提琴课，大家加油！");
        click(activity.findViewById(R.id.tvItemLikeP));
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The like count reads 1 only after the server has answered the like.
                return "1".equals(((TextView) activity.findViewById(R.id.tvItemLikeP)).getText().toString());
            }
        });
        send(activity, "老师辛苦了", "老师辛苦了");
        click(activity.findViewById(R.id.title_bar_right_image2));
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report intent carries type msg, the post's id and the poster's id taken from the
        // loaded detail.
        assertEquals("msg", report.getStringExtra("reportType"));
        assertEquals("M3", report.getStringExtra("infoId"));
        assertEquals("seed3", report.getStringExtra("toReportUserId"));

        Host.logIn("13800000002");
        // As the second user, the first user's comment loads with the screen and is the wait
        // condition.
        FriendDetailActivity other = open("circle", "M3", "老师辛苦了");
        RecyclerView comments = other.findViewById(R.id.xRecyclerView);
        click(FriendFragmentTest.row(comments, "老师辛苦了").findViewById(R.id.tvName));
        // Tapping a commenter's name starts a reply by filling the box with an @ prefix and the
        // name.
        assertEquals("@用户0001：", ((EditText) other.findViewById(R.id.etComments)).getText().toString());
        click(other.findViewById(R.id.btnSend)); // nothing after the name: nothing is sent
        assertEquals("@用户0001：", ((EditText) other.findViewById(R.id.etComments)).getText().toString());
        // Text after the prefix is sent as a reply and listed with a reply label; the first user's
        // like still shows as 1.
        send(other, "谢谢", "回复用户0001：谢谢");
        assertTrue(Host.texts(other.findViewById(R.id.tvItemLike)).contains(other.getString(R.string.index_like) + "1"));

        // Logged out, tapping a comment's name or a reply's avatar sends the user to login instead
        // of starting a reply, so the box stays empty.
        AppUserData.getInstance().removeUserData();
        FriendDetailActivity guest = open("circle", "M3", "回复用户0001：谢谢");
        View comment = FriendFragmentTest.row(guest.findViewById(R.id.xRecyclerView), "老师辛苦了");
        click(comment.findViewById(R.id.tvName));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        click(FriendFragmentTest.row(comment.findViewById(R.id.recyclerView), "回复用户0001：谢谢").findViewById(R.id.ivHead));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", ((EditText) guest.findViewById(R.id.etComments)).getText().toString());
    }

    @Test
    public void tapsBeforeTheDetailHasLoadedOpenNothing() {
        Host.logIn("13800000001");
        // The server is told to fail the detail request, so the screen has no post data; the
        // avatar and report taps must then start nothing.
        Host.server().failNext("app/msg/findSpaceMsgById", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class);
        FriendDetailActivity activity = Host.open(intent.putExtra("intent_key", "circle").putExtra("id", "M3"));
        click(activity.findViewById(R.id.item_head));
        click(activity.findViewById(R.id.title_bar_right_image2));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loggingInFromTheDetailShowsThisUsersLike() {
        Host.logIn("13800000001");
        final TextView like = open("circle", "M3", "今天给学生上了第一节小提琴课，大家加油！").findViewById(R.id.tvItemLikeP);
        click(like);
        Host.waitFor(() -> "1".equals(like.getText().toString()));
        AppUserData.getInstance().removeUserData();
        final TextView guest = open("circle", "M3", "今天给学生上了第一节小提琴课，大家加油！").findViewById(R.id.tvItemLikeP);
        // The like colour. As a guest the like shows a different colour; after logging in, the
        // open screen must refresh to show this user's earlier like.
        final int liked = guest.getResources().getColor(R.color.mainColor);
        assertNotEquals(liked, guest.getCurrentTextColor());
        assertTrue(LoginActivityTest.logIn("13800000001", "123456"));
        Host.waitFor(() -> guest.getCurrentTextColor() == liked);
    }

    @Test
    public void reportAndLikeSendTheLoggedOutToLogin() {
        FriendDetailActivity activity = open("circle", "M3", "今天给学生上了第一节小提琴课，大家加油！");
        click(activity.findViewById(R.id.tvItemLikeP));
        // Logged out, a like tap opens login and so does a report tap, and by then the detail is
        // finishing.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.title_bar_right_image2));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOpensTheShareDialog() {
        FriendDetailActivity activity = open("circle", "M3", "今天给学生上了第一节小提琴课，大家加油！");
        click(activity.findViewById(R.id.title_bar_right_image));
        // Share is the title bar's other right image; tapping it shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
