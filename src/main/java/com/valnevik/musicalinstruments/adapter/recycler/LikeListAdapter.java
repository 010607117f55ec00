/*
 * Fills one row per HtiListBean with an avatar, a user name and an introduction, all in the single
 * index_item_like layout. The row widgets are fields of the adapter, not of the holder. Each
 * bindData call rebinds them through ButterKnife to the row being shown and then writes that row's
 * data. closeAdapter releases the latest binding.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.information.response.HtiListBean;
import com.bg.baseutillib.tool.GlideManager;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LikeListAdapter extends BaseListAdapter<HtiListBean> {
    private List<HtiListBean> dataList;

    @BindView(R.id.tvHead)
    CircleImageView tvHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvHobby)
    TextView tvHobby;
    private Unbinder bind;


    public LikeListAdapter(List<HtiListBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    protected List<HtiListBean> setDataList() {
        return dataList;
    }

    @Override
    protected void bindData(int viewType, int position, BgViewHolder holder, List<HtiListBean> list) {
        // Rebinding must come first because tvHead, tvName and tvHobby still point at whichever
        // row was bound last. The Unbinder returned here replaces the previous one.
        bind = ButterKnife.bind(this, holder.itemView);
        HtiListBean bean = list.get(position);
        GlideManager.loadAvatarUrl(bean.getAvatarUrl(), tvHead);
        tvName.setText(bean.getUserName());
        tvHobby.setText(bean.getIntroduce());
    }

    /**
     * This releases only the binding from the most recent bindData call.
     */
    public void closeAdapter() {
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    protected int[] setItemLayouts() {
        return new int[]{
                R.layout.index_item_like
        };
    }

    @Override
    public int setItemViewType(int position) {
        return 0;
    }
}
