/*
 * Second step of the area picker. It lists the child areas of the City passed in the "city" extra,
 * under a title showing that city's name. The tapped child's value and key go back as "name" and
 * "code" with result code 123, which ChooseAreaActivity reads when its request 123 returns.
 */
package com.valnevik.musicalinstruments.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.adapter.recycler.ChooseAreaNextAdapter;
import com.valnevik.musicalinstruments.bean.City;
import com.valnevik.musicalinstruments.net.sys.response.LoadDictionaryBean;
import com.bg.baseutillib.view.TitleBarView;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区域
 */
public class ChooseAreaNextActivity extends MiBaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean> dataList = new ArrayList<>();
    private City city;
    private ChooseAreaNextAdapter mAdapter;

    @Override
    public int setLayoutResID() {
        return R.layout.index_activity_choose_area_next;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires a "city" extra whose childs list is non-null, since both are read directly.
        city = (City) getIntent().getSerializableExtra("city");
        titleBar.setCenterText(city.name);
        // Copies the child references into the list handed to the adapter, so the click handler
        // indexes the same entries.
        dataList.addAll(city.childs);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ChooseAreaNextAdapter(dataList);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // position indexes dataList directly, so it must follow the adapter's row order.
                intent.putExtra("name", dataList.get(position).getValue());
                intent.putExtra("code", dataList.get(position).getKey());
                setResult(123, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.closeAdapter();
        }
        // The city and the child list are released only after the adapter has been closed.
        city = null;
        dataList.clear();

    }
}
