/*
 * Splash screen that asks the server for a welcome image before moving on. If there is no usable
 * image, the request fails, or the current time falls outside the image's start and end window, it
 * goes straight to MainActivity when the user is logged in, or to LoginActivity otherwise, and
 * then finishes. Otherwise it shows the image with Glide, reveals a skip button and starts a
 * five-second countdown. When the countdown ends or the button is tapped, it takes the same route.
 * cutDown is shared by loadData, the click listener and onDestroy, and each exit cancels it.
 */
package com.valnevik.musicalinstruments.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.mine.LoginActivity;
import com.valnevik.musicalinstruments.net.screen.FndSystemScreenByAndroidBean;
import com.valnevik.musicalinstruments.net.screen.ScreenDao;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 闪屏页
 */
public class WelcomeActivity extends MiBaseActivity {

    @BindView(R.id.ivWelcome)
    ImageView ivWelcome;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Stays null until loadData starts the countdown, which is why every cancel checks for null
     * first.
     */
    CountDownTimer cutDown;

    /**
     * Counts down once per tick and is never reset.
     */
    private int secondsLeft = 5;

    @Override
    public int setLayoutResID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏系统状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The skip button stays hidden until an image is actually shown.
        btnNext.setVisibility(View.GONE);
        findSystemScreenByAndroid();
    }

    @Override
    public void initListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUserData.getInstance().getIsLogin()) {
                    startActivity(MainActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                // Without the cancel, onFinish would still fire after finish and start a second
                // activity.
                if (cutDown != null) {
                    cutDown.cancel();
                }
                finish();
            }
        });
    }

    private void findSystemScreenByAndroid(){
        ScreenDao.findSystemScreenByAndroid(mContext, new RxNetCallback<FndSystemScreenByAndroidBean>() {
            @Override
            public void onSuccess(FndSystemScreenByAndroidBean model) {
                // An image is shown only when bussData, its image and a non-empty fileUrl are all
                // present.
                if(model.getBussData()!=null&&
                        model.getBussData().getImage()!=null&&!TextUtils.isEmpty(model.getBussData().getImage().getFileUrl())){
                    loadData(model);
                }else {
                    if (AppUserData.getInstance().getIsLogin()) {
                        startActivity(MainActivity.class);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                    finish();
                }
            }

            @Override
            public void onError(ApiException e) {
                if (AppUserData.getInstance().getIsLogin()) {
                    startActivity(MainActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                finish();
            }
        });
    }

    private void loadData(FndSystemScreenByAndroidBean data){

        FndSystemScreenByAndroidBean.BussDataBean bussDataBean=data.getBussData();
        // The display window applies only when both times are set. If either is missing, the image
        // is always shown.
        if(!TextUtils.isEmpty(bussDataBean.getStartTime())&&!TextUtils.isEmpty(bussDataBean.getEndTime())){
            SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long start;
            long end;
            // If either time fails to parse, the exception is only logged and the image is shown
            // anyway.
            try {
                start = simpleDateFormat.parse(bussDataBean.getStartTime()).getTime();
                end = simpleDateFormat.parse(bussDataBean.getEndTime()).getTime();
                long current = System.currentTimeMillis();//当前时间毫秒数
                // Both bounds are inclusive: when current equals start or end, the image is still
                // shown.
                if (current>end||current<start){
                    if (AppUserData.getInstance().getIsLogin()) {
                        startActivity(MainActivity.class);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                    finish();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Glide.with(mContext)
                .load(bussDataBean.getImage().getFileUrl())
                .into(ivWelcome);

        btnNext.setVisibility(View.VISIBLE);
        // 5000 ms in total with a tick every 1000 ms. secondsLeft starts at 5 and drops after each
        // tick, so the button reads "5s", then "4s", and so on.
        cutDown =new CountDownTimer(1000*5, 1000) {
            @Override
            public void onTick(long l) {

                // On the first tick the button reads "5s " followed by the skip string.
                btnNext.setText(secondsLeft+"s "+getString(R.string.skip));
                secondsLeft--;
            }

            @Override
            public void onFinish() {
                if (AppUserData.getInstance().getIsLogin()) {
                    startActivity(MainActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                if (cutDown != null) {
                    cutDown.cancel();
                }
                finish();
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown if the activity is destroyed early, for example by the back key, so
        // onFinish cannot start another screen.
        if (cutDown != null) {
            cutDown.cancel();
        }
    }
}
