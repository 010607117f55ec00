/*
 * Response bean for one recommended article: its title, its creation time and its memo body. It
 * has no id and no image, which are found on the FindRecommendInfoBean items.
 */
package com.valnevik.musicalinstruments.net.recommend.response;

/**
 * A recommended article: memo is its HTML.
 */
public class FindRecommendInfoByIdBean {

    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private String title;
        private String gmtCreated;
        private String memo;

        public String getTitle() {
            return title;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public String getMemo() {
            return memo;
        }
    }
}
