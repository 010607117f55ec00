package com.valnevik.musicalinstruments.net.sys.response;

import java.util.List;

/**
 * The same loadDictionary reply as LoadDictionaryBean, read as the list of provinces: getBussData
 * returns the reply's areaDict.
 */
public class LocationBean {

    private Dictionary bussData;

    public List<BussDataBean> getBussData() {
        return bussData == null ? null : bussData.areaDict;
    }

    private static class Dictionary {
        private List<BussDataBean> areaDict;
    }

    public static class BussDataBean extends LoadDictionaryBean.BussDataBean.AreaDictBean {
    }
}
