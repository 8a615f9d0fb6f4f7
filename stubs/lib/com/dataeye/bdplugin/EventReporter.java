// Stand-in for the DataEye account SDK core (not served): the members AccountManager and
// FileWriteTask call, doing their work on the device's files and settings; events are kept here,
// never sent.
package com.dataeye.bdplugin;

import com.dataeye.bdplugin.core.SdkCore;
import com.dataeye.bdplugin.core.SystemUtil;
import com.dataeye.bdplugin.model.TrackingEvent;

import java.util.HashMap;

public final class EventReporter {
    private EventReporter() {
    }

    /** Records an event with its parameters, now. */
    public static void report(String eventId, HashMap<String, String> params) {
        TrackingEvent event = new TrackingEvent();
        event.eventId = eventId;
        event.params = params;
        event.startTime = SystemUtil.currentTimeSeconds();
        event.endTime = event.startTime;
        SdkCore.addEvent(event);
        SdkCore.saveEvents();
    }
}
