/*
 * Lets the user write a post of text with up to eight images and at most one video, then publish
 * it. Picked media live in selectList and videoUrl, and initAddImg rebuilds a grid of thumbnails
 * and add tiles, four per row, after every pick, delete or video conversion. A picked video is
 * converted from .3gp to .mp4 when needed and compressed in the background. Publishing is refused
 * while the conversion runs, and it sends the compressed copy once that exists. Publishing uploads
 * the images one at a time, then the video, and finally saves the post with the returned file
 * records, posting an EventBus event and closing on success.
 */
package com.valnevik.musicalinstruments.activity.friend;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.activity.MainActivity;
import com.valnevik.musicalinstruments.events.ReleaseFriendSuccessEvent;
import com.valnevik.musicalinstruments.net.msg.MsgDao;
import com.valnevik.musicalinstruments.net.msg.requset.SaveSpaceMsgBody;
import com.valnevik.musicalinstruments.net.sys.SysDao;
import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;
import com.valnevik.musicalinstruments.tools.uploadfile.ChunkInfo;
import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.RxNetCallback;
import com.bg.baseutillib.net.exception.ApiException;
import com.bg.baseutillib.tool.GlideManager;
import com.bg.baseutillib.tool.ScreenUtils;
import com.bg.baseutillib.tool.ToastUtil;
import com.bg.baseutillib.view.TitleBarView;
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

public class ReleaseFriendActivity extends MiBaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.etNearestState)
    EditText etNearestState;
    @BindView(R.id.llImgLayout)
    LinearLayout llImgLayout;
    /**
     * Paths copied from selectList just before the image preview pager opens.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * The picked video; the grid and the uploads read it only at index 0, treating it as holding
     * at most one item.
     */
    private List<LocalMedia> videoUrl = new ArrayList<>();
    /**
     * Reused on every grid rebuild to take a frame of the video as its thumbnail; released in
     * onDestroy.
     */
    private MediaMetadataRetriever media = new MediaMetadataRetriever();
    /**
     * The latest thumbnail frame; recycled in onDestroy.
     */
    private Bitmap frameAtTime;
    /**
     * Server records of uploaded images, appended in selectList order because the uploads run one
     * after another.
     */
    private List<UploadFileBean.BussDataBean> uploadFileList = new ArrayList<>();
    /**
     * Path of the compressed video; null until VideoCompressAsyncTask finishes, and reset to null
     * when another video is picked.
     */
    String videoPath;
    /**
     * Index into selectList of the image now being uploaded.
     */
    private int uploadPosition = 0;
    /**
     * Server record of the uploaded video; it is cleared before each add, so it holds one entry.
     */
    private List<UploadFileBean.BussDataBean> videoUploadFile = new ArrayList<>();
    /**
     * Number of grid tiles: one per image, one for the video, plus one or two add tiles.
     */
    private int sizeAddImg = 0;
    private boolean isShowVideo = true;//判断是否显示添加视频按钮
    private ProgressDialog progressDialog;
    /**
     * True while ffmpegToMp4 converts the video; both publish handlers refuse to start while it is
     * set.
     */
    private boolean isFFmpeging = false;
    /**
     * The picked images; each picker result replaces the whole list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public int setLayoutResID() {
        return R.layout.friend_activity_release_friend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shown by VideoCompressAsyncTask while it compresses, and dismissed when it ends either
        // way.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(null);
        progressDialog.setMessage(getString(R.string.video_compression) + "...");
        // The receiver only logs chunk upload progress; it must be unregistered in onDestroy,
        // which is done there.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE");
        filter.addAction("ACTION_FINISH");
        registerReceiver(mReceiver, filter);
        // With nothing picked yet, this draws only the add-picture and add-video tiles.
        initAddImg();
        titleBar.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.mainColor));
    }

    @Override
    public void initListener() {
        // Publishing needs non-blank text after trimming, and it waits until any video conversion
        // has ended.
        titleBar.setRightTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etNearestState.getText().toString().trim())) {
                    ToastUtil.showShortToast(getString(R.string.identity_please_fill_in_the_content));
                    return;
                }
                if (isFFmpeging) {
                    ToastUtil.showShortToast(getString(R.string.release_wait_video_transcoding));
                    return;
                }
                // Publishing chain: images first (uploadImg then continues with the video or the
                // save), otherwise the video alone, otherwise text only. A retry after a failed
                // upload starts again from the first image.
                uploadFileList.clear();
                uploadPosition = 0;
                if (selectList.size() > 0) {
                    uploadImg(selectList.get(0).getPath());
                } else if (videoUrl.size() > 0) {
                    uploadVideo();
                } else {
                    saveSpaceMsg();
                }
            }
        });
    }

    /**
     * Runs the same checks and upload chain as the title bar listener, bound through ButterKnife
     * to the title's right text view.
     */
    @OnClick({R.id.titleRightTextView})
    public void onViewClicked() {
        if (TextUtils.isEmpty(etNearestState.getText().toString().trim())) {
            ToastUtil.showShortToast(getString(R.string.identity_please_fill_in_the_content));
            return;
        }
        if (isFFmpeging) {
            ToastUtil.showShortToast(getString(R.string.release_wait_video_transcoding));
            return;
        }
        // Reset so that a second tap starts again from the first image, with no records left from
        // an earlier attempt.
        uploadFileList.clear();
        uploadPosition = 0;
        if (selectList.size() > 0) {
            uploadImg(selectList.get(0).getPath());
        } else if (videoUrl.size() > 0) {
            uploadVideo();
        } else {
            saveSpaceMsg();
        }
    }

    /**
     * Runs last in the chain, so by now uploadFileList and videoUploadFile hold the records
     * returned by the uploads.
     */
    private void saveSpaceMsg() {

        String msgContent = etNearestState.getText().toString().trim();

        SaveSpaceMsgBody msgBean = new SaveSpaceMsgBody();

        msgBean.setMsgContent(msgContent);

        if (selectList.size() > 0) {
            msgBean.setImages(uploadFileList);
        }

        if (videoUrl.size()>0){
            // This is reached with a video only after uploadVideo has succeeded, so index 0
            // exists.
            msgBean.setVideo(videoUploadFile.get(0));
        }

        // On success, listeners receive ReleaseFriendSuccessEvent and the screen closes; on
        // failure only a toast appears, and the picked media stay for a retry.
        MsgDao.saveSpaceMsg(mContext, msgBean, new RxNetCallback<CommonNetBean>() {
            @Override
            public void onSuccess(CommonNetBean bean) {
                EventBus.getDefault().post(new ReleaseFriendSuccessEvent());
                ToastUtil.showShortToast(getString(R.string.release_release_success));
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });

    }

    /**
     * 动态加载要上传的图片
     */
    private void initAddImg() {
        // The grid is rebuilt from scratch from selectList and videoUrl each time.
        llImgLayout.removeAllViews();

        sizeAddImg = selectList.size() + videoUrl.size() + 2; //需要加载出添加图片或视频布局的个数
        // With no video, two add tiles are needed. Example: three images give 3+0+2 = 5 tiles,
        // with 0–2 the images, 3 add picture and 4 add video. With a video and two images there
        // are 2+1+1 = 4 tiles, with 0–1 the images, 2 the video and 3 add picture.
        isShowVideo = videoUrl.size() > 0 ? false : true; //判断是否显示添加视频按钮
        if (isShowVideo) {
            sizeAddImg = selectList.size() + videoUrl.size() + 2; //需要加载出添加图片或视频布局的个数
        } else {
            sizeAddImg = selectList.size() + videoUrl.size() + 1; //需要加载出添加图片或视频布局的个数
        }


        LinearLayout ll = null;
        for (int i = 0; i < sizeAddImg; i++) {
            // A new horizontal row starts every fourth tile, so tiles 0–3 fill the first row and
            // 4–7 the second.
            if (i % 4 == 0) {
                ll = new LinearLayout(this);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.x10);
                ll.setLayoutParams(layoutParams);
                llImgLayout.addView(ll);
            }
            View view = getLayoutInflater().inflate(R.layout.mine_item_identity_img, null);

            FrameLayout f = view.findViewById(R.id.framet);
            ImageView iv = view.findViewById(R.id.comment_img);
            ImageView delete = view.findViewById(R.id.comment_img_delete);
            LinearLayout f2 = view.findViewById(R.id.framet2);
            ImageView ivAdd = view.findViewById(R.id.ivAdd);
            TextView tvAdd = view.findViewById(R.id.tvAdd);
            ImageView ivPlay = view.findViewById(R.id.ivPlay);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) f.getLayoutParams();
            // Four tiles share the screen width minus two x30 margins and two x10 gaps. For
            // example, if the screen is 1080 px, x30 is 30 and x10 is 10, the width is
            // (1080-60-20)/4 = 250, and the height is 250 minus x20.
            layoutParams.width = (ScreenUtils.getScreenWidth(this) -
                    (int) getResources().getDimension(R.dimen.x30) * 2 -
                    (int) getResources().getDimension(R.dimen.x10) * 2) / 4;
            layoutParams.height = (int) (layoutParams.width - getResources().getDimension(R.dimen.x20));
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.x5);
            view.setLayoutParams(layoutParams);
            // The tile index becomes the id of both the tile and its delete button, so the click
            // handlers can map a tap back to a position.
            view.setId(i);
            delete.setId(i);

            if (isShowVideo) { //显示视频选项时，同时显示添加视频和添加图片按钮

                //添加按钮长度为要显示图片选项长度+视频选项+图片选项，判断是否为最后一个
                if (i == sizeAddImg - 1) {
                    ivAdd.setImageResource(R.drawable.release_add_video);
                    tvAdd.setText(getResources().getString(R.string.friend_add_video));
                    f.setVisibility(View.GONE);
                    f2.setVisibility(View.VISIBLE);
                } else if (i == sizeAddImg - 2) {
                    ivAdd.setImageResource(R.drawable.release_add_picture);
                    tvAdd.setText(getResources().getString(R.string.friend_add_pictures));
                    f.setVisibility(View.GONE);
                    f2.setVisibility(View.VISIBLE);
                } else {
                    // Indexes below selectList.size() are images; the single tile after them is
                    // the video, which always sits after all images.
                    if (selectList.size() != 0 && i < selectList.size()) { //如果列表不为空，判断是否超过要添加图片数量，超过显示视频
                        GlideManager.loadFileUrl(selectList.get(i).getPath(), iv);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        iv.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.VISIBLE);
                        f.setVisibility(View.VISIBLE);
                        f2.setVisibility(View.GONE);
                    } else {
                        // Each rebuild reads the video again to take a frame, so the thumbnail
                        // follows the current path, including one changed to .mp4.
                        media.setDataSource(videoUrl.get(0).getPath());
                        frameAtTime = media.getFrameAtTime();
                        ivPlay.setVisibility(View.VISIBLE);
                        iv.setImageBitmap(frameAtTime);
                        delete.setVisibility(View.VISIBLE);
                        f.setVisibility(View.VISIBLE);
                        f2.setVisibility(View.GONE);
                    }
                }
            } else {
                if (i == sizeAddImg - 1) {
                    ivAdd.setImageResource(R.drawable.release_add_picture);
                    tvAdd.setText(getResources().getString(R.string.friend_add_pictures));
                    f.setVisibility(View.GONE);
                    f2.setVisibility(View.VISIBLE);
                } else {
                    if (selectList.size() != 0 && i < selectList.size()) {
                        GlideManager.loadFileUrl(selectList.get(i).getPath(), iv);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        iv.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.VISIBLE);
                        f.setVisibility(View.VISIBLE);
                        f2.setVisibility(View.GONE);
                    } else {
                        media.setDataSource(videoUrl.get(0).getPath());
                        frameAtTime = media.getFrameAtTime();
                        ivPlay.setVisibility(View.VISIBLE);
                        iv.setImageBitmap(frameAtTime);
                        delete.setVisibility(View.VISIBLE);
                        f.setVisibility(View.VISIBLE);
                        f2.setVisibility(View.GONE);
                    }
                }
            }

            ll.addView(view);

            // Add tiles open the pickers, while thumbnails open a preview of the image or video.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isShowVideo) { //显示添加视频按钮
                        if (v.getId() == sizeAddImg - 1) { //选择视频，判断是否选择一个
                            if (videoUrl.size() == 0) {
                                startVideo();
                            } else {
                                ToastUtil.showShortToast(getString(R.string.friend_video1));
                            }
                        } else if (v.getId() == sizeAddImg - 2) { //选择图片，判断图片是否选择超过8张
                            // At eight images the add-picture tile only shows a toast, matching
                            // the picker's limit of eight.
                            if (selectList.size() < 8) {
                                startCamera();
                            } else {
                                ToastUtil.showShortToast(getString(R.string.friend_pictures8));
                            }
                        } else {
                            if (selectList.size() != 0 && v.getId() < selectList.size()) {  //点击图片预览
                                imgList.clear();
                                for (int i = 0; i < selectList.size(); i++) {
                                    imgList.add(selectList.get(i).getPath());
                                }
                                // The pager opens on the tapped image, whose index equals its tile
                                // id.
                                ImagePagerActivity.startActivity(view.getContext(), imgList, view.getId(), false, true);
                            } else { //点击视频预览
                                // Plays the picked video full screen; a back press leaves it
                                // through onBackPressed.
                                JCVideoPlayerStandard.startFullscreen(ReleaseFriendActivity.this, JCVideoPlayerStandard.class,
                                        videoUrl.get(0).getPath(), "");
                            }
                        }
                    } else { //不显示添加视频按钮时
                        if (v.getId() == sizeAddImg - 1) { //选择图片，判断图片是否选择超过8张
                            if (selectList.size() < 8) {
                                startCamera();
                            } else {
                                ToastUtil.showShortToast(getString(R.string.friend_pictures8));
                            }
                        } else {
                            if (selectList.size() != 0 && v.getId() < selectList.size()) {  //点击图片预览
                                imgList.clear();
                                for (int i = 0; i < selectList.size(); i++) {
                                    imgList.add(selectList.get(i).getPath());
                                }
                                ImagePagerActivity.startActivity(view.getContext(), imgList, view.getId(), false, true);
                            } else { //点击视频预览
                                JCVideoPlayerStandard.startFullscreen(ReleaseFriendActivity.this, JCVideoPlayerStandard.class,
                                        videoUrl.get(0).getPath(), "");
                            }
                        }
                    }
                }
            });

            //点击删除按钮
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An index below selectList.size() removes that image; otherwise the tile is
                    // the video, which is dropped. The rebuild then renumbers the ids to match the
                    // new positions.
                    if (selectList.size() != 0 && v.getId() < selectList.size()) {
                        selectList.remove(v.getId());
                    } else {
                        videoUrl.remove(0);
                    }
                    initAddImg();
                }
            });
        }
    }

    /**
     * 调用相机和图库接口选择图片
     */
    private void startCamera() {
        // Multi-select picker for up to eight images, with camera shooting allowed. Passing
        // selectList as the current selection makes the result the whole new set, which
        // onActivityResult puts in place of selectList.
        PictureSelector.create(ReleaseFriendActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(8)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(122, 122)
                .isGif(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 调用图库接口选择视频
     */
    private void startVideo() {
        // Single-video picker limited to clips of 2 to 15 seconds; request code 2 is matched in
        // onActivityResult.
        PictureSelector.create(ReleaseFriendActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .isCamera(false)
                .glideOverride(122, 122)
                .selectionMedia(videoUrl)
                .videoQuality(0)
                .videoMaxSecond(15)
                .videoMinSecond(2)
                .recordVideoSecond(15)
                .forResult(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current media unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    videoUrl = PictureSelector.obtainMultipleResult(data);
                    // An earlier video's compressed copy is no longer the one to send.
                    videoPath = null;
                    // Conversion starts before the grid is redrawn here, and ffmpegToMp4 redraws
                    // it again when it ends.
                    ffmpegToMp4();
                    initAddImg();

            // Compressed output goes under the public Movies folder in Silicompressor/videos;
            // compression starts only if that folder exists or can be created.
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MOVIES), "/Silicompressor/videos");

            if (file.mkdirs() || file.isDirectory()) {
                //Start Compression
                new ReleaseFriendActivity.VideoCompressAsyncTask(this).execute(videoUrl.get(0).getPath(), file.getPath());
            }
            break;

        case PictureConfig.CHOOSE_REQUEST:
            selectList = PictureSelector.obtainMultipleResult(data);
            initAddImg();
            // Reads the first picked image, so this relies on the result holding at least one
            // item.
            LocalMedia localMedia = selectList.get(0);
            Log.d("ThomasDebug", "onActivityResult : " + localMedia.getCutPath());
            break;
    }
    }
}

    /**
     * Converts any .3gp video in videoUrl to .mp4 through MainActivity.ffmpegcore, and keeps
     * isFFmpeging set until it ends.
     */
    private void ffmpegToMp4() {
        isFFmpeging = true;
        // The single empty item only triggers onNext once. Through observeOn, onNext and the
        // completion callbacks are delivered on the Android main thread.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    Disposable disposable;
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String value) {
                        for (LocalMedia localMedia : videoUrl) {
                            if (localMedia.getPath().endsWith(".3gp")) {
                                Log.d("ReleaseFriend", "转码S：" + localMedia.getPath());
                                StringBuilder cmd = new StringBuilder();
                                cmd.append("ffmpeg ");
                                cmd.append("-i ");
                                cmd.append(localMedia.getPath() + " ");
                                // The output keeps the path up to the last dot and swaps the
                                // extension; for example /x/clip.3gp becomes /x/clip.mp4.
                                cmd.append(localMedia.getPath().substring(0, localMedia.getPath().lastIndexOf(".") + 1) + "mp4");
                                Log.d("ReleaseFriend", "转码I：" + cmd.toString());
                                // Splitting on spaces gives the argument array ffmpeg, -i, input,
                                // output; its length, 4, is passed as the argument count.
                                String[] strings = cmd.toString().split(" ");
                                Integer returnValue = strings.length;
                                try {
                                    returnValue = MainActivity.ffmpegcore(returnValue, strings);
                                    // Only a return value of 0 switches the media to the .mp4
                                    // path; any other value, or an exception, keeps the .3gp path.
                                    if (returnValue == 0) {
                                        localMedia.setPath(localMedia.getPath().substring(0, localMedia.getPath().lastIndexOf(".") + 1) + "mp4");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Log.d("ReleaseFriend", "转码E：" + localMedia.getPath());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (disposable != null) disposable.dispose();
                        // Redraws so the thumbnail reads the final path, then allows publishing
                        // again; onComplete does the same.
                        initAddImg();
                        isFFmpeging = false;
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null) disposable.dispose();
                        Log.d("ReleaseFriend", "转码结束");
                        initAddImg();
                        isFFmpeging = false;
                    }
                });
    }

    /**
     * Uploads one image. Each success stores the record and starts the next upload, so the images
     * go one by one and uploadFileList keeps selectList order.
     */
    private void uploadImg(String filePath) {

        File file = new File(filePath);

        SysDao.uploadFile(mContext, file,true, new RxNetCallback<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean response) {

                uploadPosition++;
                uploadFileList.add(response.getBussData());
                // Example with three images: after the third success uploadPosition is 3, which is
                // past the last index, 2, so the chain moves on to the video or the save.
                if (uploadPosition <= selectList.size() - 1) {
                    uploadImg(selectList.get(uploadPosition).getPath());
                } else {
                    if (videoUrl.size() > 0) {
                        uploadVideo();
                    } else {
                        saveSpaceMsg();
                    }
                    // Clears the picture selector's cache once every image has been uploaded.
                    PictureFileUtils.deleteCacheDirFile(mContext);
                }
            }

            @Override
            public void onError(ApiException e) {
                // a retry starts the upload chain from the first image again
                uploadPosition = 0;
                uploadFileList.clear();
                ToastUtil.showShortToast(e.getMessage());
            }
        });

    }

    /**
     * Uploads the single video and, on success, saves the post with its record; on failure only a
     * toast is shown.
     */
    private void uploadVideo() {

        // Until the compressed copy is ready, or when compression failed, the picked video is sent.
        File file = new File(videoPath != null ? videoPath : videoUrl.get(0).getPath());

        // The third argument is false for the video here and true for images in uploadImg.
        SysDao.uploadFile(mContext,file, false,new RxNetCallback<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean response) {
                // Cleared first, so a repeated publish still leaves one record for saveSpaceMsg.
                videoUploadFile.clear();
                videoUploadFile.add(response.getBussData());
                saveSpaceMsg();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtil.showShortToast(e.getMessage());
            }
        });

    }

    @Override
    public void onBackPressed() {
        // When the player takes the back press, for example to leave full screen, the activity
        // stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing preview when the screen goes to the background.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Only logs upload progress: ACTION_UPDATE carries a ChunkInfo extra under "chunkIntent", and
     * ACTION_FINISH marks the end.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_UPDATE".equals(intent.getAction())) {
                ChunkInfo chunkInfo = (ChunkInfo) (intent.getSerializableExtra("chunkIntent"));
                Log.e("chunkInfo:", chunkInfo.toString());
            } else if ("ACTION_FINISH".equals(intent.getAction())) {
                Log.e("chunkInfo:", "finish");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData.
        unregisterReceiver(mReceiver);
        // Frees the thumbnail bitmap and the retriever; an error from release is only logged.
        if (frameAtTime != null) frameAtTime.recycle();
        try {
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        media = null;
        imgList.clear();
        videoUrl.clear();
        uploadFileList.clear();
        videoUploadFile.clear();
        selectList.clear();
    }

    /**
     * Compresses the picked video in the background. execute takes the source path and the output
     * folder, and a successful result ends up in videoPath for uploadVideo.
     */
    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

        Context mContext;

        public VideoCompressAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the compressing dialog on the main thread before the background work starts.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = null;
            try {
                // Returns the compressed file's path; if a URISyntaxException is thrown, filePath
                // stays null.
                filePath = SiliCompressor.with(mContext).compressVideo(paths[0], paths[1]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            // On a null result only the dialog is dismissed, and videoPath stays null, so
            // uploadVideo sends the original file.
            if (compressedFilePath == null) {
                progressDialog.dismiss();
                return;
            }
            File videoFile = new File(compressedFilePath);
            // Example: 2,621,440 bytes is 2560 KB, which is at least 1024, so value reads "2.5
            // MB".
            float length = videoFile.length() / 1024f; // Size in KB
            String value;
            if (length >= 1024)
                value = length / 1024f + " MB";
            else
                value = length + " KB";

            progressDialog.dismiss();
            // From now on uploadVideo sends this compressed copy instead of the picked file.
            videoPath = compressedFilePath;
            Log.i("Silicompressor", "Path: " + compressedFilePath);
        }
    }
}
