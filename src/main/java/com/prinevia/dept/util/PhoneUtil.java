package com.prinevia.dept.util;

import android.app.Activity;
import android.content.Intent;

import com.prinevia.dept.view.login.LoginTwoActivity;

/** Sends the user to sign in when the server refuses a call for want of a valid token. */
public class PhoneUtil {
    public static void startLoginActivity(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, LoginTwoActivity.class));
    }
}
