/*
 * Runs the app end to end under Robolectric against a stub server. It points api.url and file.url
 * at the server before any screen reads them. It builds SplashActivity, then repeatedly advances
 * the main looper and builds each activity the application starts, following the chain of screens.
 * Finally it prints the last screen's class name and the visible texts in its view tree.
 */
package site.teltevex.mx.stu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import site.teltevex.mx.stu.activity.SplashActivity;
import stubserver.CampusServer;

/** Starts the program: the stub server, then SplashActivity, following the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        CampusServer server = CampusServer.start(0);
        String base = "http://127.0.0.1:" + server.getPort();
        System.setProperty("api.url", base + "/app/");
        System.setProperty("file.url", base);
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Activity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Each of the 50 rounds sleeps 100 ms and runs 100 ms of main-looper time. This lets
            // replies from network threads arrive and then run their posted callbacks.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                // getNextStartedActivity removes one intent from the queue, so at most one new
                // screen is built each round.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    shown = Robolectric.buildActivity(type, next).setup().get();
                }
            }
            System.out.println("Screen: " + shown.getClass().getSimpleName());
            print(shown.getWindow().getDecorView());
        } finally {
            // Stops the server even when a screen throws, so its port is released.
            server.stop();
        }
    }

    private static void print(View view) {
        // isShown checks every ancestor, so a hidden view skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still print their
            // prompt.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
