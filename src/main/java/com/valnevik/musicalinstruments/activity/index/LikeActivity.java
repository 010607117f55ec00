/*
 * Shows, in a vertical list, the entries handed over in the starting Intent, and opens a person's
 * card page when one is tapped. initData copies the entries from whichever of two Serializable
 * extras is present into dataList. initRecyclerView then gives that same list to the adapter, and
 * the click handler reads from it too. Pull-to-refresh and load-more are both switched off, so the
 * list shows only what arrived in the Intent. onDestroy empties the list and closes the adapter.
 */
package com.valnevik.musicalinstruments.activity.index;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.mine.PersonalCardActivity;
import com.valnevik.musicalinstruments.adapter.recycler.LikeListAdapter;
import com.valnevik.musicalinstruments.net.information.response.FindInformationByIdBean;
import com.valnevik.musicalinstruments.net.information.response.HtiListBean;
import com.valnevik.musicalinstruments.net.msg.response.FindSpaceMsgByIdBean;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LikeActivity extends MiBaseActivity {

    /**
     * Filled by the view binding. initRecyclerView and completeNetRequest both return early while
     * it is null.
     */
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    /**
     * 列表适配器
     */
    private LikeListAdapter mAdapter;

    /**
     * 数据源
     */
    private List<HtiListBean> dataList = new ArrayList<>();

    @Override
    public int setLayoutResID() {
        return R.layout.index_activity_like;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        /**
         *获取上个页面传递过来的数据
         */
        if (getIntent().getSerializableExtra("hitList") != null) {
            // "hitList" is checked first, so when both extras are present only its entries are
            // shown. The cast requires the extra to be exactly this bean type.
            FindInformationByIdBean.BussDataBean bussDataBean = (FindInformationByIdBean.BussDataBean) getIntent().getSerializableExtra("hitList");
            dataList.addAll(bussDataBean.getHtiList());
        } else if (getIntent().getSerializableExtra("spaceHitList") != null) {
            // The second extra gets the same handling, but carries a different bean type that has
            // the same getHtiList accessor.
            FindSpaceMsgByIdBean.BussDataBean bussDataBean = (FindSpaceMsgByIdBean.BussDataBean) getIntent().getSerializableExtra("spaceHitList");
            dataList.addAll(bussDataBean.getHtiList());
        }
        // 初始化列表
        initRecyclerView();
    }

    // 初始化列表
    private void initRecyclerView() {
        if (mXRecyclerView == null) {
            return;
        }
        // 设置列表布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new LikeListAdapter(dataList);
        mXRecyclerView.setAdapter(mAdapter);
        // 设置下拉刷新和上拉加载更多的样式
        mXRecyclerView.setPullRefreshEnabled(false);
        // With nested scrolling off, the list does not share its scroll with an enclosing
        // scrolling parent.
        mXRecyclerView.setNestedScrollingEnabled(false);
        mXRecyclerView.setFocusableInTouchMode(false);
        mXRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreEnabled(false);
        // Refresh maps to loadMoreData(false) and load-more maps to loadMoreData(true). Since both
        // gestures are disabled above, this listener only fires if those settings are turned back
        // on.
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadMoreData(false);
            }

            @Override
            public void onLoadMore() {
                loadMoreData(true);
            }
        });
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 跳转至个人名片页面
                Bundle bundle = new Bundle();
                // The tapped position is used directly as an index into dataList, and that entry's
                // user id is passed to the card page under the key "userId".
                bundle.putString("userId", dataList.get(position).getUserId());
                startActivity(PersonalCardActivity.class, bundle);
            }
        });
    }

    /**
     * isLoadMore tells a load-more request (true) from a refresh (false) and is passed through
     * unchanged.
     */
    private void loadMoreData(boolean isLoadMore) {
        getBuySell(isLoadMore);
    }

    private void completeNetRequest(boolean isLoadMore) {
        if (mXRecyclerView == null) {
            return;
        }
        // 刷新完成
        if (isLoadMore) {
            // Completion is posted 500 ms later on a new Handler. The view is checked again inside
            // the runnable because the activity may have been destroyed and unbound in that time.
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

    private void getBuySell(boolean isLoadMore) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is cleared after super.onDestroy(). The adapter is closed only if
        // initRecyclerView got far enough to create it.
        dataList.clear();
        if (mAdapter != null) {
            mAdapter.closeAdapter();
        }
    }

    @Override
    public void initListener() {

    }
}
