/*
 * Immutable pair of display text and id; PickerScrollView shows the text and hands the whole
 * object back in onSelect.
 */
package com.valvaza.tgp.guide.view.pickerscrollview.views;

/**
 * PickerScrollView的一项：显示的文字和对应的id
 */
public class Pickers {

    private String showConetnt;
    private String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public String getShowId() {
        return showId;
    }
}
