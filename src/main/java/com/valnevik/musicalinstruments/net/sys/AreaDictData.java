package com.valnevik.musicalinstruments.net.sys;

import android.content.Context;

import com.valnevik.musicalinstruments.net.sys.response.LoadDictionaryBean;
import com.valnevik.musicalinstruments.net.sys.response.LocationBean;
import com.bg.baseutillib.net.RxNetCallback;

import java.util.List;

/**
 * Holds the dictionary and area data. Both values live in static fields, so they are shared
 * process-wide.
 */
public class AreaDictData {

    private static AreaDictData areaDictData;
    private static LoadDictionaryBean.BussDataBean loadDictionaryBean;
    private static List<LocationBean.BussDataBean> loadDictionaryBean2;
    public static AreaDictData getInstance() {
        if (areaDictData == null) {
            areaDictData = new AreaDictData();
        }
        return areaDictData;
    }

    /**
     * This only forwards to SysDao and stores nothing. getDataBean stays null until setDataBean is
     * called with the result.
     */
    public void requestHttp(Context context, RxNetCallback<LoadDictionaryBean> callback) {
        SysDao.loadDictionary(context, callback);
    }

    /**
     * Same as requestHttp: the location list is kept only once setDataBean2 is called.
     */
    public void requestHttp2(Context context, RxNetCallback<LocationBean> callback) {
        SysDao.loadDictionary2(context, callback);
    }

    public LoadDictionaryBean.BussDataBean getDataBean() {
        return loadDictionaryBean != null ? loadDictionaryBean : null;
    }

    /**
     * 获取省市区
     */
    public List<LocationBean.BussDataBean> getDataBean2() {
        return loadDictionaryBean2 != null ? loadDictionaryBean2 : null;
    }


    public void setDataBean(LoadDictionaryBean.BussDataBean loadDictionaryBean) {
        AreaDictData.loadDictionaryBean = loadDictionaryBean;
    }

    public void setDataBean2(List<LocationBean.BussDataBean> loadDictionaryBean2) {
        AreaDictData.loadDictionaryBean2 = loadDictionaryBean2;
    }




}
