/*
 * Renders served-customer rows from an InfiniteDataSource: the row count is the source's count,
 * and each bound position is mapped back into the source's list. Holders inflate item_partner once
 * and cache three text views, and every row shares the one click listener.
 */
package com.prinevia.dept.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevia.dept.R;
import com.prinevia.dept.bean.PartnerBean;

/**
 * The served-customer rows (name, amount, time) drawn from an InfiniteDataSource; any row tap
 * goes to the one click listener.
 */
public class PartnerListAdapter extends RecyclerView.Adapter<PartnerListAdapter.Holder> {
    private final InfiniteDataSource dataSource;
    private View.OnClickListener itemClickListener;

    public PartnerListAdapter(InfiniteDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The source wraps positions, so with 3 items position 7 shows item 1; the cast requires
        // every element to be a PartnerBean.ListBean.
        PartnerBean.ListBean bean = (PartnerBean.ListBean) dataSource.get(position);
        holder.name.setText(bean.getName());
        holder.amount.setText(bean.getAmount());
        holder.time.setText(bean.getTime());
        // Rows bound before setItemClickListener keep the old listener until they are rebound.
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        // This is zero for a null or empty list, so onBindViewHolder is never reached with nothing
        // to wrap.
        return dataSource.getCount();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, amount, time;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            amount = itemView.findViewById(R.id.tv_amount);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
