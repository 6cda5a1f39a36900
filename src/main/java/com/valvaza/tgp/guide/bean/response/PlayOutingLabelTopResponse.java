/*
 * Response body that adds a result list of PlayLabelTop entries to the common BaseResponse fields
 * and exposes it only through a getter.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.PlayLabelTop;

import java.util.List;

public class PlayOutingLabelTopResponse extends BaseResponse {
    private List<PlayLabelTop> result;

    public List<PlayLabelTop> getResult() {
        return result;
    }
}
