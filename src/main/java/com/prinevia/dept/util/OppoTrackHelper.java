package com.prinevia.dept.util;

import android.util.Log;

/**
 * Stand-in for the ad platform's conversion tracking, an ad service that is not rebuilt: the
 * events are only written to the log.
 */
public class OppoTrackHelper {
    private static final OppoTrackHelper INSTANCE = new OppoTrackHelper();

    public static OppoTrackHelper getInstance() {
        return INSTANCE;
    }

    public void trackDebt() {
        Log.i("OppoTrack", "debt");
    }

    public void trackForm(String amount, String debtType) {
        Log.i("OppoTrack", "form " + amount + " " + debtType);
    }
}
