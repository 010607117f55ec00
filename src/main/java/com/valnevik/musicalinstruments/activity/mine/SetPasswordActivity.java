/*
 * Changes the signed-in user's password and then forces a new login. Tapping the title bar's right
 * text runs modifyPassword, which trims the three entries and checks them in order, showing a
 * toast for the first check that fails. Only when all checks pass does it send the old, new and
 * confirmation values through UserDao.modifyPwd. On success it removes the stored user data, posts
 * IsLoginEvent(false), opens the login screen and finishes this one.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.events.IsLoginEvent;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.net.user.UserDao;
import com.valnevik.musicalinstruments.net.user.requset.ModifyPwdBody;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;

// 账号信息-修改密码
public class SetPasswordActivity extends MiBaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etReNewPassword)
    EditText etReNewPassword;


    @Override
    public int setLayoutResID() {
        return R.layout.mine_activity_set_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        titleBar.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPassword();
            }
        });
    }

    /**
     * 变更密码，直接让重新登录
     */
    private void modifyPassword() {
        // Trimming happens before the checks, so "  abcdef " counts as the six characters
        // "abcdef", and that trimmed value is what gets sent.
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String reNewPassword = etReNewPassword.getText().toString().trim();

        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showShortToast(getString(R.string.set_please_enter_the_old_password));
        } else if (TextUtils.isEmpty(newPassword) || newPassword.length() < 6) {
            ToastUtil.showShortToast(getString(R.string.set_please_enter_the_new_password));
        } else if (TextUtils.isEmpty(reNewPassword) || reNewPassword.length() < 6) {
            ToastUtil.showShortToast(getString(R.string.set_please_re_enter_the_new_password_18));
        } else if (!newPassword.equals(reNewPassword)) {
            ToastUtil.showShortToast(getString(R.string.set_two_passwords_are_different));
        } else {
            //调用变更密码接口
            ModifyPwdBody modifyPwdBody = new ModifyPwdBody();
            modifyPwdBody.setOldPwd(oldPassword);
            modifyPwdBody.setNewPwd(newPassword);
            modifyPwdBody.setConfirmPwd(reNewPassword);

            UserDao.modifyPwd(mContext, modifyPwdBody, new RxNetCallback<CommonNetBean>() {
                @Override
                public void onSuccess(CommonNetBean commonNetBean) {
                    ToastUtil.showShortToast(getString(R.string.mine_amend_the_success));
                    //清除用户信息数据
                    AppUserData.getInstance().removeUserData();
                    //发送通知
                    EventBus.getDefault().post(new IsLoginEvent(false));
                    //跳转到登录页面
                    startActivity(LoginActivity.class);
                    //销毁本页面
                    finish();
                }

                @Override
                public void onError(ApiException e) {
                    // On failure the entries stay as typed, so the user can correct them and
                    // retry.
                    ToastUtil.showShortToast(e.getMessage());
                }
            });
        }
    }

}
