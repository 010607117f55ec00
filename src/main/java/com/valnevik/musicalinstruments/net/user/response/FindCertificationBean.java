package com.valnevik.musicalinstruments.net.user.response;

/**
 * The user's certification record. status is AUDIT, REJECT or PASS.
 */
public class FindCertificationBean {

    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
