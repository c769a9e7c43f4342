package com.prinevia.dept.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prinevia.dept.R;
import com.prinevia.dept.app.AppAdapter;
import com.prinevia.dept.bean.HomeDataBean;

/**
 * The home case grid: the same case cells as the case list, two to a row.
 */
public class ExampleListAdapter extends AppAdapter<HomeDataBean> {

    public ExampleListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new CaseHolder();
    }

    final class CaseHolder extends AppAdapter<?>.ViewHolder {
        private final ImageView image = findViewById(R.id.iv_image);
        private final TextView title = findViewById(R.id.tv_case_title);
        private final TextView content = findViewById(R.id.tv_case_content);

        CaseHolder() {
            super(R.layout.item_case);
        }

        @Override
        public void onBindView(int position) {
            HomeDataBean bean = getItem(position);
            Glide.with(getContext()).load(bean.getImageUrl()).into(image);
            title.setText(bean.getTitle());
            content.setText(bean.getContent());
        }
    }
}
