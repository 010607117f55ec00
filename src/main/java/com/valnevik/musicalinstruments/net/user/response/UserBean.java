/*
 * Response wrapper whose bussData holds the signed-in user's session and profile strings plus a
 * list of musical entries. Each string field except kandIdName has both a getter and a setter, so
 * a BussDataBean can be filled by hand as well as read. kandIdName can only be written at this
 * level, and the list can only be read.
 */
package com.valnevik.musicalinstruments.net.user.response;

import java.util.List;

/**
 * The signed-in user (appLogin, appRegister). AppUserData stores it and rebuilds a BussDataBean
 * from what it stored. userType is PERSONAL, MERCHANT, TEACHER or CRAFTSMAN; isActivation is
 * "y" or "n".
 */
public class UserBean {

    /**
     * There is no setter, so a UserBean created with new returns null here until something fills
     * it.
     */
    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private String sessionId;
        private String userId;
        private String mobile;
        private String nickname;
        private String avatarUrl;
        private String introduce;
        private String isActivation;
        private String userType;
        /**
         * Has a setter but no getter, so a value set here can't be read back through this class.
         */
        private String kandIdName;
        /**
         * There is no setter, so a BussDataBean built by hand keeps this list null, and readers
         * must handle null.
         */
        private List<MusicalIdsNameBean> musicalIdsName;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getIsActivation() {
            return isActivation;
        }

        public void setIsActivation(String isActivation) {
            this.isActivation = isActivation;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setKandIdName(String kandIdName) {
            this.kandIdName = kandIdName;
        }

        public List<MusicalIdsNameBean> getMusicalIdsName() {
            return musicalIdsName;
        }

        /**
         * Each entry carries one kandIdName and exposes only a getter for it.
         */
        public static class MusicalIdsNameBean {
            private String kandIdName;

            public String getKandIdName() {
                return kandIdName;
            }
        }
    }
}
