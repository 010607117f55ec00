/*
 * Plain request object for replyInfoMsg, sent as the POST body; it holds four strings with getters
 * and setters and does no checks.
 */
package com.valnevik.musicalinstruments.net.reply.request;

import java.io.Serializable;

public class ReplyInfoMsgBody implements Serializable {

    /**
     * Every field stays null until its setter is called, and no setter validates or trims its
     * value.
     */
    private String infoId;
    private String parentId;
    private String infoType;
    private String replyInfo;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(String replyInfo) {
        this.replyInfo = replyInfo;
    }
}
