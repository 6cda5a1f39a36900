/* Stand-in for Alibaba OpenIM (not served here): a group chat; the app never creates one. */
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribe {
}
