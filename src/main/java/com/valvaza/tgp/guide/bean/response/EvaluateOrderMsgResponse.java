package com.valvaza.tgp.guide.bean.response;

import com.valvaza.tgp.guide.bean.EvaluateOrder;

/**
 * The order evaluation answer; bean.EvaluateOrder already holds its shape (returnCode, message, evaluation).
 */
public class EvaluateOrderMsgResponse extends EvaluateOrder {
}
