/* Stand-in for Alibaba OpenIM (not served here): the account and password of an IM login. */
package com.alibaba.mobileim;

public class YWLoginParam {

    private final String userId;
    private final String password;

    private YWLoginParam(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    String getUserId() {
        return userId;
    }

    String getPassword() {
        return password;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId, password);
    }
}
