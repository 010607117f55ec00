/*
 * Shows friend-circle posts in two row layouts: layout 0 for USER or NOTES messages, which has
 * user details and up to three images, and layout 1 for any other message type, which has a text
 * and counter row. bindData looks up the row's views into adapter fields, then loadImgData or
 * loadVideoData fills them from the post bean and wires the click handlers. The view fields are
 * shared across all rows and are overwritten on every bind. Callers register avatar and like
 * handlers through the two setOnItemClickListener overloads, which are told apart by parameter
 * type.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.msg.response.FindSpaceMsgBean;
import com.valnevik.musicalinstruments.util.VideoThumbnail;
import com.bg.baseutillib.tool.GlideManager;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CircleFriendAdapter extends BaseListAdapter<FindSpaceMsgBean.BussDataBean> {
    private Context context;
    private List<FindSpaceMsgBean.BussDataBean> dataList;
    /**
     * Stays null until set; avatar clicks are ignored while it is null.
     */
    OnItemBtnClickListener onItemBtnClickListener;
    /**
     * Stays null until set; like clicks in both layouts are ignored while it is null.
     */
    OnItemBtnHitClickListener onItemBtnHitClickListener;
    /**
     * These fields point to the views of whichever row was bound last; the click handlers capture
     * the holder, position and bean rather than these fields.
     */
    private TextView tvVideoComment, tvVideoBrowse, tvVideoLikeP, tvVideoContent, tvVideoLike, tvVideoTime;
    private TextView
            tvItemName,
            tvItemHobby,
            tvItemOccupation,
            tvItemLikeP,
            tvItemContent,
            tvItemTime,
            tvItemLike,
            tvItemComment,
            tvItemBrowse;
    private CircleImageView itemHead;
    private ImageView ivCImg1, ivCImg2, ivCImg3, ivCImg4, ivVideoImg;
    private RelativeLayout rlVideo;
    /**
     * Pixel width applied to the first three image views and the video container in layout 0 rows.
     */
    private int width;
    public VideoThumbnail videoThumbnail;


    public CircleFriendAdapter(Context context, List<FindSpaceMsgBean.BussDataBean> dataList, int width) {
        this.context = context;
        this.dataList = dataList;
        this.width = width;
        videoThumbnail = new VideoThumbnail();
    }

    @Override
    protected int[] setItemLayouts() {
        return new int[]{R.layout.friend_item_circle,
                R.layout.friend_item_circle_video,
        };
    }

    @Override
    public int setItemViewType(int position) {
        // getMsgType() must not be null, because equals is called on it. For example, "USER" gives
        // 0 and any value other than "USER" or "NOTES" gives 1.
        if (!dataList.get(position).getMsgType().equals("USER")
                && !dataList.get(position).getMsgType().equals("NOTES")) {
            return 1;
        }
        return 0;
    }

    @Override
    protected List<FindSpaceMsgBean.BussDataBean> setDataList() {
        return dataList;
    }

    @Override
    protected void bindData(int viewType, final int position, final BgViewHolder holder, List<FindSpaceMsgBean.BussDataBean> dataList) {
        // The item is read from the list passed in by the base class, not from the field with the
        // same name.
        final FindSpaceMsgBean.BussDataBean bussDataBean = dataList.get(position);
        if (getItemViewType(position) == 0) {
            itemHead = holder.findViewById(R.id.item_head);
            tvItemName = holder.findViewById(R.id.tvItemName);
            tvItemHobby = holder.findViewById(R.id.tvItemHobby);
            tvItemOccupation = holder.findViewById(R.id.tvItemOccupation);
            tvItemLikeP = holder.findViewById(R.id.tvItemLikeP);
            tvItemContent = holder.findViewById(R.id.tvItemContent);
            tvItemTime = holder.findViewById(R.id.tvItemTime);
            tvItemLike = holder.findViewById(R.id.tvItemLike);
            tvItemComment = holder.findViewById(R.id.tvItemComment);
            tvItemBrowse = holder.findViewById(R.id.tvItemBrowse);
            ivCImg1 = holder.findViewById(R.id.ivCImg1);
            ivCImg2 = holder.findViewById(R.id.ivCImg2);
            ivCImg3 = holder.findViewById(R.id.ivCImg3);
            ivCImg4 = holder.findViewById(R.id.ivCImg4);
            rlVideo = holder.findViewById(R.id.rlVideo);
            // Widths are reset on each bind because a recycled row may have been laid out before;
            // ivCImg4 is looked up but its width is not set.
            ivCImg1.getLayoutParams().width = width;
            ivCImg2.getLayoutParams().width = width;
            ivCImg3.getLayoutParams().width = width;
            rlVideo.getLayoutParams().width = width;
            loadImgData(holder, position, bussDataBean);

        } else {
            tvVideoContent = holder.findViewById(R.id.tvVideoContent);
            tvVideoLikeP = holder.findViewById(R.id.tvVideoLikeP);
            ivVideoImg = holder.findViewById(R.id.ivVideoImg);
            tvVideoTime = holder.findViewById(R.id.tvVideoTime);
            tvVideoLike = holder.findViewById(R.id.tvVideoLike);
            tvVideoComment = holder.findViewById(R.id.tvVideoComment);
            tvVideoBrowse = holder.findViewById(R.id.tvVideoBrowse);
            loadVideoData(holder, position, bussDataBean);
        }
    }

    /*
     * 加载图片信息
     * */
    private void loadImgData(final BgViewHolder holder, final int position, final FindSpaceMsgBean.BussDataBean bussDataBean) {
        // Everything is hidden first so that a recycled row does not keep images from the item it
        // showed before; the image count then turns views back on, and rlVideo stays hidden in
        // this layout.
        rlVideo.setVisibility(View.GONE);
        ivCImg1.setVisibility(View.GONE);
        ivCImg2.setVisibility(View.GONE);
        ivCImg3.setVisibility(View.GONE);
        GlideManager.loadAvatarUrl(bussDataBean.getUserInfo().getAvatarUrl(), itemHead);
        tvItemName.setText(bussDataBean.getUserName());
        tvItemOccupation.setText(bussDataBean.getUserInfo().getUserTypeName());
        tvItemLikeP.setText(bussDataBean.getHtiCount());
        tvItemContent.setText(bussDataBean.getMsgContent());
        tvItemTime.setText(bussDataBean.getGmtCreated());
        // Each counter label is the localized prefix string followed by the count, concatenated
        // with no separator in between.
        tvItemLike.setText(holder.itemView.getContext().getString(R.string.index_like) + bussDataBean.getHtiCount());
        tvItemComment.setText(holder.itemView.getContext().getString(R.string.index_comment) + bussDataBean.getReplyCount());
        tvItemBrowse.setText(holder.itemView.getContext().getString(R.string.index_browse) + bussDataBean.getBrowseCount());
        int hobbySize = bussDataBean.getUserInfo().getMusicalIdsName().size();
        // At most two instrument names are shown, joined by "、". For example, three names give
        // "first、second". With none, the text is cleared.
        if (hobbySize > 1) {
            tvItemHobby.setText(bussDataBean.getUserInfo().getMusicalIdsName().get(0).getKandIdName() + "、" + bussDataBean.getUserInfo().getMusicalIdsName().get(1).getKandIdName());
        } else if (hobbySize > 0) {
            tvItemHobby.setText(bussDataBean.getUserInfo().getMusicalIdsName().get(0).getKandIdName());
        } else {
            tvItemHobby.setText("");
        }
        // Only the first three images are shown. For example, five images show ivCImg1 to ivCImg3,
        // two images show the first two, and an empty list leaves all of them hidden.
        int imageSize = bussDataBean.getImages().size();
        if (imageSize >= 3) {
            ivCImg1.setVisibility(View.VISIBLE);
            ivCImg2.setVisibility(View.VISIBLE);
            ivCImg3.setVisibility(View.VISIBLE);
            GlideManager.loadUrl(bussDataBean.getImages().get(0).getFileUrl(), ivCImg1);
            GlideManager.loadUrl(bussDataBean.getImages().get(1).getFileUrl(), ivCImg2);
            GlideManager.loadUrl(bussDataBean.getImages().get(2).getFileUrl(), ivCImg3);
        } else if (imageSize == 2) {
            ivCImg1.setVisibility(View.VISIBLE);
            ivCImg2.setVisibility(View.VISIBLE);
            GlideManager.loadUrl(bussDataBean.getImages().get(0).getFileUrl(), ivCImg1);
            GlideManager.loadUrl(bussDataBean.getImages().get(1).getFileUrl(), ivCImg2);
        } else if (imageSize == 1) {
            ivCImg1.setVisibility(View.VISIBLE);
            GlideManager.loadUrl(bussDataBean.getImages().get(0).getFileUrl(), ivCImg1);
        }
        // The handler captures the position and bean from this bind, so a click reports the item
        // the row showed when it was bound.
        itemHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null) {
                    // Only the poster's user id is passed, not the whole bean.
                    onItemBtnClickListener.onItemClick(holder.itemView, position, bussDataBean.getUserId());
                }
            }
        });
        // The like handler gets the whole bean so the listener can act on that post.
        tvItemLikeP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnHitClickListener != null) {
                    onItemBtnHitClickListener.onItemHitClick(holder.itemView, position, bussDataBean);
                }
            }
        });
    }

    /*
     * 加载视频信息
     * */
    private void loadVideoData(final BgViewHolder holder, final int position, final FindSpaceMsgBean.BussDataBean bussDataBean) {
        // Unlike loadImgData, no visibility is reset here, and ivVideoImg is only looked up.
        tvVideoContent.setText(bussDataBean.getMsgContent());
        tvVideoLikeP.setText(bussDataBean.getHtiCount());
        tvVideoTime.setText(bussDataBean.getGmtCreated());
        tvVideoLike.setText(holder.itemView.getContext().getString(R.string.index_like) + bussDataBean.getHtiCount());
        tvVideoComment.setText(holder.itemView.getContext().getString(R.string.index_comment) + bussDataBean.getReplyCount());
        tvVideoBrowse.setText(holder.itemView.getContext().getString(R.string.index_browse) + bussDataBean.getBrowseCount());
        // Uses the same like listener as layout 0 rows, so one handler serves both layouts.
        tvVideoLikeP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnHitClickListener != null) {
                    onItemBtnHitClickListener.onItemHitClick(holder.itemView, position, bussDataBean);
                }
            }
        });
    }

    /*
     * 添加 头像 的点击事件
     * */
    public void setOnItemClickListener(OnItemBtnClickListener onItemClickListener) {
        // Replaces any avatar listener set before. Passing a bare null literal to
        // setOnItemClickListener does not compile, because it matches both overloads.
        this.onItemBtnClickListener = onItemClickListener;
    }


    //创建外部监听器对象
    public interface OnItemBtnClickListener {
        /**
         * Called with the clicked row's view, its adapter position at bind time, and the poster's
         * user id.
         */
        void onItemClick(View itemView, int position, String userId);
    }

    /*
     * 添加 点赞 的点击事件
     * */
    public void setOnItemClickListener(OnItemBtnHitClickListener onItemHitClickListener) {
        // Replaces any like listener set before; it is shared by both row layouts.
        this.onItemBtnHitClickListener = onItemHitClickListener;
    }


    //创建外部监听器对象
    public interface OnItemBtnHitClickListener {
        /**
         * Called with the clicked row's view, its adapter position at bind time, and the post bean
         * bound to that row.
         */
        void onItemHitClick(View itemView, int position, FindSpaceMsgBean.BussDataBean bussDataBean);
    }
}
