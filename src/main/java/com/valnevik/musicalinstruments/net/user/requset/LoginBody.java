/*
 * Login request: the mobile and the password as plain strings, set before sending and read only by
 * serialization.
 */
package com.valnevik.musicalinstruments.net.user.requset;

public class LoginBody {

    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
