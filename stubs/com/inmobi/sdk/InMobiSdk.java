// Stand-in for the InMobi SDK, an ad service that is not rebuilt here: it starts nothing.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {

    public enum LogLevel { DEBUG }

    public static void init(Context context, String accountId) {
    }

    public static void setLogLevel(LogLevel level) {
    }
}
