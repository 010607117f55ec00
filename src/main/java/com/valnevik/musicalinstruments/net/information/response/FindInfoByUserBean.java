/*
 * Response holding a page of listings in bussData. Each listing carries the poster's id, name and
 * avatar, and its kind and instrument names as text rather than ids. It also has price, memo,
 * contact, location, counts and media. Only the video and its cover image can be changed after
 * parsing.
 */
package com.valnevik.musicalinstruments.net.information.response;

import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of listings (findInfoByUser, findInformationByPage).
 */
public class FindInfoByUserBean {

    private List<BussDataBean> bussData;

    public List<BussDataBean> getBussData() {
        return bussData;
    }

    /**
     * A listing. Serializable: it is passed to ReleaseActivity to publish it again.
     */
    public static class BussDataBean implements Serializable {
        /**
         * id and userId are separate: id is the listing's and userId is the poster's.
         */
        private String id;
        private String userId;
        private String userName;
        private String avatarUrl;
        /**
         * Names, not ids, are returned for the four kind levels.
         */
        private String infoKindsName;
        private String infoKindsChildName;
        private String musicKindsName;
        private String musicKindsChildName;
        private String price;
        private String memo;
        private String contact;
        private String city;
        private String district;
        private String place;
        /**
         * Both counts are strings, so callers must parse them before doing arithmetic.
         */
        private String htiCount;
        private String replyCount;
        /**
         * Uploaded-file records, the same type that SaveInformationBody sends.
         */
        private List<UploadFileBean.BussDataBean> images;
        private UploadFileBean.BussDataBean video;
        /**
         * A plain string, unlike video, which is a file record.
         */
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

        public String getInfoKindsName() {
            return infoKindsName;
        }

        public String getInfoKindsChildName() {
            return infoKindsChildName;
        }

        public String getMusicKindsName() {
            return musicKindsName;
        }

        public String getMusicKindsChildName() {
            return musicKindsChildName;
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

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getPlace() {
            return place;
        }

        public String getHtiCount() {
            return htiCount;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public List<UploadFileBean.BussDataBean> getImages() {
            return images;
        }

        public UploadFileBean.BussDataBean getVideo() {
            return video;
        }

        /**
         * setVideo and setVideoImage are this class's only setters. They let a caller replace the
         * media on a parsed listing before passing it on.
         */
        public void setVideo(UploadFileBean.BussDataBean video) {
            this.video = video;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }
    }
}
