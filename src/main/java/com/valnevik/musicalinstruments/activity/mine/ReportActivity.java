/*
 * Lets a logged-in user report a user or, for the types "info" and "msg", a given item, with a
 * typed reason. initData copies the report type, target user id and item id from the launching
 * intent's extras into one ReportBody, calling finish() when a needed extra is empty. Tapping the
 * report button then adds the reason and sends the body through UserDao.addReport. A flag blocks
 * further sends until that request answers.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiApplication;
import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.net.user.UserDao;
import com.valnevik.musicalinstruments.net.user.requset.ReportBody;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.base.BaseResponse;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.ToastUtil;

/***
 * @function 举报
 */

public class ReportActivity extends MiBaseActivity {

    @BindView(R.id.editText_report)
    EditText editText_report;

    // 举报实体类
    private ReportBody reportBody = new ReportBody();

    @Override
    public int setLayoutResID() {
        return R.layout.activity_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 获取传递过来的类型参数
        if (getIntent()!=null && getIntent().getExtras()!=null){
            // 类型参数
            String reportType = getIntent().getExtras().getString("reportType");
            if (!TextUtils.isEmpty(reportType)){
                reportBody.setReportType(reportType);
                // 被举报用户id
                String toReportUserId = getIntent().getExtras().getString("toReportUserId");
                if (!TextUtils.isEmpty(toReportUserId)){
                    reportBody.setToReportUserId(toReportUserId);
                }else {
                    finish();
                }
                // Only these two types carry an item id; for "user" the target user id alone is
                // enough.
                if (reportType.equals("info")|| reportType.equals("msg")){
                    String infoId = getIntent().getExtras().getString("infoId");
                    if (!TextUtils.isEmpty(infoId)){
                        reportBody.setInfoId(infoId);
                    }else {
                        finish();
                    }
                }else if (reportType.equals("user")){
                }
            }else {
                finish();
            }
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Set before each request and cleared in both callbacks, so taps while a request is pending
     * send nothing, and a failed send can be retried.
     */
    private boolean isSubmited = false;

    @OnClick(R.id.button_report)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_report:
                // A logged-out user is sent to the login screen and nothing is submitted.
                if (!AppUserData.getInstance().getIsLogin()){
                    startActivity(LoginActivity.class);
                }else {
                    if (!isSubmited&&reportBody!=null&&editText_report!=null){
                        isSubmited = true;
                        // The reason is taken exactly as typed, untrimmed and possibly empty; no
                        // length check is made here.
                        reportBody.setReason(editText_report.getText().toString());
                        UserDao.addReport(mContext, reportBody, new RxNetCallback<BaseResponse<Object>>() {
                            @Override
                            public void onSuccess(BaseResponse<Object> baseResponse) {
                                Log.e("Chat","addReport:"+ MiApplication.getGson().toJson(baseResponse));
                                isSubmited = false;
                                ToastUtil.showShortToast(baseResponse.getMsg());
                                // After the server's message is shown, closing returns the user to
                                // the screen that opened the report.
                                finish();
                            }

                            @Override
                            public void onError(ApiException e) {
                                isSubmited = false;
                                ToastUtil.showShortToast(e.getMessage());
                            }
                        });
                    }
                }
            default:
                break;
        }
    }
}
