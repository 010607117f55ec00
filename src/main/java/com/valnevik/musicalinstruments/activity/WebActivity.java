/*
 * Shows a page of HTML inside an AgentWeb view and picks the content from the intent extra "type".
 * An empty or missing type loads the user agreement URL and "privacy" loads the privacy URL. "sys"
 * and "info" fetch a notification or a recommendation by the "id" extra, and "about" fetches the
 * about text. Fetched content fills the title and time views and is wrapped into a full page by
 * loadDataWithBaseURL. Request errors are ignored, and any other type value leaves the blank start
 * page showing.
 */
package com.valnevik.musicalinstruments.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.ApiManager;
import com.valnevik.musicalinstruments.net.notify.NotifyDao;
import com.valnevik.musicalinstruments.net.notify.response.FindSystemAboutBean;
import com.valnevik.musicalinstruments.net.notify.response.ReadSystemNotifyBean;
import com.valnevik.musicalinstruments.net.recommend.RecommendDao;
import com.valnevik.musicalinstruments.net.recommend.response.FindRecommendInfoByIdBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.view.TitleBarView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

//显示系统消息HTML界面
public class WebActivity extends MiBaseActivity {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.title_bar)
    TitleBarView title_bar;

    /**
     * Created in initData, used by every loader, and released in onDestroy.
     */
    private AgentWeb mAgentWeb;

    /**
     * Record id from the intent; only the "sys" and "info" lookups use it.
     */
    private String id;
    /**
     * The "" default is overwritten in initData, and getStringExtra gives null when the extra is
     * absent.
     */
    private String type="";

    @Override
    public int setLayoutResID() {
        return R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        id=getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");

        // go("") starts on an empty page, and each branch below loads the real content.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .createAgentWeb()
                .ready()
                .go("");
        initSettings();
        // TextUtils.isEmpty covers both null and "", so a missing extra falls into the agreement
        // branch.
        if(TextUtils.isEmpty(type)){
            title_bar.setCenterText(getString(R.string.user_agreement));
            // Pages loaded by URL carry their own heading, so the native title and time views are
            // hidden.
            tvTitle.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            mAgentWeb.getUrlLoader().loadUrl(ApiManager.USER_AGREEMENT_URL);
        }else {
            // type is known to be non-empty here, so calling equals on it cannot hit null.
            if(type.equals("sys")){
                readNotify();
            }else if(type.equals("info")){
                findRecommendInfoById();
            }else if(type.equals("about")){
                title_bar.setCenterText(getString(R.string.set_about_us));
                tvTitle.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                findSystemAbout();
            }else if(type.equals("privacy")){
                title_bar.setCenterText(getString(R.string.user_privacy));
                tvTitle.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                mAgentWeb.getUrlLoader().loadUrl(ApiManager.USER_PRIVACY_URL);
            }
        }
    }

    @Override
    public void initListener() {


    }

    /**
     * Reads the WebView from mAgentWeb, so it must run after the AgentWeb is built. A wide
     * viewport with overview mode fits the page to the screen width. LOAD_NO_CACHE makes each
     * visit fetch the page again.
     */
    private void initSettings() {
        WebSettings settings = mAgentWeb.getWebCreator().getWebView().getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置是否开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 设置是否开启数据库
        settings.setDatabaseEnabled(true);
        // 设置是否开启 Application Caches 缓存
        settings.setAppCacheEnabled(false);

    }

    /**
     * On success, shows the recommendation's title and creation time and renders its memo field as
     * HTML.
     */
    private void findRecommendInfoById(){
        RecommendDao.findRecommendInfoById(mContext, id, new RxNetCallback<FindRecommendInfoByIdBean>() {
            @Override
            public void onSuccess(FindRecommendInfoByIdBean model) {
                tvTitle.setText(model.getBussData().getTitle());
                tvTime.setText(model.getBussData().getGmtCreated());
                tvTime.setVisibility(View.VISIBLE);
                loadDataWithBaseURL(model.getBussData().getMemo());
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void readNotify(){
        NotifyDao.readSystemNotify(mContext, id, new RxNetCallback<ReadSystemNotifyBean>() {
            @Override
            public void onSuccess(ReadSystemNotifyBean model) {
                // A null model leaves the views and the blank page unchanged.
                if(model!=null){
                    tvTitle.setText(model.getBussData().getMessageTitle());
                    tvTime.setText(model.getBussData().getGmtCreated());
                    tvTime.setVisibility(View.VISIBLE);
                    loadDataWithBaseURL(model.getBussData().getContent());
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void findSystemAbout(){
        NotifyDao.findSystemAbout(mContext, new RxNetCallback<FindSystemAboutBean>() {
            @Override
            public void onSuccess(FindSystemAboutBean model) {
               // Both levels are checked before the key and value are used. The time view stays
               // hidden in this path.
               if(model!=null&&model.getBussData()!=null){
                   tvTitle.setText(model.getBussData().getInfoKey());
                   loadDataWithBaseURL(model.getBussData().getInfoValue());
               }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Wraps an HTML fragment in a full page. For example, "<p>Hi</p>" becomes
     * "<html><head>…</head><body><p>Hi</p></body></html>". The viewport meta turns off user zoom,
     * and the CSS caps images at 100% width with automatic height, so wide images shrink to fit
     * the screen.
     */
    private void loadDataWithBaseURL(String htmlDetail){
        String htmlPage =
                "<html>" +
                        "<head>" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                        "user-scalable=no\">" +
                        " <style>" +
                        "html{padding:0px;}" +
                        " img{max-width:100%;height:auto;}" +
                        "</style></head><body>" +htmlDetail  + "</body></html>";

        // The base URL and history URL are both null, so relative links in the fragment have no
        // base to resolve against.
        mAgentWeb.getUrlLoader().loadDataWithBaseURL(null,htmlPage, "text/html", "UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView held by AgentWeb once the activity is destroyed.
        mAgentWeb.destroy();
    }
}
