package com.prinevia.dept.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.prinevia.dept.bean.HomeDataBean;
import com.prinevia.dept.view.HomeTopTwoContentDetailActivity;

/** Shared screen helpers: the complaint call dialog and opening a case's content. */
public class CommonHpler {
    private static final CommonHpler INSTANCE = new CommonHpler();

    public static CommonHpler getInstance() {
        return INSTANCE;
    }

    /** Shows the customer-service ids; the button opens the customer-service page. */
    public void showCallDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("投诉与客服")
                .setMessage("微信：" + SPUtils.getInstance().getString("kefuwx")
                        + "\n企业微信：" + SPUtils.getInstance().getString("kefuqy"))
                .setPositiveButton("联系客服", (dialog, which) -> MyUtils.openFinalDestination(activity))
                .setNegativeButton("取消", null)
                .show();
    }

    /** Opens the case's article or text; its JSON carries articleId and content as the detail reads them. */
    public void startExampleContentDetail(Activity activity, HomeDataBean bean) {
        activity.startActivity(new Intent(activity, HomeTopTwoContentDetailActivity.class)
                .putExtra("data", new Gson().toJson(bean)));
    }
}
