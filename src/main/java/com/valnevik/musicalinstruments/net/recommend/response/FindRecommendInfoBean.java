/*
 * Response bean for the recommendation page. bussData holds two lists, topList and shelfList, and
 * their items share an id, a title and an image stored as UploadFileBean.BussDataBean. Shelf items
 * add introduction and gmtCreated. The full text is not here: FindRecommendInfoByIdBean carries it
 * as memo.
 */
package com.valnevik.musicalinstruments.net.recommend.response;

import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;

import java.util.List;

/**
 * Recommended articles: topList fills the three cards, shelfList the list below them.
 */
public class FindRecommendInfoBean {

    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        /**
         * The count of three cards belongs to the screen. Nothing here limits topList's size, and
         * either list stays null if the reply leaves it out.
         */
        private List<TopListBean> topList;
        private List<ShelfListBean> shelfList;

        public List<TopListBean> getTopList() {
            return topList;
        }

        public List<ShelfListBean> getShelfList() {
            return shelfList;
        }

        /**
         * A card item has only an id, a title and an image, with no text or date.
         */
        public static class TopListBean {
            private String id;
            private String title;
            private UploadFileBean.BussDataBean image;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public UploadFileBean.BussDataBean getImage() {
                return image;
            }
        }

        /**
         * introduction is HTML.
         */
        public static class ShelfListBean {
            private String id;
            private String title;
            private String introduction;
            private String gmtCreated;
            /**
             * Both item types name the same image record type, so one image loader serves both
             * lists.
             */
            private UploadFileBean.BussDataBean image;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getGmtCreated() {
                return gmtCreated;
            }

            public UploadFileBean.BussDataBean getImage() {
                return image;
            }
        }
    }
}
