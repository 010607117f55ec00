/*
 * A top-level comment holding its author's id, name and avatar, its type, text, creation time and
 * its replies. The tree is two levels deep, because a reply carries only replyName and no list of
 * its own. Every type here is Serializable, so the whole tree travels inside
 * FindInformationByIdBean.
 */
package com.valnevik.musicalinstruments.net.information.response;

import java.io.Serializable;
import java.util.List;

/**
 * A comment with its replies. replyType "ADMIN" marks one written by the administrator.
 */
public class ReplyListBean implements Serializable {
    /**
     * id is the comment's; userId is its author's.
     */
    private String id;
    private String userId;
    private String userName;
    private String userAvatarUrl;
    private String replyType;
    private String replyInfo;
    /**
     * Kept as the server's string; nothing here parses it.
     */
    private String gmtCreated;
    /**
     * Replies in the order received. The field shares its name with the replyList in
     * FindInformationByIdBean, which holds ReplyListBean items.
     */
    private List<ReplyChildListBean> replyList;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public String getReplyType() {
        return replyType;
    }

    public String getReplyInfo() {
        return replyInfo;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public List<ReplyChildListBean> getReplyList() {
        return replyList;
    }

    /**
     * A reply to a comment; replyName is the name of the one replied to.
     */
    public static class ReplyChildListBean implements Serializable {
        private String id;
        private String userId;
        private String userName;
        private String userAvatarUrl;
        /**
         * Each reply has its own replyType, independent of its parent's, so each reply needs its
         * own check against "ADMIN".
         */
        private String replyType;
        private String replyInfo;
        /**
         * Only a name, with no id of the user being answered.
         */
        private String replyName;
        private String gmtCreated;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatarUrl() {
            return userAvatarUrl;
        }

        public String getReplyType() {
            return replyType;
        }

        public String getReplyInfo() {
            return replyInfo;
        }

        public String getReplyName() {
            return replyName;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }
    }
}
