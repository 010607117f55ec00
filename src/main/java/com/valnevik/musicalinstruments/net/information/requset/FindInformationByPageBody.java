/*
 * Request body for a page of listings, filtered by city, listing kind and child kind, instrument
 * kind and child kind, search text and user id. It has setters only, and any field left unset
 * stays null.
 */
package com.valnevik.musicalinstruments.net.information.requset;

public class FindInformationByPageBody {

    private String city;

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The kind filters take ids, not names, in pairs of a parent kind and its child kind.
     */
    private String infoKindsChildId;

    public void setInfoKindsChildId(String infoKindsChildId) {
        this.infoKindsChildId = infoKindsChildId;
    }

    private String infoKindsId;

    public void setInfoKindsId(String infoKindsId) {
        this.infoKindsId = infoKindsId;
    }

    private String musicKindsChildId;

    public void setMusicKindsChildId(String musicKindsChildId) {
        this.musicKindsChildId = musicKindsChildId;
    }

    private String musicKindsId;

    public void setMusicKindsId(String musicKindsId) {
        this.musicKindsId = musicKindsId;
    }

    private String searchContent;

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
