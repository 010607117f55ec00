/*
 * Response bean for findNotesInfoById, where bussData is one note. The note holds its author, its
 * times, its content and insight text, and its images, plus htiList and replyList of the same row
 * types the post detail bean uses. Unlike the post beans it has no id, no counters and no msgType.
 * It is not Serializable, so it cannot be passed on as the post detail bean can.
 */
package com.valnevik.musicalinstruments.net.notes.response;

import com.valnevik.musicalinstruments.net.information.response.HtiListBean;
import com.valnevik.musicalinstruments.net.information.response.ReplyListBean;
import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;

import java.util.List;

/**
 * A practice note's detail. beginTime and endTime read "yyyy-MM-dd HH:mm:ss".
 */
public class FindNotesInfoByIdBean {

    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private String userId;
        private String userName;
        private UserInfoBean userInfo;
        private String gmtCreated;
        private String beginTime;
        private String endTime;
        private String content;
        private String insight;
        /**
         * Images here are UploadFileBean records with fileId and fileUrl. The page bean uses its
         * own ImagesBean with only fileUrl, so code written for one list type does not take the
         * other.
         */
        private List<UploadFileBean.BussDataBean> images;
        private List<HtiListBean> htiList;
        /**
         * This replyList and the one inside UserInfoBean are parsed separately and may differ. The
         * visibility rule on UserInfoBean reads the inner list, not this one.
         */
        private List<ReplyListBean> replyList;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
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

        public String getContent() {
            return content;
        }

        public String getInsight() {
            return insight;
        }

        public List<UploadFileBean.BussDataBean> getImages() {
            return images;
        }

        public List<HtiListBean> getHtiList() {
            return htiList;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * The author. NotesDetailActivity shows the comment list only when replyList here is not
         * empty.
         */
        public static class UserInfoBean {
            private String avatarUrl;
            private String userTypeName;
            private List<MusicalIdsNameBean> musicalIdsName;
            /**
             * This is the second replyList in the note, the one the visibility rule in the class
             * comment depends on.
             */
            private List<ReplyListBean> replyList;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getUserTypeName() {
                return userTypeName;
            }

            public List<MusicalIdsNameBean> getMusicalIdsName() {
                return musicalIdsName;
            }

            public List<ReplyListBean> getReplyList() {
                return replyList;
            }

            /**
             * Reads kandIdName, like the post list bean and unlike the post detail bean's
             * kindsName.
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
