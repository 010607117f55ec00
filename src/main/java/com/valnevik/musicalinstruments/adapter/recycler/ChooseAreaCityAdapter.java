/*
 * Binds a flat City list in which header rows and city rows are told apart by type. Both view
 * types use the same layout, and bindData shows either the letter view or the name view for each
 * row. getLetterPosition maps a letter to its header row, and taps on city rows are passed to the
 * listener set with setOnClickCityListener.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.bean.City;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import java.util.List;

/**
 * The city list: letter header rows (type 1, the "#" header heads the located city) and city rows
 * (type 0). Tapping a city row reports it to the OnClickCityListener.
 */
public class ChooseAreaCityAdapter extends BaseListAdapter<City> {

    /**
     * Used only to read the label for the "#" header.
     */
    private Context context;
    /**
     * The caller's list, also handed to the base class through setDataList, so the caller's
     * changes appear after a notify.
     */
    private List<City> dataList;
    private OnClickCityListener onClickCityListener;

    public ChooseAreaCityAdapter(Context context, List<City> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnClickCityListener(OnClickCityListener onClickCityListener) {
        this.onClickCityListener = onClickCityListener;
    }

    /**
     * The position of the header row of this letter, or -1 when there is none.
     */
    public int getLetterPosition(String letter) {
        // Scans in order and returns the first matching header; letter must not be null, because
        // equals is called on it.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).type == 1 && letter.equals(dataList.get(i).pys)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected List<City> setDataList() {
        return dataList;
    }

    @Override
    protected int[] setItemLayouts() {
        // Both view types inflate the same layout; bindData hides whichever view the row does not
        // use.
        return new int[]{R.layout.index_item_choose_area_city, R.layout.index_item_choose_area_city};
    }

    @Override
    public int setItemViewType(int position) {
        // Any type other than 1 is treated as a city row.
        return dataList.get(position).type == 1 ? 1 : 0;
    }

    @Override
    protected void bindData(int viewType, final int position, BgViewHolder holder, List<City> dataList) {
        final City city = dataList.get(position);
        TextView tvLetter = holder.findViewById(R.id.view_city_letter);
        TextView tvName = holder.findViewById(R.id.city_name);
        if (city.type == 1) {
            tvLetter.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            tvLetter.setText("#".equals(city.pys) ? context.getString(R.string.view_city_located) : city.pys);
            // The click listener is cleared because a recycled holder may still carry a city row's
            // listener.
            holder.itemView.setOnClickListener(null);
        } else {
            tvLetter.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(city.name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set after the rows are
                    // bound; the position is the one captured at bind time.
                    if (onClickCityListener != null) {
                        onClickCityListener.onCityClick(position, city);
                    }
                }
            });
        }
    }

    public interface OnClickCityListener {
        void onCityClick(int position, City city);
    }
}
