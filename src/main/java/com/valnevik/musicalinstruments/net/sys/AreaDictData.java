/*
 * Holds the dictionary and the province list for reuse and starts their loads through SysDao. The
 * request methods only pass the callback on, and nothing is stored until the caller hands the
 * result to setDataBean or setProvinces. After that, the getters return the stored values.
 */
package com.valnevik.musicalinstruments.net.sys;

import android.content.Context;

import com.valnevik.musicalinstruments.net.sys.response.LoadDictionaryBean;
import com.valnevik.musicalinstruments.net.sys.response.LocationBean;
import com.bg.baseutillib.net.RxNetCallback;

import java.util.List;

public class AreaDictData {

    private static AreaDictData areaDictData;
    /**
     * Both cache fields are static, so every instance, not only the one from getInstance, reads
     * and writes the same values.
     */
    private static LoadDictionaryBean.BussDataBean loadDictionaryBean;
    private static List<LocationBean.BussDataBean> provinces;
    public static AreaDictData getInstance() {
        // Created on the first call and reused by every later call.
        if (areaDictData == null) {
            areaDictData = new AreaDictData();
        }
        return areaDictData;
    }

    public void requestHttp(Context context, RxNetCallback<LoadDictionaryBean> callback) {
        SysDao.loadDictionary(context, callback);
    }

    /**
     * Same as requestHttp: the location list is kept only once setProvinces is called.
     */
    public void requestProvinces(Context context, RxNetCallback<LocationBean> callback) {
        SysDao.loadProvinces(context, callback);
    }

    /**
     * Returns null until setDataBean has stored a value.
     */
    public LoadDictionaryBean.BussDataBean getDataBean() {
        return loadDictionaryBean != null ? loadDictionaryBean : null;
    }

    /**
     * 获取省市区
     */
    public List<LocationBean.BussDataBean> getProvinces() {
        return provinces != null ? provinces : null;
    }


    public void setDataBean(LoadDictionaryBean.BussDataBean loadDictionaryBean) {
        AreaDictData.loadDictionaryBean = loadDictionaryBean;
    }

    public void setProvinces(List<LocationBean.BussDataBean> provinces) {
        AreaDictData.provinces = provinces;
    }




}
