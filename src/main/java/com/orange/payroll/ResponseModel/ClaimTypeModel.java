/*
 * Describes one claim type and its limit rules through getters and setters. Every number and flag
 * is stored as text, so a caller that compares values must parse them first. That caller must also
 * handle blank or non-numeric text, which Double.parseDouble rejects with NumberFormatException.
 */
package com.orange.payroll.ResponseModel;

/**
 * A claim type of the company; the service sends its numbers as text.
 */
public class ClaimTypeModel {
    private String Claim_ID;
    private String Claim_Name;
    /**
     * Claim_Max_Limit has a setter but no getter, so its value can't be read back through this
     * class.
     */
    private String Claim_Max_Limit;
    /**
     * Grade, branch and designation limits are three separate text values; this class doesn't
     * choose among them.
     */
    private String Grade_Wise_Limit;
    private String Branch_Wise_Limit;
    private String Claim_Limit_Type;
    private String Claim_Type;
    /**
     * The flags are text, so a string check treats "1" and "1.0" as different values.
     */
    private String Attach_Mandatory;
    private String Claim_Allow_Beyond_Limit;
    /**
     * The km limit and the rate are kept as two separate text values, neither parsed here.
     */
    private String Max_Limit_Km;
    private String Rate_Per_Km;
    private String Desig_Wise_Limit;

    public String getClaim_ID() {
        return Claim_ID;
    }

    public void setClaim_ID(String Claim_ID) {
        this.Claim_ID = Claim_ID;
    }

    public String getClaim_Name() {
        return Claim_Name;
    }

    public void setClaim_Name(String Claim_Name) {
        this.Claim_Name = Claim_Name;
    }

    public void setClaim_Max_Limit(String Claim_Max_Limit) {
        this.Claim_Max_Limit = Claim_Max_Limit;
    }

    public String getGrade_Wise_Limit() {
        return Grade_Wise_Limit;
    }

    public void setGrade_Wise_Limit(String Grade_Wise_Limit) {
        this.Grade_Wise_Limit = Grade_Wise_Limit;
    }

    public String getBranch_Wise_Limit() {
        return Branch_Wise_Limit;
    }

    public void setBranch_Wise_Limit(String Branch_Wise_Limit) {
        this.Branch_Wise_Limit = Branch_Wise_Limit;
    }

    /**
     * Returned as set; the class assigns no meaning to any limit type value.
     */
    public String getClaim_Limit_Type() {
        return Claim_Limit_Type;
    }

    public void setClaim_Limit_Type(String Claim_Limit_Type) {
        this.Claim_Limit_Type = Claim_Limit_Type;
    }

    public String getClaim_Type() {
        return Claim_Type;
    }

    public void setClaim_Type(String Claim_Type) {
        this.Claim_Type = Claim_Type;
    }

    public String getAttach_Mandatory() {
        return Attach_Mandatory;
    }

    public void setAttach_Mandatory(String Attach_Mandatory) {
        this.Attach_Mandatory = Attach_Mandatory;
    }

    public String getClaim_Allow_Beyond_Limit() {
        return Claim_Allow_Beyond_Limit;
    }

    public void setClaim_Allow_Beyond_Limit(String Claim_Allow_Beyond_Limit) {
        this.Claim_Allow_Beyond_Limit = Claim_Allow_Beyond_Limit;
    }

    public String getMax_Limit_Km() {
        return Max_Limit_Km;
    }

    public void setMax_Limit_Km(String Max_Limit_Km) {
        this.Max_Limit_Km = Max_Limit_Km;
    }

    public String getRate_Per_Km() {
        return Rate_Per_Km;
    }

    public void setRate_Per_Km(String Rate_Per_Km) {
        this.Rate_Per_Km = Rate_Per_Km;
    }

    public String getDesig_Wise_Limit() {
        return Desig_Wise_Limit;
    }

    public void setDesig_Wise_Limit(String Desig_Wise_Limit) {
        this.Desig_Wise_Limit = Desig_Wise_Limit;
    }
}
