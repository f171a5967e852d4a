// Stand-in for Flutter's engine: only its messenger.
package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
    /**
     * New executor each call; Flutter returns one.
     */
    public DartExecutor getDartExecutor() {
        return new DartExecutor();
    }

    public static class DartExecutor implements BinaryMessenger {
        public BinaryMessenger getBinaryMessenger() {
            return this;
        }
    }
}
