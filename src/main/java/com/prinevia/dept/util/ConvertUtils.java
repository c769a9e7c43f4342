package com.prinevia.dept.util;

import android.content.res.Resources;

/** Converts density-independent sizes to pixels for the current screen. */
public class ConvertUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
