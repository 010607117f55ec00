/*
 * Wraps a file-transfer message whose first element is a file element. When sending, it builds the
 * element from a local path; for display, it shows the file name as text in the bubble. save
 * downloads the file to a cache path unless a file with the same name already exists in the
 * Downloads directory.
 */
package com.valnevik.musicalinstruments.tim.model;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.valnevik.musicalinstruments.MiApplication;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.tim.adapter.ChatAdapter;
import com.valnevik.musicalinstruments.tim.utils.FileUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 文件消息
 */
public class FileMessage extends Message {


    /**
     * 构造函数
     * @param message 消息
     */
    public FileMessage (TIMMessage message){
        this.message = message;
    }


    public FileMessage(String filePath){
        message = new TIMMessage();

        TIMFileElem e = new TIMFileElem();
        e.setPath(filePath);

        // Keeps the part after the last '/'. For example, "/sdcard/docs/a.pdf" becomes "a.pdf",
        // and a path with no slash is used whole because lastIndexOf returns -1.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        e.setFileName(fileName);
        message.addElement(e);
    }

    /**
     * 显示消息
     *
     * @param viewHolder 界面样式
     */
    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);

        // A revoked message shows only its revoke notice and skips the file name.
        if (checkRevoke(viewHolder)){
            return;
        }


        TIMFileElem e = (TIMFileElem) message.getElement(0);
        TextView textView = new TextView(MiApplication.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Own messages use white text and others use black.
        textView.setTextColor(MiApplication.getContext().getResources().getColor(isSelf() ? R.color.white : R.color.black));
        textView.setText(e.getFileName());

        getBubbleView(viewHolder).addView(textView);

        showStatus(viewHolder);
    }




    /**
     * 获取摘要
     */
    @Override
    public String getSummary() {
        String summary = getRevokeSummary();
        if (summary != null){
            return summary;
        }
        return MiApplication.getContext().getString(R.string.summary_file);
    }


    /**
     * 保存文件到本地
     */
    @Override
    public void save() {
        if (message == null){
            return;
        }
        TIMFileElem e = (TIMFileElem) message.getElement(0);
        // Takes the last '/'-separated segment of the stored name. For example, "x/y.txt" gives
        // "y.txt".
        String fileName = e.getFileName().split("/")[e.getFileName().split("/").length - 1];
        if (FileUtil.isFileExist(fileName,Environment.DIRECTORY_DOWNLOADS)){
            Toast.makeText(MiApplication.getContext(), MiApplication.getContext().getString(R.string.save_exist), Toast.LENGTH_SHORT).show();
            return;
        }

        // The download runs asynchronously. Failures are only logged, and nothing is done on
        // success.
        e.getToFile(FileUtil.getCacheFilePath(fileName), new TIMCallBack() {

            @Override
            public void onError(int code, String desc) {
                Log.e("Message", "getFile failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
