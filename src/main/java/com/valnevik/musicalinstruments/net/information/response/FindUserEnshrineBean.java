/*
 * Response holding a page of the user's saved listings. Each entry pairs the saved id infoId with
 * a nested summary, info, holding the poster, kind name, price, memo, place and images. The images
 * here use the local ImagesBean, which has only fileUrl, not the shared uploaded-file record.
 */
package com.valnevik.musicalinstruments.net.information.response;

import java.util.List;

/**
 * A page of the user's saved listings. info is null when the listing was deleted.
 */
public class FindUserEnshrineBean {

    private List<BussDataBean> bussData;

    public List<BussDataBean> getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        /**
         * Stored outside info, so it is still present when info is null. Code that handles deleted
         * entries should read this field rather than info.getId().
         */
        private String infoId;
        private InfoBean info;

        public String getInfoId() {
            return infoId;
        }

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String id;
            private String userName;
            private String avatarUrl;
            /**
             * Only the top-level kind name; no child kind or instrument kinds here.
             */
            private String infoKindsName;
            private String price;
            private String memo;
            private String place;
            private List<ImagesBean> images;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getInfoKindsName() {
                return infoKindsName;
            }

            public String getPrice() {
                return price;
            }

            public String getMemo() {
                return memo;
            }

            public String getPlace() {
                return place;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            /**
             * Carries only the file URL.
             */
            public static class ImagesBean {
                private String fileUrl;

                public String getFileUrl() {
                    return fileUrl;
                }
            }
        }
    }
}
