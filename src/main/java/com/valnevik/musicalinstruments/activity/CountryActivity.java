/*
 * Loads every entry once into allList, shows the entries through CountryAadapter, and rebuilds a
 * filtered list on each change to the search text. shownList is the list last handed to the
 * adapter, so a click's position indexes into it to fetch the chosen entry before it is returned
 * with RESULT_OK.
 */
package com.valnevik.musicalinstruments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.adapter.recycler.CountryAadapter;
import com.valnevik.musicalinstruments.net.CountryBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.BaseListAdapter;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a country or region for a phone number from the list in res/raw/country_codes.json,
 * filtered by the search text. The choice goes back as the "countryName" and "telprex" (dialing
 * code without "+") extras.
 */
public class CountryActivity extends MiBaseActivity {

    private List<CountryBean.DataBean> allList;
    private List<CountryBean.DataBean> shownList;
    private CountryAadapter mAdapter;
    private EditText etSearch;

    @Override
    public int setLayoutResID() {
        return R.layout.activity_country;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The raw file must hold a JSON array; Gson fills one DataBean per element.
        allList = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.country_codes)),
                new TypeToken<List<CountryBean.DataBean>>() {
                }.getType());
        // Starts as the same list object as allList, so the unfiltered list is shown first.
        shownList = allList;
        etSearch = findViewById(R.id.country_search);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CountryAadapter(mContext, shownList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // position counts within the filtered list, not within allList.
                intent.putExtra("countryName", shownList.get(position).getCountryName());
                intent.putExtra("telprex", shownList.get(position).getTelprex());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The key is trimmed, so surrounding spaces don't change the result. An empty key
                // matches every entry and restores the full list.
                String key = s.toString().trim();
                // A fresh list is built each time, so filtering never changes allList.
                shownList = new ArrayList<>();
                for (CountryBean.DataBean bean : allList) {
                    // A case-sensitive substring match on the name or the dialing code; for
                    // example, a code of 886 also matches the key 86.
                    if (bean.getCountryName().contains(key) || bean.getTelprex().contains(key)) {
                        shownList.add(bean);
                    }
                }
                // shownList is reassigned before the adapter gets it, so clicks index the same
                // list the user sees.
                mAdapter.updateList(shownList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if initData never got to create it.
        if (mAdapter != null) {
            mAdapter.closeAdapter();
        }
    }
}
