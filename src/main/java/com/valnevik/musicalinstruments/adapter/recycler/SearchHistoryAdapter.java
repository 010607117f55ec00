/*
 * Shows a list of Musical records by name, re-binding tvName to each row's view whenever a row is
 * bound.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.db.Musical;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import java.util.List;

public class SearchHistoryAdapter extends BaseListAdapter<Musical> {
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * Holds only the binding from the most recent bindData. Earlier bindings are replaced, not
     * unbound.
     */
    private Unbinder bind;

    private List<Musical>  searchRecordsList;

    public SearchHistoryAdapter(List<Musical> list) {
        this.searchRecordsList = list;
    }

    @Override
    protected List<Musical> setDataList() {
        return searchRecordsList;
    }

    @Override
    protected void bindData(int viewType, int position, BgViewHolder holder, List<Musical> list) {
        // Points tvName at this row before it is written. The field keeps that row until the next
        // bind.
        bind = ButterKnife.bind(this, holder.itemView);
        tvName.setText(list.get(position).getName());

    }

    /**
     * 关闭adapter
     */
    public void closeAdapter() {
        // Unbinds only the last row bound, and does nothing if no row has been bound yet. A second
        // call without a new bind reaches an already cleared binding, whose unbind throws.
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    protected int[] setItemLayouts() {
        return new int[]{R.layout.index_item_search_history};
    }

    @Override
    public int setItemViewType(int position) {
        return 0;
    }
}
