/*
 * Shows a paged list of listings for one first-level kind and, if given, one second-level kind,
 * fetched through InformationDao.findInformationByPage with a FindInformationByPageBody filter.
 * initData reads the fragment arguments, builds the filter and loads page 1. Later pages come from
 * the list's scroll listener or a NestedScrollToBottomEvent. EventBus events change the filter
 * (music kinds, city) and reload page 1 into dataList, which the adapter is built over and
 * notified about after each change. initData registers on EventBus and onDestroy unregisters.
 */
package com.valnevik.musicalinstruments.fragment.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseFragment;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.index.DetailActivity;
import com.valnevik.musicalinstruments.activity.mine.PersonalCardActivity;
import com.valnevik.musicalinstruments.adapter.recycler.IndexBuySellAdapter;
import com.valnevik.musicalinstruments.events.ChooseAreaEvent;
import com.valnevik.musicalinstruments.events.NestedScrollToBottomEvent;
import com.valnevik.musicalinstruments.events.ResetLanguageEvent;
import com.valnevik.musicalinstruments.events.UpdateInkindEvent;
import com.valnevik.musicalinstruments.net.information.InformationDao;
import com.valnevik.musicalinstruments.net.information.requset.FindInformationByPageBody;
import com.valnevik.musicalinstruments.net.information.response.FindInfoByUserBean;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页，购买和出售，打击乐四种类型一块的
 */
public class IndexBuySellFragment extends MiBaseFragment {
    /**
     * Set by IndexBuySellFragment_ViewBinding from R.id.xRecyclerView, and set back to null by its
     * unbind.
     */
    @BindView(R.id.xRecyclerView)
    RecyclerView mXRecyclerView;

    private IndexBuySellAdapter mAdapter;
    /**
     * Filter sent with every page request; it is built in initData, changed by the event handlers,
     * and null after onDestroyView.
     */
    private FindInformationByPageBody informationBody;
    /**
     * The one list shared with the adapter: page-1 loads clear it before adding, load-more
     * responses append to it.
     */
    private List<FindInfoByUserBean.BussDataBean> dataList = new ArrayList<>();

    //页数
    private int pageIndex = 1;
    //每页多少条
    private int pageSize = 20;
    // True while a page request is out; no further page is asked for until it returns.
    private boolean loading;

    private String infoKindsId;//一级分类的id
    private KindsAllBean.BussDataBean.InfoKindsBean.ChildKindsBeanX infoKindsBean;//二级分类
    private int myPosition = 0;


    @Override
    public void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getArguments() must be non-null; IndexKindsFragment.addChildConent always sets
        // "myPosition" and "infoKindsId", and sets "data" only for some kinds.
        myPosition = getArguments().getInt("myPosition", 0);
        infoKindsId = getArguments().getString("infoKindsId");
        infoKindsBean = (KindsAllBean.BussDataBean.InfoKindsBean.ChildKindsBeanX) getArguments().getSerializable("data");

        // The adapter has to exist before the first response arrives, because onSuccess notifies
        // it.
        initRecyclerView();
        informationBody = new FindInformationByPageBody();
        informationBody.setInfoKindsId(infoKindsId);
        // "data" is absent when the parent kind has no child kinds or is "钢琴搬运", so the child id
        // is left unset and only the first-level id filters.
        if (infoKindsBean != null) {
            informationBody.setInfoKindsChildId(infoKindsBean.getId());
        }
        // The first load replaces the list with page 1 instead of appending to it.
        pageIndex = 1;
        loadMoreData(false);
    }

    @Override
    public void initListener() {
    }


    @Override
    public int setLayoutResID() {
        return R.layout.index_fragment_buy_sell;
    }

    private void initRecyclerView() {
        // Without a bound view this returns early and mAdapter stays null.
        if (mXRecyclerView == null) return;
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(manager);

        mAdapter = new IndexBuySellAdapter(mActivity, dataList);
        mXRecyclerView.setAdapter(mAdapter);

        // Paging is driven both by this list's scroll listener and by NestedScrollToBottomEvent.
        // Both raise pageIndex before loading with isLoadMore true, unless a request is out.
        mXRecyclerView.setNestedScrollingEnabled(false);
        mXRecyclerView.setFocusableInTouchMode(false);

        mXRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false at the bottom (and while the list is empty), and
                // each scroll callback there requests the next page once the last one returned.
                if (!loading && !mXRecyclerView.canScrollVertically(1)) {
                    pageIndex++;
                    loadMoreData(true);
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                // position indexes dataList directly, and that row's id reaches DetailActivity
                // under "id".
                bundle.putString("id", dataList.get(position).getId());
                startActivity(DetailActivity.class, bundle);
            }
        });

        // This is the adapter's separate OnItemBtnClickListener, which passes an id that opens
        // PersonalCardActivity under "userId".
        mAdapter.setOnItemClickListener(new IndexBuySellAdapter.OnItemBtnClickListener() {
            @Override
            public void onItemClick(View itemView, int position, String id) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", id);
                startActivity(PersonalCardActivity.class, bundle);
            }
        });
    }

    private void loadMoreData(boolean isLoadMore) {
        getFindInformationByPageSell(isLoadMore);
    }

    private void getFindInformationByPageSell(final boolean isLoadMore) {
        // Set before the request goes out and cleared in completeNetRequest; the two paging paths
        // check it, but the filter handlers below call this method without checking it.
        loading = true;
        InformationDao.findInformationByPage(mActivity, informationBody, pageIndex, pageSize, new RxNetCallback<FindInfoByUserBean>() {
            @Override
            public void onSuccess(FindInfoByUserBean findInfoByUserBean) {
                // A null response or a null bussData leaves the list and pageIndex as they are,
                // but loading is still released below.
                if (findInfoByUserBean != null && findInfoByUserBean.getBussData() != null) {

                    //下拉刷新
                    if (!isLoadMore) {
                        dataList.clear();
                    }

                    // An empty page steps pageIndex back, so a later bottom-reach asks for the
                    // same page again: if page 3 comes back empty, pageIndex returns to 2 and the
                    // next scroll asks for 3 again.
                    if (findInfoByUserBean.getBussData().size() <= 0) {
                        pageIndex--;
                    }
                    // For a page-1 load this adds to the list that was just cleared, so the page
                    // replaces the old rows.
                    dataList.addAll(findInfoByUserBean.getBussData());
                    mAdapter.notifyDataSetChanged();

                }

                completeNetRequest(isLoadMore);
            }

            @Override
            public void onError(ApiException e) {
                // On error the list is untouched and a load-more's increment is undone, so the
                // next bottom-reach asks for the same page again.
                if (isLoadMore) {
                    pageIndex--;
                }
                completeNetRequest(isLoadMore);
            }

        });


    }

    /**
     * Called from both onSuccess and onError, so loading is released whatever the result.
     */
    private void completeNetRequest(final boolean isLoadMore) {
        loading = false;
    }

    @Subscribe
    public void onUpdateInkindEvent(UpdateInkindEvent event) {
        // Without a view informationBody is null; initData builds it again with the view.
        if (event != null && informationBody != null) {

            // Both ids must match this instance. When the parent kind has no child kinds,
            // IndexKindsFragment posts "" as the child id, which matches an instance whose
            // infoKindsBean is null.
            if (event.getInfoKindsId().equals(infoKindsId) && event.getInfoKindsChildId().equals(infoKindsBean != null ? infoKindsBean.getId() : "")) {
                pageIndex = 1;
                // Null or empty music ids are stored as "", so a filter picked earlier is cleared
                // rather than kept.
                if (!TextUtils.isEmpty(event.getMusicKindsId())) {
                    informationBody.setMusicKindsId(event.getMusicKindsId());
                } else {
                    informationBody.setMusicKindsId("");
                }

                if (!TextUtils.isEmpty(event.getMusicKindsChildId())) {
                    informationBody.setMusicKindsChildId(event.getMusicKindsChildId());
                } else {
                    informationBody.setMusicKindsChildId("");
                }

                // Reloads from page 1 with isLoadMore false, so the response replaces the list.
                getFindInformationByPageSell(false);
            } else if (TextUtils.isEmpty(event.getInfoKindsId())) {
                // An empty kind id follows a new listing: the list reloads its page 1.
                pageIndex = 1;
                getFindInformationByPageSell(false);
            }


        }
    }


    /**
     * Every instance with a view reacts, with no kind check, and reloads the city's page 1.
     */
    @Subscribe
    public void onChooseAreaEvent(ChooseAreaEvent event) {
        // The city stays on informationBody, so every later page request keeps it too.
        if (event != null && informationBody != null) {
            informationBody.setCity(event.getCitycode());
            pageIndex = 1;
            getFindInformationByPageSell(false);
        }
    }

    @Subscribe
    public void onNestedScrollToBottomEvent(NestedScrollToBottomEvent event) {
        // The event names no list, so each registered instance that has no request out moves on to
        // its next page.
        if (event != null && !loading) {
            pageIndex++;
            getFindInformationByPageSell(true);
        }
    }

    @Subscribe
    public void onResetLanguageEvent(ResetLanguageEvent event) {
        // Redraws the rows so their text follows the new language.
        mAdapter.notifyDataSetChanged();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * After this, informationBody is null until initData builds it again, and the event handlers
     * above skip the filter events until then.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, so the rows are dropped here and come back
        // with the page-1 load in initData.
        dataList.clear();
        if (mAdapter != null) {
            mAdapter.closeAdapter();
        }
        if (infoKindsBean != null) {
            infoKindsBean = null;
        }

        if (informationBody != null) {
            informationBody = null;
        }


    }
}
