package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

import java.util.List;

/**
 * Cover pictures (fsigns) to choose from.
 */
public class Covers extends BaseResponse {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
