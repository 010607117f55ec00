// Stand-in for the Tencent IM SDK's TIMImage (com.tencent.imsdk): one size of a sent image; its
// URL is the stand-in service's stored copy (a local file path).
package com.tencent.imsdk;

public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String url;

    TIMImage(TIMImageType type, String uuid, String url) {
        this.type = type;
        this.uuid = uuid;
        this.url = url;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }
}
