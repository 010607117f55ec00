/*
 * Shows posts for sale as rows with the author's avatar, name, place, price, text, like count and
 * comment count, plus a strip of up to three media tiles. bindData rebinds the shared view fields
 * to the current row, fills them, and hands the images and video thumbnail to initImg. initImg
 * rebuilds the tile strip and sizes each tile from the screen width cached at construction. Only
 * avatar taps are reported, through OnItemBtnClickListener with the post's user id.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.information.response.FindInfoByUserBean;
import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;
import com.bg.baseutillib.tool.GlideManager;
import com.bg.baseutillib.tool.ScreenUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 类说明：首页买卖adapter
 */

public class IndexBuySellAdapter extends BaseListAdapter<FindInfoByUserBean.BussDataBean> {


    private List<FindInfoByUserBean.BussDataBean> dataList;
    private Unbinder bind;
    /**
     * Used by initImg to read dimension resources for tile sizes.
     */
    private Context context;
    /**
     * Screen width in pixels, read once in the constructor; tile widths are computed from it.
     */
    private int width;
    /**
     * Inflates the tile layouts added to the image strip.
     */
    private LayoutInflater inflater;

    @BindView(R.id.item_head)
    CircleImageView itemHead;
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvItemLocation)
    TextView tvItemLocation;
    @BindView(R.id.tvItemPrice)
    TextView tvItemPrice;
    @BindView(R.id.tvItemContent)
    TextView tvItemContent;
    @BindView(R.id.llItemImgLayout)
    LinearLayout llItemImgLayout;
    @BindView(R.id.tvItemLike)
    TextView tvItemLike;
    @BindView(R.id.tvItemComment)
    TextView tvItemComment;

    public IndexBuySellAdapter(Context ct, List<FindInfoByUserBean.BussDataBean> dataList) {
        context = ct;
        this.dataList = dataList;
        inflater = LayoutInflater.from(ct);
        width = ScreenUtils.getScreenWidth(ct);
    }

    @Override
    protected List<FindInfoByUserBean.BussDataBean> setDataList() {
        return dataList;
    }

    @Override
    protected void bindData(int viewType, final int position, final BgViewHolder viewHolder, List<FindInfoByUserBean.BussDataBean> list) {
        // Rebinds the shared view fields to this row; only the latest binding is kept for
        // closeAdapter.
        bind = ButterKnife.bind(this, viewHolder.itemView);
        final FindInfoByUserBean.BussDataBean bussDataBean = list.get(position);
        // Each bound item is serialised with Gson and written to the log at error level on every
        // bind.
        Log.e("IndexBuySellAdapter",new Gson().toJson(bussDataBean));
        GlideManager.loadAvatarUrl(bussDataBean.getAvatarUrl(), itemHead);
        tvItemName.setText(bussDataBean.getUserName());
        tvItemLocation.setText(bussDataBean.getPlace());
        // The price is shown after a yuan sign, for example a price of 120 becomes "￥120".
        tvItemPrice.setText("￥" + bussDataBean.getPrice());
        tvItemContent.setText(bussDataBean.getMemo());
        // The label comes from a string resource and the count is appended, so the label must
        // carry its own spacing or separator.
        tvItemLike.setText(viewHolder.itemView.getContext().getString(R.string.index_like) + bussDataBean.getHtiCount());
        tvItemComment.setText(viewHolder.itemView.getContext().getString(R.string.index_comment) + bussDataBean.getReplyCount());

        // Only the avatar is clickable; the listener gets the row view, its position and the
        // post's user id.
        itemHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnClickListener != null){
                    onItemBtnClickListener.onItemClick(viewHolder.itemView, position, bussDataBean.getUserId());
                }
            }
        });

        // getImages must not be null, since initImg calls size on it.
        initImg(bussDataBean.getImages(), bussDataBean.getVideoImage());
    }

    // Shows at most three images; a video thumbnail takes a remaining slot
    private void initImg(List<UploadFileBean.BussDataBean> images, String videoUrl) {
        // Row views are recycled, so old tiles must be removed first or they would pile up across
        // binds.
        llItemImgLayout.removeAllViews();
        int imageSize = images.size();
        // Caps the tiles at three; the images after the third are not shown.
        if (imageSize >= 3) imageSize = 3;
        for (int i = 0; i < imageSize; i++) {
            // Inflated without a parent, so the layout params used below come from the image's own
            // parent inside this tile layout, which the cast expects to be a RelativeLayout.
            View view = inflater.inflate(R.layout.index_item_buy_sell_img, null);
            ImageView mImg = view.findViewById(R.id.item_img);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
            // Three tiles share the width left after the x30 and x18 insets and two x12 gaps. With
            // a 1080 px screen and these resolving to 30, 18 and 12 px, (1080 − 30 − 18 − 24) / 3
            // = 336 px per tile.
            lp.width = (int) ((width - context.getResources().getDimension(R.dimen.x30) -
                    context.getResources().getDimension(R.dimen.x18) - context.getResources().getDimension(R.dimen.x12) * 2) / 3f);
            lp.height = (int) context.getResources().getDimension(R.dimen.y180);
            // Each tile gets an x12 right margin, matching the gaps allowed for in the width.
            lp.rightMargin = (int) context.getResources().getDimension(R.dimen.x12);
            mImg.setLayoutParams(lp);
            GlideManager.loadUrl(images.get(i).getFileUrl(), mImg);
            llItemImgLayout.addView(view);
        }

        // The video tile is added only when a slot is left. With two images and a video there are
        // three tiles; with three images the video is not shown.
        if (imageSize < 3 && !TextUtils.isEmpty(videoUrl)) {
            View view = inflater.inflate(R.layout.index_item_buy_sell_img, null);
            ImageView mImg = view.findViewById(R.id.item_img);
            // Shows the video marker so this tile can be told apart from the plain images.
            view.findViewById(R.id.item_video_flag).setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
            lp.width = (int) ((width - context.getResources().getDimension(R.dimen.x30) -
                    context.getResources().getDimension(R.dimen.x18) - context.getResources().getDimension(R.dimen.x12) * 2) / 3f);
            lp.height = (int) context.getResources().getDimension(R.dimen.y180);
            lp.rightMargin = (int) context.getResources().getDimension(R.dimen.x12);
            mImg.setLayoutParams(lp);
            // The video image URL is loaded as a picture for the tile.
            GlideManager.loadUrl(videoUrl, mImg);
            llItemImgLayout.addView(view);
        }
    }

    /**
     * Optional; avatar taps are ignored while it is null.
     */
    OnItemBtnClickListener onItemBtnClickListener;

    public void setOnItemClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    public interface OnItemBtnClickListener {
        void onItemClick(View item, int position, String userId);
    }

    public void closeAdapter() {
        if (bind != null) {
            bind.unbind();
        }
    }

    /**
     * Shown by the base adapter when the list has no items, instead of the plain empty layout the
     * other adapters use.
     */
    @Override
    protected int setEmptyDataItemLayout() {
        return R.layout.item_empty_information_layout;
    }

    @Override
    protected int[] setItemLayouts() {
        return new int[]{R.layout.index_item_buy_sell};
    }

    /**
     * All rows share view type 0 and the one layout in setItemLayouts.
     */
    @Override
    public int setItemViewType(int position) {
        return 0;
    }
}
