/*
 * Lists the info articles from getInfoList("1"): title and time per row. A tap opens
 * YQZXDetailActivity with the article id as the String extra "id".
 */
package com.prinevia.dept.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prinevia.dept.R;
import com.prinevia.dept.app.BaseAppActivity;
import com.prinevia.dept.bean.InfoListBean;
import com.prinevia.dept.http.HttpModule;

import java.util.ArrayList;
import java.util.List;

public class YuQiZiXunActivity extends BaseAppActivity {
    private final List<InfoListBean.DataBean.ListBean> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_yu_qi_zi_xun);
        setToolBar();
        RecyclerView rv = findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new InfoAdapter());
        HttpModule.getInstance().getInfoList("1").subscribe(response -> {
            if (response.getCode() != 200 || TextUtils.isEmpty(response.getData())) return;
            InfoListBean.DataBean bean = new Gson().fromJson(response.getData(), InfoListBean.DataBean.class);
            if (bean == null || bean.getList() == null) return;
            items.addAll(bean.getList());
            rv.getAdapter().notifyDataSetChanged();
        }, throwable -> { });
    }

    private class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_row, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            InfoListBean.DataBean.ListBean item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_info_title)).setText(item.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(item.getCreateTime());
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(YuQiZiXunActivity.this, YQZXDetailActivity.class);
                intent.putExtra("id", "" + item.getId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
