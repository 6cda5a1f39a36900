/*
 * Holds one calendar day that setters can change and that passes between Android components as a
 * Parcelable, writing and reading its three fields in one fixed order.
 */
package com.valvaza.tgp.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day of a service calendar: its date (yyyy-MM-dd), status and price.
 */
public class CalendarDate implements Parcelable {
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String isServicedate;
    private int serviceStatus;
    private int price;

    /**
     * Sits beside the Parcel constructor so instances can also be built empty and filled by
     * setters.
     */
    public CalendarDate() {
    }

    public String getIsServicedate() {
        return isServicedate;
    }

    public void setIsServicedate(String isServicedate) {
        this.isServicedate = isServicedate;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order string, int, int must match the Parcel constructor exactly, or the fields come
        // back shifted.
        dest.writeString(this.isServicedate);
        dest.writeInt(this.serviceStatus);
        dest.writeInt(this.price);
    }

    protected CalendarDate(Parcel in) {
        this.isServicedate = in.readString();
        this.serviceStatus = in.readInt();
        this.price = in.readInt();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<CalendarDate> CREATOR = new Creator<CalendarDate>() {
        @Override
        public CalendarDate createFromParcel(Parcel source) {
            return new CalendarDate(source);
        }

        @Override
        public CalendarDate[] newArray(int size) {
            return new CalendarDate[size];
        }
    };
}
