/*
 * Maps a JSON reply onto Java objects. The reply holds a status flag, a message and an array of
 * rows, and each array element becomes one Data object. Gson fills every field by reflection,
 * matching the @SerializedName keys. The getters and setters only read and write those fields,
 * with no checks or conversion. The outer object keeps the list, and each Data row keeps its own
 * amounts, limits, dates, currency values and flags exactly as received.
 */
package com.orange.payroll.ResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimApplicationDetailModel {

    /**
     * Boxed Boolean, so a reply without the "status" key leaves it null. Unboxing it in a
     * condition such as if (getStatus()) then throws NullPointerException, so test for null first.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Starts as null and stays null when the reply has no "data" key or sends JSON null, so
     * getData can return null as well as an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the field itself rather than a copy, so changes a caller makes to the returned list
     * also change this object.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Stores the given reference, so later edits to the caller's list show up here too.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }


    /**
     * Non-static inner class, so code that builds a row by hand needs an enclosing instance,
     * written as model.new Data().
     */
    public class Data {

        /**
         * Keys must match the JSON names exactly, including case. Java field names can be renamed
         * freely, but editing a key string stops that value from being filled.
         */
        @SerializedName("Claim_App_Detail_ID")
        @Expose
        private Integer claimAppDetailID;
        @SerializedName("Claim_App_ID")
        @Expose
        private Integer claimAppID;
        @SerializedName("Cmp_ID")
        @Expose
        private Integer cmpID;
        @SerializedName("Claim_ID")
        @Expose
        private Integer claimID;
        /**
         * Kept as the received text. Nothing here parses or checks the date format, so callers
         * that need a date value must parse it themselves.
         */
        @SerializedName("For_Date")
        @Expose
        private String forDate;
        /**
         * Double fields also take whole JSON numbers, so 250 arrives as 250.0.
         */
        @SerializedName("Claim_Amount")
        @Expose
        private Double claimAmount;
        @SerializedName("Curr_ID")
        @Expose
        private Integer currID;
        @SerializedName("Curr_Rate")
        @Expose
        private Double currRate;
        @SerializedName("Application_Amount")
        @Expose
        private Double applicationAmount;
        @SerializedName("Claim_Description")
        @Expose
        private String claimDescription;
        @SerializedName("Claim_Attachment")
        @Expose
        private String claimAttachment;
        @SerializedName("Claim_Name")
        @Expose
        private String claimName;
        @SerializedName("Claim_Type")
        @Expose
        private String claimType;
        @SerializedName("Petrol_Km")
        @Expose
        private Double petrolKm;
        @SerializedName("Curr_Name")
        @Expose
        private String currName;
        /**
         * Branch_Wise_Limit and Grade_Wise_Limit are Strings, while Desig_Wise_Limit is an
         * Integer. A String field accepts a JSON number and keeps its text, for example 100
         * becomes "100". The Integer field rejects a fractional value such as 12.5, and Gson then
         * fails the whole parse with a JsonSyntaxException.
         */
        @SerializedName("Branch_Wise_Limit")
        @Expose
        private String branchWiseLimit;
        @SerializedName("Grade_Wise_Limit")
        @Expose
        private String gradeWiseLimit;
        @SerializedName("Desig_Wise_Limit")
        @Expose
        private Integer desigWiseLimit;
        @SerializedName("Claim_Limit_Type")
        @Expose
        private String claimLimitType;
        /**
         * Whole numbers only, like Desig_Wise_Limit. Comparing it with the Double amounts above
         * needs both values non-null, because unboxing a missing value throws
         * NullPointerException.
         */
        @SerializedName("Claim_Max_Limit")
        @Expose
        private Integer claimMaxLimit;
        /**
         * Separate key from Petrol_Km. Each field is filled only from its own key, and neither
         * setter touches the other field.
         */
        @SerializedName("Petrol_Km1")
        @Expose
        private Double petrolKm1;

        /**
         * Holds the raw Integer from CLAIM_ALLOW_BEYOND_LIMIT with no mapping to a boolean, and is
         * null when the key is absent.
         */
        @SerializedName("CLAIM_ALLOW_BEYOND_LIMIT")
        @Expose
        private Integer cLAIMALLOWBEYONDLIMIT;
        @SerializedName("Claim_Apr_Deduct_From_Sal")
        @Expose
        private String claimAprDeductFromSal;

        /**
         * Accessors below are plain field reads and writes with no validation, and null passes
         * through in both directions.
         */
        public Integer getCmpID() {
            return cmpID;
        }

        public void setCmpID(Integer cmpID) {
            this.cmpID = cmpID;
        }

        public Double getClaimAmount() {
            return claimAmount;
        }

        public void setClaimAmount(Double claimAmount) {
            this.claimAmount = claimAmount;
        }

        public Double getApplicationAmount() {
            return applicationAmount;
        }

        public void setApplicationAmount(Double applicationAmount) {
            this.applicationAmount = applicationAmount;
        }

        public Integer getClaimID() {
            return claimID;
        }

        public void setClaimID(Integer claimID) {
            this.claimID = claimID;
        }

        public String getClaimDescription() {
            return claimDescription;
        }

        public void setClaimDescription(String claimDescription) {
            this.claimDescription = claimDescription;
        }

        public Double getCurrRate() {
            return currRate;
        }

        public void setCurrRate(Double currRate) {
            this.currRate = currRate;
        }

        public String getClaimName() {
            return claimName;
        }

        public void setClaimName(String claimName) {
            this.claimName = claimName;
        }

        public String getCurrName() {
            return currName;
        }

        public void setCurrName(String currName) {
            this.currName = currName;
        }

        public Double getPetrolKm() {
            return petrolKm;
        }

        public void setPetrolKm(Double petrolKm) {
            this.petrolKm = petrolKm;
        }

        public Integer getClaimAppDetailID() {
            return claimAppDetailID;
        }

        public void setClaimAppDetailID(Integer claimAppDetailID) {
            this.claimAppDetailID = claimAppDetailID;
        }

        public Integer getClaimAppID() {
            return claimAppID;
        }

        public void setClaimAppID(Integer claimAppID) {
            this.claimAppID = claimAppID;
        }

        public String getForDate() {
            return forDate;
        }

        public void setForDate(String forDate) {
            this.forDate = forDate;
        }

        public Integer getClaimMaxLimit() {
            return claimMaxLimit;
        }

        public void setClaimMaxLimit(Integer claimMaxLimit) {
            this.claimMaxLimit = claimMaxLimit;
        }

        public String getGradeWiseLimit() {
            return gradeWiseLimit;
        }

        public void setGradeWiseLimit(String gradeWiseLimit) {
            this.gradeWiseLimit = gradeWiseLimit;
        }

        public Integer getDesigWiseLimit() {
            return desigWiseLimit;
        }

        public void setDesigWiseLimit(Integer desigWiseLimit) {
            this.desigWiseLimit = desigWiseLimit;
        }

        public String getBranchWiseLimit() {
            return branchWiseLimit;
        }

        public void setBranchWiseLimit(String branchWiseLimit) {
            this.branchWiseLimit = branchWiseLimit;
        }

        public String getClaimLimitType() {
            return claimLimitType;
        }

        public void setClaimLimitType(String claimLimitType) {
            this.claimLimitType = claimLimitType;
        }

        public String getClaimType() {
            return claimType;
        }

        public void setClaimType(String claimType) {
            this.claimType = claimType;
        }

        public Double getPetrolKm1() {
            return petrolKm1;
        }

        public void setPetrolKm1(Double petrolKm1) {
            this.petrolKm1 = petrolKm1;
        }

        public Integer getCurrID() {
            return currID;
        }

        public void setCurrID(Integer currID) {
            this.currID = currID;
        }

        public String getClaimAttachment() {
            return claimAttachment;
        }

        public void setClaimAttachment(String claimAttachment) {
            this.claimAttachment = claimAttachment;
        }

        public Integer getCLAIMALLOWBEYONDLIMIT() {
            return cLAIMALLOWBEYONDLIMIT;
        }

        public void setCLAIMALLOWBEYONDLIMIT(Integer cLAIMALLOWBEYONDLIMIT) {
            this.cLAIMALLOWBEYONDLIMIT = cLAIMALLOWBEYONDLIMIT;
        }

        public String getClaimAprDeductFromSal() {
            return claimAprDeductFromSal;
        }

        public void setClaimAprDeductFromSal(String claimAprDeductFromSal) {
            this.claimAprDeductFromSal = claimAprDeductFromSal;
        }
    }


}
