package com.valnevik.musicalinstruments.net.sys.response;

import java.io.Serializable;

/**
 * Result of an upload: the stored file's id and the URL it is served from. The same record stands
 * for a stored image wherever another bean lists pictures or a video.
 */
public class UploadFileBean {

    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    public static class BussDataBean implements Serializable {
        private String fileId;
        private String fileUrl;

        public String getFileId() {
            return fileId;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
