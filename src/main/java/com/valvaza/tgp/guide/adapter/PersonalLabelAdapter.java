/*
 * Highlights label items whose value appears in a list of checked values supplied from outside.
 * setCheckItemPosition replaces that shared list and asks for a redraw. bindData first restores
 * each view's first-seen background and then applies the highlight only on a match, so a recycled
 * view does not keep an old highlight.
 */
package com.valvaza.tgp.guide.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.PersonLabel;

import java.util.ArrayList;
import java.util.List;

public class PersonalLabelAdapter extends MyBaseAdapter<PersonLabel.ListBean> {
    private List<PersonLabel.ListBean> list = new ArrayList<>();
    private List<String> checkedValues = new ArrayList<>();
    private Context context;
    private String TAG = "PersonlLabelAdapter";

    public PersonalLabelAdapter(List<PersonLabel.ListBean> datas, int layoutId, Context context) {
        super(datas, layoutId, context);
        list = datas;
        this.context = context;
    }
    /**
     * Despite its name, this takes label values rather than positions. Items are matched by string
     * equality, and a null list throws NullPointerException at the toString call in the log line.
     */
    public void setCheckItemPosition(List<String> values) {
        checkedValues = values;
        Log.e(TAG, "setCheckItemPosition:  "+checkedValues.toString() );
        notifyDataSetChanged();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void bindData(ViewHolder holder, int position) {
        PersonLabel.ListBean s = list.get(position);
        TextView tv = (TextView) holder.findID(R.id.item_personal_label_tv);
        // The text view's original background is cached in its own tag, keyed by the view id and
        // wrapped in an array, the first time the view is bound. Resetting to it before the check
        // clears check_bg left over from an earlier item bound to the same view.
        Drawable[] defaultBg = (Drawable[]) tv.getTag(R.id.item_personal_label_tv);
        if (defaultBg == null) {
            defaultBg = new Drawable[]{tv.getBackground()};
            tv.setTag(R.id.item_personal_label_tv, defaultBg);
        }
        tv.setBackground(defaultBg[0]);
        // Any equal value applies the highlight, and duplicates just set it again; a null item
        // value never matches because equals(null) is false.
        for (int i=0;i<checkedValues.size();i++){
            if (checkedValues.get(i).equals(s.getValue())){
                tv.setBackground(context.getResources().getDrawable(R.drawable.check_bg));
            }
        }


        tv.setText(s.getValue());
    }
}
