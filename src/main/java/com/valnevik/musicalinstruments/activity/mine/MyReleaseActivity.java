/*
 * Shows the signed-in user's published items as swipeable tabs, with one tab per information kind
 * plus a final "朋友圈" tab. initData calls getKindsAllData. That method uses the kinds held by the
 * KindsAllData singleton, or requests and stores them first. It then passes them to initAddType,
 * which builds the tab titles and the pager adapter.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.adapter.MyReleasePagerAdapter;
import com.valnevik.musicalinstruments.net.information.KindsAllData;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.ToastUtil;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 我的发布页
 */
public class MyReleaseActivity extends MiBaseActivity{

    @BindView(R.id.slidingTabs)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    public int setLayoutResID() {
        return R.layout.mine_activity_my_release;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getKindsAllData();
    }

    @Override
    public void initListener() {

    }

    /**
     * If the request fails, only a toast is shown, so the pager gets no adapter and no tabs
     * appear.
     */
    private void getKindsAllData() {
        if(KindsAllData.getInstance().getDataBean()==null){
            KindsAllData.getInstance().requestHttp(mContext, new RxNetCallback<KindsAllBean>() {
                @Override
                public void onSuccess(KindsAllBean bean) {
                    KindsAllData.getInstance().setDataBean(bean.getBussData());
                    initAddType(bean.getBussData());
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtil.showShortToast(e.getMessage());
                }
            });
        }else{
            initAddType(KindsAllData.getInstance().getDataBean());
        }
    }

    private void initAddType(KindsAllBean.BussDataBean bussDataBean) {
        // All later removals act on the result of copy() rather than on the bean that was passed
        // in.
        bussDataBean = bussDataBean.copy();
        int index=bussDataBean.getInfoKinds().size();
        // Removes every kind named "运输". After each removal both index and i drop by one, because
        // the next element has shifted into slot i and the list is now one shorter.
        for(int i=0;i<index;i++){
            if(bussDataBean.getInfoKinds().get(i).getKindsName().equals("运输")){
                bussDataBean.getInfoKinds().remove(i);
                index--;
                i--;
            }
        }
        // Adds one slot for the trailing tab. For example, with four kinds of which one is "运输",
        // index becomes 3 and then 4, giving three kind titles followed by "朋友圈".
        index += 1;
        String[] titles=new String[index];
        for(int i=0;i<index-1;i++) {
            titles[i] = bussDataBean.getInfoKinds().get(i).getKindsName();
        }
        titles[index - 1]="朋友圈";

        // Passes the filtered copy along with the current user's id, so AppUserData must already
        // hold a user bean here.
        MyReleasePagerAdapter mReleasePagerAdapter=new MyReleasePagerAdapter(titles,bussDataBean,true, AppUserData.getInstance().getUserBean().getUserId(),getSupportFragmentManager());
        // Keeps as many offscreen pages as there are tabs, so no tab is destroyed while the user
        // swipes between them.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(mReleasePagerAdapter);
        mSlidingTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }
}
