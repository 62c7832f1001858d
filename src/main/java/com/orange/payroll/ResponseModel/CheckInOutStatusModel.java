/*
 * Parses the user's latest punch as three text values: where it was taken, when, and the in/out
 * flag.
 */
package com.orange.payroll.ResponseModel;

public class CheckInOutStatusModel extends CommonResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String Location;
        private String IO_Datetime;
        /**
         * The flag is text, not a number, so it is compared as a string.
         */
        private String In_Out_Flag;

        public String getLocation() {
            return Location;
        }

        public String getIO_Datetime() {
            return IO_Datetime;
        }

        public String getIn_Out_Flag() {
            return In_Out_Flag;
        }
    }
}
