/*
 * Holds one row of the user's claim list, filled through setters. All values are text. Employee
 * name, employee code and image name can be set but have no getters here, so they can't be read
 * back.
 */
package com.orange.payroll.ResponseModel;

/**
 * One claim application of the signed-in user.
 */
public class ClaimRecordModel {
    /**
     * Text, so two codes compare as strings.
     */
    private String Code;
    private String EmpFullName;
    private String AlphaEmpCode;
    private String ClaimAppDate;
    private String ImageName;
    /**
     * The status text exactly as set; this class gives it no meaning.
     */
    private String Status;
    private String ClaimAppDoc;
    private String ClaimName;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setEmpFullName(String EmpFullName) {
        this.EmpFullName = EmpFullName;
    }

    public void setAlphaEmpCode(String AlphaEmpCode) {
        this.AlphaEmpCode = AlphaEmpCode;
    }

    public String getClaimAppDate() {
        return ClaimAppDate;
    }

    /**
     * Date text as given; nothing here parses it.
     */
    public void setClaimAppDate(String ClaimAppDate) {
        this.ClaimAppDate = ClaimAppDate;
    }

    public void setImageName(String ImageName) {
        this.ImageName = ImageName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getClaimAppDoc() {
        return ClaimAppDoc;
    }

    public void setClaimAppDoc(String ClaimAppDoc) {
        this.ClaimAppDoc = ClaimAppDoc;
    }

    public String getClaimName() {
        return ClaimName;
    }

    public void setClaimName(String ClaimName) {
        this.ClaimName = ClaimName;
    }
}
