// Stand-in for the DataEye account SDK core (not served): the members AccountManager and
// FileWriteTask call, doing their work on the device's files and settings; events are kept here,
// never sent.
package com.dataeye.bdplugin.core;

import android.content.Context;

import com.dataeye.bdplugin.model.TrackingEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SdkCore {
    private static Context context;
    /** 2: the device's own default account, the mode in which device events are recorded. */
    public static int accountMode = 2;
    public static boolean apiTrackingEnabled;
    /** The events recorded since the app started; nothing is sent. */
    public static final List<TrackingEvent> events = new CopyOnWriteArrayList<>();

    private SdkCore() {
    }

    /** The SDK's entry, at the app's start: keeps the context and sets up the device's account. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        AccountManager.init(context);
    }

    public static Context getContext() {
        return context;
    }

    /** Keeps the event; once the device's activation is kept, the device counts as activated. */
    public static void addEvent(TrackingEvent event) {
        events.add(event);
        if ("_DESelf_Device_Active".equals(event.params.get("_DESelf_BeforeLogin_Event"))) {
            AccountManager.setActivationState(1);
        }
    }

    /** The events stay here: there is no server to send them to. */
    public static void saveEvents() {
    }

    public static void flush(boolean force) {
    }
}
