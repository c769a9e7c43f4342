/*
 * Shows info rows from a list the caller owns: each row is inflated from item_info_row, filled
 * from its ListBean and reports taps through the optional SetOnClick. The adapter keeps the given
 * list reference rather than a copy, so the row count follows that list's size. A change to the
 * list is drawn only after the caller notifies the adapter.
 */
package com.prinevia.dept.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevia.dept.R;
import com.prinevia.dept.bean.InfoListBean;

import java.util.List;

/**
 * The home info rows. Placeholder rows (the third argument true) have no data and show a fixed
 * title; a tap reports the row position through SetOnClick.
 */
public class InfoListAdapter extends RecyclerView.Adapter<InfoListAdapter.Holder> {
    public interface SetOnClick {
        void onClick(int po);
    }

    private final List<InfoListBean.DataBean.ListBean> list;
    private final Context context;
    /**
     * When true, every row shows the fixed title and an empty time and ignores the row's bean; the
     * row count still comes from list.
     */
    private final boolean placeholder;
    private SetOnClick setOnClick;

    public InfoListAdapter(List<InfoListBean.DataBean.ListBean> list, Context context) {
        this(list, context, false);
    }

    public InfoListAdapter(List<InfoListBean.DataBean.ListBean> list, Context context, boolean placeholder) {
        this.list = list;
        this.context = context;
        this.placeholder = placeholder;
    }

    public void setSetOnClick(SetOnClick setOnClick) {
        this.setOnClick = setOnClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_info_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        InfoListBean.DataBean.ListBean bean = list.get(position);
        holder.title.setText(placeholder ? "逾期协商指南" : bean.getTitle());
        holder.time.setText(placeholder ? "" : bean.getCreateTime());
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time rather than capturing position, so the index
            // stays right after rows move; it is NO_POSITION (-1) while the row is being removed.
            if (setOnClick != null) setOnClick.onClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, time;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_info_title);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
