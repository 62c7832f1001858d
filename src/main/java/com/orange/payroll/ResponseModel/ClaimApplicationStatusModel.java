/*
 * Maps a JSON reply onto Java objects. The reply holds a status flag, a message and an array of
 * rows, and Gson turns each array element into one Data object by matching the @SerializedName
 * keys. Each Data holds identifiers, employee details, a date, an amount and flag values, and its
 * accessors return exactly what was parsed or last set. Nothing here checks, converts or links the
 * rows; what the values mean is left to callers.
 */
package com.orange.payroll.ResponseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimApplicationStatusModel {

    /**
     * Boxed Boolean, so it is null when "status" is missing. Check for null before using it as a
     * condition.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null until the reply supplies a "data" array, so callers must handle null as well as an
     * empty list.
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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so building a row in code needs an outer instance: model.new Data().
     */
    public class Data {

        @SerializedName("Claim_App_ID")
        @Expose
        private Integer claimAppID;
        @SerializedName("Claim_App_Code")
        @Expose
        private String claimAppCode;
        @SerializedName("Claim_Name")
        @Expose
        private String claimName;
        /**
         * Date kept as raw text. Any parsing or format check is up to the caller.
         */
        @SerializedName("Claim_App_Date")
        @Expose
        private String claimAppDate;
        /**
         * Integer, unlike the Double amounts in ClaimApplicationDetailModel rows. A fractional
         * value such as 150.75 under Claim_App_Amount makes Gson fail the whole parse with a
         * JsonSyntaxException.
         */
        @SerializedName("Claim_App_Amount")
        @Expose
        private Integer claimAppAmount;
        @SerializedName("Claim_App_Status")
        @Expose
        private String claimAppStatus;
        @SerializedName("Cmp_ID")
        @Expose
        private Integer cmpID;
        @SerializedName("Emp_ID")
        @Expose
        private Integer empID;
        /**
         * Read only from the S_Emp_ID key. Nothing in this class ties it to empID.
         */
        @SerializedName("S_Emp_ID")
        @Expose
        private Integer sEmpID;
        /**
         * Numeric field. A quoted number such as "12" still parses, but a non-numeric value fails
         * the parse. Alpha_Emp_Code below is a String and accepts any text.
         */
        @SerializedName("Emp_code")
        @Expose
        private Integer empCode;
        @SerializedName("Alpha_Emp_Code")
        @Expose
        private String alphaEmpCode;
        @SerializedName("Emp_Full_Name")
        @Expose
        private String empFullName;
        @SerializedName("Emp_Full_Name_New")
        @Expose
        private String empFullNameNew;
        @SerializedName("Branch_ID")
        @Expose
        private Integer branchID;
        @SerializedName("Desig_ID")
        @Expose
        private Integer desigID;
        @SerializedName("Grd_ID")
        @Expose
        private Integer grdID;
        /**
         * Draft_status is a String and Submit_Flag is an Integer. This class treats both as opaque
         * values and interprets neither.
         */
        @SerializedName("Draft_status")
        @Expose
        private String draftStatus;
        @SerializedName("Submit_Flag")
        @Expose
        private Integer submitFlag;

        /**
         * Claim_App_Doc and Attachment are two independent keys. Each field is filled only from
         * its own key, so one can be null while the other is set.
         */
        @SerializedName("Claim_App_Doc")
        @Expose
        private String claimAppDoc;

        /**
         * These accessors come before the field they use. Java resolves fields across the whole
         * class body, so this order is legal and does not affect parsing.
         */
        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        @SerializedName("Attachment")
        @Expose
        private String attachment;


        /**
         * Remaining accessors are plain reads and writes with no validation or defaults.
         */
        public Integer getClaimAppID() {
            return claimAppID;
        }

        public void setClaimAppID(Integer claimAppID) {
            this.claimAppID = claimAppID;
        }

        public String getClaimAppCode() {
            return claimAppCode;
        }

        public void setClaimAppCode(String claimAppCode) {
            this.claimAppCode = claimAppCode;
        }

        public String getClaimName() {
            return claimName;
        }

        public void setClaimName(String claimName) {
            this.claimName = claimName;
        }

        public String getClaimAppDate() {
            return claimAppDate;
        }

        public void setClaimAppDate(String claimAppDate) {
            this.claimAppDate = claimAppDate;
        }

        public Integer getClaimAppAmount() {
            return claimAppAmount;
        }

        public void setClaimAppAmount(Integer claimAppAmount) {
            this.claimAppAmount = claimAppAmount;
        }

        public String getClaimAppStatus() {
            return claimAppStatus;
        }

        public void setClaimAppStatus(String claimAppStatus) {
            this.claimAppStatus = claimAppStatus;
        }

        public Integer getCmpID() {
            return cmpID;
        }

        public void setCmpID(Integer cmpID) {
            this.cmpID = cmpID;
        }

        public Integer getEmpID() {
            return empID;
        }

        public void setEmpID(Integer empID) {
            this.empID = empID;
        }

        public Integer getSEmpID() {
            return sEmpID;
        }

        public void setSEmpID(Integer sEmpID) {
            this.sEmpID = sEmpID;
        }

        public Integer getEmpCode() {
            return empCode;
        }

        public void setEmpCode(Integer empCode) {
            this.empCode = empCode;
        }

        public String getAlphaEmpCode() {
            return alphaEmpCode;
        }

        public void setAlphaEmpCode(String alphaEmpCode) {
            this.alphaEmpCode = alphaEmpCode;
        }

        public String getEmpFullName() {
            return empFullName;
        }

        public void setEmpFullName(String empFullName) {
            this.empFullName = empFullName;
        }

        public String getEmpFullNameNew() {
            return empFullNameNew;
        }

        public void setEmpFullNameNew(String empFullNameNew) {
            this.empFullNameNew = empFullNameNew;
        }

        public Integer getBranchID() {
            return branchID;
        }

        public void setBranchID(Integer branchID) {
            this.branchID = branchID;
        }

        public Integer getDesigID() {
            return desigID;
        }

        public void setDesigID(Integer desigID) {
            this.desigID = desigID;
        }

        public Integer getGrdID() {
            return grdID;
        }

        public void setGrdID(Integer grdID) {
            this.grdID = grdID;
        }

        public String getDraftStatus() {
            return draftStatus;
        }

        public void setDraftStatus(String draftStatus) {
            this.draftStatus = draftStatus;
        }

        public Integer getSubmitFlag() {
            return submitFlag;
        }

        public void setSubmitFlag(Integer submitFlag) {
            this.submitFlag = submitFlag;
        }

        public String getClaimAppDoc() {
            return claimAppDoc;
        }

        public void setClaimAppDoc(String claimAppDoc) {
            this.claimAppDoc = claimAppDoc;
        }
    }
}
