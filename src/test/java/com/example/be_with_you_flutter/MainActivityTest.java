package com.example.be_with_you_flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.umeng_sdk.UmengSdkPlugin;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // Plays Dart: returns the answer, then the calls made to Dart within 100 ms
    static List<Object> dart(MainActivity activity, String method, Map<String, Object> arguments) {
        List<Object> heard = new ArrayList<>();
        MethodChannel channel = activity.flySpeechChannel;
        channel.toDart.clear();
        channel.handler.onMethodCall(new MethodCall(method, arguments), heard::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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
        dart(activity, "init", Map.of("appId", ""));
        assertEquals(List.of(false), dart(activity, "speechEvaluatorStartListening", evaluate));
        dart(activity, "init", Map.of("appId", "5f1a"));
        assertEquals(List.of(true, "onSpeechEvaluatorResult content=你好;audio_bytes=32000"),
                dart(activity, "speechEvaluatorStartListening", evaluate));
    }

    // The start: see README.md
    @RunWith(RobolectricTestRunner.class)
    public static class DartSide {
        @Test
        public void run() throws Exception {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            dart(activity, "init", Map.of("appId", System.getProperty("appId")));
            byte[] audio = Files.readAllBytes(Path.of(System.getProperty("audio")));
            dart(activity, "speechEvaluatorStartListening", Map.of("text", System.getProperty("text"), "audio", audio))
                    .forEach(System.out::println);
        }
    }
}
