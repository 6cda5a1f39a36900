/*
 * Reuses EndOrderBean unchanged under a name for the finished evaluation answer.
 */
package com.valvaza.tgp.guide.bean.response;

import com.valvaza.tgp.guide.bean.EndOrderBean;

public class EvaluateOrderFinishResponse extends EndOrderBean {
}
