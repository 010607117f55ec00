/*
 * Shows a letter-indexed list of areas and returns the one the user picks. initData gets the area
 * dictionary through loadArea, either fetched or cached. toListData flattens it into City rows,
 * adds letter headers, sorts them and puts a '#' header and the current-location row in front,
 * then installs the adapter on the UI thread. The side bar scrolls to a letter's row. A pick
 * either ends here or opens ChooseAreaNextActivity, whose reply arrives in onActivityResult. The
 * choice goes back as result code 1234 with four extras, or as a posted ChooseAreaEvent when
 * isMain is set.
 */
package com.valnevik.musicalinstruments.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.adapter.recycler.ChooseAreaCityAdapter;
import com.valnevik.musicalinstruments.bean.City;
import com.valnevik.musicalinstruments.events.ChooseAreaEvent;
import com.valnevik.musicalinstruments.net.sys.AreaDictData;
import com.valnevik.musicalinstruments.net.sys.response.LoadDictionaryBean;
import com.valnevik.musicalinstruments.net.sys.response.LocationBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.tools.LetterComparator;
import com.valnevik.musicalinstruments.tools.PinnedHeaderDecoration;
import com.valnevik.musicalinstruments.util.HanyuPinyinHelper;
import com.valnevik.musicalinstruments.view.WaveSideBarView;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择区域
 */
public class ChooseAreaActivity extends MiBaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sideView)
    WaveSideBarView mSideBarView;

    private HanyuPinyinHelper hanyuPinyinHelper;
    private ChooseAreaCityAdapter mAdapter;
    /**
     * Top-level dictionary entries, each with nested childs. The list stays empty until loadArea
     * fills it from the network or the cache.
     */
    private List<LocationBean.BussDataBean> areaDict = new ArrayList<>();

    /**
     * cityName and cityCode hold the last picked row, so onActivityResult can send them together
     * with the sub-area from the next screen.
     */
    private String cityName, cityCode, adName, adCode;

    /**
     * Set from the "isMain" extra. When true, a ChooseAreaEvent is posted instead of returning an
     * Intent result.
     */
    private boolean isMain = false;

    @Override
    public int setLayoutResID() {
        return R.layout.index_activity_choose_area;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isMain = getIntent().getBooleanExtra("isMain", false);
        hanyuPinyinHelper = new HanyuPinyinHelper();

        //获取区域
        loadArea();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // Registers rows of view type 1, the letter header type used by toListData, for pinning.
        // The creator accepts every position.
        decoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean create(RecyclerView parent, int adapterPosition) {
                return true;
            }
        });
        mRecyclerView.addItemDecoration(decoration);

    }

    @Override
    public void initListener() {
        mSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Nothing to scroll until the area list has loaded.
                if (mAdapter == null) {
                    return;
                }
                // A result of -1 means no row for that letter, and the list stays where it is.
                int position = mAdapter.getLetterPosition(letter);
                //滚动到指定位置，并使其与顶部的距离为0
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                    // scrollToPositionWithOffset with offset 0 puts the letter's row flush with
                    // the top, which plain scrollToPosition does not ensure.
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    private void loadArea() {
        // Without a cached dictionary it is fetched and cached first. Otherwise the cached list is
        // reused. A failed request leaves the list unbuilt and says why.
        if (AreaDictData.getInstance().getProvinces() == null) {
            AreaDictData.getInstance().requestProvinces(mContext, new RxNetCallback<LocationBean>() {
                @Override
                public void onSuccess(LocationBean bean) {
                    areaDict = bean.getBussData();
                    // The response is stored both here and in the shared AreaDictData, so a later
                    // visit takes the cached branch and skips the request.
                    AreaDictData.getInstance().setProvinces(bean.getBussData());

                    toListData();
                }

                @Override
                public void onError(ApiException ex) {
                    ToastUtil.showShortToast(ex.getMessage());
                }
            });

        } else {
            areaDict = AreaDictData.getInstance().getProvinces();
            toListData();
        }

    }

    private void toListData() {
        //这里是所有的城市列表的展示
        final List<City> list;
        // Seed header rows, one per letter with type 1. I, O, U and V have no entry, which leaves
        // 22 headers.
        String jsonString = "[{\"pys\":\"A\",\"type\":1},{\"pys\":\"B\",\"type\":1},{\"pys\":\"C\",\"type\":1},{\"pys\":\"D\",\"type\":1},{\"pys\":\"E\",\"type\":1},{\"pys\":\"F\",\"type\":1},{\"pys\":\"G\",\"type\":1},{\"pys\":\"H\",\"type\":1},{\"pys\":\"J\",\"type\":1},{\"pys\":\"K\",\"type\":1},{\"pys\":\"L\",\"type\":1},{\"pys\":\"M\",\"type\":1},{\"pys\":\"N\",\"type\":1},{\"pys\":\"P\",\"type\":1},{\"pys\":\"Q\",\"type\":1},{\"pys\":\"R\",\"type\":1},{\"pys\":\"S\",\"type\":1},{\"pys\":\"T\",\"type\":1},{\"pys\":\"W\",\"type\":1},{\"pys\":\"X\",\"type\":1},{\"pys\":\"Y\",\"type\":1},{\"pys\":\"Z\",\"type\":1}]";

        Type type = new TypeToken<ArrayList<City>>() {
        }.getType();
        Gson gson = new Gson();
        list = new ArrayList<>();
        // The TypeToken supplies the generic list type to Gson. Copying into a new ArrayList keeps
        // the list open for the additions below.
        list.addAll(gson.fromJson(jsonString, type));

        // onDestroy nulls the helper, and a network response can still reach this method
        // afterwards, so it is rebuilt when missing.
        if (hanyuPinyinHelper == null) {
            hanyuPinyinHelper = new HanyuPinyinHelper();
        }

        City areaCity;
        for (int i = 0; i < areaDict.size(); i++) {
            // An entry whose name contains 特别行政区, 自治区 or 市 becomes one row for the whole entry.
            // Any other entry is split so that each of its children gets its own row.
            if (areaDict.get(i).getValue().contains("特别行政区") || areaDict.get(i).getValue().contains("自治区") || areaDict.get(i).getValue().contains("市")) {
                //直辖市、自治区
                areaCity = new City();
                areaCity.name = areaDict.get(i).getValue();
                areaCity.key = areaDict.get(i).getKey();
                // pys comes from the upper-cased name through the pinyin helper. It is the same
                // field the header rows use for their letter.
                areaCity.pys = hanyuPinyinHelper.toHanyuPinyin(areaDict.get(i).getValue().toUpperCase());
                int size = areaDict.get(i).getChilds().size();
                List<LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean> childsBeanList = new ArrayList<>();
                for (int j = 0; j < size; j++) {
                    // For a 特别行政区, the direct children become the sub-areas. Otherwise the
                    // grandchildren are flattened: an entry with two children of three each yields
                    // six sub-areas in one list.
                    if (areaDict.get(i).getValue().contains("特别行政区")) {
                        LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean childsBean = new LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean();
                        childsBean.setKey(areaDict.get(i).getChilds().get(j).getKey());
                        childsBean.setValue(areaDict.get(i).getChilds().get(j).getValue());
                        childsBeanList.add(childsBean);
                    } else {
                        int childsSize = areaDict.get(i).getChilds().get(j).getChilds().size();
                        for (int k = 0; k < childsSize; k++) {
                            LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean childsBean = new LoadDictionaryBean.BussDataBean.AreaDictBean.ChildsBeanX.ChildsBean();
                            childsBean.setKey(areaDict.get(i).getChilds().get(j).getChilds().get(k).getKey());
                            childsBean.setValue(areaDict.get(i).getChilds().get(j).getChilds().get(k).getValue());
                            childsBeanList.add(childsBean);
                        }
                    }
                }

                areaCity.childs = childsBeanList;
                list.add(areaCity);

            } else {
                // Each child becomes its own row and hands its own childs list by reference to the
                // next screen.
                int size = areaDict.get(i).getChilds().size();

                for (int j = 0; j < size; j++) {

                    areaCity = new City();
                    areaCity.name = areaDict.get(i).getChilds().get(j).getValue();
                    areaCity.key = areaDict.get(i).getChilds().get(j).getKey();
                    areaCity.pys = hanyuPinyinHelper.toHanyuPinyin(areaDict.get(i).getChilds().get(j).getValue().toUpperCase());
                    areaCity.childs = areaDict.get(i).getChilds().get(j).getChilds();
                    list.add(areaCity);

                }
            }

        }

        //根据a-z进行排序源数据
        Collections.sort(list, new LetterComparator());


        // 添加头部城市管理的数据
        City city = new City();
        //这里的#跟A-Z一个意思，都是作为头部的排序规则

        city.type = 1;
        // Inserted after sorting, so the '#' header sits at position 0 whatever the comparator
        // does.
        city.pys = "#";

        list.add(0, city);

        City addCity = new City();
        // Position 1 is the current-location row, type 0. Without a stored city name it shows a
        // notice text and an empty key.
        if (!TextUtils.isEmpty(AppUserData.getInstance().getCityName())) {
            addCity.name = AppUserData.getInstance().getCityName();
            addCity.key = AppUserData.getInstance().getCityCode();
        } else {
            addCity.name = getString(R.string.index_can_not_get_the_current_location);
            addCity.key = "";
        }
        addCity.type = 0;
        list.add(1, addCity);


        //更新UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // toListData can run from the network callback, so the adapter is created inside
                // runOnUiThread. The side bar listener does nothing until mAdapter is set here.
                mAdapter = new ChooseAreaCityAdapter(mContext, list);
                mRecyclerView.setAdapter(mAdapter);
                if (mAdapter != null) {
                    //回调
                    mAdapter.setOnClickCityListener(new ChooseAreaCityAdapter.OnClickCityListener() {

                        @Override
                        public void onCityClick(int position, City city) {
                            // Position 1 is the location row built above, so it returns the stored
                            // location values rather than the row's own fields.
                            if (position == 1) {
                                //点击定位情况
                                if (!isMain) {
                                    Intent intent = new Intent();
                                    intent.putExtra("cityName", AppUserData.getInstance().getCityName());
                                    intent.putExtra("cityCode", AppUserData.getInstance().getCityCode());
                                    intent.putExtra("adName", AppUserData.getInstance().getAdName());
                                    intent.putExtra("adCode", AppUserData.getInstance().getAdCode());
                                    setResult(1234, intent);
                                    finish();

                                } else {
                                    EventBus.getDefault().post(new ChooseAreaEvent(AppUserData.getInstance().getCityCode(),
                                            AppUserData.getInstance().getCityName()));
                                    finish();
                                }

                            } else {
                                // The row's name and key are kept in fields because
                                // onActivityResult needs them after the next screen returns.
                                cityName = list.get(position).getName();
                                cityCode = list.get(position).getKey();
                                // A name containing 自治县 ends the pick here, paired with the stored
                                // adName and adCode, and no next screen is opened.
                                if (cityName.contains("自治县")) {
                                    if (!isMain) {
                                        Intent intent = new Intent();
                                        intent.putExtra("cityName", cityName);
                                        intent.putExtra("cityCode", cityCode);
                                        intent.putExtra("adName", AppUserData.getInstance().getAdName());
                                        intent.putExtra("adCode", AppUserData.getInstance().getAdCode());
                                        setResult(1234, intent);
                                        finish();
                                    } else {
                                        EventBus.getDefault().post(new ChooseAreaEvent(cityCode, cityName));
                                        finish();
                                    }

                                    return;
                                }

                                Bundle bundle = new Bundle();
                                // The clicked City, with its childs list, travels as a
                                // Serializable extra. Request code 123 is what onActivityResult
                                // matches.
                                bundle.putSerializable("city", city);

                                startActivityForResult(ChooseAreaNextActivity.class, bundle, 123);
                            }

                        }
                    });
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A next screen closed without a result gives null data, which leaves this screen open.
        if (data == null) {
            return;
        }
        // Only the request code is matched. Any reply to request 123 that carries data is treated
        // as a sub-area pick with "name" and "code" extras.
        if (requestCode == 123) {
            adName = data.getStringExtra("name");
            adCode = data.getStringExtra("code");
            if (!isMain) {
                Intent intent = new Intent();
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("adName", adName);
                intent.putExtra("adCode", adCode);
                setResult(1234, intent);
                finish();
            } else {
                // The event carries only the city code and name. The sub-area from the next screen
                // is not included.
                EventBus.getDefault().post(new ChooseAreaEvent(cityCode, cityName));
                finish();
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the helper here is why toListData rebuilds it when it is null.
        if (hanyuPinyinHelper != null) {
            hanyuPinyinHelper = null;
        }
    }

}
