/*
 * Body of hitMsg: infoId and infoType pick the item acted on. Both are strings with setters only.
 */
package com.valnevik.musicalinstruments.net.reply.request;

public class HitMsgBody {

    private String infoId;

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    private String infoType;

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }
}
