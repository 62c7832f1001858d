package com.orange.payroll.API;

public class AppConstant {
    /**
     * The web service's path, after Pref MAINURL; form calls add "/Method".
     */
    public static final String URL = "/MobileService.asmx";
}
