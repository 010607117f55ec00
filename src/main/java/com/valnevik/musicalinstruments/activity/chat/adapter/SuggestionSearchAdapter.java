/*
 * Shows POI suggestion results in the same row layout as PoiLocationAdapter. Here every row shows
 * both name and address, and SuggestionSearchHolder hides the default label and selection mark. No
 * selection is kept: a click only forwards the bound position to the listener and rebinds all
 * rows.
 */
package com.valnevik.musicalinstruments.activity.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnevik.musicalinstruments.R;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class SuggestionSearchAdapter extends RecyclerView.Adapter<SuggestionSearchHolder> {
    private List<PoiInfo> mList;
    private Context context;
    /**
     * Null until setOnItemClickListener runs; rows bound before that get no click handler.
     */
    PoiLocationAdapter.OnItemClickListener mOnItemClickListener;

    public SuggestionSearchAdapter(Context context, List<PoiInfo> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public SuggestionSearchHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.chat_item_poi_location, viewGroup, false);
        return new SuggestionSearchHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SuggestionSearchHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position);
                    // Nothing in the row depends on the click, so this rebind redraws the same
                    // content.
                    notifyDataSetChanged();
                }
            });
        }
        holder.textView_name.setText(mList.get(position).name);
        holder.textView_address.setText(mList.get(position).address);
        // Both views are made visible on every bind and no code path here hides them.
        holder.textView_address.setVisibility(View.VISIBLE);
        holder.textView_name.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * 将点击事件监听传递过来，并赋值给全局的监听
     */
    public void setOnItemClickListener(PoiLocationAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
