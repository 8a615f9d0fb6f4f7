package com.zalritix.videoplus.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zalritix.videoplus.client.core.view.load.BootActivity;
import com.zalritix.videoplus.client.utils.SpUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.BackendServer;

/**
 * What the tests and the start share: the backend replacement, the BIMS address in the app's
 * settings, and driving activities as the app starts them.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Writes the BIMS address into the settings store ServerUrls reads. */
    public static void pointBimsAt(String url) {
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.getInstance().saveString(context, "BIMS_APK_UPDATE", url);
    }

    public static void setGuided(boolean guided) {
        SpUtils.getInstance().saveBoolean(RuntimeEnvironment.getApplication(), "IS_GUIDED", guided);
    }

    /** Runs the main looper, letting background answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock run on, firing delayed work such as the ad's timer. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the launcher and follows it until it finishes; returns the activity it opened, set up. */
    public static Activity boot() {
        ActivityController<BootActivity> controller = Robolectric.buildActivity(BootActivity.class).setup();
        final BootActivity boot = controller.get();
        waitFor(() -> {
            advance(1000);
            return boot.isFinishing();
        });
        return follow(boot);
    }

    /** Sets up the activity that this one started, or null when it started none. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static BackendServer startServer() {
        try {
            BackendServer server = new BackendServer();
            pointBimsAt(server.bimsUrl());
            return server;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
