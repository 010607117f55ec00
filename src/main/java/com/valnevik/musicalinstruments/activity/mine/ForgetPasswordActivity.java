/*
 * Resets a forgotten password. The user can pick a country through CountryActivity, which fills
 * the area and phone-prefix labels, and can request an SMS code sent with the "find_pwd" type. The
 * user then submits the phone, the code and the new password twice. All clicks arrive through
 * onViewClicked, which ForgetPasswordActivity_ViewBinding wires up. The code button's countdown
 * starts when a request is sent and is stopped in onDestroy.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.CountryActivity;
import com.valnevik.musicalinstruments.net.user.UserDao;
import com.valnevik.musicalinstruments.net.user.requset.FindPwdBody;
import com.valnevik.musicalinstruments.net.user.response.FindMobileCodeBean;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.base.BaseResponse;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.SystemUtils;
import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.TitleBarView;
import com.bg.baseutillib.view.VerificationCodeView;

public class ForgetPasswordActivity extends MiBaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvPhoneType)
    TextView tvPhoneType;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerification)
    EditText etVerification;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etRePassword)
    EditText etRePassword;
    /**
     * A countdown view that also serves as the "get code" button; it is one of the three click
     * targets in onViewClicked.
     */
    @BindView(R.id.tvVerification)
    VerificationCodeView tvVerification;

    @Override
    public int setLayoutResID() {
        return R.layout.login_activity_forget_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On API 21 and above, the content is laid out behind a transparent status bar. The title
        // bar gets top padding of the y38 dimension so that its contents sit below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            titleBarView.setPadding(0, (int) getResources().getDimension(R.dimen.y38), 0, 0);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * These ids must match the click listeners set in ForgetPasswordActivity_ViewBinding.
     */
    @OnClick({R.id.rlChooseArea, R.id.btnDetermine, R.id.tvVerification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlChooseArea:
                // Request code 123 is matched in onActivityResult to read the chosen country.
                startActivityForResult(CountryActivity.class, 123);
                break;
            case R.id.btnDetermine:
                findPwdFromNet();
                break;
            case R.id.tvVerification:
                findMobileCodeFromNet();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(tvVerification != null){
            // The countdown is stopped so it does not keep running after the screen is gone.
            tvVerification.stopCountdown();
        }
    }

    /**
     * 获取验证码
     */
    private void findMobileCodeFromNet() {
        final String phone = etPhone.getText().toString().trim();
        // The text of tvPhoneType, which onActivityResult sets to "+" plus the chosen prefix, or
        // to an empty string when no prefix is returned.
        String phoneType = tvPhoneType.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(getString(R.string.registered_please_enter_phone_number));
            return;
        }
        // The 60-second countdown starts before the request is sent, whatever its outcome.
        tvVerification.startCountdown(60);
        UserDao.findMobileCode(mContext, phone, "find_pwd", phoneType, new RxNetCallback<BaseResponse<FindMobileCodeBean>>() {
            @Override
            public void onSuccess(BaseResponse<FindMobileCodeBean> data) {
                if (data != null) {
                    // In a debug build, when the response carries a code, that code is shown in a
                    // long toast; otherwise a generic success toast appears.
                    if (SystemUtils.isApkInDebug(mContext) &&
                            data.getData().getBussData() != null
                            && !TextUtils.isEmpty(data.getData().getBussData().getCode())) {
                        ToastUtil.showLongToast(data.getData().getBussData().getCode());
                    } else {
                        ToastUtil.showShortToast(getString(R.string.mine_get_the_verification_code_success));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 修改密码
     */
    private void findPwdFromNet() {
        final String phone = etPhone.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        final String rePassword = etRePassword.getText().toString().trim();
        final String code = etVerification.getText().toString().trim();

        //手机号
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(getString(R.string.forget_please_enter_phone_number));
            return;
        }
        //验证码
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(getString(R.string.forget_please_enter_verification_code));
            return;
        }
        //密码
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtil.showShortToast(getString(R.string.forget_Please_enter_the_password));
            return;
        }
        //验证密码
        if (TextUtils.isEmpty(rePassword) || rePassword.length() < 6) {
            ToastUtil.showShortToast(getString(R.string.forget_please_re_enter_the_password));
            return;
        }

        FindPwdBody findPwdBody = new FindPwdBody();
        findPwdBody.setCode(code);
        findPwdBody.setConfirmPwd(rePassword);
        findPwdBody.setNewPwd(password);
        findPwdBody.setMobile(phone);
        UserDao.findPwd(mContext, findPwdBody, new RxNetCallback<BaseResponse<CommonNetBean>>() {
            @Override
            public void onSuccess(BaseResponse<CommonNetBean> data) {
                ToastUtil.showShortToast(getString(R.string.forget_reset_the_password_success));
                // Closing after success returns the user to the previous screen.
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
        // With no result data, such as when the country screen is left without a choice, the
        // labels stay as they are.
        if (data == null) {
            return;
        }
        if (requestCode == 123) {
            String countryName = data.getStringExtra("countryName");//国家
            String telprex = data.getStringExtra("telprex");//手机前缀
            tvArea.setText(countryName);
            // For example, telprex "86" is shown as "+86", and an empty or missing prefix gives an
            // empty label.
            tvPhoneType.setText(TextUtils.isEmpty(telprex) ? "" : ("+" + telprex));
        }
    }
}
