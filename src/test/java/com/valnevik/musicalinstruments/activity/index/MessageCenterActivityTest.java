/*
 * Tests the two tabs of the message centre: the first lists notices and the second lists system
 * messages. Notices are planted on the test server for the logged-in user. The helpers reach each
 * tab's list through the pager adapter's fragment, wait until it has loaded enough rows, and
 * advance the looper so rows are laid out before a view holder is read. Clicking a row must start
 * the matching screen with its extras and hide that row's unread dot. The read state must also
 * survive reopening the centre.
 */
package com.valnevik.musicalinstruments.activity.index;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.MainActivity;
import com.valnevik.musicalinstruments.activity.WebActivity;
import com.valnevik.musicalinstruments.activity.friend.FriendDetailActivity;
import com.valnevik.musicalinstruments.activity.mine.AuthenticationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 29: the message centre: notices and system messages, mark read, open what a notice is about. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    /**
     * Set in setUp from the login reply and used to address notices to this user.
     */
    private String userId;

    @Before
    public void setUp() {
        Host.fresh();
        userId = Host.logIn("13800000001").get("userId").getAsString();
    }

    /**
     * The body is built from otherId, so a notice about id 1 has the body 内容1.
     */
    private void notice(String noticeType, String otherId, String title) {
        Host.server().notify(userId, noticeType, otherId, title, "内容" + otherId);
    }

    private static MessageCenterActivity open() {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        Host.advance(600);
        return activity;
    }

    /** The tab's list, once it holds the given number of rows and has done loading. */
    private static RecyclerView list(MessageCenterActivity activity, int tab, final int rows) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        final RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView()
                .findViewById(R.id.xRecyclerView);
        // A view type of 0 at position 0 is taken as a real row rather than a placeholder. The row
        // count is only a lower bound, so callers assert the exact number themselves.
        Host.waitFor(() -> list.getAdapter().getItemViewType(0) == 0 && list.getAdapter().getItemCount() >= rows);
        Host.advance(600);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Advancing 20 ms lets the list lay out the position first; the row must be on screen or
        // findViewHolderForAdapterPosition returns no holder.
        Host.advance(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int dot(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.message_spot).getVisibility();
    }

    @Test
    public void aNoticeOpensWhatItIsAboutAndIsMarkedRead() {
        notice("INFOREPLY", "1", "有人回复了你");
        // This notice goes to a different user, so it must not appear here; the exact count of 1
        // below checks that.
        Host.server().notify("99", "INFOREPLY", "1", "别人的通知", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.advance(0);
        View unread = main.findViewById(R.id.vUnread);
        Host.waitFor(() -> unread.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rlMessage).performClick();
        Intent intent;
        // Started intents without a component are skipped, so the loop stops at the first one that
        // names a screen, the message centre.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent.getComponent() == null);
        MessageCenterActivity centre = Host.open(intent);
        Host.advance(600);
        RecyclerView list = list(centre, 0, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Host.texts(row(list, 0)).containsAll(java.util.Arrays.asList("有人回复了你", "内容1")));
        assertEquals(View.VISIBLE, dot(list, 0));

        row(list, 0).performClick();
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        // Opening the notice clears first the row's dot and then the home screen's unread badge.
        Host.waitFor(() -> dot(list, 0) == View.GONE);
        Host.waitFor(() -> unread.getVisibility() == View.GONE);
    }

    @Test
    public void eachKindOfNoticeOpensItsScreen() {
        notice("AUDIT", "", "认证已通过");
        notice("NOTESHTI", "9", "有人赞了你的笔记");
        notice("MSGREPLY", "8", "有人回复了你的动态");
        notice("INFOHTI", "3", "有人赞了你的信息");
        MessageCenterActivity centre = open();
        RecyclerView list = list(centre, 0, 4);
        // The expected order is the reverse of insertion, newest first. INFOHTI opens the listing
        // 3, MSGREPLY opens circle 8, NOTESHTI opens practice 9, and AUDIT opens the
        // authentication screen with no id.
        Class<?>[] screens = {DetailActivity.class, FriendDetailActivity.class, FriendDetailActivity.class,
                AuthenticationActivity.class};
        String[] kinds = {null, "circle", "practice", null};
        String[] ids = {"3", "8", "9", null};
        for (int i = 0; i < screens.length; i++) {
            row(list, i).performClick();
            Intent intent = shadowOf(centre).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(kinds[i], intent.getStringExtra("intent_key"));
            assertEquals(ids[i], intent.getStringExtra("id"));
        }
    }

    @Test
    public void moreNoticesLoadAtTheEndOfTheList() {
        // 21 notices: a first page of 20 and one more.
        for (int i = 1; i <= 21; i++) {
            notice("INFOREPLY", String.valueOf(i), "回复" + i);
        }
        MessageCenterActivity centre = open();
        RecyclerView list = list(centre, 0, 20);
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        Host.advance(20);
        // After scrolling to the last row, the idle scroll state is sent by hand, which starts the
        // load of the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        // The 21st row is 回复1, the oldest notice, since the list is newest first.
        assertTrue(Host.texts(row(list, 20)).contains("回复1"));
    }

    @Test
    public void systemMessagesOpenAsPagesAndStayRead() {
        MessageCenterActivity centre = open();
        // The system tab must hold at least two seeded messages before it is read.
        RecyclerView list = list(centre, 1, 2);
        assertTrue(Host.texts(row(list, 0)).contains("乐器交流圈上线了"));
        assertEquals(View.VISIBLE, dot(list, 1));
        row(list, 1).performClick();
        Intent page = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("id"));
        assertEquals("sys", page.getStringExtra("type"));
        Host.waitFor(() -> dot(list, 1) == View.GONE);

        // A new centre shows the read state was kept: the second message has no dot, while the
        // first is still unread.
        RecyclerView again = list(open(), 1, 2);
        assertEquals(View.VISIBLE, dot(again, 0));
        assertEquals(View.GONE, dot(again, 1));
    }
}
