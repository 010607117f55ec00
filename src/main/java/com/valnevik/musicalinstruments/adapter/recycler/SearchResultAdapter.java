/*
 * Binds listing search results into rows showing the poster's avatar, name, place, price, memo,
 * like and comment counts, and up to three image thumbnails. Each bind re-binds the annotated
 * fields to the current row and keeps the latest Unbinder for closeAdapter. It then builds the
 * thumbnail strip with initImg, using a width derived from the screen width read once in the
 * constructor. Avatar taps go to the registered listener with the row position and the poster's
 * user id.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.content.Context;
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
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchResultAdapter extends BaseListAdapter<FindInfoByUserBean.BussDataBean> {
    private Unbinder bind;
    private LayoutInflater inflater;
    private Context context;
    private List<FindInfoByUserBean.BussDataBean> dataList;
    private int width;
    @BindView(R.id.item_head)
    CircleImageView itemHead;
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.tvItemLocation)
    TextView tvItemLocation;
    @BindView(R.id.tvItemPrice)
    TextView tvItemPrice;
    @BindView(R.id.llItemImgLayout)
    LinearLayout llItemImgLayout;
    @BindView(R.id.tvItemContent)
    TextView tvItemContent;
    @BindView(R.id.tvItemLike)
    TextView tvItemLike;
    @BindView(R.id.tvItemCollection)
    TextView tvItemCollection;
    @BindView(R.id.tvItemComment)
    TextView tvItemComment;

    public SearchResultAdapter(Context context, List<FindInfoByUserBean.BussDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
        // The screen width is read once. Thumbnail widths keep using this value even if the screen
        // size changes later.
        width =  ScreenUtils.getScreenWidth(context);
    }

    @Override
    protected List<FindInfoByUserBean.BussDataBean> setDataList() {
        return dataList;
    }

    @Override
    protected void bindData(int viewType, final int position, BgViewHolder viewHolder, List<FindInfoByUserBean.BussDataBean> list) {
        // Must run before the fields below are used. Only the latest Unbinder is kept.
        bind = ButterKnife.bind(this, viewHolder.itemView);

        final FindInfoByUserBean.BussDataBean bussDataBean = list.get(position);
        GlideManager.loadAvatarUrl(bussDataBean.getAvatarUrl(), itemHead);
        tvItemName.setText(bussDataBean.getUserName());
        tvItemLocation.setText(bussDataBean.getPlace());
        tvItemPrice.setText("￥" + bussDataBean.getPrice());
        tvItemContent.setText(bussDataBean.getMemo());
        // The label is followed directly by the count: the like label and a count of 5 give that
        // label with 5 appended.
        tvItemLike.setText(viewHolder.itemView.getContext().getString(R.string.index_like) + bussDataBean.getHtiCount());
        tvItemComment.setText(viewHolder.itemView.getContext().getString(R.string.index_comment) + bussDataBean.getReplyCount());
        // The collection label is shown without a count.
        tvItemCollection.setText(""+viewHolder.itemView.getContext().getString(R.string.index_collection));
        // Attached on each bind, capturing this row's position and the poster's user id. Nothing
        // happens when no listener is set.
        itemHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemClick(viewHolder.itemView, position, bussDataBean.getUserId());
                }
            }
        });
        initImg(bussDataBean.getImages());
    }

    private void initImg(List<UploadFileBean.BussDataBean> images) {
        // Removes the thumbnails of whatever entry this reused row showed before.
        llItemImgLayout.removeAllViews();
        // Caps at three: five images show the first three, and an empty list leaves the strip
        // empty. The images list must be non-null.
        int size = images.size();
        if (size >= 3) {
            size = 3;
        }
        for (int i = 0; i < size; i++) {
            View view = inflater.inflate(R.layout.index_item_buy_sell_img, null);
            ImageView imageView = view.findViewById(R.id.item_img);
            // The cast requires item_img's parent in index_item_buy_sell_img to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams imageLayParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Three thumbnails share the screen width left after x30, x18 and two x12 gaps.
            // Example: a width of 1080 with x30=30, x18=18 and x12=12 px gives (1080-30-18-24)/3 =
            // 336 px each.
            imageLayParams.width = (int) ((width - context.getResources().getDimension(R.dimen.x30) - context.getResources().getDimension(R.dimen.x18) - context.getResources().getDimension(R.dimen.x12) * 2) / 3);
            imageLayParams.height = (int) context.getResources().getDimension(R.dimen.y180);
            // An x12 right margin separates the thumbnails, matching the two gaps subtracted
            // above.
            imageLayParams.rightMargin = (int) context.getResources().getDimension(R.dimen.x12);
            imageView.setLayoutParams(imageLayParams);
            GlideManager.loadUrl(images.get(i).getFileUrl(), imageView);
            llItemImgLayout.addView(view);
        }

    }

    IndexBuySellAdapter.OnItemBtnClickListener onItemBtnClickListener;

    public void setOnItemClickListener(IndexBuySellAdapter.OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    public interface OnItemBtnClickListener {
        void onItemClick(View view, int position, String id);
    }

    /**
     * 关闭adapter
     */
    public void closeAdapter() {
        // Unbinds only the most recently bound row, and does nothing if no row has been bound.
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    protected int[] setItemLayouts() {
        return new int[]{R.layout.index_item_search_result};
    }

    @Override
    public int setItemViewType(int position) {
        return 0;
    }
}
