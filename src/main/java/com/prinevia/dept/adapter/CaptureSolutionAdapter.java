package com.prinevia.dept.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevia.dept.R;
import com.prinevia.dept.app.AppAdapter;

/**
 * One option grid of the lead form. The first option starts selected, so every grid always has an
 * answer; the selected cell is drawn highlighted.
 */
public final class CaptureSolutionAdapter extends AppAdapter<String> {

    private int select = 0;

    public CaptureSolutionAdapter(Context context) {
        super(context);
    }

    public void setSelect(int position) {
        select = position;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return select;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder();
    }

    private final class OptionHolder extends AppAdapter<?>.ViewHolder {
        private final TextView text = findViewById(R.id.tv_content);

        OptionHolder() {
            super(R.layout.item_re_popup_option);
        }

        @Override
        public void onBindView(int position) {
            text.setText(getItem(position));
            text.setSelected(position == select);
        }
    }
}
