/*
 * Records a practice session: start and end times picked on an hour/minute wheel, content and
 * reflection text, a sync checkbox, and up to eight photos, then submits it. Submitting validates
 * every field, then uploads the photos one after another through SysDao, collecting the server's
 * file records in uploadFileList. Only after the last upload does it call NotesDao.saveNotesInfo.
 * selectList is the shared source of photos for the thumbnail grid, the picker's preselection and
 * the upload chain. The shown duration is recomputed from the two time labels whenever the
 * end-time label gets text.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.notes.NotesDao;
import com.valnevik.musicalinstruments.net.notes.request.SaveNotesInfoBody;
import com.valnevik.musicalinstruments.net.sys.SysDao;
import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.GlideManager;
import com.bg.baseutillib.tool.ScreenUtils;
import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.TitleBarView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.icebartech.photopreview.ImagePagerActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UploadNotesActivity extends MiBaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.llNotesContent)
    LinearLayout llNotesContent;
    @BindView(R.id.tvStartingTime)
    TextView tvStartingTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etNotesExperience)
    EditText etNotesExperience;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.etNotesContent)
    EditText etNotesContent;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    private List<String> imgList = new ArrayList<String>();
    private TimePickerView mOptions;
    /**
     * Sets the wheel's initial position. It holds the moment the activity was created and is never
     * advanced.
     */
    private Calendar selectedDate = Calendar.getInstance();
    /**
     * Formats both time labels. CalculationDuration and saveNotesInfo parse the labels with this
     * same "yyyy-MM-dd HH:mm" pattern, so changing it here alone would make those parses fail.
     */
    private SimpleDateFormat sdf;
    private StringBuffer myTime;//钢琴演奏时长
    private Date startDate;
    private Date endDate;
    private int pickerTarget = 0; //判断当前选择的是开始时间还是结束时间
    private String currentTime;
    //上传到服务器的图片包
    private List<UploadFileBean.BussDataBean> uploadFileList = new ArrayList<>();
    /**
     * Counts successful uploads in the current submit and is also the index of the next photo to
     * send.
     */
    private int uploadPosition = 0;
    private List<LocalMedia> selectList = new ArrayList<>();  //存放转为list接收

    @Override
    public int setLayoutResID() {
        return R.layout.mine_activity_upload_notes;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //按钮颜色
        titleBar.getRightTextView().setTextColor(ContextCompat.getColor(mContext, R.color.mainColor));
        initAddImg();
        Date date = new Date();
        // Used only as the picker's title, in slash form, separate from the label format.
        currentTime = new SimpleDateFormat("yyyy/MM/dd").format(date);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public void initListener() {
        //返回
        titleBar.setLeftTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right title button repeats the checks and upload start of btnUpload in
        // onViewClicked, so either control submits.
        titleBar.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String startTime = tvStartingTime.getText().toString();
                String endTime = tvEndTime.getText().toString();
                String content = etNotesContent.getText().toString().trim();
                String experience = etNotesExperience.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.showShortToast(getString(R.string.notes_please_choose_the_start_time));
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtil.showShortToast(getString(R.string.notes_please_choose_the_end_time));
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast(getString(R.string.notes_please_fill_in_the_contents_of_the_piano));
                    return;
                }
                if (TextUtils.isEmpty(experience)) {
                    ToastUtil.showShortToast(getString(R.string.notes_please_fill_in_your_mind));
                    return;
                }
                if (selectList.size() <= 0) {
                    ToastUtil.showShortToast(getString(R.string.release_please_add_pictures));
                    return;
                }

                // The list and counter are reset because an earlier attempt that stopped on an
                // upload error may have left partial results. Uploading always restarts from photo
                // 0.
                uploadFileList.clear();
                uploadPosition = 0;
                uploadImg(selectList.get(0).getPath());


            }
        });


        tvEndTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recalculates only when the end label has text. Clearing it, as picking a new start
            // or rejecting an end does, leaves the caller to clear the duration itself.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.equals("")) {
                    tvDuration.setText("");
                } else if (editable.length() > 0) {
                    CalculationDuration();
                }
            }
        });
    }


    @OnClick({R.id.rlStartingTime, R.id.rlEndTime, 2131296725, R.id.btnUpload})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            //开始时间
            case R.id.rlStartingTime:
                pickerTarget = 1;
                tvEndTime.setText("");
                tvDuration.setText("");
                showTimePicker(tvStartingTime);
                break;
            case R.id.rlEndTime:
                pickerTarget = 2;
                showTimePicker(tvEndTime);
                break;
            // Checks run in the order start, end, content, reflection, then at least one photo.
            // The first failure shows a toast and stops the submit.
            case R.id.btnUpload:
                String startTime = tvStartingTime.getText().toString();
                String endTime = tvEndTime.getText().toString();
                String content = etNotesContent.getText().toString().trim();
                String experience = etNotesExperience.getText().toString().trim();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.showShortToast(getString(R.string.notes_please_choose_the_start_time));
                    return;
                }
                if (TextUtils.isEmpty(endTime)) {
                    ToastUtil.showShortToast(getString(R.string.notes_please_choose_the_end_time));
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast(getString(R.string.notes_please_fill_in_the_contents_of_the_piano));
                    return;
                }
                if (TextUtils.isEmpty(experience)) {
                    ToastUtil.showShortToast(getString(R.string.notes_please_fill_in_your_mind));
                    return;
                }
                if (selectList.size() <= 0) {
                    ToastUtil.showShortToast(getString(R.string.release_please_add_pictures));
                    return;
                }

                uploadFileList.clear();
                uploadPosition = 0;
                uploadImg(selectList.get(0).getPath());
                break;
            default:
                break;
        }

    }


    /*
     * 调用数据接口发布钢琴笔记
     * */
    private void saveNotesInfo() {

        // The times are read back from the labels, not from startDate/endDate, and parsed to epoch
        // milliseconds below.
        String startTime = tvStartingTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        String content = etNotesContent.getText().toString().trim();
        String experience = etNotesExperience.getText().toString().trim();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SaveNotesInfoBody saveNotesInfoBody = new SaveNotesInfoBody();

        saveNotesInfoBody.setContent(content);
        saveNotesInfoBody.setInsight(experience);
        saveNotesInfoBody.setImages(uploadFileList);
        // The server receives "y" or "n" from the checkbox state.
        saveNotesInfoBody.setIsSync(cbAgree.isChecked() ? "y" : "n");

        // On a ParseException the begin and end times stay unset and the request is still sent.
        try {
            saveNotesInfoBody.setBeginTime(format.parse(startTime).getTime());
            saveNotesInfoBody.setEndTime(format.parse(endTime).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        NotesDao.saveNotesInfo(mContext, saveNotesInfoBody, new RxNetCallback<CommonNetBean>() {
            @Override
            public void onSuccess(CommonNetBean data) {
                // Result code 145 with an empty Intent tells the launching screen that a note was
                // saved.
                setResult(145, new Intent());
                ToastUtil.showShortToast(getString(R.string.release_release_success));
                finish();

            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });


    }


    /*
     * 弹出选择时间*/
    private void showTimePicker(TextView textView) {
        // The chosen time goes into the given label first; for the end label this fires the
        // duration watcher. Then startDate or endDate is set according to pickerTarget. An end
        // time picked before any start keeps only its label text. If the start is not before the
        // end, for example 10:30 and 10:30, all three labels are cleared and pickerTarget is
        // reset, so both times must be picked again.
        mOptions = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(sdf.format(date));
                if (pickerTarget == 1) {
                    //开始时间
                    startDate = date;
                } else if (pickerTarget == 2) {
                    if (startDate == null) {
                        return;
                    }
                    endDate = date;
                    if (startDate.getTime() >= endDate.getTime()) {
                        pickerTarget = 0;
                        tvDuration.setText("");
                        tvEndTime.setText("");
                        tvStartingTime.setText("");
                        ToastUtil.showShortToast(getString(R.string.notes_not_greater_than_the_end_time));
                    }

                }

            }
        }).setType(new boolean[]{false, false, false, true, true, false})// 只显示时和分
                .setSubmitText(getString(R.string.determine))//确定按钮文字
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setTitleText(currentTime)//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(14)//标题文字大小
                .setTitleColor(Color.parseColor("#333333"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                .isCyclic(true)//循环滚动
                .setContentSize(18)
                .setDate(selectedDate)
                .isCenterLabel(false)
                .setOutSideCancelable(false)
                .build();
        // Each tap builds a new picker. The dismiss listener drops the reference once it closes.
        mOptions.show();
        mOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                mOptions = null;
            }
        });


    }


    /*
     * 默认初始化添加照片
     * */
    private void initAddImg() {
        // Rebuilds the grid from scratch: one cell per selected photo plus a trailing add cell,
        // four cells per horizontal row. With 5 photos, size is 6: cells 0–3 fill the first row,
        // 4–5 the second, and cell 5 is the add button.
        llNotesContent.removeAllViews();
        //多加一个位置，最后一个用作添加按钮
        int size = selectList.size() + 1;
        LinearLayout linearLayout = null;
        for (int i = 0; i < size; i++) {
            if (i % 4 == 0) {
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = (int) getResources().getDimension(R.dimen.x10);
                linearLayout.setLayoutParams(params);
                llNotesContent.addView(linearLayout);
            }
            View view = getLayoutInflater().inflate(R.layout.mine_item_identity_img, null);
            FrameLayout frameLayout = view.findViewById(R.id.framet);
            ImageView imageView = view.findViewById(R.id.comment_img);
            ImageView mDeleteImg = view.findViewById(R.id.comment_img_delete);
            LinearLayout mFrameLayout = view.findViewById(R.id.framet2);
            ImageView mAddImg = view.findViewById(R.id.ivAdd);
            TextView mAddTv = view.findViewById(R.id.tvAdd);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            // Cells are square and a quarter of the screen width after removing two x30 and two
            // x10 margins. On a 1080 px screen with x30 at 45 px and x10 at 15 px, each cell is
            // (1080-90-30)/4 = 240 px.
            layoutParams.width = (ScreenUtils.getScreenWidth(this) - (int) getResources().getDimension(R.dimen.x30) * 2 - (int) getResources().getDimension(R.dimen.x10) * 2) / 4;
            layoutParams.height = layoutParams.width;
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.x5);
            view.setLayoutParams(layoutParams);

            // The cell and its delete icon take the index as id so the shared click handlers can
            // recover the position. Id size-1 is the add cell; any other id is a photo index.
            view.setId(i);
            mDeleteImg.setId(i);
            if (i == size - 1) {
                mAddImg.setImageResource(R.drawable.release_add_picture);
                mAddTv.setText(getResources().getString(R.string.notes_add_pictures));
                frameLayout.setVisibility(View.GONE);
                mFrameLayout.setVisibility(View.VISIBLE);
            } else {
                GlideManager.loadFileUrl(selectList.get(i).getPath(), imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mDeleteImg.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.VISIBLE);
                mFrameLayout.setVisibility(View.GONE);
            }
            linearLayout.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the add cell opens the picker only while fewer than eight photos are
                    // chosen. Tapping a photo opens the pager over every selected path, starting
                    // at that index.
                    if (v.getId() == (size - 1)) {
                        //添加照片
                        if (selectList.size() < 8) {
                            //选择图片
                            startCamera();
                        } else {
                            ToastUtil.showShortToast(getString(R.string.friend_pictures8));
                        }
                    } else {
                        imgList.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            imgList.add(selectList.get(i).getPath());
                        }
                        ImagePagerActivity.startActivity(v.getContext(), imgList, v.getId(), false, true);
                    }
                }
            });
            //删除照片
            mDeleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by index and then rebuilding renumbers the remaining cells, which
                    // keeps view ids aligned with selectList.
                    selectList.remove(v.getId());
                    initAddImg();
                }
            });
        }
    }


    /**
     * 打开相机或者相册选择图片
     */
    private void startCamera() {
        // The picker is capped at eight images and preselects the current selectList, so its
        // result is the whole new selection.
        PictureSelector.create(UploadNotesActivity.this)//注意这里需要Activity，可以传this
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(8)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)//是否开启相机模式
                .enableCrop(false)
                .compress(true)//是否压缩图片
                .glideOverride(122, 122)//图片选择小尺寸
                .isGif(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST is used, and it replaces selectList entirely. A
        // cancelled pick leaves the list and grid unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //存放转为list接收
                    selectList = PictureSelector.obtainMultipleResult(data);
                    initAddImg();
                    Log.d("DevDebug", "onActivityResult : " + selectList.get(0).getCutPath());
                    break;
            }
        }
    }


    /**
     * 计算钢琴演奏时长
     */
    private void CalculationDuration() {
        // Shows the gap as hours, a dot and two-digit minutes. 09:15 to 11:05 is 110 minutes, so
        // hour 1 and min 50 give "1.50". 09:00 to 09:05 gives "0." plus "05", which is "0.05".
        // 09:00 to 11:00 gives "2". Whole days are taken out of hour, so a gap of more than 24
        // hours shows only the remainder.
        String startTime = tvStartingTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            return;
        }
        myTime = new StringBuffer();
        try {
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            long diff = end.getTime() - start.getTime();
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff / (60 * 60 * 1000) - day * 24);
            long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            if (hour > 0) {
                myTime.append(hour);
            } else {
                myTime.append("0.");
            }
            if (hour > 0 && min > 0) {
                myTime.append("." + twoDigits(min));
            } else if (hour <= 0 && min > 0) {
                myTime.append(twoDigits(min));
            }

            tvDuration.setText(myTime.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads one-digit values to two: 5 becomes "05", while 50 stays "50".
     */
    private String twoDigits(long min) {
        if (String.valueOf(min).length() > 1) {
            return String.valueOf(min);
        } else {
            return ("0" + String.valueOf(min));
        }
    }

    /*
     * 上传图片*/
    private void uploadImg(String imgPath) {
        // Each success appends the server record and starts the next photo, so uploads run in
        // sequence and uploadFileList keeps selectList's order. With 3 photos, uploadPosition
        // reaches 1 and 2, sending photos 1 and 2. At 3 it passes the last index, the note is
        // saved and the picker's cache directory is deleted. An error shows a toast and ends the
        // chain.
        File file = new File(imgPath);
        SysDao.uploadFile(mContext, file, true, new RxNetCallback<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean data) {
                uploadPosition++;
                uploadFileList.add(data.getBussData());
                if (uploadPosition <= selectList.size() - 1) {
                    uploadImg(selectList.get(uploadPosition).getPath());

                } else {
                    saveNotesInfo();
                    PictureFileUtils.deleteCacheDirFile(mContext);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lists, the date format and the picker reference are released when the screen is
        // destroyed.
        uploadFileList.clear();
        imgList.clear();
        selectList.clear();

        if (selectedDate!=null){
            selectedDate=null;
        }
        if (sdf!=null){
            sdf=null;
        }
        if (mOptions != null) {
            mOptions = null;
        }
    }
}
