/*
 * Shows map POI results in chat_item_poi_location rows and keeps a single selected index in
 * currentClick, shown by imageView_selected. Row 0 shows only its name, in textView_default, while
 * every other row shows name and address. A click stores the position, calls the listener, then
 * rebinds all rows so only the new selection keeps the mark.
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

public class PoiLocationAdapter extends RecyclerView.Adapter<PoiLocationHolder> {
    private List<PoiInfo> mList;
    private Context context;
    /**
     * Starts at 0, so the first row is marked before any click. setCurrentClick changes it without
     * rebinding rows, so callers must notify the adapter to show the change.
     */
    private int currentClick = 0;
    OnItemClickListener mOnItemClickListener;

    public PoiLocationAdapter(Context context, List<PoiInfo> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public PoiLocationHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.chat_item_poi_location, viewGroup, false);
        return new PoiLocationHolder(inflate);
    }

    @Override
    public void onBindViewHolder(PoiLocationHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the listener runs, so getCurrentClick inside the callback
                    // already returns the clicked index.
                    currentClick = position;
                    mOnItemClickListener.onItemClick(v, position);
                    notifyDataSetChanged();
                }
            });
        }
        // With currentClick 2, row 2 shows the mark and every other row hides it.
        holder.imageView_selected.setVisibility(currentClick == position ? View.VISIBLE : View.GONE);
        holder.textView_name.setText(mList.get(position).name);
        holder.textView_default.setText(mList.get(position).name);
        holder.textView_address.setText(mList.get(position).address);
        // Each visibility is set for both cases because recycled holders move between position 0
        // and other positions.
        holder.textView_address.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.textView_name.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.textView_default.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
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
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public int getCurrentClick() {
        return currentClick;
    }

    public void setCurrentClick(int currentClick) {
        this.currentClick = currentClick;
    }
}
