// Stand-in for Flutter's MethodChannel: keeps the handler and each {method, arguments} sent to Dart.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;

public class MethodChannel {
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void notImplemented();
    }

    public MethodCallHandler handler;
    public final List<Object[]> toDart = new ArrayList<>();

    public MethodChannel(BinaryMessenger messenger, String name) {
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    /**
     * Only records the call; Flutter's sends it to Dart over the messenger.
     */
    public void invokeMethod(String method, Object arguments) {
        toDart.add(new Object[]{method, arguments});
    }
}
