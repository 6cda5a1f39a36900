package com.valvaza.tgp.guide.bean;

/**
 * Old name of the login answer, the same as UserInfoResponse.
 */
public class UserInfo extends UserInfoResponse {
}
