/*
 * Tests the conversation list. Each row shows the peer's profile name and a preview of the latest
 * message, with an unread mark. Tapping a row opens ChatActivity with the peer's id and name, and
 * a swipe menu deletes the conversation. setUp logs in and gives two peer ids profile names in
 * IMServer. Each test then gets an IM login either by calling startApp, which reruns the
 * application's onCreate, or by logging in on LoginActivity. rows lays the list out so its rows
 * exist, row reads one row's name and preview, and screen keeps the controller so a test can pause
 * and resume to reload the list.
 */
package com.valnevik.musicalinstruments.activity.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.MiApplication;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.mine.LoginActivity;
import com.valnevik.musicalinstruments.tim.model.CustomMessage;
import com.valnevik.musicalinstruments.tim.model.FileMessage;
import com.valnevik.musicalinstruments.tim.model.Location;
import com.valnevik.musicalinstruments.tim.model.TextMessage;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 33: the conversation list (list, open, delete), filled from the IM login made when the app logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryActivityTest {

    /**
     * The logged-in user's id; every seeded message is sent to it.
     */
    private String me;

    @Before
    public void setUp() {
        Host.fresh();
        IMServer.reset();
        me = Host.logIn("13800000009").get("userId").getAsString();
        // These profiles supply the names the rows are expected to show for the two peers.
        IMServer.setProfile("seed2", "小李调律", "");
        IMServer.setProfile("seed3", "阿芳", "");
    }

    /** The app starting while logged in, as after a restart. */
    private static void startApp() {
        ((MiApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /**
     * Controller of the last screen opened, so a test can pause and resume that same screen to
     * make it reload.
     */
    private ActivityController<ChatHistoryActivity> screen;

    private ChatHistoryActivity open() {
        screen = Robolectric.buildActivity(ChatHistoryActivity.class).setup();
        return screen.get();
    }

    private static RecyclerView rows(ChatHistoryActivity history) {
        RecyclerView list = history.findViewById(R.id.chat_history_recyclerView);
        // Measuring and laying out at 480 by 2000 px makes the RecyclerView bind its rows; without
        // this, getChildAt would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static List<String> row(ChatHistoryActivity history, int i) {
        View row = rows(history).getChildAt(i);
        return Arrays.asList(((TextView) row.findViewById(R.id.textView_name)).getText().toString(),
                ((TextView) row.findViewById(R.id.textView_message)).getText().toString());
    }

    /**
     * Writes a one-byte file in its own temp directory, for messages that only need an existing
     * path.
     */
    private static String temp(String name) throws Exception {
        File f = new File(Files.createTempDirectory("chat").toFile(), name);
        Files.write(f.toPath(), new byte[]{1});
        return f.getPath();
    }

    @Test
    public void listsAndOpensAConversationBeforeAnyChat() {
        // The message is sent before startApp, so the list can only find it through the IM login
        // that the app makes when it starts.
        IMServer.send("seed2", me, new TextMessage("琴还在").getMessage());
        startApp();
        // With a stored login, onCreate has logged in to IM as the same user.
        assertEquals(me, TIMManager.getInstance().getLoginUser());
        ChatHistoryActivity history = open();
        assertEquals(Arrays.asList("小李调律", "琴还在"), row(history, 0));
        // The row is unread because the conversation has not been opened yet.
        assertEquals(View.VISIBLE, rows(history).getChildAt(0).findViewById(R.id.unread_view).getVisibility());

        ((View) rows(history).getChildAt(0).findViewById(R.id.textView_name).getParent()).performClick();
        Intent chat = shadowOf(history).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("seed2", chat.getStringExtra("identify"));
        assertEquals("小李调律", chat.getStringExtra("name"));
        Host.open(chat);
        // After the chat has been opened, pausing and resuming reloads the list; the message now
        // counts as read, so the mark is GONE.
        screen.pause().resume();
        assertEquals(View.GONE, rows(history).getChildAt(0).findViewById(R.id.unread_view).getVisibility());
    }

    @Test
    public void loggingInOnTheLoginScreenLogsInToIM() {
        IMServer.send("seed2", me, new TextMessage("琴还在").getMessage());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText("13800000009");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        // The list is opened only after the login screen finishes.
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // startApp is never called in this test, so the row appears only if logging in on the
        // login screen also logged in to IM.
        assertEquals(Arrays.asList("小李调律", "琴还在"), row(open(), 0));
    }

    @Test
    public void showsFileAndLocationPreviewsLatestFirst() throws Exception {
        startApp();
        // The file arrives first from seed2, then a location from seed3, so seed3's row is newest
        // and comes first. Previews are the fixed summary strings, not the payloads.
        IMServer.send("seed2", me, new FileMessage(temp("score.pdf")).getMessage());
        Location place = new Location();
        place.setName("琴房");
        IMServer.send("seed3", me, new CustomMessage(place, temp("map.png"), false).getMessage());
        ChatHistoryActivity history = open();
        assertEquals(Arrays.asList("阿芳", history.getString(R.string.summary_location)), row(history, 0));
        assertEquals(Arrays.asList("小李调律", history.getString(R.string.summary_file)), row(history, 1));
    }

    @Test
    public void aConversationWithNoMessageShowsNoRecycledPreview() {
        startApp();
        IMServer.send("seed2", me, new TextMessage("琴还在").getMessage());
        ChatHistoryActivity history = open();
        assertEquals(Arrays.asList("小李调律", "琴还在"), row(history, 0));
        // Getting seed3's conversation creates it with no message. After the reload it is listed
        // first, and its preview must be empty rather than text left over in a recycled row view.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "seed3");
        screen.pause().resume();
        assertEquals(Arrays.asList("阿芳", ""), row(history, 0));
        assertEquals(Arrays.asList("小李调律", "琴还在"), row(history, 1));
    }

    @Test
    public void deletesAConversation() {
        startApp();
        IMServer.send("seed2", me, new TextMessage("琴还在").getMessage());
        IMServer.send("seed3", me, new TextMessage("小提琴呢").getMessage());
        ChatHistoryActivity history = open();
        SwipeMenuRecyclerView list = (SwipeMenuRecyclerView) rows(history);
        // The menu opens with an animation, so time moves on 1000 ms and computeScroll is called
        // to settle the row before its buttons are searched.
        list.smoothOpenRightMenu(0);
        Host.advance(1000);
        list.getChildAt(0).computeScroll();
        // Deleting must remove the row and IMServer's conversation alike, leaving only seed2's.
        assertTrue(click(list.getChildAt(0), "删除"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("小李调律", row(history, 0).get(0));
        assertEquals(1, IMServer.conversations(me).size());
    }

    /**
     * Depth-first search for a TextView whose text matches exactly; it taps that view's parent
     * rather than the TextView and reports whether a match was found.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            ((View) view.getParent()).performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
