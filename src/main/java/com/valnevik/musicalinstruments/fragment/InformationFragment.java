/*
 * Shows the musical-instrument news screen: a looping image banner, up to three recommended news
 * cards and a vertical headline list, all inside one scroll view under a pull-to-refresh layout.
 * initData sets up the banner and the list, then starts two independent network requests. The
 * banner reply fills bannerInfo and the banner. The news reply fills recommendInfoBean, the three
 * cards (through loadData) and mDataList (for the list adapter). Pull-to-refresh repeats both
 * requests, while showing the fragment again repeats only the news request. Taps on banners, cards
 * and rows read those stored replies by position, so each stored list must stay in step with what
 * is on screen.
 */
package com.valnevik.musicalinstruments.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseFragment;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.WebActivity;
import com.valnevik.musicalinstruments.adapter.recycler.HeadlinesAdapetr;
import com.valnevik.musicalinstruments.events.ResetLanguageEvent;
import com.valnevik.musicalinstruments.net.banner.BannerDao;
import com.valnevik.musicalinstruments.net.banner.response.BannerInfoBean;
import com.valnevik.musicalinstruments.net.recommend.RecommendDao;
import com.valnevik.musicalinstruments.net.recommend.response.FindRecommendInfoBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.GlideManager;
import com.bg.baseutillib.view.TitleBarView;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 乐器资讯_Fragment
 */
public class InformationFragment extends MiBaseFragment{

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    //==========轮播图相关Start==========
    @BindView(R.id.banner)
    Banner banner;
    //==========轮播图相关End==========

    //==========推荐资讯相关Start==========
    @BindView(R.id.llRecommended)
    LinearLayout llRecommended;
    @BindView(R.id.ivImg1)
    ImageView ivImg1;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.rlRecommend1)
    RelativeLayout rlRecommend1;

    @BindView(R.id.ivImg2)
    ImageView ivImg2;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.rlRecommend2)
    RelativeLayout rlRecommend2;

    @BindView(R.id.ivImg3)
    ImageView ivImg3;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.rlRecommend3)
    RelativeLayout rlRecommend3;
    //==========推荐资讯相关End==========

    //==========列表相关Start==========
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;
    //==========列表相关End==========

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tvRecommended)
    TextView tvRecommended;
    @BindView(R.id.tvHeadLines)
    TextView tvHeadLines;

    /**
     * Headline rows shown by mAdapter; it is given to the adapter at creation and then changed in
     * place, followed by notifyDataSetChanged, so it must not be replaced by another list.
     */
    private List<FindRecommendInfoBean.BussDataBean.ShelfListBean> mDataList = new ArrayList<>();
    private HeadlinesAdapetr mAdapter;

    /**
     * Banner entries in the same order as the image URLs handed to the banner, so a banner click
     * position indexes straight into this list.
     */
    private List<BannerInfoBean.BussDataBean> bannerInfo = new ArrayList<>();
    /**
     * Data of the last successful news reply; the card clicks read its top list, and it is null
     * before the first reply and after onDestroyView.
     */
    private FindRecommendInfoBean.BussDataBean recommendInfoBean;

    @Override
    public int setLayoutResID() {
        return R.layout.fragment_information;
    }

    @Override
    public void initData(Bundle savedInstanceState){
        // 注册事件
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Together with the list being made non-focusable in initRecyclerView, this lets the
        // scroll view take focus in touch mode instead of the list.
        mNestedScrollView.setFocusableInTouchMode(true);

        initBanner();
        initRecyclerView();

        // Both requests run independently; either reply may arrive first, and each fills only its
        // own part of the screen.
        findDiscoverBannerInfo();
        findRecommendInfoByPage(false);
    }

    @Override
    public void initListener(){

        // Paging is not offered here; the pull gesture only reloads the first data again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                findDiscoverBannerInfo();
                findRecommendInfoByPage(false);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again only the news is reloaded from scratch; the banner
        // keeps its last data.
        if(!hidden){
            findRecommendInfoByPage(false);
        }
    }

    /**
     * 设置轮播图
     * */
    private void initBanner(){
        //设置banner样式
        // The banners have no titles: dots only.
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(BannerConfig.RIGHT);

        // The position passed in is used as an index into bannerInfo, which holds because the
        // banner images were built from that list in the same order.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if(!TextUtils.isEmpty(bannerInfo.get(position).getLinksUrl())){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);

                    if(bannerInfo.get(position).getLinksUrl().indexOf("http") == -1){
                        intent.setData(Uri.parse("http://" + bannerInfo.get(position).getLinksUrl()));
                    }else{
                        intent.setData(Uri.parse(bannerInfo.get(position).getLinksUrl()));
                    }

                    mActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * 设置轮播图数据
     * */
    private void setBannerImages(List<String> list){
        // The reply can arrive after the view was unbound and banner set to null; the images are
        // then dropped.
        if (banner == null) {
            return;
        }
        // The same URL list is used for the titles and the images, so both always have the same
        // length; the style shows no titles.
        banner.setBannerTitles(list);
        banner.setImages(list);
        banner.start();
    }

    /**
     * 设置列表属性
     * */
    private void initRecyclerView() {
        if (mXRecyclerView==null) {
            return;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mXRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is built over mDataList itself, so later clear and addAll calls on that list
        // are what it displays.
        mAdapter = new HeadlinesAdapetr(mDataList);
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setPullRefreshEnabled(false);
        // With nested scrolling off, the list does not scroll on its own; it grows and scrolls
        // with the surrounding NestedScrollView.
        mXRecyclerView.setNestedScrollingEnabled(false);
        mXRecyclerView.setFocusableInTouchMode(false);

        mXRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreEnabled(false);
        // Both pull refresh and load more are disabled on this list, so this listener only routes
        // to the same loader with the matching flag.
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
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                // The position indexes mDataList, which is the adapter's data, so it refers to the
                // tapped row.
                bundle.putString("id", mDataList.get(position).getId());
                bundle.putString("type", "info");
                startActivity(WebActivity.class, bundle);
            }
        });
    }

    /**
     * Sends list refresh and load-more requests to the news loader; true keeps the current rows
     * and appends the reply.
     */
    private void loadMoreData(boolean isLoadMore) {
        findRecommendInfoByPage(isLoadMore);
    }

    /**
     * 完成网络请求
     * */
    private void completeNetRequest(boolean isLoadMore){
        // After unbind the views are null; without this check finishRefresh would throw for a
        // reply that arrives late.
        if (refreshLayout == null) {
            return;
        }

        // Stops the pull-to-refresh spinner for every reply, success or error, and for load more
        // as well as refresh.
        refreshLayout.finishRefresh();

        if (mXRecyclerView == null) {
            return;
        }

        if (isLoadMore) {
            // The list's own indicator is stopped 500 ms later on the calling thread's Looper; the
            // view is checked again inside because it may have been unbound during the delay.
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

    /**
     * 获取乐器资讯
     * */
    public void findRecommendInfoByPage(boolean isLoadMore){
        // No page argument is sent, so the flag only decides whether old rows are cleared first
        // and which completion call follows.
        RecommendDao.findRecommendInfoByPage(mActivity, new RxNetCallback<FindRecommendInfoBean>() {
            @Override
            public void onSuccess(FindRecommendInfoBean response) {

                // A null reply or null data leaves the screen as it was, but the spinners are
                // still stopped below.
                if(response != null && response.getBussData() != null){

                    // A refresh (false) empties the rows before the new ones are added, so rows
                    // are not doubled; load more (true) keeps them.
                    if(!isLoadMore){
                        mDataList.clear();
                    }

                    recommendInfoBean = response.getBussData();

                    // loadData reads recommendInfoBean, so it must be stored first.
                    loadData();

                    mDataList.addAll(response.getBussData().getShelfList());
                    mAdapter.notifyDataSetChanged();
                }

                // Called on success and on error so the spinners never keep running.
                completeNetRequest(isLoadMore);
            }

            @Override
            public void onError(ApiException e) {
                completeNetRequest(isLoadMore);
            }
        });
    }

    /**
     * 加载数据
     * */
    private void loadData(){
        // All view fields are nulled together on unbind, so checking one card is enough to skip
        // work for a reply that arrives late.
        if (rlRecommend1 == null) {
            return;
        }

        // Every card is made visible again first, so a card hidden by an earlier shorter reply
        // reappears when more items arrive.
        rlRecommend1.setVisibility(View.VISIBLE);
        rlRecommend2.setVisibility(View.VISIBLE);
        rlRecommend3.setVisibility(View.VISIBLE);

        // Only the first three top items are used; for example 5 items fill all three cards, and 2
        // items fill two cards and hide the third.
        int size = recommendInfoBean.getTopList().size();
        if(size >= 3){
            GlideManager.loadUrl(recommendInfoBean.getTopList().get(0).getImage().getFileUrl(), ivImg1);
            tvContent1.setText(recommendInfoBean.getTopList().get(0).getTitle());

            GlideManager.loadUrl(recommendInfoBean.getTopList().get(1).getImage().getFileUrl(), ivImg2);
            tvContent2.setText(recommendInfoBean.getTopList().get(1).getTitle());

            GlideManager.loadUrl(recommendInfoBean.getTopList().get(2).getImage().getFileUrl(), ivImg3);
            tvContent3.setText(recommendInfoBean.getTopList().get(2).getTitle());

        }else if(size == 2){
            GlideManager.loadUrl(recommendInfoBean.getTopList().get(0).getImage().getFileUrl(), ivImg1);
            tvContent1.setText(recommendInfoBean.getTopList().get(0).getTitle());

            GlideManager.loadUrl(recommendInfoBean.getTopList().get(1).getImage().getFileUrl(), ivImg2);
            tvContent2.setText(recommendInfoBean.getTopList().get(1).getTitle());

            // INVISIBLE keeps the empty card's space, so the remaining cards stay in their places;
            // GONE is used only when there are no items at all.
            rlRecommend3.setVisibility(View.INVISIBLE);
        }else if(size == 1){
            GlideManager.loadUrl(recommendInfoBean.getTopList().get(0).getImage().getFileUrl(), ivImg1);
            tvContent1.setText(recommendInfoBean.getTopList().get(0).getTitle());

            rlRecommend2.setVisibility(View.INVISIBLE);
            rlRecommend3.setVisibility(View.INVISIBLE);
        }else{
            // With zero items the whole card row collapses and takes no space.
            rlRecommend1.setVisibility(View.GONE);
            rlRecommend2.setVisibility(View.GONE);
            rlRecommend3.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rlRecommend1, R.id.rlRecommend2, R.id.rlRecommend3})
    public void onViewClicked(View view) {
        // The cards show before the first news reply; until it has come a tap does nothing.
        if (recommendInfoBean == null) {
            return;
        }
        Bundle bundle = new Bundle();

        // Each card maps to a fixed index of the top list: card 1 to 0, card 2 to 1, card 3 to 2.
        switch (view.getId()) {
            case R.id.rlRecommend1:
                bundle.putString("id", recommendInfoBean.getTopList().get(0).getId());
                bundle.putString("type", "info");
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.rlRecommend2:
                bundle.putString("id", recommendInfoBean.getTopList().get(1).getId());
                bundle.putString("type", "info");
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.rlRecommend3:
                bundle.putString("id", recommendInfoBean.getTopList().get(2).getId());
                bundle.putString("type", "info");
                startActivity(WebActivity.class, bundle);
                break;
        }
    }

    /**
     * 查询乐器资讯页面browser轮播图信息
     * */
    private void findDiscoverBannerInfo(){
        BannerDao.findDiscoverBannerInfo(mActivity, new RxNetCallback<BannerInfoBean>() {
            @Override
            public void onSuccess(BannerInfoBean response) {
                // The old entries are replaced rather than appended, so positions keep matching
                // the images set below.
                bannerInfo.clear();
                bannerInfo.addAll(response.getBussData());

                // The image URL list is built in the same order as bannerInfo, which keeps click
                // positions aligned.
                List<String> list = new ArrayList<>();
                for(int i = 0; i < response.getBussData().size(); i++){
                    list.add(response.getBussData().get(i).getImage().getFileUrl());
                }
                setBannerImages(list);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Subscribe
    public void onResetLanguageEvent(ResetLanguageEvent event){
        // Reloads the fixed texts from resources, so they follow the language chosen in the reset
        // event.
        titleBarView.setCenterText(getString(R.string.main_information));
        tvRecommended.setText(getString(R.string.information_recommended_information));
        tvHeadLines.setText(getString(R.string.information_musical_instrument_headlines));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering here pairs with the registration in initData, so a destroyed view gets no
        // more events.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

        if(mDataList != null){
            mDataList.clear();
        }

        if(mAdapter != null){
            mAdapter.closeAdapter();
        }

        // With this null, card taps are ignored until the next news reply arrives.
        if(recommendInfoBean != null){
            recommendInfoBean = null;
        }
    }
}
