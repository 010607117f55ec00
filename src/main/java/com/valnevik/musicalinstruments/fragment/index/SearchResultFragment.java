/*
 * Shows paged buy-and-sell search results for one kind of item in an XRecyclerView. initData
 * registers with EventBus, builds the query body from the infoKindsId argument and the stored city
 * code, and sets up the list. Nothing is fetched during setup. Loading starts on a pull, a scroll
 * to the end, or a SearchInformationEvent, which sets the search text and reloads page 1. All of
 * these go through getFindInformationByPageSell and share dataList and pageIndex. Tapping a row
 * opens its detail, a button in a row opens the poster's card, and onDestroy unregisters and
 * releases state.
 */
package com.valnevik.musicalinstruments.fragment.index;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseFragment;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.index.DetailActivity;
import com.valnevik.musicalinstruments.activity.mine.PersonalCardActivity;
import com.valnevik.musicalinstruments.adapter.recycler.IndexBuySellAdapter;
import com.valnevik.musicalinstruments.adapter.recycler.SearchResultAdapter;
import com.valnevik.musicalinstruments.events.SearchInformationEvent;
import com.valnevik.musicalinstruments.net.information.InformationDao;
import com.valnevik.musicalinstruments.net.information.requset.FindInformationByPageBody;
import com.valnevik.musicalinstruments.net.information.response.FindInfoByUserBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索结果
 */

public class SearchResultFragment extends MiBaseFragment{

    @BindView(R.id.xRecyclerView)XRecyclerView mXRecyclerView;
    /**
     * Category id from the arguments, stored in informationBody and sent with every page request.
     */
    private String infoKindsId;//种类id

    private SearchResultAdapter mAdapter;
    private List<FindInfoByUserBean.BussDataBean> dataList = new ArrayList<>();//买卖需要展示的内容
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Holds the filters for each request: kind, optional city and the latest search text. Events
     * change it in place, so later pages keep the same search.
     */
    private FindInformationByPageBody informationBody;//查询买卖信息等等的实体

    private int myPosition = 0;//当前页面处在第几个

    @Override
    public void initData(Bundle bundle) {
        // The guard avoids a second registration of this instance, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        myPosition = getArguments().getInt("myPosition",0);

        infoKindsId = getArguments().getString("infoKindsId");
        informationBody = new FindInformationByPageBody();
        informationBody.setInfoKindsId(infoKindsId);

        // The city is set only when a code is stored, so an empty code leaves the city filter
        // unset.
        if(!TextUtils.isEmpty(AppUserData.getInstance().getCityCode())){//把定位位置传给后台
            informationBody.setCity(AppUserData.getInstance().getCityCode());
        }

        initRecyclerView();
    }

    private void initRecyclerView(){
        if(mXRecyclerView == null){
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//列表方式显示
        mXRecyclerView.setLayoutManager(manager);
        // The adapter shares dataList, so changes to the list show after notifyDataSetChanged.
        mAdapter = new SearchResultAdapter(mActivity,dataList);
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

        // Tapping a row opens the detail screen with that row's id.
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id",dataList.get(position).getId());
                startActivity(DetailActivity.class,bundle);
            }
        });

        // An overload of setOnItemClickListener registers the button listener. It receives the
        // row's userId, which is passed on to the personal card screen.
        mAdapter.setOnItemClickListener(new IndexBuySellAdapter.OnItemBtnClickListener() {
            @Override
            public void onItemClick(View view, int position, String userId) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                startActivity(PersonalCardActivity.class,bundle);//个人名片链接页
            }
        });

    }

    /**
     * 刷新数据
     */
    private void loadMoreData(boolean isLoadMore){
        getFindInformationByPageSell(isLoadMore);
    }

    /**
     * 结束刷新动画
     * @param isLoadMore
     */
    private void completeNetRequest(boolean isLoadMore){
        // Stops the spinner 500 ms after the reply, with null checks for a view unbound in the
        // meantime. The flag picks the finish call that matches the request.
        if(mXRecyclerView == null){
            return;
        }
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
     * 分页查询买卖信息
     * @param isLoadMore
     */
    private void getFindInformationByPageSell(boolean isLoadMore){
        InformationDao.findInformationByPage(mActivity,informationBody, pageIndex, pageSize, new RxNetCallback<FindInfoByUserBean>() {
            @Override
            public void onSuccess(FindInfoByUserBean bean) {
                // Both the bean and its list are checked, so a reply without data leaves the list
                // unchanged. The spinner is still stopped below.
                if(bean != null && bean.getBussData() != null){
                    if(!isLoadMore){
                        dataList.clear();
                    }
                    // For example, if a load-more to page 2 returns nothing, pageIndex goes back
                    // to 1 and the next scroll asks for page 2 again.
                    if(bean.getBussData().size() == 0){
                        pageIndex--;
                    }
                    dataList.addAll(bean.getBussData());
                    mAdapter.notifyDataSetChanged();
                }

                completeNetRequest(isLoadMore);
            }

            @Override
            public void onError(ApiException e) {
                // A failed load-more asks for the same page next time.
                if(isLoadMore){
                    pageIndex--;
                }
                completeNetRequest(isLoadMore);
            }
        });
    }

    /**
     * 搜索的时候，接受此消息
     * @param event
     */
    @Subscribe
    public void onEvent(SearchInformationEvent event) {
        // A new search empties the list at once and stores the text in informationBody, so later
        // load-more pages keep it. It then fetches page 1 directly as a refresh, with no refresh()
        // call on the view.
        if (event != null) {
            dataList.clear();
            mAdapter.notifyDataSetChanged();
            informationBody.setSearchContent(event.getSearchContent());
            pageIndex = 1;
            getFindInformationByPageSell(false);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int setLayoutResID() {
        return R.layout.mine_fragment_friend_others;
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events from reaching the fragment once it is gone. The adapter is
        // released, the query body is dropped and the list is emptied.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(mAdapter != null){
            mAdapter.closeAdapter();
        }

        if(informationBody != null){
            informationBody = null;
        }

        dataList.clear();
    }
}
