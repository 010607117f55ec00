/*
 * Body for resetting a password with mobile and code. Both newPwd and confirmPwd are sent, and
 * nothing here checks that they match. Every field has a setter only.
 */
package com.valnevik.musicalinstruments.net.user.requset;

public class FindPwdBody {

    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    private String confirmPwd;

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = confirmPwd;
    }

    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private String newPwd;

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
