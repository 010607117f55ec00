package com.valnevik.musicalinstruments.net.notify.response;

/**
 * Result of checkIsRead: the number of unread notices, 0 when there are none.
 */
public class CheckIsReadBean {

    private int bussData;

    public int getBussData() {
        return bussData;
    }
}
