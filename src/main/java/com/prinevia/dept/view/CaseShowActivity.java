/*
 * Shows a list of cases fetched from the server and decides what a tap on an item opens, based on
 * MyUtils flags and a stored "isLink" preference. In one branch a tap opens a
 * CaptureSolutionDialog that is built once and reused; its onGet submits the answers through
 * newUserDebtApply and then opens the final destination. getExampleList runs once from onCreate
 * and appends the returned items, hiding the empty view only when at least one arrives.
 */
package com.prinevia.dept.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.prinevia.dept.adapter.CaseShowAdapter;
import com.prinevia.dept.app.BaseAppActivity;
import com.prinevia.dept.bean.HomeDataBean;
import com.prinevia.dept.databinding.ActCaseShowBinding;
import com.prinevia.dept.dialog.CaptureSolutionDialog;
import com.prinevia.dept.http.HttpModule;
import com.prinevia.dept.util.CommonHpler;
import com.prinevia.dept.util.MyUtils;
import com.prinevia.dept.util.OppoTrackHelper;
import com.prinevia.dept.util.PhoneUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseShowActivity extends BaseAppActivity {
    ActCaseShowBinding binding;
    private CaseShowAdapter adapter;
    /**
     * Built lazily on the first showNewDialog call and kept, so later taps reuse the same dialog.
     */
    private CaptureSolutionDialog.Builder builderDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActCaseShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolBar();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recycle.setLayoutManager(linearLayoutManager);
        adapter = new CaseShowAdapter(this);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                // Checked first: when true every tap opens the item detail, whatever the review
                // status.
                if (MyUtils.isXiaomiConsultation()) {
                    CommonHpler.getInstance().startExampleContentDetail(CaseShowActivity.this, adapter.getData().get(position));
                    return;
                }
                if (!MyUtils.getReviewStatus()) {
                    // Odd positions open the details screen with type 2 and even ones with type 3,
                    // e.g. position 0 gives 3 and position 1 gives 2.
                    if (position % 2 == 1) {
                        startActivity(new Intent(CaseShowActivity.this, OnlineLoanDetailsActivity.class)
                                .putExtra("type", 2));
                    } else {
                        startActivity(new Intent(CaseShowActivity.this, OnlineLoanDetailsActivity.class)
                                .putExtra("type", 3));
                    }
                } else {
                    // Review status is already true in this branch, so the choice here depends
                    // only on the "isLink" preference.
                    if (shouldShowLinkDialog()) {
                        showNewDialog();
                    } else {
                        CommonHpler.getInstance().startExampleContentDetail(CaseShowActivity.this, adapter.getData().get(position));
                    }
                }
            }
        });
        binding.recycle.setAdapter(adapter);
        getExampleList();
    }

    private boolean isLinkDialog() {
        return SPUtils.getInstance().getBoolean("isLink");
    }

    private boolean shouldShowLinkDialog() {
        return isLinkDialog() && MyUtils.getReviewStatus();
    }


    private void showNewDialog() {
        // When the debt dialog flag is off, the dialog is skipped and the destination opens
        // directly.
        if (!MyUtils.isDebtDialogOpen()) {
            MyUtils.openFinalDestination(this);
            return;
        }
        if (null == builderDialog) {
            builderDialog = new CaptureSolutionDialog.Builder(this)
                    .setListener(new CaptureSolutionDialog.OnListener() {
                        @Override
                        public void onGet(String debtType, String amount, String consultNeed) {
                            newUserDebtApply(amount, debtType, consultNeed);
                            // Opens the destination right after starting the request, unless the
                            // success reply is to open it.
                            if (!MyUtils.shouldOpenDestinationAfterSubmit()) MyUtils.openFinalDestination(CaseShowActivity.this);
                        }
                    })
                    .setGravity(Gravity.CENTER)
                    .setAnimStyle(BaseDialog.ANIM_BOTTOM);
        }
        // The two checks call shouldShowDebtDialog separately: when it is true the dialog is shown
        // unless already showing, and when false the destination opens instead.
        if (!builderDialog.isShowing() && MyUtils.shouldShowDebtDialog()) {
            builderDialog.show();
        }
        if (!MyUtils.shouldShowDebtDialog()) {
            MyUtils.openFinalDestination(CaseShowActivity.this);
        }
    }


    public void newUserDebtApply(String amount, String debtType, String consultNeed) {
        Map<String, Object> params = new HashMap<>();
        params.put("submit_debt", "submit_debt");
        // Reports a "zwcz_submit_debt" analytics event before the request is sent.
        MobclickAgent.onEventObject(this, "zwcz_submit_debt", params);
        HttpModule.getInstance().newUserDebtApply(amount, debtType, consultNeed,"0").subscribe(response -> {
            if (response.getCode() == 200) {
                // Tracking calls run only for code 200; whether a toast or the destination follows
                // depends on shouldOpenDestinationAfterSubmit.
                MyUtils.notShowDialog();
                OppoTrackHelper.getInstance().trackDebt();
                OppoTrackHelper.getInstance().trackForm(amount, debtType);
                if (!MyUtils.shouldOpenDestinationAfterSubmit()) {
                    Toast.makeText(this, "已提交！稍后客服会联系您", Toast.LENGTH_SHORT).show();
                } else {
                    MyUtils.openFinalDestination(this);
                }
            } else if (response.getCode() == 8001) {
                PhoneUtil.startLoginActivity(this);
            } else {
                // Any other code still shows a short "submitted" message.
                Toast.makeText(this, "已提交！", Toast.LENGTH_SHORT).show();
            }
        }, throwable -> {
            Toast.makeText(this, "提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
        });
    }

    public void getExampleList() {
        HttpModule.getInstance().caseList().subscribe(response -> {
            if (response.getCode() == 200) {
                Gson gson = new Gson();
                // Gson parses the data string as a list of HomeDataBean items.
                List<HomeDataBean> beans = gson.fromJson(response.getData(), new TypeToken<List<HomeDataBean>>() {
                }.getType());
                // A null or empty list leaves the empty view visible and the adapter untouched.
                if (beans != null && beans.size() > 0) {
                    binding.llEmpty.setVisibility(View.GONE);
                    adapter.addData(beans);
                }

            } else if (response.getCode() == 8001) {
                PhoneUtil.startLoginActivity(this);
            } else {
                // For codes other than 200 and 8001, the response data itself is shown as the
                // toast text.
                Toast.makeText(this, response.getData(), Toast.LENGTH_SHORT).show();
            }
        }, throwable -> {
            Toast.makeText(this, "加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
        });
    }

}
