/*
 * Response data for checkShield: one boolean flag that defaults to false.
 */
package com.valnevik.musicalinstruments.net.user.response;

public class CheckShieldBean {


    /**
     * bussData : false
     */

    private boolean bussData;

    public boolean isBussData() {
        return bussData;
    }

    public void setBussData(boolean bussData) {
        this.bussData = bussData;
    }
}
