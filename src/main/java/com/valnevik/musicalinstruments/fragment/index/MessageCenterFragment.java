/*
 * Shows a paged list of notifications in an XRecyclerView, either user messages (type 0) or system
 * notices (any other type). initData reads the type from the arguments and builds the list.
 * Pull-to-refresh and load-more both go through loadMoreData to findUserNotify, which picks the
 * endpoint by type. Both paths share mDataList and pageIndex: a refresh resets to page 1 and
 * replaces the list, while load-more advances the page and appends. Tapping an item marks it read
 * if it is unread and opens a screen chosen by its notice type. onDestroyView releases the adapter
 * and empties the list.
 */
package com.valnevik.musicalinstruments.fragment.index;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseFragment;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.WebActivity;
import com.valnevik.musicalinstruments.activity.friend.FriendDetailActivity;
import com.valnevik.musicalinstruments.activity.index.DetailActivity;
import com.valnevik.musicalinstruments.activity.mine.AuthenticationActivity;
import com.valnevik.musicalinstruments.adapter.recycler.MessageCenterAdapter;
import com.valnevik.musicalinstruments.events.RefreshMessageCountEvent;
import com.valnevik.musicalinstruments.net.notify.NotifyDao;
import com.valnevik.musicalinstruments.net.notify.response.FindUserNotifyBean;
import com.valnevik.musicalinstruments.net.notify.response.ReadSystemNotifyBean;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息通知
 */

public class MessageCenterFragment extends MiBaseFragment{

    /**
     * Set by the view-binding class. If it is still null, initRecyclerView returns early, leaving
     * no adapter, listeners or loading.
     */
    @BindView(R.id.xRecyclerView)XRecyclerView mXRecyclerView;

    private MessageCenterAdapter mAdapter;
    /**
     * The adapter gets this same list instance, so the list view is updated by clearing or
     * appending here and then calling notifyDataSetChanged.
     */
    private List<FindUserNotifyBean.BussDataBean> mDataList = new ArrayList<>();
    /**
     * Page number, starting at 1, sent with each request. The loading listener moves it, and an
     * empty or failed page winds it back.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * 0 selects user messages and their read endpoint; any other value selects system notices. It
     * is also handed to the adapter.
     */
    private int type;//消息或是告知

    @Override
    public void initData(Bundle bundle) {
        // getArguments() must not be null here; a missing "type" gives 0.
        type = getArguments().getInt("type",0);
        initRecyclerView();
    }

    private void initRecyclerView(){
        if(mXRecyclerView == null){
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//列表方式显示
        mXRecyclerView.setLayoutManager(manager);
        mAdapter = new MessageCenterAdapter(mDataList,type);
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);//刷新时Item转圈的样式
        mXRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);//底部加载时的样式
        mXRecyclerView.setLoadingMoreEnabled(true);//设置是否分页加载true或fasle

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadMoreData(false);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadMoreData(true);
            }
        });

        // The first load is started by calling refresh() after 500 ms rather than by fetching
        // directly, so onRefresh sets page 1 and the header spinner runs. The null check covers a
        // view unbound during the delay.
        mXRecyclerView.postDelayed(() -> {
            if (mXRecyclerView != null) {
                mXRecyclerView.refresh();
            }
        }, 500);

        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // equals is called on the value, so getIsRead() must not be null. readNotify runs
                // alongside the navigation below, and the item turns "y" only when the server
                // replies.
                if(mDataList.get(position).getIsRead().equals("n")){
                    readNotify(position);
                }

                Bundle bundle = new Bundle();
                // Messages route by notice type: INFOREPLY and INFOHTI open the detail screen with
                // otherId, the MSG pair opens the friend detail as "circle", the NOTES pair opens
                // it as "practice", and AUDIT opens authentication. Any other type opens nothing.
                if(type == 0){//展示的内容为消息
                    if(mDataList.get(position).getNoticeType().equals("INFOREPLY") || mDataList.get(position).getNoticeType().equals("INFOHTI")){//点击条目后下一级的内容
                        bundle.putString("id",mDataList.get(position).getOtherId());
                        startActivity(DetailActivity.class,bundle);//买卖详情页
                    }else if(mDataList.get(position).getNoticeType().equals("MSGREPLY") || mDataList.get(position).getNoticeType().equals("MSGHTI")){//圈子动态
                        FriendDetailActivity.startFriendDetailActivity(mActivity, "circle", mDataList.get(position).getOtherId());
                    }else if(mDataList.get(position).getNoticeType().equals("NOTESREPLY") || mDataList.get(position).getNoticeType().equals("NOTESHTI")){
                        FriendDetailActivity.startFriendDetailActivity(mActivity,"practice",mDataList.get(position).getOtherId());
                    }else if(mDataList.get(position).getNoticeType().equals("AUDIT")){//用户认证审核页面
                        startActivity(AuthenticationActivity.class);
                    }

                }else{//告知
                    // A system notice is opened in the web screen with its own id, not otherId,
                    // and the "sys" type.
                    bundle.putString("id",mDataList.get(position).getId());
                    bundle.putString("type","sys");
                    startActivity(WebActivity.class,bundle);
                }
            }
        });

    }

    /**
     * 加载更多数据或者刷新
     * @param isLoadMore
     */
    private void loadMoreData(boolean isLoadMore){
        // The flag only tells the callbacks whether to append or replace the list.
        findUserNotify(isLoadMore);
    }

    /**
     * 请求完成后结束刷新或加载更多
     * @param isLoadMore
     */
    private void completeNetRequest(boolean isLoadMore){
        // The spinner is stopped 500 ms after the reply through a new Handler on the calling
        // thread's looper. The checks inside the posted runnables cover a view unbound during that
        // delay.
        if(mXRecyclerView == null){
            return;
        }
        // XRecyclerView has separate finish calls for load-more and refresh, so the flag picks the
        // one matching the request.
        if(isLoadMore){
            new Handler().postDelayed(() -> {
                if(mXRecyclerView != null){
                    mXRecyclerView.loadMoreComplete();
                }
            }, 500);
        }else{
            new Handler().postDelayed(() -> {
                if(mXRecyclerView != null){
                    mXRecyclerView.refreshComplete();
                }
            }, 500);
        }
    }

    /**
     * 获取消息通知
     * @param isLoadMore
     */
    private void findUserNotify(boolean isLoadMore){
        if(type == 0){//获取的是消息通知
            NotifyDao.findUserNotify(mActivity, pageIndex, pageSize, new RxNetCallback<FindUserNotifyBean>() {
                @Override
                public void onSuccess(FindUserNotifyBean bean) {
                    // A null bean leaves the list unchanged, but the spinner is still stopped
                    // below. getBussData() must not be null, since size() is called on it.
                    if(bean != null){
                        if(!isLoadMore){
                            mDataList.clear();
                        }
                        // An empty page steps pageIndex back, so the next load-more asks for the
                        // same page. For example, if page 3 comes back empty, pageIndex returns to
                        // 2 and the next scroll requests 3 again.
                        if(bean.getBussData().size() <= 0){
                            pageIndex--;
                        }
                        mDataList.addAll(bean.getBussData());
                        mAdapter.notifyDataSetChanged();
                    }
                    // Runs whether or not anything was added, so the spinner always ends on
                    // success.
                    completeNetRequest(isLoadMore);
                }

                @Override
                public void onError(ApiException e) {
                    // A failed load-more undoes the increment, so the next one asks for that
                    // page again.
                    if(isLoadMore){
                        pageIndex--;
                    }
                    completeNetRequest(isLoadMore);
                }
            });
        }else{//系统告知
            // Same handling as the message branch, against the system-notice endpoint with the
            // same response type.
            NotifyDao.findSystemNotifyByPage(mActivity, pageIndex, pageSize, new RxNetCallback<FindUserNotifyBean>() {
                @Override
                public void onSuccess(FindUserNotifyBean bean) {
                    if(bean != null){
                        if(!isLoadMore){
                            mDataList.clear();
                        }
                        if(bean.getBussData().size() <= 0){
                            pageIndex--;
                        }
                        mDataList.addAll(bean.getBussData());
                        mAdapter.notifyDataSetChanged();
                    }

                    completeNetRequest(isLoadMore);
                }

                @Override
                public void onError(ApiException e) {
                    // A failed load-more undoes the increment, so the next one asks for that
                    // page again.
                    if(isLoadMore){
                        pageIndex--;
                    }
                    completeNetRequest(isLoadMore);
                }
            });
        }
    }

    /**
     * 标识此条数据已经阅读
     * @param position
     */
    private void readNotify(int position){
        // The item is taken now, since the list may be refreshed before the reply comes.
        final FindUserNotifyBean.BussDataBean item = mDataList.get(position);
        // The read endpoint is chosen by type. On success the captured item is set to "y", the
        // list is redrawn, and a RefreshMessageCountEvent is posted on the default EventBus.
        // Errors are ignored, so the item stays unread.
        if(type == 0){//阅读的是消息通向页面的内容
            // The id is read from the list at call time, from the same position as the captured
            // item.
            NotifyDao.readNotify(mActivity, mDataList.get(position).getId(), new RxNetCallback<CommonNetBean>() {
                @Override
                public void onSuccess(CommonNetBean bean) {
                    if(bean != null){
                        item.setIsRead("y");
                        mAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new RefreshMessageCountEvent());
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }else{
            // System notices use readSystemNotify, whose reply type differs but is handled the
            // same way.
            NotifyDao.readSystemNotify(mActivity, mDataList.get(position).getId(), new RxNetCallback<ReadSystemNotifyBean>() {
                @Override
                public void onSuccess(ReadSystemNotifyBean bean) {
                    if(bean != null){
                        item.setIsRead("y");
                        mAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new RefreshMessageCountEvent());
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }


    }

    @Override
    public void initListener() {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.index_fragment_message_center;
    }

    /**
     * The list field outlives the view, so it is emptied here and a recreated view starts from an
     * empty list. The adapter is released only if initRecyclerView built one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mAdapter != null){
            mAdapter.closeAdapter();
        }
        mDataList.clear();
    }
}
