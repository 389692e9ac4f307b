/*
 * Returns the per-app memory class in megabytes minus 24, never below 1.
 */
package com.zenlenix.sweetselfiecam.utility;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryManagement {

    public static float free(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        int freeMemory = am.getMemoryClass();

        freeMemory = freeMemory - 24;

        // A memory class of 16 gives -8 here, which is clamped to 1.
        return freeMemory >= 1 ? freeMemory : 1;
    }

}
