/*
 * Shows the user's real-name certification status and lets them pick up to five images and submit
 * them for review. initData sets a registration label from the user type. It then either asks the
 * server for the certification record, when the activation flag is "n", or treats the user as
 * certified. The resulting status string drives setIdentityType, which switches between the upload
 * form and a status banner. Picked images live in selectList and addImg draws them as a grid. The
 * title bar's submit action uploads them one at a time through uploadImg, then sends the collected
 * results with saveCertification.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.StringDef;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.net.sys.SysDao;
import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.net.user.UserDao;
import com.valnevik.musicalinstruments.net.user.requset.SaveCertificationBody;
import com.valnevik.musicalinstruments.net.user.response.FindCertificationBean;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.GlideManager;
import com.bg.baseutillib.tool.ScreenUtils;
import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.TitleBarView;
import com.icebartech.photopreview.ImagePagerActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 身份验证
 */
public class AuthenticationActivity extends MiBaseActivity {

    /**
     * The four status values setIdentityType understands; IdentityTypeDef lists the same four so
     * lint can check string arguments against them.
     */
    public static final String TYPE_UNIDENTITY = "unidentity";//未认证
    public static final String TYPE_IDENTITING = "identiting";//认证中
    public static final String TYPE_IDENTITYSUCCESS = "identitySuccess";//认证成功
    public static final String TYPE_IDENTITYFAILED = "identityFailed";//认证失败
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tvIdentity)
    TextView tvIdentity;
    @BindView(R.id.llAddImg)
    LinearLayout llAddImg;
    @BindView(R.id.llVerification)
    LinearLayout llVerification;
    @BindView(R.id.tvVerification)
    TextView tvVerification;
    @BindView(R.id.tvAgain)
    TextView tvAgain;

    /**
     * Scratch list of image paths, rebuilt from selectList each time a thumbnail is tapped and
     * handed to the image pager.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Starts empty and is always assigned before setIdentityType is called, either in initData's
     * else branch or in findCertification's success callback.
     */
    private String identityType = "";

    /**
     * Server results for uploaded images, in upload order, which matches selectList; sent as the
     * certification images once every upload has succeeded.
     */
    private List<UploadFileBean.BussDataBean> uploadFileList = new ArrayList<>();
    /**
     * Index into selectList of the image uploadImg is working on; reset to 0 on each submit and
     * advanced in each upload's success callback.
     */
    private int uploadPosition = 0;
    /**
     * 选择的附件
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public int setLayoutResID() {
        return R.layout.mine_activity_authentication;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Any user type other than these four codes leaves tvIdentity with whatever text the
        // layout gives it.
        if (AppUserData.getInstance().getUserBean().getUserType().equals("PERSONAL")) {
            tvIdentity.setText(getString(R.string.registered_person));
        } else if (AppUserData.getInstance().getUserBean().getUserType().equals("TEACHER")) {
            tvIdentity.setText(getString(R.string.registered_teacher));
        } else if (AppUserData.getInstance().getUserBean().getUserType().equals("MERCHANT")) {
            tvIdentity.setText(getString(R.string.registered_business));
        } else if (AppUserData.getInstance().getUserBean().getUserType().equals("CRAFTSMAN")) {
            tvIdentity.setText(getString(R.string.registered_craftsman));
        }

        // Only "n" triggers a server lookup, and then setIdentityType and addImg run later in
        // findCertification's callback; any other value shows the certified state and draws the
        // grid right away.
        if (AppUserData.getInstance().getUserBean().getIsActivation().equals("n")) {
            findCertification();
        } else {
            identityType = TYPE_IDENTITYSUCCESS;
            // A disabled tvVerification ignores clicks, so in the in-review and certified states
            // tapping the banner cannot send onViewClicked back to the upload form.
            if (identityType.equals(TYPE_IDENTITING) || identityType.equals(TYPE_IDENTITYSUCCESS)) {
                tvVerification.setEnabled(false);
            }
            setIdentityType(identityType);
            addImg();
        }
    }

    @Override
    public void initListener() {
        titleBar.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting with no picked images only shows a hint; nothing is uploaded.
                if (selectList.size() <= 0) {
                    ToastUtil.showShortToast(getString(R.string.identity_please_fill_in_the_content_and_submit_it));
                    return;
                }
                // A retry after a failed upload starts again from the first image.
                uploadFileList.clear();
                uploadPosition = 0;
                // Only the first upload is started here; uploadImg chains the rest from its own
                // success callback.
                uploadImg(selectList.get(0).getPath());
            }
        });
    }


    /**
     * Both views reopen the upload form by switching to TYPE_UNIDENTITY; tvVerification only
     * reaches here while it is still enabled.
     */
    @OnClick({R.id.tvVerification, R.id.tvAgain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvVerification:
                setIdentityType(TYPE_UNIDENTITY);
                break;
            case R.id.tvAgain:
                setIdentityType(TYPE_UNIDENTITY);
                break;
            default:
        }
    }

    /**
     * Each state shows either llVerification, the upload form whose submit action sits in the
     * title bar, or tvVerification as a status banner; tvAgain appears only after a rejection. A
     * string outside the four values changes nothing.
     */
    private void setIdentityType(@IdentityTypeDef String type) {
        switch (type) {
            case TYPE_UNIDENTITY:
                //未认证
                tvVerification.setVisibility(View.GONE);
                tvAgain.setVisibility(View.GONE);
                llVerification.setVisibility(View.VISIBLE);
                // The title bar's right text is the submit action wired in initListener, so it is
                // visible only while the form is shown.
                titleBar.setRightTextViewVisibility(View.VISIBLE);
                break;
            case TYPE_IDENTITING:
                //认证中
                llVerification.setVisibility(View.GONE);
                tvVerification.setVisibility(View.VISIBLE);
                tvAgain.setVisibility(View.GONE);
                titleBar.setRightTextViewVisibility(View.GONE);
                tvVerification.setText(getString(R.string.identity_identity_verification));
                break;
            case TYPE_IDENTITYSUCCESS:
                //认证成功
                llVerification.setVisibility(View.GONE);
                tvVerification.setVisibility(View.VISIBLE);
                tvAgain.setVisibility(View.GONE);
                titleBar.setRightTextViewVisibility(View.GONE);
                Drawable succeDrawable = getResources().getDrawable(R.drawable.me_icon_approved);
                // The icon is placed as the top drawable, above the banner text.
                tvVerification.setCompoundDrawablesWithIntrinsicBounds(null, succeDrawable, null, null);
                // The certified banner reuses the registration label, so it depends on initData
                // having set tvIdentity first.
                tvVerification.setText(tvIdentity.getText().toString());
                break;
            case TYPE_IDENTITYFAILED:
                //认证失败
                llVerification.setVisibility(View.GONE);
                tvVerification.setVisibility(View.VISIBLE);
                tvAgain.setVisibility(View.VISIBLE);
                titleBar.setRightTextViewVisibility(View.GONE);
                Drawable failDrawable = getResources().getDrawable(R.drawable.me_icon_audit_failure);
                tvVerification.setCompoundDrawablesWithIntrinsicBounds(null, failDrawable, null, null);
                tvVerification.setText(getString(R.string.identity_identity_not_pass));
                break;
            default:
        }
    }

    /**
     * 实名认证
     */
    private void saveCertification() {
        SaveCertificationBody saveCertificationBody = new SaveCertificationBody();
        // The images come from uploadFileList, filled in selectList order by uploadImg.
        saveCertificationBody.setImages(uploadFileList);
        UserDao.saveCertification(mContext, saveCertificationBody, new RxNetCallback<CommonNetBean>() {
            @Override
            public void onSuccess(CommonNetBean response) {
                ToastUtil.showShortToast(getString(R.string.identity_please_wait_for_the_audit));
                // Success closes the screen; on error the screen stays open with the images still
                // selected, so the title bar action can be tapped again.
                finish();
            }

            @Override
            public void onError(ApiException exception) {
                ToastUtil.showShortToast(exception.getMessage());
            }
        });
    }

    /**
     * Rebuilds the whole grid: one tile per selected image plus a final add tile, four tiles per
     * row. For example, five images give fileSize 6, so row one holds images 0 to 3 and row two
     * holds image 4 and the add tile.
     */
    private void addImg() {

        // Every change to selectList calls this again, so old tiles are cleared before drawing.
        llAddImg.removeAllViews();
        // One extra slot for the add tile.
        final int fileSize = selectList.size() + 1;
        LinearLayout layout = null;
        int line = 4;

        for (int i = 0; i < fileSize; i++) {

            // A new row starts at each multiple of four; i = 0 always starts one, so layout is
            // never null when a tile is added.
            if (i % line == 0) {
                layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.x10);
                layout.setLayoutParams(layoutParams);
                llAddImg.addView(layout);
            }

            View addPhotoView = getLayoutInflater().inflate(R.layout.mine_item_identity_img, null);

            FrameLayout flImg = addPhotoView.findViewById(R.id.framet);
            ImageView img = addPhotoView.findViewById(R.id.comment_img);
            ImageView del = addPhotoView.findViewById(R.id.comment_img_delete);

            LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) flImg.getLayoutParams();
            // Screen width minus two x30 and two x10 margins, split four ways; with a 1080 px
            // screen and x30, x10 of 30 and 10 px, each tile is (1080 - 60 - 20) / 4 = 250 px, and
            // the next line makes it square.
            frameParams.width = (ScreenUtils.getScreenWidth(AuthenticationActivity.this) - (int) getResources().getDimension(R.dimen.x30) * 2 - (int) getResources().getDimension(R.dimen.x10) * 2) / 4;
            frameParams.height = frameParams.width;
            frameParams.rightMargin = (int) getResources().getDimension(R.dimen.x5);
            addPhotoView.setLayoutParams(frameParams);

            // The loop index is stored as the view id so the click handlers can tell which tile
            // was tapped; the add tile's id is fileSize - 1.
            img.setId(i);
            del.setId(i);

            //最后一格显示添加图片按钮
            if (i == fileSize - 1) {
                img.setImageResource(R.drawable.the_identity_authentication_add);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                del.setVisibility(View.GONE);
            } else {
                GlideManager.loadFileUrl(selectList.get(i).getPath(), img);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                del.setVisibility(View.VISIBLE);
            }
            layout.addView(addPhotoView);

            //点击放大,添加
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fileSize is captured from this drawing of the grid, which is redrawn after
                    // every change, so the add tile's id and this value stay in step.
                    if (v.getId() == fileSize - 1) {
                        //添加
                        if (selectList.size() < 5) {
                            startCamera();
                        } else {
                            ToastUtil.showShortToast(getString(R.string.identity_pictures));
                        }
                    } else {
                        imgList.clear();
                        //图片
                        for (int i = 0; i < selectList.size(); i++) {
                            imgList.add(selectList.get(i).getPath());
                        }

                        // The pager opens at the tapped tile's index over all picked paths; the
                        // tile ids equal their positions in imgList.
                        ImagePagerActivity.startActivity(
                                v.getContext(),
                                imgList,
                                v.getId(),
                                false, true
                        );
                    }
                }
            });

            //删除
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is an int, so this removes by index; the redraw that follows
                    // renumbers the remaining tiles.
                    selectList.remove(v.getId());
                    addImg();
                }
            });
        }
    }

    /**
     * 打开照相
     */
    private void startCamera() {

        // The picker is pre-filled with selectList, so its result is the full new selection rather
        // than an addition; it comes back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(AuthenticationActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(5)//最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)//
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(122, 122)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 开启图片选择页面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and leaves selectList and the grid
        // unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker's list replaces selectList entirely, including removals made
                    // inside the picker.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    addImg();
                    Log.d("DebugLog", ("onActivityResult : " + selectList.get(0).getCutPath()));
                    break;

            }
        }
    }


    /**
     * Uploads one file; on success it stores the result and calls itself for the next index until
     * all are done, then saves. With three images: position becomes 1, then 2, then 3; 3 <= 2
     * fails, so saveCertification runs. Uploads are serial, which keeps uploadFileList in
     * selectList order.
     */
    private void uploadImg(String path) {
        File file = new File(path);
        SysDao.uploadFile(mContext, file, true, new RxNetCallback<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean response) {
                uploadPosition++;
                uploadFileList.add(response.getBussData());
                if (uploadPosition <= selectList.size() - 1) {
                    uploadImg(selectList.get(uploadPosition).getPath());
                } else {
                    saveCertification();
                    // The picker's cache files are deleted as soon as the save request has been
                    // issued, without waiting for its reply.
                    PictureFileUtils.deleteCacheDirFile(mContext);
                }

            }

            @Override
            public void onError(ApiException exception) {
                // A failed upload stops the chain; the partial uploadFileList is kept until the
                // next submit clears it and starts again at position 0.
                ToastUtil.showShortToast(exception.getMessage());
            }
        });
    }


    /**
     * 查询实名认证记录
     */
    private void findCertification() {
        // Maps the server status to a state: AUDIT to in review, REJECT to failed, PASS to
        // certified, and any other value to not yet certified.
        UserDao.findCertification(mContext, new RxNetCallback<FindCertificationBean>() {
            @Override
            public void onSuccess(FindCertificationBean response) {

                if (response.getBussData().getStatus().equals("AUDIT")) {
                    //"审核中"
                    identityType = TYPE_IDENTITING;
                } else if (response.getBussData().getStatus().equals("REJECT")) {
                    identityType = TYPE_IDENTITYFAILED;
                    //"审核驳回";
                } else if (response.getBussData().getStatus().equals("PASS")) {
                    //"审核通过";
                    identityType = TYPE_IDENTITYSUCCESS;
                } else {
                    //"未做实名认证"
                    identityType = TYPE_UNIDENTITY;
                }

                if (identityType.equals(TYPE_IDENTITING) || identityType.equals(TYPE_IDENTITYSUCCESS)) {
                    tvVerification.setEnabled(false);
                }
                setIdentityType(identityType);
                // The grid is drawn only once the status is known, so no thumbnails appear before
                // the lookup succeeds.
                addImg();
            }

            // On error, only the message is shown; no state is set, so the screen keeps the
            // layout's initial visibility.
            @Override
            public void onError(ApiException exception) {
                ToastUtil.showShortToast(exception.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the path and upload-result lists when the screen is destroyed.
        imgList.clear();
        uploadFileList.clear();
    }
    /**
     * Source-only annotation that limits setIdentityType's argument to the four status strings; it
     * is checked by lint, not at run time.
     */
    @StringDef(value = {TYPE_UNIDENTITY, TYPE_IDENTITING, TYPE_IDENTITYSUCCESS, TYPE_IDENTITYFAILED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IdentityTypeDef {
    }
}
