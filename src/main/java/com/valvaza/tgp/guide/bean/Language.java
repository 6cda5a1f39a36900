/*
 * Holds one language row or a paged list answer. As a Parcelable it writes only its four string
 * fields, so pageInfo and anything from BaseResponse are lost when the object passes through a
 * Parcel.
 */
package com.valvaza.tgp.guide.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

/**
 * A language (main: a row; old: the list answer, whose rows are PageInfoBean.ListBean).
 */
public class Language extends BaseResponse implements Parcelable {
    private String id;
    private String languageId;
    private String cname;
    private String name;
    private PageInfoBean pageInfo;

    /**
     * Sits beside the protected Parcel constructor so instances can also be created empty.
     */
    public Language() {
    }

    public String getId() {
        return id;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getCname() {
        return cname;
    }

    public String getName() {
        return name;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, languageId, cname and name in that order; the Parcel constructor must read
        // them in the same order.
        dest.writeString(this.id);
        dest.writeString(this.languageId);
        dest.writeString(this.cname);
        dest.writeString(this.name);
    }

    protected Language(Parcel in) {
        this.id = in.readString();
        this.languageId = in.readString();
        this.cname = in.readString();
        this.name = in.readString();
    }

    /**
     * Always builds a plain Language, so a ListBean sent through a Parcel comes back as a
     * Language.
     */
    public static final Creator<Language> CREATOR = new Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel source) {
            return new Language(source);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };

    public static class PageInfoBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Each row is a full Language, so rows are Parcelable too and each has its own pageInfo
         * slot.
         */
        public static class ListBean extends Language {
        }
    }
}
