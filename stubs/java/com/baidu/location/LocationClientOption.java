/* Stand-in for Baidu's location SDK (not served here): how the client should locate. */
package com.baidu.location;

/**
 * Each setting is stored, but nothing in this stub reads it, whereas Baidu's client locates by
 * these options.
 */
public class LocationClientOption {

    public enum LocationMode {
        Battery_Saving
    }

    private boolean needAddress;
    private boolean openGps;
    private String coorType;
    private int scanSpan;
    private boolean cacheDisabled;
    private LocationMode mode;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void disableCache(boolean disable) {
        cacheDisabled = disable;
    }

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }
}
