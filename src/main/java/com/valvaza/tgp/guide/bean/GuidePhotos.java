/*
 * Holds one guide photo as an id and its fsign string.
 */
package com.valvaza.tgp.guide.bean;

public class GuidePhotos {
    private String id;
    private String fsign;

    public String getId() {
        return id;
    }

    public String getFsign() {
        return fsign;
    }
}
