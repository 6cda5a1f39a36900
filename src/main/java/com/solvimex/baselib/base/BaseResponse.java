package com.solvimex.baselib.base;

/**
 * The envelope every server answer shares: returnCode ("6006" is success) and message. Each
 * response adds its own result fields (resultCount is left to them, since their types differ).
 */
public class BaseResponse {

    private String returnCode;
    private String message;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
