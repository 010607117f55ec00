/*
 * Shows one posted message in full (author, text, images or video, likes and a comment thread) and
 * lets the user like it, comment or reply, report it and share it through the WX open SDK.
 * initData reads the message id and optional content type from the intent, sets up the comment
 * list and share dialog, then calls findSpaceMsgById. Its success callback refills mDataList for
 * the adapter and hands the detail to loadData, which stores it in the information field and
 * builds the header, image grid and liker avatars. Liking, the author avatar, reporting and
 * sharing return early until information is set. Posting a comment, a login event and the list's
 * loading callbacks all refetch the same detail, and commentToId and commentToName carry the reply
 * target between the adapter callbacks, the text watcher and the send button.
 */
package com.valnevik.musicalinstruments.activity.friend;

import android.content.Context;
import android.content.Intent;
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
import com.valnevik.musicalinstruments.activity.index.LikeActivity;
import com.valnevik.musicalinstruments.activity.mine.LoginActivity;
import com.valnevik.musicalinstruments.activity.mine.PersonalCardActivity;
import com.valnevik.musicalinstruments.activity.mine.ReportActivity;
import com.valnevik.musicalinstruments.adapter.recycler.FriendDetailAdapter;
import com.valnevik.musicalinstruments.events.IsLoginEvent;
import com.valnevik.musicalinstruments.net.information.response.HtiListBean;
import com.valnevik.musicalinstruments.net.information.response.ReplyListBean;
import com.valnevik.musicalinstruments.net.msg.MsgDao;
import com.valnevik.musicalinstruments.net.msg.response.FindSpaceMsgByIdBean;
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
import com.icebartech.photopreview.ImagePagerActivity;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 朋友圈详情
 */

public class FriendDetailActivity extends MiBaseActivity {
    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.item_head)
    CircleImageView itemHead;
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.llItemAddHead)
    LinearLayout llItemAddHead;
    @BindView(R.id.tvItemOccupation)
    TextView tvItemOccupation;
    @BindView(R.id.tvItemHobby)
    TextView tvItemHobby;
    @BindView(R.id.tvItemTime)
    TextView tvItemTime;
    @BindView(R.id.tvItemContent)
    TextView tvItemContent;
    @BindView(R.id.llAddImgAndVideo)
    LinearLayout llAddImgAndVideo;
    @BindView(R.id.tvItemLike)
    TextView tvItemLike;
    @BindView(R.id.tvItemComment)
    TextView tvItemComment;
    @BindView(R.id.tvItemBrowse)
    TextView tvItemBrowse;
    @BindView(R.id.xRecyclerView)
    XRecyclerView mXRecyclerView;
    /**
     * Built once over mDataList; the list is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged shows the new rows.
     */
    private FriendDetailAdapter mAdapter;
    private List<ReplyListBean> mDataList = new ArrayList<>();
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.etComments)
    EditText etComments;

    private String commentToId = "";
    private String commentToName = "";
    @BindView(R.id.tvItemLikeP)
    TextView tvItemLikeP;
    @BindView(R.id.videoImage)
    ImageView videoImage;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    @BindView(R.id.title_bar_right_image)
    ImageView shareImage;
    @BindView(R.id.title_bar_right_image2)
    ImageView reportImage;
    /**
     * Decides which panels setContentType shows. Taken from the intent, or from the loaded
     * message's type when the intent gave none.
     */
    private String friendType;
    /**
     * Message id from the intent, used by the fetch, likes, comments, the report screen and the
     * share link.
     */
    private String id;
    /**
     * Detail from the last successful fetch. It is null before the first one arrives and after
     * onDestroy, which is why the click handlers check it.
     */
    private FindSpaceMsgByIdBean.BussDataBean information;

    @Override
    public int setLayoutResID() {
        return R.layout.friend_activity_friend_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration is guarded so a repeated call does not register twice; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mNestedScrollView.setFocusableInTouchMode(true);
        id = getIntent().getStringExtra("id");
        videoplayer.backButton.setVisibility(View.GONE);
        initRecyclerView();
        initShareDialog();
        // A type from the intent is applied at once, so the layout is set before the fetch
        // returns; without one, findSpaceMsgById applies the server's type.
        friendType = getIntent().getStringExtra("intent_key");
        if (!TextUtils.isEmpty(friendType))
            setContentType(friendType);
        // The first load runs as a refresh, so the comment list is cleared before it is filled.
        findSpaceMsgById(false);
        // The share listeners read api only when a dialog button is pressed, so creating it after
        // initShareDialog is enough.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    }

    @Override
    public void initListener() {
        etComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box drops any reply target, so the next send posts a top-level
                // comment instead of answering the earlier one.
                if (s.length() == 0) {
                    commentToName = "";
                    commentToId = "";
                }
            }
        });
    }

    @OnClick({R.id.title_bar_left_image, R.id.tvItemLike, R.id.tvItemLikeP,
            R.id.tvVideoLike, R.id.btnSend, R.id.item_head, R.id.title_bar_right_image, R.id.title_bar_right_image2})
    public void onViewClicked(View view) {
        // One handler serves every bound click; the two like counters send the same toggle
        // request.
        switch (view.getId()) {
            case R.id.title_bar_left_image:
                finish();
                break;
            case R.id.tvItemLike:
                Bundle b = new Bundle();
                // The whole loaded detail goes to the likers screen under the key "spaceHitList".
                b.putSerializable("spaceHitList", information);
                startActivity(LikeActivity.class, b);
                break;
            case R.id.tvVideoLike:
            case R.id.tvItemLikeP:
                doHitMsg();
                break;
            case R.id.btnSend:
                // Trimmed text decides whether anything is sent; whitespace alone is ignored.
                String content = etComments.getText().toString().trim();
                if (TextUtils.isEmpty(content))
                    return;
                if (TextUtils.isEmpty(commentToId)) {
                    replyInfoMsg("MSG", "");
                } else {
                    // The prefix matches what the adapter callbacks write into the box. For
                    // example, commentToName "Ann" gives "@Ann：", and "@Ann：nice" is reduced to
                    // "nice".
                    String s = "@" + commentToName + "：";
                    // A reply with nothing after the prefix is not sent, like an empty comment.
                    if (TextUtils.isEmpty(content.replace(s, "")))
                        return;
                    // The stripped text is written back because replyInfoMsg reads the box, not
                    // content. It is non-empty here, so the text watcher keeps the reply target.
                    etComments.setText(content.replace(s, ""));
                    // The answered comment's id is sent as the parent id of the new reply.
                    replyInfoMsg("MSG", commentToId);
                }
                break;
            case R.id.item_head:
                // The author is known only once the detail has loaded.
                if (information == null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("userId", information.getUserId());
                startActivity(PersonalCardActivity.class, bundle);
                break;
            case R.id.title_bar_right_image:
                // The share dialog opens only once a content type is known and the detail, whose
                // author names the shared post, has loaded.
                if (TextUtils.isEmpty(friendType) || information == null)
                    return;
                mDialog.show();
                break;
            case R.id.title_bar_right_image2:
                // A signed-out user is sent to login, and this screen closes.
                if (!AppUserData.getInstance().getIsLogin()) {//未登录
                    startActivity(LoginActivity.class);
                    finish();
                    return;
                }
                if (information == null)
                    return;
                Bundle bundle1 = new Bundle();
                // The report screen gets the type "msg", the author's id and this message's id.
                bundle1.putString("reportType", "msg");
                bundle1.putString("toReportUserId", information.getUserId());
                bundle1.putString("infoId", information.getId());
                startActivity(ReportActivity.class, bundle1);
                break;
        }
    }

    /**
     * Hides panels for the given content type; any other value, including an unrecognised server
     * type, leaves the layout as inflated. "circle" and "practice" keep share and report visible,
     * while "backstage" hides them along with the bottom bar, the counters, the like row and the
     * media grid.
     */
    private void setContentType(String friendType) {
        switch (friendType) {
            case "circle"://朋友圈
                rlPractice.setVisibility(View.GONE);
                videoplayer.setVisibility(View.GONE);
                rlVideoC.setVisibility(View.GONE);
                shareImage.setVisibility(View.VISIBLE);
                reportImage.setVisibility(View.VISIBLE);
                break;
            case "practice"://练习
                tvItemContent.setVisibility(View.GONE);
                videoplayer.setVisibility(View.GONE);
                rlVideoC.setVisibility(View.GONE);
                shareImage.setVisibility(View.VISIBLE);
                reportImage.setVisibility(View.VISIBLE);
                break;
            case "backstage"://后台
                rlType1.setVisibility(View.GONE);
                rlPractice.setVisibility(View.GONE);
                llAddImgAndVideo.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                tvVideoLike.setVisibility(View.GONE);
                rlCountLay.setVisibility(View.GONE);
                llCentre.setVisibility(View.GONE);
                shareImage.setVisibility(View.GONE);
                reportImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 添加头像
     */
    private void initAddHead(List<HtiListBean> hitList) {
        // The row is rebuilt from scratch on each load, so a refetch does not stack avatars. At
        // most six likers are shown; for example, nine likers give six avatars at indexes 0 to 5.
        llItemAddHead.removeAllViews();
        int size = hitList.size();
        if (size >= 6) size = 6;
        for (int i = 0; i < size; i++) {
            View itemView = getLayoutInflater().inflate(R.layout.friend_item_head_img, null);
            CircleImageView headImage = itemView.findViewById(R.id.ivHead);
            GlideManager.loadAvatarUrl(hitList.get(i).getAvatarUrl(), headImage);
            // The view id is set to the list index so the click listener can find the liker again
            // and open that liker's card by their id.
            headImage.setId(i);
            llItemAddHead.addView(itemView);
            headImage.setOnClickListener(new View.OnClickListener() {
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
     * 添加图片和视频
     */
    private void initAddImgAndVideo() {
        // Builds a grid three cells wide: the images in order, then one cover cell when a video is
        // attached. For example, four images plus a video give size 5, with rows holding cells 0–2
        // and 3–4; cell 4 equals imgSize, so it is the video.
        LinearLayout linearLayout = null;
        llAddImgAndVideo.removeAllViews();
        final int imgSize = information.getImages().size();
        // Writes the size field declared below this method, which holds the cell count of the last
        // build.
        size = imgSize;
        if (information.getVideo() != null) {//添加视频缩略图
            size = imgSize + 1;
        }
        // Only image URLs go into imgList, so an image cell's index is also its position in the
        // pager.
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (i < imgSize)//如果是图片
                imgList.add(information.getImages().get(i).getFileUrl());
            // linearLayout is null until i is 0, and index 0 always takes this branch, so each
            // later cell has a row to join.
            if (i % 3 == 0) {//每3个一行
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.x10);//底部边距10
                linearLayout.setLayoutParams(layoutParams);//换行
                llAddImgAndVideo.addView(linearLayout);
            }
            View itemView = getLayoutInflater().inflate(R.layout.friend_item_img_and_video, null);
            RelativeLayout rlLayout = itemView.findViewById(R.id.rlLayout);
            ImageView ivContentImg = itemView.findViewById(R.id.ivContentImg);
            ImageView ivPlay = itemView.findViewById(R.id.ivPlay);
            JCVideoPlayerStandard surfaceView = itemView.findViewById(R.id.videoplayer);
            // Only the cell just after the last image is the video. It shows the play icon and the
            // video's cover image.
            if (i == imgSize) {
                ivPlay.setVisibility(View.VISIBLE);
                GlideManager.loadUrln(information.getVideoImage(), ivContentImg);//添加视频缩略图
            } else {
                GlideManager.loadUrl(information.getImages().get(i).getFileUrl(), ivContentImg);//添加图片
            }
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) rlLayout.getLayoutParams();
            // Three cells share the width left after both screen margins and two gaps. For
            // example, with a 1080 px screen, and x30 and x10 resolving to 30 and 10 px, the width
            // is (1080 − 60 − 20) / 3 = 333. The height is then 333 minus x20.
            imageParams.width = (ScreenUtils.getScreenWidth(this) - (int) getResources().getDimension(R.dimen.x30) * 2 - (int) getResources().getDimension(R.dimen.x10) * 2) / 3;//减去左右屏幕边距和中间的间隔,10*2
            imageParams.height = (int) (imageParams.width - getResources().getDimension(R.dimen.x20));//高度比宽度小x20
            imageParams.rightMargin = (int) getResources().getDimension(R.dimen.x10);//右边边距10
            itemView.setLayoutParams(imageParams);
            // The id carries the cell index to the click listener. Below imgSize it opens the
            // pager at that image; otherwise the video plays fullscreen from its file URL.
            itemView.setId(i);
            linearLayout.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() < imgSize)//加载图片
                        ImagePagerActivity.startActivity(itemView.getContext(), imgList, itemView.getId(), false, true);
                    else//播放视频
                        JCVideoPlayer.startFullscreen(FriendDetailActivity.this, JCVideoPlayerStandard.class, information.getVideo().getFileUrl(), "");
                }
            });
        }
    }

    /**
     * Cell count set by initAddImgAndVideo; only that method reads it.
     */
    private int size;

    /**
     * 初始化Recyclerview
     */
    private void initRecyclerView() {
        // Returns when the view wasn't bound, which leaves mAdapter null; onDestroy checks for
        // that.
        if (mXRecyclerView == null) return;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new FriendDetailAdapter(mDataList);
        mXRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are both turned off here. The listener below maps them to
        // findSpaceMsgById with isLoadMore false and true.
        mXRecyclerView.setPullRefreshEnabled(false);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView instead of
        // on its own.
        mXRecyclerView.setNestedScrollingEnabled(false);
        mXRecyclerView.setFocusableInTouchMode(false);
        mXRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mXRecyclerView.setLoadingMoreEnabled(false);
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
        // Tapping a top-level comment makes it the reply target. Signed-out users go to login, and
        // tapping one's own comment does nothing. An ADMIN reply is addressed by the fixed admin
        // name. The box is filled with the "@name：" prefix that the send button later strips.
        mAdapter.setOnClickToCommentListener(new FriendDetailAdapter.OnClickToCommentListener() {
            @Override
            public void OnClickToComment(int position, ReplyListBean information) {
                if (!AppUserData.getInstance().getIsLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (AppUserData.getInstance().getUserBean().getUserId().equals(information.getUserId()))
                    return;
                commentToId = information.getId();
                commentToName = information.getUserName();
                if (information.getReplyType().equals("ADMIN"))
                    commentToName = "管理员";
                etComments.setText("@" + commentToName + "：");
            }
        });

        // The same rules apply to a nested reply inside a comment; its id becomes the parent id of
        // the new reply.
        mAdapter.setOnClickChildToCommentListener(new FriendDetailAdapter.OnClickChildToCommentListener() {
            @Override
            public void OnClickChildToComment(int position, ReplyListBean.ReplyChildListBean information) {
                if (!AppUserData.getInstance().getIsLogin()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (AppUserData.getInstance().getUserBean().getUserId().equals(information.getUserId()))
                    return;
                commentToId = information.getId();
                commentToName = information.getUserName();
                if (information.getReplyType().equals("ADMIN"))
                    commentToName = "管理员";
                etComments.setText("@" + commentToName + "：");
            }
        });
    }

    private void loadMoreData(boolean isLoadMore) {//加载更多
        findSpaceMsgById(isLoadMore);
    }

    /**
     * Ends the list's loading indicator half a second later. The view is checked again when the
     * delayed task runs, since it may be gone by then.
     */
    private void completeNetRequest(boolean isLoadMore) {
        if (mXRecyclerView == null) return;
        if (isLoadMore) {
            new Handler().postDelayed(() -> {
                if (mXRecyclerView != null)
                    mXRecyclerView.loadMoreComplete();
            }, 500);
        } else {
            new Handler().postDelayed(() -> {
                if (mXRecyclerView != null)
                    mXRecyclerView.refreshComplete();
            }, 500);
        }
    }

    private void findSpaceMsgById(final boolean isLoadMore) {
        // Each path, including an empty body and an error, ends in completeNetRequest, so the
        // list's indicator is finished.
        MsgDao.findSpaceMsgById(mContext, id, new RxNetCallback<FindSpaceMsgByIdBean>() {
            @Override
            public void onSuccess(FindSpaceMsgByIdBean bean) {
                if (bean == null || bean.getBussData() == null) {
                    completeNetRequest(isLoadMore);
                    return;
                }
                // A refresh replaces the comment list; a load-more appends to it.
                if (!isLoadMore) mDataList.clear();
                // The server's message type fills friendType only when the intent gave none; a
                // type from the intent is never overwritten.
                if (TextUtils.isEmpty(friendType)) {
                    friendType = bean.getBussData().getMsgType();
                    setContentType(friendType);
                }
                // Comments are added before loadData, so the adapter and the empty-comment hint
                // reflect the same reply list.
                mDataList.addAll(bean.getBussData().getReplyList());
                mAdapter.notifyDataSetChanged();
                loadData(bean.getBussData());
                completeNetRequest(isLoadMore);
            }

            @Override
            public void onError(ApiException e) {
                completeNetRequest(isLoadMore);
            }
        });
    }

    private void loadData(FindSpaceMsgByIdBean.BussDataBean information) {
        // Stores the detail for the click handlers, then fills every panel; panels hidden by
        // setContentType are filled too.
        this.information = information;
        if (information.getUserInfo() != null) {
            GlideManager.loadAvatarUrl(information.getUserInfo().getAvatarUrl(), itemHead);
            tvItemOccupation.setText(information.getUserInfo().getUserTypeName());
            // Shows at most the first two instrument kinds, joined by "、"; with none, the hobby
            // text is left as it was.
            int musicalIdsNameCount = information.getUserInfo().getMusicalIdsName().size();
            if (musicalIdsNameCount > 1)
                tvItemHobby.setText(information.getUserInfo().getMusicalIdsName().get(0).getKindsName() + "、" + information.getUserInfo().getMusicalIdsName().get(1).getKindsName());
            else if (musicalIdsNameCount > 0)
                tvItemHobby.setText(information.getUserInfo().getMusicalIdsName().get(0).getKindsName());
        }
        //更新赞、评论、浏览数
        tvItemLike.setText(getString(R.string.index_like) + information.getHtiCount());
        tvItemComment.setText(getString(R.string.index_comment) + information.getReplyCount());
        tvItemBrowse.setText(getString(R.string.index_browse) + information.getBrowseCount());
        tvItemLikeP.setText(information.getHtiCount());
        tvVideoLike.setText(information.getHtiCount());

        tvItemName.setText(information.getUserName());
        tvItemTime.setText(information.getGmtCreated());
        tvVideoTime.setText(information.getGmtCreated());
        tvItemContent.setText(information.getMsgContent());
        tvVideoTitle.setText(information.getMsgTitle());
        // Both ends are shown only when both exist. The begin time loses its last three
        // characters. The end time keeps only its second space-separated field, also minus three
        // characters, so a field "18:30:00" becomes "18:30".
        if (information.getBeginTime()!=null&&information.getEndTime()!=null)
            tvPracticeTime.setText(information.getBeginTime().substring(0,information.getBeginTime().length()-3)+"~"+information.getEndTime().split(" ")[1].substring(0,information.getEndTime().split(" ")[1].length()-3));
        tvContent.setText(information.getMsgTitle());
        tvExperience.setText(information.getMsgContent());

        // A null like flag leaves the icon and colour untouched; "y" marks the message as liked by
        // the current user.
        if (information.getIsHti() != null) {
            Drawable drawable;
            if (information.getIsHti().equals("y")) {
                drawable = getResources().getDrawable(R.drawable.circle_of_friends_like);
                tvItemLikeP.setTextColor(getResources().getColor(R.color.mainColor));
            } else {
                drawable = getResources().getDrawable(R.drawable.circle_of_friends_like_default);
                tvItemLikeP.setTextColor(getResources().getColor(R.color.textColor));
            }
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvItemLikeP.setCompoundDrawables(drawable, null, null, null);
        }

        // Both methods clear their containers first, so repeated loads replace the grid and
        // avatars.
        initAddImgAndVideo();
        initAddHead(information.getHtiList());
        //有评论显示列表，无评论显示提示
        int replySize = information.getReplyList().size();
        if (replySize > 0) {
            mXRecyclerView.setVisibility(View.VISIBLE);
            tvCommentNull.setVisibility(View.GONE);
        } else {
            mXRecyclerView.setVisibility(View.GONE);
            tvCommentNull.setVisibility(View.VISIBLE);
        }

        // The main player is set up only when the message flags a video and has a non-empty file
        // URL. Otherwise, if there are images, the player is hidden and the first image goes into
        // videoImage, which is visible only for "backstage".
        if (information.getHasVideo() != 0 && information.getVideo() != null && !TextUtils.isEmpty(information.getVideo().getFileUrl())) {
            videoplayer.setUp(information.getVideo().getFileUrl(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
            GlideManager.loadUrln(information.getVideoImage(), videoplayer.thumbImageView);
        } else {
            if (!information.getImages().isEmpty()) {
                videoplayer.setVisibility(View.GONE);
                videoImage.setVisibility(friendType.equals("backstage") ? View.VISIBLE : View.GONE);
                try {
                    GlideManager.loadUrln(information.getImages().get(0).getFileUrl(), videoImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
点赞请求
 */
    private void doHitMsg() {
        // Liking needs a login; signed-out users are sent there.
        if (!AppUserData.getInstance().getIsLogin()) { //未登录
            startActivity(LoginActivity.class);
            return;
        }
        // The reply flips the loaded detail's like, so there is nothing to like before it loads.
        if (information == null)
            return;
        HitMsgBody hitMsgBody = new HitMsgBody();
        // The request carries only the message id and the type "MSG". The reply body is not read,
        // and the new state is worked out locally.
        hitMsgBody.setInfoId(id);
        hitMsgBody.setInfoType("MSG");
        ReplyDao.hitMsg(mContext, hitMsgBody, new RxNetCallback<HitMsgBean>() {
            @Override
            public void onSuccess(HitMsgBean bean) {
                // Flips the cached like flag and moves the count by one. For example, liked with
                // "5" becomes unliked with "4", and all three counters and the text colour follow.
                // Integer.parseInt throws if the count is not a plain integer.
                if (information.getIsHti().equals("y")) {
                    information.setIsHti("n");
                    information.setHtiCount(String.valueOf(Integer.parseInt(information.getHtiCount()) - 1));
                    tvItemLike.setText(getString(R.string.index_like) + information.getHtiCount());
                    tvItemLikeP.setText(information.getHtiCount());
                    tvVideoLike.setText(information.getHtiCount());
                    tvItemLikeP.setTextColor(getResources().getColor(R.color.textColor));
                } else {
                    information.setIsHti("y");
                    information.setHtiCount(String.valueOf(Integer.parseInt(information.getHtiCount()) + 1));
                    tvItemLike.setText(getString(R.string.index_like) + information.getHtiCount());
                    tvItemLikeP.setText(information.getHtiCount());
                    tvVideoLike.setText(information.getHtiCount());
                    tvItemLikeP.setTextColor(getResources().getColor(R.color.mainColor));
                }
                // The icon is chosen from the flag after the flip.
                Drawable drawable;
                if (information.getIsHti().equals("y"))
                    drawable = getResources().getDrawable(R.drawable.circle_of_friends_like);
                else
                    drawable = getResources().getDrawable(R.drawable.circle_of_friends_like_default);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvItemLikeP.setCompoundDrawables(drawable, null, null, null);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    private void replyInfoMsg(String type, String parentId) {
        // Sends the box's current text rather than the trimmed content from the send button;
        // parentId is set only when replying.
        ReplyInfoMsgBody replyInfoMsgBody = new ReplyInfoMsgBody();
        replyInfoMsgBody.setInfoId(id);
        replyInfoMsgBody.setReplyInfo(etComments.getText().toString());
        replyInfoMsgBody.setInfoType(type);
        if (!TextUtils.isEmpty(parentId))
            replyInfoMsgBody.setParentId(parentId);
        ReplyDao.replyInfoMsg(mContext, replyInfoMsgBody, new RxNetCallback<CommonNetBean>() {
            @Override
            public void onSuccess(CommonNetBean bean) {
                // On success the reply target and the box are cleared, and the detail is refetched
                // as a refresh, which replaces the comment list and the counts.
                commentToId = "";
                commentToName = "";
                etComments.setText("");
                findSpaceMsgById(false);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }


    @Subscribe
    public void onIsLoginEvent(IsLoginEvent event) {//监听登录状态
        // Any login-state event refetches the detail, so the like flag and the counts match the
        // current user.
        if (event != null) {
            findSpaceMsgById(false);
        }
    }

    /**
     * The extras keys match what initData reads: "intent_key" for the type and "id" for the
     * message.
     */
    public static void startFriendDetailActivity(Context mContext, String friendType, String id) {
        Intent intent = new Intent(mContext, FriendDetailActivity.class);
        intent.putExtra("intent_key", friendType);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes initData: unregisters from EventBus, releases the adapter and all players, and
        // drops the cached detail.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mAdapter != null) mAdapter.closeAdapter();
        mDataList.clear();
        information = null;
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // A player in fullscreen takes the back press first; only otherwise does the activity
        // close.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    //TODO【分享】___________________________分享___________________________
    @BindView(R.id.rlCountLay)
    RelativeLayout rlCountLay;
    @BindView(R.id.tvCommentNull)
    TextView tvCommentNull;
    @BindView(R.id.llCentre)
    LinearLayout llCentre;
    @BindView(R.id.tvPracticeed)
    TextView tvPracticeed;
    @BindView(R.id.tvPracticeTime)
    TextView tvPracticeTime;
    @BindView(R.id.rl_type1)
    RelativeLayout rlType1;
    @BindView(R.id.rlPractice)
    RelativeLayout rlPractice;
    @BindView(R.id.rlVideoC)
    RelativeLayout rlVideoC;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvExperience)
    TextView tvExperience;
    @BindView(R.id.tvVideoTitle)
    TextView tvVideoTitle;
    @BindView(R.id.tvVideoTime)
    TextView tvVideoTime;
    @BindView(R.id.tvVideoLike)
    TextView tvVideoLike;

    /**
     * Created in initData; the share listeners use it to check the supported version and send the
     * request.
     */
    private IWXAPI api;//微信

    /**
     * Edge length in pixels of the square share thumbnail.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Minimum getWXAppSupportAPI value both share buttons require before sending.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    private ShareDialog mDialog;
    /**
     * Set once a send request goes out; onResume turns it into a one-time success toast.
     */
    private boolean gotoWechat = false;

    /**
     * 初始化分享dialog
     */
    private void initShareDialog() {
        // The dialog is created once and reused. Both buttons build the same webpage message and
        // differ only in the scene. The message has a link made of SHARE_FRIEND_URL, "?msgid=" and
        // the id, a title from the author's name, and a 150×150 thumbnail scaled from the launcher
        // icon.
        if (mDialog == null)
            mDialog = new ShareDialog(this);
        mDialog.setListener(new ShareDialog.OnClickListener() {
            @Override
            public void weChatListener() {
                int wxSdkVersion = api.getWXAppSupportAPI();
                if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    webpage.webpageUrl = com.valnevik.musicalinstruments.net.ApiManager.SHARE_FRIEND_URL + "?msgid=" + id;
                    msg.title = information.getUserName() + "-发布的朋友圈";
                    msg.description = "";
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                    // The full-size icon is recycled once the scaled copy exists; only the scaled
                    // copy is turned into thumbData.
                    thumb.recycle();
                    msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = ShareDialog.buildTransaction("webpage");
                    req.message = msg;
                    // WXSceneSession targets a chat; momentsListener uses WXSceneTimeline instead.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                    gotoWechat = true;
                    mDialog.dismiss();
                } else {
                    // Below the required version nothing is sent and the dialog stays open; the
                    // toast shows the reported version in hex.
                    Toast.makeText(mContext, "wxSdkVersion = " + Integer.toHexString(wxSdkVersion) + "\ntimeline not supported", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void momentsListener() {
                int wxSdkVersion = api.getWXAppSupportAPI();
                if (wxSdkVersion >= TIMELINE_SUPPORTED_VERSION) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    webpage.webpageUrl = com.valnevik.musicalinstruments.net.ApiManager.SHARE_FRIEND_URL + "?msgid=" + id;
                    msg.title = information.getUserName() + "-发布的朋友圈";
                    msg.description = "";
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
                    thumb.recycle();
                    msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = ShareDialog.buildTransaction("webpage");
                    req.message = msg;
                    // The timeline scene is the only difference from weChatListener.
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
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after a send request, when the user comes back from sharing.
        // The dialog is closed if it is still open, and the flag is reset so the toast appears
        // once.
        if (gotoWechat) {
            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();
            ToastUtil.showShortToast("分享成功！");
            gotoWechat = false;
        }
    }
    //TODO【分享】_______________________________________________________
}
