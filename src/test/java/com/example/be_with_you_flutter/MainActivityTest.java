/*
 * Runs MainActivity under Robolectric with its Umeng, iFlytek and Flutter classes replaced. One
 * test checks that Umeng holds the activity as its context, and that the page session opens with
 * the activity and closes on pause. The other test drives the speech channel through dart(), which
 * calls the activity's handler directly and collects the reply, then every call the activity sends
 * back to Dart.
 */
package com.example.be_with_you_flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.umeng_sdk.UmengSdkPlugin;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // Plays Dart: the answer, then calls to Dart within 100 ms
    static List<Object> dart(MainActivity activity, String method, Map<String, Object> arguments) {
        List<Object> heard = new ArrayList<>();
        MethodChannel channel = activity.flySpeechChannel;
        // Clearing keeps calls left over from an earlier exchange out of this result.
        channel.toDart.clear();
        channel.handler.onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            public void success(Object result) { heard.add(result); }
            public void notImplemented() { heard.add("notImplemented"); }
        });
        // Runs whatever the main looper has queued within 100 ms of virtual time, so results
        // posted after the reply reach toDart before it is read; anything later is missed.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Each call becomes "method arguments", for example "onSpeechEvaluatorResult
        // content=你好;audio_bytes=32000".
        channel.toDart.forEach(call -> heard.add(call[0] + " " + call[1]));
        return heard;
    }

    @Test
    public void umengHoldsTheActivityAndItsPageSession() {
        var controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(controller.get(), UmengSdkPlugin.context);
        assertTrue(MobclickAgent.openSessions.contains(controller.get()));
        controller.pause();
        assertFalse(MobclickAgent.openSessions.contains(controller.get()));
    }

    @Test
    public void speechEvaluationNeedsAnAppIdAndSendsTheResultToDart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, Object> evaluate = Map.of("text", "你好", "audio", new byte[32000]);
        // An empty appId still gets exactly one reply; its value is not checked.
        assertEquals(1, dart(activity, "init", Map.of("appId", "")).size());
        assertEquals(List.of("notImplemented"), dart(activity, "stop", Map.of()));
        // Before a non-empty appId, evaluation answers false and sends nothing to Dart.
        assertEquals(List.of(false), dart(activity, "speechEvaluatorStartListening", evaluate));
        dart(activity, "init", Map.of("appId", "5f1a"));
        assertEquals(List.of(true, "onSpeechEvaluatorResult content=你好;audio_bytes=32000"),
                dart(activity, "speechEvaluatorStartListening", evaluate));
        // With zero audio bytes the evaluator reports an error, yet Dart still gets
        // onSpeechEvaluatorResult, whose argument prints as empty.
        assertEquals(List.of(true, "onSpeechEvaluatorResult "),
                dart(activity, "speechEvaluatorStartListening", Map.of("text", "", "audio", new byte[0])));
    }
}
