// Stand-in for the payment gateway core SDK's AnalyticsUtil. The analytics service is not rebuilt:
// each event is written to the log instead.
package com.cashfree.pg.core.api.utils;

import android.util.Log;

import com.cashfree.pg.core.hidden.analytics.UserEvents;

import java.util.Map;

public final class AnalyticsUtil {

    public static void addEvent(UserEvents event, Map<String, String> params) {
        Log.i("AnalyticsUtil", event.name() + " " + params);
    }

    private AnalyticsUtil() {
    }
}
