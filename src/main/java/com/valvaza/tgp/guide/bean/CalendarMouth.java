/*
 * Groups a mouth string, a year string and a list of CalendarDate entries so the whole set can
 * travel through a Parcel. writeToParcel and the Parcel constructor handle the three fields in the
 * same order, and the list is rebuilt through CalendarDate.CREATOR.
 */
package com.valvaza.tgp.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CalendarMouth implements Parcelable {
    private String mouth;
    private String year;

    public String getMouth() {
        return mouth;
    }

    public void setMouth(String mouth) {
        this.mouth = mouth;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<CalendarDate> getDateList() {
        return dateList;
    }

    public void setDateList(List<CalendarDate> dateList) {
        this.dateList = dateList;
    }

    /**
     * Declared below its accessors; the setter stores the caller's list itself, so later changes
     * to that list show through getDateList.
     */
    private List<CalendarDate> dateList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mouth);
        dest.writeString(this.year);
        // Writes the list as typed Parcelables, which is why it must be read back with
        // createTypedArrayList and CalendarDate.CREATOR.
        dest.writeTypedList(this.dateList);
    }

    public CalendarMouth() {

    }

    protected CalendarMouth(Parcel in) {
        this.mouth = in.readString();
        this.year = in.readString();
        this.dateList = in.createTypedArrayList(CalendarDate.CREATOR);
    }

    public static final Creator<CalendarMouth> CREATOR = new Creator<CalendarMouth>() {
        @Override
        public CalendarMouth createFromParcel(Parcel source) {
            return new CalendarMouth(source);
        }

        @Override
        public CalendarMouth[] newArray(int size) {
            return new CalendarMouth[size];
        }
    };
}
