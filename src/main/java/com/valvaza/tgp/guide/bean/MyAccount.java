package com.valvaza.tgp.guide.bean;

/**
 * Old name of the account answer, the same as bean.MyAccountResponse.
 */
public class MyAccount extends MyAccountResponse {
}
