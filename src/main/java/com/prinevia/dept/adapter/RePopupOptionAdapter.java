/*
 * Shows a list of strings as rounded chips and highlights the one at the selected position.
 * setSelect stores that position and redraws the list, and each bind builds a new background from
 * whether its row is the selected one.
 */
package com.prinevia.dept.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.base.BaseAdapter;
import com.prinevia.dept.R;
import com.prinevia.dept.app.AppAdapter;

public final class RePopupOptionAdapter extends AppAdapter<String> {

    /**
     * The value -1 means no chip is highlighted, because no adapter position equals -1.
     */
    private int selected = -1;

    public RePopupOptionAdapter(Context context) {
        super(context);
    }

    public void setSelect(int position) {
        selected = position;
        // Redraws every row so that the old chip loses its highlight and the new chip gains it in
        // the same pass.
        notifyDataSetChanged();
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        return new OptionHolder();
    }

    private final class OptionHolder extends AppAdapter<?>.ViewHolder {
        private final TextView text =
                findViewById(R.id.tv_content);

        OptionHolder() {
            super(R.layout.item_re_popup_option);
        }

        @Override
        public void onBindView(int position) {
            text.setText(getItem(position));
            boolean active = position == selected;
            // Density converts dp values to pixels. For example, a density of 2.0 gives a 34px
            // corner radius.
            float density =
                    text.getResources().getDisplayMetrics().density;
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(17f * density);
            drawable.setColor(Color.parseColor(active ? "#FFF8F1" : "#F5F5F5"));
            // The stroke is at least one pixel wide: a density of 0.75 rounds to 1, and 2.625
            // rounds to 3.
            drawable.setStroke(
                    Math.max(1, Math.round(density)),
                    Color.parseColor(active ? "#FF8917" : "#FFFFFF")
            );
            text.setBackground(drawable);
            text.setTextColor(Color.parseColor(active ? "#FF8917" : "#292D36"));
        }
    }
}
