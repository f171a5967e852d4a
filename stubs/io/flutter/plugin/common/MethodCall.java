// Stand-in for Flutter's MethodCall: a method and Dart's arguments.
package io.flutter.plugin.common;

import java.util.Map;

public class MethodCall {
    public final String method;
    public final Map<String, Object> arguments;

    public MethodCall(String method, Map<String, Object> arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public <T> T argument(String key) {
        return (T) arguments.get(key);
    }
}
