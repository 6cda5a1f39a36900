package com.valvaza.tgp.guide.view.wheel;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
	
	// Get the number of item in the wheel
	int getItemsCount();
	
	// Get a wheel element by index.
	String getItem(int index);
	
	// Get maximum length of the element.
	// return the element with the maximum length.
	int getMaximumLength();
}
