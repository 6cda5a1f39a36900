package com.valvaza.tgp.guide.bean;

/**
 * Old hot-city answer; its rows are HotDistrict.
 */
public class HotArea {

    public static class HotDistrictListBean extends HotDistrict {
    }
}
