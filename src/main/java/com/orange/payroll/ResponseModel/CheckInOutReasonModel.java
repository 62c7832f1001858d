/*
 * Parses the list of punch reasons the service offers; each entry holds a single reason name.
 */
package com.orange.payroll.ResponseModel;

import java.util.List;

public class CheckInOutReasonModel extends CommonResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String Reason_Name;

        public String getReason_Name() {
            return Reason_Name;
        }
    }
}
