/*
 * Settings screen that sends taps on four rows to password change, language choice, the about web
 * page or logout, and shows the logout button only while a user is logged in. Taps reach
 * onViewClicked through the ButterKnife @OnClick binding. onResume reads the login state from
 * AppUserData each time the screen returns to the front.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.WebActivity;
import com.valnevik.musicalinstruments.events.IsLoginEvent;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.bg.baseutillib.view.TitleBarView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends MiBaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.btnExitLogin)
    Button btnExitLogin;

    @Override
    public int setLayoutResID() {
        return R.layout.mine_activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }


    /**
     * A logged-out user who taps password change is sent to LoginActivity instead. The about row
     * opens WebActivity with a Bundle whose "type" is "about".
     */
    @OnClick({R.id.btnExitLogin,R.id.rlSetChangePassword,R.id.rlSetLanguage,R.id.rlSetAbout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlSetChangePassword:
                if(!AppUserData.getInstance().getIsLogin()){
                    startActivity(LoginActivity.class);
                }else{
                    startActivity(SetPasswordActivity.class);
                }
                break;
            case R.id.rlSetLanguage:
                startActivity(SetLanguageActivity.class);
                break;
            case R.id.rlSetAbout:
                Bundle bundle = new Bundle();
                bundle.putString("type","about");
                startActivity(WebActivity.class,bundle);
                break;
            case R.id.btnExitLogin:
                // Local user data is cleared and IsLoginEvent(false) is posted before the chat
                // logout, so subscribers update at once. The TIMManager logout is asynchronous and
                // its callbacks only log, so the screen finishes and opens LoginActivity without
                // waiting for its outcome.
                AppUserData.getInstance().removeUserData();
                EventBus.getDefault().post(new IsLoginEvent(false));

                TIMManager.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onError(int code, String msg) {
                        //错误码code和错误描述msg，可用于定位请求失败原因
                        Log.d("Chat","logout failed. code: " + code + " errmsg: " + msg);
                    }

                    @Override
                    public void onSuccess() {
                        Log.d("Chat","logout succ");
                    }
                });
                finish();
                startActivity(LoginActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs in onResume rather than once at creation, so the button reflects a login
        // or logout that happened on another screen.
        if(!AppUserData.getInstance().getIsLogin()){
            btnExitLogin.setVisibility(View.GONE);
        }else{
            btnExitLogin.setVisibility(View.VISIBLE);
        }
    }
}
