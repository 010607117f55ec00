/*
 * Lets the user edit their own profile. On start it builds two-level area lists from the area
 * dictionary and loads the user's current details into the form. Tapping the head row asks for
 * camera and storage permissions, then opens a single-image picker with a square, circular crop;
 * its result replaces the avatar preview and is kept in selectList. The title bar's right text
 * saves the form. With a picked image it first uploads the compressed file and saves from the
 * upload callback; otherwise it saves directly. A successful save updates the AppUserData
 * singleton, posts an IsLoginEvent and closes the screen.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.valnevik.musicalinstruments.events.IsLoginEvent;
import com.valnevik.musicalinstruments.net.sys.AreaDictData;
import com.valnevik.musicalinstruments.net.sys.SysDao;
import com.valnevik.musicalinstruments.net.sys.response.LoadDictionaryBean;
import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;
import com.valnevik.musicalinstruments.net.user.AppUserData;
import com.valnevik.musicalinstruments.net.user.UserDao;
import com.valnevik.musicalinstruments.net.user.requset.SaveAppUserBody;
import com.valnevik.musicalinstruments.net.user.response.UserDetailBean;
import com.baoyz.actionsheet.ActionSheet;
import com.bg.baseutillib.base.permissions.inter.PermissionsResultListener;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.GlideManager;
import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.TitleBarView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.githang.statusbar.StatusBarCompat;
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
 * ActionSheet's listener maps the first button to the picker with a camera entry and any other
 * button to the picker without one.
 */
public class PersonalActivity extends MiBaseActivity implements
    ActionSheet.ActionSheetListener {


  @BindView(R.id.ivHead)
  CircleImageView ivHead;
  @BindView(R.id.title_bar)
  TitleBarView titleBar;
  @BindView(R.id.tvIdentity)
  TextView tvIdentity;
  @BindView(R.id.tvPhone)
  TextView tvPhone;
  @BindView(R.id.etNickname)
  EditText etNickname;
  @BindView(R.id.etIntroduction)
  EditText etIntroduction;
  @BindView(R.id.tvInstruments)
  TextView tvInstruments;
  @BindView(R.id.tvArea)
  TextView tvArea;
  @BindView(R.id.tvInstrumentsType)
  TextView tvInstrumentsType;

  private OptionsPickerView mOptions; //地址
  /**
   * Set from the loaded profile and replaced by an upload's file url. After a successful save it
   * is copied into AppUserData.
   */
  private String avatarUrl = "";
  /**
   * File id from the last avatar upload. It is added to the save request only when it is
   * non-empty.
   */
  private String attachmentId = "";
  /**
   * Province and city hold keys, not display names. They start from the loaded profile and are
   * re-derived from tvArea's text only after a picker selection.
   */
  private String province = "";
  private String city = "";
  private boolean isChooseArea = false;

  /**
   * 地区选择器数据
   */
  private ArrayList<String> options1Items = new ArrayList<>();
  /**
   * Parallel to options1Items. Entry i holds the city names of province i, or the province's own
   * name alone when it has no children, so every province offers at least one second-level choice.
   */
  private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

  /**
   * Dictionary used on save to map area names back to keys. It is set by toListData.
   */
  private LoadDictionaryBean.BussDataBean loadBean;
  /**
   * Passed into the picker as the current selection and read at index 0 when saving. It is cleared
   * before each picker launch from the head row.
   */
  private List<LocalMedia> selectList = new ArrayList<>();

  @Override
  public int setLayoutResID() {
    return R.layout.mine_activity_personal;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    titleBar.getCenterTextView().setTextColor(Color.WHITE);
    titleBar.getRightTextView().setTextColor(Color.WHITE);
    StatusBarCompat.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.mainColor), false);
    // Both loads run at once without waiting for each other. If the dictionary request has not
    // finished, the area picker opens with empty lists.
    loadArea();
    findAppUserCoreInfo();

  }

  @Override
  public void initListener() {

    titleBar.setRightTextViewOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // If the picked image has an empty compress path, uploadUserPic returns early and nothing
        // is saved.
        if (selectList.size() > 0) {
          String compressPath = selectList.get(0).getCompressPath();
          uploadUserPic(compressPath);
        } else {
          saveAppUserDetail();
        }
      }
    });
  }

  @OnClick({R.id.rlPhone, R.id.rlArea, R.id.rlHead})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rlHead:
        checkPermissions();
        break;
      case R.id.rlPhone:
        // Request code 345 is handled in onActivityResult: an OK result opens LoginActivity and
        // closes this screen.
        startActivityForResult(BindPhoneActivity.class, 345);
        break;
      case R.id.rlArea:
        showAreaChoose();
        break;
    }
  }


  //获取用户信息
  private void findAppUserCoreInfo() {
    UserDao.findAppUserDetail(mContext, new RxNetCallback<UserDetailBean>() {
      @Override
      public void onSuccess(UserDetailBean bean) {
        UserDetailBean.BussDataBean bussData = bean.getBussData();
        GlideManager.loadAvatarUrl(bussData.getAvatarUrl(), ivHead);
        etNickname.setText(bussData.getNickname());
        tvIdentity.setText(bussData.getUserTypeName());
        tvPhone.setText(bussData.getMobile());
        tvInstrumentsType.setText(bussData.getKandIdName());
        // Names are joined with one space, the same format saveAppUserDetail splits on to recover
        // them.
        tvArea.setText(bussData.getProvinceName() + " " + bussData.getCityName());
        etIntroduction.setText(bussData.getIntroduce());
        avatarUrl = bussData.getAvatarUrl();
        province = bussData.getProvince();
        city = bussData.getCity();
        // Shows at most the first two instrument names, joined by "、". With none, the text view is
        // left as it was.
        int musicalSize = bussData.getMusicalIdsName().size();
        if (musicalSize > 0) {
          if (musicalSize > 1) {
            tvInstruments.setText(
                bussData.getMusicalIdsName().get(0).getKandIdName() + "、" + bussData
                    .getMusicalIdsName().get(1).getKandIdName());
          } else {
            tvInstruments.setText(bussData.getMusicalIdsName().get(0).getKandIdName());
          }
        }
      }

      @Override
      public void onError(ApiException e) {

      }
    });
  }

  /**
   * 保存用户基础信息  昵称、个性签名、头像、地址
   */
  private void saveAppUserDetail() {
    String nickName = etNickname.getText().toString().trim();
    String introduce = etIntroduction.getText().toString().trim();
    String area = tvArea.getText().toString();
    // areas[0] and areas[1] are read only when isChooseArea is set. In that case tvArea holds the
    // text showAreaChoose built from two names and one space.
    String areas[] = area.split(" ");
    if (TextUtils.isEmpty(nickName)) {
      ToastUtil.showShortToast(getString(R.string.registered_please_enter_a_nickname));
      return;
    }

    SaveAppUserBody saveAppUserBody = new SaveAppUserBody();
    if (!TextUtils.isEmpty(attachmentId)) {
      saveAppUserBody.setAttachmentId(attachmentId);
    }
    saveAppUserBody.setNickname(nickName);

    //修改地址
    if (isChooseArea) {
      int size = loadBean.getAreaDict().size();
      for (int i = 0; i < size; i++) {
        String value = loadBean.getAreaDict().get(i).getValue();
        if (areas[0].equals(value)) {
          province = loadBean.getAreaDict().get(i).getKey();
          int childSize = loadBean.getAreaDict().get(i).getChilds().size();
          if (childSize > 0) {
            for (int j = 0; j < childSize; j++) {
              String cValue = loadBean.getAreaDict().get(i).getChilds().get(j).getValue();
              if (areas[1].equals(cValue)) {
                city = loadBean.getAreaDict().get(i).getChilds().get(j).getKey();
                break;
              }
            }
          } else {
            city = province;
          }
          // This stops at the first province whose name matches. If no city name matches, city
          // keeps its previous key.
          break;
        }
      }
    }

    // Without a new area choice, the keys loaded from the profile are sent unchanged.
    saveAppUserBody.setProvince(province);
    saveAppUserBody.setCity(city);
    if (!TextUtils.isEmpty(introduce)) {
      saveAppUserBody.setIntroduce(introduce);
    }

    UserDao.saveAppUserDetail(mContext, saveAppUserBody, new RxNetCallback<CommonNetBean>() {
      @Override
      public void onSuccess(CommonNetBean bean) {
        // nickName and introduce are the trimmed values read at the start of this call. introduce
        // is cached even when it is empty, although the request leaves it out then.
        AppUserData.getInstance().setNickname(nickName);
        AppUserData.getInstance().setAvatarUrl(avatarUrl);
        AppUserData.getInstance().setIntroduce(introduce);
        ToastUtil.showShortToast(getString(R.string.mine_amend_the_success));
        EventBus.getDefault().post(new IsLoginEvent(true));
        finish();
      }

      @Override
      public void onError(ApiException e) {
        ToastUtil.showShortToast(e.getMessage());
      }
    });

  }

  //获取所有地址
  private void loadArea() {
    // The dictionary cached in the AreaDictData singleton is reused when present. Otherwise it is
    // requested, cached there and turned into lists. On error the lists stay empty.
    if (AreaDictData.getInstance().getDataBean() == null) {
      AreaDictData.getInstance().requestHttp(mContext, new RxNetCallback<LoadDictionaryBean>() {
        @Override
        public void onSuccess(LoadDictionaryBean bean) {
          AreaDictData.getInstance().setDataBean(bean.getBussData());
          toListData(bean.getBussData());
        }

        @Override
        public void onError(ApiException e) {

        }
      });
    } else {
      LoadDictionaryBean.BussDataBean bussData = AreaDictData.getInstance().getDataBean();
      toListData(bussData);
    }
  }

  /**
   * Flattens the dictionary into the picker's two-level lists by appending. Example: province A
   * with children B and C adds "A" and ["B","C"]; province D with no children adds "D" and ["D"].
   */
  private void toListData(LoadDictionaryBean.BussDataBean bussData) {
    loadBean = bussData;
    int size = bussData.getAreaDict().size();
    for (int i = 0; i < size; i++) {
      options1Items.add(bussData.getAreaDict().get(i).getValue());
      int size1 = bussData.getAreaDict().get(i).getChilds().size();
      ArrayList<String> cities = new ArrayList<>();
      if (size1 > 0) {
        for (int j = 0; j < size1; j++) {
          cities.add(bussData.getAreaDict().get(i).getChilds().get(j).getValue());
        }
      } else {
        cities.add(bussData.getAreaDict().get(i).getValue());
      }
      options2Items.add(cities);
    }
  }

  @Override
  public void onOtherButtonClick(ActionSheet actionSheet, int index) {
    // Index 0 opens the picker with a camera entry; any other index opens it without one.
    if (index == 0) {
      startCamera(true);
    } else {
      startCamera(false);
    }
  }

  @Override
  public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

  }

  private void showAreaChoose() {
    mOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        String address =
            options1Items.get(options1) + " "
                + options2Items.get(options1).get(options2);
        tvArea.setText(address);
        isChooseArea = true;
      }
    }).setSubmitText(getString(R.string.determine)).setCancelText(getString(R.string.cancel))
        .setSubCalSize(18).setTitleSize(18).setTitleColor(Color.parseColor("#333333"))
        .setSubmitColor(Color.parseColor("#333333"))
        .setCancelColor(Color.parseColor("#333333"))
        .setContentTextSize(18)
        .setLinkage(true)
        .setCyclic(false, false, false)
        .setSelectOptions(1, 1 )
        .setOutSideCancelable(false)
        .build();

    // A new picker is built on every tap from the current lists. The dismiss listener then drops
    // the reference.
    mOptions.setPicker(options1Items, options2Items);
    mOptions.show();

    mOptions.setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss(Object o) {
        mOptions = null;
      }
    });
  }

  // 权限相关 ---------------------------------------------------------------------------------------
  private void checkPermissions() {
    // Request code 123. On grant, the earlier selection is cleared and the picker opens with a
    // camera entry; on denial nothing happens.
    performRequestPermissions("", new String[]{Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123, new PermissionsResultListener() {
      @Override
      public void onPermissionGranted() {
        selectList.clear();
        startCamera(true);
      }

      @Override
      public void onPermissionDenied() {

      }
    });
  }


  private void takePhoto() {

  }

  /**
   * 进入相机
   */
  private void startCamera(boolean isCamera) {
    // Results return to onActivityResult under PictureConfig.CHOOSE_REQUEST. Compression is on,
    // and each result's compress path is what gets previewed and uploaded.
    PictureSelector.create(PersonalActivity.this)
        .openGallery(PictureMimeType.ofImage())
        .maxSelectNum(1)
        .minSelectNum(1)
        .selectionMode(PictureConfig.SINGLE)
        .previewImage(true)
        .isCamera(isCamera)
        .enableCrop(true)// 是否裁剪
        .compress(true)// 是否压缩
        .glideOverride(122, 122)
        .withAspectRatio(1, 1)// 裁剪比例
        .isGif(false)// 是否显示gif图片
        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
        .circleDimmedLayer(true)// 是否圆形裁剪
        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
        .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
        .openClickSound(false)// 是否开启点击声音
        .selectionMedia(selectList)// 是否传入已选图片
        .cropCompressQuality(90)// 裁剪压缩质量
        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Non-OK results, such as a cancelled picker, are ignored, and the earlier selection stays.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case PictureConfig.CHOOSE_REQUEST:
          // 图片选择结果回调
          selectList = PictureSelector.obtainMultipleResult(data);
          GlideManager.loadAvatarFileUrl(selectList.get(0).getCompressPath(), ivHead);
          break;
        case 345:
          startActivity(LoginActivity.class);
          finish();
          break;
        default:
          break;
      }
    }
  }

  //上传图片
  private void uploadUserPic(String compressPath) {
    if (TextUtils.isEmpty(compressPath)) {
      return;
    }
    File file = new File(compressPath);
    SysDao.uploadFile(mContext, file, true, new RxNetCallback<UploadFileBean>() {
      @Override
      public void onSuccess(UploadFileBean bean) {
        // The new file id and url are stored before saveAppUserDetail runs, so the save sends this
        // attachment id and caches this url.
        attachmentId = bean.getBussData().getFileId();
        avatarUrl = bean.getBussData().getFileUrl();
        saveAppUserDetail();
        // The picker's cache directory is cleared right after the save request starts. The save
        // needs only attachmentId and avatarUrl, which are already stored.
        PictureFileUtils.deleteCacheDirFile(PersonalActivity.this.mContext);
      }

      @Override
      public void onError(ApiException e) {
        ToastUtil.showShortToast(e.getMessage());
      }
    });

  }
  // 权限相关 ---------------------------------------------------------------------------------------

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // References to the picker and the dictionary are dropped, and the selection is emptied when
    // the screen is destroyed.
    if (mOptions != null) {
      mOptions = null;
    }
    if (loadBean != null) {
      loadBean = null;
    }
    selectList.clear();
  }
}
