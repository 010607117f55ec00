/*
 * Body of saveNotesInfo: the note's content and insight text, its images, a begin time and an end
 * time, and the isSync flag. It has setters only.
 */
package com.valnevik.musicalinstruments.net.notes.request;

import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;
import java.util.List;

public class SaveNotesInfoBody {

    /**
     * The times are sent here as longs but come back in FindNotesInfoByIdBean as formatted
     * strings, so sending and reading use different forms.
     */
    private long beginTime;

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    private long endTime;

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    private List<UploadFileBean.BussDataBean> images;

    public void setImages(List<UploadFileBean.BussDataBean> images) {
        this.images = images;
    }

    private String insight;

    public void setInsight(String insight) {
        this.insight = insight;
    }

    /**
     * isSync is a string flag, and the page bean reports a synced note as "y".
     */
    private String isSync;

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }
}
