package com.valvaza.tgp.guide.utils;

/**
 * 手机号规则。注册页只创建它（new RePhone()），没有调用其他成员。
 */
public class RePhone {
}
