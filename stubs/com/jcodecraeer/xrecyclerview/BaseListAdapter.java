package com.jcodecraeer.xrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the list adapter base class that came with XRecyclerView. A subclass gives its
 * data list (setDataList, asked afresh each time), one layout per view type (setItemLayouts,
 * indexed by setItemViewType) and bindData. A tap on a row goes to OnItemClickListener with the
 * row's position in the data list. An empty or null list shows one row of
 * setEmptyDataItemLayout(); by default the app's item_empty_prompt_layout, looked up by name, or
 * an empty row if there is none.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.BgViewHolder> {

    private static final int TYPE_EMPTY = -1;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    protected abstract List<T> setDataList();

    protected abstract int[] setItemLayouts();

    public abstract int setItemViewType(int position);

    protected abstract void bindData(int viewType, int position, BgViewHolder holder, List<T> dataList);

    protected int setEmptyDataItemLayout() {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private boolean isEmpty() {
        List<T> list = setDataList();
        return list == null || list.isEmpty();
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 1 : setDataList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? TYPE_EMPTY : setItemViewType(position);
    }

    @Override
    public BgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY) {
            int layout = setEmptyDataItemLayout();
            if (layout == 0) {
                layout = parent.getResources().getIdentifier("item_empty_prompt_layout", "layout",
                        parent.getContext().getPackageName());
            }
            return new BgViewHolder(layout == 0 ? new View(parent.getContext()) : inflater.inflate(layout, parent, false));
        }
        final BgViewHolder holder = new BgViewHolder(inflater.inflate(setItemLayouts()[viewType], parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BgViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_EMPTY) {
            bindData(holder.getItemViewType(), position, holder, setDataList());
        }
    }

    public static class BgViewHolder extends RecyclerView.ViewHolder {

        public BgViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            return (V) itemView.findViewById(id);
        }
    }
}
