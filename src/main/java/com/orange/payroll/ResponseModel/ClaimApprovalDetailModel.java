/*
 * Maps a JSON reply onto Java objects. The reply holds a status flag, a message and an array of
 * rows, and each row becomes a DataBean. Unlike the other two models, both the outer class and the
 * static nested DataBean implement Serializable. A parsed reply can therefore go through Java
 * object serialization as well as Gson. Rows hold identifiers, a date, distance and amount values
 * as Float, and status, approval and limit values, and the accessors only read and write fields.
 */
package com.orange.payroll.ResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field reachable from this object, including the list in data.
 * That list object and each DataBean inside it must therefore be serializable too.
 */
public class ClaimApprovalDetailModel implements Serializable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the reply has no "data" key, so callers need a null check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<DataBean> data = null;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can be created without an outer model, as new
     * ClaimApprovalDetailModel.DataBean(). Serializing it also writes no enclosing object.
     */
    public static class DataBean implements Serializable {

        /**
         * Keys here are upper-case, such as CMP_ID, unlike the mixed-case Cmp_ID in the other
         * models. Matching is case-sensitive, so a reply that uses the other spelling leaves these
         * fields null.
         */
        @SerializedName("CMP_ID")
        @Expose
        private Integer cMPID;
        @SerializedName("CLAIM_APP_DETAIL_ID")
        @Expose
        private Integer cLAIMAPPDETAILID;
        @SerializedName("CLAIM_APP_ID")
        @Expose
        private Integer cLAIMAPPID;
        @SerializedName("CLAIM_ID")
        @Expose
        private Integer cLAIMID;
        @SerializedName("FOR_DATE")
        @Expose
        private String fORDATE;
        @SerializedName("CLAIM_NAME")
        @Expose
        private String cLAIMNAME;
        /**
         * Float keeps about seven significant digits, so for example 123456.78 is held as
         * 123456.78125. Whole JSON numbers such as 40 arrive as 40.0.
         */
        @SerializedName("PETROL_KM")
        @Expose
        private Float pETROLKM;
        @SerializedName("TOTALAMOUNT")
        @Expose
        private Float tOTALAMOUNT;
        @SerializedName("APPROVED_PETROL_KM")
        @Expose
        private Float aPPROVEDPETROLKM;
        @SerializedName("APPLICATION_AMOUNT")
        @Expose
        private Float aPPLICATIONAMOUNT;
        @SerializedName("CLAIM_ATTACHMENT")
        @Expose
        private String cLAIMATTACHMENT;
        @SerializedName("DESCRIPTION")
        @Expose
        private String dESCRIPTION;

        public Integer getCMPID() {
            return cMPID;
        }

        public void setCMPID(Integer cMPID) {
            this.cMPID = cMPID;
        }

        public Integer getCLAIMAPPDETAILID() {
            return cLAIMAPPDETAILID;
        }

        public void setCLAIMAPPDETAILID(Integer cLAIMAPPDETAILID) {
            this.cLAIMAPPDETAILID = cLAIMAPPDETAILID;
        }

        public Integer getCLAIMAPPID() {
            return cLAIMAPPID;
        }

        public void setCLAIMAPPID(Integer cLAIMAPPID) {
            this.cLAIMAPPID = cLAIMAPPID;
        }

        public Integer getCLAIMID() {
            return cLAIMID;
        }

        public void setCLAIMID(Integer cLAIMID) {
            this.cLAIMID = cLAIMID;
        }

        public String getFORDATE() {
            return fORDATE;
        }

        public void setFORDATE(String fORDATE) {
            this.fORDATE = fORDATE;
        }

        public String getCLAIMNAME() {
            return cLAIMNAME;
        }

        public void setCLAIMNAME(String cLAIMNAME) {
            this.cLAIMNAME = cLAIMNAME;
        }

        public Float getPETROLKM() {
            return pETROLKM;
        }

        public void setPETROLKM(Float pETROLKM) {
            this.pETROLKM = pETROLKM;
        }

        public Float getTOTALAMOUNT() {
            return tOTALAMOUNT;
        }

        public void setTOTALAMOUNT(Float tOTALAMOUNT) {
            this.tOTALAMOUNT = tOTALAMOUNT;
        }

        public Float getAPPROVEDPETROLKM() {
            return aPPROVEDPETROLKM;
        }

        public void setAPPROVEDPETROLKM(Float aPPROVEDPETROLKM) {
            this.aPPROVEDPETROLKM = aPPROVEDPETROLKM;
        }

        public Float getAPPLICATIONAMOUNT() {
            return aPPLICATIONAMOUNT;
        }

        public void setAPPLICATIONAMOUNT(Float aPPLICATIONAMOUNT) {
            this.aPPLICATIONAMOUNT = aPPLICATIONAMOUNT;
        }

        public String getCLAIMATTACHMENT() {
            return cLAIMATTACHMENT;
        }

        public void setCLAIMATTACHMENT(String cLAIMATTACHMENT) {
            this.cLAIMATTACHMENT = cLAIMATTACHMENT;
        }

        public String getDESCRIPTION() {
            return dESCRIPTION;
        }

        public void setDESCRIPTION(String dESCRIPTION) {
            this.dESCRIPTION = dESCRIPTION;
        }

        /**
         * Accessors for fields declared further down. Declaring fields after the methods that use
         * them is legal Java and does not change how Gson fills them.
         */
        public Float getCURRRATE() {
            return cURRRATE;
        }

        public void setCURRRATE(Float cURRRATE) {
            this.cURRRATE = cURRRATE;
        }

        public String getClaimStatus() {
            return claimStatus;
        }

        public void setClaimStatus(String claimStatus) {
            this.claimStatus = claimStatus;
        }

        public String getClaimAprAmnt() {
            return claimAprAmnt;
        }

        public void setClaimAprAmnt(String claimAprAmnt) {
            this.claimAprAmnt = claimAprAmnt;
        }

        public String getApprovalDate() {
            return approvalDate;
        }

        public void setApprovalDate(String approvalDate) {
            this.approvalDate = approvalDate;
        }

        public String getRptLevel() {
            return rptLevel;
        }

        public void setRptLevel(String rptLevel) {
            this.rptLevel = rptLevel;
        }

        public Float getMaxLimit() {
            return maxLimit;
        }

        public void setMaxLimit(Float maxLimit) {
            this.maxLimit = maxLimit;
        }

        public Integer getCLAIMALLOWBEYONDLIMIT() {
            return cLAIMALLOWBEYONDLIMIT;
        }

        public void setCLAIMALLOWBEYONDLIMIT(Integer cLAIMALLOWBEYONDLIMIT) {
            this.cLAIMALLOWBEYONDLIMIT = cLAIMALLOWBEYONDLIMIT;
        }

        public Float getClaimIDSum() {
            return ClaimIDSum;
        }

        public void setClaimIDSum(Float claimIDSum) {
            ClaimIDSum = claimIDSum;
        }

        @SerializedName("CURR_RATE")
        @Expose
        private Float cURRRATE;
        @SerializedName("Claim_Status")
        @Expose
        private String claimStatus;
        /**
         * A String, while the other amounts are Float, so callers must parse its text, for example
         * with Float.parseFloat, before doing arithmetic. A JSON number sent here still arrives as
         * its text.
         */
        @SerializedName("Claim_Apr_Amnt")
        @Expose
        private String claimAprAmnt;

        @SerializedName("Approval_Date")
        @Expose
        private String approvalDate;
        /**
         * Approval date and level stay as raw strings, with no parsing or ordering applied in this
         * class.
         */
        @SerializedName("Rpt_Level")
        @Expose
        private String rptLevel;
        /**
         * Max_Limit is a Float that may be null when absent. CLAIM_ALLOW_BEYOND_LIMIT below is the
         * raw Integer, with no boolean mapping.
         */
        @SerializedName("Max_Limit")
        @Expose
        private Float maxLimit;
        @SerializedName("CLAIM_ALLOW_BEYOND_LIMIT")
        @Expose
        private Integer cLAIMALLOWBEYONDLIMIT;
        /**
         * The field name starts with a capital letter, so the setter's parameter claimIDSum
         * differs in case and does not hide the field. That is why the setter can assign it
         * without this.
         */
        @SerializedName("ClaimIDSum")
        @Expose
        private Float ClaimIDSum;


    }
}
