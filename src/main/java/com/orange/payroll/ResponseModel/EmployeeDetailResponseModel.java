/*
 * Carries only the common status and message; its DataBean has no fields.
 */
package com.orange.payroll.ResponseModel;

public class EmployeeDetailResponseModel extends CommonResponse {
    public static class DataBean {
    }
}
