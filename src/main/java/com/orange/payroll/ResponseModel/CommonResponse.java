package com.orange.payroll.ResponseModel;

/**
 * The status and message that every answer of the web service carries.
 */
public class CommonResponse {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
