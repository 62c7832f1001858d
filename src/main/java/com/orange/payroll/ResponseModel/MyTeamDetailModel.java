/*
 * Holds one team member: int ids, an employee code, a full name and an in/out flag, set and read
 * through plain accessors.
 */
package com.orange.payroll.ResponseModel;

public class MyTeamDetailModel {
    private int EmpID;
    private int CmpID;
    private String AlphaEmpCode;
    private String EmpFullName;
    /**
     * InOutFlag has a setter but no getter, so its value can't be read back here.
     */
    private int InOutFlag;

    public int getEmpID() {
        return EmpID;
    }

    public void setEmpID(int empID) {
        EmpID = empID;
    }

    public int getCmpID() {
        return CmpID;
    }

    public void setCmpID(int cmpID) {
        CmpID = cmpID;
    }

    public String getAlphaEmpCode() {
        return AlphaEmpCode;
    }

    public void setAlphaEmpCode(String alphaEmpCode) {
        AlphaEmpCode = alphaEmpCode;
    }

    public String getEmpFullName() {
        return EmpFullName;
    }

    public void setEmpFullName(String empFullName) {
        EmpFullName = empFullName;
    }

    public void setInOutFlag(int inOutFlag) {
        InOutFlag = inOutFlag;
    }
}
