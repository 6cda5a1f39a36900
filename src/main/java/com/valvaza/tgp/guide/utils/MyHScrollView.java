/*
 * A vertical ScrollView that stops intercepting a touch gesture once the gesture's accumulated
 * horizontal travel exceeds its vertical travel, leaving horizontal swipes to child views.
 */
package com.valvaza.tgp.guide.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyHScrollView extends ScrollView {
	float xDistance, yDistance, xLast, yLast;

	public MyHScrollView(Context context, AttributeSet attrs) {

		super(context, attrs);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {

			case MotionEvent.ACTION_DOWN:
				xDistance = yDistance = 0f;
				xLast = ev.getX();
				yLast = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				final float curX = ev.getX();
				final float curY = ev.getY();
				// Distances add absolute steps since ACTION_DOWN. For example, moves of (5,2) and
				// then (3,4) give x 8 and y 6, so the gesture is left to the children.
				xDistance += Math.abs(curX - xLast);
				yDistance += Math.abs(curY - yLast);
				xLast = curX;
				yLast = curY;
				// 横向滑动距离大于纵向时不拦截
				if (xDistance > yDistance)
					return false;
		}
		return super.onInterceptTouchEvent(ev);

	}

}
