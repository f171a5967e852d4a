// Stand-in for Flutter's FlutterActivity: configures a new engine.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine(new FlutterEngine());
    }

    /**
     * Empty here, unlike Flutter's, which registers generated plugins.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }
}
