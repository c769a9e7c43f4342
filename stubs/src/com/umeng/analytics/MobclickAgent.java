/*
 * Stand-in for the analytics SDK's MobclickAgent, which no registry serves: an analytics service is
 * not rebuilt. Events are only written to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i("MobclickAgent", eventId + " " + map);
    }
}
