package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

/**
 * Days of the asked month that hold a trip (yyyy-MM-dd).
 */
public class JourneyResponse extends BaseResponse {
    private List<String> dateList;

    public List<String> getDateList() {
        return dateList;
    }
}
