/*
 * Response holding one listing's detail in bussData. It adds the current user's like and save
 * flags, the likers (htiList) and the comments with their replies (replyList). Setters exist only
 * for htiCount, isHti and isEnshire. These let a screen update its count and flags after toggling
 * a like or save without fetching again.
 */
package com.valnevik.musicalinstruments.net.information.response;

import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;

import java.io.Serializable;
import java.util.List;

/**
 * A listing's detail. isHti and isEnshire are "y" when the current user liked or saved it.
 */
public class FindInformationByIdBean {

    /**
     * A single object, not a list as in the page responses.
     */
    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    /**
     * Serializable: DetailActivity passes it to LikeActivity for its likers.
     */
    public static class BussDataBean implements Serializable {
        private String id;
        private String userId;
        private String userName;
        private String avatarUrl;
        private String price;
        private String memo;
        private String contact;
        private String place;
        /**
         * The counts are strings, as in FindInfoByUserBean.
         */
        private String htiCount;
        private String replyCount;
        private String isHti;
        private String isEnshire;
        /**
         * Liker records of type HtiListBean. This list is separate from htiCount.
         */
        private List<HtiListBean> htiList;
        /**
         * Top-level comments, each carrying its own replies.
         */
        private List<ReplyListBean> replyList;
        private List<UploadFileBean.BussDataBean> images;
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

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getMemo() {
            return memo;
        }

        public String getContact() {
            return contact;
        }

        public String getPlace() {
            return place;
        }

        public String getHtiCount() {
            return htiCount;
        }

        /**
         * Changing htiCount leaves htiList unchanged, so the two can disagree until the detail is
         * fetched again.
         */
        public void setHtiCount(String htiCount) {
            this.htiCount = htiCount;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public String getIsHti() {
            return isHti;
        }

        /**
         * Set as a string, and read against the same "y" value the class comment names.
         */
        public void setIsHti(String isHti) {
            this.isHti = isHti;
        }

        public String getIsEnshire() {
            return isEnshire;
        }

        public void setIsEnshire(String isEnshire) {
            this.isEnshire = isEnshire;
        }

        public List<HtiListBean> getHtiList() {
            return htiList;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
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
    }
}
