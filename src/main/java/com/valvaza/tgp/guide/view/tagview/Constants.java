/*
 * Adds a mutable static DEBUG flag to the inherited DEFAULT_* sizes that TagView reads.
 */
package com.valvaza.tgp.guide.view.tagview;

/**
 * TagView的默认尺寸取BlueConstants；DEBUG是LogUtil自己的开关
 */
class Constants extends BlueConstants {

    public static boolean DEBUG = true;
}
