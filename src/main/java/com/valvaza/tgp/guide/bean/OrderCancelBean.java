/*
 * Gives the EndOrderBean answer a cancel-specific name without adding any field or behavior.
 */
package com.valvaza.tgp.guide.bean;

public class OrderCancelBean extends EndOrderBean {
}
