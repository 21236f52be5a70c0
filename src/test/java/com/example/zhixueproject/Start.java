package com.example.zhixueproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.BackendServer;

/**
 * Starts the app as Android would, with Robolectric as its host (not a test): the backend
 * replacement is started and the app pointed at it, the manifest's MAIN/LAUNCHER activity is
 * launched, the first screen loads, its visible texts are printed and a screenshot is saved to
 * target/start.png. Run it with {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        server.pointAppHere();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        Host.settle();
        for (String text : Host.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        Host.screenshot(activity, new File("target/start.png"));
        server.stop();
    }
}
