/*
 * initData chooses a mode from the latitude extra. The viewing mode only fills the map text and
 * returns, which leaves the lists, the search box and poiSearch unset. In picking mode, pick puts
 * one place in pois and starts a city search whose results go after it. The same PoiSearch also
 * serves the search box, and the searching flag tells onGetPoiResult which list a reply fills.
 * Choosing a suggestion runs pick again. The title bar's right text sends the selected row via
 * send, which saves the snapshot and returns the place.
 */
package com.valnevik.musicalinstruments.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bg.baseutillib.view.TitleBarView;
import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.chat.adapter.PoiLocationAdapter;
import com.valnevik.musicalinstruments.activity.chat.adapter.SuggestionSearchAdapter;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.util.BitmapUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 位置：不带参数打开时选一个地点发送（当前位置在第一行，可按关键字搜索），结果带回 latitude、longitude、
 * name、address，地图截图存到 BitmapUtil.getLocationBitmapPath()；带 latitude、longitude、address
 * 打开时显示收到的位置。地图只是一块写着地点和坐标的区域。
 */
public class LocationMapActivity extends MiBaseActivity {

    /**
     * Row 0 is the picked place, and the rows after it are nearby search results; poiAdapter
     * tracks which index is selected.
     */
    private final List<PoiInfo> pois = new ArrayList<>();
    private final List<PoiInfo> suggestions = new ArrayList<>();
    private PoiLocationAdapter poiAdapter;
    private SuggestionSearchAdapter suggestionAdapter;
    private PoiSearch poiSearch;
    private TextView map;
    private EditText search;
    private RecyclerView suggestionView;
    /**
     * Taken from AppUserData; every search, both nearby and by keyword, is limited to this city.
     */
    private String city;
    /**
     * Whether the pending search result is for the search box (else for the nearby list).
     */
    private boolean searching;

    @Override
    public int setLayoutResID() {
        return R.layout.im_activity_location_map;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TitleBarView titleBar = findViewById(R.id.im_location_title_bar);
        map = findViewById(R.id.im_location_map);
        // The presence of the latitude extra alone selects the read-only viewing mode.
        if (getIntent().hasExtra("latitude")) {
            titleBar.setCenterText(getString(R.string.im_location));
            titleBar.setRightTextViewVisibility(View.GONE);
            findViewById(R.id.im_location_pick).setVisibility(View.GONE);
            showPlace(getIntent().getStringExtra("address"),
                    getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0));
            // Returning here leaves poiSearch null, which onDestroy checks before destroying it.
            return;
        }

        RecyclerView poiView = findViewById(R.id.im_location_pois);
        poiView.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new PoiLocationAdapter(this, pois);
        poiAdapter.setOnItemClickListener(new PoiLocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a row only updates the map text; send reads the adapter's current index.
                showPlace(pois.get(position));
            }
        });
        poiView.setAdapter(poiAdapter);

        suggestionView = findViewById(R.id.im_location_suggestions);
        suggestionView.setLayoutManager(new LinearLayoutManager(this));
        suggestionAdapter = new SuggestionSearchAdapter(this, suggestions);
        suggestionAdapter.setOnItemClickListener(new PoiLocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                PoiInfo picked = suggestions.get(position);
                // Clearing the box fires afterTextChanged with an empty key, which hides the
                // suggestion list without starting another search.
                search.setText("");
                pick(picked);
            }
        });
        suggestionView.setAdapter(suggestionAdapter);

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // A result that arrives while searching is true replaces the suggestions and
                // leaves pois untouched.
                if (searching) {
                    suggestions.clear();
                    suggestions.addAll(result.getAllPoi());
                    suggestionAdapter.notifyDataSetChanged();
                    return;
                }
                // A nearby result is appended after row 0, so the picked place stays first.
                for (PoiInfo p : result.getAllPoi()) {
                    if (p != pois.get(0)) {
                        pois.add(p);
                    }
                }
                poiAdapter.notifyDataSetChanged();
            }
        });

        search = findViewById(R.id.im_location_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                // A blank key hides the suggestions. Setting searching before the call routes the
                // reply to the suggestion list.
                suggestionView.setVisibility(key.isEmpty() ? View.GONE : View.VISIBLE);
                if (!key.isEmpty()) {
                    searching = true;
                    poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(key));
                }
            }
        });

        titleBar.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whichever row the adapter marks as current; pick resets that mark to row
                // 0.
                send(pois.get(poiAdapter.getCurrentClick()));
            }
        });

        AppUserData user = AppUserData.getInstance();
        city = user.getCityName();
        PoiInfo here = new PoiInfo();
        // With city "A" and district "B" the name is "AB"; a null district gives "A", and an empty
        // city gives the current-location label.
        here.name = TextUtils.isEmpty(city) ? getString(R.string.im_location_current) : city + (user.getAdName() == null ? "" : user.getAdName());
        here.address = here.name;
        here.city = city;
        // Coordinates are stored as strings; parse turns any that cannot be read into 0.
        here.location = new LatLng(parse(user.getLatitude()), parse(user.getLongitude()));
        // Starts with the user's own position as the first, selected row.
        pick(here);
    }

    @Override
    public void initListener() {

    }

    /**
     * Makes place the first, selected row and lists the places around it after it.
     */
    private void pick(PoiInfo place) {
        pois.clear();
        pois.add(place);
        poiAdapter.setCurrentClick(0);
        poiAdapter.notifyDataSetChanged();
        showPlace(place);
        // Cleared before the request so that the reply is treated as nearby places and not as
        // suggestions.
        searching = false;
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(""));
    }

    private void showPlace(PoiInfo place) {
        showPlace(place.name, latitude(place), longitude(place));
    }

    private void showPlace(String name, double latitude, double longitude) {
        // Locale.US keeps "." as the decimal separator, so for example ("X", 31.5, 121.25) shows
        // "X", a line break, and then "31.500000, 121.250000".
        map.setText(String.format(Locale.US, "%s\n%.6f, %.6f", name == null ? "" : name, latitude, longitude));
    }

    private void send(PoiInfo place) {
        // Using at least 1 by 1 pixels avoids createBitmap's error on a zero size when the view
        // has not been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(map.getWidth(), 1), Math.max(map.getHeight(), 1), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        // If writing the snapshot fails, it is only logged, and the result is still returned with
        // whatever file is already at that path.
        try (FileOutputStream out = new FileOutputStream(BitmapUtil.getLocationBitmapPath())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("Chat", "snapshot not saved", e);
        }
        Intent data = new Intent();
        data.putExtra("latitude", latitude(place));
        data.putExtra("longitude", longitude(place));
        data.putExtra("name", place.name);
        data.putExtra("address", place.address);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private static double latitude(PoiInfo place) {
        // A place without a location is reported as 0, and so is its longitude below.
        return place.location == null ? 0 : place.location.latitude;
    }

    private static double longitude(PoiInfo place) {
        return place.location == null ? 0 : place.location.longitude;
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        // poiSearch is null in viewing mode, so it is destroyed only when it was created.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        super.onDestroy();
    }
}
