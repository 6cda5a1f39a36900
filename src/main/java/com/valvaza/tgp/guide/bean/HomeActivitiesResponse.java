/*
 * Extends BaseResponse with one extra field, cardMessage, an ActivitiesCard reached through a
 * getter and setter.
 */
package com.valvaza.tgp.guide.bean;

import com.solvimex.baselib.base.BaseResponse;

public class HomeActivitiesResponse extends BaseResponse{

    private ActivitiesCard cardMessage;

    public ActivitiesCard getCardMessage() {
        return cardMessage;
    }

    public void setCardMessage(ActivitiesCard cardMessage) {
        this.cardMessage = cardMessage;
    }
}
