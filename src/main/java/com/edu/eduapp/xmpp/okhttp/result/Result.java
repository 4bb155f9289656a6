/*
 * Carries the IM server's result code and message as plain fields; the code is 0 and the message
 * null until set.
 */
package com.edu.eduapp.xmpp.okhttp.result;

/** Answer of the IM server: resultCode 1 is success. */
public class Result {
    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
