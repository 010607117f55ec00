package com.valnevik.musicalinstruments.net.screen;

import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;

/**
 * The splash screen: its image and the window ("yyyy-MM-dd HH:mm:ss") in which it is shown.
 */
public class FndSystemScreenByAndroidBean {

    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private UploadFileBean.BussDataBean image;
        private String startTime;
        private String endTime;

        public UploadFileBean.BussDataBean getImage() {
            return image;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
