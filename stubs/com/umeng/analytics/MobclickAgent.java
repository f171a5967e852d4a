// Stand-in for Umeng's analytics: keeps the contexts with an open page session.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class MobclickAgent {
    public static final Set<Context> openSessions = new HashSet<>();

    public static void onResume(Context context) {
        openSessions.add(context);
    }

    public static void onPause(Context context) {
        openSessions.remove(context);
    }
}
