package com.prinevia.dept.app;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.prinevia.dept.R;

/**
 * Base of the app's screens. setToolBar wires the layout's title bar: the back arrow finishes the
 * screen and the title shows the activity's label.
 */
public class BaseAppActivity extends FragmentActivity {

    protected void setToolBar() {
        View back = findViewById(R.id.iv_back);
        if (back != null) back.setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.tv_title);
        if (title != null) title.setText(getTitle());
    }
}
