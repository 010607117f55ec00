/*
 * Builds the screen where a user publishes a listing, or republishes one passed in as the
 * "msgInfo" extra. The user picks a location, a category chain, a description, a price, a contact,
 * up to eight images and an optional video. initData loads category data through getfindKindsAll
 * and loadKindData, and loadAgainData prefills the form when republishing. The picker methods
 * write the chosen names into the text views, and initAddImg redraws the media grid from four
 * lists: uploadFileList and videoUploadFile for files already on the server, selectList and
 * videoUrl for local picks. Saving runs saveInformation's checks and then a chain of steps:
 * uploadImg once per local image, then uploadVideo, then doUpload, which maps the names to ids and
 * posts the listing. Other shared state also matters: viewClass visibility decides whether
 * instrument kinds are required and sent, isFFmpeging blocks saving while a 3gp video is
 * converted, and videoPath holds the compressed video once it is ready.
 */
package com.valnevik.musicalinstruments.activity.release;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.MainActivity;
import com.valnevik.musicalinstruments.activity.index.ChooseAreaActivity;
import com.valnevik.musicalinstruments.events.UpdateInkindEvent;
import com.valnevik.musicalinstruments.net.information.InformationDao;
import com.valnevik.musicalinstruments.net.information.KindsAllData;
import com.valnevik.musicalinstruments.net.information.requset.SaveInformationBody;
import com.valnevik.musicalinstruments.net.information.response.FindInfoByUserBean;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;
import com.valnevik.musicalinstruments.net.sys.SysDao;
import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.GlideManager;
import com.bg.baseutillib.tool.ScreenUtils;
import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.TitleBarView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.icebartech.photopreview.ImagePagerActivity;
import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReleaseActivity extends MiBaseActivity {
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvClassification)
    TextView tvClassification;
    @BindView(R.id.rlDetailedClassification)
    RelativeLayout    rlDetailedClassification;
    @BindView(R.id.tvDetailedClassification)
    TextView          tvDetailedClassification;
    @BindView(R.id.tvInstrumentType)
    TextView          tvInstrumentType;
    @BindView(R.id.tvMusicalInstruments)
    TextView          tvMusicalInstruments;
    @BindView(R.id.etAddDescription)
    EditText          etAddDescription;
    @BindView(R.id.etPrice)
    EditText          etPrice;
    @BindView(R.id.etContact)
    EditText          etContact;
    @BindView(R.id.llImgLayout)
    LinearLayout      llImgLayout;
    @BindView(R.id.viewClass)
    View              viewClass;
    @BindView(R.id.rlInstrumentType)
    RelativeLayout    rlInstrumentType;
    @BindView(R.id.rlMusicalInstruments)
    RelativeLayout    rlMusicalInstruments;
    @BindView(R.id.title_bar)
    TitleBarView      titleBarView;
    /**
     * cityName and adName are only for display; cityCode and adCode are what doUpload sends as
     * city and district. When republishing, only the two codes are set, from the stored listing.
     */
    private       String                            cityName, adName, cityCode, adCode;
    private       ArrayList<String>                 classificationItems           = new ArrayList<>();//首项分类
    private       ArrayList<String>                 detailedClassificationItems   = new ArrayList<>();//二级分类
    /**
     * Non-null only when republishing. Its id is sent with the listing, and the delete handler in
     * initAddImg removes images and the video from it as well as from the working lists.
     */
    private       FindInfoByUserBean.BussDataBean   findInfoBean;     //重新发布
    /**
     * The copy that loadKindData makes, with "运输" entries removed. It stays null until kind data
     * has loaded; doUpload and the two choose methods read it.
     */
    private       KindsAllBean.BussDataBean         kindBean;
    /**
     * Rebuilt on every image preview tap: server URLs first, then local paths, so a grid cell's id
     * is also its page index in the preview.
     */
    private       List<String>                      imgList                       = new ArrayList<>();//预览图片地址集合
    /**
     * The local video picked by the user; only entry 0 is ever read. ffmpegToMp4 may rewrite its
     * path from .3gp to .mp4.
     */
    private       List<LocalMedia>                  videoUrl                      = new ArrayList<>();//视频本地路径集合
    private       ArrayList<String>                 itemsMusicalKindsName         = new ArrayList<>();
    private       ArrayList<String>                 itemsMusicalKindsChildName    = new ArrayList<>();
    private       OptionsPickerView                 mOptions;
    /**
     * Server image records sent as the listing's images. They are filled from the stored listing,
     * reset to it on each save tap, and extended by each successful uploadImg call.
     */
    private final List<UploadFileBean.BussDataBean> uploadFileList                = new ArrayList<>();
    /**
     * Index into selectList of the image that uploadImg is sending; saveInformation resets it to 0
     * before each chain.
     */
    private       int                               uploadPosition                = 0;
    /**
     * Holds at most one server video record; doUpload sends entry 0 as the listing's video.
     */
    private final List<UploadFileBean.BussDataBean> videoUploadFile               = new ArrayList<>();
    /**
     * Whether the grid ends with an add-video cell. initAddImg recomputes it on every redraw, so
     * its value decides the layout and the click handling.
     */
    private       boolean                           isShowVideo                   = false;
    /**
     * Pulls a frame from the local video for its thumbnail; it is released in onDestroy.
     */
    private       MediaMetadataRetriever            media                         = new MediaMetadataRetriever();
    private       boolean                           isAgain                       = false;
    private Bitmap frameAtTime;
    /**
     * Total grid cells, the add cells included. The click handlers compare a cell's id with it to
     * tell add cells from media cells.
     */
    private int  sizeAddImg = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shown by VideoCompressAsyncTask while a picked video is compressed. The title is null,
        // so only the message line appears.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(null);
        progressDialog.setMessage(getString(R.string.video_compression)+"...");
        //请求数据  类型
        getfindKindsAll();
        titleBarView.getRightTextView().setTextColor(ContextCompat.getColor(mContext, R.color.mainColor));
        //判断是否是重新发布
        findInfoBean = (FindInfoByUserBean.BussDataBean) getIntent().getSerializableExtra("msgInfo");
        if (findInfoBean != null) {
            isAgain = true;
            loadAgainData();
            // When republishing, the location text is the stored place string, not "city
            // district", and cityName and adName stay unset.
            cityCode = findInfoBean.getCity();
            adCode = findInfoBean.getDistrict();
            tvLocation.setText(findInfoBean.getPlace());
        } else {
            //默认选择用户城市
            if (!TextUtils.isEmpty(AppUserData.getInstance().getCityName())) {
                cityName = AppUserData.getInstance().getCityName();
                cityCode = AppUserData.getInstance().getCityCode();
                adName = AppUserData.getInstance().getAdName();
                adCode = AppUserData.getInstance().getAdCode();
                // This text is also sent as the place in doUpload.
                tvLocation.setText(cityName + " " + adName);
            } else {
                tvLocation.setText("未知");
            }
            // For a new listing the grid is built here; when republishing, loadAgainData builds it
            // after the stored media is loaded.
            initAddImg();
        }
    }

    @Override
    public void initListener() {
        //首项分类监听器
        tvClassification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    String name = tvClassification.getText().toString();
                    // initAddImg at the end of this method recomputes isShowVideo from videoUrl
                    // and the category name, so that recomputed value is the one the grid uses.
                    if (name.equals("钢琴搬运")) {
                        isShowVideo = false;
                    } else {
                        isShowVideo = true;
                    }
                    // Hiding viewClass matters beyond the layout: saveInformation and doUpload
                    // test its visibility to decide whether instrument kinds are required and
                    // sent.
                    if (name.equals("钢琴搬运") || name.equals("招聘")) {
                        rlDetailedClassification.setVisibility(View.GONE);
                        viewClass.setVisibility(View.GONE);
                        rlInstrumentType.setVisibility(View.GONE);
                        rlMusicalInstruments.setVisibility(View.GONE);
                    } else {
                        rlDetailedClassification.setVisibility(View.VISIBLE);
                        viewClass.setVisibility(View.VISIBLE);
                        rlInstrumentType.setVisibility(View.VISIBLE);
                        rlMusicalInstruments.setVisibility(View.VISIBLE);
                    }
                    // "招聘" brings the detailed classification row back but keeps the instrument
                    // rows hidden. "钢琴搬运" hides all four.
                    if (name.equals("招聘")) {
                        rlDetailedClassification.setVisibility(View.VISIBLE);
                    }
                    initAddImg();
                }
            }
        });
        //右键点击事件监听
        titleBarView.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存信息
                uploadFileList.clear();
                videoUploadFile.clear();
                if (findInfoBean != null) {
                    if (findInfoBean.getImages() != null) {
                        uploadFileList.addAll(findInfoBean.getImages());
                    }
                    if (findInfoBean.getVideo() != null) {
                        videoUploadFile.add(findInfoBean.getVideo());
                    }
                }
                saveInformation();
            }
        });
    }

    /**
     * Request code 1234 is the one onActivityResult checks for the location reply.
     */
    @OnClick({R.id.rlLocation, R.id.rlClassification, R.id.rlDetailedClassification, R.id.rlMusicalInstruments, R.id.rlInstrumentType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlLocation:
                //选择区域
                startActivityForResult(ChooseAreaActivity.class, 1234);
                break;
            case R.id.rlClassification:
                //选择首项分类
                showPicker(tvClassification, classificationItems);
                tvDetailedClassification.setText("");
                tvInstrumentType.setText("");
                tvMusicalInstruments.setText("");
                break;
            case R.id.rlDetailedClassification:
                //选择详细分类
                chooseDetailedClassification();
                tvInstrumentType.setText("");
                tvMusicalInstruments.setText("");
                break;
            case R.id.rlInstrumentType:
                //选择乐器分类
                showPicker(tvInstrumentType, itemsMusicalKindsName);
                tvMusicalInstruments.setText("");
                break;
            case R.id.rlMusicalInstruments:
                //选择乐器
                chooseMusicalInstruments();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the checks in field order; the first one that fails shows its toast and stops. When all
     * pass, it starts the upload chain.
     */
    private void saveInformation() {
        String type = tvClassification.getText().toString();
        String infoKindsChildsName = tvDetailedClassification.getText().toString();
        String musicKindsName = tvInstrumentType.getText().toString();
        String musicKindsChildName = tvMusicalInstruments.getText().toString();
        String price = etPrice.getText().toString().trim();
        String contact = etContact.getText().toString().trim();
        String memo = etAddDescription.getText().toString().trim();
        String address = tvLocation.getText().toString();
        if (TextUtils.isEmpty(type)) {
            ToastUtil.showShortToast(getString(R.string.release_please_choose_the_classification));
            return;
        }
        // Example: with the category "钢琴搬运", an empty detailed classification passes; with any
        // other category it stops here.
        if (TextUtils.isEmpty(infoKindsChildsName) && !type.equals("钢琴搬运")) {
            ToastUtil.showShortToast(getString(R.string.release_please_choose_detailed_classification));
            return;
        }
        // Instrument type and instrument are required only while viewClass is visible, the same
        // test doUpload uses before sending their ids.
        if (viewClass.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(musicKindsName)) {
                ToastUtil.showShortToast(getString(R.string.registered_please_select_a_category));
                return;
            }
            if (TextUtils.isEmpty(musicKindsChildName)) {
                ToastUtil.showShortToast(getString(R.string.release_please_choose_musical_instruments));
                return;
            }
        }
        if (TextUtils.isEmpty(memo)) {
            ToastUtil.showShortToast(getString(R.string.release_please_enter_the_description));
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showShortToast(getString(R.string.release_please_enter_the_price));
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.showShortToast(getString(R.string.release_please_enter_the_contact_mode));
            return;
        }
        // Counts local images, the local video and server images. A server video in
        // videoUploadFile does not count toward the minimum of one.
        if (selectList.size() + videoUrl.size() + uploadFileList.size() < 1) {
            ToastUtil.showShortToast(getString(R.string.release_please_add_pictures));
            return;
        }
        // isFFmpeging is true while ffmpegToMp4 runs, when the local video's path may still change
        // from .3gp to .mp4.
        if (isFFmpeging) {
            ToastUtil.showShortToast(getString(R.string.release_wait_video_transcoding));
            return;
        }
        //上传图片
        if (selectList.size() > 0) {
            uploadPosition = 0;
            uploadImg(selectList.get(0).getCompressPath());
        } else {
            if (videoUrl.size() > 0) {
                uploadVideo();
            } else {
                doUpload();
            }
        }
    }

    /**
     * Reads the form again and turns the chosen names into kind ids by matching them against
     * kindBean, then posts the listing with every uploaded media record.
     */
    private void doUpload() {
        String type = tvClassification.getText().toString();
        String infoKindsChildsName = tvDetailedClassification.getText().toString();
        String musicKindsName = tvInstrumentType.getText().toString();
        String musicKindsChildName = tvMusicalInstruments.getText().toString();
        String price = etPrice.getText().toString().trim();
        String contact = etContact.getText().toString().trim();
        String memo = etAddDescription.getText().toString().trim();
        String address = tvLocation.getText().toString();
        int infokindsSize = kindBean.getInfoKinds().size();
        int musicSize = kindBean.getMusicalKinds().size();
        SaveInformationBody requestBody = new SaveInformationBody();
        requestBody.setContact(contact);
        requestBody.setPrice(price);
        if (!TextUtils.isEmpty(memo)) {
            requestBody.setMemo(memo);
        }
        requestBody.setCity(cityCode);
        requestBody.setDistrict(adCode);
        requestBody.setPlace(address);
        // By now this holds the stored images plus one record per image uploaded in this chain.
        requestBody.setImages(uploadFileList);
        requestBody.setLatitude(AppUserData.getInstance().getLatitude());
        requestBody.setLongitude(AppUserData.getInstance().getLongitude());
        if (videoUploadFile.size() > 0) {
            requestBody.setVideo(videoUploadFile.get(0));
        }
        // Only republishing sends an id; a new listing goes without one.
        if (findInfoBean != null) {
            requestBody.setId(findInfoBean.getId());
        }
        // Takes the first info kind whose name equals the category, then the first child with the
        // detailed name. With no matching child, for example "钢琴搬运" with empty detail text, the
        // child id stays unset.
        for (int i = 0; i < infokindsSize; i++) {
            if (type.equals(kindBean.getInfoKinds().get(i).getKindsName())) {
                requestBody.setInfoKindsId(kindBean.getInfoKinds().get(i).getId());
                for (int j = 0; j < kindBean.getInfoKinds().get(i).getChildKinds().size(); j++) {
                    if (infoKindsChildsName.equals(kindBean.getInfoKinds().get(i).getChildKinds().get(j).getKindsName())) {
                        requestBody.setInfoKindsChildId(kindBean.getInfoKinds().get(i).getChildKinds().get(j).getId());
                        break;
                    }
                }
                break;
            }
        }
        // Instrument ids are sent only while viewClass is visible; text left in the hidden rows is
        // ignored.
        if (viewClass.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < musicSize; i++) {
                if (musicKindsName.equals(kindBean.getMusicalKinds().get(i).getKindsName())) {
                    requestBody.setMusicKindsId(kindBean.getMusicalKinds().get(i).getId());
                    for (int j = 0; j < kindBean.getMusicalKinds().get(i).getChildKinds().size(); j++) {
                        if (musicKindsChildName.equals(kindBean.getMusicalKinds().get(i).getChildKinds().get(j).getKindsName())) {
                            requestBody.setMusicKindsChildId(kindBean.getMusicalKinds().get(i).getChildKinds().get(j).getId());
                            break;
                        }
                    }
                    break;
                }
            }
        }
        InformationDao.saveInformation(mContext, requestBody, new RxNetCallback<CommonNetBean>() {
            @Override
            public void onSuccess(CommonNetBean commonNetBean) {
                // Posts an UpdateInkindEvent with four empty strings on the default EventBus
                // before closing.
                EventBus.getDefault().post(new UpdateInkindEvent("", "", "", ""));
                ToastUtil.showShortToast(getString(R.string.release_release_success));
                finish();
            }

            @Override
            public void onError(ApiException e) {
                // On failure the screen stays open. The next save tap resets the media lists, so
                // the chain can be retried.
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    private void getfindKindsAll() {
        // Kind data is fetched once and cached in KindsAllData. On a request error the error is
        // shown and the screen closes, since kindBean stays null and nothing here works without it.
        if (KindsAllData.getInstance().getDataBean() == null) {
            KindsAllData.getInstance().requestHttp(mContext, new RxNetCallback<KindsAllBean>() {
                @Override
                public void onSuccess(KindsAllBean kindsAllBean) {
                    KindsAllData.getInstance().setDataBean(kindsAllBean.getBussData());
                    loadKindData(kindsAllBean.getBussData());
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtil.showShortToast(e.getMessage());
                    finish();
                }
            });
        } else {
            loadKindData(KindsAllData.getInstance().getDataBean());
        }
    }

    private void loadKindData(KindsAllBean.BussDataBean bean) {
        // Works on the result of bean.copy() instead of the cached object. bean and kindBean are
        // the same object from here on, so the removals below also show through bean.
        bean = bean.copy();
        kindBean = bean;
        int musicalkindsSize = bean.getMusicalKinds().size();
        for (int iteam = 0; iteam < musicalkindsSize; iteam++) {
            // Every musical kind name becomes an option in the instrument-type picker, in server
            // order.
            itemsMusicalKindsName.add(bean.getMusicalKinds().get(iteam).getKindsName());
        }
        int infokindsSize = bean.getInfoKinds().size();
        for (int iteam = 0; iteam < infokindsSize; iteam++) {
            // "运输" entries are removed from kindBean, this screen's copy of the cached kinds. The
            // index and size are stepped back so the item that slides into this slot is still
            // checked.
            if (this.kindBean.getInfoKinds().get(iteam).getKindsName().equals("运输")) {
                this.kindBean.getInfoKinds().remove(iteam);
                iteam--;
                infokindsSize--;
            } else {
                // "钢琴搬运" is offered only to users whose type is "MERCHANT". Example: kinds [A, 运输,
                // 钢琴搬运] give a non-merchant [A] and a merchant [A, 钢琴搬运].
                if (AppUserData.getInstance().getUserBean().getUserType()
                        .equals("MERCHANT") || !bean.getInfoKinds().get(iteam).getKindsName().equals("钢琴搬运")) {
                    classificationItems.add(bean.getInfoKinds().get(iteam).getKindsName());
                }
            }
        }
    }

    /**
     * Collects the child names of every info kind whose name equals the chosen category. With no
     * match the picker opens with an empty list.
     */
    private void chooseDetailedClassification() {
        //列出所选首项分类下的二级分类
        String infoKinds = tvClassification.getText().toString();
        if (TextUtils.isEmpty(infoKinds)) {
            ToastUtil.showShortToast(getString(R.string.release_please_choose_the_classification));
            return;
        }
        int size = kindBean.getInfoKinds().size();
        detailedClassificationItems.clear();
        for (int i = 0; i < size; i++) {
            if (kindBean.getInfoKinds().get(i).getKindsName().equals(infoKinds)) {
                int childSize = kindBean.getInfoKinds().get(i).getChildKinds().size();
                for (int j = 0; j < childSize; j++) {
                    detailedClassificationItems.add(kindBean.getInfoKinds().get(i).getChildKinds().get(j).getKindsName());
                }
            }
        }
        showPicker(tvDetailedClassification, detailedClassificationItems);
    }

    /**
     * Fills the form from the stored listing and repeats the category listener's show and hide
     * rules, so the rows match the stored category.
     */
    private void loadAgainData() {
        tvClassification.setText(findInfoBean.getInfoKindsName());
        tvDetailedClassification.setText(findInfoBean.getInfoKindsChildName());
        tvInstrumentType.setText(findInfoBean.getMusicKindsName());
        tvMusicalInstruments.setText(findInfoBean.getMusicKindsChildName());
        etAddDescription.setText(findInfoBean.getMemo());
        // Keeps only the part before the first dot, e.g. "120.00" becomes "120".
        etPrice.setText(findInfoBean.getPrice().split("\\.")[0]);
        etContact.setText(findInfoBean.getContact());
        if (findInfoBean.getImages() != null) {
            uploadFileList.addAll(findInfoBean.getImages());
        }
        // A stored video counts only when it has a non-empty URL, so an empty video record gets no
        // grid cell.
        if (findInfoBean.getVideo() != null && !TextUtils.isEmpty(findInfoBean.getVideo().getFileUrl()) && findInfoBean.getVideo()
                .getFileUrl() != null) {
            videoUploadFile.add(findInfoBean.getVideo());
        }
        if (findInfoBean.getInfoKindsName().equals("钢琴搬运")) {
            isShowVideo = false;
        } else {
            isShowVideo = true;
        }
        if (findInfoBean.getInfoKindsName().equals("钢琴搬运") || findInfoBean.getInfoKindsName().equals("招聘")) {
            rlDetailedClassification.setVisibility(View.GONE);
            viewClass.setVisibility(View.GONE);
            rlInstrumentType.setVisibility(View.GONE);
            rlMusicalInstruments.setVisibility(View.GONE);
        } else {
            rlDetailedClassification.setVisibility(View.VISIBLE);
            viewClass.setVisibility(View.VISIBLE);
            rlInstrumentType.setVisibility(View.VISIBLE);
            rlMusicalInstruments.setVisibility(View.VISIBLE);
        }
        if (findInfoBean.getInfoKindsName().equals("招聘")) {
            rlDetailedClassification.setVisibility(View.VISIBLE);
        }
        // Runs after both server lists are filled, so the grid shows the stored images and video.
        initAddImg();
    }

    /**
     * Works like chooseDetailedClassification, but for the children of the chosen musical kind. It
     * refills the same itemsMusicalKindsChildName list each time.
     */
    private void chooseMusicalInstruments() {
        String musicKinds = tvInstrumentType.getText().toString();
        if (TextUtils.isEmpty(musicKinds)) {
            ToastUtil.showShortToast(getString(R.string.registered_please_select_a_category));
            return;
        }
        int size = kindBean.getMusicalKinds().size();
        itemsMusicalKindsChildName.clear();
        for (int i = 0; i < size; i++) {
            if (kindBean.getMusicalKinds().get(i).getKindsName().equals(musicKinds)) {
                int childSize = kindBean.getMusicalKinds().get(i).getChildKinds().size();
                for (int j = 0; j < childSize; j++) {
                    itemsMusicalKindsChildName.add(kindBean.getMusicalKinds().get(i).getChildKinds().get(j).getKindsName());
                }
            }
        }
        showPicker(tvMusicalInstruments, itemsMusicalKindsChildName);
    }

    /**
     * Builds a new one-column picker on each call. On confirm, the row at options1 is written into
     * textView, and that text change drives any listener on it.
     */
    private void showPicker(TextView textView, List<String> mList) {
        mOptions = new OptionsPickerView
                .Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // mList is the caller's list object itself, read when the user confirms, so it
                // must not change while the picker is open.
                textView.setText(mList.get(options1));
            }
        })
                .setSubmitText(getString(R.string.determine))//确定按钮文字
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubCalSize(18)//确定和取消文字大小
                .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项文字颜色
                .setContentTextSize(18)
                .setSelectOptions(0, 1, 2)//默认选中项
                .isDialog(false)//是否显示为对话框样式
                .setOutSideCancelable(true)
                .build();
        // Only the first column is given data, so of setSelectOptions(0, 1, 2) only the first
        // value applies.
        mOptions.setPicker(mList);
        mOptions.show();
        mOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Drops the reference once the picker closes, so mOptions is non-null only while a
                // picker is shown.
                mOptions = null;
            }
        });
    }

    //图片添加+视频添加
    private void initAddImg() {
        // Rebuilds the whole grid each time. Cells go in this order: server images, local images,
        // one video cell (server or local), the add-picture cell, then the add-video cell when
        // isShowVideo is true.
        llImgLayout.removeAllViews();
        int imgSize = uploadFileList.size();
        int videoSize = videoUploadFile.size();
        // The add-video cell appears only when no local video is picked and the category is none
        // of "钢琴搬运", "维修" or "招聘". A server video does not affect this flag.
        if (videoUrl.size() > 0) {
            isShowVideo = false;
        } else {
            isShowVideo = true;
        }
        if (tvClassification.getText().toString().equals("钢琴搬运")||tvClassification.getText().toString().equals("维修")
                ||tvClassification.getText().toString().equals("招聘")) {
            isShowVideo = false;
        }
        LinearLayout imgLayout = null;
        if (isShowVideo) {
            // Example: 2 server images, 1 local image, no video, video allowed: 2+1+0+0+2 = 5
            // cells. Cells 0–1 are server images, 2 is the local one, 3 adds pictures and 4 adds a
            // video.
            sizeAddImg = selectList.size() + videoUrl.size() + imgSize+ videoSize + 2;
        } else {
            sizeAddImg = selectList.size() + videoUrl.size()+ imgSize+ videoSize + 1;
        }
        for (int i = 0; i < sizeAddImg; i++) {
            // Starts a new horizontal row every four cells, so the 5-cell example puts cell 4
            // alone on a second row.
            if (i % 4 == 0) {
                imgLayout = new LinearLayout(this);
                imgLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = (int) getResources().getDimension(R.dimen.x10);
                imgLayout.setLayoutParams(params);
                llImgLayout.addView(imgLayout);
            }
            final View view = getLayoutInflater().inflate(R.layout.mine_item_identity_img, null);
            final FrameLayout frameLayout = view.findViewById(R.id.framet);//选择的view
            ImageView iv = view.findViewById(R.id.comment_img);
            ImageView del = view.findViewById(R.id.comment_img_delete);
            LinearLayout layout = view.findViewById(R.id.framet2);//添加和提示的view
            ImageView ivAdd = view.findViewById(R.id.ivAdd);
            TextView tvAdd = view.findViewById(R.id.tvAdd);
            ImageView ivPlay = view.findViewById(R.id.ivPlay);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            // Four cells share the screen width minus two x30 and two x10 margins. Example: 1080
            // px wide with x30 = 30 and x10 = 10 gives (1080 − 60 − 20) / 4 = 250 px, and the
            // height is 250 minus x20.
            layoutParams.width = (ScreenUtils.getScreenWidth(this) - (int) getResources()
                    .getDimension(R.dimen.x30) * 2 - (int) getResources().getDimension(
                    R.dimen.x10) * 2) / 4;
            layoutParams.height = (int) (layoutParams.width - getResources().getDimension(R.dimen.x20));
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.x5);
            view.setLayoutParams(layoutParams);

            // The cell and its delete button both carry index i as their id. The click handlers
            // below turn that id back into a list position.
            view.setId(i);
            del.setId(i);
            if (isShowVideo) {
                if (i == sizeAddImg - 1) {
                    ivAdd.setImageResource(R.drawable.release_add_video);
                    tvAdd.setText(getResources().getString(R.string.friend_add_video));
                    frameLayout.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                } else if (i == sizeAddImg - 2) {
                    ivAdd.setImageResource(R.drawable.release_add_picture);
                    tvAdd.setText(getResources().getString(R.string.friend_add_pictures));
                    frameLayout.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                } else {
                    // With server media, the first imgSize cells are server images and the next
                    // selectList.size() are local images, offset by imgSize. A later media cell is
                    // the video: the stored video's image when there is one, else a frame from the
                    // local file.
                    if ((imgSize+videoSize) > 0) {
                        if ((selectList.size()+imgSize) != 0 && i < (selectList.size()+imgSize)) {
                            if ((imgSize) - 1 >= i) {
                                GlideManager.loadUrl(uploadFileList.get(i).getFileUrl(), iv);

                            } else {
                                GlideManager.loadFileUrl(selectList.get(i-imgSize).getPath(), iv);
                            }
                            iv.setVisibility(View.VISIBLE);
                            del.setVisibility(View.VISIBLE);
                            frameLayout.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                        } else if (videoSize>0) {
                            ivPlay.setVisibility(View.VISIBLE);
                            GlideManager.loadUrln(findInfoBean.getVideoImage(),iv);
                            del.setVisibility(View.VISIBLE);
                            frameLayout.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                        } else if (videoUrl.size()>0) {
                            // setDataSource takes the local path, and getFrameAtTime() with no
                            // time argument returns a frame chosen by the retriever, used here as
                            // the thumbnail.
                            media.setDataSource(videoUrl.get(0).getPath());
                            frameAtTime = media.getFrameAtTime();
                            ivPlay.setVisibility(View.VISIBLE);
                            iv.setImageBitmap(frameAtTime);
                            del.setVisibility(View.VISIBLE);
                            frameLayout.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                        }
                    } else {
                        // With no server media, cells below selectList.size() are local images.
                        // Any other media cell can only be the local video, because the cell count
                        // minus the add cells equals selectList plus videoUrl.
                        if (selectList.size()!=0&&i < selectList.size()) {
                            GlideManager.loadFileUrl(selectList.get(i).getPath(), iv);
                            iv.setVisibility(View.VISIBLE);
                            del.setVisibility(View.VISIBLE);
                            frameLayout.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                        } else {
                            media.setDataSource(videoUrl.get(0).getPath());
                            frameAtTime = media.getFrameAtTime();
                            ivPlay.setVisibility(View.VISIBLE);
                            iv.setImageBitmap(frameAtTime);
                            del.setVisibility(View.VISIBLE);
                            frameLayout.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Without the add-video cell, only the last cell is an add cell, and it adds
                // pictures.
                if (i == sizeAddImg - 1) {
                    ivAdd.setImageResource(R.drawable.release_add_picture);
                    tvAdd.setText(getResources().getString(R.string.friend_add_pictures));
                    frameLayout.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                } else {
                    if ((imgSize+videoSize) > 0) {
                        if ((selectList.size()+imgSize) != 0 && i < (selectList.size()+imgSize)) {
                            if ((imgSize) - 1 >= i) {
                                GlideManager.loadUrl(uploadFileList.get(i).getFileUrl(), iv);

                            } else {
                                GlideManager.loadFileUrl(selectList.get(i-imgSize).getPath(), iv);
                            }
                            iv.setVisibility(View.VISIBLE);
                            del.setVisibility(View.VISIBLE);
                            frameLayout.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                        } else {
                            if (videoSize>0) {
                                ivPlay.setVisibility(View.VISIBLE);
                                GlideManager.loadUrln(findInfoBean.getVideoImage(),iv);
                                del.setVisibility(View.VISIBLE);
                                frameLayout.setVisibility(View.VISIBLE);
                                layout.setVisibility(View.GONE);
                            } else if (videoUrl.size()>0) {
                                media.setDataSource(videoUrl.get(0).getPath());
                                frameAtTime = media.getFrameAtTime();
                                ivPlay.setVisibility(View.VISIBLE);
                                iv.setImageBitmap(frameAtTime);
                                del.setVisibility(View.VISIBLE);
                                frameLayout.setVisibility(View.VISIBLE);
                                layout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (selectList.size()!=0&&i < selectList.size()) {
                            GlideManager.loadFileUrl(selectList.get(i).getPath(), iv);
                            iv.setVisibility(View.VISIBLE);
                            del.setVisibility(View.VISIBLE);
                            frameLayout.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                        } else {
                            media.setDataSource(videoUrl.get(0).getPath());
                            frameAtTime = media.getFrameAtTime();
                            ivPlay.setVisibility(View.VISIBLE);
                            iv.setImageBitmap(frameAtTime);
                            del.setVisibility(View.VISIBLE);
                            frameLayout.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.GONE);
                        }
                    }
                }
            }
            imgLayout.addView(view);

            // imgSize and videoSize are taken from when the grid was built, while isShowVideo and
            // sizeAddImg are read when the click happens. Every change to the lists is followed by
            // a redraw, which keeps the two in step.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowVideo) {
                        if (v.getId() == sizeAddImg - 1) {
                            //开启视频选择
                            if (videoUrl.size()+videoSize == 0) {
                                startVideo();
                            } else {
                                ToastUtil.showShortToast(getString(R.string.friend_video1));
                            }
                        } else {
                            if (v.getId() == sizeAddImg - 2) {
                                //开启图片选择
                                if ((selectList.size()+imgSize) < 8) {
                                    startCamera();
                                } else {
                                    ToastUtil.showShortToast(
                                            getString(R.string.friend_pictures8));
                                }
                            } else {
                                if ((selectList.size()+imgSize) != 0&&v.getId() < (selectList.size()+imgSize)) {
                                    //全屏预览图片
                                    imgList.clear();
                                    for (int i = 0; i < imgSize; i++) {
                                        imgList.add(uploadFileList.get(i).getFileUrl());
                                    }
                                    for (int i = 0; i < selectList.size(); i++) {
                                        imgList.add(selectList.get(i).getPath());
                                    }
                                    ImagePagerActivity.startActivity(view.getContext(), imgList,
                                            view.getId(), false, true);
                                } else {
                                    // A tapped video cell plays the stored video's URL fullscreen
                                    // when there is one, otherwise the local file.
                                    if (videoSize != 0) {
                                        JCVideoPlayerStandard.startFullscreen(
                                                ReleaseActivity.this,
                                                JCVideoPlayerStandard.class,
                                                findInfoBean.getVideo().getFileUrl(),
                                                "");
                                    } else{
                                        JCVideoPlayerStandard.startFullscreen(
                                                ReleaseActivity.this,
                                                JCVideoPlayerStandard.class,
                                                videoUrl.get(0).getPath(),
                                                "");
                                    }
                                }
                            }
                        }
                    } else {
                        if (v.getId() == sizeAddImg - 1) {
                            //开启图片选择
                            if ((selectList.size()+imgSize) < 8) {
                                startCamera();
                            } else {
                                ToastUtil.showShortToast(
                                        getString(R.string.friend_pictures8));
                            }
                        } else {
                            // In this layout only image cells respond; a tap on a video cell does
                            // nothing.
                            if ((selectList.size()+imgSize) != 0&&v.getId() < (selectList.size()+imgSize)) {
                                //全屏预览图片
                                imgList.clear();
                                for (int i = 0; i < imgSize; i++) {
                                    imgList.add(uploadFileList.get(i).getFileUrl());
                                }
                                for (int i = 0; i < selectList.size(); i++) {
                                    imgList.add(selectList.get(i).getPath());
                                }
                                ImagePagerActivity.startActivity(view.getContext(), imgList, view.getId(),
                                        false, true);
                            }
                        }
                    }
                }
            });
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ids below selectList+imgSize are images. A server image is removed from
                    // uploadFileList and from the stored listing, so the save tap's reset from
                    // findInfoBean keeps it removed. A local image is removed at id − imgSize.
                    if (selectList.size()+imgSize != 0 && v.getId() < selectList.size()+imgSize) {
                        if (imgSize>v.getId()) {
                            uploadFileList.remove(v.getId());
                            findInfoBean.getImages().remove(v.getId());
                            initAddImg();
                        } else {
                            selectList.remove(v.getId()-imgSize);
                            initAddImg();
                        }
                    } else {
                        // For the video cell, a stored video is cleared from the list and from the
                        // listing, including its image; otherwise the local pick is dropped.
                        // Either way the grid is redrawn.
                        if (videoSize>0) {
                            videoUploadFile.remove(0);
                            findInfoBean.setVideo(null);
                            findInfoBean.setVideoImage("");
                        } else {
                            videoUrl.remove(0);
                        }
                        initAddImg();
                    }
                }
            });
        }
    }

    /**
     * Passes selectList as already chosen, and onActivityResult replaces selectList with the full
     * result, so earlier picks carry over. compress(true) provides the compressed paths that
     * uploadImg sends.
     */
    private void startCamera() {
        // 进入相册
        PictureSelector.create(ReleaseActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(8-uploadFileList.size())// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(122, 122)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uses request code 2, the one onActivityResult handles for video. It is only called when both
     * video lists are empty, so at most one video can be chosen, lasting 2 to 15 seconds.
     */
    private void startVideo() {
        PictureSelector.create(ReleaseActivity.this)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1- videoUploadFile.size())// 最大视频选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewVideo(true)// 是否可预览视频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .glideOverride(122, 122)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .selectionMedia(videoUrl)// 是否传入已选视频
                .videoMaxSecond(15)// 显示多少秒以内的视频
                .videoMinSecond(2)// 显示多少秒以上的视频
                .recordVideoSecond(15)//视频录制秒数
                .forResult(2);
    }

    /**
     * Local images picked in the gallery, replaced as a whole on each result; uploadImg sends
     * their compressed files in order.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    initAddImg();
                    Log.d("DevDebug", "onActivityResult : " + selectList.get(0).getCutPath());
                    break;
                case 2:
                    // 视频选择结果回调
                    videoUrl = PictureSelector.obtainMultipleResult(data);
                    // Clearing videoPath makes uploadVideo send the picked file until compression
                    // of this new pick finishes.
                    videoPath = null;
                    // The conversion's onNext is delivered on the main thread after this method
                    // returns, so the compress task below starts with the path as it is now.
                    ffmpegToMp4();
                    initAddImg();
                    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_MOVIES) + "/" + "Silicompressor" + "/" + "videos");
                    // Output goes to the public Movies folder under Silicompressor/videos. If that
                    // directory can be neither made nor found, no compression runs and the
                    // original file is uploaded.
                    if (mediaStorageDir.mkdirs() || mediaStorageDir.isDirectory()) {
                        new VideoCompressAsyncTask(this).execute(videoUrl.get(0).getPath(), mediaStorageDir.getPath());
                    }
                    break;
                default:
            }
        } else {
            // The location reply is read in the branch for results other than RESULT_OK. It is
            // used whenever data is present, and a null intent leaves the location unchanged.
            if (requestCode == 1234) {
                //定位回来的数据
                if (data == null) {
                    return;
                }
                cityName = data.getStringExtra("cityName");
                cityCode = data.getStringExtra("cityCode");
                adName = data.getStringExtra("adName");
                adCode = data.getStringExtra("adCode");
                Log.e("DevDebug", "cityCode: " + cityCode + "  adCode: " + adCode);
                tvLocation.setText(cityName + " " + adName);
            }
        }
    }

    /**
     * Sets isFFmpeging until onComplete or onError, and then redraws the grid. Because of
     * observeOn, onNext, including the ffmpegcore calls, runs on the Android main thread.
     */
    private void ffmpegToMp4() {
        isFFmpeging = true;
        Observable.just("")
                .subscribeOn(Schedulers.io())//在 IO 线程订阅
                .observeOn(AndroidSchedulers.mainThread())//回到主线程处理
                .unsubscribeOn(Schedulers.io())//在 IO 线程取消订阅
                .subscribe(new Observer<String>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String values) {
                        for (LocalMedia videoData : videoUrl) {
                            // Only .3gp files are converted; other paths are left as they are.
                            if (videoData.getPath().endsWith(".3gp") ) {
                                Log.d("Release", "转码S：" + videoData.getPath());
                                StringBuilder sb = new StringBuilder();
                                sb.append("ffmpeg ");
                                sb.append("-i ");
                                sb.append(videoData.getPath() + " ");
                                String pre = videoData.getPath().substring(0,videoData.getPath().lastIndexOf(".") + 1);
                                sb.append(pre + "mp4");
                                Log.d("Release", "转码I：" + sb.toString());
                                // Example: "/v/a.3gp" gives the arguments ["ffmpeg", "-i",
                                // "/v/a.3gp", "/v/a.mp4"], passed with their count.
                                String[] str = sb.toString().split(" ");//命令参数以空格分隔
                                try {
                                    // The stored path switches to the .mp4 only when ffmpegcore
                                    // returns 0. On any other result or an exception, the .3gp
                                    // path stays.
                                    if (0 == MainActivity.ffmpegcore(str.length, str)) {
                                        String pre2 = videoData.getPath().substring(0,videoData.getPath().lastIndexOf(".") + 1);
                                        videoData.setPath(pre2 + "mp4");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Log.d("Release", "转码E：" + videoData.getPath());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (disposable != null)
                            disposable.dispose();
                        initAddImg();
                        isFFmpeging = false;
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null)
                            disposable.dispose();
                        initAddImg();
                        isFFmpeging = false;
                        Log.d("ReleaseFriend", "转码结束");
                    }

                });
    }

    /**
     * Uploads one image and, on success, stores its record and moves to the next compressed file.
     * After the last one it starts the video upload or doUpload. Example: with 3 images it sends
     * indexes 0, 1 and 2, then uploadPosition 3 ends the loop.
     */
    private void uploadImg(String path) {
        File file = new File(path);
        SysDao.uploadFile(mContext, file, true, new RxNetCallback<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean uploadFileBean) {
                uploadPosition++;
                uploadFileList.add(uploadFileBean.getBussData());
                if (uploadPosition <= selectList.size() - 1) {
                    uploadImg(selectList.get(uploadPosition).getCompressPath());
                } else {
                    if (videoUrl.size() > 0) {
                        uploadVideo();
                    } else {
                        doUpload();
                    }
                    // Clears the picture library's cache only after the next stage has started.
                    PictureFileUtils.deleteCacheDirFile(mContext);
                }
            }
            @Override
            public void onError(ApiException e) {
                // A failed image ends the chain with a toast. Records already added stay until the
                // next save tap resets the lists.
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }
    private void uploadVideo() {
        // videoPath is set only when VideoCompressAsyncTask finishes for the picked video. Until
        // then, or when compression failed or could not start, the picked file itself is sent.
        File file = new File(videoPath != null ? videoPath : videoUrl.get(0).getPath());
        SysDao.uploadFile(mContext, file, false, new RxNetCallback<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean uploadFileBean) {
                // Clearing first replaces the stored video that the save tap reloaded, so exactly
                // one video record, the new one, is sent.
                videoUploadFile.clear();
                videoUploadFile.add(uploadFileBean.getBussData());
                doUpload();
            }
            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, for example to leave fullscreen, the activity
        // stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the last thumbnail frame so its pixel memory is freed with the screen.
        if (frameAtTime != null) {
            frameAtTime.recycle();
        }
        uploadFileList.clear();
        videoUploadFile.clear();
        classificationItems.clear();
        detailedClassificationItems.clear();
        imgList.clear();
        videoUrl.clear();
        itemsMusicalKindsName.clear();
        itemsMusicalKindsChildName.clear();
        selectList.clear();
        // Releases the retriever; a failure during release is only logged.
        if (media != null) {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            media = null;
        }
        if (findInfoBean != null) {
            findInfoBean = null;
        }
        if (mOptions != null) {
            mOptions = null;
        }
        if (kindBean != null) {
            kindBean = null;
        }
    }
    /**
     * Set by ffmpegToMp4 for the duration of a conversion and checked by saveInformation.
     */
    private boolean isFFmpeging = false;
    private ProgressDialog                  progressDialog;
    /**
     * Set by VideoCompressAsyncTask when compression succeeds and cleared on each new video pick;
     * uploadVideo reads it.
     */
    String videoPath;

    /**
     * As an inner class it reaches the activity's progressDialog and videoPath directly. paths[0]
     * is the source video and paths[1] the output directory.
     */
    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {
        Context mContext;

        public VideoCompressAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = null;
            try {
                // SiliCompressor returns the output file's path. A URISyntaxException leaves it
                // null, which onPostExecute treats as failure.
                filePath = SiliCompressor.with(mContext).compressVideo(paths[0], paths[1]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            // On failure only the dialog is closed; videoPath stays null, so the original pick is
            // uploaded.
            if (compressedFilePath == null) {
                progressDialog.dismiss();
                return;
            }
            File videoFile = new File(compressedFilePath);
            // Example: a 2048 KB file is 2048 / 1024 = 2.0, so value reads "2.0 MB"; below 1024 KB
            // it stays in KB.
            float length = videoFile.length() / 1024f; // Size in KB
            String value;
            if (length >= 1024)
                value = length / 1024f + " MB";
            else
                value = length + " KB";

            progressDialog.dismiss();
            // From here on uploadVideo sends the compressed file instead of the picked one.
            videoPath = compressedFilePath;
            Log.i("Silicompressor", "Path: " + compressedFilePath);
        }
    }
    @Override
    public int setLayoutResID() {
        return R.layout.activity_release;
    }

}
