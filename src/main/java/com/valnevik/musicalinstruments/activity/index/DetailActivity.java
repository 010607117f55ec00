/*
 * Shows the detail page of one listing, whose id comes from the "id" intent extra.
 * findInformationById fetches it, and loadData fills the header, banner, video, liker avatars and
 * reply list, keeping the bean in `information` for later handlers. Liking and collecting call the
 * server and, on success, flip the cached flags and buttons in place; sending a reply refetches
 * the whole page instead. The reply target (commentToId/commentToName) is shared by the adapter
 * click callbacks, the text watcher and the send button. WeChat sharing sets gotoWechat so
 * onResume can report it, and the EventBus registration made in initData is removed in onDestroy.
 */
package com.valnevik.musicalinstruments.activity.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.chat.ChatActivity;
import com.valnevik.musicalinstruments.activity.mine.LoginActivity;
import com.valnevik.musicalinstruments.activity.mine.PersonalCardActivity;
import com.valnevik.musicalinstruments.activity.mine.ReportActivity;
import com.valnevik.musicalinstruments.adapter.recycler.FriendDetailAdapter;
import com.valnevik.musicalinstruments.events.IsLoginEvent;
import com.valnevik.musicalinstruments.net.information.InformationDao;
import com.valnevik.musicalinstruments.net.information.response.FindInformationByIdBean;
import com.valnevik.musicalinstruments.net.information.response.HtiListBean;
import com.valnevik.musicalinstruments.net.information.response.ReplyListBean;
import com.valnevik.musicalinstruments.net.reply.ReplyDao;
import com.valnevik.musicalinstruments.net.reply.request.HitMsgBody;
import com.valnevik.musicalinstruments.net.reply.request.ReplyInfoMsgBody;
import com.valnevik.musicalinstruments.net.reply.response.HitMsgBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.util.BitmapUtil;
import com.valnevik.musicalinstruments.view.ShareDialog;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.GlideManager;
import com.bg.baseutillib.tool.ToastUtil;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：详情附近 界面
 */
public class DetailActivity extends MiBaseActivity {
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    @BindView(R.id.llMoreDetails)
    LinearLayout llMoreDetails;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.itemHead)
    CircleImageView itemHead;
    @BindView(R.id.llAddHead)
    LinearLayout llAddHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvContact)
    TextView tvContact;
    /**
     * rlDoOperation (like/comment/collect bar) and rlReply (text input bar) are shown one at a
     * time by changReplyOrCommentLayout.
     */
    @BindView(R.id.rlDoOperation)
    RelativeLayout rlDoOperation;
    @BindView(R.id.rlReply)
    RelativeLayout rlReply;
    @BindView(R.id.rlChat)
    RelativeLayout rlChat;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.tvDoCollection)
    TextView tvDoCollection;
    @BindView(R.id.tvDoComment)
    TextView tvDoComment;
    @BindView(R.id.tvDoLike)
    TextView tvDoLike;
    @BindView(R.id.tvCommentNull)
    TextView tvCommentNull;
    @BindView(R.id.etComments)
    EditText etComments;
    /**
     * Built once in initRecyclerView over dataList, so refilling dataList and notifying is how the
     * list is updated.
     */
    private FriendDetailAdapter mAdapter;

    /**
     * Owned by the activity and read by the adapter; each successful fetch clears and refills it,
     * and onDestroy clears it.
     */
    private List<ReplyListBean> dataList = new ArrayList<>();
    /**
     * Listing id from the intent; used for the fetch, the like request, the reply body and the
     * share URL.
     */
    private String id;
    /**
     * Null until the first successful fetch; the click, share, like and collect handlers
     * dereference it, so they expect the page to be loaded first.
     */
    private FindInformationByIdBean.BussDataBean information;

    /**
     * Id of the reply being answered; "" means the next send is a top-level comment. Set by the
     * adapter callbacks, cleared by the text watcher and after a successful send.
     */
    private String commentToId = "";
    private String commentToName = "";

    @Override
    public int setLayoutResID() {
        return R.layout.index_activity_detail;
    }

    /**
     * Order matters: the id is read before any request, the adapter and share dialog exist before
     * the first fetch, and the fetch is started with isLoadMore false so it ends the refresh
     * indicator.
     */
    @Override
    public void initData(Bundle bundle) {
        // Guarded so a second initData call does not register twice; onIsLogin relies on this
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        scrollView.setFocusableInTouchMode(true);
        scrollView.scrollTo(0, 0);
        id = getIntent().getStringExtra("id");

        // Starts in the action-bar state, so the scroll view gets the smaller bottom margin.
        commentLayoutIsShow(false);
        initBanner();
        initRecyclerView();
        initShareDialog();

        loadMoreData(false);

        // Created after initShareDialog; the share listeners only read api when a share button is
        // tapped.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    }

    @Override
    public void initListener() {
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher.
        etComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field drops the reply target, so the next send becomes a top-level
                // comment rather than a reply.
                if (editable.length() == 0) {
                    commentToName = "";
                    commentToId = "";
                }
            }
        });
    }

    /**
     * 改变点赞评论布局
     */
    private void changReplyOrCommentLayout(boolean isComment) {
        // true shows the like/comment bar and hides the input bar; false does the reverse.
        if (isComment) {
            rlDoOperation.setVisibility(View.VISIBLE);
            rlReply.setVisibility(View.GONE);
        } else {
            rlDoOperation.setVisibility(View.GONE);
            rlReply.setVisibility(View.VISIBLE);
        }
        // The margin follows the bar shown: input bar (isComment false) asks for the y120 margin,
        // action bar for y98.
        commentLayoutIsShow(!isComment);
    }

    /**
     * 点赞的人头像 add 到 布局
     */
    private void initAddHead(final List<HtiListBean> hitList) {
        // Cleared first because every refetch calls this again and would otherwise append
        // duplicate avatars.
        llAddHead.removeAllViews();

        int size = hitList.size();
        // Shows at most six avatars: with 9 likers, size becomes 6 and only hitList[0..5] are
        // added.
        if (size >= 6) size = 6;

        for (int i = 0; i < size; i++) {
            View inflate = getLayoutInflater().inflate(R.layout.friend_item_head_img, null);

            CircleImageView ivHead = inflate.findViewById(R.id.ivHead);
            GlideManager.loadAvatarUrl(hitList.get(i).getAvatarUrl(), ivHead);
            // The loop index is stored as the view id so the shared click handler can map back:
            // tapping the third avatar gives v.getId() == 2, hitList.get(2).
            ivHead.setId(i);

            llAddHead.addView(inflate);

            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", hitList.get(v.getId()).getId());
                    startActivity(PersonalCardActivity.class, bundle);
                }
            });
        }
    }

    /**
     * One handler for all bound buttons; cases needing a user redirect to LoginActivity when not
     * logged in.
     */
    @OnClick({R.id.ivBack, R.id.itemHead, R.id.tvLike, R.id.tvDoComment,
            R.id.tvDoLike, R.id.tvDoReport, R.id.tvDoCollection, R.id.btnSend,
            R.id.ivShare, R.id.rlChat})
    public void onViewClicked(View view) {
        Bundle bundle;

        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                mDialog.show();
                break;
            case R.id.rlChat:
                // Not logged in: open login and close this page. Otherwise open a one-to-one chat
                // with the publisher.
                if (!AppUserData.getInstance().getIsLogin()) {
                    startActivity(LoginActivity.class);
                    finish();
                    return;
                }
                ChatActivity.navToChat(mContext, information.getUserId(), TIMConversationType.C2C,
                        information.getUserName(), information.getAvatarUrl());
                break;
            case R.id.tvDoCollection:
                doCollection();
                break;

            case R.id.tvDoReport:
                if (!AppUserData.getInstance().getIsLogin()) {
                    startActivity(LoginActivity.class);
                    finish();
                    return;
                }
                //举报信息
                bundle = new Bundle();
                // Tells ReportActivity that a listing, not a user, is reported, and which listing
                // and owner.
                bundle.putString("reportType", "info");
                bundle.putString("toReportUserId", information.getUserId());
                bundle.putString("infoId", information.getId());
                startActivity(ReportActivity.class, bundle);
                break;
            case R.id.tvDoLike:
                doHitMsg();
                break;
            case R.id.tvDoComment:
                // Unlike the chat and report cases, this one opens login without finishing the
                // page.
                if (!AppUserData.getInstance().getIsLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Shows the input bar for a top-level comment; commentToId stays whatever it was,
                // normally "".
                changReplyOrCommentLayout(false);
                break;
            case R.id.tvLike:
                bundle = new Bundle();
                // Passes the whole detail bean under the "hitList" key; LikeActivity gets the
                // liker list from it.
                bundle.putSerializable("hitList", information);
                startActivity(LikeActivity.class, bundle);
                break;
            case R.id.itemHead:
                bundle = new Bundle();
                bundle.putString("userId", information.getUserId());
                startActivity(PersonalCardActivity.class, bundle);
                break;
            case R.id.btnSend:
                // Trimmed text only decides whether to send; replyInfoMsg reads the field itself.
                String content = etComments.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }

                // No target means a top-level comment with an empty parent id.
                if (TextUtils.isEmpty(commentToId)) {
                    replyInfoMsg("INFO", "");
                } else {
                    // Built the same way as the text the adapter callbacks put in the field:
                    // replying to "Lee" gives "@Lee：", so "@Lee：hello" is sent as "hello".
                    String comment = "@" + commentToName + "：";
                    // replyInfoMsg reads the text back from etComments, so the prefix has to be
                    // removed from the field before the call, not just from the local string. A
                    // reply that is only the prefix is not sent.
                    if (TextUtils.isEmpty(content.replace(comment, ""))) {
                        return;
                    }
                    etComments.setText(content.replace(comment, ""));
                    replyInfoMsg("INFO", commentToId);
                }
                break;
        }
    }

    /**
     * Guarded because the bound view may be null; every later step here uses it.
     */
    private void initRecyclerView() {
        if (mXRecyclerView == null) {
            return;
        }

        //LinearLayoutManager线性布局的管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new FriendDetailAdapter(dataList);
        mXRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh and load-more are off, and nested scrolling is disabled so the outer
        // NestedScrollView does the scrolling.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setNestedScrollingEnabled(false);
        mXRecyclerView.setFocusableInTouchMode(false);
        mXRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreEnabled(false);
        // Both callbacks refetch the full detail; the flag only chooses which indicator
        // completeNetRequest ends.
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

        // Tapping a top-level reply sets it as the reply target and opens the input bar with the
        // "@name：" prefix.
        mAdapter.setOnClickToCommentListener(new FriendDetailAdapter.OnClickToCommentListener() {
            @Override
            public void OnClickToComment(int position, ReplyListBean replyListBean) {
                //回复评论人
                if (!AppUserData.getInstance().getIsLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Taps on the user's own reply are ignored, compared by user id.
                if (AppUserData.getInstance().getUserBean().getUserId().equals(replyListBean.getUserId())) {
                    return;
                }
                changReplyOrCommentLayout(false);
                // The reply's own id becomes parentId in the request body.
                commentToId = replyListBean.getId();
                commentToName = replyListBean.getUserName();
                // Replies of type "ADMIN" get a fixed admin label instead of the stored user name.
                if (replyListBean.getReplyType().equals("ADMIN")) commentToName = "管理员";

                etComments.setText("@" + commentToName + "：");
            }
        });

        // Same flow for nested replies, using the child reply's id and name.
        mAdapter.setOnClickChildToCommentListener(new FriendDetailAdapter.OnClickChildToCommentListener() {
            @Override
            public void OnClickChildToComment(int position, ReplyListBean.ReplyChildListBean replyListBean) {
                //回复评论人
                if (!AppUserData.getInstance().getIsLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (AppUserData.getInstance().getUserBean().getUserId().equals(replyListBean.getUserId())) {
                    return;
                }
                changReplyOrCommentLayout(false);
                commentToId = replyListBean.getId();
                commentToName = replyListBean.getUserName();
                if (replyListBean.getReplyType().equals("ADMIN")) commentToName = "管理员";
                etComments.setText("@" + commentToName + "：");
            }
        });
    }

    private ShareDialog mDialog;
    /**
     * Edge length in pixels of the square share thumbnail: the launcher icon is scaled to 150 by
     * 150.
     */
    private static final int THUMB_SIZE = 150;
    private IWXAPI api;

    /**
     * Creates the dialog only once; the listener is set on every call.
     */
    private void initShareDialog() {
        if(mDialog == null){
            mDialog = new ShareDialog(this);
        }
        mDialog.setListener(new ShareDialog.OnClickListener() {
            @Override
            public void weChatListener() {
                // Compares the API level reported by the installed WeChat with
                // TIMELINE_SUPPORTED_VERSION; below it, a toast shows the level in hex and nothing
                // is sent.
                int wxSdkVersion = api.getWXAppSupportAPI();
                if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {

                    WXWebpageObject webpage = new WXWebpageObject();
                    // The share link is the detail page URL plus the listing id, e.g.
                    // SHARE_DETAIL_URL + "?id=42".
                    webpage.webpageUrl = com.valnevik.musicalinstruments.net.ApiManager.SHARE_DETAIL_URL + "?id=" + id;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = information.getUserName() + "-发布的产品";
                    msg.description = "";
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                    // The launcher bitmap is freed once the scaled copy exists; only the copy is
                    // turned into thumbData.
                    thumb.recycle();
                    msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = ShareDialog.buildTransaction("webpage");
                    req.message = msg;
                    // WXSceneSession sends to a chat; momentsListener does the same with
                    // WXSceneTimeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                    // Marks that WeChat was opened so onResume shows the success toast when the
                    // user comes back.
                    gotoWechat = true;
                    mDialog.dismiss();
                } else {
                    Toast.makeText(mContext, "wxSdkVersion = " + Integer.toHexString(wxSdkVersion) + "\ntimeline not supported",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void momentsListener() {
                int wxSdkVersion = api.getWXAppSupportAPI();
                if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = com.valnevik.musicalinstruments.net.ApiManager.SHARE_DETAIL_URL + "?id=" + id;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = information.getUserName() + "-发布的产品";
                    msg.description = "";
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                    thumb.recycle();
                    msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = ShareDialog.buildTransaction("webpage");
                    req.message = msg;
                    // Only difference from weChatListener: the timeline scene.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);
                    gotoWechat = true;
                    mDialog.dismiss();
                } else {
                    Toast.makeText(mContext, "wxSdkVersion = " + Integer.toHexString(wxSdkVersion) + "\ntimeline not supported",
                            Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Set by either share listener, read and cleared in onResume.
     */
    private boolean gotoWechat = false;
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;


    /**
     * Ignores paging and always refetches the full detail.
     */
    private void loadMoreData(boolean isLoadMore) {
        findInformationById(isLoadMore);
    }

    /**
     * Ends the indicator for the kind of request that finished; called on success and on error.
     */
    private void completeNetRequest(boolean isLoadMore) {
        if (mXRecyclerView == null) {
            return;
        }
        //结束加载更多
        if (isLoadMore) {
            // Waits 500 ms before ending the indicator and checks the view again, because the
            // runnable runs later.
            new Handler().postDelayed(() -> {
                if (mXRecyclerView != null) {
                    mXRecyclerView.loadMoreComplete();
                }
            }, 500);
        } else {
            //结束刷新
            new Handler().postDelayed(() -> {
                if (mXRecyclerView != null) {
                    mXRecyclerView.refreshComplete();
                }
            }, 500);
        }
    }

    /**
     * 请求详情接口
     */
    private void findInformationById(final boolean isLoadMore) {
        // Replaces the whole page state on success; reply posts and login events also call this.
        InformationDao.findInformationById(mContext, id, new RxNetCallback<FindInformationByIdBean>() {
            @Override
            public void onSuccess(FindInformationByIdBean bean) {
                // A null bean or body skips all view updates but still ends the indicator.
                if (bean != null && bean.getBussData() != null) {
                    dataList.clear();
                    // Replaces the list rather than appending, so a load-more fetch also shows the
                    // full reply list.
                    dataList.addAll(bean.getBussData().getReplyList());
                    mAdapter.notifyDataSetChanged();

                    loadData(bean.getBussData());
                }

                completeNetRequest(isLoadMore);
            }

            @Override
            public void onError(ApiException e) {
                // Any fetch error ends the indicator and closes the page.
                completeNetRequest(isLoadMore);
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void loadData(FindInformationByIdBean.BussDataBean information) {
        // Cached for the click, share, like and collect handlers, which change its flags in place.
        this.information = information;

        GlideManager.loadAvatarUrl(information.getAvatarUrl(), itemHead);
        tvName.setText(information.getUserName());
        tvLocation.setText(information.getPlace());
        tvPrice.setText("￥" + information.getPrice());
        // Label plus the count string from the server, e.g. "like" + "12".
        tvLike.setText(getString(R.string.index_like) + information.getHtiCount());
        tvComment.setText(getString(R.string.index_comment) + information.getReplyCount());
        tvContent.setText(information.getMemo());

        tvContact.setText(information.getContact());

        Drawable drawable;
        // Only "y" counts as collected; any other value shows the uncollected icon and text.
        if (information.getIsEnshire().equals("y")) {
            //已收藏
            drawable = getResources().getDrawable(R.drawable.details_collection_s);
            tvDoCollection.setText(getString(R.string.detail_collected));
            tvDoCollection.setTextColor(getResources().getColor(R.color.mainColor));
        } else {
            drawable = getResources().getDrawable(R.drawable.details_collection_n);
            tvDoCollection.setText(getString(R.string.detail_collection));
            tvDoCollection.setTextColor(getResources().getColor(R.color.textColor));
        }
        // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with the bounds already set.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvDoCollection.setCompoundDrawables(null, drawable, null, null);

        initAddHead(information.getHtiList());

        // An empty reply list hides the list and shows the placeholder text.
        if (information.getReplyList().size() > 0) {
            mXRecyclerView.setVisibility(View.VISIBLE);
            tvCommentNull.setVisibility(View.GONE);
        } else {
            mXRecyclerView.setVisibility(View.GONE);
            tvCommentNull.setVisibility(View.VISIBLE);
        }

        // Banner sources are the image URLs in order, followed by the video cover if there is one:
        // 3 images plus a video with a cover give 4 entries, the cover last.
        int size = information.getImages().size();
        List<String> listImgUrl = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            listImgUrl.add(information.getImages().get(i).getFileUrl());
        }
        if (information.getVideo() != null && !TextUtils.isEmpty(information.getVideoImage())) {
            listImgUrl.add(information.getVideoImage());
        }

        setBannerImages(listImgUrl);

        // The video block is shown only when the video object and its file URL are both present.
        if (information.getVideo() == null || TextUtils.isEmpty(information.getVideo().getFileUrl())){
            llMoreDetails.setVisibility(View.GONE);
        } else {
            llMoreDetails.setVisibility(View.VISIBLE);
            // Loads the video URL into the player with an empty title, then puts the cover image
            // into its thumbnail view.
            videoplayer.setUp(information.getVideo().getFileUrl(), 0, "");
            GlideManager.loadUrln(information.getVideoImage(), videoplayer.thumbImageView);
        }

        // Same "y" rule as collection, for the like button.
        if (information.getIsHti().equals("y")) {
            //已点赞
            drawable = getResources().getDrawable(R.drawable.details_like_s);
            tvDoLike.setText(getString(R.string.detail_liked));
            tvDoLike.setTextColor(getResources().getColor(R.color.mainColor));
        } else {
            drawable = getResources().getDrawable(R.drawable.details_like_n);
            tvDoLike.setText(getString(R.string.detail_like));
            tvDoLike.setTextColor(getResources().getColor(R.color.textColor));
        }

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvDoLike.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Configured once; images are supplied later by setBannerImages after each fetch.
     */
    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);

        //设置图片加载器，图片加载器在下方
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {

                Glide.with(context).load(path).into(imageView);
            }
        });

        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播，默认为true
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.lookBigPicture(true);
    }

    /**
     * Called on every loadData, so each refetch restarts the banner with the new list.
     */
    private void setBannerImages(List<String> listStr) {
        // Titles reuse the URL list; the style (dots only) shows none of them.
        banner.setBannerTitles(listStr);
        //设置图片集合
        banner.setImages(listStr);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 收藏、未收藏
     */
    private void doCollection() {
        // Collecting needs a logged-in user; otherwise login opens and no request is sent.
        if (!AppUserData.getInstance().getIsLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        // The same request is sent whether or not the listing is already collected; on success the
        // local flag flips and the button is redrawn.
        InformationDao.enshirneInfoById(mContext, information.getId(), new RxNetCallback<CommonNetBean>() {
            @Override
            public void onSuccess(CommonNetBean bean) {
                Drawable drawable;
                if (information.getIsEnshire().equals("y")) {
                    //已收藏（变未收藏）
                    information.setIsEnshire("n");
                    drawable = getResources().getDrawable(R.drawable.details_collection_n);
                    tvDoCollection.setText(getString(R.string.detail_collection));
                    tvDoCollection.setTextColor(getResources().getColor(R.color.textColor));
                } else {
                    information.setIsEnshire("y");
                    drawable = getResources().getDrawable(R.drawable.details_collection_s);
                    tvDoCollection.setText(getString(R.string.detail_collected));
                    tvDoCollection.setTextColor(getResources().getColor(R.color.mainColor));
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDoCollection.setCompoundDrawables(null, drawable, null, null);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 发送点赞
     */
    private void doHitMsg() {
        if (!AppUserData.getInstance().getIsLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        HitMsgBody body = new HitMsgBody();
        body.setInfoId(id);
        body.setInfoType("INFO");

        // As with collection, one request for both like and unlike; on success the flag, count and
        // button flip locally.
        ReplyDao.hitMsg(mContext, body, new RxNetCallback<HitMsgBean>() {
            @Override
            public void onSuccess(HitMsgBean hitMsgBean) {
                Drawable drawable;
                if (information.getIsHti().equals("y")) {
                    drawable = getResources().getDrawable(R.drawable.details_like_n);
                    tvDoLike.setText(getString(R.string.detail_like));
                    tvDoLike.setTextColor(getResources().getColor(R.color.textColor));

                    information.setIsHti("n");
                    // The count is kept as a string: "12" is parsed, decremented and stored as
                    // "11", then shown in tvLike.
                    information.setHtiCount((Integer.parseInt(information.getHtiCount()) - 1) + "");
                    tvLike.setText(getString(R.string.index_like) + information.getHtiCount());
                } else {
                    drawable = getResources().getDrawable(R.drawable.details_like_s);
                    tvDoLike.setText(getString(R.string.detail_liked));
                    tvDoLike.setTextColor(getResources().getColor(R.color.mainColor));

                    information.setIsHti("y");
                    information.setHtiCount((Integer.parseInt(information.getHtiCount()) + 1) + "");
                    tvLike.setText(getString(R.string.index_like) + information.getHtiCount());
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvDoLike.setCompoundDrawables(null, drawable, null, null);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 回复留言
     */
    private void replyInfoMsg(String toType, String id) {
        // Here the parameter id is the parent reply id, and this.id is the listing id.
        ReplyInfoMsgBody body = new ReplyInfoMsgBody();
        body.setInfoId(this.id);
        // Reads the field when called, so btnSend must strip the "@name：" prefix from the field
        // first.
        body.setReplyInfo(etComments.getText().toString());
        body.setInfoType(toType);

        // The parent id is set only for replies to a reply; a top-level comment passes "" and
        // leaves it unset.
        if (!TextUtils.isEmpty(id)) {
            body.setParentId(id);
        }

        ReplyDao.replyInfoMsg(mContext, body, new RxNetCallback<CommonNetBean>() {
            @Override
            public void onSuccess(CommonNetBean commonNetBean) {
                // Resets the reply target and input, then refetches so the new reply and counts
                // appear.
                commentToId = "";
                commentToName = "";
                etComments.setText("");
                findInformationById(false);
                // Swaps the input bar back to the action bar after a successful send.
                changReplyOrCommentLayout(true);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    /**
     * Posted elsewhere after login; refetching reloads the data for the now logged-in user, such
     * as the like and collect flags.
     */
    @Subscribe
    public void onIsLogin(IsLoginEvent isLoginEvent) {
        //已登录
        findInformationById(false);
    }

    /**
     * 当有评论框的时候，把列表往上靠
     */
    private void commentLayoutIsShow(boolean isShow) {
        // Changes the scroll view's existing layout params object in place.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        if (isShow) {
            params.bottomMargin = (int) getResources().getDimension(R.dimen.y120);
        } else {
            params.bottomMargin = (int) getResources().getDimension(R.dimen.y98);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Drops the cached detail bean and clears the list and adapter so they do not outlive the
        // page.
        if (information != null) {
            information = null;
        }
        dataList.clear();
        if (mAdapter != null) {
            mAdapter.closeAdapter();
        }
    }

    @Override
    public void onBackPressed() {
        // If the player handles back itself, the activity is not closed.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the page leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the input bar is visible, any key switches back to the action bar and returns
        // false; otherwise the key goes to the default handling.
        if (rlReply.getVisibility() == View.VISIBLE) {
            changReplyOrCommentLayout(true);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from a WeChat share closes the dialog if it is still open, shows the success
        // toast and clears the flag, so it shows once per share.
        if(gotoWechat){
            if(mDialog != null && mDialog.isShowing()){
                mDialog.dismiss();
            }
            ToastUtil.showShortToast("分享成功！");
            gotoWechat = false;
        }
    }
}
