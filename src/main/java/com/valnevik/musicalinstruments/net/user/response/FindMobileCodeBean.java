package com.valnevik.musicalinstruments.net.user.response;

/**
 * Result of findMobileCode. The code is shown in debug builds.
 */
public class FindMobileCodeBean {

    private BussDataBean bussData;

    public BussDataBean getBussData() {
        return bussData;
    }

    public static class BussDataBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
