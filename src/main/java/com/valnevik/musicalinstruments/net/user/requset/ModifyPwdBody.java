/*
 * Password change with oldPwd, newPwd and confirmPwd. Unlike FindPwdBody, it sends the old
 * password where FindPwdBody sends mobile and code.
 */
package com.valnevik.musicalinstruments.net.user.requset;

public class ModifyPwdBody {

    private String confirmPwd;

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = confirmPwd;
    }

    private String newPwd;

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    private String oldPwd;

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }
}
