/*
 * Wraps the district list, the shape of City.CITY_INFO, as HotDistrict rows.
 */
package com.valvaza.tgp.guide.bean;

import java.util.List;

public class CityList {
    private List<HotDistrict> districtList;

    public List<HotDistrict> getDistrictList() {
        return districtList;
    }
}
