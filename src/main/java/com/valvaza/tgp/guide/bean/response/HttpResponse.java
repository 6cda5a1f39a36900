/*
 * Generic serializable envelope: returnCode, message and resultCount as Strings, and a result of
 * any type T.
 */
package com.valvaza.tgp.guide.bean.response;

import java.io.Serializable;

public class HttpResponse<T> implements Serializable {
    public String returnCode;
    public String message;
    public T result;
    public String resultCount;
}
