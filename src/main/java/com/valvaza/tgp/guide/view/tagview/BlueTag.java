/*
 * Holds the text, id and style of one blue-themed tag. Each constructor fills in the values it is
 * not given from BlueConstants and passes them all to init, which copies them into public fields
 * that callers may change afterward. The overloads differ only in whether an id is given
 * (otherwise 0) and whether the layout color is an int or a color string.
 */
package com.valvaza.tgp.guide.view.tagview;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * 样式为蓝色的标签
 *
 */
public class BlueTag {
    public String text;
    /**
     * Set to 0 by each constructor without an id parameter, so those tags all share one id.
     */
    public int id;
    public int tagTextColor;
    public float tagTextSize;
    public int layoutColor;
    public int layoutColorPress;
    /**
     * Not set by any constructor, so it stays null unless assigned directly.
     */
    public Drawable background;
    public boolean isDeletable;
    public int deleteIndicatorColor;
    public float deleteIndicatorSize;
    public float radius;
    public String deleteIcon;
    public float layoutBorderSize;
    public int layoutBorderColor;
    
    /**
     * Every style value comes from BlueConstants; only the text is the caller's.
     */
    public BlueTag(String text) {
        init(0, text, BlueConstants.DEFAULT_TAG_TEXT_COLOR, BlueConstants.DEFAULT_TAG_TEXT_SIZE,
                BlueConstants.DEFAULT_TAG_LAYOUT_COLOR, BlueConstants.DEFAULT_TAG_LAYOUT_COLOR_PRESS,
                BlueConstants.DEFAULT_TAG_IS_DELETABLE, BlueConstants.DEFAULT_TAG_DELETE_INDICATOR_COLOR,
                BlueConstants.DEFAULT_TAG_DELETE_INDICATOR_SIZE, BlueConstants.DEFAULT_TAG_RADIUS,
                BlueConstants.DEFAULT_TAG_DELETE_ICON, BlueConstants.DEFAULT_TAG_LAYOUT_BORDER_SIZE,
                BlueConstants.DEFAULT_TAG_LAYOUT_BORDER_COLOR);
    }
    
    /**
     * Only the fill color is overridden; layoutColorPress and layoutBorderColor keep the
     * BlueConstants values.
     */
    public BlueTag(String text, int layoutColor) {
        init(0, text, BlueConstants.DEFAULT_TAG_TEXT_COLOR, BlueConstants.DEFAULT_TAG_TEXT_SIZE, layoutColor,
                BlueConstants.DEFAULT_TAG_LAYOUT_COLOR_PRESS, BlueConstants.DEFAULT_TAG_IS_DELETABLE,
                BlueConstants.DEFAULT_TAG_DELETE_INDICATOR_COLOR, BlueConstants.DEFAULT_TAG_DELETE_INDICATOR_SIZE,
                BlueConstants.DEFAULT_TAG_RADIUS, BlueConstants.DEFAULT_TAG_DELETE_ICON,
                BlueConstants.DEFAULT_TAG_LAYOUT_BORDER_SIZE, BlueConstants.DEFAULT_TAG_LAYOUT_BORDER_COLOR);
    }
    
    public BlueTag(String text, String layout_color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // hex value without its '#', so no tag is built.
        int layoutColor = Color.parseColor(layout_color);
        init(0, text, BlueConstants.DEFAULT_TAG_TEXT_COLOR, BlueConstants.DEFAULT_TAG_TEXT_SIZE, layoutColor,
                BlueConstants.DEFAULT_TAG_LAYOUT_COLOR_PRESS, BlueConstants.DEFAULT_TAG_IS_DELETABLE,
                BlueConstants.DEFAULT_TAG_DELETE_INDICATOR_COLOR, BlueConstants.DEFAULT_TAG_DELETE_INDICATOR_SIZE,
                BlueConstants.DEFAULT_TAG_RADIUS, BlueConstants.DEFAULT_TAG_DELETE_ICON,
                BlueConstants.DEFAULT_TAG_LAYOUT_BORDER_SIZE, BlueConstants.DEFAULT_TAG_LAYOUT_BORDER_COLOR);
    }
    
    /**
     * Same defaults as the text-only constructor, but keeps the caller's id.
     */
    public BlueTag(int id, String text) {
        init(id, text, BlueConstants.DEFAULT_TAG_TEXT_COLOR, BlueConstants.DEFAULT_TAG_TEXT_SIZE,
                BlueConstants.DEFAULT_TAG_LAYOUT_COLOR, BlueConstants.DEFAULT_TAG_LAYOUT_COLOR_PRESS,
                BlueConstants.DEFAULT_TAG_IS_DELETABLE, BlueConstants.DEFAULT_TAG_DELETE_INDICATOR_COLOR,
                BlueConstants.DEFAULT_TAG_DELETE_INDICATOR_SIZE, BlueConstants.DEFAULT_TAG_RADIUS,
                BlueConstants.DEFAULT_TAG_DELETE_ICON, BlueConstants.DEFAULT_TAG_LAYOUT_BORDER_SIZE,
                BlueConstants.DEFAULT_TAG_LAYOUT_BORDER_COLOR);
    }
    
    public BlueTag(int id, String text, int layoutColor) {
        init(id, text, BlueConstants.DEFAULT_TAG_TEXT_COLOR, BlueConstants.DEFAULT_TAG_TEXT_SIZE, layoutColor,
                BlueConstants.DEFAULT_TAG_LAYOUT_COLOR_PRESS, BlueConstants.DEFAULT_TAG_IS_DELETABLE,
                BlueConstants.DEFAULT_TAG_DELETE_INDICATOR_COLOR, BlueConstants.DEFAULT_TAG_DELETE_INDICATOR_SIZE,
                BlueConstants.DEFAULT_TAG_RADIUS, BlueConstants.DEFAULT_TAG_DELETE_ICON,
                BlueConstants.DEFAULT_TAG_LAYOUT_BORDER_SIZE, BlueConstants.DEFAULT_TAG_LAYOUT_BORDER_COLOR);
    }
    
    public BlueTag(int id, String text, String layout_color) {
        // Parsed before init, so a bad string fails here before any field is assigned.
        int layoutColor = Color.parseColor(layout_color);
        init(id, text, BlueConstants.DEFAULT_TAG_TEXT_COLOR, BlueConstants.DEFAULT_TAG_TEXT_SIZE, layoutColor,
                BlueConstants.DEFAULT_TAG_LAYOUT_COLOR_PRESS, BlueConstants.DEFAULT_TAG_IS_DELETABLE,
                BlueConstants.DEFAULT_TAG_DELETE_INDICATOR_COLOR, BlueConstants.DEFAULT_TAG_DELETE_INDICATOR_SIZE,
                BlueConstants.DEFAULT_TAG_RADIUS, BlueConstants.DEFAULT_TAG_DELETE_ICON,
                BlueConstants.DEFAULT_TAG_LAYOUT_BORDER_SIZE, BlueConstants.DEFAULT_TAG_LAYOUT_BORDER_COLOR);
    }
    
    /**
     * Single assignment point for every field except background; each constructor goes through it,
     * so a parameter added here must be supplied by all six overloads.
     */
    private void init(int id, String text, int tagTextColor, float tagTextSize, int layout_color,
            int layout_color_press, boolean isDeletable, int deleteIndicatorColor, float deleteIndicatorSize,
            float radius, String deleteIcon, float layoutBorderSize, int layoutBorderColor) {
        this.id = id;
        this.text = text;
        this.tagTextColor = tagTextColor;
        this.tagTextSize = tagTextSize;
        this.layoutColor = layout_color;
        this.layoutColorPress = layout_color_press;
        this.isDeletable = isDeletable;
        this.deleteIndicatorColor = deleteIndicatorColor;
        this.deleteIndicatorSize = deleteIndicatorSize;
        this.radius = radius;
        this.deleteIcon = deleteIcon;
        this.layoutBorderSize = layoutBorderSize;
        this.layoutBorderColor = layoutBorderColor;
    }
    
}
