package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The start command's host part: starts the server stand-in and points the app at it (unless
 * -Daiyaya.host names a server already running), opens the app
 * the way a user does (its Application, then the launcher activity, or the screen named by
 * -Dscreen=class with -Dextras=key=value,...), follows the screens it opens and prints the one
 * that shows with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity shown = open(System.getProperty("screen"), System.getProperty("extras"), Integer.getInteger("seconds", 6));
        print("Shows", shown);
    }

    private static void print(String what, Activity activity) {
        System.out.println(what + ": " + activity.getClass().getName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    /** Opens the launcher (screen null) or the named screen and returns the activity on top after some seconds. */
    public static Activity open(String screen, String extras, int seconds) throws Exception {
        if (System.getProperty("aiyaya.host") == null) {
            StubServer.startForApp();
        }
        Intent intent;
        android.content.Context app = RuntimeEnvironment.getApplication();
        if (screen == null || screen.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent(app, Class.forName(screen.startsWith(".") ? "com.valmeza.aiyaya" + screen : screen));
        }
        if (extras != null && !extras.isEmpty()) {
            for (String pair : extras.split(",")) {
                String[] kv = pair.split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        Activity top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        print("Opened", top);
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = Shadows.shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> c = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                top = c.get();
                print("Opened", top);
            }
        }
        return top;
    }

    /** Runs the main looper while the HTTP answers come, until done or about five seconds. */
    public static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }

    /** The texts of the visible TextViews under view, in layout order. */
    public static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
