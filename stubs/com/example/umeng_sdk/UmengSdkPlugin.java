// Stand-in for the umeng_sdk Flutter plugin: keeps the app's context.
package com.example.umeng_sdk;

import android.content.Context;

public class UmengSdkPlugin {
    public static Context context;

    public static void setContext(Context context) {
        UmengSdkPlugin.context = context;
    }
}
