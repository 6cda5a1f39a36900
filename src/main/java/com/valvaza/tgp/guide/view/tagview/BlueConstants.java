/*
 * Default style values for blue tags. The colors are parsed once when the class loads, and sizes
 * are in dp or sp as each comment says. BlueTag's constructors copy from here every value the
 * caller does not pass.
 */
package com.valvaza.tgp.guide.view.tagview;

import android.graphics.Color;

/**
 * blue色调
 *
 */
class BlueConstants {
    public static final int DEFAULT_TAG_LAYOUT_COLOR = Color.parseColor("#7cb7ee");// 默认的布局颜色,浅蓝色
    /**
     * Same value as the normal layout color, so the pressed and unpressed states use one color.
     */
    public static final int DEFAULT_TAG_LAYOUT_COLOR_PRESS = Color.parseColor("#7cb7ee");// 默认的布局颜色(按下时),浅蓝色
    public static final int DEFAULT_TAG_TEXT_COLOR = Color.parseColor("#ffffff");// 默认的标签字体颜色，白色
    public static final int DEFAULT_TAG_DELETE_INDICATOR_COLOR = Color.parseColor("#7cb7ee");// 默认的删除按钮底色
    public static final int DEFAULT_TAG_LAYOUT_BORDER_COLOR = Color.parseColor("#7cb7ee");// 默认边框颜色
    public static final float DEFAULT_TAG_TEXT_SIZE = 8;// 默认的字号大小（sp）
    public static final float DEFAULT_TAG_LAYOUT_BORDER_SIZE = 0.5f;// 默认边框尺寸（dp）
    /**
     * BlueTag's constructors do not read the padding, margin, line-margin or width-offset values
     * below.
     */
    public static final float DEFAULT_TAG_TEXT_PADDING_LEFT = 3;// 默认的标签内部左padding（dp）
    public static final float DEFAULT_TAG_TEXT_PADDING_RIGHT = 3;// 默认的标签内部右padding（dp）
    public static final float DEFAULT_TAG_TEXT_PADDING_TOP = 3;// 默认的标签内部上padding（dp）
    public static final float DEFAULT_TAG_TEXT_PADDING_BOTTOM = 3;// 默认的标签内部下padding（dp）
    public static final boolean DEFAULT_TAG_IS_DELETABLE = false;// 默认的标签是否可以被删除
    
    public static final float LAYOUT_WIDTH_OFFSET = 2;// 计算View width时的一个小偏移量（dp）
    public static final float DEFAULT_TAG_MARGIN = 5;// 默认的标签外部margin，上下左右（dp）
    public static final float DEFAULT_LINE_MARGIN = 5;// 默认的上下行间隔
    public static final float DEFAULT_TAG_RADIUS = 8;// 默认的标签圆角半径（dp）
    public static final float DEFAULT_TAG_DELETE_INDICATOR_SIZE = 14f;// 默认的删除按钮准备接收touch事件的宽度范围（dp）
    
    public static final String DEFAULT_TAG_DELETE_ICON = "×";// 默认的删除图标
    
    /**
     * Not final, unlike every other value here, so code can change it at run time.
     */
    public static boolean DEBUG = true;
    
    
}
