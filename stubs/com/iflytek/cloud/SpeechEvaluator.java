// Stand-in for iFlytek's SpeechEvaluator: scores nothing, reports text and audio size; no audio is an error.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechEvaluator {
    private EvaluatorListener listener;
    private String text;
    private int audioBytes;

    public static SpeechEvaluator createEvaluator(Context context, Object initListener) {
        return new SpeechEvaluator();
    }

    /**
     * Every parameter is ignored here; the real SpeechEvaluator applies them to the session.
     */
    public void setParameter(String key, String value) {
    }

    public int startEvaluating(String text, String params, EvaluatorListener listener) {
        if (!SpeechUtility.params.matches("appid=.+")) {
            return 1;
        }
        this.text = text.replaceFirst("^\uFEFF", "");
        this.listener = listener;
        audioBytes = 0;
        return 0;
    }

    public void writeAudio(byte[] data, int offset, int length) {
        audioBytes += length;
    }

    public void stopEvaluating() {
        if (audioBytes == 0) {
            listener.onError(new SpeechError());
            return;
        }
        listener.onResult(new EvaluatorResult("content=" + text + ";audio_bytes=" + audioBytes), true);
    }
}
