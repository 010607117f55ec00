/*
 * Tells whether the running app is marked debuggable in its application flags.
 */
package com.bg.baseutillib.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class SystemUtils {

    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
