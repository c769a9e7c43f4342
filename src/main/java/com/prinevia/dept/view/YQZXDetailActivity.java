/*
 * Shows one info article. The String extra "id" selects it from getInfoList("1"); its title, time
 * and content fill tv_detail_title, tv_detail_time and tv_detail_content. No match leaves them empty.
 */
package com.prinevia.dept.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinevia.dept.R;
import com.prinevia.dept.app.BaseAppActivity;
import com.prinevia.dept.bean.InfoListBean;
import com.prinevia.dept.http.HttpModule;

public class YQZXDetailActivity extends BaseAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_yqzx_detail);
        setToolBar();
        String id = getIntent().getStringExtra("id");
        HttpModule.getInstance().getInfoList("1").subscribe(response -> {
            if (response.getCode() != 200 || TextUtils.isEmpty(response.getData())) return;
            InfoListBean.DataBean bean = new Gson().fromJson(response.getData(), InfoListBean.DataBean.class);
            if (bean == null || bean.getList() == null) return;
            for (InfoListBean.DataBean.ListBean item : bean.getList()) {
                if (String.valueOf(item.getId()).equals(id)) {
                    ((TextView) findViewById(R.id.tv_detail_title)).setText(item.getTitle());
                    ((TextView) findViewById(R.id.tv_detail_time)).setText(item.getCreateTime());
                    ((TextView) findViewById(R.id.tv_detail_content)).setText(item.getContent());
                    return;
                }
            }
        }, throwable -> { });
    }
}
