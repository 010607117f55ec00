/*
 * Lists country names, one TextView per row, through BaseListAdapter. Each bindData call binds the
 * adapter's tvArea field again to the current row before setting its text.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.CountryBean;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import java.util.List;

/**
 * Description:地区选择
 */

public class CountryAadapter extends BaseListAdapter<CountryBean.DataBean> {

    private Unbinder bind;
    @BindView(R.id.tvArea)
    TextView tvArea;
    private List<CountryBean.DataBean> dataList;
    private Context context;

    public CountryAadapter(Context context, List<CountryBean.DataBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * Only swaps the stored reference; it starts no refresh itself.
     */
    public void updateList(List<CountryBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    protected List<CountryBean.DataBean> setDataList() {
        return dataList;
    }

    @Override
    protected void bindData(int viewType, final int position, BgViewHolder viewHolder, List<CountryBean.DataBean> dataList) {
        // The field belongs to the adapter, so it is bound to this row before each use.
        bind = ButterKnife.bind(this, viewHolder.itemView);
        tvArea.setText(dataList.get(position).getCountryName());
    }

    @Override
    protected int[] setItemLayouts() {

        return new int[]{R.layout.main_item_country};
    }

    @Override
    public int setItemViewType(int position) {
        return 0;
    }

    /**
     * Releases only the binding from the last bindData call.
     */
    public void closeAdapter() {
        if (bind != null)
            bind.unbind();
    }
}
