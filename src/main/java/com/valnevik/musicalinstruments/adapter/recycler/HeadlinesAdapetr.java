/*
 * Lists shelf entries with a picture, title, an introduction given as HTML, and a creation time.
 * Each bindData call first rebinds the shared view fields to the current row. closeAdapter
 * releases the last of those bindings.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.recommend.response.FindRecommendInfoBean;
import com.bg.baseutillib.tool.GlideManager;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import java.util.List;

public class HeadlinesAdapetr extends BaseListAdapter<FindRecommendInfoBean.BussDataBean.ShelfListBean> {

    /**
     * Caller's list, returned as-is to the base adapter through setDataList.
     */
    private List<FindRecommendInfoBean.BussDataBean.ShelfListBean> dataList;

    private Unbinder bind;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;


    public HeadlinesAdapetr(List<FindRecommendInfoBean.BussDataBean.ShelfListBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    protected List<FindRecommendInfoBean.BussDataBean.ShelfListBean> setDataList() {
        return dataList;
    }

    @Override
    protected void bindData(int viewType, int position, BgViewHolder holder, List<FindRecommendInfoBean.BussDataBean.ShelfListBean> list) {
        // Points the shared fields at this row's views; the returned binding replaces the previous
        // one.
        bind = ButterKnife.bind(this, holder.itemView);
        FindRecommendInfoBean.BussDataBean.ShelfListBean bean = list.get(position);
        // getImage must return a non-null object here, or reading its file URL throws.
        GlideManager.loadUrl(bean.getImage().getFileUrl(), ivImg);
        tvName.setText(bean.getTitle());
        // The introduction is parsed as HTML so its markup shows as styled text rather than raw
        // tags.
        tvContent.setText(Html.fromHtml(bean.getIntroduction()));
        tvTime.setText(bean.getGmtCreated());
    }

    /**
     * Unbinds only the most recent row binding, and nothing if bindData never ran.
     */
    public void closeAdapter() {
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    protected int setEmptyDataItemLayout() {
        return R.layout.null_layout;
    }

    @Override
    protected int[] setItemLayouts() {
        return new int[]{R.layout.information_item_headlines};
    }

    /**
     * One row type only, matching the single layout in setItemLayouts.
     */
    @Override
    public int setItemViewType(int position) {
        return 0;
    }
}
