package com.prinevia.dept.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.prinevia.dept.view.KeFuActivity;

/**
 * The app's stored switches and shared steps. Each switch lives in SPUtils under its own key and
 * keeps its default until something stores another value.
 */
public class MyUtils {

    /** True shows the server's home content; false shows the fixed local content. */
    public static boolean getReviewStatus() {
        return SPUtils.getInstance().getBoolean("reviewStatus", true);
    }

    public static boolean isXiaomiConsultation() {
        return SPUtils.getInstance().getBoolean("xiaomiConsultation", false);
    }

    public static boolean isDebtDialogOpen() {
        return SPUtils.getInstance().getBoolean("debtDialogOpen", true);
    }

    /** The lead form is shown until one has been submitted; notShowDialog records that. */
    public static boolean shouldShowDebtDialog() {
        return !SPUtils.getInstance().getBoolean("debtSubmitted", false);
    }

    public static void notShowDialog() {
        SPUtils.getInstance().put("debtSubmitted", true);
    }

    public static boolean shouldOpenDestinationAfterSubmit() {
        return SPUtils.getInstance().getBoolean("openDestinationAfterSubmit", false);
    }

    public static boolean isDirectAddWechat() {
        return SPUtils.getInstance().getBoolean("directAddWechat", false);
    }

    /** The final destination is the customer-service page stored from getKeFu. */
    public static void openFinalDestination(Activity activity) {
        if (activity == null) return;
        String url = SPUtils.getInstance().getString("kefuUrl");
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(activity, "客服暂未配置", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(new Intent(activity, KeFuActivity.class).putExtra("url", url));
    }

    public static String getHomeText() {
        return SPUtils.getInstance().getString("homeText");
    }

    public static void setHomeText(String text) {
        SPUtils.getInstance().put("homeText", text);
    }

    public static String getFormText() {
        return SPUtils.getInstance().getString("formText", "立即获取解决方案");
    }

    /** Shows the floating button; a press calls the listener. */
    public static void floatActionButton(Context context, View view, OnButtonDialogListener listener) {
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> listener.onButtonDialog());
    }
}
