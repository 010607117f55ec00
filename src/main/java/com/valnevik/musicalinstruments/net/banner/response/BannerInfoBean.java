package com.valnevik.musicalinstruments.net.banner.response;

import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;

import java.util.List;

/**
 * The banners of the home or the discover page, in display order.
 */
public class BannerInfoBean {

    private List<BussDataBean> bussData;

    public List<BussDataBean> getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private UploadFileBean.BussDataBean image;
        /**
         * The page a tap opens; empty for none.
         */
        private String linksUrl;

        public UploadFileBean.BussDataBean getImage() {
            return image;
        }

        public String getLinksUrl() {
            return linksUrl;
        }
    }
}
