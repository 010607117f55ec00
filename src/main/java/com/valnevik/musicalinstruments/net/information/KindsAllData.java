/*
 * Caches one KindsAllBean.BussDataBean in a static field behind a lazily created singleton, so
 * every caller reads the same value. getDataBean returns null until setDataBean stores something.
 */
package com.valnevik.musicalinstruments.net.information;

import android.content.Context;

import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;
import com.bg.baseutillib.net.RxNetCallback;

public class KindsAllData {
    private static KindsAllData kindsAllData;
    private static KindsAllBean.BussDataBean kindsAllBean;
    public static KindsAllData getInstance() {
        if (kindsAllData == null) {
            kindsAllData = new KindsAllData();
        }
        return kindsAllData;
    }

    /**
     * Only forwards to InformationDao.findKindsAll; it does not fill the cache, so the callback
     * must call setDataBean.
     */
    public void requestHttp(Context context, RxNetCallback<KindsAllBean> callback) {
        InformationDao.findKindsAll(context, callback);

    }

    public KindsAllBean.BussDataBean getDataBean() {
        if (kindsAllBean != null) {
            return kindsAllBean;
        }
        return null;
    }

    public void setDataBean(KindsAllBean.BussDataBean kindsAllDataBean) {
        kindsAllBean = kindsAllDataBean;
    }
}
