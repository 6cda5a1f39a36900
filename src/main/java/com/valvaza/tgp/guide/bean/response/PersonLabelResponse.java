/*
 * Response body that carries a list of PersonLabel items on top of the shared BaseResponse fields,
 * read through getList.
 */
package com.valvaza.tgp.guide.bean.response;

import com.solvimex.baselib.base.BaseResponse;
import com.valvaza.tgp.guide.bean.PersonLabel;

import java.util.List;

public class PersonLabelResponse extends BaseResponse {
    private List<PersonLabel> list;

    public List<PersonLabel> getList() {
        return list;
    }
}
