/*
 * Bridges Flutter's Dart side to the iFlytek speech evaluator over one method channel, and reports
 * activity pauses and resumes to Umeng analytics. The "init" call builds the iFlytek utility from
 * an app id. "speechEvaluatorStartListening" configures a reused evaluator, starts a session for
 * the given text and answers with whether it started. It then writes the whole audio buffer after
 * a short delay. Scores come back later as "onSpeechEvaluatorResult" calls on the same channel,
 * with an empty string when there is no result text.
 */
package com.example.be_with_you_flutter;

import android.os.Bundle;
import android.os.Handler;

import com.example.umeng_sdk.UmengSdkPlugin;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechUtility;
import com.umeng.analytics.MobclickAgent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public class MainActivity extends FlutterActivity {
    //语音评测对象
    SpeechEvaluator mIse;
    /**
     * Kept as a field so the evaluator listener can push results to Dart after the original method
     * call has already been answered.
     */
    MethodChannel flySpeechChannel;
    SpeechUtility utility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the Umeng plugin this activity as its context.
        UmengSdkPlugin.setContext(this);

    }
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);


        // Guard so a repeated engine configuration does not register a second channel handler.
        if(flySpeechChannel == null){
            flySpeechChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(),"leegohi.tech/i_fly_speech_plugin");
            flySpeechChannel.setMethodCallHandler((call, result) -> {
                if(call.method.equals("init")){
                    // Answered at once with null; nothing from the utility creation is checked or
                    // returned to Dart.
                    initSpeechPlugin(call.argument("appId"));
                    result.success(null);
                }
                else if(call.method.equals("speechEvaluatorStartListening")){
                    // The result object is passed in and answered inside, once the session start
                    // code is known.
                    speechEvaluatorStartListening(call.argument("text"),call.argument("audio"), result);
                }
                else{
                    result.notImplemented();
                }
            });
        }
    }

    /**
     * 语音评测监听开始
     * @param text 要评测的文本
     * @param audio 音频数据
     */
    private void speechEvaluatorStartListening(String text, byte[] audio, MethodChannel.Result result) {


        // Created once and reused; the parameters below are set again on every call, so each
        // session runs with the same settings.
        if(mIse == null){
            // 使用SpeechEvaluator对象，可根据回调消息自定义实现UI
            mIse = SpeechEvaluator.createEvaluator(this, null);
        }

        // 语音评测
        mIse.setParameter("sub", "ise");
        // 设置评测语言
        mIse.setParameter("ent", "cn_vip");
        // 设置需要评测的类型
        mIse.setParameter("category", "read_chapter");
        // 设置结果等级
        mIse.setParameter("plev", "0");
        // 音频源设置为-1时采用音频流写入方式送入音频
        mIse.setParameter("audio_source","-1");
        mIse.setParameter("aue","raw");
        mIse.setParameter("text_encoding", "utf-8");
        mIse.setParameter("result_encoding", "utf-8");
        // The audio buffer written later must match these settings: raw samples at 16000 Hz.
        mIse.setParameter("sample_rate", "16000");

        // UTF-8 BOM 前缀
        byte[] utf8Bom = new byte[]{(byte) 0xef, (byte) 0xbb, (byte) 0xbf};
        int errorCode = mIse.startEvaluating(new String(utf8Bom) + text, null, new EvaluatorListener() {
            @Override
            public void onResult(EvaluatorResult evaluatorResult, boolean b) {

                // Each callback sends exactly one message, so Dart gets an empty string rather
                // than nothing when no result text exists.
                if(evaluatorResult!=null && evaluatorResult.getResultString() !=null){
                    if(flySpeechChannel !=null){
                        flySpeechChannel.invokeMethod("onSpeechEvaluatorResult",evaluatorResult.getResultString());
                    }
                }

                else{
                    if(flySpeechChannel !=null){
                        flySpeechChannel.invokeMethod("onSpeechEvaluatorResult", "");
                    }
                }

            }

            @Override
            public void onError(SpeechError speechError) {
                // Errors reuse the empty-result path, so Dart sees an error the same way as an
                // empty result.
                onResult(null, true);
            }

            @Override
            public void onBeginOfSpeech() {

            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }

            @Override
            public void onVolumeChanged(int i, byte[] bytes) {

            }

        });

        // A zero error code means evaluation started. Dart gets true before any audio is sent; the
        // score arrives later through onSpeechEvaluatorResult.
        boolean success = errorCode == 0;
        result.success(success);

        if(success){
            // Runs on the calling thread's looper after 100 ms. It writes the entire buffer in one
            // call, from offset 0 to its full length, then stops evaluating to end the input.
            new Handler().postDelayed(()->{
                mIse.writeAudio(audio, 0, audio.length);
                mIse.stopEvaluating();
            },100);
        }

    }



    /**
     * 初始化讯飞sdk
     * @param appId 讯飞应用id
     */
    private void initSpeechPlugin(String appId) {
        // Builds the parameter string from the id, for example id abc gives "appid=abc".
        utility = SpeechUtility.createUtility(this, "appid=" + appId);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call below so Umeng can track foreground time.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
