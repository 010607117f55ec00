/*
 * Shows notification rows in the index_item_message_center layout. The icon and texts are chosen
 * by the type given at construction, and the unread dot by each item's read flag. As in the other
 * list adapters, the widget fields belong to the adapter. bindData rebinds them to each row's item
 * view before writing to them, and closeAdapter releases the latest binding.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.notify.response.FindUserNotifyBean;
import com.bg.baseutillib.tool.GlideManager;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import java.util.List;

public class MessageCenterAdapter extends BaseListAdapter<FindUserNotifyBean.BussDataBean> {

    private List<FindUserNotifyBean.BussDataBean> dataList;
    private Unbinder bind;
    /**
     * A value of 0 selects the comment-style rendering with title, body and notifyTime. Any other
     * value selects the message-style rendering with messageTitle and gmtCreated.
     */
    private int type;

    @BindView(R.id.ivSysImg)
    ImageView ivSysImg;
    @BindView(R.id.tvSysTitle)
    TextView tvSysTitle;
    @BindView(R.id.tvSysTime)
    TextView tvSysTime;
    @BindView(R.id.tvSysContent)
    TextView tvSysContent;
    @BindView(R.id.message_spot)
    View messageSpot;


    public MessageCenterAdapter(List<FindUserNotifyBean.BussDataBean> dataList, int type) {
        this.dataList = dataList;
        this.type = type;
    }

    @Override
    protected List<FindUserNotifyBean.BussDataBean> setDataList() {
        return dataList;
    }

    @Override
    protected void bindData(int viewType, int position, BgViewHolder holder, List<FindUserNotifyBean.BussDataBean> list) {
        bind = ButterKnife.bind(this, holder.itemView);
        FindUserNotifyBean.BussDataBean bussDataBean = list.get(position);
        if (type == 0) {
            GlideManager.loadDrawableUrl(R.drawable.message_center_icon_comments, ivSysImg);
            tvSysTitle.setText(bussDataBean.getTitle());
            tvSysContent.setText(bussDataBean.getBody());
            tvSysTime.setText(bussDataBean.getNotifyTime());
            tvSysContent.setVisibility(View.VISIBLE);
        } else {
            GlideManager.loadDrawableUrl(R.drawable.message_center_icon_message, ivSysImg);
            tvSysTitle.setText(bussDataBean.getMessageTitle());
            tvSysTime.setText(bussDataBean.getGmtCreated());
            tvSysContent.setVisibility(View.INVISIBLE);
        }

        // Only the exact string "y" counts as read and hides the dot. Any other value, such as
        // "n", shows it.
        if (bussDataBean.getIsRead().equals("y")) {
            messageSpot.setVisibility(View.GONE);
        } else {
            messageSpot.setVisibility(View.VISIBLE);
        }
    }

    public void closeAdapter() {
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    protected int[] setItemLayouts() {
        return new int[]{
                R.layout.index_item_message_center
        };
    }

    @Override
    public int setItemViewType(int position) {
        return 0;
    }

}
