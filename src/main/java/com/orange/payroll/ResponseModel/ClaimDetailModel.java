/*
 * Carries one collected claim line as four text values that are fixed when the line is built. With
 * no setters, a line is changed by building a new one.
 */
package com.orange.payroll.ResponseModel;

/**
 * A claim line collected for a new claim application, as AddClaimDetail weighs it against the limits.
 */
public class ClaimDetailModel {
    public static class DataBean {
        private String ClaimID;
        private String ClaimAmount;
        private String ClaimLimitType;
        /**
         * yyyy-MM-dd
         */
        private String ForDate;

        /**
         * Values are stored as given, with no parsing or checks. For example, an amount of
         * "150.50" stays text until a caller converts it.
         */
        public DataBean(String claimID, String claimAmount, String claimLimitType, String forDate) {
            ClaimID = claimID;
            ClaimAmount = claimAmount;
            ClaimLimitType = claimLimitType;
            ForDate = forDate;
        }

        public String getClaimID() {
            return ClaimID;
        }

        public String getClaimAmount() {
            return ClaimAmount;
        }

        public String getClaimLimitType() {
            return ClaimLimitType;
        }

        public String getForDate() {
            return ForDate;
        }
    }
}
