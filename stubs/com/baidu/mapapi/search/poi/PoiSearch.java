// Stand-in for Baidu Map's PoiSearch (com.baidu.mapapi.search.poi). There is no map service here:
// a search lists the places given through setPlaces (none at first) whose name or address holds
// the keyword and whose city, when both are known, is the searched one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final List<PoiInfo> places = new ArrayList<>();
    private OnGetPoiSearchResultListener listener;

    public static synchronized void setPlaces(List<PoiInfo> given) {
        places.clear();
        places.addAll(given);
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        String key = option.keyword == null ? "" : option.keyword;
        List<PoiInfo> found = new ArrayList<>();
        synchronized (PoiSearch.class) {
            for (PoiInfo p : places) {
                boolean inCity = option.city == null || p.city == null || p.city.equals(option.city);
                if (inCity && (contains(p.name, key) || contains(p.address, key))) {
                    found.add(p);
                }
            }
        }
        if (listener != null) {
            listener.onGetPoiResult(new PoiResult(found));
        }
        return true;
    }

    private static boolean contains(String s, String key) {
        return s != null && s.contains(key);
    }

    public void destroy() {
        listener = null;
    }
}
