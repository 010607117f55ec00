/*
 * Carries four category ids, fixed at construction: an information kind and its child, and a music
 * kind and its child. Each getter returns its constructor argument unchanged, so a null passed in
 * comes back as null.
 */
package com.valnevik.musicalinstruments.events;

import java.io.Serializable;

public class UpdateInkindEvent implements Serializable {

    private String infoKindsId;
    private String infoKindsChildId;
    private String musicKindsId;
    private String musicKindsChildId;

    public UpdateInkindEvent(String infoKindsId, String infoKindsChildId, String musicKindsId, String musicKindsChildId) {
        this.infoKindsId = infoKindsId;
        this.infoKindsChildId = infoKindsChildId;
        this.musicKindsId = musicKindsId;
        this.musicKindsChildId = musicKindsChildId;
    }

    public String getInfoKindsId() {
        return infoKindsId;
    }

    public String getInfoKindsChildId() {
        return infoKindsChildId;
    }

    public String getMusicKindsId() {
        return musicKindsId;
    }

    public String getMusicKindsChildId() {
        return musicKindsChildId;
    }
}
