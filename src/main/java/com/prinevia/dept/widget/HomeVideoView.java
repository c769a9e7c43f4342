/*
 * Shows a video tile made of two children added in the constructor: a center-cropped cover that
 * fills the frame and a centered label on top of it. bind makes the tile visible and either offers
 * playback or only shows the failure label. clear cancels the cover load, removes the tap action
 * and hides the tile.
 */
package com.prinevia.dept.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The home video tile: bind shows the cover with a play label and a tap plays the video url;
 * a failed bind shows a short message, and clear hides the tile.
 */
public class HomeVideoView extends FrameLayout {
    private final ImageView mCover;
    private final TextView mLabel;

    public HomeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCover = new ImageView(context);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is added before the label, so the label is drawn over it.
        addView(mCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLabel = new TextView(context);
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void clear() {
        // Clearing through Glide cancels a load still in flight, so a late cover cannot land on a
        // cleared tile.
        Glide.with(getContext()).clear(mCover);
        mCover.setImageDrawable(null);
        setOnClickListener(null);
        setVisibility(GONE);
    }

    public void bind(boolean playable, String videoUrl, String coverUrl) {
        setVisibility(VISIBLE);
        // An unplayable bind loads no cover and leaves no tap action.
        if (!playable) {
            mLabel.setText("视频加载失败");
            setOnClickListener(null);
            return;
        }
        mLabel.setText("▶ 播放");
        Glide.with(getContext()).load(coverUrl).into(mCover);
        setOnClickListener(v -> {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl))
                        .setDataAndType(Uri.parse(videoUrl), "video/*"));
            } catch (ActivityNotFoundException ignored) {
            }
        });
    }
}
