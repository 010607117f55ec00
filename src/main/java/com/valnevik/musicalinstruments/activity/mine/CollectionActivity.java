/*
 * Shows the signed-in user's collected items in a paged XRecyclerView with pull-to-refresh and
 * load-more, opens an item's detail on tap, and removes an item through its delete button.
 * initData builds the list, and 500 ms later it triggers a refresh. Refresh and load-more both go
 * through findUserEnshrineByPage. Its callback fills mDataList, the list the adapter also reads,
 * and then completeNetRequest stops the matching spinner. The fields pageIndex, mDataList and
 * myPosition are shared between the listeners and the network callbacks, so they must stay
 * consistent across requests.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.index.DetailActivity;
import com.valnevik.musicalinstruments.adapter.recycler.CollectionAdapter;
import com.valnevik.musicalinstruments.net.information.InformationDao;
import com.valnevik.musicalinstruments.net.information.response.FindUserEnshrineBean;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.ToastUtil;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectionActivity extends MiBaseActivity {
    /**
     * Assigned by CollectionActivity_ViewBinding and set back to null on unbind, which is why the
     * delayed callbacks check it before use.
     */
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;

    private CollectionAdapter mAdapter;
    /**
     * The same instance is passed to CollectionAdapter at construction. Rows change only by
     * mutating this list and calling notifyDataSetChanged, so the field must never be reassigned.
     */
    private List<FindUserEnshrineBean.BussDataBean> mDataList = new ArrayList<>();

    /**
     * A 1-based page number sent with each request. Refresh resets it to 1, load-more raises it
     * first, and an empty page lowers it again. For example, after pages 1 and 2 it is 2;
     * load-more asks for 3, and an empty reply sets it back to 2, so the next load-more asks for 3
     * again.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * The row index waiting for a delete response, with -1 meaning none. It is set in the
     * delete-click listener and read and reset in doCollection's success callback, because that
     * callback does not receive the position.
     */
    private int myPosition = -1;


    @Override
    public int setLayoutResID() {
        return R.layout.mine_activity_collection;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();

    }

    private void initRecyclerView() {
        // The view can be null if binding has not run, so nothing is built in that case.
        if(mXRecyclerView == null){
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mXRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is built around mDataList itself, so later additions and removals show up
        // after notifyDataSetChanged.
        mAdapter = new CollectionAdapter(mContext, mDataList);
        mXRecyclerView.setAdapter(mAdapter);

        mXRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // Refresh restarts from page 1 and passes false, which makes the success callback
                // clear the list before adding the new page.
                pageIndex = 1;
                loadMoreData(false);
            }

            @Override
            public void onLoadMore() {//上拉加载更多
                // pageIndex is raised before the request, so the call asks for the page after the
                // last one loaded.
                pageIndex++;
                loadMoreData(true);
            }
        });
        // The first load: refresh() runs the LoadingListener registered above, which goes through
        // onRefresh and requests page 1. The null check covers a view that is unbound before the
        // 500 ms pass.
        mXRecyclerView.postDelayed(() -> {
            if (mXRecyclerView != null) {
                mXRecyclerView.refresh();
            }
        }, 500);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row whose getInfo() is null has no detail to open, so it shows the
                // deleted-content toast instead.
                if(mDataList.size() > 0){
                    if(mDataList.get(position).getInfo() == null){
                        ToastUtil.showShortToast("该内容已被删除");
                        return;
                    }
                }
                Bundle bundle = new Bundle();
                // DetailActivity receives the item's info id under the key "id".
                bundle.putString("id", mDataList.get(position).getInfo().getId());
                startActivity(DetailActivity.class, bundle);
            }
        });

        mAdapter.setOnItemDeleteClickListener(new CollectionAdapter.OnItemBtnClickListener() {
            @Override
            public void onItemDeleteClick(View view, int position) {
                // Deleting needs a non-empty info id. The position is stored first so that the
                // success callback knows which row to remove.
                if(mDataList.size() > 0 && !TextUtils.isEmpty(mDataList.get(position).getInfoId())){
                    myPosition = position;
                    doCollection(mDataList.get(position).getInfoId());
                }else {
                    ToastUtil.showShortToast("该内容已被删除");
                }
            }
        });

    }

    @Override
    public void initListener() {

    }

    /**
     * 数据加载
     * @param loadMore
     */
    private void loadMoreData(boolean loadMore){
        findUserEnshrineByPage(loadMore);
    }


    /**
     * Ends the state that was started, loadMoreComplete for load-more and refreshComplete for
     * refresh, after a 500 ms delay. The success and error paths both call it, so the spinner
     * stops either way.
     */
    private void completeNetRequest(boolean loadMore){
        if(mXRecyclerView == null){
            return;
        }
        if(loadMore){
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

    private void findUserEnshrineByPage(boolean isLoadMore) {
        InformationDao.findUserEnshrineByPage(mContext, pageIndex, pageSize, new RxNetCallback<FindUserEnshrineBean>() {
            @Override
            public void onSuccess(FindUserEnshrineBean bean) {
                if (bean != null) {
                    if (bean.getBussData() != null) {
                        // A refresh replaces the whole list, while load-more appends to it.
                        if (!isLoadMore) {
                            mDataList.clear();
                        }
                        // An empty page undoes the increment made in onLoadMore, so the same page
                        // number is requested next time.
                        if (bean.getBussData().size() <= 0) {
                            pageIndex--;
                        }
                        mDataList.addAll(bean.getBussData());
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // This also runs when the bean or its data is null, so the spinner still stops.
                completeNetRequest(isLoadMore);
            }
            @Override
            public void onError(ApiException e) {
                completeNetRequest(isLoadMore);
            }
        });
    }

    /**
     * 取消收藏
     */
    private void doCollection(String id){
        InformationDao.enshirneInfoById(mContext, id, new RxNetCallback<CommonNetBean>() {
            @Override
            public void onSuccess(CommonNetBean data) {
                // After the server confirms, the row at the stored position is removed and the
                // view redrawn, then myPosition goes back to -1.
                if(myPosition != -1){
                    if(mDataList.size() > 0){
                        mDataList.remove(myPosition);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                myPosition = -1;
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is closed and the shared list cleared when the screen is destroyed.
        if(mAdapter != null){
            mAdapter.closeAdapter();
        }
        mDataList.clear();
    }
}
