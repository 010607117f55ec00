/*
 * One liker: record id, user id, name, avatar URL and introduction text, all read-only. It is
 * Serializable because FindInformationByIdBean, which is Serializable, holds a list of it.
 */
package com.valnevik.musicalinstruments.net.information.response;

import java.io.Serializable;

/**
 * A user who liked a listing, a post or a note.
 */
public class HtiListBean implements Serializable {
    private String id;
    private String userId;
    private String userName;
    private String avatarUrl;
    private String introduce;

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

    public String getIntroduce() {
        return introduce;
    }
}
