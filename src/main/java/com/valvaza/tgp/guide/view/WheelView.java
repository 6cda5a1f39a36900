/*
 * A wheel over a list of strings. setItems copies the list into items and installs an adapter that
 * reads from that copy. The selection getters map the wheel's current index back to a string.
 */
package com.valvaza.tgp.guide.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valvaza.tgp.guide.view.wheel.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列表滚轮：setItems 后读取当前选中的文字或序号
 */
public class WheelView extends com.valvaza.tgp.guide.view.wheel.WheelView {

    /**
     * Holds a copy of the last list given to setItems, so later changes to the caller's list do
     * not reach the wheel.
     */
    private final List<String> items = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public String getItem(int index) {
                // Out-of-range indexes give null instead of throwing.
                return index >= 0 && index < items.size() ? items.get(index) : null;
            }

            @Override
            public int getMaximumLength() {
                // Length of the longest item, in characters. Null items count as 0, and an empty
                // list gives 0.
                int max = 0;
                for (String item : items) {
                    max = Math.max(max, item == null ? 0 : item.length());
                }
                return max;
            }
        });
        // Every new list starts the selection at the first item.
        setCurrentItem(0);
    }

    /** 当前选中的文字，没有数据时为null */
    public String getSeletedItem() {
        // Null when the list is empty or the current index falls outside it.
        int index = getSeletedIndex();
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public int getSeletedIndex() {
        return getCurrentItem();
    }
}
