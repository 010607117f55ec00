/*
 * Shows one first-level kind, passed as "data": it has a tab for each second-level kind, a filter
 * popup, and a container that holds one IndexBuySellFragment at a time. initData builds the tabs
 * and places the child list for position 0, and selecting a tab replaces it with the child for
 * that tab. The popup's choice is posted as an UpdateInkindEvent with this kind's id and the
 * current tab's child id, and the matching IndexBuySellFragment reloads on it. EventBus
 * registration lasts from initData to onDestroy.
 */
package com.valnevik.musicalinstruments.fragment.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseFragment;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.adapter.IndexPagerAdapter;
import com.valnevik.musicalinstruments.events.ResetLanguageEvent;
import com.valnevik.musicalinstruments.events.UpdateInkindEvent;
import com.valnevik.musicalinstruments.fragment.IndexFragment;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;
import com.valnevik.musicalinstruments.tools.ScreenPopwindow;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页，打击乐，民族乐，管弦乐，汉典
 */
public class IndexKindsFragment extends MiBaseFragment {


    @BindView(R.id.slidingTabs)
    CommonTabLayout mSlidingTab;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rlTab)
    RelativeLayout rlTab;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.llAddChildOne)
    LinearLayout llAddChildOne;
    private ScreenPopwindow popwindow;
    private String infoKindsId;//一级分类的id
    private int myPosition = 0;
    private IndexPagerAdapter adapter;
    private KindsAllBean.BussDataBean.InfoKindsBean infoKindsBean;
    /**
     * Number of second-level kinds; 0 means there are no tabs and the filter event carries an
     * empty child id.
     */
    private int infoKindsSize = 0;
    /**
     * The last child transaction; it is non-null only after addChildConent has run.
     */
    FragmentTransaction transaction;
    Fragment kindsFragment;


    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();//(打击乐，购买,出售一级分类)
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        myPosition = getArguments().getInt("myPosition", 0);
        // The "data" argument must be present, because its id and child kinds are read here with
        // no null check.
        infoKindsBean = (KindsAllBean.BussDataBean.InfoKindsBean) getArguments().getSerializable("data");//(打击乐，购买,出售一级分类)
        infoKindsId = infoKindsBean.getId();
        popwindow = new ScreenPopwindow(mActivity);
        // Clearing first keeps a repeated initData from adding the tabs twice.
        tabEntities.clear();
        infoKindsSize = infoKindsBean.getChildKinds().size();

        //运输和钢琴搬运不需要二级分类
        if (infoKindsSize > 0) {
            // For these two kinds the tab row is hidden and rlTab is collapsed to height 0, even
            // when child kinds exist, so only the position-0 child list is ever shown.
            if (infoKindsBean.getKindsName().equals("运输") || infoKindsBean.getKindsName().equals("钢琴搬运")) {
                llAddChildOne.setVisibility(View.VISIBLE);
                mSlidingTab.setVisibility(View.GONE);
                rlTab.getLayoutParams().height = 0;
                view.setVisibility(View.GONE);
            } else {
                llAddChildOne.setVisibility(View.VISIBLE);
                mSlidingTab.setVisibility(View.VISIBLE);
                for (int i = 0; i < infoKindsSize; i++) {
                    final int finalI = i;
                    // Each tab reads its title from the child kind at its own index, and returns 0
                    // for both icons, so it has no icon.
                    CustomTabEntity tabEntity = new CustomTabEntity() {
                        @Override
                        public String getTabTitle() {
                            return infoKindsBean.getChildKinds().get(finalI).getKindsName();//二级分类
                        }

                        @Override
                        public int getTabSelectedIcon() {
                            return 0;
                        }

                        @Override
                        public int getTabUnselectedIcon() {
                            return 0;
                        }
                    };
                    tabEntities.add(tabEntity);
                }

                mSlidingTab.setTabData((tabEntities));
            }
        } else {
            llAddChildOne.setVisibility(View.VISIBLE);
            mSlidingTab.setVisibility(View.GONE);
            if (infoKindsBean.getKindsName().equals("运输") || infoKindsBean.getKindsName().equals("钢琴搬运")) {
                rlTab.getLayoutParams().height = 0;
                view.setVisibility(View.GONE);
            }
        }

        // Also works with no child kinds, because addChildConent puts "data" only when there are
        // some.
        addChildConent(0, infoKindsBean);


        mSlidingTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                addChildConent(position, infoKindsBean);

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void addChildConent(int position, KindsAllBean.BussDataBean.InfoKindsBean kindsBean) {
        // Empties the container before the new child replaces the old one in it.
        llAddChildOne.removeAllViews();
        Bundle bundle = new Bundle();

        if (kindsFragment != null) {
            kindsFragment = null;
        }

        kindsFragment = new IndexBuySellFragment();
        // Example: for a kind with three child kinds, tab 2 passes child 2 as "data". For "钢琴搬运",
        // or a kind with no child kinds, no "data" is passed and the child list filters by
        // first-level id only.
        if (kindsBean.getChildKinds().size() > 0 && !kindsBean.getKindsName().equals("钢琴搬运")) {
            bundle.putSerializable("data", kindsBean.getChildKinds().get(position));//二级分类
        }
        bundle.putInt("myPosition", position);
        bundle.putString("infoKindsId", kindsBean.getId());
        kindsFragment.setArguments(bundle);
        transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.llAddChildOne, kindsFragment).commit();
    }

    @Override
    public void initListener() {
        // popwindow is created in initData, so this must run after it.
        popwindow.setOnClikItemListener(new ScreenPopwindow.OnClikItemListener() {
            @Override
            public void toUpdate(String musicKindsId, String musicKindsFicationId) {//（管弦，民族，打击乐二级分类Id,章节Id）
                String kindsChildId;

                if (infoKindsSize > 0) {
                    // The current tab's child id is the one that the IndexBuySellFragment placed
                    // for that tab holds, which lets its event check match.
                    kindsChildId = infoKindsBean.getChildKinds().get(mSlidingTab.getCurrentTab()).getId();
                } else {
                    kindsChildId = "";
                }

                EventBus.getDefault().post(new UpdateInkindEvent(infoKindsId, kindsChildId, musicKindsId, musicKindsFicationId));
            }
        });


    }

    @Override
    public int setLayoutResID() {
        return R.layout.index_fragment_kinds;
    }


    @OnClick({R.id.tvFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvFilter:
                // Anchors the popup to the title bar of the static IndexFragment.instance, which
                // must be set by the time of the click.
                popwindow.onLayout(IndexFragment.instance.rlTitle);
                break;
        }
    }

    @Subscribe
    public void onResetLanguageEvent(ResetLanguageEvent event) {
        // Reloads the label in the newly chosen language.
        tvFilter.setText(getString(R.string.index_filter));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (transaction != null) {
            transaction.remove(kindsFragment);
        }
    }
}
