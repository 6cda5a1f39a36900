package com.valvaza.tgp.guide.bean;

/**
 * A picked picture: its uploaded fsign (imgUri), local path and the page that asked for it.
 */
public class Pic {
    public String imgUri;
    public String imgPath;
    public int pageindex;

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
