// Stand-in for the DataEye account SDK core (not served): the members AccountManager and
// FileWriteTask call, doing their work on the device's files and settings; events are kept here,
// never sent.
package com.dataeye.bdplugin.core;

public final class SdkConfig {
    /** The app's id at the SDK. */
    public static String appId = "bdplugin";

    private SdkConfig() {
    }
}
