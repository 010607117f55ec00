/*
 * Shows feed entries in a RecyclerView using two row layouts. getItemViewType sends entries whose
 * msgType is "USER" or "NOTES" to the image layout (type 0) and every other entry to the
 * title/video layout (type 1). onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder works the type out again from the same data so its cast fits the holder. Three
 * callbacks (row, avatar and like) are stored through overloaded setters. The row callback is read
 * when a row is bound, the other two when they are clicked. The width given to the constructor
 * fixes the size of the image cells.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.msg.response.FindSpaceMsgBean;
import com.bg.baseutillib.tool.GlideManager;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description:朋友圈适配器
 */

public class CircleFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept apart from the real types 0 and 1. It is returned only when the list is null or empty,
     * and onCreateViewHolder maps it to the empty-prompt layout.
     */
    public static final int TYPE_EMPTY = 9999;
    private LayoutInflater mInflater;
    private List<FindSpaceMsgBean.BussDataBean> mDataList;
    private Context context;
    /**
     * Pixel width given to each of the three image cells and to the video frame in the image
     * layout.
     */
    private int width;

    /**
     * Avatar-click callback. It is read when the click happens, so it can be set after rows are
     * bound.
     */
    OnItemBtnClickListener onItemBtnClickListener;
    /**
     * Like-click callback. It is also read when the click happens.
     */
    OnItemBtnHitClickListener onItemBtnHitClickListener;

    public CircleFriendsAdapter(Context context, List<FindSpaceMsgBean.BussDataBean> mDataList, int width) {
        this.context = context;
        this.mDataList = mDataList;
        this.width = width;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {

        // Example: "NOTES" gives 0, while "VIDEO" or "notes" gives 1, because the match is exact
        // and case-sensitive.
        if (mDataList != null && mDataList.size() > 0) {
            String msgType = mDataList.get(position).getMsgType();
            if (msgType.equals("USER") || msgType.equals("NOTES")) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return TYPE_EMPTY;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty type gets a plain holder from the base library, with no fields to bind.
        if (viewType == TYPE_EMPTY) {
            return createEmptyViewHolder(parent);
        }
        View view = null;
        // Only the image holder needs the width, which it applies to its cells once, at creation.
        if (viewType == 0) {
            view = mInflater.inflate(R.layout.friend_item_circle, parent, false);
            return new LoadImgViewHolder(view, width);
        } else if (viewType == 1) {
            view = mInflater.inflate(R.layout.friend_item_circle_video, parent, false);
        }
        return new LoadVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position is final so the click listeners created below can capture it; they report the
        // position as it was at bind time.
        final FindSpaceMsgBean.BussDataBean data = mDataList.get(position);

        // The row click is attached only if a row listener is already present when this row is
        // bound.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
        // The type is worked out from the same entry that onCreateViewHolder used, so the cast
        // below matches the holder.
        int type = getItemViewType(position);
        if (type == 0) {
            final LoadImgViewHolder imgHolder = (LoadImgViewHolder) holder;
            // Holders are reused, so the video frame and all three image cells are hidden first.
            // The branches below turn on only what this entry has.
            imgHolder.rlVideo.setVisibility(View.GONE);

            imgHolder.ivCImg1.setVisibility(View.GONE);
            imgHolder.ivCImg2.setVisibility(View.GONE);
            imgHolder.ivCImg3.setVisibility(View.GONE);
            // For type 0 entries this code expects getUserInfo() to be non-null; the hobby line
            // below reads it as well.
            GlideManager.loadAvatarUrl(data.getUserInfo().getAvatarUrl(),imgHolder.itemHead);
            imgHolder.tvItemName.setText(data.getUserName());
            imgHolder.tvItemOccupation.setText(data.getUserInfo().getUserTypeName());
            imgHolder.tvItemLikeP.setText(data.getHtiCount());
            imgHolder.tvItemContent.setText(data.getMsgContent());
            imgHolder.tvItemTime.setText(data.getGmtCreated());
            // Each counter is a localized label followed by the number, e.g. the like label then
            // "12".
            imgHolder.tvItemLike.setText(imgHolder.itemView.getContext()
                    .getString(R.string.index_like) + data.getHtiCount() + "");
            imgHolder.tvItemComment.setText(imgHolder.itemView.getContext()
                    .getString(R.string.index_comment) + data.getReplyCount() + "");
            imgHolder.tvItemBrowse.setText(imgHolder.itemView.getContext()
                    .getString(R.string.index_browse) + data.getBrowseCount() + "");

            // isHti equal to "y" gives the highlighted icon and the main color. null or any other
            // value gives the default icon and text color.
            Drawable drawable = null;
            if (data.getIsHti() != null && data.getIsHti().equals("y")) {
                drawable = context.getResources().getDrawable(R.drawable.circle_of_friends_like);
                imgHolder.tvItemLikeP.setTextColor(context.getResources().getColor(R.color.mainColor));
            } else {
                drawable = context.getResources().getDrawable(R.drawable.circle_of_friends_like_default);
                imgHolder.tvItemLikeP.setTextColor(context.getResources().getColor(R.color.textColor));
            }
            // setCompoundDrawables draws a drawable at its own bounds, so the bounds must be set
            // to its size here or the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            imgHolder.tvItemLikeP.setCompoundDrawables(drawable, null, null, null);

            // At most the first two instrument names are shown, joined by "、". With none, the
            // text is cleared.
            int hobbySize = data.getUserInfo().getMusicalIdsName().size();
            if (hobbySize > 1) {
                imgHolder.tvItemHobby.setText(data.getUserInfo().getMusicalIdsName().get(0).getKandIdName()
                        + "、" + data.getUserInfo().getMusicalIdsName().get(1).getKandIdName());
            } else if (hobbySize > 0) {
                imgHolder.tvItemHobby.setText(data.getUserInfo().getMusicalIdsName().get(0).getKandIdName());
            } else {
                imgHolder.tvItemHobby.setText("");
            }
            // Images decide the layout. With 3 or more, the first three are shown and any video
            // cover is not. With 2 or 1, those images are shown, plus the cover when getVideo() is
            // non-null. With 0, only the cover can appear. Five images, for example, show images 0
            // to 2.
            int imgSize = data.getImages().size();
            if (imgSize >= 3) {
                imgHolder.ivCImg1.setVisibility(View.VISIBLE);
                imgHolder.ivCImg2.setVisibility(View.VISIBLE);
                imgHolder.ivCImg3.setVisibility(View.VISIBLE);

                GlideManager.loadUrl(data.getImages().get(0).getFileUrl(),imgHolder.ivCImg1);
                GlideManager.loadUrl(data.getImages().get(1).getFileUrl(),imgHolder.ivCImg2);
                GlideManager.loadUrl(data.getImages().get(2).getFileUrl(),imgHolder.ivCImg3);
            } else if (imgSize == 2) {
                imgHolder.ivCImg1.setVisibility(View.VISIBLE);
                imgHolder.ivCImg2.setVisibility(View.VISIBLE);
                GlideManager.loadUrl(data.getImages().get(0).getFileUrl(),imgHolder.ivCImg1);
                GlideManager.loadUrl(data.getImages().get(1).getFileUrl(),imgHolder.ivCImg2);
                if (data.getVideo() != null) {
                    imgHolder.rlVideo.setVisibility(View.VISIBLE);
                    // The video cover goes into ivCImg4 inside rlVideo, which was hidden above
                    // unless this branch shows it.
                    GlideManager.loadUrln(data.getVideoImage(),imgHolder.ivCImg4);
                }
            } else if (imgSize == 1) {
                imgHolder.ivCImg1.setVisibility(View.VISIBLE);
                GlideManager.loadUrl(data.getImages().get(0).getFileUrl(),imgHolder.ivCImg1);
                if (data.getVideo() != null) {
                    imgHolder.rlVideo.setVisibility(View.VISIBLE);
                    GlideManager.loadUrln(data.getVideoImage(),imgHolder.ivCImg4);
                }
            } else if (imgSize == 0) {
                if (data.getVideo() != null) {
                    imgHolder.rlVideo.setVisibility(View.VISIBLE);
                    GlideManager.loadUrln(data.getVideoImage(),imgHolder.ivCImg4);
                }
            }

            // The avatar click passes the entry's userId so the caller can open that user.
            imgHolder.itemHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemBtnClickListener != null)
                        onItemBtnClickListener.onItemClick(imgHolder.itemView, position, data.getUserId());
                }
            });

            // The like click passes the whole bean, so the receiver gets isHti and the counts
            // along with the position.
            imgHolder.tvItemLikeP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemBtnHitClickListener != null)
                        onItemBtnHitClickListener.onItemHitClick(imgHolder.itemView, position, data);
                }
            });

        } else {
            // Title/video rows show the app name as the title and msgTitle as the body. Counters
            // and the tvP markers are hidden and the bottom bar is shown.
            LoadVideoViewHolder videoHolder = (LoadVideoViewHolder) holder;
            videoHolder.tvTileContent.setText(R.string.app_name);
            videoHolder.tvVideoContent.setText(data.getMsgTitle());

            videoHolder.tvVideoLikeP.setVisibility(View.GONE);
            videoHolder.tvVideoLike.setVisibility(View.GONE);
            videoHolder.tvVideoComment.setVisibility(View.GONE);
            videoHolder.tvVideoBrowse.setVisibility(View.GONE);
            videoHolder.llBottom.setVisibility(View.VISIBLE);
            videoHolder.tvP1.setVisibility(View.GONE);
            videoHolder.tvP2.setVisibility(View.GONE);

            videoHolder.tvVideoTime.setText(data.getGmtCreated());
            // If hasVideo is 1, the cover comes from videoImage. Otherwise it comes from the first
            // image, if there is one. The play icon below is shown for any non-zero hasVideo, so a
            // value of 2 uses the first image but still shows the icon.
            if (data.getHasVideo() == 1) {
                GlideManager.loadUrln(data.getVideoImage(),videoHolder.ivVideoImg);
            } else {
                if (data.getImages() != null && data.getImages().size() > 0) {
                    // Any exception from loading the first image is only printed, so binding goes
                    // on.
                    try {
                        GlideManager.loadUrln(data.getImages().get(0).getFileUrl(),videoHolder.ivVideoImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            videoHolder.ivVideoPlay.setVisibility(data.getHasVideo() != 0 ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // The count is the size of the list the caller passed in, which is held by reference, so
        // changes the caller makes show here.
        return mDataList.size();
    }

    private BaseListAdapter.BgViewHolder createEmptyViewHolder(ViewGroup parent) {
        return new BaseListAdapter.BgViewHolder(mInflater.inflate(R.layout.item_empty_prompt_layout, parent, false));
    }

    /**
     * Looks up the title/video row's views once, at creation, for reuse on every bind.
     */
    static class LoadVideoViewHolder extends RecyclerView.ViewHolder {

        TextView tvTileContent, tvVideoContent, tvVideoLikeP, tvVideoTime
                , tvVideoLike, tvVideoComment, tvVideoBrowse, tvP1, tvP2;
        ImageView ivVideoImg, ivVideoPlay;
        RelativeLayout llBottom;

        public LoadVideoViewHolder(View itemView) {
            super(itemView);
            tvTileContent = itemView.findViewById(R.id.tvTileContent);
            tvVideoContent = itemView.findViewById(R.id.tvVideoContent);
            tvVideoLikeP = itemView.findViewById(R.id.tvVideoLikeP);
            ivVideoImg = itemView.findViewById(R.id.ivVideoImg);
            ivVideoPlay = itemView.findViewById(R.id.ivVideoPlay);
            tvVideoTime = itemView.findViewById(R.id.tvVideoTime);
            tvVideoLike = itemView.findViewById(R.id.tvVideoLike);
            tvVideoComment = itemView.findViewById(R.id.tvVideoComment);
            tvVideoBrowse = itemView.findViewById(R.id.tvVideoBrowse);
            llBottom = itemView.findViewById(R.id.llBottom);
            tvP1 = itemView.findViewById(R.id.tvP1);
            tvP2 = itemView.findViewById(R.id.tvP2);
        }

    }

    /**
     * Looks up the image row's views and fixes the widths of its image cells and video frame.
     */
    static class LoadImgViewHolder extends RecyclerView.ViewHolder {

        TextView tvItemName, tvItemHobby, tvItemOccupation, tvItemLikeP, tvItemContent
                , tvItemTime, tvItemLike, tvItemComment, tvItemBrowse;
        CircleImageView itemHead;
        ImageView ivCImg1, ivCImg2, ivCImg3, ivCImg4;
        RelativeLayout rlVideo;

        public LoadImgViewHolder(View itemView, int width) {
            super(itemView);
            itemHead = itemView.findViewById(R.id.item_head);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemHobby = itemView.findViewById(R.id.tvItemHobby);
            tvItemOccupation = itemView.findViewById(R.id.tvItemOccupation);
            tvItemLikeP = itemView.findViewById(R.id.tvItemLikeP);
            tvItemContent = itemView.findViewById(R.id.tvItemContent);
            tvItemTime = itemView.findViewById(R.id.tvItemTime);
            tvItemLike = itemView.findViewById(R.id.tvItemLike);
            tvItemComment = itemView.findViewById(R.id.tvItemComment);
            tvItemBrowse = itemView.findViewById(R.id.tvItemBrowse);
            ivCImg1 = itemView.findViewById(R.id.ivCImg1);
            ivCImg2 = itemView.findViewById(R.id.ivCImg2);
            ivCImg3 = itemView.findViewById(R.id.ivCImg3);
            ivCImg4 = itemView.findViewById(R.id.ivCImg4);
            rlVideo = itemView.findViewById(R.id.rlVideo);

            // Widths are written into the existing layout params at creation, so every reuse of
            // this holder keeps them.
            ivCImg1.getLayoutParams().width = width;
            ivCImg2.getLayoutParams().width = width;
            ivCImg3.getLayoutParams().width = width;
            rlVideo.getLayoutParams().width = width;
        }

    }

    /**
     * The three setOnItemClickListener overloads are chosen by the argument's interface type. This
     * one sets the avatar callback, and a plain null argument must be cast to pick one.
     */
    public void setOnItemClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    /**
     * Called with the row view, bound position and the entry's userId.
     */
    public interface OnItemBtnClickListener {
        void onItemClick(View view, int position, String userId);
    }

    /**
     * This overload sets the like callback.
     */
    public void setOnItemClickListener(OnItemBtnHitClickListener onItemBtnHitClickListener) {
        this.onItemBtnHitClickListener = onItemBtnHitClickListener;
    }

    /**
     * Called with the row view, bound position and the whole entry.
     */
    public interface OnItemBtnHitClickListener {
        void onItemHitClick(View view, int position, FindSpaceMsgBean.BussDataBean data);
    }

    OnItemClickListener mOnItemClickListener;

    /**
     * This overload sets the whole-row callback.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Called with the clicked view and the bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
