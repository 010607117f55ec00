/*
 * Tests the one-to-one chat screen against IMServer. The tests use IMServer.send(from, to,
 * message) to play the peer's side and IMServer.messages(PEER, me) to read what the conversation
 * holds. setUp resets both the Host and IMServer and logs in, keeping the user's id. openChat
 * reaches the screen through ChatActivity.navToChat, as the app does. shown lays out the message
 * list before collecting its texts. The location and file tests feed picker results back with
 * receiveResult and then run the looper so the send completes.
 */
package com.valnevik.musicalinstruments.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bg.baseutillib.view.TitleBarView;
import com.tencent.imsdk.IMServer;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.tim.model.FileMessage;
import com.valnevik.musicalinstruments.tim.model.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 32: chatting with a seller (text, location, file). */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * The peer's id. Every test chats with this one user, whose display name is passed in
     * openChat.
     */
    private static final String PEER = "seed2";
    /**
     * The logged-in user's id, taken from the login response in setUp and used as the other side
     * of every IMServer call.
     */
    private String me;

    @Before
    public void setUp() {
        Host.fresh();
        // IMServer is reset separately from Host.fresh() so no messages or conversations carry
        // over between tests.
        IMServer.reset();
        me = Host.logIn("13800000009").get("userId").getAsString();
    }

    private ChatActivity openChat() {
        // navToChat needs a starting activity; a bare Activity serves, and the intent it started
        // is then opened as the chat.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.navToChat(from, PEER, TIMConversationType.C2C, "小李调律", "");
        return Host.open(Host.nextStarted(from));
    }

    private static List<String> shown(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.im_messages);
        // A RecyclerView binds no rows until it is measured and laid out, so it is given a fixed
        // 480 by 4000 px size first; the large height lets several messages bind at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return Host.texts(list);
    }

    private static Uri file(String name, String text) throws Exception {
        // Each call makes its own temp directory, so two files with the same name never collide.
        File f = new File(Files.createTempDirectory("chat").toFile(), name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return Uri.fromFile(f);
    }

    @Test
    public void sendsAndReceivesText() {
        ChatActivity chat = openChat();
        assertTrue(Host.texts(chat.findViewById(R.id.im_title_bar)).contains("小李调律"));
        ((EditText) chat.findViewById(R.id.im_input)).setText("钢琴还在吗");
        chat.findViewById(R.id.im_send).performClick();
        List<TIMMessage> sent = IMServer.messages(PEER, me);
        assertEquals(1, sent.size());
        // The stored message is wrapped back into a TextMessage to read its summary, which must
        // equal the typed text.
        assertEquals("钢琴还在吗", new TextMessage(sent.get(0)).getSummary());

        IMServer.send(PEER, me, new TextMessage("在的").getMessage());
        // advance(0) runs what is already queued on the main looper, so the incoming message
        // reaches the list before it is read.
        Host.advance(0);
        List<String> texts = shown(chat);
        assertTrue(texts.toString(), texts.contains("钢琴还在吗") && texts.contains("在的"));
        // After a successful send, the input box is expected to be cleared.
        assertEquals("", ((EditText) chat.findViewById(R.id.im_input)).getText().toString());
    }

    @Test
    public void blankTextIsNotSent() {
        ChatActivity chat = openChat();
        ((EditText) chat.findViewById(R.id.im_input)).setText("   ");
        chat.findViewById(R.id.im_send).performClick();
        // Whitespace-only input must store nothing in the conversation.
        assertEquals(0, IMServer.messages(PEER, me).size());
    }

    @Test
    public void historyShowsOnOpening() {
        IMServer.send(me, PEER, new TextMessage("上次问过").getMessage());
        IMServer.send(PEER, me, new TextMessage("明天来看").getMessage());
        List<String> texts = shown(openChat());
        // The indexOf comparison checks the order of the two messages. The >= 0 check is needed
        // because a missing first message would give -1, which is smaller and would pass the
        // comparison.
        assertTrue(texts.toString(), texts.indexOf("上次问过") < texts.indexOf("明天来看") && texts.indexOf("上次问过") >= 0);
    }

    @Test
    public void sendsLocationAndOpensIt() {
        // The picker starts from the stored user location, so city, district and coordinates are
        // set before the chat opens; the sent place is then labelled with city and district
        // joined.
        AppUserData user = AppUserData.getInstance();
        user.setCityName("北京市");
        user.setAdName("朝阳区");
        user.setLatitude("39.9");
        user.setLongitude("116.4");
        ChatActivity chat = openChat();
        chat.findViewById(R.id.im_location).performClick();
        Intent pickIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(LocationMapActivity.class.getName(), pickIntent.getComponent().getClassName());
        LocationMapActivity picker = Host.open(pickIntent);
        ((TitleBarView) picker.findViewById(R.id.im_location_title_bar)).getRightTextView().performClick();
        // The picker's result code and intent are passed back to the chat by hand through
        // receiveResult, which triggers the send.
        shadowOf(chat).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.advance(0);
        assertEquals(1, IMServer.messages(PEER, me).size());
        assertTrue(shown(chat).contains("北京市朝阳区"));

        // Tapping the location snapshot opens the picker again, this time carrying the sent
        // coordinates and address as extras.
        chat.findViewById(R.id.image_snapshot).performClick();
        Intent show = shadowOf(chat).getNextStartedActivity();
        assertEquals(LocationMapActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(39.9, show.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("北京市朝阳区", show.getStringExtra("address"));
    }

    @Test
    public void sendsAFileAndSavesAReceivedOne() throws Exception {
        ChatActivity chat = openChat();
        chat.findViewById(R.id.im_file).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file("score.pdf", "notes")));
        Host.advance(0);
        assertEquals(1, IMServer.messages(PEER, me).size());
        assertTrue(shown(chat).contains("score.pdf"));

        IMServer.send(PEER, me, new FileMessage(file("manual.txt", "tune it").getPath()).getMessage());
        Host.advance(0);
        assertTrue(shown(chat).contains("manual.txt"));
        RecyclerView list = chat.findViewById(R.id.im_messages);
        // Child 1 is the received file, after the sent one at child 0. Tapping its left bubble
        // saves it by name under the public Downloads directory, where its contents are compared.
        list.getChildAt(1).findViewById(R.id.im_left_message).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "manual.txt");
        assertEquals("tune it", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        // A second tap finds the file already saved and only shows the "exists" toast.
        list.getChildAt(1).findViewById(R.id.im_left_message).performClick();
        assertEquals(chat.getString(R.string.save_exist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableOrMissingFilesAreRefused() {
        ChatActivity chat = openChat();
        chat.findViewById(R.id.im_file).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/x.pdf")));
        assertEquals(chat.getString(R.string.im_file_unreadable), ShadowToast.getTextOfLatestToast());

        // A file Uri to a missing path gets past that check, but the send then fails once the
        // looper runs. The result is a failure toast, nothing stored in IMServer, and an error
        // mark on the message's row.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/no/such.pdf"))));
        Host.advance(0);
        assertEquals(chat.getString(R.string.im_send_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, IMServer.messages(PEER, me).size());
        RecyclerView list = chat.findViewById(R.id.im_messages);
        // Called only for its layout side effect, so that child 0 exists.
        shown(chat);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.im_error).getVisibility());
    }
}
