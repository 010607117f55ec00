/*
 * Shows a flat list of area entries, one text row per entry, displaying each entry's value. The
 * list given to the constructor is handed back as the adapter's data, and every row uses one
 * layout with view type 0. Each bindData call binds the adapter's own cityName field to the row
 * being bound, so that field refers to the most recently bound row; closeAdapter releases that
 * binding.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.sys.response.LoadDictionaryBean;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import java.util.List;

public class ChooseAreaNextAdapter extends BaseListAdapter<LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean> {

    @BindView(R.id.city_name)
    TextView cityName;

    private List<LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean> dataList;
    private Unbinder bind;

    public ChooseAreaNextAdapter(List<LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    protected List<LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean> setDataList() {
        return dataList;
    }

    @Override
    protected int[] setItemLayouts() {
        return new int[]{R.layout.index_item_choose_area_city_next};
    }

    @Override
    public int setItemViewType(int position) {
        return 0;
    }

    @Override
    protected void bindData(int viewType, int position, BgViewHolder holder, List<LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean> dataList) {
        // The Unbinder is replaced on every bind, so only the binding for the last bound row is
        // kept for closeAdapter to release.
        bind = ButterKnife.bind(this, holder.itemView);
        cityName.setText(dataList.get(position).getValue());
    }

    public void closeAdapter() {
        if (bind != null) {
            bind.unbind();
        }
    }
}
