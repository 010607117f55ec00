/*
 * Request body for saving a listing: contact, location (city, district, place, latitude,
 * longitude), listing and instrument kind ids, price, memo, and media made of an image list and
 * one video. The media are uploaded-file records. The class is write-only, with setters and no
 * getters.
 */
package com.valnevik.musicalinstruments.net.information.requset;

import com.valnevik.musicalinstruments.net.sys.response.UploadFileBean;
import java.util.List;

public class SaveInformationBody {

    private String city;

    public void setCity(String city) {
        this.city = city;
    }

    private String contact;

    public void setContact(String contact) {
        this.contact = contact;
    }

    private String district;

    public void setDistrict(String district) {
        this.district = district;
    }

    private String id;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list appear in this
     * body.
     */
    private List<UploadFileBean.BussDataBean> images;

    public void setImages(List<UploadFileBean.BussDataBean> images) {
        this.images = images;
    }

    /**
     * Kind ids come in pairs of a parent kind and its child kind, as in FindInformationByPageBody.
     */
    private String infoKindsChildId;

    public void setInfoKindsChildId(String infoKindsChildId) {
        this.infoKindsChildId = infoKindsChildId;
    }

    private String infoKindsId;

    public void setInfoKindsId(String infoKindsId) {
        this.infoKindsId = infoKindsId;
    }

    /**
     * Latitude and longitude are strings, so the caller chooses their format.
     */
    private String latitude;

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    private String longitude;

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    private String memo;

    public void setMemo(String memo) {
        this.memo = memo;
    }

    private String musicKindsChildId;

    public void setMusicKindsChildId(String musicKindsChildId) {
        this.musicKindsChildId = musicKindsChildId;
    }

    private String musicKindsId;

    public void setMusicKindsId(String musicKindsId) {
        this.musicKindsId = musicKindsId;
    }

    private String place;

    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * The price is text as well, not a number.
     */
    private String price;

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * A single uploaded-file record, unlike images, which holds a list of them.
     */
    private UploadFileBean.BussDataBean video;

    public void setVideo(UploadFileBean.BussDataBean video) {
        this.video = video;
    }
}
