/*
 * Response bean for reading one system message: its title, its creation time and its content.
 * FindUserNotifyBean's rows also carry messageTitle and gmtCreated, but only this bean has
 * content.
 */
package com.valnevik.musicalinstruments.net.notify.response;

/**
 * A system message, read: content is its HTML.
 */
public class ReadSystemNotifyBean {

    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private String messageTitle;
        private String gmtCreated;
        private String content;

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public String getContent() {
            return content;
        }
    }
}
