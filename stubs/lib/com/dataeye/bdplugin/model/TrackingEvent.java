// Stand-in for the DataEye account SDK core (not served): the members AccountManager and
// FileWriteTask call, doing their work on the device's files and settings; events are kept here,
// never sent.
package com.dataeye.bdplugin.model;

import java.util.Map;

/** One event: its id, parameters and times (seconds). */
public class TrackingEvent {
    public String eventId;
    public long duration;
    public Map<String, String> params;
    public int startTime;
    public int endTime;
}
