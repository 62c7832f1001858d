package com.orange.payroll.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.orange.payroll.Activity.BaseActivity;
import com.orange.payroll.ResponseModel.EmployeeDetailResponseModel;
import com.orange.payroll.ResponseModel.LoginResp;
import com.orange.payroll.Utils.CustomProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The fragments' common base: the host activity, the signed-in user, progress and dates.
 */
public class BaseFragment extends Fragment {
    private static final String DATE_TIME = "dd/MM/yyyy HH:mm:ss";
    public CustomProgressDialog customProgressDialog;
    public BaseActivity permissionActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        permissionActivity = (BaseActivity) context;
    }

    public BaseActivity getParentActivity() {
        return (BaseActivity) getActivity();
    }

    public LoginResp.DataBean getUSerData() {
        return getParentActivity().getUSerData();
    }

    public EmployeeDetailResponseModel.DataBean getEmployeeData() {
        return getParentActivity().getEmployeeData();
    }

    public ArrayList<LoginResp.Data1Bean> getPriviledgeData() {
        return getParentActivity().getPriviledgeData();
    }

    public void showProgressDialog(Activity activity, String title, String message) {
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(activity);
        }
        customProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
    }

    public String CurrentDateAndTime() {
        return new SimpleDateFormat(DATE_TIME).format(new Date());
    }

    /**
     * The ForDate of a punch.
     */
    public String CurrentDate1() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * False when now lies before the stored login date, that is when the device clock was set back. Dates are
     * dd/MM/yyyy HH:mm:ss; one that does not parse is no reason to refuse.
     */
    public boolean compareDates(String loginDate, String now) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME);
        try {
            return !format.parse(now).before(format.parse(loginDate));
        } catch (ParseException | NullPointerException e) {
            return true;
        }
    }

    /**
     * The device id, or the Android id where the platform refuses it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public String getIMEINumber() {
        try {
            String deviceId = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (deviceId != null) {
                return deviceId;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
