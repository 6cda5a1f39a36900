/*
 * Lets RadioButtons nested inside child layouts take part in the group's mutual exclusion. After
 * inflation it walks each child layout recursively and gives any button without an id a generated
 * one. It then installs a shared listener that calls check(id) when a button becomes checked, and
 * RadioGroup's check in turn unchecks the previous button and notifies the group's own listener.
 * Buttons added after inflation are not hooked.
 */
package com.valvaza.tgp.guide.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * RadioGroup，RadioButton可以包在子布局里（如带角标的底部导航），仍然互斥并回调OnCheckedChangeListener
 */
public class AutoRadioGroup extends RadioGroup {

    /**
     * A single listener is shared by all nested buttons. It reacts only to a button becoming
     * checked, so the unchecked callback that check() fires on the previous button does nothing.
     */
    private final CompoundButton.OnCheckedChangeListener nestedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                check(buttonView.getId());
            }
        }
    };

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Direct RadioButton children are skipped here because RadioGroup already tracks them;
        // only child layouts are searched.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewGroup) {
                hookNested((ViewGroup) child);
            }
        }
    }

    // 直接子控件由RadioGroup自己管理，这里只处理嵌套的RadioButton
    private void hookNested(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                // check() works by id, so a button without one is given a generated unique id
                // first.
                if (child.getId() == View.NO_ID) {
                    child.setId(View.generateViewId());
                }
                ((RadioButton) child).setOnCheckedChangeListener(nestedListener);
                // A checked state set in the layout is copied into the group's checked id.
                if (((RadioButton) child).isChecked()) {
                    check(child.getId());
                }
            } else if (child instanceof ViewGroup) {
                hookNested((ViewGroup) child);
            }
        }
    }
}
