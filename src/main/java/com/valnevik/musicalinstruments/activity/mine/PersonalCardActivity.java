/*
 * Shows another user's card, chosen by the "userId" intent extra. A detail request fills the
 * header with avatar, name, area, introduction and up to two instrument names. A kinds list, taken
 * from the shared KindsAllData cache or fetched and stored there, is filtered and turned into
 * pager tabs plus one fixed last tab. A scroll listener posts NestedScrollToBottomEvent on the
 * default EventBus when the scroll view reaches its bottom. A static instance field points at the
 * live screen between initData and onDestroy.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.adapter.MyReleasePagerAdapter;
import com.valnevik.musicalinstruments.events.NestedScrollToBottomEvent;
import com.valnevik.musicalinstruments.net.information.KindsAllData;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.net.user.UserDao;
import com.valnevik.musicalinstruments.net.user.response.UserDetailBean;
import com.valnevik.musicalinstruments.view.CustomViewPager;
import com.valnevik.musicalinstruments.view.ScrollChangeScrollView;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.GlideManager;
import com.bg.baseutillib.tool.ScreenUtils;
import com.bg.baseutillib.view.TitleBarView;
import com.flyco.tablayout.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class PersonalCardActivity extends MiBaseActivity {
    private static final String TAG = "DevDebug";
    /**
     * Set in initData and cleared in onDestroy, so it is null whenever no card screen is alive; a
     * second open screen replaces the first, and destroying either clears it.
     */
    public static PersonalCardActivity instance = null;
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    @BindView(R.id.ivHeadBg)
    ImageView ivHeadBg;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvInstruments)
    TextView tvInstruments;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;

    @BindView(R.id.slidingTabs)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.scrollView)
    ScrollChangeScrollView mNestedScrollView;
    @BindView(R.id.title)
    View title;

    /**
     * Sent with the detail request and passed to the pager adapter; null if the intent lacks the
     * extra.
     */
    private String userId;

    @Override
    public int setLayoutResID() {
        return R.layout.mine_activity_personal_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        instance = this;

        // On API 21 and later the content draws under a transparent status bar, so both title
        // views get top padding equal to the status bar height to keep their contents below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            titleBarView.setPadding(0,
                    ScreenUtils.getStatusHeight(mContext), 0, 0);
            title.setPadding(0,
                    ScreenUtils.getStatusHeight(mContext), 0, 0);
        }
        titleBarView.getCenterTextView().setTextColor(ContextCompat.getColor(mContext, R.color.textColor));

        mNestedScrollView.setFocusableInTouchMode(true);
        // Must be read before both requests: the cached kinds path calls initAddType at once, and
        // that hands userId to the adapter.
        userId = getIntent().getStringExtra("userId");
        findAppUserCoreInfo();
        getKindsAllData();

        mNestedScrollView.setupTitleView(titleBarView); //传入标题栏控件
        mNestedScrollView.setupByWhichView(ivHeadBg);
    }


    @Override
    public void initListener() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    Log.i(TAG, "Scroll DOWN");
                }
                if (scrollY < oldScrollY) {
                    Log.i(TAG, "Scroll UP");
                }

                if (scrollY == 0) {
                    Log.i(TAG, "TOP SCROLL");
                }

                // The bottom offset is child height minus viewport height; for example 2400 px of
                // content in a 1600 px view gives 800. The event is posted on each callback that
                // lands exactly there, so it can be posted more than once.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.i(TAG, "BOTTOM SCROLL");
                    EventBus.getDefault().post(new NestedScrollToBottomEvent());
                }
            }
        });
    }

    private void findAppUserCoreInfo() {
        // On error nothing happens, and the header views keep their layout defaults.
        UserDao.findAppUserDetail(mContext, userId, new RxNetCallback<UserDetailBean>() {
            @Override
            public void onSuccess(UserDetailBean result) {
                UserDetailBean.BussDataBean data = result.getBussData();
                GlideManager.loadAvatarUrl(data.getAvatarUrl(), ivHead);
                tvName.setText(data.getNickname());
                titleBarView.setCenterText(data.getNickname() + getString(R.string.mine_business_card));
                tvArea.setText(data.getProvinceName() + " " + data.getCityName());
                tvIntroduction.setText(data.getIntroduce());

                // At most two instrument names are shown; for names A, B, C the text becomes
                // "A、B". An empty list leaves tvInstruments as it was.
                int insLen = data.getMusicalIdsName().size();
                if (insLen <= 0){
                    return;
                }

                if (insLen > 1){
                    tvInstruments.setText(data.getMusicalIdsName().get(0).getKandIdName()
                            + "、" + data.getMusicalIdsName().get(1).getKandIdName());
                }else {
                    tvInstruments.setText(data.getMusicalIdsName().get(0).getKandIdName());
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void getKindsAllData() {
        // The first screen to need the kinds fetches and caches them, and later screens reuse the
        // cache without a request. On failure the cache stays empty and no tabs are built.
        if (KindsAllData.getInstance().getDataBean() == null) {
            KindsAllData.getInstance().requestHttp(mContext, new RxNetCallback<KindsAllBean>() {
                @Override
                public void onSuccess(KindsAllBean result) {
                    KindsAllData.getInstance().setDataBean(result.getBussData());
                    initAddType(result.getBussData());
                }

                @Override
                public void onError(ApiException e) {

                }
            });

        } else {
            initAddType(KindsAllData.getInstance().getDataBean());
        }
    }

    /**
     * Removes entries from a copy of the cached kinds, so the cache keeps every kind.
     */
    private void initAddType(KindsAllBean.BussDataBean myKindsData) {
        myKindsData = myKindsData.copy();
        int len = myKindsData.getInfoKinds().size();
        // After a removal, stepping i and len back keeps i on the element that shifted into place;
        // removing index 2 of 5 next checks index 2 of the remaining 4.
        for (int i = 0; i < len; i++) {
            if (myKindsData.getInfoKinds().get(i).getKindsName().equals("运输")){
                myKindsData.getInfoKinds().remove(i);
                i--;
                len--;
                continue;
            }
            // The second named kind is dropped only when the logged-in user's type, not the card
            // owner's, is PERSONAL, TEACHER or CRAFTSMAN; other types keep it.
            if(AppUserData.getInstance().getUserBean().getUserType().equals("PERSONAL")
                    || AppUserData.getInstance().getUserBean().getUserType().equals("TEACHER")
                    || AppUserData.getInstance().getUserBean().getUserType().equals("CRAFTSMAN")){
                if (myKindsData.getInfoKinds().get(i).getKindsName().equals("招聘")){
                    myKindsData.getInfoKinds().remove(i);
                    i--;
                    len--;
                    continue;
                }
            }
        }
        // One extra slot is added for the fixed last tab; 4 kept kinds give 5 titles, with the
        // kinds at indexes 0 to 3.
        String[] titles = new String[len + 1];
        for (int i = 0; i < len; i++) {
            titles[i] = myKindsData.getInfoKinds().get(i).getKindsName();
        }
        titles[titles.length - 1] = "朋友圈";

        MyReleasePagerAdapter adapter = new MyReleasePagerAdapter(titles, myKindsData,
                false, userId, getSupportFragmentManager());

        // A limit equal to the page count keeps each page alive once it is created, so switching
        // tabs never rebuilds a page.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(adapter);
        // The tab layout reads titles from the pager's adapter, so the adapter has to be set
        // first.
        mSlidingTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown so the static field stops pointing at a destroyed
        // activity.
        instance = null;
    }
}
