/*
 * Request body that holds a list of uploaded-file entries, set through its one setter. The setter
 * stores the list reference as given.
 */
package com.valnevik.musicalinstruments.net.user.requset;

import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;
import java.util.List;

public class SaveCertificationBody {

    private List<UploadFileBean.BussDataBean> images;

    public void setImages(List<UploadFileBean.BussDataBean> images) {
        this.images = images;
    }
}
