/*
 * Holds five profile strings (attachment id, city, introduction, nickname, province) that callers
 * fill one at a time through setters. The class has no getters, and any field left unset stays
 * null.
 */
package com.valnevik.musicalinstruments.net.user.requset;

public class SaveAppUserBody {

    private String attachmentId;

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    private String city;

    public void setCity(String city) {
        this.city = city;
    }

    private String introduce;

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private String province;

    public void setProvince(String province) {
        this.province = province;
    }
}
