/*
 * Fetches a popup configuration from the server and, depending on the reply, either opens a
 * destination directly or shows a dialog of up to three option lists whose answers are then
 * submitted. enter is the entry point: it resolves an Activity and uses the shared loading flag
 * and the visible dialog to refuse a second request or a second dialog, then hands the reply to
 * navigate or show. show builds the dialog and wires selection and submission, and a saved
 * submission is also routed through navigate. The login token read in enter is compared again in
 * every callback, so replies that arrive after the stored token changes or after the Activity
 * finishes are dropped.
 */
package com.prinevia.dept.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.prinevia.dept.R;
import com.prinevia.dept.adapter.RePopupOptionAdapter;
import com.prinevia.dept.http.HttpModule;
import com.prinevia.dept.view.KeFuActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RePopupClient {
    /**
     * Set while a config request is in flight; the compareAndSet in enter lets only one caller
     * start a request, and both callbacks clear it.
     */
    private static final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Dialog last opened by show; enter refuses to start while it is still showing, and its
     * dismiss listener clears it only if it is still the same instance.
     */
    private static BaseDialog visible;

    private RePopupClient() {}

    /**
     * Always returns true, so the check at the top of enter never stops it.
     */
    public static boolean enabled() {
        return true;
    }

    /**
     * Walks down the ContextWrapper chain until it reaches an Activity; if the chain ends without
     * one, falls back to the top Activity tracked by ActivityUtils, which may be null.
     */
    private static Activity activity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return ActivityUtils.getTopActivity();
    }

    /**
     * The token is compared with the one currently stored, so a logout or account change between
     * request and reply makes this false even if the Activity is alive.
     */
    private static boolean valid(Activity activity, String token) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed()
                && token.equals(SPUtils.getInstance().getString("token", ""));
    }

    /**
     * 客户端只负责请求配置并提交用户填写内容。
     */
    public static void enter(Context context) {
        if (!enabled()) return;
        Activity activity = activity(context);
        // compareAndSet comes last so the flag is only taken once every other check has passed; a
        // call rejected earlier leaves loading untouched.
        if (activity == null || activity.isFinishing() || (visible != null && visible.isShowing()) || !loading.compareAndSet(false, true)) {
            return;
        }
        // Captured before the request so the callbacks can tell whether the session changed while
        // it was pending.
        String token = SPUtils.getInstance().getString("token", "");
        HttpModule.getInstance().rePopupConfig().subscribe(response -> {
            // Cleared before the validity check so a dropped reply still frees the next enter
            // call.
            loading.set(false);
            if (!valid(activity, token)) return;
            try {
                // A non-200 code, a parse error, a missing config object and a disabled config all
                // land in the same catch and show one generic toast.
                if (response.getCode() != 200) throw new Exception();
                JSONObject data = new JSONObject(response.getData());
                JSONObject destination = data.optJSONObject("destination");
                // A destination object takes priority: when present the dialog is not shown at
                // all.
                if (destination != null) {
                    navigate(activity, destination);
                } else if (data.getJSONObject("config").optBoolean("enabled")) {
                    show(activity, token, data);
                } else {
                    throw new Exception();
                }
            } catch (Exception e) {
                toast(activity, "咨询配置暂不可用，请稍后重试");
            }
        }, throwable -> {
            loading.set(false);
            if (valid(activity, token)) {
                toast(activity, "咨询配置暂不可用，请稍后重试");
            }
        });
    }

    private static void show(Activity activity, String token, JSONObject data) throws Exception {
        JSONObject config = data.getJSONObject("config");
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_capture_solution, null);
        BaseDialog dialog = new BaseDialog(activity);
        dialog.setContentView(view);
        // Recorded before the dialog is shown so a concurrent enter call already sees it.
        visible = dialog;
        // Maps each field key to the id of the chosen option; submission sends it serialized as a
        // string.
        JSONObject answers = new JSONObject();
        // Holds only the lists of shown fields, with null in hidden slots, so they can be disabled
        // together while a submission is pending.
        RecyclerView[] fieldViews = new RecyclerView[3];
        // One-element arrays let the lambdas and the anonymous listener change state that lives as
        // long as this dialog.
        boolean[] submitting = new boolean[]{false};
        // 用户点按选择器时轮换 nonce；点提交按钮只使用该值重试同一次提交。
        String[] currentNonce = new String[]{UUID.randomUUID().toString()};
        JSONArray fields = config.getJSONArray("fields");
        // keys, titles and rvs are parallel arrays over the three fixed slots of the layout, so
        // the same index always names one field, its title view and its list.
        String[] keys = new String[]{"debt_type", "amount", "consult_need"};
        int[] titles = new int[]{R.id.re_title_type, R.id.re_title_amount, R.id.re_title_need};
        int[] rvs = new int[]{R.id.rv_one, R.id.rv_two, R.id.rv_three};
        int previousBottom = 0;
        for (int index = 0; index < 3; index++) {
            JSONObject field = null;
            // There is no break, so if several config fields share a key the last one wins.
            for (int i = 0; i < fields.length(); i++) {
                if (keys[index].equals(fields.getJSONObject(i).getString("key"))) {
                    field = fields.getJSONObject(i);
                }
            }
            TextView title = view.findViewById(titles[index]);
            RecyclerView list = view.findViewById(rvs[index]);
            // A field absent from the config or not marked visible hides both its title and its
            // list.
            boolean show = field != null && field.optBoolean("visible");
            title.setVisibility(show ? View.VISIBLE : View.GONE);
            list.setVisibility(show ? View.VISIBLE : View.GONE);
            if (!show) continue;
            String key = keys[index];
            JSONArray options = field.getJSONArray("options");
            title.setText(field.getString("title"));
            ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) title.getLayoutParams();
            ConstraintLayout.LayoutParams listParams = (ConstraintLayout.LayoutParams) list.getLayoutParams();
            // previousBottom stays 0 until a field is shown, so the first visible slot pins to the
            // parent top (49 dp title, 80 dp list) and each later one chains below the previous
            // visible list (27 and 50 dp). For example, with only amount and consult_need visible,
            // amount pins to the parent and consult_need sits under rv_two.
            titleParams.topToTop = previousBottom == 0 ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
            titleParams.topToBottom = previousBottom == 0 ? ConstraintLayout.LayoutParams.UNSET : previousBottom;
            titleParams.topMargin = dp(activity, previousBottom == 0 ? 49 : 27);
            listParams.topToTop = previousBottom == 0 ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
            listParams.topToBottom = previousBottom == 0 ? ConstraintLayout.LayoutParams.UNSET : previousBottom;
            listParams.topMargin = dp(activity, previousBottom == 0 ? 80 : 50);
            title.setLayoutParams(titleParams);
            list.setLayoutParams(listParams);
            // Stored as a view id so the next visible title and list, and the description, can
            // constrain to it.
            previousBottom = rvs[index];
            RePopupOptionAdapter adapter = new RePopupOptionAdapter(activity);
            ArrayList<String> labels = new ArrayList<>();
            // Labels keep the order of options, so a click position indexes back into options to
            // read that option's id.
            for (int i = 0; i < options.length(); i++) labels.add(options.getJSONObject(i).getString("label"));
            list.setLayoutManager(new GridLayoutManager(activity, 2));
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View view, int position) {
                    // Selection is locked while a submission is pending, so the answers sent
                    // cannot change mid-request.
                    if (submitting[0]) return;
                    try {
                        answers.put(key, options.getJSONObject(position).getString("id"));
                        adapter.setSelect(position);
                        currentNonce[0] = UUID.randomUUID().toString();
                    } catch (JSONException ignored) {}
                }
            });
            list.setAdapter(adapter);
            adapter.addData(labels);
            // Starts with nothing selected; a key enters answers only after its first tap.
            adapter.setSelect(-1);
            fieldViews[index] = list;
        }
        TextView desc = view.findViewById(R.id.tv_consult_description);
        desc.setVisibility(MyUtils.getReviewStatus() ? View.VISIBLE : View.GONE);
        ConstraintLayout.LayoutParams descParams = (ConstraintLayout.LayoutParams) desc.getLayoutParams();
        // Places the description under the last visible list, or at the parent top when no field
        // was shown.
        descParams.topToBottom = previousBottom == 0 ? ConstraintLayout.LayoutParams.UNSET : previousBottom;
        descParams.topToTop = previousBottom == 0 ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
        desc.setLayoutParams(descParams);
        TextView submit = view.findViewById(R.id.stv_get);
        submit.setText(config.getString("button_text"));
        View close = view.findViewById(R.id.iv_close);
        // Closing is blocked while a submission is pending.
        close.setOnClickListener(v -> { if (!submitting[0]) dialog.dismiss(); });
        dialog.setCanceledOnTouchOutside(false);
        dialog.addOnDismissListener(ignored -> { if (visible == dialog) visible = null; });
        submit.setOnClickListener(v -> {
            if (submitting[0] || !valid(activity, token)) return;
            try {
                // Validation walks the config's own fields, so every field flagged visible needs
                // an answer; the first missing one names its title in the toast.
                for (int i = 0; i < fields.length(); i++) {
                    JSONObject field = fields.getJSONObject(i);
                    if (field.optBoolean("visible") && !answers.has(field.getString("key"))) {
                        toast(activity, "请选择" + field.getString("title"));
                        return;
                    }
                }
            } catch (JSONException e) {
                toast(activity, "咨询选项异常，请关闭后重试");
                return;
            }
            // The flag, the disabled views and the blocked back key stay set until one of the two
            // callbacks restores them.
            submitting[0] = true;
            dialog.setCancelable(false);
            submit.setEnabled(false);
            for (RecyclerView list : fieldViews) if (list != null) list.setEnabled(false);
            HttpModule.getInstance().rePopupSubmit(
                    currentNonce[0],
                    data.optLong("revision"),
                    answers.toString()
            ).subscribe(response -> {
                // Controls are restored before the validity check, so even a dropped reply leaves
                // the dialog usable.
                submitting[0] = false;
                dialog.setCancelable(true);
                submit.setEnabled(true);
                for (RecyclerView list : fieldViews) if (list != null) list.setEnabled(true);
                if (!valid(activity, token) || !dialog.isShowing()) return;
                try {
                    if (response.getCode() != 200) throw new Exception();
                    JSONObject result = new JSONObject(response.getData());
                    // The reply must carry saved true; the same object then supplies the action
                    // and url for navigate.
                    if (!result.optBoolean("saved")) throw new Exception();
                    navigate(activity, result);
                    // Dismissed only after navigate returns; if navigate throws, the dialog stays
                    // open and the retry toast is shown.
                    dialog.dismiss();
                } catch (Exception e) {
                    toast(activity, "提交未完成，请重试；如配置已更新，请关闭后重新打开");
                }
            }, throwable -> {
                submitting[0] = false;
                dialog.setCancelable(true);
                submit.setEnabled(true);
                for (RecyclerView list : fieldViews) if (list != null) list.setEnabled(true);
                if (valid(activity, token)) toast(activity, "提交失败，请检查网络后重试");
            });
        });
        dialog.show();
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * A "block" action only shows its message; the other actions need an https url with a host,
     * and anything else throws so the caller shows its error toast.
     */
    private static void navigate(Activity activity, JSONObject destination) throws Exception {
        String action = destination.getString("action");
        if ("block".equals(action)) {
            new AlertDialog.Builder(activity).setMessage(destination.optString("message")).setPositiveButton("确定", null).show();
            return;
        }
        String url = destination.getString("url");
        Uri uri = Uri.parse(url);
        if (!"https".equals(uri.getScheme()) || uri.getHost() == null) throw new Exception();
        if ("customer_service".equals(action)) {
            Intent intent = new Intent(activity, KeFuActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } else if ("acquisition".equals(action)) {
            try {
                // The whole url is percent-encoded and placed in the path of a weixin link.
                String wechatUrl = "weixin://biz/ww/profile/" + URLEncoder.encode(url, "UTF-8");
                // 优先通过微信地址打开。
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(wechatUrl)));
            } catch (ActivityNotFoundException e) {
                // 若设备未能处理微信地址，则退回原链接。
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } else {
            throw new Exception();
        }
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels with rounding, e.g. 49 at density 2.75 gives 134.75, rounded to
        // 135.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
