/*
 * Body of saveSpaceMsg: the post's text, its uploaded images and an optional video, each set
 * through a setter. It has no getters, so only the request serializer reads its fields.
 */
package com.valnevik.musicalinstruments.net.msg.requset;

import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;
import java.util.List;

public class SaveSpaceMsgBody {

    private List<UploadFileBean.BussDataBean> images;

    public void setImages(List<UploadFileBean.BussDataBean> images) {
        this.images = images;
    }

    private String msgContent;

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    private UploadFileBean.BussDataBean video;

    public void setVideo(UploadFileBean.BussDataBean video) {
        this.video = video;
    }
}
