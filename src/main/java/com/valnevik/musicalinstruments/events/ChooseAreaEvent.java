/*
 * Carries a chosen city code and name, plus an optional district code and name, as a serializable
 * event whose values are fixed once built.
 */
package com.valnevik.musicalinstruments.events;

import java.io.Serializable;

public class ChooseAreaEvent implements Serializable {

    private String citycode = "cityCode";
    private String cityname = "cityName";

    private String adcode = "adCode";
    private String adname = "adName";

    /**
     * With this constructor adcode and adname keep their initial literals "adCode" and "adName",
     * not null.
     */
    public ChooseAreaEvent(String citycode, String cityname) {
        this.citycode = citycode;
        this.cityname = cityname;
    }

    public ChooseAreaEvent(String citycode, String cityname, String adcode, String adname) {
        this.citycode = citycode;
        this.cityname = cityname;
        this.adcode = adcode;
        this.adname = adname;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getCityname() {
        return cityname;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getAdname() {
        return adname;
    }
}
