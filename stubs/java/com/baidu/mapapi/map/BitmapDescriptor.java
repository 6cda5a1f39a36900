/* Stand-in for Baidu's map SDK (not served here): the image of a marker (a drawable resource). */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
