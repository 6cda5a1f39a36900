/*
 * Stand-in for PictureSelector (not served here): the picker settings. The stand-in picker uses the
 * type, count, selection mode and compression settings; the look settings have no effect on it.
 */
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {

    int type = 1;
    int maxSelectNum = 9;
    int selectMode = 1;
    boolean compress;
    boolean enablePixelCompress;
    boolean enableQualityCompress;
    int compressQuality = 90;
    List<LocalMedia> selectMedia = new ArrayList<>();

    /** 1 pictures, 2 videos. */
    public void setType(int type) {
        this.type = type;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    /** 1 several, 2 one. */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setEnablePixelCompress(boolean enable) {
        enablePixelCompress = enable;
    }

    public void setEnableQualityCompress(boolean enable) {
        enableQualityCompress = enable;
    }

    public void setCompressQuality(int quality) {
        compressQuality = quality;
    }

    public void setSelectMedia(List<LocalMedia> selectMedia) {
        this.selectMedia = selectMedia != null ? selectMedia : new ArrayList<LocalMedia>();
    }

    // Look and feel of the library's own screens: not used by the stand-in picker.
    public void setCopyMode(int copyMode) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setEnablePreview(boolean enablePreview) {
    }

    public void setEnableCrop(boolean enableCrop) {
    }

    public void setPreviewVideo(boolean previewVideo) {
    }

    public void setRecordVideoDefinition(int definition) {
    }

    public void setCheckNumMode(boolean checkNumMode) {
    }

    public void setImageSpanCount(int count) {
    }

    public void setCompressFlag(int flag) {
    }

    public void setThemeStyle(int color) {
    }

    public void setCompleteColor(int color) {
    }

    public void setPreviewBottomBgColor(int color) {
    }

    public void setBottomBgColor(int color) {
    }
}
