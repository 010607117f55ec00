/*
 * Runs the first registration step: it takes a phone number, a verification code and a password,
 * and passes them on once the server accepts the code. The get-code tap requests an SMS code for
 * the number with the area prefix shown in tvPhoneType, and starts a 60-second countdown. The next
 * tap checks the fields locally, then checks the code with the server, then opens
 * RegisterNextActivity with a RegisterBody. Picking a country (request 123) fills in the area and
 * prefix; a result from the next step (request 234) is passed back to the caller with code 234 and
 * closes this screen.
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
import com.valnevik.musicalinstruments.activity.WebActivity;
import com.valnevik.musicalinstruments.net.user.UserDao;
import com.valnevik.musicalinstruments.net.user.requset.AppCheckCodeBody;
import com.valnevik.musicalinstruments.net.user.requset.RegisterBody;
import com.valnevik.musicalinstruments.net.user.response.FindMobileCodeBean;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.base.BaseResponse;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.SystemUtils;
import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.TitleBarView;
import com.bg.baseutillib.view.VerificationCodeView;

/**
 * @Description: 注册页面
 */

public class RegisterActivity extends MiBaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvPhoneType)
    TextView tvPhoneType;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etVerification)
    EditText etVerification;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvVerification)
    VerificationCodeView tvVerification;

    @Override
    public int setLayoutResID() {
        return R.layout.login_activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // From Lollipop on, the layout extends under a transparent status bar, so the title bar is
        // padded down by the y38 dimension to stay below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE//Activity全屏显示,但状态栏不会被隐藏覆盖,状态栏依然可见,Activity顶端布局部分会被状态遮住
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            titleBarView.setPadding(0, (int) getResources().getDimension(R.dimen.y38),0,0);
        }

    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.tvVerification, R.id.rlChooseArea, R.id.btnNext, R.id.tvXiYi})
    public void onViewClicked(View view) {
        // All four bound click targets arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.tvVerification:
                findMobileCodeFromNet();
                break;
            case R.id.rlChooseArea:
                startActivityForResult(CountryActivity.class, 123);
                break;
            case R.id.btnNext:
                doNext();
                break;
            case R.id.tvXiYi:
                startActivity(WebActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown view is null after unbinding, so it is checked before stopping.
        if(tvVerification != null){
            tvVerification.stopCountdown();
        }
    }

    /**
     * 获取验证码
     */
    private void findMobileCodeFromNet() {
        String phone = etPhone.getText().toString().trim();
        // The prefix text is sent as shown: empty, or "+" followed by the chosen country's prefix.
        String phoneType = tvPhoneType.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(getString(R.string.registered_please_enter_phone_number));
            return;
        }
        // "register" marks the purpose of the code request for the server.
        UserDao.findMobileCode(mContext, phone, "register", phoneType, new RxNetCallback<BaseResponse<FindMobileCodeBean>>() {
            @Override
            public void onSuccess(BaseResponse<FindMobileCodeBean> result) {
                if (result != null) {
                    // Only debug builds show the returned code itself, in a long toast; otherwise,
                    // or when no code comes back, a generic success toast is shown.
                    if(SystemUtils.isApkInDebug(mContext) && result.getData().getBussData() != null && !TextUtils.isEmpty(result.getData().getBussData().getCode())){
                        ToastUtil.showLongToast(result.getData().getBussData().getCode());
                    }else {
                        ToastUtil.showShortToast(getString(R.string.mine_get_the_verification_code_success));
                    }
                    // The countdown starts only when a reply object arrives, not on error.
                    tvVerification.startCountdown(60);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    /**
     * 下一步
     */
    private void doNext() {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String code = etVerification.getText().toString().trim();

        // Checks run in order: phone, then code, then password, then length. Only the first
        // failure is shown, and nothing is sent until all pass.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(getString(R.string.registered_please_enter_phone_number));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(getString(R.string.registered_please_enter_verification_code));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast(getString(R.string.login_please_enter_the_password));
            return;
        }

        // The length counts the trimmed text, so "abc12" (5 characters) is rejected and " abc123 "
        // passes as 6.
        if (password.length() < 6) {
            ToastUtil.showShortToast(getString(R.string.forget_Please_enter_the_password));
            return;
        }
        // The body is built before the async check so the callback can pass it along; it goes
        // forward only if the server accepts the code.
        RegisterBody registerBody = new RegisterBody();
        registerBody.setMobile(phone);
        registerBody.setCode(code);
        registerBody.setPassword(password);

        // 判断验证码是否正确
        AppCheckCodeBody appCheckCodeBody = new AppCheckCodeBody();
        appCheckCodeBody.setMobile(phone);
        appCheckCodeBody.setCode(code);
        UserDao.appCheckCode(mContext, appCheckCodeBody, new RxNetCallback<BaseResponse<CommonNetBean>>() {
            @Override
            public void onSuccess(BaseResponse<CommonNetBean> result) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("registerBody", registerBody);
                // Request 234 lets this screen close itself once the next step returns.
                startActivityForResult(RegisterNextActivity.class, bundle, 234);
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
        // Results with no intent, such as a plain back press, are ignored for both request codes.
        if (data == null) {
            return;
        }
        if (requestCode == 123) {
            String countryName = data.getStringExtra("countryName");
            String telprex = data.getStringExtra("telprex");
            tvArea.setText(countryName);
            // A country with no prefix clears the prefix field; otherwise, for example, "1"
            // becomes "+1".
            tvPhoneType.setText(TextUtils.isEmpty(telprex) ? "" : "+" + telprex);
        }else if (requestCode == 234) {
            // Sends an empty but non-null intent with result code 234 to the caller before
            // closing.
            setResult(234, new Intent());
            finish();
        }
    }
}
