/*
 * The answer to an attendance upload, carrying only the common status and message.
 */
package com.orange.payroll.ResponseModel;

public class AttendanceInsert extends CommonResponse {
}
