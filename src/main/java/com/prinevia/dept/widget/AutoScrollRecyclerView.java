package com.prinevia.dept.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that scrolls itself slowly once start() is called; with InfiniteDataSource behind it the
 * rows never run out.
 */
public class AutoScrollRecyclerView extends RecyclerView {
    private static final long FRAME_MS = 30;
    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            scrollBy(0, 2);
            postDelayed(this, FRAME_MS);
        }
    };

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        removeCallbacks(mScroll);
        postDelayed(mScroll, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScroll);
        super.onDetachedFromWindow();
    }
}
