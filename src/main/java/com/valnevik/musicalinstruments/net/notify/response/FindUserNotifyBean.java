package com.valnevik.musicalinstruments.net.notify.response;

import java.util.List;

/**
 * A page of notices (findUserNotify) or system messages (findSystemNotifyByPage). A notice has
 * title, body and notifyTime, and noticeType and otherId name what it is about; a system message
 * has messageTitle and gmtCreated. isRead is "y" or "n".
 */
public class FindUserNotifyBean {

    private List<BussDataBean> bussData;

    public List<BussDataBean> getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private String id;
        private String title;
        private String body;
        private String notifyTime;
        private String noticeType;
        private String otherId;
        private String messageTitle;
        private String gmtCreated;
        private String isRead;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getNotifyTime() {
            return notifyTime;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public String getOtherId() {
            return otherId;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }
    }
}
