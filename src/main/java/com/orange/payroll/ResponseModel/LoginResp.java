/*
 * Parses the sign-in answer. data holds the employee and data1 holds one rights entry per screen.
 * Of all values, only LoginDate can be changed after parsing, through its setter; the rest are
 * read-only.
 */
package com.orange.payroll.ResponseModel;

import java.util.ArrayList;

/**
 * The sign-in answer: the employee (data) and the rights of each screen (data1).
 */
public class LoginResp extends CommonResponse {
    private DataBean data;
    private ArrayList<Data1Bean> data1;

    public DataBean getData() {
        return data;
    }

    public ArrayList<Data1Bean> getData1() {
        return data1;
    }

    public static class DataBean {
        private int Cmp_ID;
        private int Emp_ID;
        private String Alpha_Emp_Code;
        private String Emp_Full_Name;
        /**
         * The switches are ints as sent; nothing here limits them to 0 or 1.
         */
        private int IsVertical;
        private int Is_Camera_enable;
        private int Is_Route;
        /**
         * The server's time at sign-in, dd/MM/yyyy HH:mm:ss; offline punches move it on.
         */
        private String LoginDate;

        public int getCmp_ID() {
            return Cmp_ID;
        }

        public int getEmp_ID() {
            return Emp_ID;
        }

        public String getEmp_Full_Name() {
            return Emp_Full_Name;
        }

        public int getIsVertical() {
            return IsVertical;
        }

        public int getIs_Camera_enable() {
            return Is_Camera_enable;
        }

        public int getIs_Route() {
            return Is_Route;
        }

        public String getLoginDate() {
            return LoginDate;
        }

        public void setLoginDate(String loginDate) {
            LoginDate = loginDate;
        }
    }

    /**
     * The rights of one screen (Form_Name): 1 allows saving, editing or deleting.
     */
    public static class Data1Bean {
        /**
         * Screens are looked up by this text, so a lookup that uses string equality fails on any
         * difference in case or spacing.
         */
        private String Form_Name;
        /**
         * The three rights are separate ints, read as sent; a caller testing for 1 treats every
         * other value, 0 included, as not allowed.
         */
        private int Is_Save;
        private int Is_Edit;
        private int Is_Delete;

        public String getForm_Name() {
            return Form_Name;
        }

        public int getIs_Save() {
            return Is_Save;
        }

        public int getIs_Edit() {
            return Is_Edit;
        }

        public int getIs_Delete() {
            return Is_Delete;
        }
    }
}
