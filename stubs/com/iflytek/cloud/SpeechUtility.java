// Stand-in for iFlytek's SpeechUtility: keeps the params it was created with.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    static String params = "";

    public static SpeechUtility createUtility(Context context, String params) {
        SpeechUtility.params = params;
        return new SpeechUtility();
    }
}
