/*
 * Shows the user's collected listings in one row layout through BaseListAdapter. The base class
 * gets its items from setDataList, its only layout from setItemLayouts and type 0 from
 * setItemViewType, and it calls bindData for each row. The annotated view fields belong to the
 * adapter, not to a holder. Each bindData call therefore binds them again to the current row
 * before writing into them, so they always point at the last bound row. closeAdapter releases only
 * that last binding.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.information.response.FindUserEnshrineBean;
import com.bg.baseutillib.tool.GlideManager;
import com.bg.baseutillib.tool.ScreenUtils;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description:收藏列表适配器
 */

public class CollectionAdapter extends BaseListAdapter<FindUserEnshrineBean.BussDataBean> {

    /**
     * Holds the Unbinder from the most recent bindData call only; earlier ones are overwritten.
     */
    private Unbinder bind;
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
    @BindView(R.id.tvItemType)
    Button tvItemType;
    @BindView(R.id.tvItemCancel)
    Button tvItemCancel;

    /**
     * The caller's list, held by reference and handed to the base class.
     */
    private List<FindUserEnshrineBean.BussDataBean> dataList;
    private Context context;
    private LayoutInflater inflater;
    private int width;
    OnItemBtnClickListener onItemBtnClickListener;

    public CollectionAdapter(Context context, List<FindUserEnshrineBean.BussDataBean> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Screen width is the base for the image cell width in initImg.
        width = ScreenUtils.getScreenWidth(context);
    }

    @Override
    protected List<FindUserEnshrineBean.BussDataBean> setDataList() {
        return dataList;
    }

    @Override
    protected void bindData(int viewType, final int position, final BgViewHolder viewHolder, List<FindUserEnshrineBean.BussDataBean> dataList) {
        // Must come first, since the fields below would otherwise still point at the previously
        // bound row's views.
        bind = ButterKnife.bind(this, viewHolder.itemView);
        FindUserEnshrineBean.BussDataBean data = dataList.get(position);

        FindUserEnshrineBean.BussDataBean.InfoBean infoBean = data.getInfo();
        // Without info, the row's avatar, text and images are cleared, so a recycled view shows
        // nothing of its last item, and the cancel button is rewired so the item can be removed.
        if (infoBean != null) {
            GlideManager.loadUrl(infoBean.getAvatarUrl(), itemHead);
            tvItemName.setText(infoBean.getUserName());
            tvItemLocation.setText(infoBean.getPlace());
            tvItemPrice.setText("￥" + infoBean.getPrice());
            tvItemContent.setText(infoBean.getMemo());
            tvItemType.setText(infoBean.getInfoKindsName());
            initImg(infoBean.getImages());
            // The listener is read on click, and the position captured at bind time is reported.
            tvItemCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemBtnClickListener != null)
                        onItemBtnClickListener.onItemDeleteClick(viewHolder.itemView, position);
                }
            });
        } else {
            GlideManager.loadUrl(null, itemHead);
            tvItemName.setText("");
            tvItemLocation.setText("");
            tvItemPrice.setText("");
            tvItemContent.setText("");
            tvItemType.setText("");
            llItemImgLayout.removeAllViews();
            tvItemCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemBtnClickListener != null)
                        onItemBtnClickListener.onItemDeleteClick(viewHolder.itemView, position);
                }
            });
        }

    }

    /**
     * Fills the image strip with at most three images, each sized to a third of the width left
     * over.
     */
    private void initImg(List<FindUserEnshrineBean.BussDataBean.InfoBean.ImagesBean> images) {
        // The strip is reused with the row, so it is cleared first; without this, images would
        // pile up across binds.
        llItemImgLayout.removeAllViews();
        int size = images.size();
        if (size >= 3)
            size = 3;
        for (int i = 0; i < size; i++) {
            // Inflated with no parent, so imageView's params come from its own parent in that
            // layout. The cast expects that parent to be a RelativeLayout.
            View imgView = inflater.inflate(R.layout.index_item_buy_sell_img, null);
            ImageView imageView = imgView.findViewById(R.id.item_img);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Screen width minus the x30 and x18 dimensions and two x12 gaps, split three ways. If
            // these were 30, 18 and 12 px on a 1080 px screen, the result would be
            // (1080-30-18-24)/3 = 336.
            float cellWidth = (width - context.getResources().getDimension(R.dimen.x30) -
                    context.getResources().getDimension(R.dimen.x18)
                    - context.getResources().getDimension(R.dimen.x12) * 2) / 3;
            lp.width = (int) cellWidth;
            lp.height = (int) context.getResources().getDimension(R.dimen.y180);
            // This right margin is the x12 gap that the width calculation subtracts twice.
            lp.rightMargin = (int) context.getResources().getDimension(R.dimen.x12);
            imageView.setLayoutParams(lp);
            GlideManager.loadUrl(images.get(i).getFileUrl(),imageView);
            llItemImgLayout.addView(imgView);
        }
    }

    @Override
    protected int[] setItemLayouts() {

        return new int[]{R.layout.mine_item_collection};
    }

    @Override
    public int setItemViewType(int position) {
        return 0;
    }

    public void setOnItemDeleteClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    public interface OnItemBtnClickListener {
        void onItemDeleteClick(View view, int position);
    }

    /**
     * Unbinds only the last row binding. A second call on the same binding throws, because the
     * Unbinder refuses to clear twice.
     */
    public void closeAdapter() {
        if (bind != null)
            bind.unbind();
    }
}
