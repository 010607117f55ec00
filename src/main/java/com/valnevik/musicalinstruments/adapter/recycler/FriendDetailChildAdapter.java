/*
 * Shows the child replies of one parent reply, rebinding the shared view fields to each row in
 * bindData. Each row shows the author's name and avatar, a text naming who was answered, and the
 * time. Taps on the avatar or name go to the optional click listener. The parent reply type passed
 * in at construction decides how the text is worded for every row.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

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

public class FriendDetailChildAdapter extends BaseListAdapter<ReplyListBean.ReplyChildListBean> {


    private List<ReplyListBean.ReplyChildListBean> dataList;
    private Unbinder bind;
    /**
     * Reply type of the parent reply; the same value applies to every child row and must not be
     * null, because bindData calls equals on it.
     */
    private String replyType;

    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;


    public interface OnClickChildToCommentListener{
        void OnClickChildToComment(int position,ReplyListBean.ReplyChildListBean replyListBean);
    }

    private OnClickChildToCommentListener onClickChildToCommentListener;

    /**
     * Optional; while no listener is set, taps on the avatar or name do nothing.
     */
    public void setOnClickChildToCommentListener(OnClickChildToCommentListener onClickChildToCommentListener) {
        this.onClickChildToCommentListener = onClickChildToCommentListener;
    }


    public FriendDetailChildAdapter(List<ReplyListBean.ReplyChildListBean> dataList, String replyType) {
        this.dataList = dataList;
        this.replyType = replyType;
    }

    @Override
    protected List<ReplyListBean.ReplyChildListBean> setDataList() {
        return dataList;
    }

    @Override
    protected void bindData(int viewType, final int position, final BgViewHolder holder, List<ReplyListBean.ReplyChildListBean> list) {
        // Rebinds the adapter's view fields to this row before they are used; bind keeps only the
        // latest binding.
        bind = ButterKnife.bind(this, holder.itemView);
        final ReplyListBean.ReplyChildListBean replyChildListBean = list.get(position);

        GlideManager.loadAvatarUrl(replyChildListBean.getUserAvatarUrl(), ivHead);
        tvName.setText(replyChildListBean.getUserName());
        // A child reply written by an admin shows the admin label instead of its own user name.
        if (replyChildListBean.getReplyType().equals("ADMIN")){
            tvName.setText("管理员");
        }
        // With reply name "A" and reply info "ok" this gives "回复A：ok"; the next check may
        // overwrite it.
        tvContent.setText("回复" + replyChildListBean.getReplyName() + "：" + replyChildListBean.getReplyInfo());
        // When the parent reply is an admin's, every child row is worded as a reply to the admin.
        // In the example above, that gives "回复管理员：ok" and the reply name is ignored.
        if (replyType.equals("ADMIN")){
            tvContent.setText("回复管理员：" + replyChildListBean.getReplyInfo());
        }
        tvTime.setText(replyChildListBean.getGmtCreated());

        // The position and bean are final captures, so each listener reports the row it was
        // created for.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChildToCommentListener != null){
                    onClickChildToCommentListener.OnClickChildToComment(position,replyChildListBean);
                }
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChildToCommentListener != null){
                    onClickChildToCommentListener.OnClickChildToComment(position,replyChildListBean);
                }
            }
        });

    }

    /**
     * Releases only the last binding made by bindData; it does nothing if no row was bound.
     */
    public void closeAdapter() {
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    protected int setEmptyDataItemLayout() {
        return R.layout.null_layout;
    }

    @Override
    protected int[] setItemLayouts() {
        return new int[]{R.layout.friend_item_friend_detail_child};
    }

    @Override
    public int setItemViewType(int position) {
        return 0;
    }
}
