// Stand-in for the DataEye account SDK core (not served): the members AccountManager and
// FileWriteTask call, doing their work on the device's files and settings; events are kept here,
// never sent.
package com.dataeye.bdplugin.core;

/** The SDK's account worker; it has nothing to report here. */
public class AccountThread extends Thread {
}
