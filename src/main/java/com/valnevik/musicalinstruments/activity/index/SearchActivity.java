/*
 * Search screen that keeps a local search history through MusicalHelper, shows it in a
 * RecyclerView in the reverse of the order the helper returns it, and hands search terms to the
 * result pages by posting events. Editing the box refilters the history. The search key, or the
 * search label on tvCancel, saves the term, refreshes the list and calls doHttpGetData, which
 * swaps the history panel for the results panel. tempList holds records in stored order, and
 * searchRecordsList, which the adapter shares, is rebuilt reversed from it. Every change then goes
 * through checkRecordsSize and notifyDataSetChanged. Result tabs come from kinds data cached in
 * KindsAllData, fetched once if absent.
 */
package com.valnevik.musicalinstruments.activity.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.adapter.SearchResultPagerAdapter;
import com.valnevik.musicalinstruments.adapter.recycler.SearchHistoryAdapter;
import com.valnevik.musicalinstruments.db.Musical;
import com.valnevik.musicalinstruments.db.MusicalHelper;
import com.valnevik.musicalinstruments.events.SearchInformationEvent;
import com.valnevik.musicalinstruments.net.information.KindsAllData;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.flyco.tablayout.SlidingTabLayout;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：搜索页<p>
 */
public class SearchActivity extends MiBaseActivity {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.recyclerViewHistory)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.llResult)
    LinearLayout llResult;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.llHistory)
    LinearLayout llHistory;
    @BindView(R.id.slidingTabs)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Built only in initAddType once kinds data is available, so it stays null until then.
     */
    private SearchResultPagerAdapter adapter;
    private MusicalHelper musicalHelper;
    private SearchHistoryAdapter mHistoryAdapter;
    /**
     * Records in the order the helper returns them; the single source that reversedList copies
     * from.
     */
    private List<Musical> tempList = new ArrayList<>();
    /**
     * This exact list object is given to SearchHistoryAdapter, so it is cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<Musical> searchRecordsList = new ArrayList<>();// 临时数据
    private String typeLike;

    public SearchActivity() {
        // Required empty public constructor
    }

    /**
     * Rebuilds the shown history on every edit of the box.
     */
    public TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable e) {
            // Reads the box rather than e; both hold the same text after the change.
            String keyword = etSearch.getText().toString();
            tempList.clear();
            // An empty box resets the label to the search string and loads the full stored
            // history.
            if (TextUtils.isEmpty(keyword)) {
                // 没有文本时是历史记录
                tvCancel.setText(getString(R.string.search_for));
                if (musicalHelper.queryList() != null) {
                    tempList.addAll(musicalHelper.queryList());
                }
            }
            // 模糊查询数据,
            if (musicalHelper.searchMusicalName(keyword) != null) {
                tempList.addAll(musicalHelper.searchMusicalName(keyword));
            }
            reversedList();
            checkRecordsSize();
            mHistoryAdapter.notifyDataSetChanged();
            // Collapses the result area to zero height while typing; its visibility is left as it
            // was.
            llResult.getLayoutParams().height = 0;
        }
    };

    @Override
    public int setLayoutResID() {
        return R.layout.index_activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every history path (watcher, clicks, downSearch) queries this helper.
        musicalHelper = new MusicalHelper(mContext);
        // 获取搜索历史记录
        List<Musical> list = musicalHelper.queryList();
        if (list != null) {
            tempList.addAll(list);
        }
        // May answer asynchronously; the tabs are built in initAddType whenever the data arrives.
        getKindsAllData();
        reversedList();
        // 添加到显示界面
        checkRecordsSize();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewHistory.setLayoutManager(mLayoutManager);
        // Handed searchRecordsList itself, so later in-place changes appear after
        // notifyDataSetChanged.
        mHistoryAdapter = new SearchHistoryAdapter(searchRecordsList);
        recyclerViewHistory.setAdapter(mHistoryAdapter);
    }

    @Override
    public void initListener() {
        // 搜索框的改变监听
        etSearch.addTextChangedListener(watcher);
        // 搜索回车键监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    downSearch(etSearch.getText().toString().trim());
                    llHistoryHasVisibility();
                }
                return false;
            }
        });
        // 输入框观察
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the box shows the history again if it has records, and then collapses
                // the results to match.
                checkRecordsSize();
                llHistoryHasVisibility();
            }
        });
        // 搜索历史记录的点击事件
        mHistoryAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // 搜索乐器或者产品
                String keyword = searchRecordsList.get(position).getName();
                doHttpGetData(keyword);
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvCancel, R.id.tvClearAllRecords})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // The label has two roles: while it reads the search string it runs a search,
            // otherwise it acts as cancel.
            case R.id.tvCancel:// 取消按钮（或者是搜索）
                String canToClear = tvCancel.getText().toString();
                if (canToClear.equals(getString(R.string.search_for))) {
                    downSearch(etSearch.getText().toString().trim());
                } else {
                    // Clearing the text fires the watcher, which resets the label and reloads the
                    // full history.
                    etSearch.setText("");
                    llHistory.setVisibility(View.VISIBLE); // 历史记录可见
                    llResult.setVisibility(View.GONE); // 搜索结果不可见
                }
                break;
            case R.id.tvClearAllRecords:// 删除历史记录
                // Emptying tempList and rebuilding leaves the adapter's list empty before the
                // stored records are deleted.
                tempList.clear();
                reversedList();
                musicalHelper.deleteAllMusical();
                mHistoryAdapter.notifyDataSetChanged();
                llHistory.setVisibility(View.GONE);//线性布局隐藏
                break;
        }
        // After any of these clicks, the result height is set to match history visibility.
        llHistoryHasVisibility();
    }

    /**
     * A blank keyword (the callers trim it) only resets the label. Otherwise the term is stored,
     * the list is reloaded with matches, a result search starts, and the label becomes cancel so
     * the next tap clears.
     */
    private void downSearch(String keyword) {
        if (keyword.length() > 0) {
            musicalHelper.insertMusical(keyword);// 保存搜索列表
            // The shown records follow the box's text, as the watcher's do, now with the new one.
            tempList.clear();
            if (musicalHelper.searchMusicalName(keyword) != null) {
                tempList.addAll(musicalHelper.searchMusicalName(keyword));
            }
            reversedList();
            checkRecordsSize();
            mHistoryAdapter.notifyDataSetChanged();
            doHttpGetData(keyword); // 搜索乐器或者产品
            // Set after the search, since the box text is unchanged here and the watcher will not
            // reset it.
            tvCancel.setText(getString(R.string.cancel));
        } else {
            tvCancel.setText(getString(R.string.search_for));
        }
    }

    /**
     * 检查历史记录是否可见
     */
    private void checkRecordsSize() {
        // The history panel is hidden exactly when the shown list is empty.
        if (searchRecordsList.size() == 0) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 次序颠倒
     */
    private void reversedList() {
        // Rebuilt from scratch: for example, tempList [a, b, c] gives [c, b, a].
        searchRecordsList.clear();
        // 次序颠倒（颠倒中）
        for (int a = tempList.size() - 1; a >= 0; a--) {
            searchRecordsList.add(tempList.get(a));
        }
    }

    /**
     * Set once any non-empty search has been shown and never reset; onKeyDown reads it to decide
     * what back does.
     */
    private boolean hasData = false;

    /**
     * 获取搜索乐器的数据
     */
    private void doHttpGetData(String keyword) {
        // TextUtils.isEmpty is true for both null and "", so neither starts a search.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // 搜索乐器数据请求
        hasData = true;
        llHistory.setVisibility(View.GONE); // 历史记录不可见
        llResult.setVisibility(View.VISIBLE);// 搜索结果可见
        // History is now GONE, so the result area gets WRAP_CONTENT height.
        llHistoryHasVisibility();

        // The term is not passed to the pager directly but posted as an event for listeners,
        // after the layout that the shown result area needs: its pages are made only then.
        llResult.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new SearchInformationEvent(keyword));
            }
        });
    }

    /**
     * The result area gets zero height while history is visible and wraps its content otherwise.
     */
    private void llHistoryHasVisibility() {
        if (llHistory.getVisibility() == View.VISIBLE) {
            llResult.getLayoutParams().height = 0;
        } else {
            llResult.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
    }

    private void getKindsAllData() {
        // The kinds data is cached in the singleton; the request runs only when nothing is cached,
        // and on error no tabs are built.
        if (KindsAllData.getInstance().getDataBean() == null) {
            KindsAllData.getInstance().requestHttp(mContext, new RxNetCallback<KindsAllBean>() {
                @Override
                public void onSuccess(KindsAllBean bean) {
                    // Cached so that later opens of this screen skip the request.
                    KindsAllData.getInstance().setDataBean(bean.getBussData());
                    initAddType(bean.getBussData());
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        } else {
            initAddType(KindsAllData.getInstance().getDataBean());
        }
    }

    private void initAddType(KindsAllBean.BussDataBean bean){
        // One title per info kind, in the same order as the list given to the adapter, so tab j
        // labels page j.
        String[] mTitles = new String[bean.getInfoKinds().size()];
        for (int j = 0; j < mTitles.length; j++) {
            mTitles[j] = bean.getInfoKinds().get(j).getKindsName();
        }

        adapter = new SearchResultPagerAdapter(mTitles, bean.getInfoKinds(), getSupportFragmentManager());
        // A limit equal to the page count keeps every page retained once created.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(adapter);
        mSlidingTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0); // 选中项
        llHistoryHasVisibility();
    }

    /**
     * 检测键盘返回是否需要执行
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //主要是等于4
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (llHistory.getVisibility() == View.VISIBLE) && hasData) {
            // Back while history is shown after a search returns to the results instead of
            // leaving. Super is skipped, so the default back handling does not run for this press.
            llHistory.setVisibility(View.GONE); // 历史记录不可见
            llResult.setVisibility(View.VISIBLE);// 搜索结果可见
            llHistoryHasVisibility();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The lists are cleared and the adapter closed after the base teardown.
        super.onDestroy();
        if (tempList != null)
            tempList.clear();
        if (searchRecordsList != null)
            searchRecordsList.clear();
        if (musicalHelper != null) {
            musicalHelper = null;
        }
        if (mHistoryAdapter != null) {
            mHistoryAdapter.closeAdapter();
        }
    }
}
