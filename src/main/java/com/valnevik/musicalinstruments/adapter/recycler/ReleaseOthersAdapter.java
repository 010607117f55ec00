/*
 * Binds a user's published listings into one row layout that shows the first image, memo, price
 * and sub-kind name, with edit and delete buttons whose clicks go to one listener. On each bind,
 * the adapter's annotated view fields are re-bound to the current row, so they reflect only the
 * row bound last. The delete button is shown only for the viewer's own listings, while the edit
 * button is always wired.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.information.response.FindInfoByUserBean;
import com.bg.baseutillib.tool.GlideManager;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import java.util.List;

public class ReleaseOthersAdapter extends BaseListAdapter<FindInfoByUserBean.BussDataBean> {
    private boolean isMyRelease = false;
    private Context context;
    private List<FindInfoByUserBean.BussDataBean> dataList;
    @BindView(R.id.ivItemContent)
    TextView ivItemContent;
    @BindView(R.id.tvItemEdit)
    TextView tvItemEdit;
    @BindView(R.id.tvItemDelete)
    TextView tvItemDelete;
    @BindView(R.id.ivItemImg)
    ImageView ivItemImg;
    @BindView(R.id.tvItemPrice)
    TextView tvItemPrice;
    @BindView(R.id.tvItemType)
    TextView tvItemType;

    public ReleaseOthersAdapter(Context context, List<FindInfoByUserBean.BussDataBean> dataList, boolean isMyRelease) {
        this.context = context;
        this.dataList = dataList;
        this.isMyRelease = isMyRelease;
    }


    @Override
    protected int[] setItemLayouts() {
        return new int[]{R.layout.mine_item_release_others};
    }

    @Override
    public int setItemViewType(int position) {
        return 0;
    }

    @Override
    protected List<FindInfoByUserBean.BussDataBean> setDataList() {
        return dataList;

    }

    @Override
    protected void bindData(int viewType, int position, BgViewHolder holder, List<FindInfoByUserBean.BussDataBean> list) {

        // Re-points the annotated fields at this row's views. It must run before any field below
        // is used, or the fields would still refer to the previously bound row, or be null on the
        // first bind.
        ButterKnife.bind(this, holder.itemView);
        FindInfoByUserBean.BussDataBean bean = list.get(position);

        // Only the first image is loaded, and only when the list is non-empty. The list itself
        // must be non-null.
        if (bean.getImages().size() > 0) {
            GlideManager.loadUrl(bean.getImages().get(0).getFileUrl(), ivItemImg);
        }
        ivItemContent.setText(bean.getMemo());
        // The price follows a yuan sign: a price of 120 gives "￥120".
        tvItemPrice.setText("￥" + bean.getPrice());
        tvItemType.setText(bean.getInfoKindsChildName());
        if (isMyRelease) {
            tvItemDelete.setVisibility(View.VISIBLE);
        } else {
            tvItemDelete.setVisibility(View.GONE);
        }
        // Both click listeners are reattached on every bind, so a reused row reports its current
        // position.
        setDeleteOnclick(tvItemDelete, holder, position);
        setEditOnclick(tvItemEdit, holder, position);
    }

    private void setDeleteOnclick(TextView view, final BgViewHolder viewHolder, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time; with none registered, the click does
                // nothing.
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemDeleteClick(viewHolder.itemView, position);
                }
            }
        });
    }

    private void setEditOnclick(TextView view, final BgViewHolder viewHolder, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemBtnClickListener != null) {
                    onItemBtnClickListener.onItemEditClick(viewHolder.itemView, position);
                }
            }
        });
    }

    OnItemBtnClickListener onItemBtnClickListener;

    public void setOnItemDeleteEditClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    /**
     * One listener serves both buttons, told apart by which method is called.
     */
    public interface OnItemBtnClickListener {
        void onItemDeleteClick(View view, int position);

        void onItemEditClick(View view, int position);
    }
}
