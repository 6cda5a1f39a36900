/*
 * WheelView specialised for Pickers items. setData installs an adapter that reads the data field.
 * A change listener registered in the constructor maps the wheel's new index back to a Pickers for
 * onSelect. The wheel handles scrolling, drawing and index bounds; this class only translates
 * between indexes and items.
 */
package com.valvaza.tgp.guide.view.pickerscrollview.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valvaza.tgp.guide.view.wheel.OnWheelChangedListener;
import com.valvaza.tgp.guide.view.wheel.WheelAdapter;
import com.valvaza.tgp.guide.view.wheel.WheelView;

import java.util.ArrayList;

/**
 * 滚动选择器：显示一组Pickers，选中项变化时回调onSelect
 */
public class PickerScrollView extends WheelView {

    private ArrayList<Pickers> data = new ArrayList<>();
    private onSelectListener mSelectListener;

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The bounds check guards against data being replaced by a shorter list.
                if (mSelectListener != null && newValue >= 0 && newValue < data.size()) {
                    mSelectListener.onSelect(data.get(newValue));
                }
            }
        });
    }

    public void setData(ArrayList<Pickers> list) {
        // Null becomes an empty list; the given list is held as is, so later edits show through
        // the adapter on the next redraw.
        data = list == null ? new ArrayList<Pickers>() : list;
        // A new adapter clamps the current index without firing onSelect.
        setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return data.size();
            }

            @Override
            public String getItem(int index) {
                return index >= 0 && index < data.size() ? data.get(index).getShowConetnt() : null;
            }

            @Override
            public int getMaximumLength() {
                int max = 0;
                for (Pickers p : data) {
                    String s = p.getShowConetnt();
                    // Null text counts as length 0 for the width.
                    max = Math.max(max, s == null ? 0 : s.length());
                }
                return max;
            }
        });
    }

    public void setSelected(int selected) {
        // onSelect fires only if the index differs from the current one and is in range.
        setCurrentItem(selected);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }
}
