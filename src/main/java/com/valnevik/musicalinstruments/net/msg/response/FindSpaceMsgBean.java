/*
 * Response bean for the paged post queries in MsgNetService, where bussData holds one BussDataBean
 * per post. Each item carries its author as UserInfoBean, its text, three counters and its media.
 * Images and the video reuse UploadFileBean.BussDataBean, the same record an upload returns.
 * htiCount and isHti are the only fields with setters, so they are the only ones a screen can
 * change on a loaded item. Every other field keeps the value parsed from the reply.
 */
package com.valnevik.musicalinstruments.net.msg.response;

import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;

import java.util.List;

/**
 * A page of circle posts. msgType is USER, NOTES (a synced practice note) or ADMIN.
 */
public class FindSpaceMsgBean {

    private List<BussDataBean> bussData;

    public List<BussDataBean> getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private String id;
        private String userId;
        private String userName;
        private UserInfoBean userInfo;
        private String msgType;
        private String msgTitle;
        private String msgContent;
        private String gmtCreated;
        /**
         * The three counters are held as strings, so any arithmetic needs a parse and a re-format,
         * for example "12" to 12, then 13, then "13" for setHtiCount.
         */
        private String htiCount;
        private String replyCount;
        private String browseCount;
        private String isHti;
        /**
         * hasVideo is an int, while isHti is a string flag, so the two flags are not tested the
         * same way.
         */
        private int hasVideo;
        private List<UploadFileBean.BussDataBean> images;
        /**
         * The video is a single record, while images is a list. Either may be null when the reply
         * leaves it out.
         */
        private UploadFileBean.BussDataBean video;
        private String videoImage;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public String getHtiCount() {
            return htiCount;
        }

        public void setHtiCount(String htiCount) {
            this.htiCount = htiCount;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public String getBrowseCount() {
            return browseCount;
        }

        public String getIsHti() {
            return isHti;
        }

        public void setIsHti(String isHti) {
            this.isHti = isHti;
        }

        public int getHasVideo() {
            return hasVideo;
        }

        public List<UploadFileBean.BussDataBean> getImages() {
            return images;
        }

        public UploadFileBean.BussDataBean getVideo() {
            return video;
        }

        public String getVideoImage() {
            return videoImage;
        }

        /**
         * The post's author: an avatar URL, a type label and a musicalIdsName list with one
         * MusicalIdsNameBean per entry.
         */
        public static class UserInfoBean {
            private String avatarUrl;
            private String userTypeName;
            private List<MusicalIdsNameBean> musicalIdsName;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getUserTypeName() {
                return userTypeName;
            }

            public List<MusicalIdsNameBean> getMusicalIdsName() {
                return musicalIdsName;
            }

            /**
             * This class reads kandIdName, but the detail bean's class of the same name reads
             * kindsName, so the two cannot be swapped for each other.
             */
            public static class MusicalIdsNameBean {
                private String kandIdName;

                public String getKandIdName() {
                    return kandIdName;
                }
            }
        }
    }
}
