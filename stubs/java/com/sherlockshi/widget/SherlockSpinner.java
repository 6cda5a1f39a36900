/*
 * Stand-in for sherlockshi's SherlockSpinner (not served here): a text field that shows a drop-down
 * list under itself on show(); a picked row goes to the item click listener and closes the list.
 */
package com.sherlockshi.widget;

import android.content.Context;

import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

public class SherlockSpinner extends TextView {

    private final ListPopupWindow popup;
    private AdapterView.OnItemClickListener itemClickListener;

    public SherlockSpinner(Context context) {
        this(context, null);
    }

    public SherlockSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
                popup.dismiss();
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        popup.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void show() {
        popup.show();
    }
}
