/* Stand-in for the Tencent GDT ad SDK (not served here): the error handed to every "no ad" callback. */
package com.qq.e.comm.util;

public class AdError {
    /** Code and message the stand-in reports for every load. */
    public static final int NO_AD_CODE = 5004;
    public static final String NO_AD_MSG = "no ad (stand-in)";

    private final int errorCode;
    private final String errorMsg;

    public AdError(int code, String msg) {
        this.errorCode = code;
        this.errorMsg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
