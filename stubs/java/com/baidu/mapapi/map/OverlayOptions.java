/* Stand-in for Baidu's map SDK (not served here): something drawn over the map. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
