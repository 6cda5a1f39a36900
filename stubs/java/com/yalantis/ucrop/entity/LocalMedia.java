/* Stand-in for PictureSelector's bundled uCrop (not served here): a picked picture: its path, compressed copy and cropped copy. */
package com.yalantis.ucrop.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String cutPath;
    private int type;
    private boolean compressed;
    private boolean cut;

    public LocalMedia() {
    }

    public LocalMedia(String path, int type, String compressPath) {
        this.path = path;
        this.type = type;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    /** 1 picture, 2 video (the app also uses 3 for a picture already on its server). */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }
}
