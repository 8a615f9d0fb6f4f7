package com.zalritix.videoplus.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.zalritix.videoplus.client.core.view.load.BootActivity;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;

import com.zalritix.videoplus.client.device.XmppManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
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

    /** The app's singletons that hold a database, a connection or a port of an earlier test. */
    private static final String[] SINGLETONS = {"greendao.DaoManager", "core.user.UserInfoService",
            "core.user.FamilyDeviceService", "core.user.RecFriendService", "core.user.HttpCacheService",
            "core.user.ChannelService", "core.user.FriendService", "core.user.NavigationsService",
            "core.user.AlbumUploadService", "core.user.TvSerialHelper", "core.user.SearchHistoryService",
            "device.DeviceReporter", "device.XmppManager", "statistics.StatisticsReporter", "message.MessageHelper"};
    private static boolean nativeLoaded;

    private AppTestSupport() {
    }

    /**
     * Loads the native statistics replacement (built to target/native), once per class loader; a
     * copy, since one file loads in one class loader only.
     */
    public static void loadNative() {
        if (nativeLoaded) {
            return;
        }
        try {
            Path copy = Files.createTempFile("httpstat", ".so");
            Files.copy(Paths.get("target/native/libhttpstat.so"), copy, StandardCopyOption.REPLACE_EXISTING);
            System.load(copy.toString());
            nativeLoaded = true;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Forgets the singletons of an earlier test, so this one starts on its own app and database. */
    static void resetSingletons() {
        try {
            for (String name : SINGLETONS) {
                Class<?> type = Class.forName("com.zalritix.videoplus.client." + name);
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            // Screens of an earlier test stay subscribed to the default event bus.
            Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // A click's debounce is lifted by a task on the main looper, which an earlier test may
            // have left unrun.
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Ends the app's XMPP session and stops the backend replacement. */
    public static void stopServer(BackendServer server) {
        XmppManager.getInstance().stopXmpp();
        server.stop();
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
        loadNative();
        resetSingletons();
        try {
            BackendServer server = new BackendServer();
            pointBimsAt(server.bimsUrl());
            return server;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view and lets the click's debounce reset, as a user's next tap would find it. */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the 我的 tab of the main screen, then its entry; returns the screen that opened, set up. */
    public static Activity openFromPersonTab(Activity main, int entryId) {
        click(main.findViewById(com.zalritix.videoplus.client.sjyl.R.id.ll_person));
        click(main.findViewById(entryId));
        return follow(main);
    }

    /**
     * Logs a new user in from the app's start: boots to the login screen, asks for an SMS code,
     * types the code the server issued and submits; returns the screen the login opened.
     */
    public static Activity loginFromStart(String phone) {
        setGuided(false);
        com.zalritix.videoplus.client.core.view.load.LoginActivity login =
                (com.zalritix.videoplus.client.core.view.load.LoginActivity) boot();
        android.widget.EditText phoneField = login.findViewById(com.zalritix.videoplus.client.sjyl.R.id.et_phone);
        phoneField.setText(phone);
        click(login.findViewById(com.zalritix.videoplus.client.sjyl.R.id.bt_identify));
        // The screen's answer to the code request (its toast) comes before the code is typed.
        waitFor(() -> stubserver.LoginEndpoints.codeIssuedTo(phone) != null
                && login.findViewById(com.zalritix.videoplus.client.sjyl.R.id.bt_identify).getVisibility() == android.view.View.VISIBLE);
        android.widget.EditText codeField = login.findViewById(com.zalritix.videoplus.client.sjyl.R.id.et_identify);
        codeField.setText(stubserver.LoginEndpoints.codeIssuedTo(phone));
        click(login.findViewById(com.zalritix.videoplus.client.sjyl.R.id.bt_submit));
        waitFor(login::isFinishing);
        return follow(login);
    }

    /**
     * The text in the given view of the newest toast that shows one: a text toast that a worker
     * thread (this test's or an earlier one's) posts meanwhile is passed over.
     */
    public static String toastText(int textId) {
        java.util.List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.view.View view = shown.get(i).getView();
            if (view != null && view.findViewById(textId) != null) {
                return ((android.widget.TextView) view.findViewById(textId)).getText().toString();
            }
        }
        return null;
    }

    /** Opens the play screen that the intent starts and waits until its player is handed the url. */
    public static void waitForPlayed(Intent intent, String url) {
        Activity play = Robolectric.buildActivity(PlayDetailActivity.class, intent).setup().get();
        waitFor(() -> {
            EMVideoView video = play.findViewById(R.id.video_view);
            return video != null && video.getVideoUri() != null && url.equals(video.getVideoUri().toString());
        });
    }
}
