/*
 * Binds a user's posted feed entries into two row shapes: picture rows for USER and NOTES
 * messages, and video rows for every other message type. setItemViewType picks the shape for a
 * position. bindData then looks up that shape's views from the holder into the adapter's view
 * fields, and loadImgData or loadVideoData fills them from the entry. Delete buttons appear only
 * when the list shows the viewer's own posts, and their clicks go to one registered listener with
 * the row position.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.msg.response.FindSpaceMsgBean;
import com.bg.baseutillib.tool.GlideManager;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import java.util.List;

public class ReleaseFriendAdapter extends BaseListAdapter<FindSpaceMsgBean.BussDataBean> {


    private boolean isMyRelease = false;
    private Context context;
    private List<FindSpaceMsgBean.BussDataBean> dataList;
    /**
     * All rows share these view fields. Each bindData call overwrites them with the views of the
     * row being bound, so they point at the right row only during that call. The load methods rely
     * on bindData having set them first.
     */
    private TextView tvItemContent;
    private TextView tvItemTime;
    private ImageView ivCImg1;
    private ImageView ivCImg2;
    private ImageView ivCImg3;
    private ImageView ivCImg4;
    private RelativeLayout rlVideo;
    private TextView tvItemDelete;
    private TextView tvVideoContent;
    private ImageView ivVideoImg;
    private TextView tvVideoTime;
    private TextView tvVideoDelete;
    private int width;

    /**
     * width is applied to the first three picture views and the video frame of every picture row.
     * isMyRelease decides whether delete buttons are shown.
     */
    public ReleaseFriendAdapter(Context context, List<FindSpaceMsgBean.BussDataBean> dataList, boolean isMyRelease, int width) {
        this.context = context;
        this.dataList = dataList;
        this.isMyRelease = isMyRelease;
        this.width = width;
    }

    @Override
    protected int[] setItemLayouts() {
        // One layout for each of the two view types that setItemViewType returns: the picture row,
        // then the video row.
        return new int[]{R.layout.mine_item_release_friend, R.layout.mine_item_release_friend_video};
    }

    @Override
    public int setItemViewType(int position) {
        // Type 0 for USER and NOTES messages, type 1 for anything else. msgType is expected to be
        // non-null.
        if (dataList.get(position).getMsgType().equals("USER") || dataList.get(position).getMsgType().equals("NOTES")) {
            return 0;
        }
        return 1;
    }

    @Override
    protected List<FindSpaceMsgBean.BussDataBean> setDataList() {
        return dataList;
    }

    @Override
    protected void bindData(int viewType, int position, BgViewHolder holder, List<FindSpaceMsgBean.BussDataBean> list) {
        FindSpaceMsgBean.BussDataBean bussDataBean = list.get(position);

        // The type is recomputed from the position rather than taken from viewType. Both come from
        // setItemViewType.
        if (getItemViewType(position) == 0) {
            tvItemContent = holder.findViewById(R.id.tvItemContent);
            tvItemTime = holder.findViewById(R.id.tvItemTime);
            ivCImg1 = holder.findViewById(R.id.ivCImg1);
            ivCImg2 = holder.findViewById(R.id.ivCImg2);
            ivCImg3 = holder.findViewById(R.id.ivCImg3);
            ivCImg4 = holder.findViewById(R.id.ivCImg4);
            rlVideo = holder.findViewById(R.id.rlVideo);
            tvItemDelete = holder.findViewById(R.id.tvItemDelete);
            // The click listener is reattached on every bind, so a reused row reports the position
            // it now shows.
            setOnclick(tvItemDelete, holder, position);
            loadImgData(holder, position, bussDataBean);
            ivCImg1.getLayoutParams().width = width;
            ivCImg2.getLayoutParams().width = width;
            ivCImg3.getLayoutParams().width = width;
            rlVideo.getLayoutParams().width = width;
            if (isMyRelease) {
                tvItemDelete.setVisibility(View.VISIBLE);
            } else {
                tvItemDelete.setVisibility(View.GONE);
            }
        }else {
            tvVideoContent = holder.findViewById(R.id.tvVideoContent);
            ivVideoImg = holder.findViewById(R.id.ivVideoImg);
            tvVideoTime = holder.findViewById(R.id.tvVideoTime);
            tvVideoDelete = holder.findViewById(R.id.tvVideoDelete);
            setOnclick(tvVideoDelete, holder, position);
            loadVideoData(holder, position, bussDataBean);
            if (isMyRelease) {
                tvVideoDelete.setVisibility(View.VISIBLE);
            } else {
                tvVideoDelete.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Every optional view is hidden first, so a reused row shows none of its previous pictures;
     * only what this entry has is then revealed. Example: two images plus a video show ivCImg1,
     * ivCImg2 and the video frame, with the video thumbnail in ivCImg4. Five images show the first
     * three and never the video frame. The images list must be non-null.
     */
    private void loadImgData(BgViewHolder holder, int position, FindSpaceMsgBean.BussDataBean bean) {

        rlVideo.setVisibility(View.GONE);
        ivCImg1.setVisibility(View.GONE);
        ivCImg2.setVisibility(View.GONE);
        ivCImg3.setVisibility(View.GONE);
        tvItemContent.setText(bean.getMsgContent());
        tvItemTime.setText(bean.getGmtCreated());
        int size = bean.getImages().size();
        // With three or more images, only the first three are shown and a video, if any, is not
        // displayed.
        if (size >= 3) {
            ivCImg1.setVisibility(View.VISIBLE);
            ivCImg2.setVisibility(View.VISIBLE);
            ivCImg3.setVisibility(View.VISIBLE);
            GlideManager.loadUrl(bean.getImages().get(0).getFileUrl(), ivCImg1);
            GlideManager.loadUrl(bean.getImages().get(1).getFileUrl(), ivCImg2);
            GlideManager.loadUrl(bean.getImages().get(2).getFileUrl(), ivCImg3);
        } else if (size == 2) {
            ivCImg1.setVisibility(View.VISIBLE);
            ivCImg2.setVisibility(View.VISIBLE);
            GlideManager.loadUrl(bean.getImages().get(0).getFileUrl(), ivCImg1);
            GlideManager.loadUrl(bean.getImages().get(1).getFileUrl(), ivCImg2);
            if (bean.getVideo() != null) {
                rlVideo.setVisibility(View.VISIBLE);
                GlideManager.loadUrln(bean.getVideoImage(), ivCImg4);
            }
        } else if (size == 1) {
            ivCImg1.setVisibility(View.VISIBLE);
            GlideManager.loadUrl(bean.getImages().get(0).getFileUrl(), ivCImg1);
            if (bean.getVideo() != null) {
                rlVideo.setVisibility(View.VISIBLE);
                GlideManager.loadUrln(bean.getVideoImage(), ivCImg4);
            }
        } else if (size == 0) {
            if (bean.getVideo() != null) {
                rlVideo.setVisibility(View.VISIBLE);
                GlideManager.loadUrln(bean.getVideoImage(), ivCImg4);
            }
        }

    }

    private void loadVideoData(BgViewHolder holder, int position, FindSpaceMsgBean.BussDataBean bean) {
        tvVideoContent.setText(bean.getMsgContent());
        tvVideoTime.setText(bean.getGmtCreated());
        GlideManager.loadUrln(bean.getVideoImage(), ivVideoImg);
    }


    /**
     * The position is captured when the row is bound. The listener field is read at click time, so
     * a listener set after binding still receives clicks, and the click does nothing while none is
     * set.
     */
    private void setOnclick(TextView view, final BgViewHolder viewHolder, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemBtnClick(viewHolder.itemView, position);
                }
            }
        });
    }

    /**
     * Single receiver for delete clicks from both row types.
     */
    OnItemBtnClickListener onItemBtnClickListener;

    public void setOnItemClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, int position);
    }
}
