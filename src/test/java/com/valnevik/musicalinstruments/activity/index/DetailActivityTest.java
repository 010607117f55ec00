/*
 * Exercises the listing detail screen against the test server: likes, favourites, the likers list,
 * comments and replies, chat, report and share. It also covers the logged-out and missing-listing
 * cases. The open helper waits until the content text is filled, so assertions run on a loaded
 * screen. The click helper runs the main looper after each press so that the next click is taken.
 * A second phone number acts as another user who replies, and the unread count is read straight
 * from the server over OkHttp.
 */
package com.valnevik.musicalinstruments.activity.index;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.chat.ChatActivity;
import com.valnevik.musicalinstruments.activity.mine.LoginActivity;
import com.valnevik.musicalinstruments.activity.mine.PersonalCardActivity;
import com.valnevik.musicalinstruments.activity.mine.ReportActivity;
import com.valnevik.musicalinstruments.net.user.AppUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: a listing's detail: like, favourite, likers, comment and reply, share, chat, report. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    /**
     * Starts the detail screen for the given id and waits until the content text is non-empty, the
     * sign that the detail reply has been bound.
     */
    private static DetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", id);
        final DetailActivity activity = Host.open(intent);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) activity.findViewById(R.id.tvContent)).length() > 0;
            }
        });
        return activity;
    }

    private static String text(DetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitText(final DetailActivity activity, final int id, final String want) {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, id).equals(want);
            }
        });
    }

    /**
     * Waits until the comment list contains the text, since a sent comment shows only after the
     * server round trip.
     */
    private static void waitShown(final DetailActivity activity, final String want) {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(activity.findViewById(R.id.xRecyclerView)).contains(want);
            }
        });
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string. It
     * returns null when nothing matches, so a caller that clicks the result assumes a hit.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A click, then the main looper run: ButterKnife takes no second click until then. */
    private static void click(DetailActivity activity, int id) {
        activity.findViewById(id).performClick();
        Host.advance(0);
    }

    private static void send(DetailActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.etComments)).setText(text);
        click(activity, R.id.btnSend);
    }

    /**
     * Asks the server directly, with an empty POST body, how many unread notices the session has,
     * and reads data.bussData as an int.
     */
    private static int unread(String sessionId) throws Exception {
        Request request = new Request.Builder().url(Host.server().base() + "api/app/sys/notify/checkIsRead?sessionId=" + sessionId)
                .post(RequestBody.create(null, new byte[0])).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("bussData").getAsInt();
    }

    @Test
    public void likeAndFavouriteStickAndTheLikerLeadsToTheirCard() {
        Host.logIn("13800000001");
        DetailActivity activity = open("L1");
        assertEquals("￥300", text(activity, R.id.tvPrice));
        assertEquals("北京市 朝阳区", text(activity, R.id.tvLocation));
        // After the like, the count label reads the like label followed by 2.
        click(activity, R.id.tvDoLike);
        waitText(activity, R.id.tvDoLike, activity.getString(R.string.detail_liked));
        assertEquals(activity.getString(R.string.index_like) + "2", text(activity, R.id.tvLike));
        click(activity, R.id.tvDoCollection);
        waitText(activity, R.id.tvDoCollection, activity.getString(R.string.detail_collected));

        // Reopening the listing shows that the like and favourite were stored on the server and
        // not only in the previous screen's views.
        activity = open("L1");
        assertEquals(activity.getString(R.string.detail_liked), text(activity, R.id.tvDoLike));
        assertEquals(activity.getString(R.string.detail_collected), text(activity, R.id.tvDoCollection));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.llAddHead)).getChildCount());
        click(activity, R.id.tvLike);
        LikeActivity likers = Host.open(shadowOf(activity).getNextStartedActivity());
        ViewGroup list = likers.findViewById(R.id.xRecyclerView);
        list.getChildAt(0).performClick();
        Intent card = shadowOf(likers).getNextStartedActivity();
        assertEquals(PersonalCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("1", card.getStringExtra("userId"));

        // Unliking and unfavouriting on the reopened screen must persist as well, which a third
        // opening of the listing confirms.
        click(activity, R.id.tvDoLike);
        waitText(activity, R.id.tvDoLike, activity.getString(R.string.detail_like));
        click(activity, R.id.tvDoCollection);
        waitText(activity, R.id.tvDoCollection, activity.getString(R.string.detail_collection));
        assertEquals(activity.getString(R.string.detail_like), text(open("L1"), R.id.tvDoLike));
    }

    @Test
    public void aCommentAndAReplyShowAndNotifyTheOneAnswered() throws Exception {
        JsonObject buyer = Host.logIn("13800000001");
        DetailActivity activity = open("L4");
        // The comment action reveals the reply bar, checked before anything is sent.
        click(activity, R.id.tvDoComment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlReply).getVisibility());
        send(activity, "还在吗");
        waitShown(activity, "还在吗");
        // After sending, the operation bar is visible again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlDoOperation).getVisibility());

        // Switches to another user who answers the first one. The buyer's login reply still holds
        // the first session for the unread check.
        Host.logIn("13800000009");
        activity = open("L4");
        // Tapping the commenter's name pre-fills the field with a mention of that user.
        withText(activity.findViewById(R.id.xRecyclerView), "用户0001").performClick();
        EditText field = activity.findViewById(R.id.etComments);
        assertEquals("@用户0001：", field.getText().toString());
        click(activity, R.id.btnSend);
        assertEquals("a mention alone is not sent", "@用户0001：", field.getText().toString());
        field.append("在的");
        click(activity, R.id.btnSend);
        // The reply is shown with the answered user's name in front of the text.
        waitShown(activity, "回复用户0001：在的");
        // The buyer's session sees exactly one unread notice, the one created by this reply.
        assertEquals(1, unread(buyer.get("sessionId").getAsString()));
    }

    @Test
    public void anEmptyCommentIsNotSentAndLoggedOutActionsAskForLogin() {
        Host.logIn("13800000001");
        DetailActivity activity = open("L1");
        click(activity, R.id.tvDoComment);
        // Whitespace-only text is not sent, and the reply bar stays open after the looper is
        // advanced 100 ms.
        send(activity, "   ");
        Host.advance(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlReply).getVisibility());

        // With the user data removed, a like opens the login screen.
        AppUserData.getInstance().removeUserData();
        click(activity, R.id.tvDoLike);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMissingListingClosesTheScreen() {
        // An id the server does not know makes the screen finish by itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", "L999");
        final DetailActivity activity = Host.open(intent);
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void chatReportAndShareStartFromTheListing() {
        Host.logIn("13800000001");
        DetailActivity activity = open("L2");
        click(activity, R.id.rlChat);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        click(activity, R.id.tvDoReport);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("L2", report.getStringExtra("infoId"));
        // The report request carries both the listing id and the id of the listing's owner.
        assertEquals("seed3", report.getStringExtra("toReportUserId"));

        click(activity, R.id.ivShare);
        // Picks the WeChat entry in the share dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_share_wechat).performClick();
        // No WeChat app here: the SDK reports no supported API, and the app says so instead of sending.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("wxSdkVersion = 0"));
    }
}
