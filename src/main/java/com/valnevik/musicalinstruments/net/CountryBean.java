package com.valnevik.musicalinstruments.net;

/**
 * A row of the country code list (res/raw/country_codes.json).
 */
public class CountryBean {

    public static class DataBean {
        private String countryName;
        private String telprex;

        public String getCountryName() {
            return countryName;
        }

        public String getTelprex() {
            return telprex;
        }
    }
}
