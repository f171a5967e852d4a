// Stand-in for Flutter's BinaryMessenger.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
