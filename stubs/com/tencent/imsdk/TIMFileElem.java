// Stand-in for the Tencent IM SDK's TIMFileElem (com.tencent.imsdk): a file part; sending stores a
// copy in the stand-in service, getToFile copies it out.
package com.tencent.imsdk;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TIMFileElem extends TIMElem {
    private String path;
    private String fileName;
    String stored;

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void getToFile(String target, TIMCallBack cb) {
        try {
            File to = new File(target);
            to.getParentFile().mkdirs();
            Files.copy(new File(stored != null ? stored : path).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            cb.onError(6004, "file download failed: " + e);
            return;
        }
        cb.onSuccess();
    }

    String getPath() {
        return path;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.File;
    }
}
