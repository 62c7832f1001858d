/*
 * Holds one row of an approval list, filled field by field through setters by whoever builds the
 * list. Every value, ids and dates included, is text. Only the fields that have getters can be
 * read back through this class: the employee and approver ids, name, claim id, code and date,
 * report level, final approver, application status, mobile attachment and approval date.
 */
package com.orange.payroll.ResponseModel;

/**
 * One claim application that waits for, or has had, the signed-in approver's decision.
 */
public class ClaimApprovalRecordModel {
    /**
     * Ids are text, so they compare as strings: "5" and "05" are different values.
     */
    private String EmpID;
    private String EmpFullName;
    private String Supervisor;
    private String SEmpID;
    private String ClaimAppID;
    private String ClaimAppCode;
    private String BranchName;
    private String DesigName;
    private String AlphaEmpCode;
    /**
     * No parsing happens here, so any sort on this field is by character order.
     */
    private String ClaimAppDate;
    private String ClaimAppStatus;
    private String ClaimApprovalId;
    /**
     * Text as well: as strings, "10" sorts before "9", so numeric comparisons need the value
     * parsed first.
     */
    private String RptLevel;
    private String SchemeID;
    private String FinalApprover;
    private String IsFwdLeaveRej;
    private String DesigID;
    private String TranID;
    private String SubmitFlag;
    private String BranchID;
    private String GrdID;
    /**
     * Attachment has a setter only, while MobileAttachment below has both a setter and a getter.
     */
    private String Attachment;
    private String ApplicationStatus;
    private String MobileAttachment;
    private String Approval_Date;

    public String getEmpID() {
        return EmpID;
    }

    public void setEmpID(String EmpID) {
        this.EmpID = EmpID;
    }

    public String getEmpFullName() {
        return EmpFullName;
    }

    public void setEmpFullName(String EmpFullName) {
        this.EmpFullName = EmpFullName;
    }

    /**
     * Supervisor has no getter; the value is only held.
     */
    public void setSupervisor(String Supervisor) {
        this.Supervisor = Supervisor;
    }

    public String getSEmpID() {
        return SEmpID;
    }

    public void setSEmpID(String SEmpID) {
        this.SEmpID = SEmpID;
    }

    public String getClaimAppID() {
        return ClaimAppID;
    }

    public void setClaimAppID(String ClaimAppID) {
        this.ClaimAppID = ClaimAppID;
    }

    public String getClaimAppCode() {
        return ClaimAppCode;
    }

    public void setClaimAppCode(String ClaimAppCode) {
        this.ClaimAppCode = ClaimAppCode;
    }

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public void setDesigName(String DesigName) {
        this.DesigName = DesigName;
    }

    public void setAlphaEmpCode(String AlphaEmpCode) {
        this.AlphaEmpCode = AlphaEmpCode;
    }

    public String getClaimAppDate() {
        return ClaimAppDate;
    }

    public void setClaimAppDate(String ClaimAppDate) {
        this.ClaimAppDate = ClaimAppDate;
    }

    /**
     * ClaimAppStatus can be set but not read here; getApplicationStatus returns the separate
     * ApplicationStatus field.
     */
    public void setClaimAppStatus(String ClaimAppStatus) {
        this.ClaimAppStatus = ClaimAppStatus;
    }

    public void setClaimApprovalId(String ClaimApprovalId) {
        this.ClaimApprovalId = ClaimApprovalId;
    }

    public String getRptLevel() {
        return RptLevel;
    }

    public void setRptLevel(String RptLevel) {
        this.RptLevel = RptLevel;
    }

    public void setSchemeID(String SchemeID) {
        this.SchemeID = SchemeID;
    }

    public String getFinalApprover() {
        return FinalApprover;
    }

    public void setFinalApprover(String FinalApprover) {
        this.FinalApprover = FinalApprover;
    }

    public void setIsFwdLeaveRej(String IsFwdLeaveRej) {
        this.IsFwdLeaveRej = IsFwdLeaveRej;
    }

    public void setDesigID(String DesigID) {
        this.DesigID = DesigID;
    }

    public void setTranID(String TranID) {
        this.TranID = TranID;
    }

    public void setSubmitFlag(String SubmitFlag) {
        this.SubmitFlag = SubmitFlag;
    }

    public void setBranchID(String BranchID) {
        this.BranchID = BranchID;
    }

    public void setGrdID(String GrdID) {
        this.GrdID = GrdID;
    }

    public void setAttachment(String Attachment) {
        this.Attachment = Attachment;
    }

    public String getApplicationStatus() {
        return ApplicationStatus;
    }

    public void setApplicationStatus(String ApplicationStatus) {
        this.ApplicationStatus = ApplicationStatus;
    }

    public String getMobileAttachment() {
        return MobileAttachment;
    }

    public void setMobileAttachment(String MobileAttachment) {
        this.MobileAttachment = MobileAttachment;
    }

    public String getApproval_Date() {
        return Approval_Date;
    }

    public void setApproval_Date(String Approval_Date) {
        this.Approval_Date = Approval_Date;
    }
}
