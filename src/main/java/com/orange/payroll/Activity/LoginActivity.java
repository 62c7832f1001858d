/*
 * Checks the two fields and posts them to the Login method. On a true status it stores the user
 * row and the privilege rows in Pref, opens MainActivity and finishes, so back does not return
 * here. Any other answer shows the service's message in an alert.
 */
package com.orange.payroll.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orange.payroll.MainActivity;
import com.orange.payroll.R;
import com.orange.payroll.ResponseModel.LoginResp;
import com.orange.payroll.Utils.AlertUtils;
import com.orange.payroll.Utils.Pref;
import com.orange.payroll.Utils.PrefKey;

import java.util.HashMap;
import java.util.Map;

/**
 * The start: signs in against the web service, stores the user and the rights, and opens the home screen.
 */
public class LoginActivity extends BaseActivity {
    private EditText et_login_code, et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setToolBar(getString(R.string.app_name));
        et_login_code = findViewById(R.id.et_login_code);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The login code is trimmed, but the password is sent exactly as typed, so spaces in it
        // count.
        String loginCode = et_login_code.getText().toString().trim();
        String password = et_password.getText().toString();
        // Empty fields stop here with a toast, and no network call is made.
        if (loginCode.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.err_login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("LoginCode", loginCode);
        params.put("Password", password);
        postForm("Login", params, response -> {
            LoginResp loginResp = new Gson().fromJson(response, LoginResp.class);
            if (loginResp != null && loginResp.isStatus()) {
                // Both values must be stored before MainActivity starts, because it reads the user
                // and the rights through getUSerData and getPriviledgeData.
                Pref.setCustomObject(this, PrefKey.UserData, loginResp.getData());
                Pref.setCustomObject(this, PrefKey.PriviledgeData, loginResp.getData1());
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                // A null model, which Gson returns for an empty answer, shows an empty message.
                AlertUtils.showSimpleAlert(this, getString(R.string.app_name), loginResp == null ? "" : loginResp.getMsg());
            }
        });
    }
}
