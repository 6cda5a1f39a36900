package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.HotDistrict;

import java.util.List;

/**
 * A list of HotDistrict rows held directly on the answer rather than under a pageInfo wrapper.
 */
public class HotCityResponse extends BaseResponse {
    private List<HotDistrict> hotDistrictList;

    public List<HotDistrict> getHotDistrictList() {
        return hotDistrictList;
    }
}
