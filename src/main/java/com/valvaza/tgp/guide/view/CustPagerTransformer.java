/*
 * Zoom-and-lift effect for ViewPager pages. A page within one position of the centre is scaled
 * between 1.0 and 1.2, pulled slightly toward the centre, and raised by up to the y19 dimension.
 * Pages further away are reset to scale 1 with no vertical offset.
 */
package com.valvaza.tgp.guide.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.valvaza.tgp.guide.MyApplication;
import com.valvaza.tgp.guide.R;

public class CustPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 1.2f;
    private ViewPager viewPager;
    private int maxTranslateOffsetX;
    private Context context;

    public CustPagerTransformer(Context context) {
        this.context = context;

        // 180 dp converted to pixels: at density 2 this gives 360.
        this.maxTranslateOffsetX = dp2px(context, 180);
    }

    @Override
    public void transformPage(View view, float position) {

        // The parent pager is cached on the first call.
        if (viewPager == null) {
            viewPager = (ViewPager) view.getParent();
        }
        if (position < -1) {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setTranslationY(0);

        } else if (position <= 1) { // a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
            float yFactor;

            // Worked values: position 0 gives 1.2, ±0.5 gives 1.1, and ±1 gives 1.0.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);


            view.setScaleX(scaleFactor);
            if (position > 0) {
                // A nudge of about 2.0 to 2.4 pixels toward the centre. At position 0 exactly,
                // translationX keeps its previous value.
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }

            view.setScaleY(scaleFactor);
            // The lift scales with closeness to the centre: at position 0 the page rises by the
            // full y19 dimension, and at ±1 it does not rise at all.
            yFactor = (1 - Math.abs(position)) * MyApplication.getInstance().getBaseContext().getResources().getDimension(R.dimen.y19);
            Log.e(" CustPagerTransformer ", "position" + position + " yFactor:" + yFactor + " scaleFactor:" + scaleFactor);
            view.setTranslationY(-yFactor);


        } else { // (b , c]
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setTranslationY(0);
        }
    }

    private int dp2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel.
        return (int) (dipValue * m + 0.5f);
    }
}
