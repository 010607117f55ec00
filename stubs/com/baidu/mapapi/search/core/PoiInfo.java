// Stand-in for Baidu Map's PoiInfo (com.baidu.mapapi.search.core): a named place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
