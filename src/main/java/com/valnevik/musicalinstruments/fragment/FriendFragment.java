/*
 * Shows a paged, pull-to-refresh feed of circle messages. From it the user can open a post, open a
 * poster's card, like or unlike a post, or publish a new one. Refresh and load-more both go
 * through findSpaceMsgByPage and share pageIndex and mDataList with the adapter; a refresh
 * replaces the rows and a load-more appends to them. EventBus events for a new post or a login
 * change reload page one, and a language change redraws the texts. Actions that need an account
 * send a logged-out user to the login screen first.
 */
package com.valnevik.musicalinstruments.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseFragment;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.friend.FriendDetailActivity;
import com.valnevik.musicalinstruments.activity.friend.ReleaseFriendActivity;
import com.valnevik.musicalinstruments.activity.mine.LoginActivity;
import com.valnevik.musicalinstruments.activity.mine.PersonalCardActivity;
import com.valnevik.musicalinstruments.adapter.recycler.CircleFriendsAdapter;
import com.valnevik.musicalinstruments.events.IsLoginEvent;
import com.valnevik.musicalinstruments.events.ReleaseFriendSuccessEvent;
import com.valnevik.musicalinstruments.events.ResetLanguageEvent;
import com.valnevik.musicalinstruments.net.msg.MsgDao;
import com.valnevik.musicalinstruments.net.msg.response.FindSpaceMsgBean;
import com.valnevik.musicalinstruments.net.reply.ReplyDao;
import com.valnevik.musicalinstruments.net.reply.request.HitMsgBody;
import com.valnevik.musicalinstruments.net.reply.response.HitMsgBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.ScreenUtils;
import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.TitleBarView;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 朋友圈
 */
public class FriendFragment extends MiBaseFragment {

    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    private CircleFriendsAdapter mAdapter;
    private List<FindSpaceMsgBean.BussDataBean> mDataList = new ArrayList<>();

    /**
     * One-based page number, reset to 1 on each refresh and moved forward by load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    public int setLayoutResID() {
        return R.layout.fragment_friend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // initData from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        initRecyclerView();
    }

    @Override
    public void initListener() {
        titleBar.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Publishing needs an account; without one the button opens the login screen
                // instead.
                if (AppUserData.getInstance().getIsLogin()) {
                    startActivity(ReleaseFriendActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * 设置RecyclerView
     */
    private void initRecyclerView() {
        // If the views are not bound, the list setup is skipped entirely.
        if (mXRecyclerView == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(linearLayoutManager);

        // Splits the screen width into three tile widths after taking off the x30 margin and the
        // x11 gap twice each. For example, 1080 px with x30 = 30 px and x11 = 11 px gives (1080 -
        // 60 - 22) / 3 = 332.66, which the int cast cuts to 332.
        float itemW = (ScreenUtils.getScreenWidth(mActivity) - getResources().getDimension(R.dimen.x30) * 2 - getResources().getDimension(R.dimen.x11) * 2) / 3;
        mAdapter = new CircleFriendsAdapter(mActivity, mDataList, (int) itemW);
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        //设置是否上拉加载
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadMoreData(false);
            }

            @Override
            public void onLoadMore() {
                // The index is advanced before the request and stepped back if the request fails.
                pageIndex = pageIndex + 1;
                loadMoreData(true);
            }
        });
        // The first load runs through refresh half a second after setup; that calls onRefresh,
        // which sets page 1 and replaces any rows on success.
        mXRecyclerView.postDelayed(() -> {
            if (mXRecyclerView != null) {
                mXRecyclerView.refresh();
            }
        }, 500);

        mAdapter.setOnItemClickListener(new CircleFriendsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Each message type maps to a detail screen type; any other type opens nothing.
                if (mDataList.get(postion).getMsgType().equals("USER")) {
                    FriendDetailActivity.startFriendDetailActivity(mActivity, "circle", mDataList.get(postion).getId());//type = circle
                } else if (mDataList.get(postion).getMsgType().equals("NOTES")) {
                    FriendDetailActivity.startFriendDetailActivity(mActivity, "practice", mDataList.get(postion).getId());//type = practice
                } else if (mDataList.get(postion).getMsgType().equals("ADMIN")) {
                    FriendDetailActivity.startFriendDetailActivity(mActivity, "backstage", mDataList.get(postion).getId());//type = backstage
                }
            }
        });

        // Java picks each setOnItemClickListener overload by the listener interface passed in.
        mAdapter.setOnItemClickListener(new CircleFriendsAdapter.OnItemBtnClickListener() {
            @Override
            public void onItemClick(View view, int position, String userId) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                startActivity(PersonalCardActivity.class, bundle);
            }
        });

        mAdapter.setOnItemClickListener(new CircleFriendsAdapter.OnItemBtnHitClickListener() {
            @Override
            public void onItemHitClick(View view, int position, FindSpaceMsgBean.BussDataBean bussDataBean) {
                doHitMsg(bussDataBean);
            }
        });

    }

    /**
     * 加载更多数据
     *
     * @param isLoadMore true 加载更多 false 刷新
     */
    private void loadMoreData(boolean isLoadMore) {
        // Both modes share one request; isLoadMore only decides whether rows are replaced or
        // appended and which loading indicator is stopped.
        findSpaceMsgByPage(isLoadMore);
    }

    /**
     * 网络请求完成状态的处理
     */
    private void completeNetRequest(boolean isLoadMore) {
        if (mXRecyclerView == null) {
            return;
        }
        // The indicator stops after 500 ms, and the view is checked again inside the callback
        // because the field may be cleared by then.
        if (isLoadMore) {
            new Handler().postDelayed(() -> {
                if (mXRecyclerView != null) {
                    mXRecyclerView.loadMoreComplete();
                }
            }, 500);
        } else {
            new Handler().postDelayed(() -> {
                if (mXRecyclerView != null) {
                    mXRecyclerView.refreshComplete();
                }
            }, 500);
        }
    }

    /**
     * 获取圈子消息 分页
     */
    private void findSpaceMsgByPage(boolean isLoadMore) {
        MsgDao.findSpaceMsgByPage(mActivity, pageIndex, pageSize, new RxNetCallback<FindSpaceMsgBean>() {

            @Override
            public void onSuccess(FindSpaceMsgBean msgBean) {
                // A response without data changes no rows but still stops the indicator.
                if (msgBean != null && msgBean.getBussData() != null) {
                    // Clearing only after a successful response keeps the old rows on screen when
                    // a refresh fails.
                    if (!isLoadMore) {
                        mDataList.clear();
                    }

                    mDataList.addAll(msgBean.getBussData());
                    mAdapter.notifyDataSetChanged();
                }
                completeNetRequest(isLoadMore);
            }

            @Override
            public void onError(ApiException e) {
                // A failed load-more steps pageIndex back, so the next one asks for the same
                // page again.
                if (isLoadMore) {
                    pageIndex--;
                }
                completeNetRequest(isLoadMore);
            }
        });
    }

    @Subscribe
    public void onReleaseFriendSuccessEvent(ReleaseFriendSuccessEvent event) {
        // Reloads page one directly rather than through refresh(), yet still replaces the rows and
        // calls refreshComplete.
        pageIndex = 1;
        findSpaceMsgByPage(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mDataList.clear();
    }

    /**
     * 做 点赞 / 取消赞 函数
     */
    private void doHitMsg(FindSpaceMsgBean.BussDataBean bussDataBean) {
        // A logged-out tap goes straight to login and sends no request.
        if (!AppUserData.getInstance().getIsLogin()) {//判断是否登录
            startActivity(LoginActivity.class);
            return;
        }
        HitMsgBody body = new HitMsgBody();
        body.setInfoId(bussDataBean.getId());
        body.setInfoType("MSG");

        ReplyDao.hitMsg(mActivity, body, new RxNetCallback<HitMsgBean>() {

            @Override
            public void onSuccess(HitMsgBean hitMsgBean) {
                // On success the local flag and count are flipped without reloading the page;
                // isHti "y" with count "5" becomes "n" and "4".
                if (bussDataBean.getIsHti().equals("y")) {
                    bussDataBean.setIsHti("n");
                    bussDataBean.setHtiCount((Integer.parseInt(bussDataBean.getHtiCount()) - 1) + "");
                } else {
                    bussDataBean.setIsHti("y");
                    bussDataBean.setHtiCount((Integer.parseInt(bussDataBean.getHtiCount()) + 1) + "");
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }


    @Subscribe
    public void onIsLogin(IsLoginEvent isLoginEvent) {
        // Reloads page one whatever the flag's value, so both logging in and logging out refresh
        // the feed.
        pageIndex = 1;
        findSpaceMsgByPage(false);
    }


    @Subscribe
    public void onResetLanguageEvent(ResetLanguageEvent resetLanguageEvent) {
        // Texts are read again from resources so they follow the new language, and the list is
        // redrawn.
        titleBar.setCenterText(getString(R.string.main_circle_friends));
        titleBar.setRightText(getString(R.string.main_release));
        mAdapter.notifyDataSetChanged();
    }
}
