package com.valnevik.musicalinstruments.net.notify.response;

/**
 * The "about us" page: infoKey is its title, infoValue its HTML.
 */
public class FindSystemAboutBean {

    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private String infoKey;
        private String infoValue;

        public String getInfoKey() {
            return infoKey;
        }

        public String getInfoValue() {
            return infoValue;
        }
    }
}
