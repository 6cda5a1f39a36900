/*
 * Touch events feed doScroll, which adds to scrollOffset and turns each whole-item move into
 * setCurrentItem, firing change listeners mid-drag. On release, the Scroller either flings or
 * justify snaps back to the rest position. computeScroll, called during drawing, feeds scroller
 * deltas back into doScroll. When the scroller stops and no finger is down, computeScroll snaps or
 * calls finishScrolling, which fires the finished callbacks. The adapter supplies the count, the
 * text and the maximum length used for measuring.
 */
package com.valvaza.tgp.guide.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: draws the adapter's items in a column, the middle one is the current item.
 * Dragging or flinging moves the current item; it always settles on a whole item.
 */
public class WheelView extends View {

	/**
	 * Sets the measured height to five item heights; onDraw draws three rows on each side so rows
	 * partly scrolled into view still appear.
	 */
	private static final int VISIBLE_ITEMS = 5;
	/**
	 * Snap animation length in ms.
	 */
	private static final int JUSTIFY_DURATION = 250;

	private WheelAdapter adapter;
	/**
	 * Index into the adapter; setAdapter and setCurrentItem keep it within 0..count-1 whenever
	 * there are items.
	 */
	private int currentItem;
	private boolean cyclic;
	private String label;

	// Offset of the items from their rest position, in px; kept within half an item
	private float scrollOffset;
	/**
	 * True from touch-down until finishScrolling; it gates computeScroll and makes the started and
	 * finished callbacks fire once each.
	 */
	private boolean scrolling;
	/**
	 * The scroller's previous Y, so only the change is applied; it is reset to 0 before each fling
	 * or startScroll, since both start at 0.
	 */
	private int lastScrollY;
	private float lastTouchY;
	private Scroller scroller;
	/**
	 * Null whenever no finger is down; computeScroll uses that to tell a finished gesture from an
	 * ongoing drag.
	 */
	private VelocityTracker velocityTracker;
	private int minFlingVelocity;

	private Paint textPaint;
	private Paint linePaint;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
		linePaint = new Paint();
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		// The index is clamped without notifying listeners; the layout is redone because the width
		// depends on getMaximumLength.
		this.adapter = adapter;
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	/** Text size in px. */
	public void setTextSize(float size) {
		// Item height derives from the text size, so the view is measured again.
		textPaint.setTextSize(size);
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Wraps a cyclic index. With 12 items, -1 gives 11 and 13 gives 1.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Listeners run only on a real change, before the redraw.
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int getItemHeight() {
		// For example, a 48px text size gives int(105.6) = 105px items.
		return (int) (textPaint.getTextSize() * 2.2f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is measured on a sample of at least two zeros plus the label, for example "0000年"
		// for years, with half an item height added as spare room.
		int maxLength = adapter == null ? 2 : Math.max(2, adapter.getMaximumLength());
		String sample = new String(new char[maxLength]).replace('\0', '0') + (label == null ? "" : label);
		int w = (int) textPaint.measureText(sample) + getPaddingLeft() + getPaddingRight() + getItemHeight() / 2;
		int h = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		// The two lines bound the middle slot and are drawn even with no items.
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		if (count == 0) {
			return;
		}
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// half is 3.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			if (i == 0 && label != null) {
				text = text + label;
			}
			float y = centerY + i * itemHeight + scrollOffset;
			// Fraction of the way to the edge, capped at 1. A row two items away at rest gives
			// 2/3.5 = 0.571, so its alpha is 255*0.6 = 153.
			float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
			// setColor also resets alpha, so it must come before setAlpha; the centre row is black
			// only while the offset is under half an item.
			textPaint.setColor(i == 0 && Math.abs(scrollOffset) < itemHeight / 2f ? Color.BLACK : Color.DKGRAY);
			textPaint.setAlpha((int) (255 * (1 - distance * 0.7f)));
			// Shifting the baseline by half of ascent plus descent centres the text on y.
			canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			// With no items, touches are consumed and nothing moves.
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (getParent() != null) {
					// Keeps an enclosing scroll container from taking over the vertical drag.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				// A touch stops any fling so the finger takes over at once.
				scroller.forceFinished(true);
				lastTouchY = event.getY();
				startScrolling();
				break;
			case MotionEvent.ACTION_MOVE:
				doScroll(event.getY() - lastTouchY);
				lastTouchY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Velocity is in px per second.
				velocityTracker.computeCurrentVelocity(1000);
				int velocityY = (int) velocityTracker.getYVelocity();
				velocityTracker.recycle();
				// Setting this to null marks the finger as up for computeScroll.
				velocityTracker = null;
				lastScrollY = 0;
				if (Math.abs(velocityY) > minFlingVelocity) {
					// The fling starts at 0 with wide Y bounds, so only velocity and friction
					// limit it.
					scroller.fling(0, 0, 0, velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
					invalidate();
				} else {
					justify();
				}
				break;
		}
		return true;
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/**
	 * Moves the items by delta px; a move past half an item changes the current item.
	 * Returns false when a non-cyclic wheel is stopped at its first or last item.
	 */
	private boolean doScroll(float delta) {
		int count = getItemsCount();
		int itemHeight = getItemHeight();
		if (count == 0 || itemHeight == 0) {
			return false;
		}
		scrollOffset += delta;
		// With 100px items, offset 0 and delta +160, steps is round(1.6) = 2 and the target is two
		// items lower, leaving an offset of -40; a positive delta (finger moving down) lowers the
		// index.
		int steps = Math.round(scrollOffset / itemHeight);
		int target = currentItem - steps;
		boolean blocked = false;
		if (!cyclic) {
			// Clamps at the ends. With current 1 and steps 2, the target would be -1, so steps
			// becomes 1 and the target 0; the offset is zeroed so the wheel cannot drift past the
			// end.
			if (target < 0) {
				steps = currentItem;
				target = 0;
				blocked = true;
			} else if (target >= count) {
				steps = currentItem - count + 1;
				target = count - 1;
				blocked = true;
			}
		}
		// Subtracting the whole items keeps each row on screen at the same place once currentItem
		// has changed.
		scrollOffset -= steps * itemHeight;
		if (blocked) {
			scrollOffset = 0;
		}
		setCurrentItem(target);
		invalidate();
		// computeScroll uses false to stop a fling at the end.
		return !blocked;
	}

	private void justify() {
		// An offset of -40 gives a 40px scroll that doScroll applies step by step until the offset
		// reaches 0.
		int distance = Math.round(-scrollOffset);
		if (distance == 0) {
			finishScrolling();
			return;
		}
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
		invalidate();
	}

	private void finishScrolling() {
		// Zeroing clears the sub-pixel remainder that justify's rounding leaves.
		scrollOffset = 0;
		invalidate();
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (!scrolling) {
			return;
		}
		// While the scroller runs, its position change is applied as a drag; hitting the end stops
		// the fling and snaps.
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			boolean moved = doScroll(y - lastScrollY);
			lastScrollY = y;
			if (!moved) {
				scroller.forceFinished(true);
				justify();
			}
			// Asks for another frame so computeScroll keeps being called.
			postInvalidate();
		} else if (velocityTracker == null) {
			// the finger is up and the scroller has stopped
			if (Math.abs(scrollOffset) >= 1) {
				justify();
			} else {
				finishScrolling();
			}
		}
	}
}
