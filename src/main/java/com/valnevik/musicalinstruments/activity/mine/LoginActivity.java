/*
 * Signs the user in with a phone number and password, and also offers register, forgot-password
 * and guest entry. After validating the input it sends a LoginBody. On success it stores the
 * returned user, calls ChatActivity.imLogin, posts IsLoginEvent(true), opens MainActivity and
 * finishes with result 234. The phone field is prefilled from the mobile number held in
 * AppUserData.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.MainActivity;
import com.valnevik.musicalinstruments.activity.chat.ChatActivity;
import com.valnevik.musicalinstruments.events.IsLoginEvent;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.net.user.UserDao;
import com.valnevik.musicalinstruments.net.user.requset.LoginBody;
import com.valnevik.musicalinstruments.net.user.response.UserBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends MiBaseActivity {

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;

    @Override
    public int setLayoutResID() {
        return R.layout.login_activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On API 21 and above, the layout extends behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // This chain relies on getUserBean() returning an object even before anyone has logged in;
        // the phone field is filled only when a mobile number is stored.
        if(!TextUtils.isEmpty(AppUserData.getInstance().getUserBean().getMobile())){
            etPhone.setText(AppUserData.getInstance().getUserBean().getMobile());
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.btnLogin, R.id.btnRegistered, R.id.tvForget, R.id.tvVisitors})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                doLogin();
                break;
            case R.id.btnRegistered:
                // Request code 234 is handled in onActivityResult, where any returned data opens
                // the main screen and closes this one.
                startActivityForResult(RegisterActivity.class, 234);
                break;
            case R.id.tvForget:
                // Started without a result, so the user comes back to this screen after resetting
                // the password.
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.tvVisitors:
                // Guest entry opens the main screen without logging in and finishes this screen,
                // so Back does not return here.
                startActivity(MainActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void doLogin() {
        final String phone = etPhone.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();

        // The checks run in order: empty phone, empty password, then a password shorter than 6
        // characters. The first failure shows a toast and stops.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(getString(R.string.login_please_enter_phone_number));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast(getString(R.string.login_please_enter_the_password));
            return;
        }

        if (password.length() < 6) {
            // The length message reuses the forget-password string resource.
            ToastUtil.showShortToast(getString(R.string.forget_Please_enter_the_password));
            return;
        }

        LoginBody loginBody = new LoginBody();
        loginBody.setMobile(phone);
        loginBody.setPassword(password);
        UserDao.login(mContext, loginBody, new RxNetCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                // User data are stored (the password is not kept) before IsLoginEvent(true) is
                // posted, so subscribers see the logged-in state.
                AppUserData.getInstance().setUserData(data);
                AppUserData.getInstance().setPassWord(password);
                ChatActivity.imLogin();
                //登录成功
                EventBus.getDefault().post(new IsLoginEvent(true));
                ToastUtil.showShortToast(getString(R.string.login_success));

                startActivity(MainActivity.class);
                // The result code is 234 and the Intent is empty, so a caller that started this
                // screen for a result receives non-null data.
                setResult(234, new Intent());
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A register screen that closes without returning data leaves the user on this screen.
        if (data == null) {
            return;
        }
        if (requestCode == 234) {
            startActivity(MainActivity.class);
            finish();
        }
    }

}
