package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;

/**
 * Adds no field to BaseResponse, so only what BaseResponse holds is read.
 */
public class InsuranceResponse extends BaseResponse {
}
