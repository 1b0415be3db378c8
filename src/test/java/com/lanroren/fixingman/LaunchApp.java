/*
 * Starts the app's launcher activity the way the launcher would, against a BackendServer started
 * on a free port, with a GPS fix fed every second. It then prints the SDK, target SDK, application
 * class, screen size and title, and the visible texts as an indented tree, and writes a PNG of the
 * decor view. The app's server address is set before any activity is built, so every request goes
 * to the local server. The screenshot path comes from the app.screenshot property; any failure to
 * draw or write it is printed instead of failing the run.
 */
package com.lanroren.fixingman;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import com.lanroren.fixingman.io.ServerAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.BackendServer;

/**
 * Not a unit test (surefire's default includes skip it): starts the launcher activity the way the
 * launcher would, prints the visible texts and writes a PNG of the screen.
 *   mvn -q test -Dtest=LaunchApp [-Dapp.screenshot=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // the backend stand-in, and the app's one address setting pointed at it
        BackendServer server = new BackendServer().start(0);
        ServerAddress.set(server.baseUrl());
        System.out.println("Backend stand-in at " + server.baseUrl());
        // the device's position (SDKS.md): GPS on, permissions granted, a fix every second
        CityLocationTest.gpsOn();
        Handler gps = new Handler(Looper.getMainLooper());
        // The runnable reposts itself every 1000 ms on the main looper, so a fix at the same
        // coordinates arrives each time the looper is idled past another second.
        gps.post(new Runnable() {
            @Override
            public void run() {
                CityLocationTest.feedFix(22.19, 113.54);
                gps.postDelayed(this, 1000);
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's MAIN/LAUNCHER activity; when there is none, the run stops with a
        // message naming the missing entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        }
        String className = intent.getComponent().getClassName();
        System.out.println("Launching " + className);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // One second of idling lets the first requests, the posted GPS fixes and the first layout
        // pass run before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View decor = activity.getWindow().getDecorView();
        System.out.println("SDK " + android.os.Build.VERSION.SDK_INT + ", targetSdkVersion "
                + context.getApplicationInfo().targetSdkVersion + ", application " + context.getClass().getName());
        System.out.println("Screen " + decor.getWidth() + "x" + decor.getHeight() + ", title: " + activity.getTitle());
        System.out.println("---- visible texts ----");
        printTexts(decor, 0);
        System.out.println("-----------------------");

        // With no property given, the PNG goes to target/screenshots/launch.png.
        String out = System.getProperty("app.screenshot", "target/screenshots/launch.png");
        try {
            // The bitmap takes the decor view's measured size; a zero width or height makes
            // createBitmap throw, which the catch below prints.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File(out);
            // A bare file name has no parent, so getParentFile returns null and the call throws;
            // that is also caught and printed.
            file.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath() + " (" + file.length() + " bytes)");
        } catch (Throwable t) {
            System.out.println("Screenshot failed: " + t);
        }
    }

    /**
     * Stops at the first view that is not shown, which prunes its whole subtree. Each TextView
     * with text prints one line, indented one space per tree depth and tagged with the view's
     * class name.
     */
    private static void printTexts(View view, int depth) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent(depth) + text + "   [" + view.getClass().getSimpleName() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), depth + 1);
            }
        }
    }

    /**
     * Builds n spaces, giving an empty string for 0 at the decor view.
     */
    private static String indent(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
