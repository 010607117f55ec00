/*
 * Robolectric tests of the "my releases" screen. It has a tab for each listing kind, filled by
 * ReleaseOthersFragment, and a circle-post tab, filled by ReleaseFriendFragment. setUp seeds three
 * listings on the host. The helpers find a tab's fragment, poll its texts while moving the clock,
 * locate a row by its text, and click a button in it. confirm accepts the delete dialog. Other
 * helpers seed circle posts through MsgDao and drive load-more by scrolling. The tests check
 * editing, deleting, that other users' listings stay hidden, and that a failed load-more page is
 * fetched again.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.valnevik.musicalinstruments.Host;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.release.ReleaseActivity;
import com.valnevik.musicalinstruments.fragment.mine.ReleaseFriendFragment;
import com.valnevik.musicalinstruments.fragment.mine.ReleaseOthersFragment;
import com.valnevik.musicalinstruments.net.information.InformationDao;
import com.valnevik.musicalinstruments.net.information.KindsAllData;
import com.valnevik.musicalinstruments.net.information.response.FindInfoByUserBean;
import com.valnevik.musicalinstruments.net.msg.MsgDao;
import com.valnevik.musicalinstruments.net.msg.requset.SaveSpaceMsgBody;
import com.valnevik.musicalinstruments.net.user.AppUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: my releases: a listing edited or deleted, a circle post deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyReleaseActivityTest {

    /**
     * The screen built by the latest open, read by every helper.
     */
    private MyReleaseActivity activity;

    @Before
    public void setUp() {
        Host.fresh();
        // Clears the kinds held by the singleton so no test starts with kinds cached by an earlier
        // one.
        KindsAllData.getInstance().setDataBean(null);
        String userId = Host.logIn("13800000001").get("userId").getAsString();
        // Three listings of kind "1": two owned by the logged-in user and one owned by "seed2",
        // which must not be shown.
        Host.server().seed("listings", "[" + PersonalCardActivityTest.listing("A1", userId, "1", "我的二手长笛") + ","
                + PersonalCardActivityTest.listing("A2", userId, "1", "我的谱架") + ","
                + PersonalCardActivityTest.listing("A3", "seed2", "1", "别人的钢琴") + "]");
    }

    private void open() {
        activity = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
    }

    /** The texts of the tab, none while it isn't made yet. */
    private List<String> texts(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // There may be one listing fragment per kind, so only the one whose infoKindsId
            // argument is "1" counts; any other type matches its first instance.
            if (type.isInstance(f) && (type != ReleaseOthersFragment.class || "1".equals(f.getArguments().getString("infoKindsId")))) {
                return Host.texts(f.getView());
            }
        }
        return java.util.Collections.emptyList();
    }

    private void waitFor(final Class<? extends Fragment> type, final String text, final boolean shown) {
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Moves the clock 100 ms on each poll, and ends when the text's presence equals
                // shown.
                Host.advance(100);
                return texts(type).contains(text) == shown;
            }
        });
    }

    /** The list row showing the text. */
    private static View row(View view, String text) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (Host.texts(child).contains(text)) {
                    // Descends into the first child holding the text and stops at the child whose
                    // parent is a RecyclerView, which is the list row.
                    return child.getParent() instanceof android.support.v7.widget.RecyclerView ? child : row(child, text);
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    private void tap(String text, int button) {
        row(activity.getWindow().getDecorView(), text).findViewById(button).performClick();
    }

    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's second text must be the delete prompt before its confirm button is clicked.
        assertEquals(activity.getString(R.string.mine_release_information_is_deleted),
                Host.texts(dialog.getWindow().getDecorView()).get(1));
        for (View v : dialog.getWindow().getDecorView().getTouchables()) {
            if (Host.texts(v).contains(activity.getString(R.string.determine))) {
                v.performClick();
            }
        }
    }

    @Test
    public void aListingIsEditedOrDeletedAndOthersAreNotShown() {
        open();
        waitFor(ReleaseOthersFragment.class, "我的二手长笛", true);
        assertTrue(texts(ReleaseOthersFragment.class).contains("我的谱架"));
        assertFalse(texts(ReleaseOthersFragment.class).contains("别人的钢琴"));

        tap("我的二手长笛", R.id.tvItemEdit);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReleaseActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the row's bean, serialized under "msgInfo", with id A1.
        assertEquals("A1", ((FindInfoByUserBean.BussDataBean) edit.getSerializableExtra("msgInfo")).getId());

        tap("我的二手长笛", R.id.tvItemDelete);
        confirm();
        waitFor(ReleaseOthersFragment.class, "我的二手长笛", false);
        assertTrue(texts(ReleaseOthersFragment.class).contains("我的谱架"));
        // Reopening loads from the host, so the deletion must have reached the server.
        open();
        waitFor(ReleaseOthersFragment.class, "我的谱架", true);
        assertFalse(texts(ReleaseOthersFragment.class).contains("我的二手长笛"));
    }

    @Test
    public void aListingGoneFromTheServerStaysListedWithTheServersMessage() {
        open();
        waitFor(ReleaseOthersFragment.class, "我的二手长笛", true);
        final boolean[] deleted = new boolean[1];
        // Deletes A1 on the host behind the screen's back, so the row shown is now stale.
        InformationDao.deleteInformationById(activity, "A1", new RxNetCallback<CommonNetBean>() {
            @Override
            public void onSuccess(CommonNetBean bean) {
                deleted[0] = true;
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return deleted[0];
            }
        });
        tap("我的二手长笛", R.id.tvItemDelete);
        confirm();
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "信息不存在".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The failed delete keeps the row in the list.
        assertTrue(texts(ReleaseOthersFragment.class).contains("我的二手长笛"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        StringBuilder seed = new StringBuilder("[");
        // 21 listings, so the first page holds 20 and one is left for load-more.
        for (int i = 1; i <= 21; i++) {
            seed.append(i > 1 ? "," : "").append(PersonalCardActivityTest.listing("B" + i, AppUserData.getInstance().getUserBean().getUserId(), "1", "长笛" + i));
        }
        Host.server().seed("listings", seed + "]");
        open();
        Host.waitFor(() -> {
            Host.advance(100);
            return list() != null && list().getAdapter().getItemCount() == 20;
        });
        // The sleep and the clock advance let the first load settle before the host is told to
        // fail the next listing request once.
        Thread.sleep(500);
        Host.advance(600);
        Host.server().failNext("app/information/findInfoByUser", 1);
        // Reaching 21 rows needs a later request to return the one listing that the failed page
        // left out.
        loadMoreUntil(list(), 21);
    }

    /** Scrolls the list to its end until it holds count rows (the first load-more fails). */
    private static void loadMoreUntil(final RecyclerView list, final int count) {
        Host.waitFor(() -> {
            // Each poll moves the clock, scrolls to position 19 (the last row of a 20-row page),
            // then reports an idle scroll state so the list asks for more.
            Host.advance(600);
            list.scrollToPosition(19);
            Host.advance(20);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return list.getAdapter().getItemCount() == count;
        });
    }

    /** The list of the first kind's tab, null while it isn't made yet. */
    private RecyclerView list() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Null until the kind-"1" fragment exists and has a view.
            if (f instanceof ReleaseOthersFragment && "1".equals(f.getArguments().getString("infoKindsId")) && f.getView() != null) {
                return f.getView().findViewById(R.id.xRecyclerView);
            }
        }
        return null;
    }

    /** A circle post by the logged-in user, sent as the publish screen sends it. */
    static void post(String content) {
        SaveSpaceMsgBody body = new SaveSpaceMsgBody();
        body.setMsgContent(content);
        // A one-slot array lets the anonymous callback set the flag that the wait reads.
        final boolean[] saved = new boolean[1];
        MsgDao.saveSpaceMsg(RuntimeEnvironment.getApplication(), body, new RxNetCallback<CommonNetBean>() {
            @Override
            public void onSuccess(CommonNetBean bean) {
                saved[0] = true;
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved[0];
            }
        });
    }

    @Test
    public void aCirclePostIsDeleted() {
        post("今天练了两小时长笛");
        post("下午去琴行试了新长笛");
        open();
        waitFor(ReleaseFriendFragment.class, "今天练了两小时长笛", true);
        tap("今天练了两小时长笛", R.id.tvItemDelete);
        confirm();
        waitFor(ReleaseFriendFragment.class, "今天练了两小时长笛", false);
        open();
        waitFor(ReleaseFriendFragment.class, "下午去琴行试了新长笛", true);
        assertFalse(texts(ReleaseFriendFragment.class).contains("今天练了两小时长笛"));
    }

    @Test
    public void aFailedLoadMoreOfPostsAsksForTheSamePageAgain() {
        // Posts numbered 0 to 20 make 21, one more than a first page of 20.
        for (int i = 0; i <= 20; i++) {
            post("练琴第" + i + "天");
        }
        open();
        waitFor(ReleaseFriendFragment.class, "练琴第20天", true);
        RecyclerView posts = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the list of the last ReleaseFriendFragment found among the fragments.
            posts = f instanceof ReleaseFriendFragment ? f.getView().findViewById(R.id.xRecyclerView) : posts;
        }
        Host.server().failNext("app/msg/findSpaceMsgByUser", 1);
        loadMoreUntil(posts, 21);
    }
}
