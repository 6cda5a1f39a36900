/*
 * Carries an error message and an integer code as an unchecked exception; the message-only
 * constructor leaves code() at 0 and detailMessage() null.
 */
package com.valvaza.tgp.guide.net.api;

/**
 * 接口错误信息
 */
public class ApiException extends RuntimeException{
    private int code;
    private String detailMessage;
    public ApiException(String detailMessage , int code){
        super(detailMessage);
        this.code = code;
        this.detailMessage = detailMessage;

    }

    public int code() {
        return code;
    }

    public String detailMessage() {
        return detailMessage;
    }

    public ApiException(String detailMessage){
        super(detailMessage);
    }
}
