/*
 * At initData the fragment registers with EventBus, sets up the banner, and starts three separate
 * loads: banner images, first-level kinds into the ViewPager tabs, and the unread-notice mark.
 * Each network callback checks that its view is still bound before using it, because a reply can
 * arrive after the view is destroyed. EventBus events update the city label, recheck unread
 * notices and reapply texts after a language change. onDestroyView unregisters from EventBus and
 * clears the static instance.
 */
package com.valnevik.musicalinstruments.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseFragment;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.index.ChooseAreaActivity;
import com.valnevik.musicalinstruments.activity.index.MessageCenterActivity;
import com.valnevik.musicalinstruments.activity.index.SearchActivity;
import com.valnevik.musicalinstruments.activity.mine.LoginActivity;
import com.valnevik.musicalinstruments.adapter.IndexKindsAdapter;
import com.valnevik.musicalinstruments.events.ChooseAreaEvent;
import com.valnevik.musicalinstruments.events.IsLoginEvent;
import com.valnevik.musicalinstruments.events.RefreshMessageCountEvent;
import com.valnevik.musicalinstruments.events.ResetLanguageEvent;
import com.valnevik.musicalinstruments.net.banner.BannerDao;
import com.valnevik.musicalinstruments.net.banner.response.BannerInfoBean;
import com.valnevik.musicalinstruments.net.information.KindsAllData;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;
import com.valnevik.musicalinstruments.net.notify.NotifyDao;
import com.valnevik.musicalinstruments.net.notify.response.CheckIsReadBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页：城市、搜索、消息，轮播图，一级分类
 */
public class IndexFragment extends MiBaseFragment {

    /**
     * The home tab's live instance; IndexKindsFragment anchors its filter popup to its title bar.
     */
    public static IndexFragment instance;

    /**
     * Public so that other fragments can reach the title bar through instance.
     */
    @BindView(R.id.rlTitle)
    public RelativeLayout rlTitle;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.vUnread)
    View vUnread;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.slidingTabs)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Kept in the same order as the images given to the banner, so a click position maps back to
     * its entry.
     */
    private List<BannerInfoBean.BussDataBean> bannerInfo = new ArrayList<>();
    /**
     * The city the listings are filtered by; null shows every city.
     */
    private String cityName;

    @Override
    public int setLayoutResID() {
        return R.layout.home_fragment_index;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        instance = this;
        // The guard avoids EventBus's error on a second registration when initData runs again for
        // a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBanner();
        findHomeBannerInfo();
        loadKinds();
        checkIsRead();
    }

    @Override
    public void initListener() {
    }

    private void initBanner() {
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String url = bannerInfo.get(position).getLinksUrl();
                if (!TextUtils.isEmpty(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.contains("http") ? url : "http://" + url)));
                }
            }
        });
    }

    private void findHomeBannerInfo() {
        BannerDao.findHomeBannerInfo(mActivity, new RxNetCallback<BannerInfoBean>() {
            @Override
            public void onSuccess(BannerInfoBean response) {
                // banner is null once the view is gone, so a late reply is dropped.
                if (banner == null || response.getBussData() == null) return;
                bannerInfo.clear();
                bannerInfo.addAll(response.getBussData());
                List<String> images = new ArrayList<>();
                for (BannerInfoBean.BussDataBean bean : bannerInfo) {
                    images.add(bean.getImage().getFileUrl());
                }
                banner.setImages(images);
                banner.start();
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * The kinds are cached in KindsAllData, so they are fetched once per process.
     */
    private void loadKinds() {
        // Cached kinds are used directly without a request.
        if (KindsAllData.getInstance().getDataBean() != null) {
            setKinds(KindsAllData.getInstance().getDataBean());
            return;
        }
        KindsAllData.getInstance().requestHttp(mActivity, new RxNetCallback<KindsAllBean>() {
            @Override
            public void onSuccess(KindsAllBean bean) {
                // The kinds are cached even if the view is gone, so later calls skip the request.
                KindsAllData.getInstance().setDataBean(bean.getBussData());
                if (mViewPager != null) {
                    setKinds(bean.getBussData());
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * One tab per first-level kind, titled with the kind's name.
     */
    private void setKinds(final KindsAllBean.BussDataBean bean) {
        mViewPager.setAdapter(new IndexKindsAdapter(bean, getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Each tab title is the name of the kind at the same index in getInfoKinds.
                return bean.getInfoKinds().get(position).getKindsName();
            }
        });
        // Set after the adapter so that the tab layout can read the page titles.
        mSlidingTab.setViewPager(mViewPager);
    }

    /**
     * The unread mark shows while the logged-in user has unread notices.
     */
    private void checkIsRead() {
        // For a logged-out user the mark is hidden and no request is made.
        if (!AppUserData.getInstance().getIsLogin()) {
            vUnread.setVisibility(View.GONE);
            return;
        }
        NotifyDao.checkIsRead(mActivity, new RxNetCallback<CheckIsReadBean>() {
            @Override
            public void onSuccess(CheckIsReadBean bean) {
                if (vUnread != null) {
                    // The mark shows when the returned count is above 0.
                    vUnread.setVisibility(bean.getBussData() > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    @OnClick({R.id.tvCity, R.id.tvSearch, R.id.rlMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCity:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMain", true);
                startActivity(ChooseAreaActivity.class, bundle);
                break;
            case R.id.tvSearch:
                startActivity(SearchActivity.class);
                break;
            case R.id.rlMessage:
                // The message center needs a login, so a logged-out user is sent to the login
                // screen instead.
                startActivity(AppUserData.getInstance().getIsLogin() ? MessageCenterActivity.class : LoginActivity.class);
                break;
        }
    }

    @Subscribe
    public void onChooseAreaEvent(ChooseAreaEvent event) {
        // Remembered so that a language reset can restore the chosen city instead of the
        // all-cities label.
        cityName = event.getCityname();
        tvCity.setText(cityName);
    }

    @Subscribe
    public void onRefreshMessageCountEvent(RefreshMessageCountEvent event) {
        checkIsRead();
    }

    @Subscribe
    public void onIsLoginEvent(IsLoginEvent event) {
        checkIsRead();
    }

    @Subscribe
    public void onResetLanguageEvent(ResetLanguageEvent event) {
        // When no city is chosen (cityName is null), the all-cities label is shown.
        tvCity.setText(cityName != null ? cityName : getString(R.string.home_all_cities));
        tvSearch.setText(getString(R.string.home_search));
        tvMessage.setText(getString(R.string.home_message));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The static field is cleared only if it still points to this fragment, so a newer
        // instance is never cleared.
        if (instance == this) {
            instance = null;
        }
    }
}
