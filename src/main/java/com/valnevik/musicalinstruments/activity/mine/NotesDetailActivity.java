/*
 * Shows one practice note in detail: its author, practice time span, text, image grid, likers'
 * avatars and reply list. It also lets the user like the note, reply to it or to one reply, and
 * share it to WeChat. initData reads the id, msgId and isSync extras and calls findNotesInfoById,
 * whose success path refills dataList for FriendDetailAdapter and then calls loadData to fill the
 * header views, image rows and avatar strip. The commentToId and commentToName pair holds the
 * reply target; the adapter's click callbacks set it, and the text watcher and a successful send
 * clear it. A successful send reloads the whole note, and gotoWechat carries a sent share request
 * over to onResume.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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
import com.valnevik.musicalinstruments.adapter.recycler.FriendDetailAdapter;
import com.valnevik.musicalinstruments.net.information.response.HtiListBean;
import com.valnevik.musicalinstruments.net.information.response.ReplyListBean;
import com.valnevik.musicalinstruments.net.notes.NotesDao;
import com.valnevik.musicalinstruments.net.notes.response.FindNotesInfoByIdBean;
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
import com.bg.baseutillib.tool.ScreenUtils;
import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.TitleBarView;
import com.icebartech.photopreview.ImagePagerActivity;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NotesDetailActivity extends MiBaseActivity {
    /**
     * Width and height in pixels of the square thumbnail passed to WeChat, scaled down from the
     * launcher icon.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Lowest value of getWXAppSupportAPI at which either share button sends anything; below it
     * only a toast with the reported value in hex is shown.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 553779201;

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.item_head)
    CircleImageView itemHead;
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvItemOccupation)
    TextView tvItemOccupation;
    @BindView(R.id.tvItemHobby)
    TextView tvItemHobby;
    @BindView(R.id.tvItemTime)
    TextView tvItemTime;

    @BindView(R.id.tvPracticeTime)
    TextView tvPracticeTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.llAddImgAndVideo)
    LinearLayout llAddImgAndVideo;

    @BindView(R.id.tvExperience)
    TextView tvExperience;

    @BindView(R.id.tvItemCollection)
    TextView tvItemCollection;
    @BindView(R.id.tvItemLike)
    TextView tvItemLike;
    @BindView(R.id.tvItemBrowse)
    TextView tvItemBrowse;

    @BindView(R.id.llItemAddHead)
    LinearLayout llItemAddHead;
    @BindView(R.id.tvItemLikeP)
    TextView tvItemLikeP;

    @BindView(R.id.llLike)
    RelativeLayout llLike;
    @BindView(R.id.llCentre)
    LinearLayout llCentre;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;


    @BindView(R.id.scrollView)
    android.support.v4.widget.NestedScrollView mNestedScrollView;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.tvCommentNull)
    TextView tvCommentNull;
    @BindView(R.id.etComments)
    EditText etComments;


    /**
     * Note id from the intent. It is the key for the detail request when isSync is "n", and it is
     * always the info id for likes, replies and the shared link.
     */
    private String id;
    /**
     * Compared only with "n": "n" hides the like, comment and bottom bar views and makes the
     * detail request use id instead of msgId.
     */
    private String isSync;
    /**
     * Key for the detail request whenever isSync is anything other than "n".
     */
    private String msgId;
    private ShareDialog mDialog;
    /**
     * Backing list of FriendDetailAdapter. It is owned here and changed only on the main thread,
     * followed by notifyDataSetChanged.
     */
    private List<ReplyListBean> dataList = new ArrayList<>();
    /**
     * Id of the reply being answered. An empty value means the next send is a top-level reply to
     * the note.
     */
    private String commentToId = "";
    private String commentToName = "";
    private FriendDetailAdapter mAdapter;
    /**
     * Last loaded note. It stays null until the first successful load and is read by loadData,
     * initAddImgAndVideo and the avatar click.
     */
    private FindNotesInfoByIdBean.BussDataBean notesInfoBean;
    /**
     * Image count from the last initAddImgAndVideo run; loadData declares a local of the same name
     * for the hobby count.
     */
    private int size;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Lets the scroll view take focus so the input field does not grab it and scroll the page
        // down on open.
        mNestedScrollView.setFocusableInTouchMode(true);
        // The extras are read before the request below, since findNotesInfoById needs isSync and
        // either id or msgId.
        id = getIntent().getStringExtra("id");
        isSync = getIntent().getStringExtra("isSync");//是否是同步内容
        msgId = getIntent().getStringExtra("msgId");
        initRecyclerView();
        initShareDialog();
        findNotesInfoById(false);
        // api is assigned here but read only inside the share callbacks at click time, so creating
        // the dialog earlier in this method is fine.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    }

    @Override
    public void initListener() {
        // Relies on isSync having been set in initData.
        if (isSync.equals("n")){
            tvItemLikeP.setVisibility(View.GONE);
            llLike.setVisibility(View.GONE);
            llCentre.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }else {
            tvItemLikeP.setVisibility(View.VISIBLE);
            llLike.setVisibility(View.VISIBLE);
            llCentre.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }
        etComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field drops the reply target, so deleting the "@name：" prefix by
                // hand turns the next send into a top-level reply.
                if (s.length() == 0) {
                    commentToName = "";
                    commentToId = "";
                }
            }
        });
    }

    @Override
    public int setLayoutResID() {
        return R.layout.mine_activity_notes_detail;
    }

    @OnClick({R.id.btnSend,  R.id.item_head, R.id.title_bar_right_image, 2131296868})
    public void onViewClicked(View view) {
        // Dispatches by the clicked view's id; each case needs its view listed in the annotation
        // above to be reached.
        switch (view.getId()) {
            case R.id.item_head://头像
                // notesInfoBean is set only after the first successful load; until then a tap
                // does nothing.
                if (notesInfoBean == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("userId", notesInfoBean.getUserId());
                startActivity(PersonalCardActivity.class, bundle);
                break;
            case R.id.btnSend://留言
                // content is used only for the empty check and the prefix strip; replyInfoMsg
                // later reads the field's text itself.
                String content = etComments.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // With no target the whole text is sent as a top-level reply.
                if (TextUtils.isEmpty(commentToId)) {
                    replyInfoMsg("MSG", "");
                } else {
                    // Uses the same full-width colon the click listeners insert. For example, with
                    // commentToName "Ann" and field text "@Ann：hello", the field is rewritten to
                    // "hello".
                    String prefix = "@" + commentToName + "：";
                    // The field must be rewritten before replyInfoMsg runs, because that method
                    // builds the body from the field, not from content.
                    etComments.setText(content.replace(prefix, ""));
                    replyInfoMsg("MSG", commentToId);
                }
                break;

            case R.id.title_bar_right_image:
                // mDialog is created in initShareDialog during initData, so it exists by the time
                // the title bar can be tapped.
                mDialog.show();
                break;
            case R.id.tvItemLike:
                doHitMsg();
                break;
        }
    }

    /**
     * 头像列表
     */
    private void initAddHead(final List<HtiListBean> hitList) {
        // Clears the old avatars first, because loadData runs again after every reload.
        llItemAddHead.removeAllViews();
        int headCount = hitList.size();
        // At most six avatars are shown; for example, eight likers give six heads with view ids 0
        // to 5.
        if (headCount >= 6) {
            headCount = 6;
        }
        for (int i = 0; i < headCount; i++) {
            View head = getLayoutInflater().inflate(R.layout.friend_item_head_img, null);
            CircleImageView ivHead = head.findViewById(R.id.ivHead);
            GlideManager.loadAvatarUrl(hitList.get(i).getAvatarUrl(), ivHead);
            // The view id is reused as the list index, so the click handler finds the tapped liker
            // with hitList.get(v.getId()).
            ivHead.setId(i);
            llItemAddHead.addView(head);
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Passes the liker entry's getId as userId, while the author avatar click
                    // passes getUserId.
                    bundle.putString("userId", hitList.get(v.getId()).getId());
                    startActivity(PersonalCardActivity.class, bundle);
                }
            });
        }
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Guards against views that were never bound; in that case mAdapter stays null.
        if (mXRecyclerView == null) {
            return;
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets dataList itself, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        mAdapter = new FriendDetailAdapter(dataList);
        mXRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are off (the note comes with its whole reply list, so a
        // load-more would only append the same replies again), but the listener is still wired.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setNestedScrollingEnabled(false);
        mXRecyclerView.setFocusableInTouchMode(false);
        mXRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreEnabled(false);

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both callbacks just reload the note; onLoadMore keeps the existing list and
                // appends the reply list again.
                loadMoreData(false);
            }

            @Override
            public void onLoadMore() {
                loadMoreData(true);
            }
        });
        mAdapter.setOnClickToCommentListener(new FriendDetailAdapter.OnClickToCommentListener() {
            @Override
            public void OnClickToComment(int position, ReplyListBean replyListBean) {
                // Opens the login screen when signed out, then goes on to the id check below.
                if (!AppUserData.getInstance().getIsLogin()){
                    startActivity(LoginActivity.class);
                }
                // Tapping one of your own replies sets no target, so you cannot answer yourself.
                if (AppUserData.getInstance().getUserBean().getUserId().equals(replyListBean.getUserId())) {
                    return;
                }
                commentToId = replyListBean.getId();
                commentToName = replyListBean.getUserName();
                // Setting this text fires the watcher; because the length is not zero, the target
                // just set stays in place.
                etComments.setText("@" + commentToName + "：");
            }
        });
        mAdapter.setOnClickChildToCommentListener(new FriendDetailAdapter.OnClickChildToCommentListener() {
            @Override
            public void OnClickChildToComment(int position, ReplyListBean.ReplyChildListBean replyListBean) {
                if (!AppUserData.getInstance().getIsLogin()){
                    startActivity(LoginActivity.class);
                }
                // Same self-reply check as above, applied to a nested reply.
                if (AppUserData.getInstance().getUserBean().getUserId().equals(replyListBean.getUserId())) {
                    return;
                }
                commentToId = replyListBean.getId();
                commentToName = replyListBean.getUserName();
                etComments.setText("@" + commentToName + "：");
            }
        });
    }

    /**
     * 上拉加载，下拉刷新
     */
    private void loadMoreData(final boolean isLoadMore) {//如果是false刷新，如果是true加载更多
        // false means a refresh, which clears dataList on success; true means load more, which
        // keeps it and appends.
        findNotesInfoById(isLoadMore);
    }

    /**
     * 完成网络请求
     */
    private void completeNetRequest(final boolean isLoadMore) {
        if (isLoadMore) {
            // Stops the load-more spinner after 500 ms. The null check covers the views being
            // unbound once the delay has passed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mXRecyclerView != null) {
                        mXRecyclerView.loadMoreComplete();
                    }
                }
            }, 500);
        } else {
            // Stops the pull-refresh spinner after the same 500 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mXRecyclerView != null) {
                        mXRecyclerView.refreshComplete();
                    }
                }
            }, 500);
        }
    }

    /**
     * 获取笔记详情
     */
    private void findNotesInfoById(final boolean isLoadMore) {
        // Picks id when isSync is "n", otherwise msgId. Both callbacks end with
        // completeNetRequest, so the spinners stop on success and on failure.
        NotesDao.findNotesInfoById(mContext, isSync.equals("n")?id:msgId, new RxNetCallback<FindNotesInfoByIdBean>() {
            @Override
            public void onSuccess(FindNotesInfoByIdBean result) {
                if (result != null && result.getBussData() != null) {
                    // A refresh replaces the list; load more keeps the current replies and adds
                    // these after them.
                    if (!isLoadMore) {
                        dataList.clear();//清除原有的数据
                    }
                    // Stored before loadData, which reads only this field.
                    notesInfoBean = result.getBussData();
                    if (result.getBussData().getReplyList() != null) {
                        dataList.addAll(result.getBussData().getReplyList());//加入网络请求来的数据
                        mAdapter.notifyDataSetChanged();//更新适配器
                    }
                    // Runs only when the response has data; a null result or null bussData leaves
                    // the screen unchanged apart from stopping the spinner.
                    loadData();
                }
                completeNetRequest(isLoadMore);
            }

            @Override
            public void onError(ApiException e) {
                completeNetRequest(isLoadMore);
            }
        });
    }


    private void loadData() {
        // Skip this when the screen is already gone, because the views are null after unbind.
        if (itemHead == null) {
            return;
        }
        // Needs getUserInfo and getMusicalIdsName to be non-null.
        GlideManager.loadAvatarUrl(notesInfoBean.getUserInfo().getAvatarUrl(), itemHead);//头像
        tvItemName.setText(notesInfoBean.getUserName());//名字
        tvItemTime.setText(notesInfoBean.getGmtCreated());//时间
        tvItemOccupation.setText(notesInfoBean.getUserInfo().getUserTypeName());//职业
        int size = notesInfoBean.getUserInfo().getMusicalIdsName().size();
        // Shows at most two instrument names joined by "、", for example "piano、violin", and a
        // single name when there is one. With none, the previous text stays.
        if (size > 1) {
            tvItemHobby.setText(notesInfoBean.getUserInfo().getMusicalIdsName().get(0).getKandIdName() + "、" + notesInfoBean.getUserInfo().getMusicalIdsName().get(1).getKandIdName());//爱好
        } else if (size > 0) {
            tvItemHobby.setText(notesInfoBean.getUserInfo().getMusicalIdsName().get(0).getKandIdName());//爱好
        }

        // Drops the last three characters from beginTime and from the time part of endTime (the
        // text after the first space). For example, a begin ending in "09:00:00" and an end whose
        // time part is "10:30:00" give a date with 09:00~10:30. This needs endTime to contain a
        // space and each part to be at least three characters long.
        tvPracticeTime.setText(notesInfoBean.getBeginTime().substring(0, notesInfoBean.getBeginTime().length() - 3) + "~" + notesInfoBean.getEndTime().split(" ")[1].substring(0, notesInfoBean.getEndTime().split(" ")[1].length() - 3));//练习时间
        tvContent.setText(notesInfoBean.getContent());
        tvExperience.setText(notesInfoBean.getInsight());
        // Shows the reply list or the empty hint depending on userInfo's reply list, not on
        // dataList.
        if (notesInfoBean.getUserInfo().getReplyList() != null) {
            if (notesInfoBean.getUserInfo().getReplyList().size()>0){
                mXRecyclerView.setVisibility(View.VISIBLE);
                tvCommentNull.setVisibility(View.GONE);
            }else {
                mXRecyclerView.setVisibility(View.GONE);
                tvCommentNull.setVisibility(View.VISIBLE);
            }
        }else {
            mXRecyclerView.setVisibility(View.GONE);
            tvCommentNull.setVisibility(View.VISIBLE);
        }
        //图片
        initAddImgAndVideo();
        // The avatar strip is rebuilt only when the like list is present, so a null list leaves
        // the previous avatars on screen.
        if (notesInfoBean.getHtiList() != null) {
            initAddHead(notesInfoBean.getHtiList());
        }

    }

    /**
     * 展示视频图片
     */

    private void initAddImgAndVideo() {
        // Cleared first because this runs on every reload; otherwise the image rows would pile up.
        llAddImgAndVideo.removeAllViews();
        //图片
        size = notesInfoBean.getImages().size();
        List<String> imgList = new ArrayList<String>();
        LinearLayout imageLayout = null;
        // imageLayout is null before the loop, but i equals 0 always starts a row first, so every
        // image has a row to go into.
        for (int i = 0; i < size; i++) {
            // A new horizontal row starts every three images; for example, seven images give rows
            // of 3, 3 and 1.
            if (i % 3 == 0) {
                //行
                imageLayout = new LinearLayout(this);
                imageLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                flp.bottomMargin = (int) getResources().getDimension(R.dimen.x10);
                imageLayout.setLayoutParams(flp);
                llAddImgAndVideo.addView(imageLayout);
            }
            View addImgView = getLayoutInflater().inflate(R.layout.friend_item_img_and_video, null);
            RelativeLayout rlLayout = addImgView.findViewById(R.id.rlLayout);
            ImageView ivContentImg = addImgView.findViewById(R.id.ivContentImg);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlLayout.getLayoutParams();
            // One third of the screen width minus two x30 side margins and two x10 gaps. For
            // example, with a screen width of 1080 px, x30 of 30 and x10 of 10, the width is (1080
            // − 60 − 20) / 3 = 333.
            layoutParams.width = (ScreenUtils.getScreenWidth(this) - (int) getResources().getDimension(R.dimen.x30) * 2 - (int) getResources().getDimension(R.dimen.x10) * 2) / 3;
            // The height is the width less x20, so the tiles are slightly wider than tall; with
            // x20 of 20 the example gives 313.
            layoutParams.height = (int) (layoutParams.width - getResources().getDimension(R.dimen.x20));
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.x10);
            addImgView.setLayoutParams(layoutParams);
            GlideManager.loadUrl(notesInfoBean.getImages().get(i).getFileUrl(), ivContentImg);
            imgList.add(notesInfoBean.getImages().get(i).getFileUrl());
            // The view id is the image's index, so the pager opens at the tapped image.
            addImgView.setId(i);
            imageLayout.addView(addImgView);
            addImgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // imgList already holds every URL by the time any tap happens, because the
                    // loop finishes before the views can be clicked.
                    ImagePagerActivity.startActivity(v.getContext(), imgList, v.getId(), false, true);
                }
            });
        }
    }

    /**
     * 点赞
     */
    private void doHitMsg() {
        // Opens the login screen when signed out but still goes on to send the like request.
        if (!AppUserData.getInstance().getIsLogin()){
            startActivity(LoginActivity.class);
        }
        HitMsgBody hitMsgBody = new HitMsgBody();
        // The like always targets id with type "info", whatever isSync is. A success does not
        // reload the note.
        hitMsgBody.setInfoId(id);
        hitMsgBody.setInfoType("info");
        ReplyDao.hitMsg(mContext, hitMsgBody, new RxNetCallback<HitMsgBean>() {
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onSuccess(HitMsgBean hitMsgBean) {
            }
        });
    }


    /**
     * 留言
     */
    private void replyInfoMsg(String infoType, String parentId) {
        // The body uses the field's current text, so the caller must strip any "@name：" prefix
        // before calling.
        ReplyInfoMsgBody replyInfoMsgBody = new ReplyInfoMsgBody();
        replyInfoMsgBody.setInfoId(id);
        replyInfoMsgBody.setReplyInfo(etComments.getText().toString());
        replyInfoMsgBody.setInfoType(infoType);
        // parentId is set only for a reply to a reply; an empty value leaves it unset in the body.
        if (!TextUtils.isEmpty(parentId)) {
            replyInfoMsgBody.setParentId(parentId);
        }
        ReplyDao.replyInfoMsg(mContext, replyInfoMsgBody, new RxNetCallback<CommonNetBean>() {
            @Override
            public void onSuccess(CommonNetBean commonNetBean) {
                // On success the target and field are cleared and the note is reloaded from
                // scratch, which brings in the new reply. On error the text is kept so the user
                // can resend.
                commentToId = "";
                commentToName = "";
                etComments.setText("");
                findNotesInfoById(false);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }


    //---------------------------微信分享开始 -------------------------------------------
// IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    /**
     * Set once a share request has been handed to WeChat; onResume turns it into a toast and
     * resets it.
     */
    private boolean gotoWechat = false;

    private void initShareDialog() {
        // Creates the dialog once and reuses it; the listener is attached each time this runs.
        if (mDialog == null) {
            mDialog = new ShareDialog(this);
        }
        mDialog.setListener(new ShareDialog.OnClickListener() {
            @Override
            public void weChatListener() {
                // Version check done at tap time. Both buttons build the same message and differ
                // only in scene.
                int wxSdkVersion = api.getWXAppSupportAPI();
                if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    // The shared link is the notes page with this note's id, not msgId.
                    webpage.webpageUrl = com.valnevik.musicalinstruments.net.ApiManager.SHARE_NOTES_URL + "?id=" + id;
                    WXMediaMessage msg = new WXMediaMessage(webpage);

                    // The title uses the signed-in user's nickname, not the note author's name.
                    msg.title = AppUserData.getInstance().getUserBean().getNickname() + "-发布的练琴笔记";
                    msg.description = "";

                    // Decodes the launcher icon, scales it to 150×150, then recycles the full-size
                    // bitmap, which is no longer needed once the scaled copy exists.
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    bmp.recycle();
                    msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = ShareDialog.buildTransaction("webpage");
                    req.message = msg;
                    // WXSceneSession sends the message to a chat.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                    // Marks that a request was sent; onResume later shows the toast whether or not
                    // the user finished sharing in WeChat.
                    gotoWechat = true;
                    mDialog.dismiss();
                } else {
                    Toast.makeText(mContext, "wxSdkVersion = " + Integer.toHexString(wxSdkVersion) + "\ntimeline not supported", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void momentsListener() {
                int wxSdkVersion = api.getWXAppSupportAPI();
                if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = com.valnevik.musicalinstruments.net.ApiManager.SHARE_NOTES_URL + "?id=" + id;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = AppUserData.getInstance().getUserBean().getNickname() + "-发布的练琴笔记";
                    msg.description = "";

                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    bmp.recycle();
                    msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = ShareDialog.buildTransaction("webpage");
                    req.message = msg;
                    // WXSceneTimeline posts the message to the Moments feed instead of a chat.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    api.sendReq(req);
                    gotoWechat = true;
                    mDialog.dismiss();
                } else {
                    Toast.makeText(mContext, "wxSdkVersion = " + Integer.toHexString(wxSdkVersion) + "\ntimeline not supported", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the reply list and the loaded note, then lets the adapter release its own
        // resources.
        dataList.clear();
        if (notesInfoBean != null) {
            notesInfoBean = null;
        }
        if (mAdapter != null) {
            mAdapter.closeAdapter();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On returning from WeChat, closes the dialog if it is still open, shows the toast once
        // and clears the flag so later resumes stay silent.
        if (gotoWechat) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            ToastUtil.showShortToast("分享成功！");
            gotoWechat = false;
        }
    }
    //---------------------------微信分享结束 -------------------------------------------
}
