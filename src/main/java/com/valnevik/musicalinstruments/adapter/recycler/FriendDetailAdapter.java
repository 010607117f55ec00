/*
 * Shows replies as a list, one row per ReplyListBean, each with a nested list of child replies.
 * For each row, bindData binds the adapter's view fields to that row's views with ButterKnife. It
 * then fills in the avatar, name, content and time, and builds a fresh FriendDetailChildAdapter
 * for the child replies. Clicks on the avatar or name go to the comment listener. Clicks inside
 * the nested list go to the child listener through the child adapter. closeAdapter releases the
 * binding and the child adapter from the most recent bindData call.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.information.response.ReplyListBean;
import com.bg.baseutillib.tool.GlideManager;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 类说明：留言板回复列表
 *
 */

public class FriendDetailAdapter extends BaseListAdapter<ReplyListBean> {


    /**
     * Backing list handed to the base adapter through setDataList; the adapter keeps the caller's
     * list rather than a copy of it.
     */
    private List<ReplyListBean> dataList;
    /**
     * Replaced on every bindData call, so it only ever holds the binding for the last row bound.
     */
    private Unbinder bind;

    /**
     * Child adapter created for the last bound row; closeAdapter relies on it being set whenever
     * bind is set, since both are assigned in bindData.
     */
    private FriendDetailChildAdapter mAdapter;

    /**
     * These view fields are shared by all rows: each bindData call points them at the current
     * row's views before using them.
     */
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCommentContent)
    TextView tvCommentContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public interface OnClickToCommentListener{
        void OnClickToComment(int position, ReplyListBean replyListBean);
    }

    private OnClickToCommentListener onClickToCommentListener;

    /**
     * Optional; clicks are ignored while no listener is set.
     */
    public void setOnClickToCommentListener(OnClickToCommentListener onClickToCommentListener) {
        this.onClickToCommentListener = onClickToCommentListener;
    }

    public interface OnClickChildToCommentListener{
        void OnClickChildToComment(int position,ReplyListBean.ReplyChildListBean replyListBean);
    }

    private OnClickChildToCommentListener onClickChildToCommentListener;

    public void setOnClickChildToCommentListener(OnClickChildToCommentListener onClickChildToCommentListener) {
        this.onClickChildToCommentListener = onClickChildToCommentListener;
    }

    public FriendDetailAdapter(List<ReplyListBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    protected List<ReplyListBean> setDataList() {
        return dataList;
    }

    @Override
    protected void bindData(int viewType, int position, BgViewHolder holder, List<ReplyListBean> list) {
        // Must run before any view field is touched, otherwise the fields still point at another
        // row's views or are null.
        bind = ButterKnife.bind(this, holder.itemView);
        final ReplyListBean replyListBean = list.get(position);

        GlideManager.loadAvatarUrl(replyListBean.getUserAvatarUrl(), ivHead);
        tvName.setText(replyListBean.getUserName());
        // Admin replies show a fixed admin label instead of the user name; getReplyType must not
        // be null here or equals throws.
        if (replyListBean.getReplyType().equals("ADMIN")){
            tvName.setText("管理员");
        }
        tvCommentContent.setText(replyListBean.getReplyInfo());
        tvTime.setText(replyListBean.getGmtCreated());

        LinearLayoutManager manager = new LinearLayoutManager(holder.itemView.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The parent's reply type is passed down so the child rows can word their text for a reply
        // to an admin.
        mAdapter = new FriendDetailChildAdapter(replyListBean.getReplyList(), replyListBean.getReplyType());
        recyclerView.setAdapter(mAdapter);

        // The avatar and the name both report the same parent position and bean, so either tap
        // starts a reply to this comment.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickToCommentListener != null){
                    onClickToCommentListener.OnClickToComment(position,replyListBean);
                }
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickToCommentListener != null){
                    onClickToCommentListener.OnClickToComment(position,replyListBean);
                }
            }
        });

        // Forwards child clicks unchanged; the position passed on is the index within the child
        // list, not the parent row position.
        mAdapter.setOnClickChildToCommentListener(new FriendDetailChildAdapter.OnClickChildToCommentListener() {
            @Override
            public void OnClickChildToComment(int position,final ReplyListBean.ReplyChildListBean replyListBean) {
                if (onClickChildToCommentListener != null){
                    onClickChildToCommentListener.OnClickChildToComment(position,replyListBean);
                }
            }
        });

    }

    /**
     * The null check on bind also covers the case where no row was ever bound, so mAdapter is
     * never dereferenced while it is null.
     */
    public void closeAdapter() {
        if (bind != null) {
            mAdapter.closeAdapter();
            bind.unbind();
        }
    }

    @Override
    protected int setEmptyDataItemLayout() {
        return R.layout.null_layout;
    }

    @Override
    protected int[] setItemLayouts() {
        return new int[]{R.layout.friend_item_friend_detail};
    }

    /**
     * Every row uses view type 0, which selects the single layout from setItemLayouts.
     */
    @Override
    public int setItemViewType(int position) {
        return 0;
    }
}
