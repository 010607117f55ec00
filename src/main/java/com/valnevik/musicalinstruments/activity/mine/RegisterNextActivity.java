/*
 * The screen is the second registration step. It takes a partly filled RegisterBody from the
 * launching intent and collects an avatar, nickname, identity, province and area, an instrument
 * category and up to two instruments. At startup it loads instrument kinds and the area tree, each
 * from a shared singleton cache or from the network, into the lists the pickers show. Tapping the
 * avatar asks for camera and storage permissions, opens the picture selector, uploads the
 * compressed crop and keeps the returned file id. register() checks each field against its
 * placeholder text, maps the shown names back to ids through the loaded trees, fills the body and
 * posts it; on success it stores the user, broadcasts a login event and finishes with a result.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.chat.ChatActivity;
import com.valnevik.musicalinstruments.events.IsLoginEvent;
import com.valnevik.musicalinstruments.net.information.KindsAllData;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;
import com.valnevik.musicalinstruments.net.sys.AreaDictData;
import com.valnevik.musicalinstruments.net.sys.SysDao;
import com.valnevik.musicalinstruments.net.sys.response.LocationBean;
import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.net.user.UserDao;
import com.valnevik.musicalinstruments.net.user.requset.RegisterBody;
import com.valnevik.musicalinstruments.net.user.response.UserBean;
import com.valnevik.musicalinstruments.tools.ChooseInstrumentDialog;
import com.baoyz.actionsheet.ActionSheet;
import com.bg.baseutillib.base.permissions.inter.PermissionsResultListener;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.GlideManager;
import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.TitleBarView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the ActionSheet listener for choosing the avatar source and as the callback target of
 * ChooseInstrumentDialog, whose chosen instruments arrive in onInstrumentKinds.
 */
public class RegisterNextActivity extends MiBaseActivity implements ActionSheet.ActionSheetListener, ChooseInstrumentDialog.InstrumentKindsListener {

    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.etNickname)
    EditText etNickname;
    @BindView(R.id.tvIdentity)
    TextView tvIdentity;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvInstrument)
    TextView tvInstrument;
    @BindView(R.id.etIntroduction)
    EditText etIntroduction;
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    /**
     * Filled in initData with four localized labels; register() compares the selected text with
     * the same strings to decide the user type.
     */
    private ArrayList<String> itemsIdentity = new ArrayList<>();//注册身份
    private ArrayList<String> itemsMusicalKindsName = new ArrayList<>();//器乐种类名称
    /**
     * Comma-joined ids of the chosen instruments, set in onInstrumentKinds and reset to empty
     * whenever a different category is picked.
     */
    private String musicalIds = "";//擅长器乐ID
    /**
     * Province names in the same order as loadBean, so index i here and index i there describe the
     * same province; the area click handler relies on this.
     */
    private ArrayList<String> options1Items = new ArrayList<>();//地址1
    /**
     * Rebuilt on every area click from the children of the province that is currently shown.
     */
    private ArrayList<String> options2Items = new ArrayList<>();//地址2
    /**
     * Passed to the selector as preselected media, replaced by the selector result and emptied
     * after a successful upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * The picker currently open; each show replaces it and dismissal sets it back to null.
     */
    private OptionsPickerView mOptions;
    /**
     * Must be non-null by the time register() runs, since its setters are called without a check.
     */
    private RegisterBody registerBody;
    /**
     * Null until the kinds data has loaded; the category picker list and the instrument click both
     * read from it.
     */
    private KindsAllBean.BussDataBean kindBean;
    /**
     * Null until the area tree has loaded; the area click and register() dereference it directly.
     */
    private List<LocationBean.BussDataBean> loadBean;
    private ChooseInstrumentDialog dialog;

    @Override
    public int setLayoutResID() {
        return R.layout.login_activity_register_next;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // From Lollipop on, content is drawn under a transparent status bar, so the title bar gets
        // top padding of the y38 dimension to sit below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            titleBarView.setPadding(0, (int) getResources().getDimension(R.dimen.y38), 0, 0);
        }
        // Carries the values entered on the first registration step under the extra key
        // "registerBody".
        registerBody = (RegisterBody) getIntent().getSerializableExtra("registerBody");

        // Either load may fill its list at once from the cache or later from a network reply;
        // until then the matching picker has no entries.
        getfindKindsAll();
        loadArea();
        // These labels are shown in this order in the identity picker and must match the strings
        // register() compares against.
        itemsIdentity.add(getString(R.string.registered_person));
        itemsIdentity.add(getString(R.string.registered_business));
        itemsIdentity.add(getString(R.string.registered_teacher));
        itemsIdentity.add(getString(R.string.registered_craftsman));

    }

    @Override
    public void initListener() {
        // While a finger is down or moving on the introduction field, the scroll view is told not
        // to intercept, so the multi-line text scrolls itself; lifting the finger allows
        // interception again.
        etIntroduction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_DOWN:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        scrollView.setFocusable(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        scrollView.setFocusable(false);
                        break;
                }
                // Returning false leaves the event to the EditText, so cursor placement and typing
                // still work.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the lists and drops references held by this screen once it is destroyed.
        itemsIdentity.clear();
        itemsMusicalKindsName.clear();
        if (mOptions != null) mOptions = null;
        if (registerBody != null) registerBody = null;
        if (kindBean != null) kindBean = null;
        if (loadBean != null) loadBean = null;
        if (dialog != null) dialog = null;
    }

    @OnClick({R.id.btnRegister, R.id.rlChooseIdentity, R.id.rlChooseProvince, R.id.rlChooseArea, R.id.rlChooseCategory, R.id.rlChooseInstrument, R.id.ivHead})
    public void onViewClicked(View view) {
        // One handler serves every tappable row; each case opens a picker, the instrument dialog,
        // the avatar flow or the submission.
        switch (view.getId()) {
            case R.id.ivHead:
                checkPermissions();
                break;
            case R.id.btnRegister:
                register();
                break;
            case R.id.rlChooseIdentity:
                showPicker(tvIdentity, itemsIdentity);
                break;
            case R.id.rlChooseProvince:
                showAreaChoose(tvProvince, options1Items);
                break;
            case R.id.rlChooseArea:
                // An area can only be chosen after a province; the province row still showing its
                // placeholder text means none was picked.
                String province = tvProvince.getText().toString();
                if (province.equals(getString(R.string.registered_please_select_the_region))) {
                    ToastUtil.showShortToast(getString(R.string.registered_please_choose_the_province));
                    return;
                }
                // The province is found by index in options1Items and its children are read from
                // the same index in loadBean. A province with three children offers three names;
                // one with none offers its own name as the only area, and register() then uses the
                // province id as the city id.
                options2Items.clear();
                int locationSize = loadBean.size();
                for (int i = 0; i < locationSize; i++) {
                    if (province.equals(options1Items.get(i))) {
                        int size2 = loadBean.get(i).getChilds().size();
                        if (size2 > 0) {
                            for (int j = 0; j < size2; j++) {
                                options2Items.add(loadBean.get(i).getChilds().get(j).getValue());
                            }
                        } else {
                            options2Items.add(options1Items.get(i));
                        }
                        break;
                    }
                }
                showAreaChoose(tvArea, options2Items);
                break;
            case R.id.rlChooseCategory:
                showPicker(tvCategory, itemsMusicalKindsName);
                break;
            case R.id.rlChooseInstrument:
                // The category must be chosen first; the dialog is built from that category's
                // child kinds, and its selection returns through onInstrumentKinds.
                String category = tvCategory.getText().toString();
                if (category.equals(getString(R.string.registered_please_select_a_category))) {
                    ToastUtil.showShortToast(getString(R.string.registered_please_select_a_category));
                    return;
                }
                int kindsSize = kindBean.getMusicalKinds().size();
                for (int i = 0; i < kindsSize; i++) {
                    if (kindBean.getMusicalKinds().get(i).getKindsName().equals(category)) {
                        dialog = new ChooseInstrumentDialog(this, kindBean.getMusicalKinds().get(i).getChildKinds());
                        dialog.setInstrumentKindsListener(this);
                        break;
                    }
                }

                break;
        }
    }

    /**
     * File id from a successful avatar upload; while it is null or empty register() stops and asks
     * for an avatar.
     */
    private String attachmentId;

    /**
     * Fields are checked in order avatar, nickname, identity, province, area, category,
     * instrument; the first failure shows a toast and returns. The introduction is optional and
     * may be sent empty.
     */
    private void register() {
        String nickname = etNickname.getText().toString().trim();
        String identity = tvIdentity.getText().toString();
        String province = tvProvince.getText().toString();
        String area = tvArea.getText().toString();
        String category = tvCategory.getText().toString();
        String instrument = tvInstrument.getText().toString();
        String introduction = etIntroduction.getText().toString();

        if (TextUtils.isEmpty(attachmentId)) {
            ToastUtil.showShortToast(getString(R.string.registered_please_upload_avatar));
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showShortToast(getString(R.string.registered_please_enter_a_nickname));
            return;
        }
        if (identity.equals(getString(R.string.registered_please_select_your_identity))) {
            ToastUtil.showShortToast(getString(R.string.registered_please_select_your_identity));
            return;
        }
        if (province.equals(getString(R.string.registered_please_select_the_region))) {
            ToastUtil.showShortToast(getString(R.string.registered_please_choose_the_province));
            return;
        }
        if (area.equals(getString(R.string.registered_please_choose))) {
            ToastUtil.showShortToast(getString(R.string.registered_please_choose_the_city));
            return;
        }
        if (category.equals(getString(R.string.registered_please_select_a_category))) {
            ToastUtil.showShortToast(getString(R.string.registered_please_select_a_category));
            return;
        }
        if (instrument.equals(getString(R.string.registered_please_select_the_instrument))) {
            ToastUtil.showShortToast(getString(R.string.registered_please_select_the_instrument));
            return;
        }
        // Each identity label maps to the server user type string; the four labels here match the
        // four added in initData.
        registerBody.setAttachmentId(attachmentId);
        //"PERSONAL";个人;MERCHANT;商家;CRAFTSMAN;匠人;TEACHER;乐师;
        if (identity.equals(getString(R.string.registered_person))) {
            registerBody.setUserType("PERSONAL");
        } else if (identity.equals(getString(R.string.registered_business))) {
            registerBody.setUserType("MERCHANT");
        } else if (identity.equals(getString(R.string.registered_teacher))) {
            registerBody.setUserType("TEACHER");
        } else if (identity.equals(getString(R.string.registered_craftsman))) {
            registerBody.setUserType("CRAFTSMAN");
        }

        // Finds the province by its shown name and records its key; the city key comes from the
        // child with the shown area name, or equals the province key when there are no children.
        // cityid is a field, so if no child name matches it keeps its value from an earlier call.
        int locationSize = loadBean.size();
        for (int i = 0; i < locationSize; i++) {
            if (province.equals(loadBean.get(i).getValue())) {
                provinceId = loadBean.get(i).getKey();
                int size2 = loadBean.get(i).getChilds().size();
                if (size2 > 0) {
                    for (int j = 0; j < size2; j++) {
                        if (area.equals(loadBean.get(i).getChilds().get(j).getValue())) {
                            cityid = loadBean.get(i).getChilds().get(j).getKey();
                            break;
                        }
                    }
                } else {
                    cityid = provinceId;
                }
                break;
            }
        }
        // The category id is found by matching the shown name against the kind names loaded into
        // kindBean.
        int kindsSize = kindBean.getMusicalKinds().size();
        for (int i = 0; i < kindsSize; i++) {
            if (category.equals(kindBean.getMusicalKinds().get(i).getKindsName())) {
                kindId = kindBean.getMusicalKinds().get(i).getId();
                break;
            }
        }

        // Identity and avatar were set above; these setters add the values gathered on this screen
        // before the body is sent.
        registerBody.setNickName(nickname);
        registerBody.setProvince(provinceId);
        registerBody.setCity(cityid);
        registerBody.setKandId(kindId);
        registerBody.setMusicalIds(musicalIds);
        registerBody.setIntroduce(introduction);


        // On success the user is stored (the password from the first step is not kept), a login
        // event is broadcast and the screen closes with result 234. On error only the server
        // message is shown and the form stays filled for a retry.
        UserDao.register(mContext, registerBody, new RxNetCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                // The password carried in registerBody from the first step is stored along with
                // the returned user data, before the chat login starts.
                AppUserData.getInstance().setUserData(userBean);
                AppUserData.getInstance().setPassWord(registerBody.getPassword());
                ChatActivity.imLogin();
                EventBus.getDefault().post(new IsLoginEvent(true));
                ToastUtil.showShortToast(getString(R.string.registered_was_successful));
                // Result code 234 with an empty intent tells the launching screen that
                // registration finished.
                setResult(234, new Intent());
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });

    }

    /**
     * Category id filled in register() from the shown category name.
     */
    private String kindId;

    /**
     * A successful fetch is cached in KindsAllData so later screens skip the request. Errors show
     * their message, leaving the category list empty.
     */
    private void getfindKindsAll() {
        if (KindsAllData.getInstance().getDataBean() == null) {
            KindsAllData.getInstance().requestHttp(mContext, new RxNetCallback<KindsAllBean>() {
                @Override
                public void onSuccess(KindsAllBean bean) {
                    // The data is cached before the list is built, so screens opened later skip
                    // the request.
                    KindsAllData.getInstance().setDataBean(bean.getBussData());
                    loadKindData(bean.getBussData());
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtil.showShortToast(e.getMessage());
                }
            });
        } else {
            loadKindData(KindsAllData.getInstance().getDataBean());
        }
    }

    /**
     * Kind names are appended in the order of getMusicalKinds, so a picker index and a kinds index
     * refer to the same category.
     */
    private void loadKindData(KindsAllBean.BussDataBean bean) {
        kindBean = bean;
        int size = bean.getMusicalKinds().size();
        for (int i = 0; i < size; i++) {
            itemsMusicalKindsName.add(bean.getMusicalKinds().get(i).getKindsName());
        }
    }

    /**
     * The area tree is taken from AreaDictData when already present, otherwise fetched and stored
     * there. Errors show their message, leaving the province list empty.
     */
    private void loadArea() {
        if (AreaDictData.getInstance().getProvinces() == null) {
            AreaDictData.getInstance().requestProvinces(mContext, new RxNetCallback<LocationBean>() {
                @Override
                public void onSuccess(LocationBean bean) {
                    AreaDictData.getInstance().setProvinces(bean.getBussData());
                    toListData(bean.getBussData());
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtil.showShortToast(e.getMessage());
                }
            });
        } else {
            toListData(AreaDictData.getInstance().getProvinces());
        }
    }

    /**
     * Both ids are filled in register() from the loaded area tree and sent as the province and
     * city.
     */
    private String provinceId;//省
    private String cityid;//市

    /**
     * Province names are appended in the order of the tree, keeping options1Items aligned with
     * loadBean.
     */
    private void toListData(List<LocationBean.BussDataBean> bean) {
        loadBean = bean;
        int size = bean.size();
        for (int i = 0; i < size; i++) {
            options1Items.add(bean.get(i).getValue());
        }
    }

    /**
     * Single-column picker that writes the selected string into the given row; the text then
     * serves both as the shown value and as the key register() looks up.
     */
    private void showPicker(final TextView textView, final List<String> mList) {
        mOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = mList.get(options1);
                // Another category's instruments are chosen again.
                if (textView == tvCategory && !tx.equals(textView.getText().toString())) {
                    musicalIds = "";
                    tvInstrument.setText(getString(R.string.registered_please_select_the_instrument));
                }
                textView.setText(tx);
            }
        }).setSubmitText(getString(R.string.determine))
                .setCancelText(getString(R.string.cancel))
                .setSubCalSize(18)
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setTextColorCenter(Color.parseColor("#333333")) //设置选中项的颜色
                .setContentTextSize(18)
                .setSelectOptions(0, 1, 2)
                .isDialog(false)
                .setOutSideCancelable(true)
                .build();
        // The picker is shown first and given a dismiss listener afterwards; dismissal clears
        // mOptions so the next tap builds a fresh picker.
        mOptions.setPicker(mList);
        mOptions.show();
        mOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                mOptions = null;
            }
        });

    }

    /*选择地址*/
    private void showAreaChoose(final TextView textView, final ArrayList<String> mList) {
        // Single-column area picker with linkage off because only one list is given; it starts at
        // index 1, and tapping outside does not close it.
        mOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Another province's area is chosen again.
                if (textView == tvProvince && !mList.get(options1).equals(textView.getText().toString())) {
                    tvArea.setText(getString(R.string.registered_please_choose));
                }
                textView.setText(mList.get(options1));
            }
        })
                .setSubmitText(getString(R.string.determine))/*确定按钮文字*/
                .setCancelText(getString(R.string.cancel))/*取消按钮文字*/
                .setSubCalSize(18)
                .setTitleSize(18)
                .setTitleColor(Color.parseColor("#333333"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setContentTextSize(18)
                .setLinkage(false)
                .setCyclic(false, false, false)
                .setSelectOptions(1)
                .setOutSideCancelable(false)
                .build();
        // As in showPicker, dismissal clears mOptions.
        mOptions.setPicker(mList);
        mOptions.show();
        mOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                mOptions = null;
            }
        });
    }

    /**
     * Nothing is needed when the action sheet closes; choices arrive through onOtherButtonClick.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Button 0 opens the selector with the camera button shown; any other index opens it without.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        if (index == 0) {
            startCamera(true);
        } else {
            startCamera(false);
        }
    }

    //权限
    private void checkPermissions() {
        // Asks with an empty rationale under request code 123; once all three permissions are
        // granted the selector opens with the camera button, and denial does nothing.
        performRequestPermissions(
                "",
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 123, new PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        startCamera(true);
                    }

                    @Override
                    public void onPermissionDenied() {
                    }
                });
    }

    /**
     * Opens the selector for exactly one image, cropped to a circular 1:1 area and compressed at
     * quality 90; the result returns to onActivityResult under CHOOSE_REQUEST, and isCamera
     * decides whether the camera button is shown.
     */
    private void startCamera(boolean isCamera) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(isCamera)// 是否显示拍照按钮 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(122, 122)// int glide 加载宽高
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 4:3 3:2 1:1(可自定义)
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪是否可拖动 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false) // 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result is handled; a cancelled pick leaves the avatar
        // and attachmentId as they were. get(0) relies on the selector returning at least one
        // item, given the minimum of one.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path
                // 3.media.getCompressPath();为压缩后path
                GlideManager.loadAvatarFileUrl(selectList.get(0).getCompressPath(), ivHead);
                // The preview and the upload both use the cropped, compressed file.
                uploadUserPic(selectList.get(0).getCompressPath());
                // Logs the cropped path, which is a different file from the compressed one used
                // above.
                Log.d("RegisterDebug", "onActivityResult : " + selectList.get(0).getCutPath());

            }
        }
    }

    /**
     * An empty path is ignored. Upload errors show their message and leave attachmentId unchanged,
     * so a later register() still asks for an avatar.
     */
    private void uploadUserPic(String path) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        SysDao.uploadFileRegister(mContext, file, true, new RxNetCallback<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean bean) {
                // The file id is kept for register(), the selector's cache files are deleted and
                // the selection is emptied, so the next pick starts with nothing preselected.
                attachmentId = bean.getBussData().getFileId();
                PictureFileUtils.deleteCacheDirFile(mContext);
                selectList.clear();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });
    }

    private void takePhoto() {
    }

    /**
     * At most the first two chosen instruments are used and an empty choice changes nothing. With
     * A, B and C chosen, musicalIds becomes "idA,idB" and the row shows "A、B"; with only A chosen,
     * it becomes "idA" and the row shows "A".
     */
    @Override
    public void onInstrumentKinds(List<KindsAllBean.BussDataBean.MusicalKindsBean.ChildKindsBean> dataBeans) {
        int size = dataBeans.size();
        if (size <= 0) {
            return;
        }
        if (size > 1) {
            musicalIds = dataBeans.get(0).getId() + "," + dataBeans.get(1).getId();
            tvInstrument.setText(dataBeans.get(0).getKindsName() + "、" + dataBeans.get(1).getKindsName());
        } else {
            musicalIds = dataBeans.get(0).getId();
            tvInstrument.setText(dataBeans.get(0).getKindsName());
        }
    }


}
