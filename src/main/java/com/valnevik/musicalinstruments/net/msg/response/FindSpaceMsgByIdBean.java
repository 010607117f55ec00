/*
 * Response bean for findSpaceMsgById and findSpaceMsgByIdNoLogin, where bussData is a single post
 * rather than a page. BussDataBean repeats the list item's fields and adds beginTime, endTime,
 * htiList and replyList. The last two are typed by the information package's HtiListBean and
 * ReplyListBean, which FindNotesInfoByIdBean shares. The post and its nested UserInfoBean and
 * MusicalIdsNameBean implement Serializable, so the object can be written out as a whole. Images
 * and the video use UploadFileBean.BussDataBean, which is Serializable as well.
 */
package com.valnevik.musicalinstruments.net.msg.response;

import com.valnevik.musicalinstruments.net.information.response.HtiListBean;
import com.valnevik.musicalinstruments.net.information.response.ReplyListBean;
import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;

import java.io.Serializable;
import java.util.List;

/**
 * A circle post's detail. beginTime and endTime ("yyyy-MM-dd HH:mm:ss") are set for a synced
 * practice note.
 */
public class FindSpaceMsgByIdBean {

    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    /**
     * Serializable: FriendDetailActivity passes it to LikeActivity for its likers.
     */
    public static class BussDataBean implements Serializable {
        /**
         * Unlike the page bean's item, this one is Serializable. Java serialization fails when any
         * non-null field holds an object that is not serializable, so any new field type must keep
         * to that rule.
         */
        private String id;
        private String userId;
        private String userName;
        private UserInfoBean userInfo;
        private String msgType;
        private String msgTitle;
        private String msgContent;
        private String gmtCreated;
        private String beginTime;
        private String endTime;
        /**
         * As in the list bean, the counters are strings, and htiCount and isHti are the only
         * fields with setters. A screen holding this object can update just those two, and every
         * other field keeps its parsed value.
         */
        private String htiCount;
        private String replyCount;
        private String browseCount;
        private String isHti;
        /**
         * hasVideo is an int flag kept apart from the video record, so the two are read
         * separately.
         */
        private int hasVideo;
        private List<UploadFileBean.BussDataBean> images;
        private UploadFileBean.BussDataBean video;
        private String videoImage;
        /**
         * htiList and replyList are the full lists that the page bean leaves out. The page bean
         * gives only the counts htiCount and replyCount.
         */
        private List<HtiListBean> htiList;
        private List<ReplyListBean> replyList;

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

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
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

        public List<HtiListBean> getHtiList() {
            return htiList;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * UserInfoBean is Serializable because it is a field of the Serializable post, so it is
         * written out with the post.
         */
        public static class UserInfoBean implements Serializable {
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
             * This class reads kindsName, whereas both the list bean and the note detail bean read
             * kandIdName.
             */
            public static class MusicalIdsNameBean implements Serializable {
                private String kindsName;

                public String getKindsName() {
                    return kindsName;
                }
            }
        }
    }
}
