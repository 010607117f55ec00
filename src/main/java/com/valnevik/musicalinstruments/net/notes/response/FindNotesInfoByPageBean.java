/*
 * Response bean for findNotesInfoByPage, where bussData lists the page's notes. Each note has an
 * id, its sync state and post id, its content, its times and its images. setIsSync is the only
 * setter, so a list can mark a note as synced in place after syncNotes succeeds.
 */
package com.valnevik.musicalinstruments.net.notes.response;

import java.util.List;

/**
 * A page of the user's practice notes. isSync is "y" once the note is posted to the circle, where
 * msgId is its post.
 */
public class FindNotesInfoByPageBean {

    private List<BussDataBean> bussData;

    public List<BussDataBean> getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private String id;
        /**
         * msgId is the id to use with the circle post queries, such as findSpaceMsgById.
         */
        private String msgId;
        private String isSync;
        private String content;
        private String beginTime;
        private String endTime;
        /**
         * ImagesBean keeps only each image's fileUrl, without the fileId that
         * UploadFileBean.BussDataBean also holds.
         */
        private List<ImagesBean> images;

        public String getId() {
            return id;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getIsSync() {
            return isSync;
        }

        public void setIsSync(String isSync) {
            this.isSync = isSync;
        }

        public String getContent() {
            return content;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public static class ImagesBean {
            private String fileUrl;

            public String getFileUrl() {
                return fileUrl;
            }
        }
    }
}
