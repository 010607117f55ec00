/*
 * Read-only response wrapper: bussData and each of its fields have only getters, so values arrive
 * only through whatever fills the object, and any field it leaves out stays null. Besides the area
 * keys and names, the profile carries a list of musical entries, each exposing one kandIdName.
 */
package com.valnevik.musicalinstruments.net.user.response;

import java.util.List;

/**
 * A user's profile (findAppUserCoreInfo, findAppUserCoreInfoById). province and city are area
 * keys, provinceName and cityName their names.
 */
public class UserDetailBean {

    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private String nickname;
        private String avatarUrl;
        private String mobile;
        private String userTypeName;
        /**
         * This top-level kandIdName is separate from the per-entry kandIdName values in
         * musicalIdsName.
         */
        private String kandIdName;
        private String introduce;
        private String province;
        private String provinceName;
        private String city;
        private String cityName;
        /**
         * Null unless the object was filled with a list, so check it before iterating.
         */
        private List<MusicalIdsNameBean> musicalIdsName;

        public String getNickname() {
            return nickname;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserTypeName() {
            return userTypeName;
        }

        public String getKandIdName() {
            return kandIdName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCity() {
            return city;
        }

        public String getCityName() {
            return cityName;
        }

        public List<MusicalIdsNameBean> getMusicalIdsName() {
            return musicalIdsName;
        }

        /**
         * Each entry exposes only its kandIdName, through a getter.
         */
        public static class MusicalIdsNameBean {
            private String kandIdName;

            public String getKandIdName() {
                return kandIdName;
            }
        }
    }
}
