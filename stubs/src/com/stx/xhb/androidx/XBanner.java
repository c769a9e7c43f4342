/*
 * Stand-in for the XBanner carousel, which no registry serves: one ImageView per banner item,
 * showing one at a time and moving to the next every few seconds; the adapter fills each image
 * and a tap reports the item shown.
 */
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final long INTERVAL_MS = 3000;

    private final List<Object> mData = new ArrayList<>();
    private OnItemClickListener mClickListener;
    private int mCurrent;
    private final Runnable mNext = this::showNext;

    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerData(List<?> data) {
        removeCallbacks(mNext);
        removeAllViews();
        mData.clear();
        if (data != null) mData.addAll(data);
        mCurrent = 0;
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setVisibility(i == 0 ? VISIBLE : GONE);
            imageView.setOnClickListener(v -> {
                if (mClickListener != null) mClickListener.onItemClick(this, mData.get(position), v, position);
            });
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mData.size() > 1) postDelayed(mNext, INTERVAL_MS);
    }

    public void loadImage(XBannerAdapter adapter) {
        for (int i = 0; i < getChildCount(); i++) {
            adapter.loadBanner(this, mData.get(i), getChildAt(i), i);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Moves to the next banner by hiding one child and showing the next, with no slide, unlike
     * XBanner, which pages through a ViewPager.
     */
    private void showNext() {
        if (getChildCount() < 2) return;
        getChildAt(mCurrent).setVisibility(GONE);
        mCurrent = (mCurrent + 1) % getChildCount();
        getChildAt(mCurrent).setVisibility(VISIBLE);
        postDelayed(mNext, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
