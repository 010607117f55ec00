/*
 * Registration request with several groups of fields. Account fields are mobile, code and
 * password, and profile fields are nickName, introduce, userType, kandId and musicalIds. province,
 * city and attachmentId fill out the rest. It is Serializable, so it can be passed as an extra,
 * and password is the only field that can be read back through a getter.
 */
package com.valnevik.musicalinstruments.net.user.requset;

public class RegisterBody implements java.io.Serializable {

    private String attachmentId;

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    private String city;

    public void setCity(String city) {
        this.city = city;
    }

    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    private String introduce;

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    private String kandId;

    public void setKandId(String kandId) {
        this.kandId = kandId;
    }

    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * musicalIds is one String, so several ids have to be joined into a single value before they
     * are set. The separator is not fixed here.
     */
    private String musicalIds;

    public void setMusicalIds(String musicalIds) {
        this.musicalIds = musicalIds;
    }

    private String nickName;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * province and city are plain strings, and nothing here ties them to LoadDictionaryBean's keys
     * or names.
     */
    private String province;

    public void setProvince(String province) {
        this.province = province;
    }

    private String userType;

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
