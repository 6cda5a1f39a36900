package com.valvaza.tgp.guide.bean;

/**
 * Has no fields or methods, so its instances carry no data.
 */
public class PushEextendPara {
}
