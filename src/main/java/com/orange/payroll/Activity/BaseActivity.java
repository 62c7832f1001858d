/*
 * Gives every screen a shared base: a toolbar with an up arrow, the signed-in user and rights read
 * back from Pref, form posts to the web service, and runtime permission requests. postForm builds
 * its URL from the stored MAINURL, AppConstant.URL and the method name, and sends the request
 * through the app-wide Volley queue. It unwraps the XML answer to JSON text before the listener
 * sees it. requestPermissions stores the requested list and the callback in fields, so
 * onRequestPermissionsResult, which the system calls later, can sort each permission into granted
 * or denied. A second request made before the first is answered replaces both fields.
 */
package com.orange.payroll.Activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.orange.payroll.API.AppConstant;
import com.orange.payroll.MyApplication;
import com.orange.payroll.Permission.MultiplePermissionCallback;
import com.orange.payroll.Permission.Permission;
import com.orange.payroll.R;
import com.orange.payroll.ResponseModel.EmployeeDetailResponseModel;
import com.orange.payroll.ResponseModel.LoginResp;
import com.orange.payroll.Utils.AlertUtils;
import com.orange.payroll.Utils.GeneralFunctions;
import com.orange.payroll.Utils.Pref;
import com.orange.payroll.Utils.PrefKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The screens' common base: toolbar, the signed-in user and runtime permissions.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Ties the system's permission answer to requestPermissions; onRequestPermissionsResult passes
     * over answers with any other code.
     */
    private static final int REQUEST_PERMISSIONS = 7;
    /**
     * Set to this in onCreate so subclasses and lambdas can refer to the screen; it is null until
     * onCreate runs.
     */
    public BaseActivity activity;
    private Permission[] requestedPermissions;
    private MultiplePermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    public void setToolBar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        // The up arrow shows only when another screen lies under this one in the task, since the
        // root screen has nothing to go back to.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!isTaskRoot());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public LoginResp.DataBean getUSerData() {
        return Pref.getClaimObject(this, PrefKey.UserData, LoginResp.DataBean.class);
    }

    public EmployeeDetailResponseModel.DataBean getEmployeeData() {
        return Pref.getClaimObject(this, "EmployeeData", EmployeeDetailResponseModel.DataBean.class);
    }

    public ArrayList<LoginResp.Data1Bean> getPriviledgeData() {
        ArrayList<LoginResp.Data1Bean> rows = Pref.getClaimObject(this, PrefKey.PriviledgeData, new TypeToken<ArrayList<LoginResp.Data1Bean>>() {
        }.getType());
        // Falls back to an empty list when Pref returns null, so callers can loop over the rows
        // without a null check.
        return rows == null ? new ArrayList<>() : rows;
    }

    /**
     * Posts the form to the web service's method; the listener gets the JSON text of the answer ("" when there
     * is none). A failed call shows its error.
     */
    public void postForm(String method, final Map<String, String> params, final Response.Listener<String> listener) {
        // For example, a MAINURL value M and the method Login give M/MobileService.asmx/Login.
        String url = Pref.getString(this, PrefKey.MAINURL) + AppConstant.URL + "/" + method;
        // The raw answer is XML, and getStrObjectFromXML takes out its text before the listener
        // runs. Volley delivers both callbacks on the main thread, so listeners may touch views.
        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> listener.onResponse(new GeneralFunctions(this).getStrObjectFromXML(response)),
                error -> AlertUtils.showSimpleAlert(this, getString(R.string.app_name), String.valueOf(error))) {
            // Volley sends these pairs as the form-encoded body of the POST.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        MyApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * Asks for the permissions not yet granted; the callback hears the outcome.
     */
    public void requestPermissions(Permission[] permissions, MultiplePermissionCallback callback) {
        requestedPermissions = permissions;
        permissionCallback = callback;
        List<String> missing = new ArrayList<>();
        for (Permission permission : permissions) {
            // Only permissions not yet granted are requested. If every one is already granted, the
            // callback fires at once with the full list and no dialog appears.
            if (ContextCompat.checkSelfPermission(this, permission.manifestName) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission.manifestName);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted(true, Arrays.asList(permissions));
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes, or answers that arrive when no callback is stored, are
        // ignored.
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null) {
            return;
        }
        List<Permission> granted = new ArrayList<>();
        List<Permission> denied = new ArrayList<>();
        // Each permission of the original request is checked again rather than read from
        // grantResults. Permissions granted earlier therefore land in granted too, and the two
        // lists together cover the whole requested array.
        for (Permission permission : requestedPermissions) {
            boolean isGranted = ContextCompat.checkSelfPermission(this, permission.manifestName) == PackageManager.PERMISSION_GRANTED;
            (isGranted ? granted : denied).add(permission);
        }
        // A single refusal sends onPermissionDenied with both lists; onPermissionGranted is called
        // only when nothing was refused.
        if (denied.isEmpty()) {
            permissionCallback.onPermissionGranted(true, granted);
        } else {
            permissionCallback.onPermissionDenied(denied, granted);
        }
    }
}
