/*
 * Sign-in with phone and SMS code. tv_get_code asks the server to text a code to the phone;
 * tv_login sends the phone with that code (in login's password slot), stores the returned token
 * and phone in SPUtils and closes the screen. Non-200 replies are shown as a toast.
 */
package com.prinevia.dept.view.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinevia.dept.R;
import com.prinevia.dept.app.BaseAppActivity;
import com.prinevia.dept.http.BaseResponse;
import com.prinevia.dept.http.HttpModule;

public class LoginTwoActivity extends BaseAppActivity {
    private EditText etPhone;
    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_two);
        setToolBar();
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_get_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return;
        }
        // sendCode takes android_code first, then phone, then type.
        HttpModule.getInstance().sendCode(DeviceUtils.getAndroidID(), phone, "1").subscribe(response -> {
            toast(response.getCode() == 200 ? "验证码已发送" : message(response));
        }, throwable -> toast("网络异常"));
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            toast("请输入手机号和验证码");
            return;
        }
        // login's first parameter (password) carries the SMS code.
        HttpModule.getInstance().login(code, phone, "", "").subscribe(response -> {
            if (response.getCode() != 200) {
                toast(message(response));
                return;
            }
            JsonObject data = JsonParser.parseString(response.getData()).getAsJsonObject();
            SPUtils.getInstance().put("token", data.get("token").getAsString());
            SPUtils.getInstance().put("phone", phone);
            toast("登录成功");
            finish();
        }, throwable -> toast("网络异常"));
    }

    /** The reply's data text, or its msg when data is empty. */
    private String message(BaseResponse response) {
        return TextUtils.isEmpty(response.getData()) ? response.getMsg() : response.getData();
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
