/*
 * Lists the cooperating units from cooperations(), one row per unit with its name and content.
 * ll_empty stays visible until at least one unit arrives.
 */
package com.prinevia.dept.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinevia.dept.R;
import com.prinevia.dept.app.BaseAppActivity;
import com.prinevia.dept.http.HttpModule;

import java.util.ArrayList;
import java.util.List;

public class CooperationUnitActivity extends BaseAppActivity {
    private final List<Unit> units = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cooperation_unit);
        setToolBar();
        RecyclerView rv = findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new UnitAdapter());
        HttpModule.getInstance().cooperations().subscribe(response -> {
            if (response.getCode() != 200) {
                Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(response.getData())) return;
            List<Unit> list = new Gson().fromJson(response.getData(), new TypeToken<List<Unit>>(){}.getType());
            if (list == null || list.isEmpty()) return;
            units.addAll(list);
            rv.getAdapter().notifyDataSetChanged();
            findViewById(R.id.ll_empty).setVisibility(View.GONE);
        }, throwable -> { });
    }

    /** One unit as the server sends it. */
    static class Unit {
        int id;
        String name;
        String logo;
        String content;
    }

    private class UnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Unit unit = units.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(unit.name);
            ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(unit.content);
        }

        @Override
        public int getItemCount() {
            return units.size();
        }
    }
}
