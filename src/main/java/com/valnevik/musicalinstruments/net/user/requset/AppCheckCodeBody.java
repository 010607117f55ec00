/*
 * Request body that pairs a mobile number with a code. It has setters only, so both values are set
 * before the body is sent.
 */
package com.valnevik.musicalinstruments.net.user.requset;

public class AppCheckCodeBody {

    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
