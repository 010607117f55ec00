/*
 * Carries one login flag, fixed at construction, for subscribers that react to a change in login
 * state.
 */
package com.valnevik.musicalinstruments.events;

import java.io.Serializable;

/**
 * 是否登录事件
 */
public class IsLoginEvent implements Serializable {

    private boolean isLogin = false;

    public IsLoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
