/*
 * Changes the account's bound phone number. The user picks an area code in CountryActivity,
 * requests a verification code, which starts a 60 second countdown, and then submits the number
 * and code from the title bar. On success the stored user data is removed except for the new
 * mobile, a logged-out event is posted, and the screen finishes with RESULT_OK so the user signs
 * in again.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.CountryActivity;
import com.valnevik.musicalinstruments.events.IsLoginEvent;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.net.user.UserDao;
import com.valnevik.musicalinstruments.net.user.requset.ChangeMobileBody;
import com.valnevik.musicalinstruments.net.user.response.FindMobileCodeBean;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.base.BaseResponse;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.SystemUtils;
import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.TitleBarView;
import com.bg.baseutillib.view.VerificationCodeView;

import org.greenrobot.eventbus.EventBus;

/**
 * Class Note:修改绑定手机号页面
 */
public class BindPhoneActivity extends MiBaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tvPhoneType)
    TextView tvPhoneType;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerification)
    EditText etVerification;
    @BindView(R.id.tvVerification)
    VerificationCodeView tvVerification;

    @Override
    public int setLayoutResID() {
        return R.layout.mine_activity_bind_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title bar's right text is the submit action, handled in initListener.
        titleBar.getRightTextView().setTextColor(ContextCompat.getColor(mContext, R.color.mainColor));
    }

    @Override
    public void initListener() {
        titleBar.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBindPhone();
            }
        });
    }


    @OnClick({R.id.tvArea, R.id.tvVerification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvArea:
                // Request code 123 is matched in onActivityResult to read the chosen country.
                startActivityForResult(CountryActivity.class, 123);
                break;
            case R.id.tvVerification:
                findMobileCodeFromNet();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a view that is no longer bound; stopping ends the countdown
        // started by findMobileCodeFromNet.
        if (tvVerification != null) {
            tvVerification.stopCountdown();
        }
    }

    private void findMobileCodeFromNet() {
        String mobileNumber = etPhone.getText().toString().trim();
        // The prefix is whatever tvPhoneType shows; onActivityResult sets it to "+" plus the
        // chosen code, or to an empty string.
        String prex = tvPhoneType.getText().toString();

        if (TextUtils.isEmpty(mobileNumber)) {
            ToastUtil.showShortToast(getString(R.string.registered_please_enter_phone_number));
            return;
        }
        // The countdown starts before the request is sent and is not reset if the request fails.
        tvVerification.startCountdown(60);
        // "change_mobile" is the purpose string sent with the code request.
        UserDao.findMobileCode(mContext, mobileNumber, "change_mobile", prex,
                new RxNetCallback<BaseResponse<FindMobileCodeBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<FindMobileCodeBean> result) {
                        if (result != null) {
                            // 调试阶段直接输出验证码，方便开发
                            if (SystemUtils.isApkInDebug(mContext) &&
                                    null != result.getData().getBussData()
                                    && !TextUtils.isEmpty(result.getData().getBussData().getCode())) {
                                ToastUtil.showLongToast(result.getData().getBussData().getCode());
                            } else {
                                ToastUtil.showShortToast(getString(R.string.mine_get_the_verification_code_success));
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        ToastUtil.showShortToast(exception.getMessage());
                    }
                });
    }

    /**
     * 绑定手机号
     */
    private void doBindPhone() {
        String phoneNumber = etPhone.getText().toString().trim();
        String verifyCode = etVerification.getText().toString().trim();
        // Both fields must be filled; otherwise a hint is shown and nothing is sent.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showShortToast(getString(R.string.mine_please_enter_phone_number));
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showShortToast(getString(R.string.mine_please_enter_verification_code));
            return;
        }
        ChangeMobileBody changeMobileBody = new ChangeMobileBody();
        // Only the mobile and the code are sent here; the area prefix is not part of this request.
        changeMobileBody.setMobile(phoneNumber);
        changeMobileBody.setCode(verifyCode);
        UserDao.changeMobile(mContext, changeMobileBody, new RxNetCallback<BaseResponse<CommonNetBean>>() {
            @Override
            public void onSuccess(BaseResponse<CommonNetBean> commonNetBeanBaseResponse) {
                //绑定成功，重新登录
                AppUserData.getInstance().removeUserData();
                // The new number is stored after the clear, so it is kept while the rest of the
                // user data is gone.
                AppUserData.getInstance().setMobile(phoneNumber);
                // IsLoginEvent(false) tells EventBus subscribers that the user is now logged out.
                EventBus.getDefault().post(new IsLoginEvent(false));
                setResult(RESULT_OK, new Intent());
                ToastUtil.showShortToast(getString(R.string.mine_please_log_in_again));
                finish();
            }

            @Override
            public void onError(ApiException exception) {
                ToastUtil.showShortToast(exception.getMessage());
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A null result, such as when the country screen is left without a choice, leaves the area
        // fields unchanged.
        if (result == null) {
            return;
        }
        if (requestCode == 123) {
            String areaName = result.getStringExtra("countryName");
            String areaPhone = result.getStringExtra("telprex");
            tvArea.setText(areaName);
            // For example, telprex "86" shows "+86"; a missing or empty telprex shows an empty
            // prefix.
            tvPhoneType.setText(TextUtils.isEmpty(areaPhone) ? "" : ("+" + areaPhone));
        }
    }


}
