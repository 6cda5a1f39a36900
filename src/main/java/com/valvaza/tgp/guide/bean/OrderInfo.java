package com.valvaza.tgp.guide.bean;

/**
 * Old name of the custom order answer, the same as CustomizationBean.
 */
public class OrderInfo extends CustomizationBean {
}
